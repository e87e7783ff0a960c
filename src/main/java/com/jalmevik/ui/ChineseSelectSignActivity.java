/*
 * Lists the Chinese signs and reports the user's choice through EventsManager before closing. A
 * tapped row passes its position, and the close button passes -1. Back is disabled, so those two
 * actions are the only ways out.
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

public class ChineseSelectSignActivity extends LocalizedActivity {

    @BindView(R.id.listSelectSign)
    protected ListView listSelectSign;

    @BindView(R.id.buttonCloseCompatibility)
    protected TextView buttonCloseCompatibility;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Full screen mode
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chinese_select_sign);
        ButterKnife.bind(this);
        // Rows come from the same chineseSigns array that the horoscope screen indexes, so a row
        // position is directly a sign index.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this,
                R.layout.list_view_compatibility_item, getResources().getStringArray(R.array.chineseSigns));
        listSelectSign.setAdapter(arrayAdapter);
        listSelectSign.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EventsManager.sendChineseSelectSign(ChineseSelectSignActivity.this, position);
                finish();
            }
        });
    }

    /**
     * Leaving this empty stops Back from finishing the screen, so the screen never closes without
     * reporting through EventsManager.
     */
    @Override
    public void onBackPressed() {
        // Do nothing
    }

    @OnClick(R.id.buttonCloseCompatibility)
    protected void clickClose() {
        // -1 stands for no selection, unlike any row position, which is 0 or more.
        EventsManager.sendChineseSelectSign(this, -1);
        finish();
    }
}
