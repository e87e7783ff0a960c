/*
 * Shows a Chinese horoscope screen opened from a push. onCreate derives the starting sign from the
 * stored birthday, then either shows text carried in the intent or fetches today's text from
 * Firebase. The field selectedSign is the shared state: the arrows, the date dialog and the sign
 * picker all change it and then call loadHoroscope. loadHoroscope reads it when building the
 * database path and again when the reply arrives. Sign picking runs through a local broadcast
 * receiver, registered before ChineseSelectSignActivity starts and removed on its first message or
 * in onDestroy.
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
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.github.soltaro.phoenix.util.Decoder;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.horoscop.zodiac.signs.R;
import com.jalmevik.core.content.PutScopeDTO;
import com.jalmevik.core.remote.ChineseSign;
import com.jalmevik.horoscopeconfig.SignDescription;
import com.jalmevik.manager.LocalStorage;
import com.jalmevik.ui.dagger.LocalizedActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ChineseHoroscopeReceivedActivity extends LocalizedActivity {

    @BindView(R.id.horoscopeSelect)
    protected TextView horoscopeTitle;

    @BindView(R.id.horoscopeSelectLeft)
    protected ImageView imageViewLeft;

    @BindView(R.id.horoscopeSelectRight)
    protected ImageView imageViewRight;

    @BindView(R.id.horoscopeContent)
    protected TextView horoscopeContent;

    @BindView(R.id.pushesChineseToggle)
    protected ToggleButton pushesChineseToggle;

    /**
     * Filled from the chineseSigns array and indexed by selectedSign, so every index set here must
     * exist in that array; the arrows use 0 to 11.
     */
    private String[] signNames;

    /**
     * Index into signNames and ChineseSign.fromIndex; the arrow handlers keep it within 0..11.
     */
    private int  selectedSign;

    /**
     * Non-null only while a picker started by openSignSelection has not yet answered.
     */
    private BroadcastReceiver signReceiver = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Full screen mode
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chinese_received);
        ButterKnife.bind(this);
        // Sends a global broadcast with this action string; nothing here waits for an answer.
        sendBroadcast(new Intent("com.dupovalo.fatum.Service.CancelChineseReceiver"));
        Answers.getInstance().logCustom(new CustomEvent("push").putCustomAttribute("chinese", "opened"));
        setTitle(R.string.activity_chinese_title);
        setNavigationIconRes(R.drawable.purple_close_icon);
        signNames = getResources().getStringArray(R.array.chineseSigns);
        // LocalStorage gets this context before any read below.
        LocalStorage.setContext(this);
        String savedDate = LocalStorage.getBirthday();
        // The toggle starts from the stored setting, and each later change is written straight
        // back. The listener is attached after setChecked, so the initial value is not written
        // again.
        pushesChineseToggle.setChecked(LocalStorage.getChineseNotifications());
        pushesChineseToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LocalStorage.setChineseNotifications(isChecked);
            }
        });
        // The birthday is stored as day.month.year. For example, "15.02.1990" becomes subtitle
        // "15-02-1990" and calls forYear(1, 90), because Date.getMonth is zero-based and
        // Date.getYear counts from 1900.
        SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
        try {
            Date date = format.parse(savedDate);
            SimpleDateFormat toDate = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
            setSubTitle(toDate.format(date));
            selectedSign = ChineseSign.forYear(date.getMonth(), date.getYear()).getIndex();
        } catch (ParseException e) {
            e.printStackTrace();
            selectedSign = 0;
        }
        // Without RECEIVED_DATA the text is fetched. With it, the payload is parsed as JSON and
        // its commonHoroskope is shown as is, without the Base64 decoding that loadHoroscope
        // applies.
        if (getIntent().getStringExtra("RECEIVED_DATA") == null) {
            loadHoroscope();
        } else {
            Gson gson = new Gson();
            PutScopeDTO dto = gson.fromJson(getIntent().getStringExtra("RECEIVED_DATA"), PutScopeDTO.class);
            if (dto != null) {
                horoscopeContent.setText(dto.getCommonHoroskope());
            } else {
                horoscopeContent.setText(getResources().getString(R.string.error_present_scope));
            }
            // Only this push path sets the title here; loadHoroscope sets it when its own reply
            // arrives.
            horoscopeTitle.setText(signNames[selectedSign]);
        }
    }

    @OnClick(R.id.floatingContinue)
    protected void onContinueClick() {
        startActivity(new Intent(this, SelectActionActivity.class));
        finish();
    }

    /**
     * Unregisters any receiver left from an earlier tap, registers a new one, then starts the
     * picker with the current index. The receiver removes itself on its first message. It applies
     * the sign only when PARAM_CHINESE_SELECT_SIGN is present and not -1, so a message without a
     * choice keeps the current sign.
     */
    @OnClick(R.id.horoscopeSelect)
    protected void openSignSelection() {
        if (signReceiver != null) {
            LocalBroadcastManager
                    .getInstance(this)
                    .unregisterReceiver(signReceiver);
        }
        signReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // After the first message signReceiver is null, so this check keeps a later call
                // from unregistering again.
                if (signReceiver != null) {
                    LocalBroadcastManager.getInstance(ChineseHoroscopeReceivedActivity.this)
                            .unregisterReceiver(signReceiver);
                    signReceiver = null;
                }
                int paramValue = intent.getIntExtra("PARAM_CHINESE_SELECT_SIGN", -1);
                if (paramValue != -1) {
                    selectedSign = paramValue;
                    loadHoroscope();
                }
            }
        };
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(signReceiver, new IntentFilter("EVENT_CHINESE_SELECT_SIGN"));
        // Actions when clicked on chinese sign
        Intent chineseIntent = new Intent(this, ChineseSelectSignActivity.class);
        chineseIntent.putExtra("PARAM_CHINESE_SELECT_SIGN", selectedSign);
        startActivity(chineseIntent);
    }

    /**
     * Captures the index being asked for and reads the locale key / sign resource key / "today"
     * node once. Content and title are filled when the single reply or the cancellation comes
     * back.
     */
    private void loadHoroscope() {
        final int requestedSign = selectedSign;
        FirebaseDatabase.getInstance().getReference().child(SignDescription.getLocaleKey())
                .child(ChineseSign.fromIndex(selectedSign).getResourceKey())
                .child("today").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // A reply for a sign the user has already moved away from is dropped.
                if (requestedSign != selectedSign) return;
                PutScopeDTO dto = dataSnapshot.getValue(PutScopeDTO.class);
                if (dto != null) {
                    // The stored text goes through decodeBase64OrEmpty. The literal result "free"
                    // is swapped for the error message instead of being shown.
                    String decodedString = Decoder.decodeBase64OrEmpty(dto.getCommonHoroskope());
                    if (decodedString.equals("free")) {
                        decodedString = getString(R.string.error_present_scope);
                    }
                    horoscopeContent.setText(decodedString);
                } else {
                    // A missing node yields a null DTO and gets the same error text.
                    horoscopeContent.setText(getString(R.string.error_present_scope));
                }
                horoscopeTitle.setText(signNames[selectedSign]);
            }

            @Override
            public void onCancelled(DatabaseError error) {
                if (requestedSign != selectedSign) return;
                horoscopeContent.setText(getResources().getString(R.string.error_present_scope));
                horoscopeTitle.setText(signNames[selectedSign]);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Only defers to the default back handling; the home item in onOptionsItemSelected also
        // routes here.
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Covers a picker that never answered, so the receiver does not outlive the activity.
        if (signReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(signReceiver);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // Both menus are inflated into the same Menu, so their items appear together.
        inflater.inflate(R.menu.select_sign_menu, menu);
        inflater.inflate(R.menu.push_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_calendar:
                DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // DatePicker gives a zero-based month and a full year, so 1900 is
                        // subtracted to match the Date.getYear form used in onCreate. For example,
                        // picking 3 March 1988 calls forYear(2, 88).
                        selectedSign = ChineseSign.forYear(monthOfYear, year - 1900).getIndex();
                        // The Calendar starts at now and only day, month and year are replaced;
                        // just the date reaches the subtitle.
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        calendar.set(Calendar.MONTH, monthOfYear);
                        calendar.set(Calendar.YEAR, year);
                        Date date = new Date(calendar.getTimeInMillis());
                        SimpleDateFormat toDate = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
                        setSubTitle(toDate.format(date));
                        loadHoroscope();
                    }
                };
                // The dialog opens on the stored birthday. A picked date changes only the shown
                // sign and subtitle; it is not saved.
                LocalStorage.setContext(this);
                String savedDate = LocalStorage.getBirthday();
                SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
                try {
                    Date inputDate = format.parse(savedDate);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(inputDate);
                    DatePickerDialog dialog = new DatePickerDialog(this,
                            listener,
                            calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                    dialog.show();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return true;
            // Same as onContinueClick: go to SelectActionActivity and close this screen.
            case R.id.menu_continue:
                startActivity(new Intent(this, SelectActionActivity.class));
                finish();
                return true;
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Moves one sign back, wrapping 0 to 11, and reloads on every press.
     */
    @OnClick(R.id.horoscopeSelectLeft)
    protected void onLeftClick() {
        if (selectedSign > 0) {
            selectedSign--;
            loadHoroscope();
        } else {
            selectedSign = 11;
            loadHoroscope();
        }
    }

    /**
     * Moves one sign forward, wrapping 11 to 0, and reloads on every press.
     */
    @OnClick(R.id.horoscopeSelectRight)
    protected void onRightClick() {
        if (selectedSign < 11) {
            selectedSign++;
            loadHoroscope();
        } else {
            selectedSign = 0;
            loadHoroscope();
        }
    }
}
