/*
 * Loads Google Mobile Ads formats for one activity and puts them on screen. Interstitial and
 * rewarded interstitial ads are loaded into fields and handed out through getters. Native ads are
 * loaded through AdLoader and passed to a NativeAdListener; the caller then hands each NativeAd
 * back to one of the show methods, which binds it into an inflated or supplied NativeAdView. Every
 * load and show path except the rewarded interstitial load first checks SharedPref's pro flag, and
 * several also require a Firebase Remote Config string to equal "ok". Results leave only through
 * the three listener interfaces, so the matching listener must be set before a load runs.
 */
package com.evrovo.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.evrovo.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Holds at most one loaded interstitial and one loaded rewarded interstitial at a time. Each
 * successful load overwrites the field, and showing the ad clears it again.
 */
public class AdsHelper {
    /**
     * Instance helper built from the context and used to convert dp to pixels for icon corner
     * radii and margins.
     */
    private Utils utils;
    private Context context;
    private Activity activity;
    /**
     * Each listener is called from SDK callbacks that arrive after the load methods have returned.
     */
    private InterstitialAdListener interstitialAdListener;
    private RewardedInterstitialAdListener rewardedInterstitialAdListener;
    private NativeAdListener nativeAdListener;
    private AdRequest adRequest;
    /**
     * Last loaded interstitial. It is set in onAdLoaded and reset to null both on load failure and
     * as soon as the ad is shown, so a non-null value means an unshown ad is ready.
     */
    private com.google.android.gms.ads.interstitial.InterstitialAd interstitialAdmob;
    /**
     * Rewarded counterpart of interstitialAdmob, following the same rules: set on load, nulled on
     * load failure, on a remote config refusal, and once shown.
     */
    private com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd rewardedInterstitialAdmob;

    //Variable to calculate size of portrait image
    private int portraitImageHeight;

    //Variable to control margin of ad view
    private int mediaViewMarginTopBottom;

    //Variable to control size of video
    private int videoHeight;

    public AdsHelper(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
        utils = new Utils(context);
        // Multiplying before dividing keeps integer precision, since 32 / 100 alone would truncate
        // to 0. With Utils.screenHeight at 2000 this gives 640 px for portrait media, and the
        // video line gives 3 * 2000 / 10 = 600 px.
        portraitImageHeight = 32 * Utils.screenHeight / 100;

        videoHeight = 3 * Utils.screenHeight / 10;

        // 10 dp converted to pixels for the device's density.
        mediaViewMarginTopBottom = utils.dpToPx(10);
    }

    /**
     * Needed before loadNativeAd(String) when the helper was built with a constructor that takes
     * no native listener, because that overload reports through this field.
     */
    public void setNativeAdListener(NativeAdListener nativeAdListener) {
        this.nativeAdListener = nativeAdListener;
    }

    /**
     * Sets everything the first constructor sets and also starts an interstitial load at once with
     * the resource ID. The interstitial listener passed here must therefore be non-null, since the
     * load callbacks call it.
     */
    public AdsHelper(Context context, Activity activity, NativeAdListener nativeAdListener, InterstitialAdListener interstitialAdListener) {
        this.context = context;
        this.activity = activity;
        this.nativeAdListener = nativeAdListener;
        this.interstitialAdListener = interstitialAdListener;
        this.utils = new Utils(context);
        loadInterstitialAd(context.getString(R.string.interstitial_ad_id));
        portraitImageHeight = 32 * Utils.screenHeight / 100;

        videoHeight = 3 * Utils.screenHeight / 10;

        mediaViewMarginTopBottom = utils.dpToPx(10);
    }

    /**
     * Starts the interstitial load right away with the resource ID. The native methods that use
     * the listener field need setNativeAdListener to be called first.
     */
    public AdsHelper(Context context, Activity activity, InterstitialAdListener interstitialAdListener) {
        this.context = context;
        this.activity = activity;
        this.interstitialAdListener = interstitialAdListener;
        utils = new Utils(context);
        loadInterstitialAd(context.getString(R.string.interstitial_ad_id));
    }

