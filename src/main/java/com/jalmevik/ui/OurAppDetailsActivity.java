package com.jalmevik.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.horoscop.zodiac.signs.R;
import com.jalmevik.ui.dagger.LocalizedActivity;

/**
 * One app from OurAppActivity: icon, name and full description from the APP_DETAILS_* extras, and
 * a button that opens its store page.
 */
public class OurAppDetailsActivity extends LocalizedActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String packageName = getIntent().getStringExtra("APP_DETAILS_PACKAGE_NAME");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Toolbar toolbar = new Toolbar(this);
        // The base activity takes a view with this id as the action bar.
        toolbar.setId(R.id.toolbar);
        root.addView(toolbar);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        ImageView avatar = new ImageView(this);
        content.addView(avatar);
        TextView description = new TextView(this);
        description.setText(getIntent().getStringExtra("APP_DETAILS_DESCRIPTION"));
        content.addView(description);
        Button install = new Button(this);
        install.setText(R.string.action_open);
        install.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As in the list: the market: scheme first, the https store page if nothing takes it.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    startActivity(intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                }
            }
        });
        content.addView(install);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(content);
        root.addView(scrollView);
        setContentView(root);
        setTitle(getIntent().getStringExtra("APP_DETAILS_APP_NAME"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Glide.with(this).asBitmap().load(getIntent().getStringExtra("APP_DETAILS_AVATAR_LINK")).into(avatar);
    }
}
