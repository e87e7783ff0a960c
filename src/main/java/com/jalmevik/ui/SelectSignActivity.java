/*
 * Profile setup screen: the user enters a name and a birth date, a zodiac sign index is derived
 * from the date and saved with ProfileManager, and the name and dotted birthday go to
 * LocalStorage. Opened without the "start_from_account" extra, it continues to
 * SelectActionActivity; launched through launchFromAccount, it only closes. Every finish
 * broadcasts "EVENT_ALL_WINDOW_SIGN_CHANGED", the action SelectActionActivity listens for to
 * refresh its drawer header.
 */
package com.jalmevik.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.soltaro.phoenix.Phoenix;
import com.horoscop.zodiac.signs.R;
import com.jalmevik.manager.DateManager;
import com.jalmevik.manager.EventsManager;
import com.jalmevik.manager.LocalStorage;
import com.jalmevik.manager.ProfileManager;
import com.jalmevik.ui.dagger.LocalizedActivity;

import java.util.Calendar;
import java.util.Date;

public class SelectSignActivity
        extends LocalizedActivity {

    @Override
    protected boolean shouldShowAds() { return false; }

    /**
     * Имя
     */
    @BindView(R.id.select_sign_edit_name)
    protected EditText editTextName;
    /**
     * Дата рождения
     */
    @BindView(R.id.select_sign_date)
    protected DatePicker datePicker;
    /**
     * Layout для прогресс бара
     */
    @BindView(R.id.layoutProgress)
    protected FrameLayout layoutProgress;

    /**
     * Non-null only when the launching intent carries "start_from_account"; only its presence is
     * checked, not its value.
     */
    private String startSource = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_sign);
        ButterKnife.bind(this);

        if (getIntent() != null) {
            startSource = getIntent().getStringExtra("start_from_account");
        }

        // DatePicker months are zero-based, so (1990, 1, 1) shows 1 February 1990 as the default.
        datePicker.updateDate(1990, 1, 1);
    }

    /**
     * Возвращаем дату, выбранную в пикере
     * @param datePicker экземпляр стандартного пикера дат
     * @return объект класса дата
     */
    public static Date getDateFromPicker(DatePicker datePicker){
        // The month stays zero-based, which matches Calendar.set, so no shift is needed; for
        // example, 1 February 1990 arrives as month 1. Hours, minutes and seconds keep the current
        // time from getInstance.
        int day = datePicker.getDayOfMonth();
        int month = datePicker.getMonth();
        int year =  datePicker.getYear();
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);
        return calendar.getTime();
    }

    @Override
    public void finish() {
        // The broadcast goes out on every call to finish, whether or not a date was saved, and
        // before super.finish.
        EventsManager.sendBroadcastAction(this,
                "EVENT_ALL_WINDOW_SIGN_CHANGED");
        super.finish();
    }

    /**
     * Сохраняем имя, дату рождения и знак, затем закрываем Активити
     */
    @SuppressWarnings("UnusedParameters")
    @OnClick(R.id.signSelectButton)
    protected void clickContinue() {
        String userName = editTextName.getText().toString();
        // An empty name is replaced with the act_select_sign_no_name string.
        if (userName == null || userName.equals("") || userName.length() == 0)
            userName = getResources().getString(R.string.act_select_sign_no_name);
        layoutProgress.setVisibility(View.VISIBLE);

        Date selectedDate = getDateFromPicker(datePicker);
        LocalStorage.setContext(this);
        // The sign index comes from the date formatted as ISO text and read with the "yyyy-MM-dd"
        // pattern; SelectActionActivity later uses it as an index into its twelve sign icons.
        ProfileManager.setSignId(DateManager
                .getSignIndexByDate(DateManager.formatDateIso(selectedDate), "yyyy-MM-dd"));
        LocalStorage.setBirthday(DateManager.formatDateDots(selectedDate));
        LocalStorage.setUsername(userName);

        // The new sign id also reaches Phoenix notification listeners, in addition to the
        // broadcast sent from finish.
        Phoenix.getInstance().postNotification(":action:change:zodiac:sign",
                new Object[]{ProfileManager.getSignId()});

        // Without the account extra this is the first-run path, which sends the index-update
        // broadcast and opens the main screen before finishing; from the account screen it just
        // finishes.
        if (startSource == null) {
            Intent intent = new Intent(this, SelectActionActivity.class);

            sendBroadcast(new Intent("com.google.firebase.appindexing.UPDATE_INDEX"));
            startActivity(intent);
        }
        finish();
    }

    /**
     * The extra's value "true" matters only in that it is non-null.
     */
    public static void launchFromAccount(Context activity) {
        Intent intent = new Intent(activity, SelectSignActivity.class);
        intent.putExtra("start_from_account", "true");
        activity.startActivity(intent);
    }
}
