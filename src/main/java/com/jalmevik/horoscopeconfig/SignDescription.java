/*
 * Maps a sign index and the device language to a block of display text. getDescription refreshes
 * the LocalStorage context from the Phoenix instance, reads the language from LocaleManager and
 * hands the index to one of three per-language methods. Those per-language methods are plain
 * lookups: they touch no shared state, accept any int, and can be called directly to force a
 * language whatever the current setting is. getLocaleKey repeats only the context and language
 * steps and returns a language-tagged key instead of text. The only state involved is the static
 * context held by LocalStorage, which both entry methods overwrite on every call.
 */
package com.jalmevik.horoscopeconfig;

import com.github.soltaro.phoenix.Phoenix;
import com.jalmevik.manager.LocalStorage;
import com.jalmevik.manager.LocaleManager;

/**
 * Static lookup of zodiac sign texts by index, in Russian, Spanish and English, with getDescription
 * choosing the language from LocaleManager. Indexes run from 0 to 11 in zodiac order, starting
 * with Aries. Each method starts with the Aries text as its initial value rather than giving it a
 * case, so any index outside 1 to 11 also yields Aries.
 */
public class SignDescription {

    /**
     * Builds a key from the current language rather than a sign text, so the result changes
     * whenever the language setting changes. It takes no sign index, so every sign gets the same
     * key for a given language.
     */
    public static String getLocaleKey(){
        // Sets the LocalStorage context from the Phoenix instance on every call, the same first
        // step getDescription takes, so the language read next never depends on a context left
        // behind by some earlier caller.
        LocalStorage.setContext(Phoenix.getInstance().getContext());
        // The suffix is joined by plain string concatenation: a language of "en" gives "en64" and
        // "ru" gives "ru64". Java concatenation turns a null language into "null64" rather than
        // throwing.
        return LocaleManager.getLanguage()+"64";
    }

    /**
     * Picks the language branch first and only then resolves the index, so the index rules are
     * those of the chosen per-language method. For example, getDescription(4) under a Russian
     * setting yields the Russian Leo text, while getDescription(12) yields Aries in whichever
     * language was picked.
     */
    public static String getDescription(int signNumber){
        // Refreshes the shared LocalStorage context before the language is read, so the checks
        // below always see the language for the context current at call time.
        LocalStorage.setContext(Phoenix.getInstance().getContext());
        // The empty start value is never returned, because each of the three branches below
        // assigns a result.
        String description = "";
        // Read once into a local, so both contains checks test the same value. A null language
        // would throw NullPointerException at the first contains call.
        String language = LocaleManager.getLanguage();
        // Matching is by substring, not equality, so region-qualified values such as "ru_RU" or
        // "ru-RU" also select Russian. Russian is tested first, so a value containing both "ru"
        // and "es" takes the Russian branch.
        if(language.contains("ru")){
            description = getRussianDescription(signNumber);
        }else if(language.contains("es")){
            // Any value containing "es", such as "es_MX" or "es-ES", lands here once the Russian
            // check has failed.
            description = getSpanishDescription(signNumber);
        }
        else{
            // English is the fallback for every language that matches neither substring, for
            // example "en_US", "de" or "fr".
            description = getEnglishDescription(signNumber);
        }

        return description;
    }

