/*
 * Binds the activity's two loading-screen fields to their views and clears them on unbind, which
 * throws if run a second time.
 */
package com.evrovo.activities;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.evrovo.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.rlFullscreenLoading = Utils.findRequiredViewAsType(source, R.id.rl_fullscreen_loading, "field 'rlFullscreenLoading'", RelativeLayout.class);
    // Here ivLoadingIcon is cast to LottieAnimationView, so the view under iv_loading_icon in this
    // activity's layout must be a Lottie view or the lookup throws.
    target.ivLoadingIcon = Utils.findRequiredViewAsType(source, R.id.iv_loading_icon, "field 'ivLoadingIcon'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.rlFullscreenLoading = null;
    target.ivLoadingIcon = null;
  }
}
