/*
 * First-run screen where the user picks Russian, English or Spanish from three radio buttons.
 * Continue stores the choice with LocaleManager, applies it to the app's resource configuration
 * and opens SelectActionActivity, which sends users back here while no language is set. The
 * toolbar's close icon finishes the screen without choosing.
 */
package com.jalmevik.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.horoscop.zodiac.signs.R;
import com.jalmevik.manager.LocaleManager;
import com.jalmevik.ui.dagger.LocalizedActivity;

import java.util.Locale;

public class SelectLanguageActivity extends LocalizedActivity {

    @BindView(com.google.android.gms.R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.radioRussian)
    protected AppCompatRadioButton radioRussian;
    @BindView(R.id.radioEnglish)
    protected AppCompatRadioButton radioEnglish;
    @BindView(R.id.radioSpanish)
    protected AppCompatRadioButton radioSpanish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_language);

        ButterKnife.bind(this);

        // Once setSupportActionBar has run, getSupportActionBar below refers to this toolbar.
        setSupportActionBar(toolbar);
        setTitle(R.string.activity_select_lang);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.ic_close_white_24dp));
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }
    /**
     * Выбор языка интерфейса и переход к следующей Активити
     */
    @SuppressWarnings("UnusedParameters")
    @OnClick(R.id.textContinue)
    protected void clickContinue() {
        // With no button checked, only a toast is shown and the screen stays open. The checks run
        // Spanish, English, Russian, each overwriting the last, so if several were checked,
        // Russian would win over English and English over Spanish.
        if (!radioEnglish.isChecked() && !radioRussian.isChecked() && !radioSpanish.isChecked()) {
            Toast.makeText(this, getString(R.string.toast_lang_sel), Toast.LENGTH_SHORT).show();
        } else {
            if (radioSpanish.isChecked()) {
                LocaleManager.setLanguage(LocaleManager.ES_LANG);
            }
            if (radioEnglish.isChecked()) {
                LocaleManager.setLanguage(LocaleManager.EN_LANG);
            }
            if (radioRussian.isChecked()) {
                LocaleManager.setLanguage(LocaleManager.RU_LANG);
            }

            // The language is read back from LocaleManager rather than taken from the radios; a
            // null result leaves the screen open and unchanged.
            String language = LocaleManager.getLanguage();

            if (language != null) {
                Resources res = getResources();
                DisplayMetrics dm = res.getDisplayMetrics();
                Configuration conf = res.getConfiguration();
                // The resource configuration gets the new locale before SelectActionActivity
                // starts, so that screen's strings resolve in the chosen language.
                conf.locale = new Locale(language);
                res.updateConfiguration(conf, dm);
                startActivity(new Intent(this, SelectActionActivity.class));
                finish();
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        switch (item.getItemId()) {
            // home is the close icon set up in onCreate; it finishes without setting a language.
            case android.R.id.home:
                ActivityCompat.finishAfterTransition(this);
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }
}
