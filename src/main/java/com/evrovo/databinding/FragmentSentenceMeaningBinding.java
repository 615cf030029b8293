/*
 * Gives typed access to the fragment_sentence_meaning layout: views named for a question, a title,
 * an anchor, and four parallel answer slots numbered 1 to 4. Each slot has a container, a result
 * image, an index text and an answer text. inflate builds the tree and delegates to bind, which
 * resolves every id in order and throws naming the first absent one. Otherwise bind casts the root
 * and passes everything to the private constructor. Slot n's views all carry the suffix n, so code
 * that addresses a slot by number must pick the matching field from each group.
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

import com.evrovo.R;

public final class FragmentSentenceMeaningBinding implements ViewBinding {
  /**
   * Root returned by getRoot, set from the cast bind passes as the constructor's first argument.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * clAnswer1 to clAnswer4 are separate fields, not an array, so handling every slot means naming
   * all four explicitly.
   */
  @NonNull
  public final ConstraintLayout clAnswer1;

  @NonNull
  public final ConstraintLayout clAnswer2;

  @NonNull
  public final ConstraintLayout clAnswer3;

  @NonNull
  public final ConstraintLayout clAnswer4;

  @NonNull
  public final ConstraintLayout clQuestion;

  /**
   * Each ivResultN pairs with clAnswerN of the same number. bind resolves the four images in order
   * 1 to 4, after the containers and cl_question.
   */
  @NonNull
  public final ImageView ivResult1;

  @NonNull
  public final ImageView ivResult2;

  @NonNull
  public final ImageView ivResult3;

  @NonNull
  public final ImageView ivResult4;

  /**
   * Required like the rest: if tv_anchor is absent, bind stops before any answer-index or
   * answer-text view is looked up.
   */
  @NonNull
  public final TextView tvAnchor;

  @NonNull
  public final TextView tvAnswerIndex1;

  @NonNull
  public final TextView tvAnswerIndex2;

  @NonNull
  public final TextView tvAnswerIndex3;

  @NonNull
  public final TextView tvAnswerIndex4;

  @NonNull
  public final TextView tvAnswerText1;

  @NonNull
  public final TextView tvAnswerText2;

  @NonNull
  public final TextView tvAnswerText3;

  @NonNull
  public final TextView tvAnswerText4;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this private constructor, so the argument order in bind must stay aligned with
   * these parameters. Swapping two same-typed views, such as two TextViews, would still compile
   * but cross the fields.
   */
  private FragmentSentenceMeaningBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAnswer1, @NonNull ConstraintLayout clAnswer2,
      @NonNull ConstraintLayout clAnswer3, @NonNull ConstraintLayout clAnswer4,
      @NonNull ConstraintLayout clQuestion, @NonNull ImageView ivResult1,
      @NonNull ImageView ivResult2, @NonNull ImageView ivResult3, @NonNull ImageView ivResult4,
      @NonNull TextView tvAnchor, @NonNull TextView tvAnswerIndex1,
      @NonNull TextView tvAnswerIndex2, @NonNull TextView tvAnswerIndex3,
      @NonNull TextView tvAnswerIndex4, @NonNull TextView tvAnswerText1,
      @NonNull TextView tvAnswerText2, @NonNull TextView tvAnswerText3,
      @NonNull TextView tvAnswerText4, @NonNull TextView tvQuestion, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clAnswer1 = clAnswer1;
    this.clAnswer2 = clAnswer2;
    this.clAnswer3 = clAnswer3;
    this.clAnswer4 = clAnswer4;
    this.clQuestion = clQuestion;
    this.ivResult1 = ivResult1;
    this.ivResult2 = ivResult2;
    this.ivResult3 = ivResult3;
    this.ivResult4 = ivResult4;
    this.tvAnchor = tvAnchor;
    this.tvAnswerIndex1 = tvAnswerIndex1;
    this.tvAnswerIndex2 = tvAnswerIndex2;
    this.tvAnswerIndex3 = tvAnswerIndex3;
    this.tvAnswerIndex4 = tvAnswerIndex4;
    this.tvAnswerText1 = tvAnswerText1;
    this.tvAnswerText2 = tvAnswerText2;
    this.tvAnswerText3 = tvAnswerText3;
    this.tvAnswerText4 = tvAnswerText4;
    this.tvQuestion = tvQuestion;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the cast root; the ConstraintLayout return type narrows ViewBinding's View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSentenceMeaningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since addView is called on it directly. Inflation
   * itself always uses attach false, so the parent only supplies layout params.
   */
  @NonNull
  public static FragmentSentenceMeaningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sentence_meaning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast to ConstraintLayout happens only at the final return, so a wrong root type is
   * detected only after all id checks pass.
   */
  @NonNull
  public static FragmentSentenceMeaningBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      // Example: if only tv_answer_text3 is missing, the sixteen earlier lookups succeed, id is
      // set to R.id.tv_answer_text3, the lookup returns null, and control jumps past the block
      // holding that id.
      id = R.id.cl_answer1;
      ConstraintLayout clAnswer1 = ViewBindings.findChildViewById(rootView, id);
      if (clAnswer1 == null) {
        break missingId;
      }

      id = R.id.cl_answer2;
      ConstraintLayout clAnswer2 = ViewBindings.findChildViewById(rootView, id);
      if (clAnswer2 == null) {
        break missingId;
      }

      id = R.id.cl_answer3;
      ConstraintLayout clAnswer3 = ViewBindings.findChildViewById(rootView, id);
      if (clAnswer3 == null) {
        break missingId;
      }

      id = R.id.cl_answer4;
      ConstraintLayout clAnswer4 = ViewBindings.findChildViewById(rootView, id);
      if (clAnswer4 == null) {
        break missingId;
      }

      id = R.id.cl_question;
      ConstraintLayout clQuestion = ViewBindings.findChildViewById(rootView, id);
      if (clQuestion == null) {
        break missingId;
      }

      id = R.id.iv_result1;
      ImageView ivResult1 = ViewBindings.findChildViewById(rootView, id);
      if (ivResult1 == null) {
        break missingId;
      }

      id = R.id.iv_result2;
      ImageView ivResult2 = ViewBindings.findChildViewById(rootView, id);
      if (ivResult2 == null) {
        break missingId;
      }

      id = R.id.iv_result3;
      ImageView ivResult3 = ViewBindings.findChildViewById(rootView, id);
      if (ivResult3 == null) {
        break missingId;
      }

      id = R.id.iv_result4;
      ImageView ivResult4 = ViewBindings.findChildViewById(rootView, id);
      if (ivResult4 == null) {
        break missingId;
      }

      id = R.id.tv_anchor;
      TextView tvAnchor = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchor == null) {
        break missingId;
      }

      id = R.id.tv_answer_index1;
      TextView tvAnswerIndex1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerIndex1 == null) {
        break missingId;
      }

      id = R.id.tv_answer_index2;
      TextView tvAnswerIndex2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerIndex2 == null) {
        break missingId;
      }

      id = R.id.tv_answer_index3;
      TextView tvAnswerIndex3 = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerIndex3 == null) {
        break missingId;
      }

      id = R.id.tv_answer_index4;
      TextView tvAnswerIndex4 = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerIndex4 == null) {
        break missingId;
      }

      id = R.id.tv_answer_text1;
      TextView tvAnswerText1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerText1 == null) {
        break missingId;
      }

      id = R.id.tv_answer_text2;
      TextView tvAnswerText2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerText2 == null) {
        break missingId;
      }

      id = R.id.tv_answer_text3;
      TextView tvAnswerText3 = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerText3 == null) {
        break missingId;
      }

      id = R.id.tv_answer_text4;
      TextView tvAnswerText4 = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerText4 == null) {
        break missingId;
      }

      id = R.id.tv_question;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentSentenceMeaningBinding((ConstraintLayout) rootView, clAnswer1, clAnswer2,
          clAnswer3, clAnswer4, clQuestion, ivResult1, ivResult2, ivResult3, ivResult4, tvAnchor,
          tvAnswerIndex1, tvAnswerIndex2, tvAnswerIndex3, tvAnswerIndex4, tvAnswerText1,
          tvAnswerText2, tvAnswerText3, tvAnswerText4, tvQuestion, tvTitle);
    }
    // Reached only via a break; the message carries the resource name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
