/*
 * Keeps typed references to the views of a native ad item layout whose root is a NativeAdView
 * holding a circular icon, a title container and five text views. Both inflate overloads build the
 * view tree and pass its root to bind, and callers holding an already inflated root can call bind
 * directly. bind looks up every required child in a fixed order. It returns a binding only when
 * all of them are found, and otherwise throws with the name of the first one it could not find, so
 * no returned binding holds a null view.
 */
package com.evrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrovo.R;
import com.google.android.gms.ads.nativead.NativeAdView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LayoutNativeAdvancedAdItemBinding implements ViewBinding {
  /**
   * The root keeps its NativeAdView type here, so getRoot can hand it out without a cast.
   */
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final CircleImageView ivIconAd;

  @NonNull
  public final RelativeLayout rlTitleAd;

  @NonNull
  public final TextView tvAdAttribution;

  @NonNull
  public final TextView tvAdCallToAction;

  @NonNull
  public final TextView tvBodyAd;

  @NonNull
  public final TextView tvDefaultIcon;

  @NonNull
  public final TextView tvTitleAd;

  private LayoutNativeAdvancedAdItemBinding(@NonNull NativeAdView rootView,
      @NonNull CircleImageView ivIconAd, @NonNull RelativeLayout rlTitleAd,
      @NonNull TextView tvAdAttribution, @NonNull TextView tvAdCallToAction,
      @NonNull TextView tvBodyAd, @NonNull TextView tvDefaultIcon, @NonNull TextView tvTitleAd) {
    this.rootView = rootView;
    this.ivIconAd = ivIconAd;
    this.rlTitleAd = rlTitleAd;
    this.tvAdAttribution = tvAdAttribution;
    this.tvAdCallToAction = tvAdCallToAction;
    this.tvBodyAd = tvBodyAd;
    this.tvDefaultIcon = tvDefaultIcon;
    this.tvTitleAd = tvTitleAd;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNativeAdvancedAdItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a parent, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNativeAdvancedAdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; parent only supplies layout parameters here, and the view is added
    // afterwards only when attachToParent is true. A true flag with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_native_advanced_ad_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNativeAdvancedAdItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so breaking out of this labeled block leaves
    // id naming the first missing view.
    missingId: {
      id = R.id.iv_icon_ad;
      CircleImageView ivIconAd = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tv_default_icon;
      TextView tvDefaultIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvDefaultIcon == null) {
        break missingId;
      }

      id = R.id.tv_title_ad;
      TextView tvTitleAd = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAd == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a NativeAdView.
      return new LayoutNativeAdvancedAdItemBinding((NativeAdView) rootView, ivIconAd, rlTitleAd,
          tvAdAttribution, tvAdCallToAction, tvBodyAd, tvDefaultIcon, tvTitleAd);
    }
    // getResourceName gives the ID's package:type/name form, which makes the error name the view
    // and not a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
