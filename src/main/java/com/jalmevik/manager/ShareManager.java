/*
 * Holds static lookup tables for sharing, plus one method that opens the system share chooser. The
 * sign-name arrays are ordered by index: zodiacSignNames runs from Aries at 0 to Pisces at 11, the
 * order DateManager.getSignIndexByDate returns. chineseSignNames, druidTreeNames and
 * mayanSignNames have 12, 22 and 20 entries.
 */
package com.jalmevik.manager;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.horoscop.zodiac.signs.R;

public class ShareManager {

    /**
     * Twelve entries, the same count as zodiacSignNames, so an index valid for one is valid for
     * the other; shareLinksAlt also has twelve.
     */
    public static String[] shareLinks = {
            "https://links.example/anNd",
            "https://links.example/88Lt",
            "https://links.example/fCUl",
            "https://links.example/Kc43",
            "https://links.example/q0Ot",
            "https://links.example/rn0o",
            "https://links.example/lSXk",
            "https://links.example/zS2k",
            "https://links.example/MaAT",
            "https://links.example/W4FG",
            "https://links.example/DgNO",
            "https://links.example/05gw",
    };

    public static String[] shareLinksAlt = {
            "https://links.example/mehW",
            "https://links.example/c0HZ",
            "https://links.example/LHhW",
            "https://links.example/Blwr",
            "https://links.example/MV7y",
            "https://links.example/cDQY",
            "https://links.example/VVxs",
            "https://links.example/NjaG",
            "https://links.example/ifwA",
            "https://links.example/UWbE",
            "https://links.example/ysyN",
            "https://links.example/y4Zd"
    };

    public static String INDEX_PAGE = "index.html";

    /**
     * Index 0 is Aries; ProfileManager.getValidSignId keeps ids within the same range, 0 to 11.
     */
    public static String[] zodiacSignNames = {
            "Aries",
            "Taurus",
            "Gemini",
            "Cancer",
            "Leo",
            "Virgo",
            "Libra",
            "Scorpio",
            "Sagittarius",
            "Capricorn",
            "Aquarius",
            "Pisces"
    };

    public static String[] chineseSignNames = {
            "Rat",
            "Ox",
            "Tiger",
            "Hare",
            "Dragon",
            "Snake",
            "Horse",
            "Goat",
            "Monkey",
            "Rooster",
            "Dog",
            "Pig"
    };

    /**
     * Twenty-two entries, so valid indexes run from 0 to 21.
     */
    public static String[] druidTreeNames = {
            "apple",
            "fir",
            "elm",
            "cypress",
            "poplar",
            "cedar",
            "pine",
            "willow",
            "lime",
            "nutwood",
            "rowan",
            "maple",
            "nut",
            "jasmine",
            "chestnut",
            "ash",
            "hornbeam",
            "fig",
            "oak",
            "birch",
            "olive",
            "beech"
    };

    /**
     * Twenty entries, so valid indexes run from 0 to 19.
     */
    public static String[] mayanSignNames = {
            "crocodile",
            "wind",
            "night",
            "lizard",
            "snake_1",
            "death",
            "deer",
            "rabbit",
            "water",
            "dog_1",
            "monk",
            "road",
            "maize",
            "jaguar",
            "eagle",
            "griffin",
            "aroma",
            "flint",
            "storm",
            "ancient"
    };

    /**
     * Shares plain text made of the share_title string, a newline and the store listing address
     * built from this app's package name. createChooser shows a picker titled with nav_share every
     * time instead of using a remembered default app.
     */
    public static void shareApp(AppCompatActivity activity){
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_title) + "\nhttps://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(sendIntent, activity.getString(R.string.nav_share)));
    }
}
