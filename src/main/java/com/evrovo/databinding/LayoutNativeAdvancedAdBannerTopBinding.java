/*
 * Binds the top native ad banner layout, whose root is a NativeAdView. inflate builds
 * R.layout.layout_native_advanced_ad_banner_top and hands the root to bind, which finds six
 * children by id and also exposes the root as navBanner. A missing child ends bind with a
 * NullPointerException naming the first one absent in lookup order.
 */
package com.evrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrovo.R;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class LayoutNativeAdvancedAdBannerTopBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final TextView adCallToAction;

  @NonNull
  public final ConstraintLayout clFile;

  @NonNull
  public final ImageView ivIconAd;

  /**
   * navBanner refers to the same object as rootView, since bind fills it by casting the root
   * instead of searching for it.
   */
  @NonNull
  public final NativeAdView navBanner;

  @NonNull
  public final TextView tvAd;

  @NonNull
  public final TextView tvBodyAd;

  @NonNull
  public final TextView tvTitleAd;

  private LayoutNativeAdvancedAdBannerTopBinding(@NonNull NativeAdView rootView,
      @NonNull TextView adCallToAction, @NonNull ConstraintLayout clFile,
      @NonNull ImageView ivIconAd, @NonNull NativeAdView navBanner, @NonNull TextView tvAd,
      @NonNull TextView tvBodyAd, @NonNull TextView tvTitleAd) {
    this.rootView = rootView;
    this.adCallToAction = adCallToAction;
    this.clFile = clFile;
    this.ivIconAd = ivIconAd;
    this.navBanner = navBanner;
    this.tvAd = tvAd;
    this.tvBodyAd = tvBodyAd;
    this.tvTitleAd = tvTitleAd;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNativeAdvancedAdBannerTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNativeAdvancedAdBannerTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind gets the new root rather than parent. attachToParent true
    // adds the root through addView and so needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_native_advanced_ad_banner_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNativeAdvancedAdBannerTopBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, after a break, it identifies the view that failed.
    // Only the first failure in this order is reported.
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

      // This cast sets no id. A root that is not a NativeAdView fails here with
      // ClassCastException, not with the missing-view error.
      NativeAdView navBanner = (NativeAdView) rootView;

      id = R.id.tv_ad;
      TextView tvAd = ViewBindings.findChildViewById(rootView, id);
      if (tvAd == null) {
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

      return new LayoutNativeAdvancedAdBannerTopBinding((NativeAdView) rootView, adCallToAction,
          clFile, ivIconAd, navBanner, tvAd, tvBodyAd, tvTitleAd);
    }
    // For example, if tv_ad is found but tv_body_ad is absent, id is R.id.tv_body_ad here and the
    // message ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
