/*
 * Shows one section of a zodiac sign's horoscope, lets the user step through sections and shares
 * it as an image card. Intent extras or saved state supply the description JSON, sign id, position
 * and section count to refreshHoroscope, which fills the views and the section field from the
 * section whose configured position equals currentPos. Every share button calls createShareFile,
 * which draws those view texts over drawables into a cache PNG, so refreshHoroscope must have run
 * first. The VK path may detour through login, holding the file in shareFile until
 * onActivityResult resumes it, and uploads to Firebase Storage before opening the VK dialog.
 */
package com.jalmevik.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.NestedScrollView;
import android.text.TextPaint;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.facebook.appevents.AppEventsLogger;
import com.github.soltaro.phoenix.advertising.FactoryAd;
import com.github.soltaro.phoenix.advertising.NativeHelper;
import com.github.soltaro.phoenix.advertising.OrderedAdManager;
import com.github.soltaro.phoenix.util.Decoder;
import com.github.soltaro.phoenix.util.PhoenixIdGenerator;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.UploadTask;
import com.google.gson.Gson;
import com.horoscop.zodiac.signs.R;
import com.jalmevik.ads.AdHelper;
import com.jalmevik.ads.wrappers.AdViewWrapper;
import com.jalmevik.configcrow.PrefConfig;
import com.jalmevik.core.content.HoroskopeDTO;
import com.jalmevik.crew.BitmapUtil;
import com.jalmevik.crew.FileUtils;
import com.jalmevik.manager.LocalStorage;
import com.jalmevik.manager.ShareManager;
import com.jalmevik.ui.dagger.LocalizedActivity;
import com.vk.sdk.VKAccessToken;
import com.vk.sdk.VKCallback;
import com.vk.sdk.VKSdk;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.photo.VKImageParameters;
import com.vk.sdk.api.photo.VKUploadImage;
import com.vk.sdk.dialogs.VKShareDialogBuilder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

public class DetailsHoroscopeActivity extends LocalizedActivity {

    /**
     * signId indexes the twelve-entry sign arrays; currentPos is matched against the positions in
     * the horoscope config; sectionCount bounds the wrap in nextPos and previousPos. -1 marks a
     * value that was not supplied.
     */
    private int signId, currentPos, sectionCount;
    /**
     * JSON of a HoroskopeDTO, parsed again on every refreshHoroscope.
     */
    private String description;
    /** share_array index of the section shown, set by refreshHoroscope. */
    private int section;
    /**
     * Rendered card waiting for VK login to finish; read back in onActivityResult.
     */
    private File shareFile;

    /*ad section*/
    private OrderedAdManager orderedAdManager;
    /*/ad section*/

    @BindView(R.id.previewSignDetails)
    protected ImageView previewSignDetails;
    @BindView(R.id.previewSignDetailsTitle)
    protected TextView previewSignDetailsTitle;
    @BindView(R.id.previewSignDetailsDetails)
    protected TextView previewSignDetailsDetails;
    @BindView(R.id.nestedScrollDetails)
    protected NestedScrollView nestedScrollDetails;
    @BindView(R.id.adContainer)
    protected FrameLayout adContainer;
    @BindView(R.id.adContainerInsideHoroscope)
    protected FrameLayout adContainerInsideHoroscope;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The fullscreen flag is set on the window before super.onCreate and before the layout is
        // inflated.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_sign);
        // Binding must follow setContentView: ButterKnife looks the views up in the inflated
        // layout, and the @BindView fields stay null until then.
        ButterKnife.bind(this);

        setNavigationIconRes(R.drawable.back_button_white_xml);

