/*
 * Inflates a compact Facebook native ad layout into an empty ViewGroup and registers it with the
 * ad; the ad source must be a NativeAd for the cast below.
 */
package com.jalmevik.ads.wrappers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;
import com.github.soltaro.phoenix.Phoenix;
import com.github.soltaro.phoenix.advertising.LoyalityWrapper;
import com.horoscop.zodiac.signs.R;

import java.util.ArrayList;
import java.util.List;

public class AdInsideHoroscopeWrapper extends LoyalityWrapper<Object, ViewGroup> {


    public AdInsideHoroscopeWrapper(ViewGroup holder) {
        super(holder);
    }

    @Override
    public void bind() {
        ViewGroup holder = getHolder();
        // A holder with any child counts as filled, so only the first bind adds the ad and later
        // binds leave it as it is.
        if (holder.getChildCount() <= 0) {
            NativeAd ad = (NativeAd) getAdSource();
            // Inflating with attachToRoot false uses the holder only to resolve layout params; the
            // item is added at the end, after registration.
            ViewGroup adItem = (ViewGroup) LayoutInflater.from(Phoenix.getInstance().getContext()).inflate(R.layout.ad_inside_horoscope, holder, false);

            ViewGroup adTapContainer = adItem.findViewById(R.id.ad_choices);
            ImageView icon = adItem.findViewById(R.id.iconAd);
            TextView adTitle = adItem.findViewById(R.id.ad_title);
            TextView adBody = adItem.findViewById(R.id.ad_body);

            // Title, body and call to action are joined with spaces into the single title view, so
            // "A", "B" and "C" become "A B C".
            adTitle.setText(String.format("%s %s %s", ad.getAdTitle(), ad.getAdBody(), ad.getAdCallToAction()));
            NativeAd.downloadAndDisplayImage(ad.getAdIcon(), icon);

            AdChoicesView adTap = new AdChoicesView(Phoenix.getInstance().getContext(), ad, true);
            adTapContainer.addView(adTap);

            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(adItem);
            clickableViews.add(icon);
            clickableViews.add(adTap);
            clickableViews.add(adTitle);
            ad.registerViewForInteraction(holder, clickableViews);

            holder.addView(adItem);
        }
    }
}
