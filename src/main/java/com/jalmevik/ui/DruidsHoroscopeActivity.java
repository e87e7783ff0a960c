/*
 * Shows today's druid horoscope text for one sign, chosen from the stored birthday, a deep link,
 * the arrows, a date picker or a separate sign-list screen. Every route only changes signId and
 * then calls loadHoroscope, which reads one value from Firebase Realtime Database and fills the
 * title and text if the reply is still for the current sign. Choosing from the list works through
 * a local broadcast receiver that is registered just before the list opens. signId and whether
 * that receiver is live are saved across recreation. Two native ads are loaded into their own
 * containers, and app-indexing data is published between onStart and onStop.
 */
package com.jalmevik.ui;

import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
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
import com.jalmevik.horoscopeconfig.DruidsHoroscope;
import com.jalmevik.horoscopeconfig.SignDescription;
import com.jalmevik.manager.EventsManager;
import com.jalmevik.manager.LocalStorage;
import com.jalmevik.manager.ShareManager;
import com.jalmevik.ui.dagger.LocalizedActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DruidsHoroscopeActivity extends LocalizedActivity {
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
    /**
     * Index of the shown sign, used both for signNames and for DruidsHoroscope.getSignKey. The
     * arrow handlers keep it within 0..21, and every other route sets it from an index, a list
     * position or getSignIndex.
     */
    private int signId;
    /**
     * Non-null only while the sign list may still answer; it unregisters itself after its first
     * broadcast.
     */
    private BroadcastReceiver signReceiver = null;
    /**
     * True from opening the list until a choice or a close arrives, and saved so that a recreated
     * screen can listen again.
     */
    private boolean receiverLaunched = false;
    private String[] signNames;
    private FacebookAdManager facebookAdManager;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // The fullscreen flag is set on the window before super.onCreate and setContentView build
        // the content.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams
                .FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_druids_horoscope);
        ButterKnife.bind(this);
        setTitle(R.string.activity_druids_title);
        setNavigationIconRes(R.drawable.back_button_white_xml_dark);
        signNames = getResources().getStringArray(R.array.druidsSigns);
        // LocalStorage is given this context before every read or write of it in this class.
        LocalStorage.setContext(this);
        String birthday = LocalStorage.getBirthday();
        SimpleDateFormat format;
        // The stored birthday is read as dd.MM.yyyy and shown as dd-MM-yyyy, so 05.03.1990 becomes
        // the subtitle 05-03-1990.
        format = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
        try {
            Date date = format.parse(birthday);
            format = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
            String sdate = format.format(date);
            setSubTitle(sdate);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Calendar.MONTH counts from 0, so for that example March gives 2, and getSignIndex
            // receives day 5 and month 3.
            signId = DruidsHoroscope.getSignIndex(calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.MONTH) + 1);
        } catch (ParseException e) {
            e.printStackTrace();
            // An unparsable birthday sets no subtitle and starts at sign 0.
            signId = 0;
        }
        // Deep link: the last path segment either opens sign selection or names a sign
        Uri data = getIntent().getData();
        if (data != null) {
            String pathLinkOnly = data.toString();
            // String.split drops trailing empty parts, so a path ending in x/oak/ still yields oak
            // as its last component.
            String[] pathSegments = pathLinkOnly.split("/");
            String lastComponent = pathSegments[pathSegments.length - 1];
            if (!lastComponent.equals(ShareManager.INDEX_PAGE)) {
                // This local array shadows the field signNames, and its index i becomes signId.
                String[] signNames = ShareManager.druidTreeNames;
                for (int i = 0; i < signNames.length; i++) {
                    String signName = signNames[i];
                    // Matching is by substring and ignores case. The first tree name found wins,
                    // and if none matches, the birthday sign stays.
                    if (lastComponent.toLowerCase(Locale.US).contains(signName.toLowerCase(Locale.US))) {
                        signId = i;
                        break;
                    }
                }
            } else if (savedInstanceState == null) {
                // The index page opens the picker at once, while loadHoroscope below still runs
                // for the current sign. A recreated screen keeps the picker it opened before.
                openSignSelection();
            }
        }
        // This runs after every source of signId in onCreate, so the first request is for the
        // deep-linked or birthday sign.
        loadHoroscope();
        orderedAdManager = (OrderedAdManager) AdHelper.createAdManager("default");
        // On load, adContainer is made visible before the ad is wrapped into it.
        orderedAdManager.loadNative(5, new NativeHelper() {
            @Override
            public void onAdLoaded(FactoryAd factoryAd) {
                adContainer.setVisibility(View.VISIBLE);
                factoryAd.wrap(new AdViewWrapper(adContainer));
            }

            @Override
            public void onAdShown(FactoryAd factoryAd) {

            }

            @Override
            public void onAdFailed(FactoryAd factoryAd) {

            }
        });
        facebookAdManager = (FacebookAdManager) AdHelper.createAdManager("facebook");
        // The second ad goes into adContainerInsideHoroscope without any change to its visibility.
        facebookAdManager.loadNative(6, new NativeHelper() {
            @Override
            public void onAdLoaded(FactoryAd factoryAd) {
                factoryAd.wrap(new AdInsideHoroscopeWrapper(adContainerInsideHoroscope));
            }

            @Override
            public void onAdShown(FactoryAd factoryAd) {

            }

            @Override
            public void onAdFailed(FactoryAd factoryAd) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is still registered here only if the list was opened and no answer came
        // back before this screen was destroyed.
        if (signReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(signReceiver);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both values are read back under the same keys in onRestoreInstanceState.
        if (outState != null) {
            outState.putInt("PARAM_SIGN_ID", signId);
            outState.putBoolean("PARAM_RECEIVER_LAUNCHED", receiverLaunched);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            // A recreated screen has no receiver object, so a list that was open before gets a new
            // one to answer to.
            if (savedInstanceState.getBoolean("PARAM_RECEIVER_LAUNCHED")) {
                registerSignReceiver();
            }
            // onCreate has already requested its own sign, and this second request replaces it.
            // The reply to the first request is dropped by the signId check in loadHoroscope
            // unless both are the same sign.
            signId = savedInstanceState.getInt("PARAM_SIGN_ID");
            loadHoroscope();
        }
    }

    @OnClick(R.id.horoscopeSelect)
    protected void openSignSelection() {
        // The receiver is registered before the list starts, so it is already listening when the
        // list answers. The current signId goes along as an extra.
        registerSignReceiver();
        Intent intent = new Intent(this, DruidsSelectSignActivity.class);
        intent.putExtra("PARAM_DRUIDS_SELECT_SIGN", signId);
        startActivity(intent);
    }

    protected void registerSignReceiver() {
        // Any earlier receiver is removed first, so opening the list twice leaves one listener and
        // gives one reload per choice.
        if (signReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(signReceiver);
        }
        receiverLaunched = true;
        signReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The receiver removes itself on the first broadcast, so each opening of the list
                // yields at most one answer.
                if (signReceiver != null) {
                    LocalBroadcastManager.getInstance(DruidsHoroscopeActivity.this)
                            .unregisterReceiver(signReceiver);
                    signReceiver = null;
                }
                // -1, whether the extra is missing or the list's close button sent it, keeps the
                // current sign. Any other value becomes signId and is loaded.
                int selectSign = intent.getIntExtra("PARAM_DRUIDS_SELECT_SIGN", -1);
                receiverLaunched = false;
                if (selectSign != -1) {
                    signId = selectSign;
                    loadHoroscope();
                }
            }
        };
        LocalBroadcastManager.getInstance(this).registerReceiver(signReceiver, new IntentFilter(
                "EVENT_DRUIDS_SELECT_SIGN"));
    }

    /**
     * Each call builds a new listener. A reply that arrives after signId has moved on to another
     * sign is dropped, so the title and the text are of the same sign.
     */
    private void loadHoroscope() {
        // signId may change before the reply comes, so its value now is copied for the reply
        // handlers to compare against.
        final int requestedId = signId;
        // Reads the path locale key, then sign key, then today, once. No listener stays attached
        // after the first reply.
        FirebaseDatabase.getInstance().getReference().child(SignDescription.getLocaleKey())
                .child(DruidsHoroscope.getSignKey(signId))
                .child("today").addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(DataSnapshot dataSnapshot) {
                                    // Example: tapping right twice from sign 3 requests 4 and then
                                    // 5. If the reply for 4 comes after signId is already 5, it is
                                    // ignored here.
                                    if (requestedId != signId) return;
                                    final PutScopeDTO dto = dataSnapshot.getValue(PutScopeDTO.class);
                                    if (dto != null) {
                                        // The horoscope field is passed through
                                        // Decoder.decodeBase64OrEmpty. A result equal to free is
                                        // shown as the error text, as is a missing value.
                                        String text = Decoder.decodeBase64OrEmpty(dto.getCommonHoroskope());
                                        if (text.equals("free")) {
                                            text = getString(R.string.error_present_scope);
                                        }
                                        horoscopeContent.setText(text);
                                    } else {
                                        horoscopeContent.setText(getString(R.string.error_present_scope));
                                    }
                                    // The title changes only when a reply arrives, so until then
                                    // it still names the previous sign.
                                    horoscopeTitle.setText(signNames[signId]);
                                }

                                @Override
                                public void onCancelled(DatabaseError error) {
                                    if (requestedId != signId) return;
                                    // A cancelled read shows the same error text and still sets
                                    // the title.
                                    horoscopeContent.setText(getResources().getString(R.string.error_present_scope));
                                    horoscopeTitle.setText(signNames[signId]);
                                }
                            }
                );
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // Both menu resources are inflated into the same menu.
        inflater.inflate(R.menu.select_sign_menu, menu);
        inflater.inflate(R.menu.menu_set_start_screen, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case R.id.action_calendar:
                DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        // DatePicker months count from 0, so a pick of 21 December arrives as
                        // month 11 and getSignIndex gets 21 and 12. The year plays no part in the
                        // sign.
                        signId = DruidsHoroscope.getSignIndex(day, month + 1);
                        Calendar calendar = Calendar.getInstance();
                        // The calendar keeps the current time of day and takes only the picked
                        // day, month and year, which are used for the subtitle.
                        calendar.set(Calendar.DAY_OF_MONTH, day);
                        calendar.set(Calendar.MONTH, month);
                        calendar.set(Calendar.YEAR, year);
                        Date date = new Date(calendar.getTimeInMillis());
                        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
                        String sdate = format.format(date);
                        setSubTitle(sdate);
                        loadHoroscope();
                    }
                };
                // The picker opens at the stored birthday. If that birthday does not parse, no
                // dialog is shown, but the item still counts as handled.
                LocalStorage.setContext(this);
                String birthday = LocalStorage.getBirthday();
                SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
                try {
                    Date date = format.parse(birthday);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    DatePickerDialog dlg = new DatePickerDialog(this,
                            listener,
                            calendar.get(Calendar.YEAR),
                            calendar.get(Calendar.MONTH),
                            calendar.get(Calendar.DAY_OF_MONTH));
                    dlg.show();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                result = true;
                break;
            case android.R.id.home:
                finish();
                result = true;
                break;
            case R.id.action_set_start:
                LocalStorage.setContext(this);
                // This only saves the start command. The screen stays open and the item reports as
                // handled.
                LocalStorage.setStartCommand("EVENT_DRUIDS_ACTIVITY_SELECTED");
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @OnClick(R.id.nextHoroscopeButton)
    protected void onClickNextHoroscope() {
        // Sends a broadcast action through EventsManager and leaves this screen open.
        EventsManager.sendBroadcastAction(this, "EVENT_JAPANESE_ACTIVITY_SELECTED");
    }

    // 22 druid signs (0..21), wrapping around at both ends
    @OnClick(R.id.horoscopeSelectLeft)
    protected void onLeftClick() {
        if (signId > 0) {
            signId--;
            loadHoroscope();
        } else {
            signId = 21;
            loadHoroscope();
        }
    }

    @OnClick(R.id.horoscopeSelectRight)
    protected void onRightClick() {
        if (signId < 21) {
            signId++;
            loadHoroscope();
        } else {
            signId = 0;
            loadHoroscope();
        }
    }

    /**
     * Uses the same name and address as buildIndexable, so the started and ended actions refer to
     * the indexed page.
     */
    public Action buildViewAction() {
        return new Action.Builder(Action.Builder.VIEW_ACTION).setObject(getString(R.string.grid_navigation_druids), "https://stars-app.example/druids.html").build();
    }

    private Indexable buildIndexable() {
        // The indexed text is the name of the sign shown at the moment of the call.
        return Indexables.noteDigitalDocumentBuilder()
                .setName(getString(R.string.grid_navigation_druids))
                .setText(getResources().getStringArray(R.array.druidsSigns)[signId])
                .setImage("https://s3.amazonaws.com/stars-app-assets/ic_druid.png")
                .setUrl("https://stars-app.example/druids.html")
                .build();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The indexable and the action are built fresh on each call, and onStop ends an action
        // built the same way.
        FirebaseAppIndex.getInstance().update(buildIndexable());
        FirebaseUserActions.getInstance().start(buildViewAction());
    }

    @Override
    protected void onStop() {
        super.onStop();
        FirebaseUserActions.getInstance().end(buildViewAction());
    }
}
