/*
 * Builds fixed, in-code catalogues of promoted apps, each record pairing an app package name with
 * a description, an image address and a title. Two static builders produce the Russian and the
 * English catalogue by calling the four-string constructor once per entry and returning a newly
 * made list. Records are read back only through the getters, since no setter exists. Nothing is
 * fetched or parsed at run time, so changing the catalogue means editing the builder bodies.
 */
package com.jalmevik.ui.adapter.support;

import java.util.ArrayList;
import java.util.List;

/**
 * One catalogue entry; its fields are set once in the constructor and only read afterwards, so a
 * record handed to other code keeps the same values.
 */
public class OurAppsModel {

    /**
     * Package identifier of the promoted app; shared entries use the identical value in both
     * languages, so it can match the same app across the two lists.
     */
    private String packageName;
    /**
     * Free text that may span several lines: entries embed newline characters, some doubled or
     * tripled to leave blank lines between paragraphs.
     */
    private String description;
    /**
     * Address of the app's picture, stored as given; the same app uses the same address in both
     * language lists.
     */
    private String imageUrl;
    /**
     * Display name for the app, language-specific, so one package can have different titles in the
     * two lists.
     */
    private String title;

    /**
     * Returns four Russian-language entries, in the order they are added: the cartoon editor, the
     * selfie camera, the name reference app and the photo editor.
     */
    public static List<OurAppsModel> loadRussianApps(){
        // A new list is created on every call, so a caller that sorts, filters or removes entries
        // does not change what later calls return.
        List<OurAppsModel> list = new ArrayList<OurAppsModel>();
        // Arguments go in constructor order: package, description, image address, title. All four
        // are Strings, so swapping description and title still compiles and only shows up on
        // screen.
        list.add(new OurAppsModel("com.animatures.cartoonyourself",
                "Скетч и Шарж карикатура это современный фоторедактор, который позволит вам создавать смешные мультяшные эффекты.\n" +
                        "Фото редатор поможет вам сделать лучшее селфи и набрать кучу лайков в социальных сетях.\n" +
                        "Хочется обратить внимание то что здесь не просто фото приколы но и возможность делать замечательные картинки на аватар.\n" +
                        "Устройте маскарад карикатурных и мультяшных фото ф также эскиз рисунков.\n" +
                        "И все это с лучшей камерой Скетч и карикатура фото эффекты.\n" +
                        "Делитесь изображениями вконтакте и других социальных сетях",
                "https://lh3.googleusercontent.com/lm0H2Wa8_iRVcJh-TpJRm1k3Eje9sPDFSvF5zhUBPUiGRznjHIt15w5KOGB_DX4RDUY=w300",
                "Скетч, Шаржи Карикатура для ВК"));
        // The description is one string joined with plus signs, so every line but the last needs
        // its own trailing newline to stay a separate line.
        list.add(new OurAppsModel("com.momento.cam",
                "Момент Селфи кам - это социальная сеть маскарад( masquerade ) и селфи камера аниме карикатуры и селфи камера и фото эффекты для фотографий, имеющих карикатуры. Сделать шаржи из фото вкон или карикатуры из фото можно с помощью програм расположеных в левом меню.\n" +
                        "Приложение маскарад на фотке cо стикерами и эффектами сделает карикатуру( замена лица ) или мультяшку более привлекательной, например стикеры на новый год придадут картинке новогодний эффект.\n" +
                        "Селфи Камера Moment Cam - профессиональный редактор(переведенный на русский), с которым вы сможете использовать ВСЕ современные инструменты для работы с фото.\n" +
                        "Основой которого является профессиональный фото редактор от Aviary.\n" +
                        "Также встроены лучшие приложения по редактированию фотографии.\n" +
                        "Открыть эти приложения проще простого используя стандартное меню выезжающее слева.\n" +
                        "Вы можете увидеть в нашей удобной панели такие известные приложения, как\n" +
                        "камера для создания эффектов.",
                "https://lh3.googleusercontent.com/PxJagKewzygl-gX_8tfW-vk_button-j61XWtd_Vz_i1PXTkgkGZSeoGzg93YinCFr5ZpDbUsw=w300",
                "Фоторедактор Скетч Карикатуры"));

        // This entry exists only in the Russian list, so the two lists have different lengths
        // (four here, three in English) and the same index does not point to the same app: index 2
        // is this reference app here but the photo editor in English.
        list.add(new OurAppsModel("com.dupovalo.name",
                "Самый полный справочник имён.\n" +
                        "* Более 2000 имён. Значение имени.\n" +
                        "* Совместимость по знаку зодиака и по дате рождения.\n" +
                        "* Характер человека по группе крови.\n" +
                        "* Возможность поделиться информацией (Вконтакте и любые другие способы).\n" +
                        "* Настраиваемый внешний вид.\n" +
                        "* Психологический портрет по имени.\n" +
                        "* Нумерологический анализ имени.\n" +
                        "* Киологический портрет человека по имени (Киология - древняя китайская методика).\n" +
                        "* Значение букв имени.\n" +
                        "* Значение месяца рождения.\n" +
                        "* Значение часа рождения.\n\n" +
                        "Постоянное добавление новых разделов.\n" +
                        "Добавление новых имён по запросу (support@apps.example).\n" +
                        "Шрифты и фоны можно добавить по запросу.",
                "https://lh6.ggpht.com/3zKt8sFkSOG-t8NO0kwpzSuEkMWJFp6j2NFc60Ncp1EosdpBjPMUY6VhtqE6LndH2w=w300",
                "Тайна Рождения"));

        // The long description is kept as one literal, so any change to its lists of features goes
        // here and must be matched by hand in the English entry below if both are to agree.
        list.add(new OurAppsModel("com.afterlight.editor.color",
                "Ретрика 2015 Селфи камера и фото эффекты - это фото редактор ретро эффектов, HD looksery стикеры, усы, блюр, сплэш и прочие инструментыбиблиотеки авиари.\n" +
                        "Селфи Фото Эффект – это удивительная камера с новыми эффектами, для тех, кто хочет сделать супер фотографии. А с приложением Селфи Фото Эффект Ваши снимки не отличат от фотографий первоклассных фотографов. Скачай Селфи Фото Эффект прямо сейчас абсолютно бесплатно!\n" +
                        "Для изменения Ваших фотографий просто выберете один из множества фильтров:\n" +
                        "✮ Avenue\n" +
                        "✮ Lucky\n" +
                        "✮ Boardwalk\n" +
                        "✮ Metropolis\n" +
                        "✮ Splash Filter\n" +
                        "✮ и МНОГИЕ другие. Они все БЕСПЛАТНЫЕ!\n\n" +
                        "Или примените любой инструмент для Вашего снимка:\n\n" +
                        "✮ Классные прикольные стикеры\n" +
                        "✮ Регулирование цветового баланса\n" +
                        "✮ Вырезайте необходимый размер фото и поворачивайте на столько градусов, насколько Вам необходимо.\n" +
                        "✮ Настройте яркость, контрастность, температуру цвета и насыщенность\n" +
                        "✮ Напишите оригинальный текст на Вашей фотографии\n\n\n" +
                        "Создайте неповторимый снимок и поделитесь им с друзьями на Facebook,Twitter, Instagram. Это приложение для всех: и для любителей, и для профи. И даже, если Вы просто хотите повеселиться, и создать собственный мем из своей фотографии! ",
                "https://lh3.googleusercontent.com/pQrhvVXCkrZj7D0fTmyY2GNfztzuvxKL4JAReaS8lS3Z6c6a42866P8dSt-wHQBYUaI=w300",
                "Selfielight Фоторедактор"));
        // The list is returned as built, with no copy or wrapping, so the caller owns it and may
        // change it freely.
        return list;
    }

