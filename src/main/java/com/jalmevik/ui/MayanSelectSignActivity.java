/*
 * Full-screen list of the Mayan sign names for choosing one. The choice goes back through
 * EventsManager.sendMayanSelectSign as a broadcast, and the screen then finishes. A tapped row
 * sends its position, the close button sends -1, meaning no change, and back is ignored. Either
 * way the user leaves, exactly one reply is sent.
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

public class MayanSelectSignActivity extends LocalizedActivity {
    @BindView(R.id.buttonCloseCompatibility)
    protected TextView   buttonCloseCompatibility;
    @BindView(R.id.listSelectSign)
    protected ListView   listSelectSign;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mayan_select_sign);
        ButterKnife.bind(this);

        // Rows follow the mayanSigns array, so a row's position is the index the receiving screen
        // uses as signIndex.
        ArrayAdapter<String> arrayAdapterCompatibility = new ArrayAdapter<>(this, R.layout.list_view_compatibility_item, getResources().getStringArray(R.array.mayanSigns));
        listSelectSign.setAdapter(arrayAdapterCompatibility);

        listSelectSign.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The reply is sent before finish, so it is broadcast while this screen still
                // exists.
                EventsManager.sendMayanSelectSign(MayanSelectSignActivity.this,position);
                finish();
            }
        });
    }


    @OnClick(R.id.buttonCloseCompatibility)
    protected void clickClose() {
        // -1 tells the waiting receiver to keep its current sign.
        EventsManager.sendMayanSelectSign(MayanSelectSignActivity.this, -1);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back is ignored; the screen closes through the list or the close button.
    }

}
