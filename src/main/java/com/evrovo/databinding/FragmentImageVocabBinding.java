/*
 * Binds the image-vocabulary layout: a question text, an llAnswer layout, and four numbered sets
 * of container, image, answer text and tvDevider views. inflate produces the view tree and passes
 * its root to bind. bind resolves all eighteen children by id before the constructor stores them,
 * or throws naming the first absent id. Unlike the finish layouts, no public field refers to the
 * root, which is reachable only through getRoot.
 */
package com.evrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrovo.R;

public final class FragmentImageVocabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each numbered field from 1 to 4 is bound to the id with the same suffix, for example clAnswer3
   * to cl_answer3, so a slot number maps to its ids by that suffix.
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
  public final ImageView ivAnswerImage1;

  @NonNull
  public final ImageView ivAnswerImage2;

  @NonNull
  public final ImageView ivAnswerImage3;

  @NonNull
  public final ImageView ivAnswerImage4;

  @NonNull
  public final LinearLayout llAnswer;

  @NonNull
  public final TextView tvAnswerText1;

  @NonNull
  public final TextView tvAnswerText2;

  @NonNull
  public final TextView tvAnswerText3;

  @NonNull
  public final TextView tvAnswerText4;

  @NonNull
  public final TextView tvDevider1;

  @NonNull
  public final TextView tvDevider2;

  @NonNull
  public final TextView tvDevider3;

  @NonNull
  public final TextView tvDevider4;

  @NonNull
  public final TextView tvQuestion;

  /**
   * Eighteen views of four types are passed by position; swapping, say, clAnswer2 and clAnswer3 in
   * a call compiles yet binds each slot to the other's container.
   */
  private FragmentImageVocabBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAnswer1, @NonNull ConstraintLayout clAnswer2,
      @NonNull ConstraintLayout clAnswer3, @NonNull ConstraintLayout clAnswer4,
      @NonNull ImageView ivAnswerImage1, @NonNull ImageView ivAnswerImage2,
      @NonNull ImageView ivAnswerImage3, @NonNull ImageView ivAnswerImage4,
      @NonNull LinearLayout llAnswer, @NonNull TextView tvAnswerText1,
      @NonNull TextView tvAnswerText2, @NonNull TextView tvAnswerText3,
      @NonNull TextView tvAnswerText4, @NonNull TextView tvDevider1, @NonNull TextView tvDevider2,
      @NonNull TextView tvDevider3, @NonNull TextView tvDevider4, @NonNull TextView tvQuestion) {
    this.rootView = rootView;
    this.clAnswer1 = clAnswer1;
    this.clAnswer2 = clAnswer2;
    this.clAnswer3 = clAnswer3;
    this.clAnswer4 = clAnswer4;
    this.ivAnswerImage1 = ivAnswerImage1;
    this.ivAnswerImage2 = ivAnswerImage2;
    this.ivAnswerImage3 = ivAnswerImage3;
    this.ivAnswerImage4 = ivAnswerImage4;
    this.llAnswer = llAnswer;
    this.tvAnswerText1 = tvAnswerText1;
    this.tvAnswerText2 = tvAnswerText2;
    this.tvAnswerText3 = tvAnswerText3;
    this.tvAnswerText4 = tvAnswerText4;
    this.tvDevider1 = tvDevider1;
    this.tvDevider2 = tvDevider2;
    this.tvDevider3 = tvDevider3;
    this.tvDevider4 = tvDevider4;
    this.tvQuestion = tvQuestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given: the root gets no container layout params and is not attached.
   */
  @NonNull
  public static FragmentImageVocabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageVocabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root, which bind needs, instead of
    // the parent; attaching, when asked, happens separately below.
    View root = inflater.inflate(R.layout.fragment_image_vocab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageVocabBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Lookups go by type group rather than by slot: containers, images, llAnswer, answer texts,
    // tvDevider views, then tvQuestion. So if slot 2 lacked its text and slot 3 its image, the
    // error would name iv_answer_image3, because images are checked first.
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

      id = R.id.iv_answer_image1;
      ImageView ivAnswerImage1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAnswerImage1 == null) {
        break missingId;
      }

      id = R.id.iv_answer_image2;
      ImageView ivAnswerImage2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAnswerImage2 == null) {
        break missingId;
      }

      id = R.id.iv_answer_image3;
      ImageView ivAnswerImage3 = ViewBindings.findChildViewById(rootView, id);
      if (ivAnswerImage3 == null) {
        break missingId;
      }

      id = R.id.iv_answer_image4;
      ImageView ivAnswerImage4 = ViewBindings.findChildViewById(rootView, id);
      if (ivAnswerImage4 == null) {
        break missingId;
      }

      id = R.id.ll_answer;
      LinearLayout llAnswer = ViewBindings.findChildViewById(rootView, id);
      if (llAnswer == null) {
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

      id = R.id.tv_devider1;
      TextView tvDevider1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDevider1 == null) {
        break missingId;
      }

      id = R.id.tv_devider2;
      TextView tvDevider2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDevider2 == null) {
        break missingId;
      }

      id = R.id.tv_devider3;
      TextView tvDevider3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDevider3 == null) {
        break missingId;
      }

      id = R.id.tv_devider4;
      TextView tvDevider4 = ViewBindings.findChildViewById(rootView, id);
      if (tvDevider4 == null) {
        break missingId;
      }

      // Looked up last, so its absence is reported only when all seventeen other views exist.
      id = R.id.tv_question;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed; the root is cast only here, so a root
      // that is not a ConstraintLayout throws ClassCastException even when every child was found.
      return new FragmentImageVocabBinding((ConstraintLayout) rootView, clAnswer1, clAnswer2,
          clAnswer3, clAnswer4, ivAnswerImage1, ivAnswerImage2, ivAnswerImage3, ivAnswerImage4,
          llAnswer, tvAnswerText1, tvAnswerText2, tvAnswerText3, tvAnswerText4, tvDevider1,
          tvDevider2, tvDevider3, tvDevider4, tvQuestion);
    }
    // id holds the value from the failing lookup; getResourceName turns it into a name like
    // com.evrovo:id/tv_devider4.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
