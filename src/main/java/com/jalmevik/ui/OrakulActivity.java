package com.jalmevik.ui;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.horoscop.zodiac.signs.R;
import com.jalmevik.manager.DateManager;
import com.jalmevik.manager.LocalStorage;
import com.jalmevik.ui.dagger.LocalizedActivity;

import java.util.Date;
import java.util.Random;

/**
 * The oracle: the user keeps a question in mind and asks; the answer is one of
 * R.array.oracle_answers. One question a day: the day of the last answer is stored as
 * LocalStorage's last oracle date.
 */
public class OrakulActivity extends LocalizedActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Toolbar toolbar = new Toolbar(this);
        // The base activity takes a view with this id as the action bar.
        toolbar.setId(R.id.toolbar);
        root.addView(toolbar);
        final TextView answer = new TextView(this);
        Button ask = new Button(this);
        ask.setText(R.string.oracle_ask);
        ask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String today = DateManager.formatDateIso(new Date());
                if (today.equals(LocalStorage.getLastOracleDate())) {
                    answer.setText(R.string.oracle_next_day);
                } else {
                    String[] answers = getResources().getStringArray(R.array.oracle_answers);
                    answer.setText(answers[new Random().nextInt(answers.length)]);
                    LocalStorage.setLastOracleDate(today);
                }
            }
        });
        root.addView(ask);
        root.addView(answer);
        setContentView(root);
        setTitle(R.string.grid_navigation_oracle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
