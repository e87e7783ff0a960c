/*
 * Checks the date and storage rules behind the horoscopes under Robolectric. It covers the zodiac,
 * Chinese, druid, Mayan, Japanese and Nine Star Ki sign look-ups, the month keys, the stored order
 * of the horoscope sections and the choice of description language. Each test feeds fixed dates or
 * settings to static helpers and compares the index, key or text they return. Only the storage and
 * language tests depend on the application context wired in before each test.
 */
package com.jalmevik;

import com.github.soltaro.phoenix.Phoenix;
import com.jalmevik.core.remote.ChineseSign;
import com.jalmevik.core.remote.MonthTable;
import com.jalmevik.horoscopeconfig.DruidsHoroscope;
import com.jalmevik.horoscopeconfig.JapaneseHoroscope;
import com.jalmevik.horoscopeconfig.KiologyCalculator;
import com.jalmevik.horoscopeconfig.MayanHoroscope;
import com.jalmevik.horoscopeconfig.SignDescription;
import com.jalmevik.manager.DateManager;
import com.jalmevik.manager.LocalStorage;
import com.jalmevik.manager.LocaleManager;
import com.jalmevik.ui.FriendsHoroscopeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The calendar and storage rules the horoscope jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class HoroscopeRulesTest {

    @Before
    public void setUp() {
        // Both the library singleton and LocalStorage get the Robolectric application before each
        // test, because the config and language tests read and write app storage through them.
        Phoenix.getInstance().attachContext(RuntimeEnvironment.getApplication());
        LocalStorage.setContext(RuntimeEnvironment.getApplication());
    }

    @Test
    public void zodiacAndChineseSigns() {
        // Each date is parsed with the pattern passed beside it. Index 4 is Leo, as languageChoice
        // shows, so 0, 9 and 11 are the signs for late March, early January and early March in
        // that same order.
        assertEquals(0, DateManager.getSignIndexByDate("1990-03-25", "yyyy-MM-dd"));
        assertEquals(9, DateManager.getSignIndexByDate("1990-01-10", "yyyy-MM-dd"));
        assertEquals(11, DateManager.getSignIndexByDate("1990-03-01", "yyyy-MM-dd"));
        // 1990 is the horse year; a January birth still belongs to the snake year.
        assertEquals(ChineseSign.HORSE, ChineseSign.forYear(5, 90));
        // forYear takes a 0-based month and the year minus 1900. So (5, 90) is June 1990, (0, 90)
        // is January 1990, and (0, 0) is January 1900, which is expected to give the pig.
        assertEquals(ChineseSign.SNAKE, ChineseSign.forYear(0, 90));
        assertEquals(ChineseSign.PIG, ChineseSign.forYear(0, 0));
    }

    /** The last day of a sign keeps it at any time of day, and after February of a leap year. */
    @Test
    public void lastDayOfSignKeepsItsSign() throws InterruptedException {
        // 1992 is a leap year, so 20 March is one day later in the year than in 1990. Both
        // look-ups must still give index 11.
        assertEquals(11, DateManager.getSignIndexByDate("1992-03-20", "yyyy-MM-dd"));
        // calculateSignIndex takes dates written month/day/year.
        assertEquals(11, FriendsHoroscopeActivity.calculateSignIndex("03/20/1992"));
        // A later look-up, at a later time of day than the sign bounds were made.
        Thread.sleep(5);
        assertEquals(1, FriendsHoroscopeActivity.calculateSignIndex("05/20/1990"));
    }

    @Test
    public void druidTrees() {
        // Each case is {day, month, expected index}. The four single days 21.3, 24.6, 23.9 and
        // 22.12 get 18 to 21. 1.1 and 31.12 share 0, so one range runs across the year's end. 5.5
        // and 5.11 share 13, so one index covers two windows of the year.
        int[][] cases = {{21, 3, 18}, {24, 6, 19}, {23, 9, 20}, {22, 12, 21}, {1, 1, 0}, {31, 12, 0},
                {5, 5, 13}, {5, 11, 13}, {29, 2, 6}, {10, 8, 4}, {25, 1, 3}, {1, 11, 12}};
        for (int[] c : cases) {
            // The message names the failing date as day.month, followed by JUnit's expected and
            // actual values.
            assertEquals(c[0] + "." + c[1], c[2], DruidsHoroscope.getSignIndex(c[0], c[1]));
        }
        assertEquals("oak_druids", DruidsHoroscope.getSignKey(18));
    }

    @Test
    public void mayanJapaneseAndKi() {
        // 21.12.2012 = 13.0.0.0.0 4 Ajaw; 1.1.2000 = 11 Ik'; 1.1.1970 = 13 Chikchan (GMT 584283)
        assertEquals(19, MayanHoroscope.getSignIndex(21, 12, 2012));
        // The expected index follows the day name alone, in the usual order of the twenty names:
        // Ik' is 1, Chikchan 4 and Ajaw 19. The coefficients 4, 11 and 13 play no part.
        assertEquals(1, MayanHoroscope.getSignIndex(1, 1, 2000));
        assertEquals(4, MayanHoroscope.getSignIndex(1, 1, 1970));
        assertEquals("ancient_mayan", MayanHoroscope.getSignKey(19));
        // 1984 rat, January 1984 still the boar of 1983, 2000 dragon
        assertEquals(0, JapaneseHoroscope.getSignIndex(3, 84));
        // As with ChineseSign, the year is given minus 1900: 84 is 1984 and 100 is 2000. Month 0
        // of 1984 still counts as 1983's sign, index 11.
        assertEquals(11, JapaneseHoroscope.getSignIndex(0, 84));
        assertEquals(4, JapaneseHoroscope.getSignIndex(6, 100));
        assertEquals("tatsu_japanese", JapaneseHoroscope.getSignKey(4));
        // Nine Star Ki: 2000 is 9, 1999 is 1, 2024 is 3, 2023 is 4 (the year turns on February 4)
        assertEquals(9, KiologyCalculator.calculate(new GregorianCalendar(2000, Calendar.MAY, 10).getTime()));
        // January 20 is before the year turns, so this date in 2000 still gets 1999's number.
        assertEquals(1, KiologyCalculator.calculate(new GregorianCalendar(2000, Calendar.JANUARY, 20).getTime()));
        assertEquals(3, KiologyCalculator.calculate(new GregorianCalendar(2024, Calendar.FEBRUARY, 4).getTime()));
        assertEquals(4, KiologyCalculator.calculate(new GregorianCalendar(2024, Calendar.FEBRUARY, 3).getTime()));
    }

    @Test
    public void monthKeysAndSectionOrder() {
        // fromMonth takes the 0-based Calendar month constant.
        assertEquals("march", MonthTable.fromMonth(Calendar.MARCH).getKey());
        assertEquals("december", MonthTable.fromMonth(Calendar.DECEMBER).getKey());

        Map<String, Integer> config = LocalStorage.loadHoroscopeConfig();
        // A fresh store yields the default order, with common first (0) and work last (4).
        assertEquals(Integer.valueOf(0), config.get("common"));
        assertEquals(Integer.valueOf(4), config.get("work"));
        Map<String, Integer> reordered = new HashMap<>(config);
        reordered.put("common", 4);
        reordered.put("work", 0);
        // Swapping two positions must save successfully and load back as an equal map, so a stored
        // order round-trips unchanged.
        assertTrue(LocalStorage.saveHoroscopeConfig(reordered));
        assertEquals(reordered, LocalStorage.loadHoroscopeConfig());
    }

    @Test
    public void languageChoice() {
        // With no language chosen, getLanguage falls back to the JVM default locale. Spanish
        // (Mexico) maps to "es" by its language, while German gives null.
        LocaleManager.setLanguage(null);
        Locale.setDefault(new Locale("es", "MX"));
        assertEquals("es", LocaleManager.getLanguage());
        Locale.setDefault(Locale.GERMANY);
        assertNull(LocaleManager.getLanguage());
        LocaleManager.setLanguage("ru");
        // With Russian chosen, the description key is ru64 and index 4's text is in Russian.
        // Switching to en gives the English text for the same index.
        assertEquals("ru64", SignDescription.getLocaleKey());
        assertTrue(SignDescription.getDescription(4).contains("Льва"));
        LocaleManager.setLanguage("en");
        assertTrue(SignDescription.getDescription(4).contains("Leo"));
        // Locale.setDefault is JVM-wide, so both the chosen language and the default locale are
        // put back for the tests that follow.
        LocaleManager.setLanguage(null);
        Locale.setDefault(Locale.US);
    }
}
