/*
 * Gives typed references to the views of R.layout.fragment_speaking, including a
 * LottieAnimationView, two FlexboxLayouts and the project's PlayPauseViewSmall. Both inflate
 * methods build the tree and pass it to bind. bind looks up ten required children and gives them,
 * with the root, to the private constructor. A missing child makes bind throw rather than return a
 * partial binding.
 */
package com.evrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.evrovo.R;
import com.evrovo.views.PlayPauseViewSmall;
import com.google.android.flexbox.FlexboxLayout;

public final class FragmentSpeakingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationVoice;

  @NonNull
  public final ConstraintLayout clQuestion;

  @NonNull
  public final FlexboxLayout flQuestionText;

  @NonNull
  public final FlexboxLayout flResult;

  @NonNull
  public final PlayPauseViewSmall ivAudio;

  @NonNull
  public final LinearLayout llQuestionText;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvQuestionText;

  @NonNull
  public final TextView tvSkip;

  /**
   * Declared as plain View, so any view class under this ID is accepted, while the other fields
   * narrow the type and throw ClassCastException on a mismatch.
   */
  @NonNull
  public final View viewRecord;

  private FragmentSpeakingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationVoice, @NonNull ConstraintLayout clQuestion,
      @NonNull FlexboxLayout flQuestionText, @NonNull FlexboxLayout flResult,
      @NonNull PlayPauseViewSmall ivAudio, @NonNull LinearLayout llQuestionText,
      @NonNull TextView tvQuestion, @NonNull TextView tvQuestionText, @NonNull TextView tvSkip,
      @NonNull View viewRecord) {
    this.rootView = rootView;
    this.animationVoice = animationVoice;
    this.clQuestion = clQuestion;
    this.flQuestionText = flQuestionText;
    this.flResult = flResult;
    this.ivAudio = ivAudio;
    this.llQuestionText = llQuestionText;
    this.tvQuestion = tvQuestion;
    this.tvQuestionText = tvQuestionText;
    this.tvSkip = tvSkip;
    this.viewRecord = viewRecord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpeakingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpeakingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attachment is decided below, and the inflated root, not
    // parent, is what bind receives.
    View root = inflater.inflate(R.layout.fragment_speaking, parent, false);
    // Needs a non-null parent when true; the root is attached before bind, so it remains attached
    // if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere, as long as its root is a ConstraintLayout; another
   * root type fails at the cast in the return statement.
   */
  @NonNull
  public static FragmentSpeakingBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Example: if ll_question_text is missing, the five earlier lookups succeed, id is left as
    // R.id.ll_question_text, and the code after this block turns it into the error message;
    // tv_question and the remaining IDs are not examined.
    missingId: {
      id = R.id.animation_voice;
      LottieAnimationView animationVoice = ViewBindings.findChildViewById(rootView, id);
      if (animationVoice == null) {
        break missingId;
      }

      id = R.id.cl_question;
      ConstraintLayout clQuestion = ViewBindings.findChildViewById(rootView, id);
      if (clQuestion == null) {
        break missingId;
      }

      id = R.id.fl_question_text;
      FlexboxLayout flQuestionText = ViewBindings.findChildViewById(rootView, id);
      if (flQuestionText == null) {
        break missingId;
      }

      id = R.id.fl_result;
      FlexboxLayout flResult = ViewBindings.findChildViewById(rootView, id);
      if (flResult == null) {
        break missingId;
      }

      id = R.id.iv_audio;
      // The assignment casts to PlayPauseViewSmall, so the layout must declare that class or a
      // subclass under iv_audio, or ClassCastException is thrown.
      PlayPauseViewSmall ivAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivAudio == null) {
        break missingId;
      }

      id = R.id.ll_question_text;
      LinearLayout llQuestionText = ViewBindings.findChildViewById(rootView, id);
      if (llQuestionText == null) {
        break missingId;
      }

      id = R.id.tv_question;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tv_question_text;
      TextView tvQuestionText = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionText == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.view_record;
      View viewRecord = ViewBindings.findChildViewById(rootView, id);
      if (viewRecord == null) {
        break missingId;
      }

      // Every argument has passed its null check by this point, and the order matches the
      // constructor's parameter list.
      return new FragmentSpeakingBinding((ConstraintLayout) rootView, animationVoice, clQuestion,
          flQuestionText, flResult, ivAudio, llQuestionText, tvQuestion, tvQuestionText, tvSkip,
          viewRecord);
    }
    // Resolves the remembered id to its resource name so the exception text identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