    /**
     * Spanish texts use a longer layout than the English and Russian ones. It has a personality
     * paragraph, then labelled sections for keywords, strengths, weaknesses, charismatic
     * qualities, likes, dislikes and ideal environment, with each label and each body on its own
     * line.
     */
    public static String getSpanishDescription(int signNumber) {
        // Acts both as the index 0 entry and as the fallback: getSpanishDescription(-1) and
        // getSpanishDescription(12) return this same Aries text, because the switch has no default
        // case to replace it.
        String description = "Aries Personalidad:\n" +
                "Como el primer Signo del Zodíaco, la presencia de un Aries casi siempre indica el comienzo de algo enérgico y bullicioso. No mucho puede detener a éste signo. Son ansiosos, dinámicos, rápidos y competitivos. Cuando se trata de hacer que algo funcione, un Aries es el mejor para la tarea. Todo lo pionero, desde proyectos relacionados con el trabajo hasta fiestas con amigos, esta gente va con todo y por gusto.\n" +
                "Aries Palabras Clave:\n" +
                "Fortalezas:\n" +
                "Coraje, determinación, confianza en sí mismo, entusiasmo.\n" +
                "Debilidades:\n" +
                "Impaciencia, argumentos tontos, el permitir que el miedo limite sus opciones.\n" +
                "Cualidades Carismáticas:\n" +
                "Cuerpo atlético, actitud joven, la necesidad de tomar la iniciativa.\n" +
                "Gustos:\n" +
                "Ropa cómoda, el ser líder, desafíos físicos, deportes individuales.\n" +
                "Disgustos:\n" +
                "Inactividad, las demoras, trabajo que no requiere de talentos.\n" +
                "Entorno Ideal:\n" +
                "Cualquier situación que requiera de acción, coraje ante el miedo, competencia y libertad de elección. Los Aries son individuos que se desenvuelven en entornos activos estando fuera de casa.";
        // Each case replaces the initial text and then breaks. The cases run from 1 to 11 in
        // zodiac order, so the index equals the sign's position counting Aries as 0.
        switch (signNumber){
            // Index 1 selects Tauro, the second sign.
            case 1:{
                description="Tauro Personalidad:\n" +
                        "Fuerte y confiable, Tauro está a la cabeza cuando se trata de cosechar las recompensas del trabajo arduo. Siendo amantes de todo lo fino y bonito, los Tauro se rodean de ganancias materiales. Este es un signo sensual y táctil. El tacto es muy importante en todo ámbito, desde el trabajo hasta el romance. Estables y conservadores, los Tauro son los más confiables del zodíaco. Aunque a veces visto como necio y terco, este signo trabaja en determinada tarea despacio pero constante hasta terminarla, asegurando que todo esté a la altura. Son muy creativos y disfrutan haciendo las cosas con sus propias manos.\n" +
                        "Tauro Palabras Clave:\n" +
                        "Fortalezas:\n" +
                        "Confiable, paciente, musical y práctico.\n" +
                        "Debilidades:\n" +
                        "Terco, inflexible, posesivo.\n" +
                        "Cualidades Carismáticas:\n" +
                        "Sólidos, huesos grandes, tendencia a aumentar de peso.\n" +
                        "Gustos:\n" +
                        "Jardinería, cocina, trabajar con las manos, la música, romance, ropa de alta calidad.\n" +
                        "Disgustos:\n" +
                        "Los cambios repentinos, las complicaciones, la inseguridad de cualquier tipo, los tejidos sintéticos.\n" +
                        "Entorno Ideal:\n" +
                        "Una casa aislada cerca de la naturaleza. La buena comida también es importante. La belleza y el confort son una necesidad.";
                // Without this break, control would fall through every later case, each one
                // overwriting description, and getSpanishDescription(1) would return the Piscis
                // text from case 11. The same holds for each break below.
                break;
            }
            // Index 2 selects Géminis.
            case 2:{
                description=
                        "Géminis Personalidad:\n" +
                                "La versatilidad es la palabra clave ideal para este signo dual. Expresivo e inteligente, el Géminis presenta dos aspectos distintivos de su personalidad, y uno nunca puede estar seguro con cual se va a encontrar cara a cara. Por un lado, el Géminis puede ser extrovertido, coqueto, comunicativo y listo para la diversión, diversión y más diversión. Sin embargo, cuando el otro gemelo esté presente, uno puede encontrar este Signo de Aire siendo contemplativo, serio, inquieto e indeciso. Ambos gemelos son capaces de adaptarse a las circunstancias de la vida, haciéndolos la gente más maravillosa que uno puede conocer. Las cosas nunca son aburridas cuando un Géminis se encuentra en la escena.\n" +
                        "Géminis Palabras Clave:\n" +
                        "Fortalezas:\n" +
                        "Curioso, adaptable, capaz de compartir ideas, cariñoso.\n" +
                        "Debilidades:\n" +
                        "Dispersión de energía en demasiados lugares a la vez, inconstante en el amor, nervioso, falta de atención.\n" +
                        "Cualidades Carismáticas:\n" +
                        "Ojos expresivos, rápido, brillante, a menudo de huesos pequeños, rasgos refinados.\n" +
                        "Gustos:\n" +
                        "Música, revistas, libros, blogs, amigable con cualquiera, los viajes cortos.\n" +
                        "Disgustos:\n" +
                        "La repetición y la rutina, estar solo, estar desterrado.\n" +
                        "Entorno Ideal:\n" +
                        "Cualquier barrio ocupado, lugares donde la gente se reúne para charlar, librerías, museos.\n";
                break;
            }
            // Index 3 selects Cáncer.
            case 3:{
                description=
                        "Cáncer Personalidad:\n" +
                                "Intuitivo y sentimental, el Cáncer puede ser uno de los Signos del Zodiaco más difíciles de conocer. La emoción es fuerte para este signo, y cuando se trata de familia y el hogar, nada es más importante. Simpáticos y empáticos, los Cáncer están muy a tono con los que les rodea. Devoción es la palabra clave para éste signo, haciéndolos la gente más maravillosamente sensible que uno puede llegar a conocer.\n" +
                                "Cáncer Palabras Clave:\n" +
                                "Fortalezas:\n" +
                                "Compasión, sensibilidad emocional, la protección feroz de los seres queridos, la tenacidad.\n" +
                                "Debilidades:\n" +
                                "Manipulador, indirecto, aferrado al pasado, inseguro.\n" +
                                "Cualidades Carismáticas:\n" +
                                "Estatura mediana, cara redonda, senos prominentes, una tendencia a tomar las riendas.\n" +
                                "Gustos:\n" +
                                "Pasar tiempo cerca de o en el agua, el arte, el hogar, una buena comida con amigos, ayudar a sus seres queridos.\n" +
                                "Disgustos:\n" +
                                "La gente desconocida, la revelación de la vida personal, cualquier crítica por parte de mamá.\n" +
                                "Entorno Ideal:\n" +
                                "El Cáncer siempre se sentirá más cómodo en su casa, cerca de la familia, las reuniones familiares y amigos queridos.";
                break;
            }
            // Index 4 selects Leo.
            case 4:{
                description=
                        "Leo Personalidad:\n" +
                                "Cuando el poderoso León entra en al centro del escenario, todo el mundo lo percibe. Este signo dramático, social y creativo tiene el magnetismo de palabras clave por buena razón. Ardiente y seguro de sí mismo, el encanto de Leo puede ser casi imposible de resistir. Si se trata de pasar tiempo con la familia y los amigos o de juntar esfuerzos en el ámbito laboral, el Leo va a aportar mucho a la mesa.\n" +
                                "Leo Palabras Clave:\n" +
                                "Fortalezas:\n" +
                                "Calidez, humor, orgullo, alegría, creatividad, pasión, generosidad.\n" +
                                "Debilidades:\n" +
                                "La arrogancia, la terquedad, la inflexibilidad, el egocentrismo, la pereza.\n" +
                                "Cualidades Carismáticas:\n" +
                                "Buenas maneras, poderoso, fuerte, musculoso.\n" +
                                "Gustos:\n" +
                                "El teatro, el ser admirado, el tomar vacaciones, divertirse con los amigos, las cosas caras, colores brillantes.\n" +
                                "Disgustos:\n" +
                                "Ser ignorado, el enfrentar realidades difíciles, no ser el rey o reina.\n" +
                                "Entorno Ideal:\n" +
                                "Estar bajo el Sol, cualquier lugar que le dé la oportunidad de crear y brillar en frente de los demás.";
                break;
            }
            // Index 5 selects Virgo.
            case 5:{
                description=
                        "Virgo Personalidad:\n" +
                                "Con una atención aguda al detalle, el Virgo es el Signo del Zodiaco más dedicado a servir. Su profundo sentido de lo humano les lleva a cuidar como ningún otro, mientras que su enfoque metódico a la vida se asegura de que nada se pierda. El Virgo es a menudo suave y delicado, prefiriendo dar un paso atrás y analizar antes de seguir adelante.\n" +
                                "Virgo Palabras Clave:\n" +
                                "Fortalezas:\n" +
                                "Práctico, leal, trabajador, analítico.\n" +
                                "Debilidades:\n" +
                                "La preocupación, la timidez, muy crítico de sí mismo y de los demás, trabaja demasiado y se divierte poco.\n" +
                                "Cualidades Carismáticas:\n" +
                                "En cierta manera, el clásico Virgo es muy reservado y de cuerpo mediano y ligero.\n" +
                                "Gustos:\n" +
                                "La limpieza, los animales, los alimentos saludables, los libros, la naturaleza.\n" +
                                "Disgustos:\n" +
                                "Tomar el centro del escenario, la grosería, el pedir ayuda.\n" +
                                "Entorno Ideal:\n" +
                                "Al Virgo le gusta la compañía de los animales y el estar cerca de la naturaleza. Les llama la atención el poder y disfruta siendo el compañero o asistente indispensable.";
                break;
            }
            // Index 6 selects Libra.
            case 6:{
                description=
                        "Libra Personalidad:\n" +
                                "\"Yo balanceo\" es la frase clave para este signo y cuando se trata de mantener todo en equilibrio, un Libra se va a la cabeza. Amante de la paz y la justicia, aborrece el estar solo. Debido a su personalidad ambiciosa y estilo de cooperación, no es apto para estar a solas por mucho tiempo. Las asociaciones son muy importantes para el Libra, especialmente aquellas a nivel personal.\n" +
                                "Libra Palabras Clave:\n" +
                                "Fortalezas:\n" +
                                "Social, imparcial, cooperativo, diplomático, lleno de gracia.\n" +
                                "Debilidades:\n" +
                                "Indeciso, mantendrá rencores, evita las confrontaciones, la autocompasión.\n" +
                                "Cualidades Carismáticas:\n" +
                                "Atractivo, rasgos y constitución elegante, gracioso.\n" +
                                "Gustos:\n" +
                                "Armonía, compartir con los demás, humildad, pasar tiempo al aire libre.\n" +
                                "Disgustos:\n" +
                                "La injusticia, la violencia, la conformidad y los bocones.\n" +
                                "Entorno Ideal:\n" +
                                "Cualquier lugar es hermoso para un Libra siempre y cuando su ambiente este lleno de armonía. Es muy sociable y siempre está feliz haciendo cosas en compañía de otro.";
                break;
            }
            // Index 7 selects Escorpión.
            case 7:{
                description=
                        "Escorpión Personalidad:\n" +
                                "Debajo de un exterior controlado y fresco late el corazón del muy intenso Escorpión. Apasionado, penetrante y determinante, éste signo no descansará hasta llegar a la verdad. El Escorpión no puede hablar o mostrar emociones fácilmente, sin embargo, es seguro de que hay una enorme cantidad de actividad ocurriendo bajo la superficie. Siendo líderes por excelencia, los Escorpiones siempre son conscientes; y cuando se trata de tener recursos, este signo sale a la delantera.\n" +
                                "Escorpión Palabras Clave:\n" +
                                "Fortalezas:\n" +
                                "Apasionado, tenaz, ingenioso, valiente, un verdadero amigo.\n" +
                                "Debilidades:\n" +
                                "Celoso, desconfiado, reservado, violento y corrosivo.\n" +
                                "Cualidades Carismáticas:\n" +
                                "Mirada y ojos intensos, muscular.\n" +
                                "Gustos:\n" +
                                "La verdad, los hechos, estar en lo correcto, amigos de muchos años, la gran pasión, un digno adversario.\n" +
                                "Disgustos:\n" +
                                "La deshonestidad, la gente pasiva, la revelación de secretos.\n" +
                                "Entorno Ideal:\n" +
                                "Lugares oscuros y sensuales, cualquier situación que ofrece poder o despierta sentimientos fuertes.";
                break;
            }
            // Index 8 selects Sagitario.
            case 8:{
                description=
                        "Sagitario Personalidad:\n" +
                                "Curioso y enérgico, Sagitario es el signo viajero del zodiaco. Su filosofía, mente abierta y forma de ver la vida le motiva a vagar en búsqueda del sentido de la vida. Debido a que es tan extrovertido, optimista y entusiasta; podría ser casi imposible lastimar a este poderoso signo. Le encanta el cambio, de hecho, el cambio esencial para que el Sagitario se sienta mejor.\n" +
                                "Sagitario Palabras Clave:\n" +
                                "Fortalezas:\n" +
                                "Gran sentido del humor, idealista, generoso.\n" +
                                "Debilidades:\n" +
                                "Se guarda las cosas y no dirá nada, no importa cuán diplomático sea el adversario. Promete más de lo que puede ofrecer, puede ser impaciente hasta el punto de la grosería.\n" +
                                "Cualidades Carismáticas:\n" +
                                "Abiertos e interesados. Generalmente altos de piernas fuertes. Se visten para la comodidad y no por estilo. Las mujeres podrían tener características marimachas.\n" +
                                "Gustos:\n" +
                                "Viajar, el estar al aire libre, la libertad, la filosofía.\n" +
                                "Disgustos:\n" +
                                "Los detalles, el ser limitado, teorías raras, las personas melosas.\n" +
                                "Entorno Ideal:\n" +
                                "En constante acción o movimiento.\n";
                break;
            }
            // Index 9 selects Capricornio.
            case 9:{
                description=
                        "Capricornio Personalidad:\n" +
                                "Cuando se trata de profesionalismo y valores tradicionales, el Capricornio gana sin ni siquiera intentarlo. Este práctico signo ama hacerle frente a la vida de las formas más convencionales y sin dejar huella. Considerado el más serio de los signos, el Capricornio posee una independencia que permite un progreso considerable tanto en lo personal como en el trabajo.\n" +
                                "Capricornio Palabras Clave:\n" +
                                "Fortalezas:\n" +
                                "Responsable, disciplinado, el auto-control, el sentido del humor oscuro.\n" +
                                "Debilidades:\n" +
                                "Sabelotodo, implacable, condescendiente, pesimista.\n" +
                                "Cualidades Carismáticas:\n" +
                                "De complexión mediana, puede ponerse en forma si se esfuerza, pero en general tiende a ser de piel poco blanda.\n" +
                                "Gustos:\n" +
                                "Lo relacionado con la familia, la tradición, objetos de calidad, la música.\n" +
                                "Disgustos:\n" +
                                "Hasta cierto punto, casi todo.\n" +
                                "Entorno Ideal:\n" +
                                "Una situación de trabajo positiva, entornos urbanos con cultura y estilo, el estar a cargo.";
                break;
            }
            // Index 10 selects Acuario.
            case 10:{
                description=
                        "Acuario Personalidad:\n" +
                                "Los Acuario se presentan en dos maneras diferentes. Por un lado, este signo será tímido y tranquilo. Por otro lado, puede ser bullicioso, excéntrico y energético. Ambos son pensadores profundos, con un amor por ayudar a los demás. Altamente intelectual, es también de independencia feroz que premia la intuición afectada por la lógica. Ambos tipos de personalidad tienen una extraña habilidad para ver los dos lados de un argumento sin perjuicio, lo que los hace excelentes para resolver problemas. Aunque se encuentra muy en sintonía con las energías a su alrededor, Acuario tiene la profunda necesidad de pasar tiempo a solas para rejuvenecer. La palabra clave para este signo es la “imaginación”. El Acuario puede ver un mundo de posibilidades incluso cuando no parece haber ninguno.\n" +
                                "Acuario Palabras Clave:\n" +
                                "Fortalezas:\n" +
                                "Progresista, original, humanitario, independiente.\n" +
                                "Debilidades:\n" +
                                "Parte de la expresión emocional, no se compromete, temperamental, distante.\n" +
                                "Cualidades Carismáticas:\n" +
                                "De buen ver, ojos hermosos, cara angulosa, constitución delgada.\n" +
                                "Gustos:\n" +
                                "Divertirse con sus amigos, luchar por alguna causa, ayudar a los demás, conversaciones intelectuales, un buen oyente.\n" +
                                "Disgustos:\n" +
                                "La limitaciones, la soledad, las promesas rotas, situaciones aburridas, las personas que están en desacuerdo con ellos.\n" +
                                "Entorno Ideal:\n" +
                                "Cualquier reunión de personas para intercambiar ideas.";
                break;
            }
            // Index 11 selects Piscis, the highest index any case handles; 12 and above return the
            // Aries start value.
            case 11:{
                description=
                        "Piscis Personalidad:\n" +
                                "\"Comprender\" es la palabra clave más adecuada para este dócil y cariñoso signo. De trato fácil y en general muy receptor hacia aquellos que lo rodean, Piscis se encuentran a menudo en compañía de muchos tipos de personalidades diferentes. Su voluntad de dar de sí mismo, emocionalmente le procura un aura de simpatía; por lo cual es muy reconfortante estar con su persona. Aunque es probable que no sea el líder de su grupo, la presencia del Piscis es fuerte y vibrante en cualquier causa en la que ponga su corazón.\n" +
                                "Piscis Palabras Clave:\n" +
                                "Fortalezas:\n" +
                                "Intuitivo, compasivo, artístico, inteligente y musical.\n" +
                                "Debilidades:\n" +
                                "Puede que le encante ser víctima o mártir, temeroso, excesivamente confiado, triste, añora el poder escapar de la realidad.\n" +
                                "Cualidades Carismáticas:\n" +
                                "Suave, constitución frágil, su cara muestra emoción fácilmente.\n" +
                                "Gustos:\n" +
                                "Temas espirituales, tiempo a solas, los medios de comunicación visual, tiempo para dormir, romance, música, natación.\n" +
                                "Disgustos:\n" +
                                "Los sabelotodo, el regreso del pasado, ser criticado, la crueldad de cualquier tipo.\n" +
                                "Entorno Ideal:\n" +
                                "En o cerca del agua pero sobre todo el mar. La sala de cine.";
                // No case follows this last one, so this break only ends the switch, and leaving
                // it out would not change the result.
                break;
            }

        }

        // Returns either the matched sign text or, for an unmatched index, the Aries text set at
        // the start, so the method never returns null.
        return description;
    }

