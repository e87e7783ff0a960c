package com.jalmevik.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

/**
 * Started instead of the main screen when Google Play services are missing or out of date. Shows
 * Google's own dialog that explains the problem and offers the fix; closing it closes the app.
 * Coming back from the fix with the services available starts SelectActionActivity again.
 */
public class PlayServicesActivity extends Activity implements DialogInterface.OnCancelListener,
        DialogInterface.OnDismissListener {

    private static final int REQUEST_FIX = 9000;
    private int error;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        error = availability.isGooglePlayServicesAvailable(this);
        Dialog dialog = availability.getErrorDialog(this, error, REQUEST_FIX, this);
        if (dialog == null) {
            finish();
        } else {
            dialog.setOnDismissListener(this);
            dialog.show();
        }
    }

    /** Without a fix to start (OK only dismisses the dialog) there is no result to wait for. */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (GoogleApiAvailability.getInstance().getErrorResolutionPendingIntent(this, error, REQUEST_FIX) == null) finish();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FIX) {
            if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) {
                startActivity(new Intent(this, SelectActionActivity.class));
            }
            finish();
        }
    }
}
