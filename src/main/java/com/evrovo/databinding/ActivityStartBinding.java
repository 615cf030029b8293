/*
 * Exposes the views of the activity_start layout: a button, two images or animations near the top,
 * three text views, and a RelativeLayout overlay with its own Lottie icon and message text.
 * Callers get an instance from inflate, which inflates activity_start and forwards the root to
 * bind, or by calling bind directly on an existing tree. bind resolves all eight children in turn
 * and either builds the immutable binding or throws for the first missing ID.
 */
package com.evrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.evrovo.R;

public final class ActivityStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btStart;

  @NonNull
  public final ImageView ivAppName;

  /**
   * bind assigns the lookup result to this LottieAnimationView type. If the view with this ID is
   * some other class, that assignment fails with a ClassCastException.
   */
  @NonNull
  public final LottieAnimationView ivLoadingIcon;

  @NonNull
  public final LottieAnimationView lavMascot;

  @NonNull
  public final RelativeLayout rlFullscreenLoading;

  @NonNull
  public final TextView tvAlreadyHaveAccount;

  @NonNull
  public final TextView tvLoadingMessage;

  @NonNull
  public final TextView tvSubTitle;

  /**
   * Fields are final and set once here, so the binding is a fixed snapshot of the tree given to
   * bind. Replacing a view in the hierarchy later does not update these references.
   */
  private ActivityStartBinding(@NonNull ConstraintLayout rootView, @NonNull Button btStart,
      @NonNull ImageView ivAppName, @NonNull LottieAnimationView ivLoadingIcon,
      @NonNull LottieAnimationView lavMascot, @NonNull RelativeLayout rlFullscreenLoading,
      @NonNull TextView tvAlreadyHaveAccount, @NonNull TextView tvLoadingMessage,
      @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.btStart = btStart;
    this.ivAppName = ivAppName;
    this.ivLoadingIcon = ivLoadingIcon;
    this.lavMascot = lavMascot;
    this.rlFullscreenLoading = rlFullscreenLoading;
    this.tvAlreadyHaveAccount = tvAlreadyHaveAccount;
    this.tvLoadingMessage = tvLoadingMessage;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the root's XML layout params sized for that
    // parent while still returning the layout root itself.
    View root = inflater.inflate(R.layout.activity_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups run in a fixed order. If bt_start and iv_app_name exist but iv_loading_icon
    // does not, the third check breaks out with id still set to iv_loading_icon, and that name
    // goes into the exception.
    missingId: {
      id = R.id.bt_start;
      Button btStart = ViewBindings.findChildViewById(rootView, id);
      if (btStart == null) {
        break missingId;
      }

      id = R.id.iv_app_name;
      ImageView ivAppName = ViewBindings.findChildViewById(rootView, id);
      if (ivAppName == null) {
        break missingId;
      }

      id = R.id.iv_loading_icon;
      LottieAnimationView ivLoadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadingIcon == null) {
        break missingId;
      }

      id = R.id.lav_mascot;
      LottieAnimationView lavMascot = ViewBindings.findChildViewById(rootView, id);
      if (lavMascot == null) {
        break missingId;
      }

      id = R.id.rl_fullscreen_loading;
      RelativeLayout rlFullscreenLoading = ViewBindings.findChildViewById(rootView, id);
      if (rlFullscreenLoading == null) {
        break missingId;
      }

      id = R.id.tv_already_have_account;
      TextView tvAlreadyHaveAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAlreadyHaveAccount == null) {
        break missingId;
      }

      id = R.id.tv_loading_message;
      TextView tvLoadingMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingMessage == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // This line is reached only once all eight locals are non-null, which is what lets every
      // field carry @NonNull.
      return new ActivityStartBinding((ConstraintLayout) rootView, btStart, ivAppName, ivLoadingIcon,
          lavMascot, rlFullscreenLoading, tvAlreadyHaveAccount, tvLoadingMessage, tvSubTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
