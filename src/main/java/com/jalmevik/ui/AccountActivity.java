/*
 * Shows the profile's zodiac sign full screen: icon, localized name and description, all looked up
 * by the sign id saved in ProfileManager. Tapping the image, the title or the snackbar action
 * opens SelectSignActivity. Before each launch, a local receiver for
 * "EVENT_ALL_WINDOW_SIGN_CHANGED" is registered. On its first broadcast it unregisters itself,
 * clears the field and redraws the sign from ProfileManager. onDestroy unregisters a receiver that
 * is still waiting.
 */
package com.jalmevik.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.NestedScrollView;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.horoscop.zodiac.signs.R;
import com.jalmevik.horoscopeconfig.SignDescription;
import com.jalmevik.manager.ProfileManager;
import com.jalmevik.ui.dagger.LocalizedActivity;

public class AccountActivity extends LocalizedActivity {

    /**
     * Non-null only while a selection is pending; openSignSelection keeps at most one receiver
     * registered.
     */
    private BroadcastReceiver signChangeReceiver = null;
    @BindView(R.id.previewSignDetails)
    protected ImageView previewSignDetails;
    @BindView(R.id.previewSignDetailsTitle)
    protected TextView previewSignDetailsTitle;
    @BindView(R.id.previewSignDetailsDetails)
    protected TextView previewSignDetailsDetails;
    @BindView(R.id.coordinatorView)
    protected NestedScrollView scrollView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flags, flags);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        // Must follow setContentView, because binding looks the views up in the inflated layout.
        ButterKnife.bind(this);
        setTitle(R.string.activity_account_title);
        setNavigationIconRes(R.drawable.back_button_white_xml);
        String coordinatorViewMessage = getResources().getString(R.string.coordinator_view);
        // The snackbar is anchored to the scroll view, and its action opens the same selection
        // screen as tapping the sign.
        Snackbar coordinatorSnackBar = Snackbar.make(scrollView, coordinatorViewMessage, Snackbar.LENGTH_LONG).setAction(getResources()
                        .getString(R.string.coordinator_change_action),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openSignSelection();
                    }
                });
        coordinatorSnackBar.show();

        // Runs after binding because it writes into the bound views.
        updateSignDisplay();
    }

    private void updateSignDisplay() {
        // The same index selects from the icon array and from the horoscopeSigns array, so it must
        // be between 0 and 11, and the icon order must match the name order. For example, index 1
        // picks ic_taurus and the second name in horoscopeSigns.
        int signIndex = ProfileManager.getSignId();
        int signImageRes = new int[]{R.drawable.ic_oven, R.drawable.ic_taurus, R.drawable.ic_gemini,
                R.drawable.ic_cancer, R.drawable.ic_lion, R.drawable.ic_virgo, R.drawable.ic_libra,
                R.drawable.ic_scorpio, R.drawable.ic_sagitarius, R.drawable.ic_capricorn, R.drawable.ic_aquarius,
                R.drawable.ic_pisces}[signIndex];

        previewSignDetails.setImageResource(signImageRes);
        previewSignDetailsTitle.setText(getResources().getStringArray(R.array.horoscopeSigns)[signIndex]);
        // SignDescription is keyed by the same index.
        previewSignDetailsDetails.setText(SignDescription.getDescription(signIndex));
    }

    @OnClick(R.id.previewSignDetails)
    protected void changeSignClickImage() {
        openSignSelection();
    }

    @OnClick(R.id.previewSignDetailsTitle)
    protected void changeSignClickText() {
        openSignSelection();
    }


    private void openSignSelection() {
        Intent showSelectSign = new Intent(this, SelectSignActivity.class);
        // The flag is passed as the string "true", not as a boolean extra.
        showSelectSign.putExtra("start_from_account", "true");
        // Removing the earlier receiver before replacing the field stops repeated taps from
        // leaving receivers registered that nothing refers to any more.
        if (signChangeReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(signChangeReceiver);
        }
        signChangeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // One-shot: the first sign-change broadcast unregisters the receiver and clears
                // the field before the display is refreshed.
                LocalBroadcastManager.getInstance(AccountActivity.this).unregisterReceiver(signChangeReceiver);

                signChangeReceiver = null;
                updateSignDisplay();
            }
        };
        // Registered before startActivity so that a broadcast sent while the selection screen is
        // open is not missed.
        LocalBroadcastManager.getInstance(this).registerReceiver(signChangeReceiver,
                new IntentFilter("EVENT_ALL_WINDOW_SIGN_CHANGED"));
        startActivity(showSelectSign);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A receiver still waiting for the selection screen's broadcast would keep this activity.
        if (signChangeReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(signChangeReceiver);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's back icon closes the screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