        /*ad part*/
        orderedAdManager = (OrderedAdManager)AdHelper.createAdManager("default");
        // The container keeps the visibility the layout gives it until a native ad loads; then it
        // is shown and the ad is wrapped into it. The shown and failed callbacks do nothing, so a
        // failed load leaves the container as it was.
        orderedAdManager.loadNative(5,new NativeHelper() {
            @Override
            public void onAdLoaded(FactoryAd ad) {
                adContainer.setVisibility(View.VISIBLE);
                ad.wrap(new AdViewWrapper(adContainer));
            }

            @Override
            public void onAdShown(FactoryAd ad) {
            }

            @Override
            public void onAdFailed(FactoryAd ad) {
            }
        });
        /*/ad part*/


        if (getIntent() == null) {
            finish();
        }

        // setTransitionName exists only from Lollipop on; these names must equal those on the
        // calling screen's views for the shared-element transition to pair them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            getToolbar().findViewById(R.id.toolbar_title).setTransitionName(getResources().getString(R.string.transition_horoscope_title));
            previewSignDetailsTitle.setTransitionName(getResources().getString(R.string.transition_horoscope_sign));
            previewSignDetailsDetails.setTransitionName(getResources().getString(R.string.transition_horoscope_description));
        }

        // These are the same keys onSaveInstanceState writes, so the intent and saved state are
        // read alike.
        description = getIntent().getStringExtra("INTENT_DESCRIPTION");
        signId = getIntent().getIntExtra("INTENT_SIGN_ID", -1);
        currentPos = getIntent().getIntExtra("INTENT_CURRENT_POS", -1);
        sectionCount = getIntent().getIntExtra("INTENT_AVAIBLE_SIGN", -1);
        // The screen is filled only when all four values are present; with any missing, the views
        // keep their inflated content and section stays 0.
        if (description != null && signId != -1 && currentPos != -1 && sectionCount != -1) refreshHoroscope();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            nestedScrollDetails.setVerticalScrollbarPosition(View.SCROLLBAR_POSITION_DEFAULT);
        }
        // Logs a screen-view event with the Facebook app events logger each time the screen is
        // created.
        AppEventsLogger.newLogger(this).logEvent("screen_details");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // currentPos is saved as navigation left it, so a restored screen shows the section the
        // user paged to; section itself is not saved because refreshHoroscope derives it again.
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putString("INTENT_DESCRIPTION", description);
            outState.putInt("INTENT_SIGN_ID", signId);
            outState.putInt("INTENT_CURRENT_POS", currentPos);
            outState.putInt("INTENT_AVAIBLE_SIGN", sectionCount);
        }
    }

    /**
     * Renders the card, gets its content URI and hands it to BitmapUtil.shareToFacebook with the
     * package name given, after logging a share_init event tagged facebook. When the file cannot
     * be written, createShareFile has already shown a toast and nothing else happens.
     */
    @OnClick(R.id.buttonFbShare)
    public void clickFbShare() {
        Uri fileUri = buildShareUri();
        if (fileUri != null) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            share.putExtra(Intent.EXTRA_STREAM, fileUri);
            share.putExtra(Intent.EXTRA_TEXT, ShareManager.shareLinks[signId]);
            share.setType("image/png");
            Answers.getInstance().logCustom(new CustomEvent("share_init")
                    .putCustomAttribute("zodiac", "facebook"));
            BitmapUtil.shareToFacebook(this, "com.facebook.katana", fileUri);
        }
    }

    /**
     * Same steps as clickFbShare, but the URI goes to BitmapUtil.shareToPackage with the package
     * given and the event is tagged whats_up.
     */
    @OnClick(R.id.buttonWsShare)
    public void clickWsShare() {
        Uri fileUri = buildShareUri();
        if (fileUri != null) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            share.putExtra(Intent.EXTRA_STREAM, fileUri);
            share.putExtra(Intent.EXTRA_TEXT, ShareManager.shareLinks[signId]);
            share.setType("image/png");
            Answers.getInstance().logCustom(new CustomEvent("share_init")
                    .putCustomAttribute("zodiac", "whats_up"));
            BitmapUtil.shareToPackage(this, "com.whatsapp", fileUri);
        }
    }

    /**
     * Works with the raw File rather than a content URI, because shareToVk uploads it through a
     * file: URI and later decodes it again by path.
     */
    @OnClick(R.id.buttonVkShare)
    public void clickVkShare() {

        File file = createShareFile();

        if (file != null) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            share.putExtra(Intent.EXTRA_STREAM, file);
            share.putExtra(Intent.EXTRA_TEXT, ShareManager.shareLinks[signId]);
            share.setType("image/png");
            Answers.getInstance().logCustom(new CustomEvent("share_init")
                    .putCustomAttribute("zodiac", "vk"));
            shareToVk(file);
        }
    }

    /**
     * Sends the card and the sign's link from ShareManager.shareLinks through the system chooser;
     * the menu's share action lands here too.
     */
    @OnClick(R.id.buttonShare)
    protected void clickShareButton() {
        Uri fileUri = buildShareUri();
        if (fileUri != null) {
            Answers.getInstance().logCustom(new CustomEvent("share_init")
                    .putCustomAttribute("zodiac", "other"));
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            share.putExtra(Intent.EXTRA_STREAM, fileUri);
            share.putExtra(Intent.EXTRA_TEXT, ShareManager.shareLinks[signId]);
            share.setType("image/png");
            startActivity(Intent.createChooser(share,
                    getString(R.string.nav_share)));
        }
    }

    /**
     * The authority must match the FileProvider declared for the app, and that provider must
     * expose the cache directory createShareFile writes to. Null when the file can't be written.
     */
    private Uri buildShareUri() {
        File file = createShareFile();
        return file == null ? null : FileProvider.getUriForFile(
                this, "com.horoscop.zodiac.signs.fileprovider", file);
    }

    /**
     * Composes the share card: background, the sign's image at the top right, the sign title, the
     * section name and the body text clipped to a box, then writes it as PNG into the cache
     * directory. It reads the text views and section, so it reflects what refreshHoroscope last
     * showed. Returns null, after a toast, when the file cannot be opened or closed.
     */
    private File createShareFile() {


        Bitmap backImage = BitmapFactory.decodeResource(getResources(),
                R.drawable.share_background);
        // Indexed by signId in sign order from aries to pisces; a signId outside 0..11 throws.
        Bitmap topImage = BitmapFactory.decodeResource(getResources(), new int[]{
                R.drawable.sh_aries,
                R.drawable.sh_taurus,
                R.drawable.sh_gemini,
                R.drawable.sh_cancer,
                R.drawable.sh_leo,
                R.drawable.sh_virgo,
                R.drawable.sh_libra,
                R.drawable.sh_scorpio,
                R.drawable.sh_sagittarius,
                R.drawable.sh_capricorn,
                R.drawable.sh_aquarius,
                R.drawable.sh_pisces
        }[signId]);

        // The card takes the background's size, so all percentage positions below scale with that
        // drawable.
        Bitmap result = Bitmap.createBitmap(backImage.getWidth(),
                backImage.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Typeface titleTypeface = Typeface.createFromAsset(getAssets(),"NotoSans-BoldItalic.ttf");
        Typeface bodyTypeface = Typeface.createFromAsset(getAssets(),"NotoSans-Italic.ttf");
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        canvas.drawBitmap(backImage, new Matrix(), paint);
        // Aligned to the top right: with a 1000 px wide background and a 300 px wide sign image it
        // is drawn at x 700, y 0.
        canvas.drawBitmap(topImage, result.getWidth()-topImage.getWidth(), 0f, paint);
        // The background is recycled once drawn into the card and must not be used after this.
        backImage.recycle();

        // Kept in pixels because it also spaces the subtitle and body below the title.
        int titleSize = getResources().getDimensionPixelSize(R.dimen.horoscopeTitleSizeShare);

        // One paint serves title, subtitle and body, so the colour, fill, anti-aliasing and left
        // alignment set here carry through; only size and typeface change later.
        Paint textPaint = new Paint();
        textPaint.setTextSize(titleSize);
        textPaint.setColor(Color.WHITE);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTypeface(titleTypeface);
        canvas.drawText(previewSignDetailsTitle.getText().toString(),
                BitmapUtil.percentOfWidth(result, 5),
                BitmapUtil.percentOfHeight(result, 32), textPaint);

        textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.horoscopeSubtitleSizeShare));
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTypeface(titleTypeface);
        // share_array is indexed by the section shown, not by its position, so it names that
        // section whatever the order.
        // The baseline sits 1.25 title sizes below the title's: with titleSize 40 that is 40 + 10
        // = 50 px lower.
        canvas.drawText(getResources().getStringArray(R.array.share_array)[section],
                BitmapUtil.percentOfWidth(result, 5),
                BitmapUtil.percentOfHeight(result, 32) + titleSize + titleSize/4,
                textPaint);

        textPaint.setTypeface(bodyTypeface);
        textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.horoscopeBodySizeShare));

        // drawTruncatedText takes a TextPaint, so the body settings are copied into one.
        TextPaint bodyPaint = new TextPaint(textPaint);
        // The body starts two title sizes below the title's baseline, 0.75 of a title size under
        // the subtitle: with titleSize 40 that is 80 px below the title and 30 px below the
        // subtitle. The box ends at the width and height percentages passed.
        BitmapUtil.drawTruncatedText(canvas, bodyPaint, BitmapUtil.percentOfWidth(result, 5),
                BitmapUtil.percentOfHeight(result, 32) + titleSize + titleSize, BitmapUtil.percentOfWidth(result, 53),
                BitmapUtil.percentOfHeight(result, 86), previewSignDetailsDetails.getText().toString());


        FileOutputStream out;
        FileUtils.createShareDirectory(this);
        // A time-based id names each card, so every share writes a new file rather than
        // overwriting the last.
        File fileResult = new File(getCacheDir(), "/" + PhoenixIdGenerator.generateTimeBasedId() + ".png");
        try {
            out = new FileOutputStream(fileResult);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(DetailsHoroscopeActivity.this, getString(R.string.error_something), Toast.LENGTH_SHORT).show();
            // Callers treat null as a cancelled share.
            return null;
        }
        // PNG is lossless, so the quality argument has no effect; the bitmap is recycled right
        // after and must not be touched again.
        result.compress(Bitmap.CompressFormat.PNG, 100, out);
        result.recycle();
        try {
            // If flush or close fails the file may be incomplete, so null is returned instead of
            // it.
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(DetailsHoroscopeActivity.this, getString(R.string.error_something), Toast.LENGTH_SHORT).show();
            return null;
        }
        // Read permission is opened to all users, not only the owner.
        fileResult.setReadable(true, false);
        return fileResult;
    }

    /**
     * With a current VK token it uploads at once. Otherwise it keeps the file in shareFile and
     * starts VK login with the listed scopes; onActivityResult calls back here with that file once
     * login succeeds.
     */
    public void shareToVk(File file) {
        if (VKAccessToken.currentToken() != null) {
            uploadAndShareToVk(file);
        } else {
            shareFile = file;
            VKSdk.login(this, "friends", "messages", "notes", "wall", "photos");
        }
    }

    /**
     * Uploads the file under "share/" using its own file name and shows a wait dialog. On success
     * it opens the VK share dialog with the image decoded from the local file and the sign's link;
     * on failure it shows the error.
     */
    public void uploadAndShareToVk(final File file) {
        // A file: URI lets Firebase Storage read the local file directly.
        Uri fileUri = Uri.fromFile(file);
        // The object name is the file's last path segment, the time-based name from
        // createShareFile, under share/ in the bucket taken from PrefConfig.
        UploadTask uploadTask = FirebaseStorage.getInstance().getReferenceFromUrl(PrefConfig.getStorageBucketUrl()).child("share/" + fileUri.getLastPathSegment()).putFile(fileUri);
        final ProgressDialog dialog = new ProgressDialog(DetailsHoroscopeActivity.this);
        dialog.setMessage(getString(R.string.title_wait));
        dialog.setIndeterminate(true);
        dialog.show();
        uploadTask.addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
            @Override
            public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                dialog.dismiss();
                // The token is checked again at completion; without one the wait dialog is
                // dismissed and no share dialog opens.
                if (VKAccessToken.currentToken() != null) {
                    VKShareDialogBuilder shareDialogBuilder = new VKShareDialogBuilder();
                    shareDialogBuilder.setText(getString(R.string.reccomend_horoscope));
                    // The image is decoded again from the local file, not taken from the upload.
                    shareDialogBuilder.setAttachmentImages(new VKUploadImage[]{
                            new VKUploadImage(BitmapFactory.decodeFile(file.getPath()), VKImageParameters.pngImage())
                    });
                    // The attached link uses the app name as its title and the sign's entry in
                    // ShareManager.shareLinks.
                    shareDialogBuilder.setAttachmentLink(getString(R.string.app_name), ShareManager.shareLinks[signId]);
                    shareDialogBuilder.setShareDialogListener(new VKShareDialogBuilder.VKShareDialogListener() {
                        public void onVkShareCancel() {

                        }

                        public void onVkShareComplete(int postId) {
                        }

                        public void onVkShareError(VKError error) {
                        }
                    });
                    shareDialogBuilder.show(getSupportFragmentManager(), "VK_SHARE_DIALOG");
                }
            }
        }).addOnFailureListener(BitmapUtil.uploadFailed(DetailsHoroscopeActivity.this, dialog));
    }

    /**
     * VKSdk.onActivityResult returns true when the result belongs to its login; only other results
     * go on to super. A successful login resumes the share with the file kept in shareFile.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!VKSdk.onActivityResult(requestCode, resultCode, data, new VKCallback<VKAccessToken>() {
            public void onResult(VKAccessToken res) {
                shareToVk(shareFile);
            }

            // A login error does nothing; shareFile keeps the file until the next login attempt
            // replaces it.
            public void onError(VKError error) {
            }
        })) super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Restores the four values written in onSaveInstanceState and redraws the screen with them
     * when all four are present, as onCreate does.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            description = savedInstanceState.getString("INTENT_DESCRIPTION");
            signId = savedInstanceState.getInt("INTENT_SIGN_ID", -1);
            currentPos = savedInstanceState.getInt("INTENT_CURRENT_POS", -1);
            sectionCount = savedInstanceState.getInt("INTENT_AVAIBLE_SIGN", -1);
            if (description != null && signId != -1 && currentPos != -1 && sectionCount != -1) refreshHoroscope();
        }
    }

    /**
     * Moves to the next section, wrapping after the last, and redraws.
     */
    @OnClick(R.id.navNext)
    protected void clickNavigationNext() {
        currentPos = nextPos();
        refreshHoroscope();
    }

    /**
     * Moves back, wrapping from the first to the last, and redraws.
     */
    @OnClick(R.id.navPrevious)
    protected void clickNavigationPrevious() {
        currentPos = previousPos();
        refreshHoroscope();
    }

    /**
     * Fills the title, icon, body and toolbar title from signId, currentPos and description. The
     * body is the matched section's DTO field passed through Decoder.decodeBase64OrEmpty.
     */
    private void refreshHoroscope() {
        // Toolbar titles in the order common, health, love, work, personal, matching the branches
        // below.
        int[] resource = new int[]{
                R.string.commonHoroscope,
                R.string.healthHoroscope,
                R.string.loveHoroscope,
                R.string.workHoroscope,
                R.string.personalHoroscope
        };
        previewSignDetailsTitle.setText(getResources().getStringArray(R.array.horoscopeSigns)[signId]);
        previewSignDetails.setImageResource(new int[]{
                R.drawable.ic_oven,
                R.drawable.ic_taurus,
                R.drawable.ic_gemini,
                R.drawable.ic_cancer,
                R.drawable.ic_lion,
                R.drawable.ic_virgo,
                R.drawable.ic_libra,
                R.drawable.ic_scorpio,
                R.drawable.ic_sagitarius,
                R.drawable.ic_capricorn,
                R.drawable.ic_aquarius,
                R.drawable.ic_pisces
        }[signId]);
        // Maps each section key to the position where it appears. Each == unboxes the Integer, so
        // every key checked before a match must be present or a NullPointerException follows; when
        // no key matches, body, title and section keep their previous values.
        Map<String, Integer> map = LocalStorage.loadHoroscopeConfig();
        HoroskopeDTO horoskopeDTO = new Gson().fromJson(description,HoroskopeDTO.class);
        if (currentPos == map.get("common")) {
            section = 0;
            previewSignDetailsDetails.setText(Decoder.decodeBase64OrEmpty(horoskopeDTO.getCommonHoroskope()));
            setTitle(getResources().getString(resource[0]));
        } else if (currentPos == map.get("health")) {
            section = 1;
            previewSignDetailsDetails.setText(Decoder.decodeBase64OrEmpty(horoskopeDTO.getHealthHoroskope()));
            setTitle(getResources().getString(resource[1]));
        } else if (currentPos == map.get("love")) {
            section = 2;
            previewSignDetailsDetails.setText(Decoder.decodeBase64OrEmpty(horoskopeDTO.getLoveHoroskope()));
            setTitle(getResources().getString(resource[2]));
        } else if (currentPos == map.get("work")) {
            // Work takes section 4 and personal 3 while their resource indexes are 3 and 4;
            // section is what indexes share_array and goes out as pos_id, not this order.
            section = 4;
            previewSignDetailsDetails.setText(Decoder.decodeBase64OrEmpty(horoskopeDTO.getWorkHoroskope()));
            setTitle(getResources().getString(resource[3]));
        } else if (currentPos == map.get("personal")) {
            section = 3;
            previewSignDetailsDetails.setText(Decoder.decodeBase64OrEmpty(horoskopeDTO.getPersonalHoroskope()));
            setTitle(getResources().getString(resource[4]));
        }
    }

    /**
     * With sectionCount 1 this always returns 1. Otherwise it steps back, and from 0 it wraps to
     * the last section: with 4 sections, 2→1 and 0→3.
     */
    private int previousPos() {
        return sectionCount == 1 ? sectionCount :
                currentPos > 0 ? currentPos - 1 : sectionCount - 1;
    }

    /**
     * With sectionCount 1 this always returns 1. Otherwise it wraps forward: with 4 sections, 2→3
     * and 3→0.
     */
    private int nextPos() {
        return sectionCount == 1 ? sectionCount :
                sectionCount > currentPos + 1 ? currentPos + 1 : 0;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_details_horoscope, menu);
        return true;
    }

    /**
     * Home offers the share card first, then finishes with finishAfterTransition so the
     * shared-element return transition can run where supported.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                suggestShare();
                ActivityCompat.finishAfterTransition(this);
                result = true;
                break;
            case R.id.nav_action_share:
                clickShareButton();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public void onBackPressed() {
        // The suggestion is started before super finishes this activity, so it opens as this
        // screen closes.
        suggestShare();
        super.onBackPressed();
    }

    /**
     * Opens the share card for the section shown, unless "don't show" was ticked on it.
     */
    private void suggestShare() {
        // It carries the texts currently shown plus section and signId, so it reflects the last
        // refreshHoroscope; before any refresh section is 0 and the views hold their layout text.
        if (LocalStorage.getShowShareDialog()) {
            startActivity(new Intent(this, SuggestShareActivity.class)
                    .putExtra("title", previewSignDetailsTitle.getText().toString())
                    .putExtra("description", previewSignDetailsDetails.getText().toString())
                    .putExtra("pos_id", section).putExtra("sign_id", signId));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
