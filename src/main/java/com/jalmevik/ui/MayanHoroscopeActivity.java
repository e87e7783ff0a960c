/*
 * Shows the daily reading for one Mayan sign, read once from the Firebase Realtime Database path
 * locale key / sign key / "today", and lets the user move between signs. The starting sign comes
 * from the stored birthday and can be replaced by a sign named in the launch URI's last path
 * segment. After that, the arrows, the date picker and the separate picker screen change
 * signIndex, and each change calls loadHoroscope. The picker screen answers through a local
 * broadcast caught by a one-shot receiver, and whether that receiver is pending survives
 * recreation through the saved bundle. Two native ads fill their containers as they load, and app
 * indexing is updated on start and ended on stop.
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
import com.google.gson.Gson;
import com.horoscop.zodiac.signs.R;
import com.jalmevik.ads.AdHelper;
import com.jalmevik.ads.FacebookAdManager;
import com.jalmevik.ads.wrappers.AdInsideHoroscopeWrapper;
import com.jalmevik.ads.wrappers.AdViewWrapper;
import com.jalmevik.core.content.MayanContent;
import com.jalmevik.core.content.PutScopeDTO;
import com.jalmevik.horoscopeconfig.MayanHoroscope;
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

public class MayanHoroscopeActivity extends LocalizedActivity {
    @BindView(R.id.horoscopeSelect)
    protected TextView       horoscopeTitle;
    @BindView(R.id.horoscopeSelectLeft)
    protected ImageView      imageViewLeft;
    @BindView(R.id.horoscopeSelectRight)
    protected ImageView      imageViewRight;
    @BindView(R.id.horoscopeContent)
    protected TextView       horoscopeContent;
    @BindView(R.id.horoscopeTitle)
    protected TextView       horoscopeTitleDescription;
    @BindView(R.id.adContainer)
    protected FrameLayout    adContainer;
    @BindView(R.id.adContainerInsideHoroscope)
    protected FrameLayout    adContainerInsideHoroscope;
    /**
     * Receiver for the picker's reply; it is non-null only while a reply is awaited, and it
     * removes itself after the first broadcast.
     */
    private   BroadcastReceiver signReceiver         = null;
    /**
     * True from registering the receiver until a reply arrives; it is saved so that a recreated
     * screen registers again and still hears the picker.
     */
    private   boolean           receiverLaunched     = false;
    /**
     * Index into signNames and the argument to MayanHoroscope.getSignKey; the arrow handlers keep
     * it within 0..19.
     */
    private   int               signIndex;
    /**
     * Names from the mayanSigns array, looked up by signIndex when the title is set.
     */
    private   String[]          signNames;
    private FacebookAdManager facebookManager;
    private OrderedAdManager orderedAdManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The full-screen flag is set before super.onCreate and setContentView, so the window is
        // created with it.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mayan_horoscope);

        // Fills the @BindView fields and click handlers; every view access below relies on this
        // running after setContentView.
        ButterKnife.bind(this);
        setTitle(R.string.activity_mayan_title);
        setNavigationIconRes(R.drawable.back_button_white_xml_dark);
        signNames = getResources().getStringArray(R.array.mayanSigns);
        // LocalStorage needs a context before getBirthday is called.
        LocalStorage.setContext(this);
        String birthday = LocalStorage.getBirthday();
        // The birthday is stored as dd.MM.yyyy and shown in the subtitle as dd-MM-yyyy; for
        // example, 07.03.1990 becomes 07-03-1990.
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
        Date date        = null;
        try {
            date = sdf.parse(birthday);
            SimpleDateFormat sdfSub = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
            setSubTitle(sdfSub.format(date));
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Calendar.MONTH is zero-based, so 1 is added; March is 2 and is passed as 3.
            signIndex = MayanHoroscope.getSignIndex(calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.YEAR));
        } catch (ParseException e) {
            // An unparsable birthday falls back to the first sign and leaves the subtitle unset.
            e.printStackTrace();
            signIndex = 0;
        }
        //appindexing
        final Uri     uri          = getIntent().getData();
        // The first entry of ShareManager.mayanSignNames contained in the URI's last segment,
        // compared in lower case, supplies signIndex from its position. A segment that contains no
        // name keeps the birthday sign.
        if (uri != null) {
            String[] strings = uri.toString().split("/");
            String suffix    = strings[strings.length - 1];
            if (!suffix.equals(ShareManager.INDEX_PAGE)) {
                for (int i = 0; i < ShareManager.mayanSignNames.length; i++ ) {
                    if (suffix.toLowerCase(Locale.US).contains(ShareManager.mayanSignNames[i].toLowerCase(Locale.US))) {
                        signIndex = i;
                        break;
                    }
                }
            } else if (savedInstanceState == null) {
                // The index page link opens the sign picker on top of this screen, which still
                // loads the birthday sign below. A recreated screen keeps the picker it opened.
                openSignSelection();
            }
        }
        // This runs after every way of choosing the starting sign, so only the final signIndex is
        // requested here.
        loadHoroscope();

        // The container is made visible only when an ad arrives; a failure leaves its visibility
        // as the layout set it.
        orderedAdManager = (OrderedAdManager) AdHelper.createAdManager("default");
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
        facebookManager = (FacebookAdManager) AdHelper.createAdManager("facebook");
        // The second native ad is placed in the container inside the reading, and its visibility
        // is not changed here.
        facebookManager.loadNative(6, new NativeHelper() {

            @Override
            public void onAdLoaded(FactoryAd ad) {
                ad.wrap(new AdInsideHoroscopeWrapper(adContainerInsideHoroscope));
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
        // Removes a pending picker receiver so that a later broadcast does not reach this
        // destroyed screen.
        super.onDestroy();
        if (signReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(signReceiver);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // These keys must match the ones read in onRestoreInstanceState.
            outState.putInt("PARAM_SIGN_ID", signIndex);
            outState.putBoolean("PARAM_RECEIVER_LAUNCHED", receiverLaunched);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            // A picker opened before recreation is still waiting to answer, so a new receiver is
            // registered to hear it.
            if (savedInstanceState.getBoolean("PARAM_RECEIVER_LAUNCHED")) {
                registerSignReceiver();
            }
            signIndex = savedInstanceState.getInt("PARAM_SIGN_ID");
            // onCreate has already started a load for its own sign. That earlier reply is dropped
            // by the index check in loadHoroscope unless both indexes match.
            loadHoroscope();
        }
    }

    @OnClick(R.id.horoscopeSelect)
    protected void openSignSelection() {
        // The receiver is registered before the picker starts, so the reply cannot arrive before
        // anything is listening.
        registerSignReceiver();
        Intent intent = new Intent(this, MayanSelectSignActivity.class);
        intent.putExtra("PARAM_MAYAN_SELECT_SIGN", signIndex);
        startActivity(intent);
    }

    protected void registerSignReceiver() {
        // Any earlier receiver is removed first, so at most one is listening and repeated opens
        // apply a single reply.
        if (signReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(signReceiver);
        }
        receiverLaunched = true;
        signReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // One-shot: the first broadcast unregisters the receiver and clears the field.
                if (signReceiver != null) {
                    LocalBroadcastManager.getInstance(MayanHoroscopeActivity.this).unregisterReceiver(signReceiver);
                    signReceiver = null;
                }
                int signId = intent.getIntExtra("PARAM_MAYAN_SELECT_SIGN", -1);
                receiverLaunched = false;
                // -1 is what the close button sends and also the default when the extra is absent;
                // it leaves the sign unchanged.
                if (signId != -1) {
                    signIndex = signId;
                    loadHoroscope();
                }
            }
        };
        LocalBroadcastManager.getInstance(this).registerReceiver(signReceiver, new IntentFilter("EVENT_MAYAN_SELECT_SIGN"));
    }

    private void loadHoroscope() {
        // The captured index lets the async callbacks check whether the sign has changed since the
        // request. For example, two quick right clicks from 3 send requests for 4 and 5, and only
        // the reply for 5 updates the screen.
        final int requestedIndex = signIndex;

        // A single read with no lasting listener, from the node locale key / sign key / "today".
        FirebaseDatabase.getInstance().getReference().child(SignDescription.getLocaleKey())
                .child(MayanHoroscope.getSignKey(signIndex)).child("today")
                .addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {		
                // A reply for a sign the user has already moved away from is dropped.
                if (requestedIndex != signIndex) return;
				// A missing node gives null, which shows the error text.
				final PutScopeDTO  post = dataSnapshot.getValue(PutScopeDTO.class);
                // The title changes only after data or an error arrives, so it can lag briefly
                // behind signIndex. The heading shows only with the new sign's content.
                horoscopeTitle.setText(signNames[signIndex]);
                horoscopeTitleDescription.setVisibility(View.GONE);
				if (post == null) {
					horoscopeContent.setText(getResources().getString(R.string.error_present_scope));
					return;
				}
                // The common field holds Base64 of a MayanContent JSON; a decoded value of "free"
                // is handled like missing content.
                String json = Decoder.decodeBase64OrEmpty(post.getCommonHoroskope());
                if (json != null && !json.equals("free")) {
                    // Gson returns null for empty input, which leads to the error text.
                    MayanContent mayanContent = new Gson().fromJson(json, MayanContent.class);
                    if (mayanContent != null) {
                        horoscopeContent.setText(mayanContent.getContent());
                        horoscopeTitleDescription.setVisibility(View.VISIBLE);
                        horoscopeTitleDescription.setText(mayanContent.getDescription());
                    } else {
						horoscopeContent.setText(getResources().getString(R.string.error_present_scope));
					}
                } else {
					horoscopeContent.setText(getResources().getString(R.string.error_present_scope));
				}

            }
			 @Override
            public void onCancelled(DatabaseError error) {
                // Same check as in onDataChange, so an error for an abandoned sign leaves the
                // screen untouched.
                if (requestedIndex != signIndex) return;
                horoscopeContent.setText(getResources().getString(R.string.error_present_scope));
                horoscopeTitle.setText(signNames[signIndex]);
                horoscopeTitleDescription.setVisibility(View.GONE);

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater menuInflater = getMenuInflater();
        // Two menu resources are inflated into the same menu: sign selection and set start screen.
        menuInflater.inflate(R.menu.select_sign_menu, menu);
        menuInflater.inflate(R.menu.menu_set_start_screen, menu);
        return true;
    }

    @OnClick(R.id.nextHoroscopeButton)
    protected void onClickNextHoroscope() {
        // Only sends the event; this screen starts nothing itself.
        EventsManager.sendBroadcastAction(this,"EVENT_DRUIDS_ACTIVITY_SELECTED");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home: {
                finish();
                return true;
            }

            // The dialog opens on the stored birthday. A chosen date changes signIndex and the
            // subtitle but not the stored birthday.
            case R.id.action_calendar: {
                final DatePickerDialog.OnDateSetListener callback = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        // DatePicker months are zero-based, hence month + 1.
                        signIndex = MayanHoroscope.getSignIndex(day, month + 1, year);
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.DAY_OF_MONTH, day);
                        calendar.set(Calendar.MONTH, month);
                        calendar.set(Calendar.YEAR, year);
                        Date dat = new Date(calendar.getTimeInMillis());
                        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
                        setSubTitle(sdf.format(dat));
                        loadHoroscope();
                    }
                };
                LocalStorage.setContext(this);
                String             birthday     = LocalStorage.getBirthday();
                SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
                Date date        = null;
                try {
                    date = sdf.parse(birthday);
                    Calendar c = Calendar.getInstance();
                    c.setTime(date);
                    DatePickerDialog datePickerDialog = new DatePickerDialog(this, callback, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                    datePickerDialog.show();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return true;
            }
            case R.id.action_set_start: {
                LocalStorage.setContext(this);
                // Stores this screen's event name as the command used at start.
                LocalStorage.setStartCommand("EVENT_MAYAN_ACTIVITY_SELECTED");
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @OnClick(R.id.horoscopeSelectLeft)
    protected void onLeftClick() {
        // Steps back through the signs, wrapping from 0 to 19.
        if (signIndex > 0) {
            signIndex--;
            loadHoroscope();
        } else {
            signIndex = 19;
            loadHoroscope();
        }
    }

    @OnClick(R.id.horoscopeSelectRight)
    protected void onRightClick() {
        // Steps forward, wrapping from 19 to 0; at 19, a right click loads sign 0.
        if (signIndex < 19) {
            signIndex++;
            loadHoroscope();
        } else {
            signIndex = 0;
            loadHoroscope();
        }
    }

    /**
     * start and end each get a fresh action from this method with the same contents.
     */
    public Action createViewAction() {
        return new Action.Builder(Action.Builder.VIEW_ACTION)
                .setObject("Mahgibliny Astrology", "https://horoscope.example/mayan/.html")
                .build();
    }

    private Indexable createIndexable() {
        // The text is the name of the sign at onStart time, so later sign changes do not update
        // the entry until the next start.
        return Indexables.noteDigitalDocumentBuilder().setName("Mahgibliny Astrology")
                .setText(getResources().getStringArray(R.array.mayanSigns)[signIndex])
                .setImage("https://cdn.example/ic_maia.png")
                .setUrl("https://horoscope.example/mayan.html")
                .build();
    }

    @Override
    protected void onStart() {
        super.onStart();
        //appindexing
        FirebaseAppIndex.getInstance().update(createIndexable());
        // Started on each onStart and ended on each onStop, so every start has a matching end.
        FirebaseUserActions.getInstance().start(createViewAction());
    }

    @Override
    protected void onStop() {
        super.onStop();
        //appindexing
        FirebaseUserActions.getInstance().end(createViewAction());
    }
}
