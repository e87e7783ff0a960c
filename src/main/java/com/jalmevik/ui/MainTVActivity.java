/*
 * Plain activity that only sets the activity_main_tv layout, with no logic or state of its own.
 */
package com.jalmevik.ui;

import android.app.Activity;
import android.os.Bundle;

import com.horoscop.zodiac.signs.R;

public class MainTVActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_tv);
    }
}
