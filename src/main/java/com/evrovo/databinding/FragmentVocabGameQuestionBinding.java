/*
 * inflate builds R.layout.fragment_vocab_game_question and bind collects its eleven required
 * children, returning a binding only when every one is found. Each numbered answer has a
 * container, clAnswerN, and a text view, tvAnswerTextN, with the same number, so answer i maps to
 * one pair. A missing id stops bind at that id and throws a NullPointerException naming it.
 */
package com.evrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrovo.R;

/**
 * Holds typed references to the views of R.layout.fragment_vocab_game_question: the word with its
 * spelling and four numbered answers, 1 to 4.
 */
public final class FragmentVocabGameQuestionBinding implements ViewBinding {
  /**
   * The bound view itself, cast in bind, so the layout's root must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Container for answer 1; its text sits in tvAnswerText1.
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
   * bind checks only that each id exists under the root, not which answer container holds which
   * text.
   */
  @NonNull
  public final TextView tvAnswerText1;

  @NonNull
  public final TextView tvAnswerText2;

  @NonNull
  public final TextView tvAnswerText3;

  @NonNull
  public final TextView tvAnswerText4;

  @NonNull
  public final TextView tvSpelling;

  @NonNull
  public final TextView tvVocab;

  /**
   * Private, so instances come only from bind after all eleven lookups succeed.
   */
  private FragmentVocabGameQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAnswer1, @NonNull ConstraintLayout clAnswer2,
      @NonNull ConstraintLayout clAnswer3, @NonNull ConstraintLayout clAnswer4,
      @NonNull ConstraintLayout clQuestion, @NonNull TextView tvAnswerText1,
      @NonNull TextView tvAnswerText2, @NonNull TextView tvAnswerText3,
      @NonNull TextView tvAnswerText4, @NonNull TextView tvSpelling, @NonNull TextView tvVocab) {
    this.rootView = rootView;
    this.clAnswer1 = clAnswer1;
    this.clAnswer2 = clAnswer2;
    this.clAnswer3 = clAnswer3;
    this.clAnswer4 = clAnswer4;
    this.clQuestion = clQuestion;
    this.tvAnswerText1 = tvAnswerText1;
    this.tvAnswerText2 = tvAnswerText2;
    this.tvAnswerText3 = tvAnswerText3;
    this.tvAnswerText4 = tvAnswerText4;
    this.tvSpelling = tvSpelling;
    this.tvVocab = tvVocab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVocabGameQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the view is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVocabGameQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, then added by hand, so root is the layout's own view; a true
    // flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_vocab_game_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVocabGameQuestionBinding bind(@NonNull View rootView) {
    // Records the id under lookup so the exception can name the one that failed.
    int id;
    // Lookup order is answers 1 to 4, question, answer texts 1 to 4, spelling, word; with several
    // views missing only the first in that order is reported.
    missingId: {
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

      id = R.id.tv_spelling;
      TextView tvSpelling = ViewBindings.findChildViewById(rootView, id);
      if (tvSpelling == null) {
        break missingId;
      }

      id = R.id.tv_vocab;
      TextView tvVocab = ViewBindings.findChildViewById(rootView, id);
      if (tvVocab == null) {
        break missingId;
      }

      // Reached only when none of the eleven lookups broke out of the block.
      return new FragmentVocabGameQuestionBinding((ConstraintLayout) rootView, clAnswer1, clAnswer2,
          clAnswer3, clAnswer4, clQuestion, tvAnswerText1, tvAnswerText2, tvAnswerText3,
          tvAnswerText4, tvSpelling, tvVocab);
    }
    // getResourceName turns the int id into a name such as com.evrovo:id/tv_vocab for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
