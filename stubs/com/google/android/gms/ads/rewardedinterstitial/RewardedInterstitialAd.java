// Stand-in for the Google Mobile Ads SDK's RewardedInterstitialAd: every load succeeds with a
// plain ad, and watching it always earns the reward.
package com.google.android.gms.ads.rewardedinterstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedInterstitialAd {

    private FullScreenContentCallback fullScreenContentCallback;

    private RewardedInterstitialAd() {
    }

    /**
     * Like the real SDK, the result reaches the callback later on the main thread.
     */
    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedInterstitialAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(new RewardedInterstitialAd()));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback) {
        this.fullScreenContentCallback = fullScreenContentCallback;
    }

    /**
     * Runs the real order on the main thread: shown, reward earned, dismissed.
     */
    public void show(Activity activity, OnUserEarnedRewardListener onUserEarnedRewardListener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fullScreenContentCallback != null) {
                // Unlike the real SDK, this stub never calls onAdImpression.
                fullScreenContentCallback.onAdShowedFullScreenContent();
            }
            onUserEarnedRewardListener.onUserEarnedReward(() -> "reward");
            if (fullScreenContentCallback != null) {
                fullScreenContentCallback.onAdDismissedFullScreenContent();
            }
        });
    }
}
