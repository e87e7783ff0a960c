/*
 * Lists the druid sign names from the same string array that the horoscope screen uses for its
 * titles, so a tapped row's position can serve as the sign index. A tap or the close button
 * reports a value through EventsManager.sendDruidsSelectSign and finishes the screen; the close
 * button sends -1. The back key is ignored.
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

public class DruidsSelectSignActivity extends LocalizedActivity {
    @BindView(R.id.listSelectSign)
    protected ListView listSelectSign;
    @BindView(R.id.buttonCloseCompatibility)
    protected TextView buttonCloseCompatibility;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams
                .FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_druids_select_horoscope);
        ButterKnife.bind(this);
        // ArrayAdapter is given no text view id, so each row of list_view_compatibility_item must
        // itself be a TextView.
        ArrayAdapter<String> adapterAnimal = new ArrayAdapter<>(this,
                R.layout.list_view_compatibility_item,
                getResources().getStringArray(R.array.druidsSigns));
        listSelectSign.setAdapter(adapterAnimal);
        listSelectSign.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position counts from 0 in the array's order, which is the order signNames uses
                // on the horoscope screen.
                EventsManager.sendDruidsSelectSign(DruidsSelectSignActivity.this, position);
                finish();
            }
        });
    }

    /**
     * Because this does nothing, the list closes only through a row or the close button, and both
     * send an answer first.
     */
    @Override
    public void onBackPressed() {
    }

    @OnClick(R.id.buttonCloseCompatibility)
    protected void clickClose() {
        // -1 is the value the horoscope screen's receiver treats as no choice.
        EventsManager.sendDruidsSelectSign(this, -1);
        finish();
    }
}
