// Stand-in for the Google Mobile Ads SDK's AdListener. The stand-in AdLoader delivers native ads
// through forNativeAd only and never fails, so it calls none of these.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
