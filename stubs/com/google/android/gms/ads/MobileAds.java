// Stand-in for the Google Mobile Ads SDK's MobileAds (the SDK is not served here).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    /**
     * Initialization always completes; like the real SDK, the listener is called later on the
     * main thread.
     */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onInitializationComplete(new InitializationStatus() {
                }));
    }

    /**
     * Accepted and ignored: the stand-in serves the same plain ads to every device.
     */
    public static void setRequestConfiguration(RequestConfiguration requestConfiguration) {
    }
}
