// Stand-in for Yandex Mobile Ads' com.yandex.mobile.ads.nativeads.NativeAdLoader: loadAd answers
// onContentAdLoaded on the main thread right after it returns, with a content ad whose text (its toString(),
// which the stand-in NativeBannerView shows) names its block: "Ad: <blockId>".
package com.yandex.mobile.ads.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yandex.mobile.ads.AdRequest;
import com.yandex.mobile.ads.AdRequestError;

public class NativeAdLoader {
    private final String blockId;
    private OnLoadListener listener;

    public NativeAdLoader(Context context, NativeAdLoaderConfiguration configuration) {
        this.blockId = configuration.blockId;
    }

    public void setOnLoadListener(OnLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onContentAdLoaded(new ContentAd("Ad: " + blockId));
            }
        });
    }

    public interface OnLoadListener {
        void onContentAdLoaded(NativeContentAd ad);

        void onAppInstallAdLoaded(NativeAppInstallAd ad);

        void onAdFailedToLoad(AdRequestError error);
    }

    private static final class ContentAd implements NativeContentAd {
        private final String title;

        ContentAd(String title) {
            this.title = title;
        }

        @Override
        public void setAdEventListener(NativeAdEventListener listener) {
        }

        @Override
        public String toString() {
            return title;
        }
    }
}
