/*
 * Binds the start screen's two buttons and its loading overlay. Clicks on the text view go to
 * downloadProgress and clicks on the start button go to openSelectLanguageActivity. Views with
 * click handlers are also kept in this object so unbind can detach their listeners after the
 * activity's fields are nulled. Unbind throws if called twice.
 */
package com.evrovo.activities;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.evrovo.R;

public class StartActivity_ViewBinding implements Unbinder {
  private StartActivity target;

  private View tvAlreadyHaveAccountView;

  private View btStartView;

  public StartActivity_ViewBinding(StartActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView first fetches the untyped view so the same reference can be cast into the
    // field and also given a listener. castView throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_already_have_account, "field 'tvAlreadyHaveAccount' and method 'downloadProgress'");
    target.tvAlreadyHaveAccount = Utils.castView(view, R.id.tv_already_have_account, "field 'tvAlreadyHaveAccount'", TextView.class);
    tvAlreadyHaveAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.downloadProgress();
      }
    });
    // The local view is reused here, because tvAlreadyHaveAccountView already keeps the earlier
    // reference for unbind.
    view = Utils.findRequiredView(source, R.id.bt_start, "field 'btStart' and method 'openSelectLanguageActivity'");
    target.btStart = Utils.castView(view, R.id.bt_start, "field 'btStart'", Button.class);
    btStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openSelectLanguageActivity();
      }
    });
    target.rlFullscreenLoading = Utils.findRequiredViewAsType(source, R.id.rl_fullscreen_loading, "field 'rlFullscreenLoading'", RelativeLayout.class);
    target.ivLoadingIcon = Utils.findRequiredViewAsType(source, R.id.iv_loading_icon, "field 'ivLoadingIcon'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    StartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.tvAlreadyHaveAccount = null;
    target.btStart = null;
    target.rlFullscreenLoading = null;
    target.ivLoadingIcon = null;

    // Listeners are removed so these views stop calling into the activity once the activity's
    // fields are cleared.
    tvAlreadyHaveAccountView.setOnClickListener(null);
    tvAlreadyHaveAccountView = null;
    btStartView.setOnClickListener(null);
    btStartView = null;
  }
}
