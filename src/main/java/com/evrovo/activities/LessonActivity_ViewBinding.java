/*
 * Looks up nine views in the activity's layout by resource id and stores them in the activity's
 * fields, then clears those fields again on unbind. The constructor must run against an inflated
 * view tree that contains every id, because each lookup is required. Unbind may be called only
 * once afterwards.
 */
package com.evrovo.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.evrovo.R;

public class LessonActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the activity. It is set to null on the first unbind, which is
   * how a second call is detected.
   */
  private LessonActivity target;

  public LessonActivity_ViewBinding(LessonActivity target, View source) {
    this.target = target;

    // Fails with IllegalStateException if the id is missing from source or the view is not a
    // FrameLayout, so the layout and the field type must change together.
    target.flAdPlaceholder = Utils.findRequiredViewAsType(source, R.id.fl_ad_placeholder, "field 'flAdPlaceholder'", FrameLayout.class);
    target.clBlur = Utils.findRequiredViewAsType(source, R.id.cl_blur, "field 'clBlur'", ConstraintLayout.class);
    target.rlFullscreenLoading = Utils.findRequiredViewAsType(source, R.id.rl_fullscreen_loading, "field 'rlFullscreenLoading'", RelativeLayout.class);
    target.ivLoadingIcon = Utils.findRequiredViewAsType(source, R.id.iv_loading_icon, "field 'ivLoadingIcon'", ImageView.class);
    target.lavMascot = Utils.findRequiredViewAsType(source, R.id.lav_mascot, "field 'lavMascot'", LottieAnimationView.class);
    target.ivReportError = Utils.findRequiredViewAsType(source, R.id.iv_report_error, "field 'ivReportError'", ImageView.class);
    target.clReportError = Utils.findRequiredViewAsType(source, R.id.cl_report_error, "field 'clReportError'", ConstraintLayout.class);
    target.ivAudioTips = Utils.findRequiredViewAsType(source, R.id.iv_audio_tips, "field 'ivAudioTips'", ImageView.class);
    target.clAudioTips = Utils.findRequiredViewAsType(source, R.id.cl_audio_tips, "field 'clAudioTips'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the activity's fields can still be cleared after this.target is nulled.
    LessonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.flAdPlaceholder = null;
    target.clBlur = null;
    target.rlFullscreenLoading = null;
    target.ivLoadingIcon = null;
    target.lavMascot = null;
    target.ivReportError = null;
    target.clReportError = null;
    target.ivAudioTips = null;
    target.clAudioTips = null;
  }
}