    /**
     * English texts share one layout: an element line and a stone line, each followed by a blank
     * line from the doubled newline, then a secret-desire line and a short character sketch.
     */
    public static String getEnglishDescription(int signNumber) {
        // The Aries text serves index 0 and any unmatched index. Elements in this method repeat in
        // a fixed cycle of four, Fire, Earth, Air, Water, so the element for index i follows from
        // i modulo 4. Indexes 0, 4 and 8 are Fire, and index 7 gives 7 mod 4 = 3, which is Water.
        String description =
            "Your element: Fire\n\n"
                + "Your stone: Diamond\n\n"
                + "Aries Secret Desire: To lead the way for others\n"
                + "Enthusiastic and Outgoing. As a fire sign, Aries are adventurous, independent and all about the action. At the same time, Aries are able to overcome challenges they are faced with.";


        // Case numbers match those in the Spanish method, so one index names the same sign in
        // every language. Keeping them in step is what lets getDescription pass the index through
        // unchanged.
        switch (signNumber) {
            // Index 1: Taurus, Earth, since 1 mod 4 = 1.
            case 1: {
                description = "Your element: Earth\n\n"
                        +"Your stone: Emerald\n\n"
                        +"Taurus Secret Desire: To have a secure, happy and wealthy life/marriage\n"
                        +"Determined and Sensual. Taureans can be mistaken as withdrawn or boring, when actually they are just cool and discreet.\n"
                        +"A typical Taurus enjoys life's comforts.";
                // As in the Spanish switch, each break keeps later cases from overwriting the
                // chosen text.
                break;
            }
            // Index 2: Gemini, Air.
            case 2: {
                description = "Your element: Air\n\n"
                        +"Your stone: Aquamarine\n\n"
                        +"Gemini's Secret Desire: To be ahead of the crowd\n"
                        +"Intense and Explorative. As excellent communicators, Gemini also search out new experiences and lead unique lives.";
                break;
            }
            // Index 3: Cancer, Water.
            case 3: {
                description = "Your element: Water\n\n"
                        +"Your stone: Moonstone\n\n"
                        +"Cancer's Secret Desire: To feel safe (emotionally, spiritually, romantically and financially)\n"
                        +"Compassionate and Contradictory. A true romantic, Cancerians have a changeable nature and can appear eccentric at one moment, and sensitive the next.";
                break;
            }
            // Index 4: Leo, back to Fire as the cycle of four restarts.
            case 4: {
                description = "Your element: Fire\n\n"
                        +"Your stone: Peridot\n\n"
                        +"Leo's Secret Desire: To be a starRadiant and Leader. Leos are the positive thinkers of the zodiac, as such people and opportunities are drawn to them; they are definitely leaders rather than followers.";
                break;
            }
            // Index 5: Virgo, Earth.
            case 5: {
                description = "Your element: Earth\n\n"
                        +"Your stone: Sapphire\n\n"
                        +"Virgo's Secret Desire: To love and be loved in return\n"
                        +"Caring and Confident. This Earth sign is able to maintain faith, even when things go bad. Often creative, Virgo is generous and willing to support and care for those around them.";
                break;
            }
            // Index 6: Libra, Air.
            case 6: {
                description = "Your element: Air\n\n"
                        +"Your stone: Opals\n\n"
                        +"Libran's Secret Desire: To live an easy, uncomplicated life.\n"
                        +"Charming and Harmonious. This happy go lucky sign seek peace, and often are successful at business.";
                break;
            }
            // Index 7: Scorpio, Water.
            case 7: {
                description = "Your element: Water\n\n"
                        +"Your stone: Topaz\n\n"
                        +"Scorpio's Secret Desire: To triumph\n"
                        +"Resilient and Powerful. Scorpio are often passionate about love and power. There are 3 unique types of Scorpio, but they all are often said to be old souls and sensitive.";
                break;
            }
            // Index 8: Sagittarius, Fire, the start of the third cycle.
            case 8: {
                description = "Your element: Fire\n\n"
                        +"Your stone: Turquoise\n\n"
                        +"Sagittarian's Secret Desire: To make a difference in the world\n"
                        +"Optimistic and Honest. Always aiming high, Sagittarians seek adventure and independence, whilst still being one of the zodiac's most large hearted signs";
                break;
            }
            // Index 9: Capricorn, Earth.
            case 9: {
                description = "Your element: Earth\n\n"
                        +"Your stone: Garnet\n\n"
                        +"Capricorn's Secret Desire: to be admired by their family and friends and the world at large\n"
                        +"Resilient and Patient. Whether the ambitious goat, or the goat that is content in their own domain, Capricorns are goal achievers, whilst being reliable and sympathetic.";
                break;
            }
            // Index 10: Aquarius, Air.
            case 10: {
                description = "Your element: Air\n\n"
                        +"Your stone: Amethyst\n\n"
                        +"Aquarian's Secret Desire: To be unique and originalTrendsetters and Humanitarian. Although sometimes seen as eccentric, Aquarians are quick thinking, outgoing and loyal.";
                break;
            }
            // Index 11: Pisces, Water, the last case; higher indexes fall back to the Aries text.
            case 11: {
                description = "Your element: Water\n\n"
                        +"Your stone: Bloodstone\n\n"
                        +"Pisces Secret Desire: To live their dreams and turn fantasies into realities.Sensitive and Mysterious. Pisces are often pulled in two directions, which sometimes causes confusion in their life and emotional periods. However, they are also very talented and resilient.";
                break;
            }
        }

        // Like the Spanish method, this returns a non-null text for every int, including negative
        // ones.
        return description ;
    }

