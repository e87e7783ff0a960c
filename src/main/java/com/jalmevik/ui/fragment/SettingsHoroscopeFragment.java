/*
 * Builds the settings screen: a language spinner, a start-screen spinner, an hour-of-day spinner
 * for the daily push and two notification switches. onCreateView fills each spinner, selects the
 * entry that matches the stored value and only then attaches its listener. After that, each new
 * choice is written straight back through LocaleManager, LocalStorage or PhoenixPreferences. The
 * language read at view creation is kept and compared again in onDestroyView, and if it changed
 * the whole application is restarted. Tapping the row around a spinner opens that spinner's
 * dropdown.
 */
package com.jalmevik.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.soltaro.phoenix.Phoenix;
import com.github.soltaro.phoenix.prefs.PhoenixPreferences;
import com.horoscop.zodiac.signs.R;
import com.jalmevik.manager.ApplicationManager;
import com.jalmevik.manager.LocalStorage;
import com.jalmevik.manager.LocaleManager;
import com.jalmevik.manager.ProfileManager;
import com.jalmevik.service.AlarmManagerHoroscope;

import java.util.Locale;

public class SettingsHoroscopeFragment extends Fragment {

    @BindView(R.id.spinner_horoscope_lang)
    protected AppCompatSpinner spinnerLang;

    @BindView(R.id.spinner_horoscope_screen)
    protected AppCompatSpinner spinnerScreen;

    @BindView(R.id.pushes_enabled)
    protected SwitchCompat toggleButtonNotifications;

    @BindView(R.id.pushesChineseToggle)
    protected SwitchCompat pushesChineseToggle;

    @BindView(R.id.langContainer)
    protected LinearLayoutCompat langContainer;

    @BindView(R.id.screenContainer)
    protected LinearLayoutCompat screenContainer;

    @BindView(R.id.timeContainer)
    protected View timeContainer;

    @BindView(R.id.dropDownTime)
    protected AppCompatSpinner dropDownTime;

    /**
     * Language read from LocaleManager when the view is built. onDestroyView restarts the app only
     * if the current language differs from it, and skips the check while it is still null because
     * no view was created.
     */
    private String currentLocale;

    /**
     * Handle returned by ButterKnife.bind that clears the bound view fields. Unbinding a second
     * time throws IllegalStateException, so it must be released exactly once per created view.
     */
    private Unbinder unbinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views before the possible restart; after this the @BindView fields
        // are null and must not be touched.
        unbinder.unbind();
        // Example: the view opened with a Russian language value and the user then picked English,
        // so getLanguage now differs and the application is restarted through the Phoenix context.
        if (currentLocale != null && (currentLocale.equals(LocaleManager.getLanguage()) == false)) {
            ApplicationManager.restartApplication(Phoenix.getInstance().getContext());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_main_grid_settings, container, false);
        unbinder = ButterKnife.bind(this, root);
        // The order of these names fixes the positions used both by the selection below (0
        // Russian, 1 English, 2 Spanish) and by the listener that maps a position back to a
        // LocaleManager constant. Reordering one without the other switches the wrong language.
        String[] languageArray = {"Русский", "English", "Spanish"};
        ArrayAdapter<String> langAdapter = new ArrayAdapter<>(getActivity(), R.layout.mine_spinner_item, languageArray);
        spinnerLang.setAdapter(langAdapter);

        currentLocale = LocaleManager.getLanguage();

        String[] screenArray = getResources().getStringArray(R.array.settings_start_screen_select);
        ArrayAdapter<String> screenAdapter = new ArrayAdapter<>(getActivity(), R.layout.mine_spinner_item, screenArray);
        spinnerScreen.setAdapter(screenAdapter);
        // Substring match on the stored language. "ru" is tested first, and anything that is
        // neither Russian nor Spanish falls back to English at position 1.
        if (currentLocale.contains("ru")) {
            spinnerLang.setSelection(0);
        } else if (currentLocale.contains("es")) {
            spinnerLang.setSelection(2);
        } else {
            spinnerLang.setSelection(1);
        }


        // Position i holds the label for hour i, so the selected index is itself the stored hour;
        // for example position 10 shows "10:00".
        String[] timeArray = new String[24];

        for (int i = 0; i < 24; i++) {
            // Locale.US keeps the hour digits in plain ASCII whatever the device language is.
            timeArray[i] = String.format(Locale.US, "%d:00", i);
        }

