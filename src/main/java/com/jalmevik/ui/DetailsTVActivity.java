/*
 * Shows the activity_details_tv layout and does nothing else: it reads no extras and keeps no
 * state.
 */
package com.jalmevik.ui;

import android.app.Activity;
import android.os.Bundle;

import com.horoscop.zodiac.signs.R;

public class DetailsTVActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_tv);
    }
}
