/*
 * Binds the quiz screen: a question pager, counters, question text and audio, a bottom sheet, ad
 * slot, mascot, blur, loading and error-report views, plus check, next and finish buttons. Each
 * button click is forwarded to the matching onClick method on the activity through a debouncing
 * listener. The three button views are kept here so unbind can detach their listeners after
 * nulling all twenty-one activity fields. Calling unbind twice throws.
 */
package com.evrovo.activities;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.evrovo.R;

public class TestActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, and the null check at the top of unbind
   * relies on this.
   */
  private TestActivity target;

  /**
   * Kept for unbind only; the activity never reads these references.
   */
  private View btCheckView;

  private View btNextView;

  private View btFinishView;

  public TestActivity_ViewBinding(TestActivity target, View source) {
    this.target = target;

    View view;
    target.vpQuestion = Utils.findRequiredViewAsType(source, R.id.vp_question, "field 'vpQuestion'", ViewPager.class);
    // The field tvTestName is filled from R.id.tv_topic_name, so searching the layout for the
    // field's own name will not find its id.
    target.tvTestName = Utils.findRequiredViewAsType(source, R.id.tv_topic_name, "field 'tvTestName'", TextView.class);
    target.tvTotalQuestion = Utils.findRequiredViewAsType(source, R.id.tv_total_question, "field 'tvTotalQuestion'", TextView.class);
    target.tvQuestionPos = Utils.findRequiredViewAsType(source, R.id.tv_question_pos, "field 'tvQuestionPos'", TextView.class);
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
    // The message string names both the field and the click method, so a failure report points at
    // either binding.
    view = Utils.findRequiredView(source, R.id.bt_check, "field 'btCheck' and method 'onClickCheck'");
    target.btCheck = Utils.castView(view, R.id.bt_check, "field 'btCheck'", Button.class);
    btCheckView = view;
    // Clicks reach onClickCheck only after passing the debounce, which ignores clicks that arrive
    // before it re-enables itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCheck();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onClickNext'");
    target.btNext = Utils.castView(view, R.id.bt_next, "field 'btNext'", Button.class);
    btNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_finish, "field 'btFinish' and method 'onClickFinish'");
    target.btFinish = Utils.castView(view, R.id.bt_finish, "field 'btFinish'", Button.class);
    btFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFinish();
      }
    });
    target.tvQuestionText = Utils.findRequiredViewAsType(source, R.id.tv_question_text, "field 'tvQuestionText'", TextView.class);
    target.tvMeaning = Utils.findRequiredViewAsType(source, R.id.tv_meaning, "field 'tvMeaning'", TextView.class);
    target.ivAudio = Utils.findRequiredViewAsType(source, R.id.iv_audio, "field 'ivAudio'", ImageView.class);
    target.llQuestionText = Utils.findRequiredViewAsType(source, R.id.ll_question_text, "field 'llQuestionText'", LinearLayout.class);
    target.clBottomSheet = Utils.findRequiredViewAsType(source, R.id.cl_bottom_sheet, "field 'clBottomSheet'", ConstraintLayout.class);
    target.flAdPlaceholder = Utils.findRequiredViewAsType(source, R.id.fl_ad_placeholder, "field 'flAdPlaceholder'", FrameLayout.class);
    target.lavMascot = Utils.findRequiredViewAsType(source, R.id.lav_mascot, "field 'lavMascot'", LottieAnimationView.class);
    target.clBlur = Utils.findRequiredViewAsType(source, R.id.cl_blur, "field 'clBlur'", ConstraintLayout.class);
    // The field is spelled rlFullScreenLoading here, unlike rlFullscreenLoading in the other
    // activities, while the id is the same rl_fullscreen_loading.
    target.rlFullScreenLoading = Utils.findRequiredViewAsType(source, R.id.rl_fullscreen_loading, "field 'rlFullScreenLoading'", RelativeLayout.class);
    // This uses the same id as LessonActivity's ivLoadingIcon but casts it to LottieAnimationView.
    // Each layout must therefore declare the class its own activity expects.
    target.ivLoadingIcon = Utils.findRequiredViewAsType(source, R.id.iv_loading_icon, "field 'ivLoadingIcon'", LottieAnimationView.class);
    target.ivReportError = Utils.findRequiredViewAsType(source, R.id.iv_report_error, "field 'ivReportError'", ImageView.class);
    target.clReportError = Utils.findRequiredViewAsType(source, R.id.cl_report_error, "field 'clReportError'", ConstraintLayout.class);
    target.ivAudioTips = Utils.findRequiredViewAsType(source, R.id.iv_audio_tips, "field 'ivAudioTips'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is set to null.
    TestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target before clearing anything means a second unbind fails at the check instead
    // of repeating the work.
    this.target = null;

    target.vpQuestion = null;
    target.tvTestName = null;
    target.tvTotalQuestion = null;
    target.tvQuestionPos = null;
    target.ivMenu = null;
    target.btCheck = null;
    target.btNext = null;
    target.btFinish = null;
    target.tvQuestionText = null;
    target.tvMeaning = null;
    target.ivAudio = null;
    target.llQuestionText = null;
    target.clBottomSheet = null;
    target.flAdPlaceholder = null;
    target.lavMascot = null;
    target.clBlur = null;
    target.rlFullScreenLoading = null;
    target.ivLoadingIcon = null;
    target.ivReportError = null;
    target.clReportError = null;
    target.ivAudioTips = null;

    // Listeners are removed last. The view references are still valid here because only the
    // activity's fields were cleared.
    btCheckView.setOnClickListener(null);
    btCheckView = null;
    btNextView.setOnClickListener(null);
    btNextView = null;
    btFinishView.setOnClickListener(null);
    btFinishView = null;
  }
}
