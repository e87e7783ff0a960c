/*
 * Shows the Ki number, its name and today's text for a date chosen on a DatePicker. The picker
 * starts on the stored birthday, or on today if that cannot be parsed, and is limited by minimum
 * and maximum dates set in onCreate. Every date change, and the first display, goes through
 * calculateKiology. That method gets the number from KiologyCalculator, sets the two labels at
 * once, and fills the description when the Firebase Realtime Database read completes. Two native
 * ads load as in the other horoscope screens.
 */
package com.jalmevik.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.soltaro.phoenix.advertising.FactoryAd;
import com.github.soltaro.phoenix.advertising.NativeHelper;
import com.github.soltaro.phoenix.advertising.OrderedAdManager;
import com.github.soltaro.phoenix.util.Decoder;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.horoscop.zodiac.signs.R;
import com.jalmevik.ads.AdHelper;
import com.jalmevik.ads.FacebookAdManager;
import com.jalmevik.ads.wrappers.AdInsideHoroscopeWrapper;
import com.jalmevik.ads.wrappers.AdViewWrapper;
import com.jalmevik.core.content.PutScopeDTO;
import com.jalmevik.horoscopeconfig.KiologyCalculator;
import com.jalmevik.horoscopeconfig.SignDescription;
import com.jalmevik.manager.LocalStorage;
import com.jalmevik.ui.dagger.LocalizedActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class KiologyActivity extends LocalizedActivity {

    /**
     * Container shown only after the first ad manager loads an ad.
     */
    @BindView(R.id.adContainer)
    protected FrameLayout adContainer;
    @BindView(R.id.adContainerInsideHoroscope)
    protected FrameLayout adContainerInsideHoroscope;
    /**
     * Date input whose changes drive calculateKiology.
     */
    @BindView(R.id.kiology_date)
    protected DatePicker datePicker;
    @BindView(R.id.kiology_ki_number)
    protected TextView kiologyNumber;
    @BindView(R.id.kiology_ki_sign)
    protected TextView kiologySign;
    /**
     * Filled asynchronously from the database.
     */
    @BindView(R.id.kiologyDescription)
    protected TextView kiologyDescription;
    private OrderedAdManager orderedAdManager;
    private FacebookAdManager facebookAdManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kiology);
        ButterKnife.bind(this);
        setNavigationIconRes(R.drawable.back_button_white_xml);
        setTitle(R.string.grid_navigation_kiology);
        // Calendar months are 0-based, so MONTH 1 is the second month; the bounds keep the current
        // time of day because only these fields are set.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, 2020);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.MONTH, 1);
        datePicker.setMaxDate(calendar.getTimeInMillis());
        // The same calendar is reused with only the year changed, so the minimum shares the
        // maximum's day and month.
        calendar.set(Calendar.YEAR, 1930);
        datePicker.setMinDate(calendar.getTimeInMillis());
        // Falls back to now when the birthday does not parse, so the picker and the first
        // calculation always get a date.
        Calendar presentCalendar = Calendar.getInstance();

        LocalStorage.setContext(this);
        String birthday = LocalStorage.getBirthday();

        SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());

        try {
            // The birthday is parsed as dd.MM.yyyy; on failure the subtitle stays unset.
            Date date = dateFormat.parse(birthday);
            SimpleDateFormat subtitleFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
            setSubTitle(subtitleFormat.format(date));
            presentCalendar.setTime(date);
        } catch (ParseException pe) {
            pe.printStackTrace();
        }

        // The listener is passed to init, so each later user change recalculates; the initial
        // values do not trigger it.
        datePicker.init(presentCalendar.get(Calendar.YEAR), presentCalendar.get(Calendar.MONTH),
                presentCalendar.get(Calendar.DAY_OF_MONTH),  new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                calculateKiology(year, monthOfYear, dayOfMonth);
            }
        });
        // Explicit first calculation, since init did not call the listener.
        calculateKiology(presentCalendar.get(Calendar.YEAR), presentCalendar.get(Calendar.MONTH),
                presentCalendar.get(Calendar.DAY_OF_MONTH));

        // Same ad setup as the Japanese screen: the "default" manager shows adContainer once
        // loaded, and the second fills the inside container.
        orderedAdManager = (OrderedAdManager) AdHelper.createAdManager("default");
        orderedAdManager.loadNative(5, new NativeHelper() {
            @Override
            public void onAdLoaded(FactoryAd ads) {
                adContainer.setVisibility(View.VISIBLE);
                ads.wrap(new AdViewWrapper(adContainer));
            }

            @Override
            public void onAdShown(FactoryAd ads) {

            }

            @Override
            public void onAdFailed(FactoryAd ads) {

            }
        });

        facebookAdManager = (FacebookAdManager) AdHelper.createAdManager("facebook");
        facebookAdManager.loadNative(6, new NativeHelper() {
            @Override
            public void onAdLoaded(FactoryAd ads) {
                ads.wrap(new AdInsideHoroscopeWrapper(adContainerInsideHoroscope));
            }

            @Override
            public void onAdShown(FactoryAd ads) {

            }

            @Override
            public void onAdFailed(FactoryAd ads) {

            }
        });
    }

    /**
     * Passes the picker's fields to KiologyCalculator as a Date (year counted from 1900, 0-based month)
     * and shows the Ki number, its name and the text read from <locale key>/ki_<number>/today.
     */
    private void calculateKiology(int year, int month, int day) {

        // The deprecated Date constructor takes year - 1900 and a 0-based month, which match the
        // DatePicker's month; a picker year of 1985 becomes 85.
        Date dateThen = new Date(year - 1900, month, day);
        int ki = KiologyCalculator.calculate(dateThen);
        kiologyNumber.setText(String.valueOf(ki));
        // The array is read at ki - 1, so a result of 1 picks the first name; the result is
        // treated as 1-based.
        kiologySign.setText(getResources().getStringArray(R.array.kiSigns)[ki - 1]);
        // The path is the locale key, then "ki_" followed by the number, then today; replies are
        // not checked against a later date change, so the last reply to arrive wins.
        FirebaseDatabase.getInstance().getReference().child(SignDescription.getLocaleKey())
                .child("ki_" + ki)
                .child("today").addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        PutScopeDTO todayScope = dataSnapshot.getValue(PutScopeDTO.class);
                        String content;
                        if(todayScope != null){
                            content = Decoder.decodeBase64OrEmpty(todayScope.getCommonHoroskope());
                            // A missing node or a decoded value equal to "free" both show the
                            // error string.
                            content = content.equals("free") ? getString(R.string.error_present_scope) : content;
                        } else {
                            content = getString(R.string.error_present_scope);
                        }
                        kiologyDescription.setText(content);
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        // A failed read shows the error string, while the number and name set
                        // above stay.
                        kiologyDescription.setText(getResources().getString(R.string.error_present_scope));
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
