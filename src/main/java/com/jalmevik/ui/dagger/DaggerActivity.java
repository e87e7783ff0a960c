/*
 * Base activity that, after each setContentView, picks up a toolbar and an optional offline banner
 * from the new layout. The toolbar becomes the support action bar, and titles go to a custom title
 * view inside it when the layout has one. When the banner is present, a listener on the Firebase
 * Realtime Database path .info/connected shows or hides it as the client's connection changes, and
 * onDestroy detaches that listener. The toolbar's home button finishes the activity.
 */
package com.jalmevik.ui.dagger;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public abstract class DaggerActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private TextView titleView;
    private View connectionView;
    private ValueEventListener connectionListener;

    /**
     * Belongs to the activity, not the listener, so it is not reset when a new layout creates a
     * new listener.
     */
    private boolean connected = false;
    private DatabaseReference connectedRef;
    private TextView subTitleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Lookups must run after inflation, because getToolbar, setTitle and setSubTitle read the
        // fields set there.
        initViews();
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * When the new layout lacks a toolbar, titleView keeps the view from the previous layout, and
     * subTitleView is never refreshed here.
     */
    private void initViews() {
        toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            if (toolbar != null) {
                titleView = toolbar.findViewById(com.horoscop.zodiac.signs.R.id.toolbar_title);
            }
        }

        // A layout set again drops the listener of the earlier one, which onDestroy would miss.
        if (connectionListener != null && connectedRef != null) {
            connectedRef.removeEventListener(connectionListener);
        }
        connectionView = findViewById(com.horoscop.zodiac.signs.R.id.connectionView);
        if (connectionView != null) {
            connectionListener = new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {
                    // Once connected, the offline banner is not shown again
                    Boolean conn = snapshot.getValue(Boolean.class);
                    // A null value, as from a snapshot with no data, leaves the banner as it is.
                    if (conn != null) {
                        if (conn) {
                            connected = true;
                            connectionView.setVisibility(View.GONE);
                        } else {
                            if (!connected) {
                                connectionView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }

                @Override
                public void onCancelled(DatabaseError error) {
                }
            };
            // Closing only hides the banner; a later disconnected event shows it again while
            // connected is still false.
            connectionView.findViewById(com.horoscop.zodiac.signs.R.id.closeConnection).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    connectionView.setVisibility(View.GONE);
                }
            });
            // .info/connected is the database's built-in boolean for this client's connection; the
            // listener gets the current value first and then each change.
            connectedRef = FirebaseDatabase.getInstance().getReference(".info/connected");
            connectedRef.addValueEventListener(connectionListener);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both fields are set only when the layout had connectionView, so in other layouts there
        // is nothing to pass to removeEventListener.
        if (connectionListener != null && connectedRef != null) {
            connectedRef.removeEventListener(connectionListener);
        }
    }

    public void setSubTitle(String subTitle){
        if (subTitleView == null){
            // Looked up on first use and then cached; toolbar is dereferenced without a check, so
            // a layout with a toolbar must already be set.
            subTitleView = toolbar.findViewById(com.horoscop.zodiac.signs.R.id.toolbar_sub_title);
        }
        if (subTitleView != null){
            subTitleView.setText(subTitle);
        }
    }
    @Override
    public void setTitle(CharSequence text) {
        if (toolbar != null) {
            if (titleView != null) {
                // Blanking the built-in title keeps the action bar from drawing the text beside
                // the custom title view.
                super.setTitle("");
                titleView.setText(text);
            } else {
                super.setTitle(text);
            }
        } else {
            super.setTitle(text);
        }
    }

    @Override
    public void setTitle(int resourceId) {
        if (toolbar != null) {
            if (titleView != null) {
                super.setTitle("");
                titleView.setText(resourceId);
            } else {
                super.setTitle(resourceId);
            }
        } else {
            super.setTitle(resourceId);
        }
    }

    public void setNavigationIconRes(int resourceId) {
        // Does nothing when getSupportActionBar() returns null.
        if (getSupportActionBar() != null) {
            // The built-in title is hidden so only the custom view shows, and the up button uses
            // the given drawable; taps on it arrive as android.R.id.home.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, resourceId));
        }
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home closes this activity instead of going to a parent screen.
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
