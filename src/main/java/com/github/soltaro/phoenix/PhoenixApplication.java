package com.github.soltaro.phoenix;

import android.app.Application;
import android.content.Context;

import com.github.soltaro.phoenix.util.PhoenixUtilities;

/**
 * Application base: gives Phoenix the base context and sets up PhoenixUtilities once the
 * application starts.
 */
public class PhoenixApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        Phoenix.getInstance().attachContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        new PhoenixUtilities();
    }
}
