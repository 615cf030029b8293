/*
 * Binds the full-screen loading layout. inflate builds R.layout.layout_loading_full_screen and
 * hands the root to bind, which looks up the Lottie animation view and the message text view and
 * keeps them with the root. bind throws a NullPointerException naming the first required view it
 * cannot find, so a returned instance always has every field set.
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

import com.airbnb.lottie.LottieAnimationView;
import com.evrovo.R;

public final class LayoutLoadingFullScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the animation view from the Lottie library, found by the iv_loading_icon id even
   * though its type is not ImageView.
   */
  @NonNull
  public final LottieAnimationView ivLoadingIcon;

  @NonNull
  public final RelativeLayout rlFullscreenLoading;

  @NonNull
  public final TextView tvLoadingMessage;

  private LayoutLoadingFullScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView ivLoadingIcon, @NonNull RelativeLayout rlFullscreenLoading,
      @NonNull TextView tvLoadingMessage) {
    this.rootView = rootView;
    this.ivLoadingIcon = ivLoadingIcon;
    this.rlFullscreenLoading = rlFullscreenLoading;
    this.tvLoadingMessage = tvLoadingMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind receives it rather than parent. A given parent
    // only shapes the root's layout params, and attachToParent true needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.layout_loading_full_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingFullScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_loading_icon;
      LottieAnimationView ivLoadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadingIcon == null) {
        break missingId;
      }

      // rlFullscreenLoading is the root itself, cast rather than searched for. A root of another
      // type throws ClassCastException instead of the missing-view error.
      RelativeLayout rlFullscreenLoading = (RelativeLayout) rootView;

      id = R.id.tv_loading_message;
      TextView tvLoadingMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingMessage == null) {
        break missingId;
      }

      return new LayoutLoadingFullScreenBinding((RelativeLayout) rootView, ivLoadingIcon,
          rlFullscreenLoading, tvLoadingMessage);
    }
    // If iv_loading_icon is found but tv_loading_message is not, id is R.id.tv_loading_message
    // when control reaches here, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