    /**
     * Returns the cached interstitial only while the remote config string "dino_is_ok" equals
     * "ok", and otherwise null even when an ad is loaded. Null is also returned after the ad was
     * shown or failed to load, so callers must check for null before showing.
     */
    public com.google.android.gms.ads.interstitial.InterstitialAd getInterstitialAd() {
        if (FirebaseRemoteConfig.getInstance().getString("dino_is_ok").equals("ok")) {
            return interstitialAdmob;
        } else {
            return null;
        }
    }

    /**
     * No remote config check happens here; for this format the gate is applied in
     * loadRewardedInterstitialAd.
     */
    public com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd getRewardedInterstitialAdmob() {
        return rewardedInterstitialAdmob;
    }

    public void setRewardedInterstitialAdListener(RewardedInterstitialAdListener rewardedInterstitialAdListener) {
        this.rewardedInterstitialAdListener = rewardedInterstitialAdListener;
    }

    /**
     * Asynchronous: the method returns before the ad arrives, and the outcome comes back through
     * interstitialAdListener. Pro users and an empty ID return with no callback at all, and a null
     * ID throws on isEmpty.
     */
    public void loadInterstitialAd(String interstitialId) {
        if (SharedPref.getInstance(context).isProVersion()) {
            return;
        }

        if (!interstitialId.isEmpty()) {
            LogUtil.d("setUpInterstitialAd", "Interstitial id: " + interstitialId);
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(context, interstitialId, adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd ad) {
                    // The ad is stored before the listener is notified, so a listener that calls
                    // getInterstitialAd inside onInterstitialAdLoaded already sees the new ad.
                    interstitialAdmob = ad;
                    interstitialAdListener.onInterstitialAdLoaded();
                    // The full screen callback is attached to each loaded ad, so every new ad
                    // reports dismissal, failure to show and showing to the same listener.
                    interstitialAdmob.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Called when fullscreen content is dismissed.
                            LogUtil.d("Interstitial", "The ad was dismissed.");
                            // Dismissal is only reported and nothing is reloaded here, so a caller
                            // that wants another interstitial must call loadInterstitialAd again.
                            interstitialAdListener.onInterstitialAdClosed();


                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError error) {
                            // Called when fullscreen content failed to show.
                            LogUtil.d("Interstitial", "The ad failed to show.");
                            // A failure to show is reported through the same method as a load
                            // failure, so the listener cannot tell the two apart from the callback
                            // alone.
                            interstitialAdListener.onInterstitialAdFailedToLoad();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Make sure to set your reference to null so you don't
                            // show it a second time.
                            interstitialAdmob = null;
                            interstitialAdListener.onInterstitialAdOpened();
                            LogUtil.d("Interstitial", "The ad was shown.");
                        }
                    });
                    LogUtil.d("Interstitial", "onAdLoaded");
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // Handle the error
                    LogUtil.d("Interstitial", "onAdFailedToLoad");
                    // Clearing the field on failure also drops any earlier ad that loaded but was
                    // never shown.
                    interstitialAdmob = null;
                    interstitialAdListener.onInterstitialAdFailedToLoad();
                }
            });
        } else {
            LogUtil.d("setUpInterstitialAd", "interstitialAd no ad id");
        }
    }

    /**
     * Pro users return silently. When offline, or when the remote config "dino_native_is_ok" is
     * not "ok", failure is reported at once without a request. An empty ID returns silently.
     * Otherwise AdLoader delivers each loaded NativeAd to the field listener, which must already
     * be set.
     */
    public void loadNativeAd(String nativeAdId) {
        if (SharedPref.getInstance(context).isProVersion()) {
            return;
        }

        if (!Utils.isOnline(context)) {
            LogUtil.d("adsss", "no internet");
            nativeAdListener.onNativeAdFailedToLoad();
            return;
        }
        if (!nativeAdId.isEmpty()) {
            if (!FirebaseRemoteConfig.getInstance().getString("dino_native_is_ok").equals("ok")) {
                nativeAdListener.onNativeAdFailedToLoad();
                return;
            }
            // forNativeAd receives the ad itself. The AdListener only matters for failures,
            // because its onAdLoaded just calls super.
            AdLoader adLoader = new AdLoader.Builder(context, nativeAdId)
                    .forNativeAd(nativeAd -> nativeAdListener.onNativeAdLoaded(nativeAd))
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {
                            nativeAdListener.onNativeAdFailedToLoad();
                            LogUtil.d("adsss", "ads load fail");
                        }
                    })
                    .withNativeAdOptions(new NativeAdOptions.Builder().build())
                    .build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Same flow as the single-argument overload, but results go to the listener passed in, which
     * shadows the field. Several placements can therefore load through one helper with separate
     * listeners, and the field does not need to be set.
     */
    public void loadNativeAd(String nativeAdId, NativeAdListener nativeAdListener) {
        if (SharedPref.getInstance(context).isProVersion()) {
            return;
        }
        if (!Utils.isOnline(context)) {
            LogUtil.d("adsss", "no internet");
            nativeAdListener.onNativeAdFailedToLoad();
            return;
        }
        if (!nativeAdId.isEmpty()) {
            if (!FirebaseRemoteConfig.getInstance().getString("dino_native_is_ok").equals("ok")) {
                nativeAdListener.onNativeAdFailedToLoad();
                return;
            }
            AdLoader adLoader = new AdLoader.Builder(context, nativeAdId)
                    .forNativeAd(nativeAd -> nativeAdListener.onNativeAdLoaded(nativeAd))
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {
                            nativeAdListener.onNativeAdFailedToLoad();
                            LogUtil.d("adsss", "ads load fail");
                        }
                    })
                    .withNativeAdOptions(new NativeAdOptions.Builder().build())
                    .build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * A null ad leaves the placeholder untouched. Unlike the banner and semi-full paths, there is
     * no remote config check here. removeAllViews before addView means a second call swaps the old
     * ad view out instead of stacking views.
     */
    public void showNativeAdItem(NativeAd nativeAd, FrameLayout flAdPlaceholder) {
        if (SharedPref.getInstance(context).isProVersion()) {
            return;
        }
        if (nativeAd != null) {
            LogUtil.d("adssss", "show ads");
            flAdPlaceholder.setVisibility(View.VISIBLE);
            // Because the view is inflated with a null parent, the root's layout attributes are
            // dropped, and addView later gives it FrameLayout's default parameters.
            NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.layout_native_advanced_ad_item, null);
            // The view is bound to the ad before it is added, so it enters the hierarchy already
            // populated.
            populateUnifiedNativeAdViewItem(nativeAd, adView);
            flAdPlaceholder.removeAllViews();
            flAdPlaceholder.addView(adView);
        }
    }

    /**
     * Binds into a NativeAdView from the caller's own layout instead of inflating one. The view
     * becomes visible only after both the pro check and the remote config check pass.
     */
    public void showNativeAdBanner(NativeAd nativeAd, NativeAdView nativeAdView) {
        if (SharedPref.getInstance(context).isProVersion()) {
            return;
        }
        if (nativeAd != null) {
            if (!FirebaseRemoteConfig.getInstance().getString("dino_native_is_ok").equals("ok")) {
                return;
            }
            LogUtil.d("adssss", "show ads");
            nativeAdView.setVisibility(View.VISIBLE);
            populateUnifiedNativeAdViewBanner(nativeAd, nativeAdView);
        }
    }

    /**
     * The ConstraintLayout must contain fl_ad_placeholder and cl_upgrade_to_pro_version. Its
     * height is read later by the deferred spacing step in populateUnifiedNativeAdViewFull.
     */
    public void showNativeAdFull(NativeAd nativeAd, ConstraintLayout clAdPlaceholder) {
        if (SharedPref.getInstance(context).isProVersion()) {
            return;
        }
        if (nativeAd != null) {
            LogUtil.d("adssss", "show ads");
            FrameLayout flAdPlaceholder = clAdPlaceholder.findViewById(R.id.fl_ad_placeholder);
            clAdPlaceholder.setVisibility(View.VISIBLE);
            flAdPlaceholder.setVisibility(View.VISIBLE);
            NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.layout_native_advanced_ad_full, null);
            // Populating queues the spacing work on a handler, and that work runs only after the
            // removeAllViews and addView calls below have finished.
            populateUnifiedNativeAdViewFull(nativeAd, adView, clAdPlaceholder);
            flAdPlaceholder.removeAllViews();
            flAdPlaceholder.addView(adView);
        }
    }

    /**
     * ad_admob_new must contain every asset ID that populateUnifiedNativeAdViewSemiFull looks up,
     * because each registered view is cast and dereferenced without a null check.
     */
    public void showNativeAdSemiFull(NativeAd nativeAd, FrameLayout flAdPlaceholder) {
        if (SharedPref.getInstance(context).isProVersion()) {
            return;
        }
        if (nativeAd != null) {
            if (!FirebaseRemoteConfig.getInstance().getString("dino_native_is_ok").equals("ok")) {
                return;
            }
            LogUtil.d("adssss", "show ads");
            flAdPlaceholder.setVisibility(View.VISIBLE);
            NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_admob_new, null);
            populateUnifiedNativeAdViewSemiFull(nativeAd, adView);
            flAdPlaceholder.removeAllViews();
            flAdPlaceholder.addView(adView);
        }
    }

    /**
     * Registers nine asset views, including store, price, stars and advertiser, which the other
     * layouts do not register. It then applies the same rule to each optional asset: a null value
     * hides the view, and a present value fills it and shows it. Visibility is set on both
     * branches instead of relying on the layout defaults.
     */
    private void populateUnifiedNativeAdViewSemiFull(NativeAd nativeAd, NativeAdView adView) {
        // Set the media view.
        adView.setMediaView(adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setPriceView(adView.findViewById(R.id.ad_price));

        // Some assets are guaranteed to be in every UnifiedNativeAd.
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.GONE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.GONE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
            LogUtil.d("adsss", "no icon");
        } else {
            // Glide loads the SDK's icon drawable with corners rounded by 3 dp. The application
            // context ties the request to the app rather than to this activity's lifecycle.
            Glide.with(context.getApplicationContext())
                    .load(nativeAd.getIcon().getDrawable())
                    .apply(new RequestOptions().transform(new RoundedCorners(utils.dpToPx(3))))
                    .into(((ImageView) adView.getIconView()));
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.GONE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.GONE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        // getStarRating returns a Double, so null means the ad has no rating; floatValue narrows
        // it for the RatingBar.
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Besides binding the headline, body, call to action and icon, this sizes the media view from
     * the child the SDK places in it. It then spreads the leftover vertical space as equal top
     * margins across four views.
     */
    private void populateUnifiedNativeAdViewFull(NativeAd nativeAd, NativeAdView adView, ConstraintLayout clAdPlaceholder) {
        // Set the media view.
        adView.setMediaView(adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.tv_title_ad));
        adView.setBodyView(adView.findViewById(R.id.tv_body_ad));
        adView.setCallToActionView(adView.findViewById(R.id.bt_ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.iv_icon_ad));

        // Sizing reacts to the child view that actually appears inside the MediaView, whether an
        // image or something else, rather than reading the media content from the ad object.
        adView.getMediaView().setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                if (child instanceof ImageView) {
                    LogUtil.d("native_ads", " " + child.getClass());
                    ImageView childImage = (ImageView) child;
                    // The cast requires the image child to hold a BitmapDrawable. The bitmap's
                    // pixel size then decides the orientation.
                    BitmapDrawable drawable = (BitmapDrawable) childImage.getDrawable();
                    Bitmap image = drawable.getBitmap();

                    // Only strictly wider images count as landscape: 1200 x 628 goes here, while a
                    // square 600 x 600 falls through to the portrait branch.
                    if (image.getWidth() > image.getHeight()) {
                        //This is landscape image
                        LogUtil.d("native_ads", "landscape");

                        // Full width with wrap-content height, together with adjustViewBounds,
                        // lets the height follow the aspect ratio. For example, a 1200 x 628 image
                        // in a 1080 px wide parent ends up about 565 px tall.
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(0, 0, 0, 0);

                        adView.getMediaView().setLayoutParams(layoutParams);
                        childImage.setAdjustViewBounds(true);

                    } else {
                        //This is portrait image
                        LogUtil.d("native_ads", "portrait");

                        // Portrait images get wrap-content width and a fixed height of
                        // portraitImageHeight, centered at the top, so tall images are capped at
                        // that height. adjustViewBounds then derives the width from the aspect
                        // ratio.
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, portraitImageHeight);
                        layoutParams.setMargins(0, 0, 0, 0);
                        layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;

                        adView.getMediaView().setLayoutParams(layoutParams);
                        childImage.setAdjustViewBounds(true);


                    }

                } else {
                    //This is maybe video
                    LogUtil.d("native_ads", "not image " + child.getClass());

                    // Any child that is not an ImageView, such as a video view, gets full width
                    // and the fixed videoHeight.
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, videoHeight);
                    layoutParams.setMargins(0, 0, 0, 0);

                    adView.getMediaView().setLayoutParams(layoutParams);
                }
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {

            }
        });

        // Some assets are guaranteed to be in every UnifiedNativeAd.
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.GONE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.GONE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
            LogUtil.d("adsss", "no icon");
        } else {
            Glide.with(context.getApplicationContext())
                    .load(nativeAd.getIcon().getDrawable())
                    .apply(new RequestOptions().transform(new RoundedCorners(utils.dpToPx(3))))
                    .into((ImageView) adView.getIconView());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // new Handler() uses the current thread's looper. Posting defers the spacing work until
        // after showNativeAdFull has added adView to the placeholder, so the heights read below
        // come from views that are attached.
        Handler handler = new Handler();
        handler.post(() -> {
            ConstraintLayout clFreeToUse = clAdPlaceholder.findViewById(R.id.cl_upgrade_to_pro_version);
            FrameLayout flPlaceHolder = clAdPlaceholder.findViewById(R.id.fl_ad_placeholder);
            ConstraintLayout clContent = adView.findViewById(R.id.cl_content);
            ConstraintLayout clMedia = adView.findViewById(R.id.cl_media);
            Button btCallToAction = adView.findViewById(R.id.bt_ad_call_to_action);

            // Example: the placeholder is 1800 px, the upgrade block 200, the media 600 and the
            // content 400, and 60 dp converts to 180 px. Then freeSpace is 1800 - 200 - 600 - 400
            // - 180 = 420 and higherPadding is 420 / 4 = 105, one share for each of the four top
            // margins set below. If the parts are taller than the placeholder, both values go
            // negative and the margins pull the views upward.
            int freeSpace = clAdPlaceholder.getHeight() - clFreeToUse.getHeight() - clMedia.getHeight() - clContent.getHeight() - Utils.dpToPx(context, 60);
            int higherPadding = freeSpace / 4;

            LogUtil.d("snckjsdn", "free " + freeSpace);


            // Each of the four views gets the same top margin and zero on every other side, which
            // replaces any margins from XML. The casts require each view to sit directly inside a
            // ConstraintLayout.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) clFreeToUse.getLayoutParams();
            params.setMargins(0, higherPadding, 0, 0);
            clFreeToUse.setLayoutParams(params);

            params = (ConstraintLayout.LayoutParams) flPlaceHolder.getLayoutParams();
            params.setMargins(0, higherPadding, 0, 0);
            flPlaceHolder.setLayoutParams(params);

            params = (ConstraintLayout.LayoutParams) clContent.getLayoutParams();
            params.setMargins(0, higherPadding, 0, 0);
            clContent.setLayoutParams(params);

            params = (ConstraintLayout.LayoutParams) btCallToAction.getLayoutParams();
            params.setMargins(0, higherPadding, 0, 0);
            btCallToAction.setLayoutParams(params);
        });
        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Registers only the headline, body, call to action and icon views. No media view is
     * registered here, and visibility of the outer view is handled by showNativeAdBanner.
     */
    private void populateUnifiedNativeAdViewBanner(NativeAd nativeAd, NativeAdView nativeAdView) {
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.tv_title_ad));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.tv_body_ad));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.iv_icon_ad));

        // Some assets are guaranteed to be in every UnifiedNativeAd.
        ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());

        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
        if (nativeAd.getBody() == null) {
            nativeAdView.getBodyView().setVisibility(View.GONE);
        } else {
            nativeAdView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            nativeAdView.getCallToActionView().setVisibility(View.GONE);
        } else {
            nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            // The call to action is cast to TextView rather than Button, so the banner layout may
            // use any text view for it.
            TextView callToActionView = (TextView) nativeAdView.getCallToActionView();
            // Sentence-cases the label: "INSTALL NOW" becomes "install now" and then "Install
            // now". The isEmpty check keeps an empty label from failing in substring(0, 1).
            String callToActionText = nativeAd.getCallToAction().toLowerCase();
            if (!callToActionText.isEmpty()) callToActionText = callToActionText.substring(0, 1).toUpperCase() + callToActionText.substring(1);
            callToActionView.setText(callToActionText);
        }

        if (nativeAd.getIcon() == null) {
            nativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            Glide.with(context.getApplicationContext())
                    .load(nativeAd.getIcon().getDrawable())
                    .apply(new RequestOptions().transform(new RoundedCorners(utils.dpToPx(3))))
                    .into((ImageView) nativeAdView.getIconView());
            nativeAdView.getIconView().setVisibility(View.VISIBLE);
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        nativeAdView.setNativeAd(nativeAd);
    }

    /**
     * When the icon is missing, this layout hides the ImageView with INVISIBLE, which keeps its
     * space, and shows the tv_default_icon text in its place; the other layouts use GONE instead.
     */
    private void populateUnifiedNativeAdViewItem(NativeAd nativeAd, NativeAdView adView) {
        TextView defaultIconPlaceHolder = adView.findViewById(R.id.tv_default_icon);
        TextView adAttributionPlaceHolder = adView.findViewById(R.id.tv_ad_attribution);
        adView.setHeadlineView(adView.findViewById(R.id.tv_title_ad));
        adView.setBodyView(adView.findViewById(R.id.tv_body_ad));
        adView.setCallToActionView(adView.findViewById(R.id.tv_ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.iv_icon_ad));

        // Some assets are guaranteed to be in every UnifiedNativeAd.
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        // The attribution label is shown for every ad bound here, whatever assets the ad carries.
        adAttributionPlaceHolder.setVisibility(View.VISIBLE);

        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.GONE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.GONE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            TextView callToActionView = (TextView) adView.getCallToActionView();
            String callToActionText = nativeAd.getCallToAction().toLowerCase();
            // Same sentence casing as the banner path, with the same guard for an empty label.
            if (!callToActionText.isEmpty()) callToActionText = callToActionText.substring(0, 1).toUpperCase() + callToActionText.substring(1);
            callToActionView.setText(callToActionText);
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
            defaultIconPlaceHolder.setVisibility(View.VISIBLE);
        } else {
            // Both views are switched on each branch, so exactly one of the icon and the default
            // text ends up visible.
            defaultIconPlaceHolder.setVisibility(View.INVISIBLE);
            Glide.with(context.getApplicationContext())
                    .load(nativeAd.getIcon().getDrawable())
                    .apply(new RequestOptions().transform(new RoundedCorners(utils.dpToPx(3))))
                    .into((ImageView) adView.getIconView());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd);
    }

    //Load rewarded interstitial ad
    public void loadRewardedInterstitialAd() {
        // This load is gated only by remote config, not by the pro flag. When "dino_is_ok" is not
        // "ok", any held ad is dropped and failure is reported synchronously, before any request
        // is made. rewardedInterstitialAdListener must be set first, since every path calls it.
        if (!FirebaseRemoteConfig.getInstance().getString("dino_is_ok").equals("ok")) {
            rewardedInterstitialAdmob = null;
            rewardedInterstitialAdListener.onRewardedInterstitialAdFailedToLoad();
            return;
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedInterstitialAd.load(context, context.getString(R.string.rewarded_interstitial_ad_id),
                adRequest, new RewardedInterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        super.onAdFailedToLoad(adError);
                        // Failure clears any earlier ad, so getRewardedInterstitialAdmob returns
                        // null until a later load succeeds.
                        rewardedInterstitialAdmob = null;
                        rewardedInterstitialAdListener.onRewardedInterstitialAdFailedToLoad();

                        LogUtil.d("reward", "fail to load " + adError.getMessage());
                    }

                    @Override
                    public void onAdLoaded(RewardedInterstitialAd ad) {
                        super.onAdLoaded(ad);

                        // The ad is stored before the listener is notified, so
                        // onRewardedInterstitialAdLoaded can fetch it through the getter right
                        // away.
                        rewardedInterstitialAdmob = ad;
                        rewardedInterstitialAdListener.onRewardedInterstitialAdLoaded();

                        rewardedInterstitialAdmob.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdClicked() {
                                super.onAdClicked();
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent();

                                // As with interstitials, dismissal is only reported, and loading
                                // the next ad is left to the caller.
                                rewardedInterstitialAdListener.onRewardedInterstitialAdClosed();

                                LogUtil.d("reward", "dissmiss");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                super.onAdFailedToShowFullScreenContent(adError);

                                // A failure to show is reported through the load-failure method,
                                // so the listener sees both cases as the same event.
                                rewardedInterstitialAdListener.onRewardedInterstitialAdFailedToLoad();
                                LogUtil.d("reward", "fail to show " + adError.getMessage());
                            }

                            @Override
                            public void onAdImpression() {
                                super.onAdImpression();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                super.onAdShowedFullScreenContent();
                                // The reference is cleared once the ad is shown, so the getter
                                // cannot hand out an ad that has already been displayed.
                                rewardedInterstitialAdmob = null;

                                rewardedInterstitialAdListener.onRewardedInterstitialAdOpened();

                                LogUtil.d("reward", "show");
                            }
                        });
                    }
                }
        );
    }

    /**
     * In this class, onInterstitialAdFailedToLoad is called both when loading fails and when a
     * loaded ad fails to show.
     */
    public interface InterstitialAdListener {
        void onInterstitialAdLoaded();

        void onInterstitialAdOpened();

        void onInterstitialAdClosed();

        void onInterstitialAdFailedToLoad();
    }

    /**
     * onRewardedInterstitialAdFailedToLoad also fires for a remote config refusal and for a
     * failure to show, not only for a failed request.
     */
    public interface RewardedInterstitialAdListener {
        void onRewardedInterstitialAdLoaded();

        void onRewardedInterstitialAdOpened();

        void onRewardedInterstitialAdClosed();

        void onRewardedInterstitialAdFailedToLoad();
    }

    /**
     * onNativeAdFailedToLoad fires for SDK load errors and also for offline or remote config
     * refusals that happen before any request is made.
     */
    public interface NativeAdListener {
        void onNativeAdLoaded(NativeAd nativeAd);

        void onNativeAdFailedToLoad();

        void onNativeAdClosed();
    }
}
