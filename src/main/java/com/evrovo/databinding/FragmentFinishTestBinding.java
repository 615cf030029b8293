/*
 * Binds the finish-test layout to typed fields: two buttons, correct and wrong result groups, a
 * result progress bar, a level image and several texts. The inflate overloads inflate the layout
 * and hand its root to bind. bind looks up seventeen children by id and takes the root itself as
 * clRoot. It then either builds the binding or throws, naming the first missing id. Callers read
 * the public fields and getRoot; nothing here changes after construction.
 */
package com.evrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrovo.R;
import com.evrovo.views.TwoLevelCircularProgressBar;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentFinishTestBinding implements ViewBinding {
  /**
   * Same view object as clRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btNextLesson;

  @NonNull
  public final ConstraintLayout clCorrectAnswer;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout clTopicImage;

  @NonNull
  public final ConstraintLayout clWrongAnswer;

  @NonNull
  public final ImageView ivCorrect;

  @NonNull
  public final CircleImageView ivLevel;

  @NonNull
  public final ImageView ivWrong;

  @NonNull
  public final TwoLevelCircularProgressBar pbTestResult;

  @NonNull
  public final TextView tvCorrect;

  @NonNull
  public final TextView tvCorrectPercent;

  /**
   * Looked up by the same ids, tv_experience and tv_finish_lesson, as the finish-lesson binding;
   * renaming either id in one layout leaves the other binding still expecting it.
   */
  @NonNull
  public final TextView tvExperience;

  @NonNull
  public final TextView tvFinishLesson;

  @NonNull
  public final TextView tvTextCorrect;

  @NonNull
  public final TextView tvTextWrong;

  @NonNull
  public final TextView tvWrong;

  @NonNull
  public final TextView tvWrongPercent;

  /**
   * Arguments are matched by position and many share a type, so swapping two TextView arguments in
   * a call still compiles yet binds the wrong views.
   */
  private FragmentFinishTestBinding(@NonNull ConstraintLayout rootView, @NonNull Button btCancel,
      @NonNull Button btNextLesson, @NonNull ConstraintLayout clCorrectAnswer,
      @NonNull ConstraintLayout clRoot, @NonNull ConstraintLayout clTopicImage,
      @NonNull ConstraintLayout clWrongAnswer, @NonNull ImageView ivCorrect,
      @NonNull CircleImageView ivLevel, @NonNull ImageView ivWrong,
      @NonNull TwoLevelCircularProgressBar pbTestResult, @NonNull TextView tvCorrect,
      @NonNull TextView tvCorrectPercent, @NonNull TextView tvExperience,
      @NonNull TextView tvFinishLesson, @NonNull TextView tvTextCorrect,
      @NonNull TextView tvTextWrong, @NonNull TextView tvWrong, @NonNull TextView tvWrongPercent) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btNextLesson = btNextLesson;
    this.clCorrectAnswer = clCorrectAnswer;
    this.clRoot = clRoot;
    this.clTopicImage = clTopicImage;
    this.clWrongAnswer = clWrongAnswer;
    this.ivCorrect = ivCorrect;
    this.ivLevel = ivLevel;
    this.ivWrong = ivWrong;
    this.pbTestResult = pbTestResult;
    this.tvCorrect = tvCorrect;
    this.tvCorrectPercent = tvCorrectPercent;
    this.tvExperience = tvExperience;
    this.tvFinishLesson = tvFinishLesson;
    this.tvTextCorrect = tvTextCorrect;
    this.tvTextWrong = tvTextWrong;
    this.tvWrong = tvWrong;
    this.tvWrongPercent = tvWrongPercent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the private root rather than clRoot, though both refer to the same view.
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached.
   */
  @NonNull
  public static FragmentFinishTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFinishTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root, not the parent, while a
    // given parent still supplies layout params; with attachToParent true the view is added to
    // parent right after.
    View root = inflater.inflate(R.layout.fragment_finish_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFinishTestBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // The lookups run in field-name order and stop at the first null; if both iv_level and
    // tv_wrong were absent, only iv_level would be reported.
    missingId: {
      id = R.id.bt_cancel;
      Button btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_next_lesson;
      Button btNextLesson = ViewBindings.findChildViewById(rootView, id);
      if (btNextLesson == null) {
        break missingId;
      }

      id = R.id.cl_correct_answer;
      ConstraintLayout clCorrectAnswer = ViewBindings.findChildViewById(rootView, id);
      if (clCorrectAnswer == null) {
        break missingId;
      }

      // clRoot is the root, taken by cast rather than lookup; a root that is not a
      // ConstraintLayout throws ClassCastException here, before the later lookups run.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.cl_topic_image;
      ConstraintLayout clTopicImage = ViewBindings.findChildViewById(rootView, id);
      if (clTopicImage == null) {
        break missingId;
      }

      id = R.id.cl_wrong_answer;
      ConstraintLayout clWrongAnswer = ViewBindings.findChildViewById(rootView, id);
      if (clWrongAnswer == null) {
        break missingId;
      }

      id = R.id.iv_correct;
      ImageView ivCorrect = ViewBindings.findChildViewById(rootView, id);
      if (ivCorrect == null) {
        break missingId;
      }

      id = R.id.iv_level;
      CircleImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.iv_wrong;
      ImageView ivWrong = ViewBindings.findChildViewById(rootView, id);
      if (ivWrong == null) {
        break missingId;
      }

      id = R.id.pb_test_result;
      // If the view with this id has another type, the assignment from the generic
      // findChildViewById fails with ClassCastException rather than yielding null.
      TwoLevelCircularProgressBar pbTestResult = ViewBindings.findChildViewById(rootView, id);
      if (pbTestResult == null) {
        break missingId;
      }

      id = R.id.tv_correct;
      TextView tvCorrect = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrect == null) {
        break missingId;
      }

      id = R.id.tv_correct_percent;
      TextView tvCorrectPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrectPercent == null) {
        break missingId;
      }

      id = R.id.tv_experience;
      TextView tvExperience = ViewBindings.findChildViewById(rootView, id);
      if (tvExperience == null) {
        break missingId;
      }

      id = R.id.tv_finish_lesson;
      TextView tvFinishLesson = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishLesson == null) {
        break missingId;
      }

      id = R.id.tv_text_correct;
      TextView tvTextCorrect = ViewBindings.findChildViewById(rootView, id);
      if (tvTextCorrect == null) {
        break missingId;
      }

      id = R.id.tv_text_wrong;
      TextView tvTextWrong = ViewBindings.findChildViewById(rootView, id);
      if (tvTextWrong == null) {
        break missingId;
      }

      id = R.id.tv_wrong;
      TextView tvWrong = ViewBindings.findChildViewById(rootView, id);
      if (tvWrong == null) {
        break missingId;
      }

      id = R.id.tv_wrong_percent;
      TextView tvWrongPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvWrongPercent == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again for the private field,
      // giving the same object as clRoot.
      return new FragmentFinishTestBinding((ConstraintLayout) rootView, btCancel, btNextLesson,
          clCorrectAnswer, clRoot, clTopicImage, clWrongAnswer, ivCorrect, ivLevel, ivWrong,
          pbTestResult, tvCorrect, tvCorrectPercent, tvExperience, tvFinishLesson, tvTextCorrect,
          tvTextWrong, tvWrong, tvWrongPercent);
    }
    // id still holds the value from the lookup that failed, so getResourceName names that view,
    // for example com.evrovo:id/tv_wrong_percent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
