// Stand-in for the Google Mobile Ads SDK's AdLoader: every native ad load succeeds.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {

    private final Context context;
    private final NativeAd.OnNativeAdLoadedListener onNativeAdLoadedListener;

    private AdLoader(Context context, NativeAd.OnNativeAdLoadedListener onNativeAdLoadedListener) {
        this.context = context;
        this.onNativeAdLoadedListener = onNativeAdLoadedListener;
    }

    /**
     * Like the real SDK, the plain native ad reaches the forNativeAd listener later on the main
     * thread.
     */
    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(() ->
                onNativeAdLoadedListener.onNativeAdLoaded(new NativeAd(context)));
    }

    public static class Builder {
        private final Context context;
        private NativeAd.OnNativeAdLoadedListener onNativeAdLoadedListener;

        /**
         * The ad unit id is ignored here; every load succeeds.
         */
        public Builder(Context context, String adUnitId) {
            this.context = context;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener onNativeAdLoadedListener) {
            this.onNativeAdLoadedListener = onNativeAdLoadedListener;
            return this;
        }

        /**
         * Ignored: loads never fail here, and a native ad's success goes to forNativeAd.
         */
        public Builder withAdListener(AdListener adListener) {
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions nativeAdOptions) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(context, onNativeAdLoadedListener);
        }
    }
}