        ArrayAdapter<String> timeAdapter = new ArrayAdapter<>(getActivity(), R.layout.mine_spinner_item, timeArray);
        dropDownTime.setAdapter(timeAdapter);
        // The stored hour doubles as the spinner position. Without a saved value it starts at 10,
        // which shows "10:00".
        dropDownTime.setSelection(PhoenixPreferences.getPreferences().getInt("pref:push:time", 10));
        dropDownTime.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Saves the chosen hour, then reschedules the alarms through AlarmManagerHoroscope
                // with the application context.
                PhoenixPreferences.getPreferences().commitInt("pref:push:time", i);
                AlarmManagerHoroscope.scheduleAlarms(Phoenix.getInstance().getContext());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        //дропдаун по клику на любую зону
        timeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Click callbacks already run on the UI thread, so runOnUiThread executes
                // performClick at once. This opens the time dropdown as if the spinner itself had
                // been tapped.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dropDownTime.performClick();
                    }
                });

            }
        });

        boolean pushNotifications = LocalStorage.getNotifications();
        // The switch is set before its listener is attached, so restoring the stored state does
        // not write it back.
        toggleButtonNotifications.setChecked(pushNotifications);
        toggleButtonNotifications.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Through ProfileManager, whose cached value the daily notification reads.
                ProfileManager.setNotifications(b);
            }
        });
        // Restored the same way, but unlike the main switch this one writes straight to
        // LocalStorage.
        pushesChineseToggle.setChecked(LocalStorage.getChineseNotifications());
        pushesChineseToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LocalStorage.setChineseNotifications(isChecked);
            }
        });

        spinnerLang.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Positions follow languageArray. The new language only takes full effect when the
                // view is destroyed and onDestroyView sees that it changed.
                if (position == 0) {
                    LocaleManager.setLanguage(LocaleManager.RU_LANG);
                }
                if (position == 1) {
                    LocaleManager.setLanguage(LocaleManager.EN_LANG);
                }
                if (position == 2) {
                    LocaleManager.setLanguage(LocaleManager.ES_LANG);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // A null start command selects the first entry. Known event names select positions 1 to 5,
        // and any other string leaves the spinner on its current entry.
        String startCommand = LocalStorage.getStartCommand();

        if (startCommand == null) {
            spinnerScreen.setSelection(0);
        } else {
            if (startCommand.equals("EVENT_HOROSCOPE_ACTIVITY_SELECTED")) {
                spinnerScreen.setSelection(1);
            } else if (startCommand.equals("EVENT_MAYAN_ACTIVITY_SELECTED")) {
                spinnerScreen.setSelection(2);
            } else if (startCommand.equals("EVENT_DRUIDS_ACTIVITY_SELECTED")) {
                spinnerScreen.setSelection(3);
            } else if (startCommand.equals("EVENT_JAPANESE_ACTIVITY_SELECTED")) {
                spinnerScreen.setSelection(4);
            } else if (startCommand.equals("EVENT_CHINESE_ACTIVITY_SELECTED")) {
                spinnerScreen.setSelection(5);
            }
        }

        spinnerScreen.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Inverse of the selection above: each position must store the same event string
                // that is read there and must line up with the settings_start_screen_select
                // entries. For example, position 2 stores the Mayan event.
                switch (position) {

                    case 0:
                        LocalStorage.setStartCommand(null);
                        break;
                    case 1:
                        LocalStorage.setStartCommand("EVENT_HOROSCOPE_ACTIVITY_SELECTED");
                        break;
                    case 2:
                        LocalStorage.setStartCommand("EVENT_MAYAN_ACTIVITY_SELECTED");
                        break;
                    case 3:
                        LocalStorage.setStartCommand("EVENT_DRUIDS_ACTIVITY_SELECTED");
                        break;
                    case 4:
                        LocalStorage.setStartCommand("EVENT_JAPANESE_ACTIVITY_SELECTED");
                        break;
                    case 5:
                        LocalStorage.setStartCommand("EVENT_CHINESE_ACTIVITY_SELECTED");
                        break;
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        return root;
    }

    /**
     * Reached through the view binding's debounced click listener; opens the language dropdown
     * when the row is tapped.
     */
    @OnClick(R.id.langContainer)
    protected void clickLangContainer() {

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                spinnerLang.performClick();
            }
        });

    }

    /**
     * Opens the start-screen dropdown when its row is tapped, the same way as the language row.
     */
    @OnClick(R.id.screenContainer)
    protected void clickScreenContainer() {

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                spinnerScreen.performClick();
            }
        });


    }


}
