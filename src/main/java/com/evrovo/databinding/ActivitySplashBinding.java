/*
 * Holds the views of the activity_splash layout under a ConstraintLayout root: an image, a Lottie
 * animation view and a subtitle text. inflate builds the tree and defers to bind. bind resolves
 * the children by ID one after another and returns a binding only when all three are present.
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

import com.airbnb.lottie.LottieAnimationView;
import com.evrovo.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAppName;

  @NonNull
  public final LottieAnimationView lavMascot;

  @NonNull
  public final TextView tvSubTitle;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAppName,
      @NonNull LottieAnimationView lavMascot, @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.ivAppName = ivAppName;
    this.lavMascot = lavMascot;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent and no attaching. The caller must place getRoot() into a window or
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    // findChildViewById searches below rootView, so these IDs must belong to descendants; the
    // root's own ID would not match here.
    missingId: {
      id = R.id.iv_app_name;
      ImageView ivAppName = ViewBindings.findChildViewById(rootView, id);
      if (ivAppName == null) {
        break missingId;
      }

      id = R.id.lav_mascot;
      LottieAnimationView lavMascot = ViewBindings.findChildViewById(rootView, id);
      if (lavMascot == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      return new ActivitySplashBinding((ConstraintLayout) rootView, ivAppName, lavMascot,
          tvSubTitle);
    }
    // getResourceName turns the integer ID into its package:type/entry form, which makes the
    // NullPointerException message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
