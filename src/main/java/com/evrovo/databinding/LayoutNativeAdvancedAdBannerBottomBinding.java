/*
 * Binds the bottom native ad banner layout, whose root is a NativeAdView from Google Mobile Ads.
 * inflate builds R.layout.layout_native_advanced_ad_banner_bottom and passes the root to bind.
 * bind looks up seven child views, stops at the first absent one, and throws a
 * NullPointerException naming its resource. The instance then keeps the root and those seven
 * children, all non-null.
 */
package com.evrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrovo.R;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class LayoutNativeAdvancedAdBannerBottomBinding implements ViewBinding {
  /**
   * Unlike some sibling bindings, no public field repeats this root: all seven public fields are
   * children found by lookup.
   */
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final TextView adCallToAction;

  @NonNull
  public final ConstraintLayout clFile;

  @NonNull
  public final ImageView ivIconAd;

  @NonNull
  public final RelativeLayout rlTitleAd;

  @NonNull
  public final TextView tvAdAttribution;

  @NonNull
  public final TextView tvBodyAd;

  @NonNull
  public final TextView tvTitleAd;

  private LayoutNativeAdvancedAdBannerBottomBinding(@NonNull NativeAdView rootView,
      @NonNull TextView adCallToAction, @NonNull ConstraintLayout clFile,
      @NonNull ImageView ivIconAd, @NonNull RelativeLayout rlTitleAd,
      @NonNull TextView tvAdAttribution, @NonNull TextView tvBodyAd, @NonNull TextView tvTitleAd) {
    this.rootView = rootView;
    this.adCallToAction = adCallToAction;
    this.clFile = clFile;
    this.ivIconAd = ivIconAd;
    this.rlTitleAd = rlTitleAd;
    this.tvAdAttribution = tvAdAttribution;
    this.tvBodyAd = tvBodyAd;
    this.tvTitleAd = tvTitleAd;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNativeAdvancedAdBannerBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNativeAdvancedAdBannerBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, because true would make inflate return parent instead of the
    // ad view that bind casts. The root is attached with addView only when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_native_advanced_ad_banner_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNativeAdvancedAdBannerBottomBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes id first, so a break leaves id naming the view that was missing. The
    // order below decides which one is reported when several are absent.
    missingId: {
      id = R.id.ad_call_to_action;
      TextView adCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.cl_file;
      ConstraintLayout clFile = ViewBindings.findChildViewById(rootView, id);
      if (clFile == null) {
        break missingId;
      }

      id = R.id.iv_icon_ad;
      ImageView ivIconAd = ViewBindings.findChildViewById(rootView, id);
      if (ivIconAd == null) {
        break missingId;
      }

      id = R.id.rl_title_ad;
      RelativeLayout rlTitleAd = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleAd == null) {
        break missingId;
      }

      id = R.id.tv_ad_attribution;
      TextView tvAdAttribution = ViewBindings.findChildViewById(rootView, id);
      if (tvAdAttribution == null) {
        break missingId;
      }

      id = R.id.tv_body_ad;
      TextView tvBodyAd = ViewBindings.findChildViewById(rootView, id);
      if (tvBodyAd == null) {
        break missingId;
      }

      id = R.id.tv_title_ad;
      TextView tvTitleAd = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAd == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout root is not a NativeAdView. Every child
      // passed here was checked for null above, matching the @NonNull fields.
      return new LayoutNativeAdvancedAdBannerBottomBinding((NativeAdView) rootView, adCallToAction,
          clFile, ivIconAd, rlTitleAd, tvAdAttribution, tvBodyAd, tvTitleAd);
    }
    // For example, if the first four views are found but tv_ad_attribution is missing, id is
    // R.id.tv_ad_attribution and getResourceName turns it into the full name appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
