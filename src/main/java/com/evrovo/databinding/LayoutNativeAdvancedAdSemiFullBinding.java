/*
 * Keeps typed references to the views of a semi-full native ad layout: a NativeAdView root with a
 * MediaView, a ConstraintLayout, a FrameLayout, an icon ImageView and four text views. The inflate
 * overloads inflate the layout and send the root to bind. Callers that already have the view can
 * call bind directly. bind resolves all eight children in a fixed order and either returns a
 * binding with every field set or throws a NullPointerException that names the first child it
 * could not find.
 */
package com.evrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class LayoutNativeAdvancedAdSemiFullBinding implements ViewBinding {
  /**
   * Stored with its NativeAdView type so getRoot returns it ready for use as an ad view.
   */
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final FrameLayout flMedia;

  @NonNull
  public final ImageView ivIconAd;

  @NonNull
  public final TextView tvAd;

  @NonNull
  public final TextView tvAdCallToAction;

  @NonNull
  public final TextView tvBodyAd;

  @NonNull
  public final TextView tvTitleAd;

  private LayoutNativeAdvancedAdSemiFullBinding(@NonNull NativeAdView rootView,
      @NonNull MediaView adMedia, @NonNull ConstraintLayout clContent,
      @NonNull FrameLayout flMedia, @NonNull ImageView ivIconAd, @NonNull TextView tvAd,
      @NonNull TextView tvAdCallToAction, @NonNull TextView tvBodyAd,
      @NonNull TextView tvTitleAd) {
    this.rootView = rootView;
    this.adMedia = adMedia;
    this.clContent = clContent;
    this.flMedia = flMedia;
    this.ivIconAd = ivIconAd;
    this.tvAd = tvAd;
    this.tvAdCallToAction = tvAdCallToAction;
    this.tvBodyAd = tvBodyAd;
    this.tvTitleAd = tvTitleAd;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNativeAdvancedAdSemiFullBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the result stays detached and takes no parent
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNativeAdvancedAdSemiFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; adding the view by hand afterwards keeps one
    // path through bind, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_native_advanced_ad_semi_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNativeAdvancedAdSemiFullBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so once control breaks out of this labeled block it
    // still holds the ID that was not found.
    missingId: {
      id = R.id.ad_media;
      // findChildViewById returns null when no descendant has this ID. Assigning its result to
      // MediaView throws ClassCastException when a view with this ID has another type.
      MediaView adMedia = ViewBindings.findChildViewById(rootView, id);
      if (adMedia == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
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

      id = R.id.tv_ad_call_to_action;
      TextView tvAdCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAdCallToAction == null) {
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

      // The cast requires the root passed to bind to be a NativeAdView and throws
      // ClassCastException otherwise.
      return new LayoutNativeAdvancedAdSemiFullBinding((NativeAdView) rootView, adMedia, clContent,
          flMedia, ivIconAd, tvAd, tvAdCallToAction, tvBodyAd, tvTitleAd);
    }
    // Only reached through a break, so id here is the first missing view in lookup order; for
    // example, an absent tv_ad is reported even if tv_body_ad is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