    /**
     * Russian counterparts of the English texts, in the same layout and the same zodiac order.
     */
    public static String getRussianDescription(int signNumber) {
        // Aries in Russian, used for index 0 and any unmatched index. The element and stone lines
        // follow the same cycle and the same stones as the English method, so a Russian and an
        // English result for one index describe the same sign.
        String description =
            "Ваша стихия: Огонь\n\n"
                + "Ваш камень: Алмаз\n\n"
                + "Тайное желание Овна: вести других за собой\n"
                + "Восторженный и общительный. Как огненный знак, Овен любит приключения, независим и живёт действием. При этом Овен умеет преодолевать встающие перед ним трудности.";

        // The cases mirror the English switch one for one, so an index added or moved there has to
        // be matched here as well.
        switch (signNumber) {
            // Index 1: Taurus, Earth.
            case 1: {
                description = "Ваша стихия: Земля\n\n"
                        +"Ваш камень: Изумруд\n\n"
                        +"Тайное желание Тельца: надёжная, счастливая и обеспеченная жизнь и брак\n"
                        +"Решительный и чувственный. Тельца можно счесть замкнутым или скучным, а на деле он просто спокоен и сдержан.\n"
                        +"Типичный Телец любит жизненные удобства.";
                break;
            }
            // Index 2: Gemini, Air.
            case 2: {
                description = "Ваша стихия: Воздух\n\n"
                        +"Ваш камень: Аквамарин\n\n"
                        +"Тайное желание Близнецов: быть впереди всех\n"
                        +"Яркие и любознательные. Прекрасные собеседники, Близнецы ищут новых впечатлений и живут необычной жизнью.";
                break;
            }
            // Index 3: Cancer, Water.
            case 3: {
                description = "Ваша стихия: Вода\n\n"
                        +"Ваш камень: Лунный камень\n\n"
                        +"Тайное желание Рака: чувствовать себя в безопасности (душевно, духовно, в любви и в деньгах)\n"
                        +"Сострадательный и противоречивый. Истинный романтик, Рак переменчив: в один миг он кажется чудаком, в другой — ранимым.";
                break;
            }
            // Index 4: Leo, Fire.
            case 4: {
                description = "Ваша стихия: Огонь\n\n"
                        +"Ваш камень: Перидот\n\n"
                        +"Тайное желание Льва: быть звездой\n"
                        +"Сияющий лидер. Львы — оптимисты зодиака, люди и возможности сами тянутся к ним; они скорее ведут, чем следуют.";
                break;
            }
            // Index 5: Virgo, Earth.
            case 5: {
                description = "Ваша стихия: Земля\n\n"
                        +"Ваш камень: Сапфир\n\n"
                        +"Тайное желание Девы: любить и быть любимой\n"
                        +"Заботливая и уверенная. Этот земной знак сохраняет веру, даже когда всё идёт плохо. Часто творческая, Дева щедра и готова поддержать близких.";
                break;
            }
            // Index 6: Libra, Air.
            case 6: {
                description = "Ваша стихия: Воздух\n\n"
                        +"Ваш камень: Опал\n\n"
                        +"Тайное желание Весов: жить легко и просто.\n"
                        +"Обаятельные и гармоничные. Этот беззаботный знак ищет мира и часто добивается успеха в делах.";
                break;
            }
            // Index 7: Scorpio, Water.
            case 7: {
                description = "Ваша стихия: Вода\n\n"
                        +"Ваш камень: Топаз\n\n"
                        +"Тайное желание Скорпиона: победить\n"
                        +"Стойкий и сильный. Скорпион страстен в любви и во власти. Скорпионы бывают трёх типов, но всех их называют старыми душами, тонко чувствующими мир.";
                break;
            }
            // Index 8: Sagittarius, Fire.
            case 8: {
                description = "Ваша стихия: Огонь\n\n"
                        +"Ваш камень: Бирюза\n\n"
                        +"Тайное желание Стрельца: изменить мир к лучшему\n"
                        +"Оптимистичный и честный. Всегда метя высоко, Стрелец ищет приключений и свободы и при этом остаётся одним из самых щедрых сердцем знаков зодиака.";
                break;
            }
            // Index 9: Capricorn, Earth.
            case 9: {
                description = "Ваша стихия: Земля\n\n"
                        +"Ваш камень: Гранат\n\n"
                        +"Тайное желание Козерога: восхищение семьи, друзей и всего мира\n"
                        +"Стойкий и терпеливый. Честолюбивый или довольный своим уголком, Козерог добивается целей, оставаясь надёжным и отзывчивым.";
                break;
            }
            // Index 10: Aquarius, Air.
            case 10: {
                description = "Ваша стихия: Воздух\n\n"
                        +"Ваш камень: Аметист\n\n"
                        +"Тайное желание Водолея: быть единственным и неповторимым\n"
                        +"Законодатель мод и гуманист. Водолея порой считают чудаком, но он быстро соображает, общителен и верен.";
                break;
            }
            // Index 11: Pisces, Water, the highest index handled.
            case 11: {
                description = "Ваша стихия: Вода\n\n"
                        +"Ваш камень: Гелиотроп\n\n"
                        +"Тайное желание Рыб: жить мечтой и воплощать фантазии в жизнь.\n"
                        +"Чувствительные и загадочные. Рыб часто тянет в две стороны, отчего в жизни бывают смятение и бурные переживания. Но они очень талантливы и стойки.";
                break;
            }
        }

        // getDescription reaches this method only when the language contains "ru", but the method
        // can be called directly under any language setting and still returns Russian text.
        return description;
    }
}