    /**
     * Returns three English-language entries; it has no counterpart to the Russian name reference
     * app, so code choosing a list by language should not assume equal sizes.
     */
    public static List<OurAppsModel> loadEnglishApps(){
        // As in the Russian builder, a fresh list per call keeps each caller's edits separate.
        List<OurAppsModel> list = new ArrayList<OurAppsModel>();
        // Same package and image address as the first Russian entry, with an English title and
        // text, so the two records describe one app.
        list.add(new OurAppsModel("com.animatures.cartoonyourself",
                "Cartoon yourself is the best cartooning app on Google Play!\n" +
                        "\n" +
                        "This free app can transform people and objects (landscapes, animals, etc.) into caricature form. Select an existing image or snap a quick pic, then edit with six different cartooning effects: classic, posterization, edge detect, quantize, Laplace, and glow! Have fun tweaking a selfie, enhancing friend's photos and collages for instagram, or make a portrait to frame for that special someone. Share your creation on Facebook with one click. Have a blast when you cartoonize yourself or friends.",
                "https://lh3.googleusercontent.com/lm0H2Wa8_iRVcJh-TpJRm1k3Eje9sPDFSvF5zhUBPUiGRznjHIt15w5KOGB_DX4RDUY=w300",
                "Cartoon Yourself"));
        // Matches the second Russian entry by package and image address; only the title and
        // description differ between languages.
        list.add(new OurAppsModel("com.momento.cam",
                "Moment Selfie cartoons app, face swap and caricature masks masquerade social cartoon network with photo effects editor with focus on caricatures and cartoon photo selfies.\n" +
                        "Use any pencil sketch camera to convert moments, coloring sketchup caricature pictures or add new year stickers and than add sticker, splash effect and many others to your cartoon face.\n" +
                        "Special drawing, sketching and doodling opportunities are here. You can choose stitch of different sizes. Coloring can be added also with full stack of colors and blurs.\n" +
                        "By uploading photo to our leaderboard named Olympic cartoon wars under winners tab you will take part in our selfie contest. We are rising winners according to likes received in weekly period.\n" +
                        "Moment Photo Editor - Sketch Animation Portrait universal tools with full range of opportunities for making photos amazing: lighting, highlights good frames,contrast, fade, orientation. In the separate create cartoon page you will see the best cartoon camera apps.\n" +
                        "Our avatar maker will rises your photos to tops in vkontakte and other social.\n" +
                        "Leave you caricatura vk_button kontakte with best cartoonize practises and share it to vk and etch.\n" +
                        "Social Caricature Masquerade Photo Editor - Aviary based rich photo editor with cropping, beautify, brightness, warm, red eyes removing and hundreds other functionalities and special face changer page for caricatura creation and sketch up ade pocibilities. You can see the sketch book of other in the leaderboard section.",
                "https://lh3.googleusercontent.com/PxJagKewzygl-gX_8tfW-vk_button-j61XWtd_Vz_i1PXTkgkGZSeoGzg93YinCFr5ZpDbUsw=w300",
                "Caricatures Network"));
        // Third and last English entry, lining up with the fourth Russian entry by package and
        // image address rather than by position.
        list.add(new OurAppsModel("com.afterlight.editor.color",
                "Selfie Camera with Live Photo Effects - stickers selfieshop, retro and splash effects, frames,photos contests, light adjustments and may other photo editor tools.\n" +
                        "It's an amazing camera with new effects, for those who want to make super photos. And the after application Selfie Photo Effects Your pictures do not differ from the pictures first class photographers. Download Selfie Photo Effects now absolutely FREE!\n" +
                        "To change your photos simply select one of a plurality of filters:\n" +
                        "✮ Avenue\n" +
                        "✮ Lucky\n" +
                        "✮ Boardwalk\n" +
                        "✮ Metropolis\n" +
                        "✮ and many others. They are all FREE!\n\n" +
                        "Or use any tool for your image:\n\n" +
                        "✮ Cool Funny Stickers\n" +
                        "✮ Adjusts the color balance\n" +
                        "✮ Cut the required size of the photo and turn on as many degrees as you need.\n" +
                        "✮ Adjust brightness, contrast, color temperature and saturation\n" +
                        "✮ Write your original photos.",
                "https://lh3.googleusercontent.com/pQrhvVXCkrZj7D0fTmyY2GNfztzuvxKL4JAReaS8lS3Z6c6a42866P8dSt-wHQBYUaI=w300",
                "After Moments Light"));
        // Hands back the freshly built list; three entries, one fewer than the Russian version.
        return list;
    }

    /**
     * Stores each argument as given, with no checks: a null or empty value is kept and later
     * returned by its getter unchanged.
     */
    public OurAppsModel(String packageName, String description, String imageUrl, String title) {
        this.packageName = packageName;
        this.description = description;
        this.imageUrl = imageUrl;
        this.title = title;
    }

    /**
     * Returns the text exactly as stored, newlines included, so the display must allow several
     * lines to show it whole.
     */
    public String getDescription() {
        return description;
    }

    /**
     * Returns the identifier set at construction; it is the value shared by the matching records
     * in both language lists.
     */
    public String getPackageName() {
        return packageName;
    }

    /**
     * Returns the stored address; nothing here fetches or checks it.
     */
    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Returns the language-specific name chosen by whichever builder made this record.
     */
    public String getTitle() {
        return title;
    }
}
