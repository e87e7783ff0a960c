/*
 * Shows today's Japanese horoscope text for one sign at a time. The starting sign comes from
 * JapaneseHoroscope, derived from the stored birthday, and two native ads load beside the text.
 * The sign on screen is held in signIndex. The arrow buttons, the calendar dialog, restored state
 * and a one-shot local broadcast from SelectJapaneseSignActivity each change it and then call
 * loadHoroscope, which reads the text from Firebase Realtime Database and sets the title and body
 * together. receiverLaunched records whether that broadcast is still awaited, so it is saved with
 * signIndex and lets a recreated activity register the receiver again. onStart and onStop report
 * the screen to Firebase App Indexing and user actions.
 */
package com.jalmevik.ui;

import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.soltaro.phoenix.advertising.FactoryAd;
import com.github.soltaro.phoenix.advertising.NativeHelper;
import com.github.soltaro.phoenix.advertising.OrderedAdManager;
import com.github.soltaro.phoenix.util.Decoder;
import com.google.firebase.appindexing.Action;
import com.google.firebase.appindexing.FirebaseAppIndex;
import com.google.firebase.appindexing.FirebaseUserActions;
import com.google.firebase.appindexing.Indexable;
import com.google.firebase.appindexing.builders.Indexables;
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
import com.jalmevik.horoscopeconfig.JapaneseHoroscope;
import com.jalmevik.horoscopeconfig.SignDescription;
import com.jalmevik.manager.EventsManager;
import com.jalmevik.manager.LocalStorage;
import com.jalmevik.ui.dagger.LocalizedActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class JapaneseHoroscopeActivity extends LocalizedActivity {

    @BindView(R.id.horoscopeSelect)
    protected TextView horoscopeTitle;
    @BindView(R.id.horoscopeSelectLeft)
    protected ImageView imageViewLeft;
    @BindView(R.id.horoscopeSelectRight)
    protected ImageView imageViewRight;
    @BindView(R.id.horoscopeContent)
    protected TextView horoscopeContent;
    @BindView(R.id.adContainer)
    protected FrameLayout adContainer;
    @BindView(R.id.adContainerInsideHoroscope)
    protected FrameLayout adContainerInsideHoroscope;
    private OrderedAdManager orderedAdManager;
    private FacebookAdManager facebookAdManager;
    /**
     * Sign names from R.array.japaneseSigns, looked up with signIndex; the arrow handlers keep the
     * index in 0..11, so the array needs at least twelve entries.
     */
    private String[] signNames;
    /**
     * Sign currently wanted on screen; replies from loadHoroscope are compared against it and
     * dropped when it has moved on.
     */
    private int signIndex;

    /**
     * Bundle key for signIndex in saved instance state.
     */
    private final static String PARAM_SIGN_ID = "PARAM_SIGN_ID";

    /**
     * Bundle key for receiverLaunched in saved instance state.
     */
    private final static String PARAM_RECEIVER_LAUNCHED = "PARAM_RECEIVER_LAUNCHED";

    /**
     * Receiver waiting for the selection broadcast, or null when none is registered; onDestroy
     * unregisters it if it is still set.
     */
    private BroadcastReceiver signReceiver = null;

    /**
     * True from registerSignReceiver until the broadcast arrives; saved so a recreated activity
     * knows it must listen again.
     */
    private boolean receiverLaunched = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fullscreen window flag is set before super.onCreate and setContentView.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_japanese_horoscope);
        ButterKnife.bind(this);
        setTitle(R.string.activity_japanese_title);
        setNavigationIconRes(R.drawable.back_button_white_xml_dark);
        signNames = getResources().getStringArray(R.array.japaneseSigns);
        // LocalStorage is given this context before the birthday is read from it.
        LocalStorage.setContext(this);
        String birthday = LocalStorage.getBirthday();

        // The stored birthday is parsed as dd.MM.yyyy; text that does not match goes to the catch,
        // which leaves the subtitle unset and shows sign index 0.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());

        try {
            Date date = dateFormat.parse(birthday);
            SimpleDateFormat subtitleFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
            setSubTitle(subtitleFormat.format(date));
            // Date.getMonth is 0-based and Date.getYear counts from 1900, so a birthday in 1990
            // passes 90; onDateSet subtracts 1900 to give getSignIndex the same form.
            signIndex = JapaneseHoroscope.getSignIndex(date.getMonth(), date.getYear());
        } catch (ParseException pe) {
            pe.printStackTrace();
            signIndex = 0;
        }

        // If state is being restored, onRestoreInstanceState calls loadHoroscope again afterwards;
        // a reply to this first call is then dropped whenever the restored index differs.
        loadHoroscope();

        // The manager created for "default" is cast to OrderedAdManager; its container is only
        // made visible once an ad has loaded, and the shown and failed callbacks do nothing.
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

        // The second manager wraps its ad into adContainerInsideHoroscope without touching that
        // container's visibility.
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver can still be registered if the selection screen never replied.
        if(signReceiver != null){
            LocalBroadcastManager.getInstance(JapaneseHoroscopeActivity.this).unregisterReceiver(signReceiver);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both values are written so onRestoreInstanceState can rebuild the same screen and
        // listening state.
        if(outState != null){
            outState.putInt(PARAM_SIGN_ID, signIndex);
            outState.putBoolean(PARAM_RECEIVER_LAUNCHED, receiverLaunched);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if(savedInstanceState != null){
            // The old instance's receiver was unregistered in onDestroy, so a selection still
            // pending must be listened for again here.
            if(savedInstanceState.getBoolean(PARAM_RECEIVER_LAUNCHED)){
                registerSignReceiver();
            }
            // The restored index replaces the one onCreate derived from the birthday, and loading
            // again refreshes title and text to match it.
            signIndex = savedInstanceState.getInt(PARAM_SIGN_ID);
            loadHoroscope();
        }
    }

    @OnClick(R.id.horoscopeSelect)
    protected void  openSignSelection(){
        // The receiver is registered before the selection screen starts, so its reply broadcast
        // cannot arrive first; the current index goes out under the same extra key the reply uses.
        registerSignReceiver();
        Intent intent = new Intent(JapaneseHoroscopeActivity.this, SelectJapaneseSignActivity.class);
        intent.putExtra("PARAM_JAPANESE_SELECT_SIGN", signIndex);
        startActivity(intent);
    }

    // Waits for the sign picked in SelectJapaneseSignActivity
    protected void registerSignReceiver() {
        // Unregistering any earlier receiver keeps at most one listener, so repeated taps replace
        // it rather than stacking up.
        if(signReceiver != null){
            LocalBroadcastManager.getInstance(JapaneseHoroscopeActivity.this).unregisterReceiver(signReceiver);
        }
        receiverLaunched = true;
        signReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // One-shot: the receiver removes itself on the first broadcast it gets, whatever
                // that broadcast carries.
                if (signReceiver != null) {
                    LocalBroadcastManager.getInstance(JapaneseHoroscopeActivity.this).unregisterReceiver(signReceiver);
                    signReceiver = null;
                }
                int param = intent.getIntExtra("PARAM_JAPANESE_SELECT_SIGN", -1);
                receiverLaunched = false;
                // -1 means no sign was sent. The index then stays as it was.
                if (param != -1) {
                    JapaneseHoroscopeActivity.this.signIndex = param;
                    JapaneseHoroscopeActivity.this.loadHoroscope();
                }
            }
        };
        // LocalBroadcastManager only delivers broadcasts sent inside this process with action
        // EVENT_JAPANESE_SELECT_SIGN.
        LocalBroadcastManager.getInstance(JapaneseHoroscopeActivity.this).registerReceiver(signReceiver,
                new IntentFilter("EVENT_JAPANESE_SELECT_SIGN"));
    }

    /**
     * Reads <locale key>/<sign key>/today and shows it. A reply that arrives after signIndex has
     * moved on to another sign is dropped, so the title and the text are of the same sign.
     */
    private void loadHoroscope() {
        // Captured at call time; the callbacks compare it with signIndex, which later clicks or
        // picks may have changed.
        final int requestedIndex = signIndex;
        // The path uses the index of this call: locale key, then the sign key, then today.
        FirebaseDatabase.getInstance().getReference().child(SignDescription.getLocaleKey())
                .child(JapaneseHoroscope.getSignKey(signIndex))
                .child("today").addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        if (requestedIndex != signIndex) return;
                        // getValue gives null when the node is missing, which falls to the error
                        // text below.
                        PutScopeDTO todayScope = dataSnapshot.getValue(PutScopeDTO.class);
                        String content;
                        if(todayScope != null){
                            // The stored value is passed through Decoder.decodeBase64OrEmpty; a
                            // result equal to "free" is replaced by the same error string used for
                            // a missing node.
                            content = Decoder.decodeBase64OrEmpty(todayScope.getCommonHoroskope());
                            content = content.equals("free") ? getString(R.string.error_present_scope) : content;
                        } else {
                            content = getString(R.string.error_present_scope);
                        }
                        horoscopeContent.setText(content);
                        // The title is only set when a reply arrives, so it never shows a sign
                        // whose text has not been loaded.
                        horoscopeTitle.setText(signNames[signIndex]);
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        // The same stale-reply check as onDataChange; a failed read for the
                        // current sign shows the error string.
                        if (requestedIndex != signIndex) return;
                        horoscopeContent.setText(getResources().getString(R.string.error_present_scope));
                        horoscopeTitle.setText(signNames[signIndex]);
                    }
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        // Both menu resources are inflated into the same menu, so their items appear together.
        menuInflater.inflate(R.menu.select_sign_menu, menu);
        menuInflater.inflate(R.menu.menu_set_start_screen, menu);
        return true;
    }

    @OnClick(R.id.nextHoroscopeButton)
    protected void onClickNextHoroscope() {
        // Sends the EVENT_CHINESE_ACTIVITY_SELECTED broadcast through EventsManager; this activity
        // itself neither finishes nor changes its state.
        EventsManager.sendBroadcastAction(JapaneseHoroscopeActivity.this, "EVENT_CHINESE_ACTIVITY_SELECTED");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.action_calendar:
                DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int month,
                                          int day) {
                        // DatePicker months are 0-based like Date.getMonth, and year - 1900
                        // matches Date.getYear, so a pick in 1985 passes 85.
                        JapaneseHoroscopeActivity.this.signIndex = JapaneseHoroscope.getSignIndex(month, year - 1900);
                        // The Calendar starts at now and only day, month and year are overwritten;
                        // it is used just to format the subtitle, and the stored birthday is left
                        // unchanged.
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.DAY_OF_MONTH, day);
                        calendar.set(Calendar.MONTH, month);
                        calendar.set(Calendar.YEAR, year);
                        Date date = new Date(calendar.getTimeInMillis());
                        SimpleDateFormat subtitleFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
                        JapaneseHoroscopeActivity.this.setSubTitle(subtitleFormat.format(date));
                        loadHoroscope();
                    }
                };

                LocalStorage.setContext(this);
                String birthday = LocalStorage.getBirthday();

                SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());

                // The dialog opens on the stored birthday; if it cannot be parsed no dialog
                // appears, yet the item still counts as handled.
                try {
                    Date date = dateFormat.parse(birthday);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    DatePickerDialog dialog = new DatePickerDialog(this, dateListener,
                            calendar.get(Calendar.YEAR),
                            calendar.get(Calendar.MONTH),
                            calendar.get(Calendar.DAY_OF_MONTH));

                    dialog.show();

                } catch (ParseException pe) {
                    pe.printStackTrace();
                }

                return true;
            case R.id.action_set_start:
                LocalStorage.setContext(this);
                // Stores the command under which this screen is picked, for use as the start
                // screen.
                LocalStorage.setStartCommand("EVENT_JAPANESE_ACTIVITY_SELECTED");
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @OnClick(R.id.horoscopeSelectLeft)
    protected void onLeftClick(){
        // Wraps around: left from index 0 goes to 11.
        if(signIndex > 0 ){
            signIndex--;
            loadHoroscope();
        } else {
            signIndex = 11;
            loadHoroscope();
        }
    }

    @OnClick(R.id.horoscopeSelectRight)
    protected void onRightClick(){
        // Wraps around: right from index 11 goes back to 0.
        if(signIndex < 11 ){
            signIndex++;
            loadHoroscope();
        } else {
            signIndex = 0;
            loadHoroscope();
        }
    }

    /**
     * Built again on each call with the same name and URL, so the action started in onStart and
     * the one ended in onStop carry the same values.
     */
    public Action createViewAction() {
        return new Action.Builder(Action.Builder.VIEW_ACTION).setObject(getString(R.string.grid_navigation_japanese),
                "https://app.example/japanese.html").build();
    }

    private Indexable createIndexable() {
        // The indexed text is the sign name at signIndex when onStart runs; later changes to the
        // sign are not indexed until the next onStart.
        return Indexables.noteDigitalDocumentBuilder().setName(getString(R.string.grid_navigation_japanese))
                .setText(getResources().getStringArray(R.array.japaneseSigns)[signIndex])
                .setImage("https://assets.example/ic_japanese.png")
                .setUrl("https://app.example/japanese.html").build();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Indexes the screen and starts the view action each time the activity becomes visible.
        FirebaseAppIndex.getInstance().update(createIndexable());
        FirebaseUserActions.getInstance().start(createViewAction());
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Ends the view action that onStart began.
        FirebaseUserActions.getInstance().end(createViewAction());
    }
}
