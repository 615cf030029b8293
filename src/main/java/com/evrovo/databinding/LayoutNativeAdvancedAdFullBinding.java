/*
 * Binds the full native ad layout, whose root is a NativeAdView from Google Mobile Ads holding a
 * MediaView, a call-to-action button, an icon and three text views. inflate builds
 * R.layout.layout_native_advanced_ad_full and passes the root to bind. bind looks up nine children
 * by id, exposes the root as advMain, and throws a NullPointerException naming the first missing
 * child. A returned instance therefore has every field non-null for its lifetime.
 */
package com.evrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrovo.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class LayoutNativeAdvancedAdFullBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  /**
   * This is the Google Mobile Ads MediaView, found by the ad_media id. It is the first lookup, so
   * its absence is reported before any other.
   */
  @NonNull
  public final MediaView adMedia;

  /**
   * advMain and rootView are the same object. bind fills advMain by casting the root rather than
   * searching, since the child search does not match the root itself.
   */
  @NonNull
  public final NativeAdView advMain;

  @NonNull
  public final Button btAdCallToAction;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clMedia;

  @NonNull
  public final FrameLayout flMedia;

  @NonNull
  public final ImageView ivIconAd;

  @NonNull
  public final TextView tvAd;

  @NonNull
  public final TextView tvBodyAd;

  @NonNull
  public final TextView tvTitleAd;

  private LayoutNativeAdvancedAdFullBinding(@NonNull NativeAdView rootView,
      @NonNull MediaView adMedia, @NonNull NativeAdView advMain, @NonNull Button btAdCallToAction,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clMedia,
      @NonNull FrameLayout flMedia, @NonNull ImageView ivIconAd, @NonNull TextView tvAd,
      @NonNull TextView tvBodyAd, @NonNull TextView tvTitleAd) {
    this.rootView = rootView;
    this.adMedia = adMedia;
    this.advMain = advMain;
    this.btAdCallToAction = btAdCallToAction;
    this.clContent = clContent;
    this.clMedia = clMedia;
    this.flMedia = flMedia;
    this.ivIconAd = ivIconAd;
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
  public static LayoutNativeAdvancedAdFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNativeAdvancedAdFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the new NativeAdView rather than parent. A non-null
    // parent still sets the root's layout params. attachToParent true then attaches the root
    // through addView and needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_native_advanced_ad_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNativeAdvancedAdFullBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, which lets the code after this block name the
    // missing view from id alone.
    missingId: {
      id = R.id.ad_media;
      MediaView adMedia = ViewBindings.findChildViewById(rootView, id);
      if (adMedia == null) {
        break missingId;
      }

      // A root that is not a NativeAdView throws ClassCastException here. id keeps R.id.ad_media
      // at this point because the cast is not a lookup.
      NativeAdView advMain = (NativeAdView) rootView;

      id = R.id.bt_ad_call_to_action;
      Button btAdCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (btAdCallToAction == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_media;
      ConstraintLayout clMedia = ViewBindings.findChildViewById(rootView, id);
      if (clMedia == null) {
        break missingId;
      }

      id = R.id.fl_media;
      FrameLayout flMedia = ViewBindings.findChildViewById(rootView, id);
      if (flMedia == null) {
        break missingId;
      }

      id = R.id.iv_icon_ad;
      ImageView ivIconAd = ViewBindings.findChildViewById(rootView, id);
      if (ivIconAd == null) {
        break missingId;
      }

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

      // Nine children were checked for null above, and the root is cast once more for the private
      // rootView field.
      return new LayoutNativeAdvancedAdFullBinding((NativeAdView) rootView, adMedia, advMain,
          btAdCallToAction, clContent, clMedia, flMedia, ivIconAd, tvAd, tvBodyAd, tvTitleAd);
    }
    // This is reached only by a break. If everything through fl_media exists but iv_icon_ad does
    // not, id is R.id.iv_icon_ad, and the thrown message is the fixed prefix followed by its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
