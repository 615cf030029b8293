// Stand-in for the Google Mobile Ads SDK's NativeAd: a plain ad with fixed text and a plain
// square icon, so the app's ad views have something to show.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class NativeAd {

    private final Image icon;

    /**
     * Made by the stand-in AdLoader only.
     */
    public NativeAd(Context context) {
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(66, 133, 244));
        icon = new Image(new BitmapDrawable(context.getResources(), bitmap));
    }

    public String getHeadline() {
        return "Sample ad";
    }

    public String getBody() {
        return "A plain ad from the stand-in ad service.";
    }

    public String getCallToAction() {
        return "OPEN";
    }

    public Image getIcon() {
        return icon;
    }

    public String getPrice() {
        return "Free";
    }

    public String getStore() {
        return "Store";
    }

    /**
     * Never null here, unlike the real SDK when an ad has no rating.
     */
    public Double getStarRating() {
        return 4.5;
    }

    public String getAdvertiser() {
        return "Sample advertiser";
    }

    public void destroy() {
    }

    public static class Image {
        private final Drawable drawable;

        private Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
