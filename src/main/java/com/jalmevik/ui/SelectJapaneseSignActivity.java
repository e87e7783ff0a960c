/*
 * Fullscreen list of the japaneseSigns string array that reports the user's choice through
 * EventsManager.sendJapaneseSelectSign and then closes: a tapped row sends its position, and the
 * close button sends -1. Back presses are ignored, so the screen is normally left through one of
 * those two paths, each of which reports a value.
 */
package com.jalmevik.ui;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.horoscop.zodiac.signs.R;
import com.jalmevik.manager.EventsManager;
import com.jalmevik.ui.dagger.LocalizedActivity;

public class SelectJapaneseSignActivity extends LocalizedActivity {

    /**
     * Список для выбора знака
     */
    @BindView(R.id.listSelectSign)
    protected ListView listSelectSign;
    /**
     * Кнока закрытия
     */
    @BindView(R.id.buttonCloseCompatibility)
    protected TextView buttonCloseCompatibility;

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_japanese_sign);
        ButterKnife.bind(this);

        ArrayAdapter<String> signAdapter =
                new ArrayAdapter<>(this, R.layout.list_view_compatibility_item,
                        getResources().getStringArray(R.array.japaneseSigns));
        listSelectSign.setAdapter(signAdapter);
        // The position is the row index in japaneseSigns, so the first row sends 0; the value is
        // sent before finish is called.
        listSelectSign.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EventsManager.sendJapaneseSelectSign(SelectJapaneseSignActivity.this, position);
                finish();
            }
        });
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onBackPressed() {
        // Disabled
    }

    /**
     * Закрытие Активити
     */
    @SuppressWarnings("UnusedParameters")
    @OnClick(R.id.buttonCloseCompatibility)
    protected void clickClose() {
        // -1 marks a close with no choice and cannot clash with any row position, since positions
        // start at 0.
        EventsManager.sendJapaneseSelectSign(this, -1);
        finish();
    }
}
