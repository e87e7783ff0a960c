/*
 * Checks the TV path: the leanback launcher intent resolves to MainTVActivity, and its browse
 * fragment shows one row per sign. A card in Leo's row opens DetailsTVActivity for one section of
 * the daily horoscope written to Firebase at the start.
 */
package com.jalmevik.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;
import com.horoscop.zodiac.signs.R;
import com.jalmevik.AppRunner;
import com.jalmevik.HoroscopeApplication;
import com.jalmevik.core.content.HoroskopeDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import static com.jalmevik.AppRunner.b64;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = HoroscopeApplication.class)
public class TvTest {

    /** J35: the TV launcher shows a row per sign; a card opens that section of the sign's daily horoscope. */
    @Test
    public void cardOpensSectionOfDailyHoroscope() {
        AppRunner.newProcess(null, -1);
        // Only the love and work sections are filled, and the love card is the one tested.
        HoroskopeDTO daily = new HoroskopeDTO();
        daily.setLoveHoroskope(b64("Venus smiles on Leo"));
        daily.setWorkHoroskope(b64("Busy day"));
        // Leo is stored under the ZodiacSign display name "Lion".
        FirebaseDatabase.getInstance().getReference("en64/Lion/daily").setValue(daily);

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        // found lists this package's activities that match the leanback launcher intent; if it is
        // empty, get(0) throws IndexOutOfBoundsException.
        assertEquals(MainTVActivity.class.getName(), found.get(0).activityInfo.name);
        Activity main = Robolectric.buildActivity(MainTVActivity.class, launcher).setup().get();

        // The view tree is walked by position: the first child holds one view per row, and in each
        // row child 0 is the header and child 1 wraps the card strip.
        ViewGroup rows = (ViewGroup) ((ViewGroup) main.getFragmentManager()
                .findFragmentById(R.id.main_browse_fragment).getView()).getChildAt(0);
        String[] signs = main.getResources().getStringArray(R.array.horoscopeSigns);
        assertEquals(signs.length, rows.getChildCount());
        // Rows follow R.array.horoscopeSigns, so Leo is row 4.
        ViewGroup leo = (ViewGroup) rows.getChildAt(4);
        assertEquals("Leo", ((TextView) leo.getChildAt(0)).getText().toString());
        ViewGroup cards = (ViewGroup) ((ViewGroup) leo.getChildAt(1)).getChildAt(0);
        assertEquals(5, cards.getChildCount());

        // Card 2, the third, is expected to open the love section.
        cards.getChildAt(2).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailsTVActivity.class.getName(), opened.getComponent().getClassName());
        Activity details = Robolectric.buildActivity(DetailsTVActivity.class, opened).setup().get();
        // Runs tasks posted to the main looper so the details screen fills its views before they
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Love", ((TextView) details.findViewById(R.id.previewSignDetailsTitle)).getText().toString());
        assertEquals("Venus smiles on Leo", ((TextView) details.findViewById(R.id.previewSignDetailsDetails)).getText().toString());
    }
}
