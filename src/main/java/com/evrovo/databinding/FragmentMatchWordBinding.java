/*
 * Holds typed references to the views of the fragment_match_word layout. inflate builds the tree
 * and passes its root to bind. bind finds each required child by id, throws NullPointerException
 * naming the first one absent, and otherwise hands all of them to the private constructor. The
 * references are final, so a binding stays tied to the one tree it was built from.
 */
package com.evrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrovo.R;
import com.evrovo.views.MaxHeightScrollView;
import com.google.android.flexbox.FlexboxLayout;

public final class FragmentMatchWordBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind passes the same cast root into this field and into the public
   * rootView field, so both point to one view.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final View anchorView;

  @NonNull
  public final ConstraintLayout clQuestion;

  @NonNull
  public final FlexboxLayout flAnswer;

  @NonNull
  public final FlexboxLayout flListLetter;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView shuttleView;

  @NonNull
  public final ScrollView svAnswer;

  @NonNull
  public final MaxHeightScrollView svListLetter;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvTitle;

  private FragmentMatchWordBinding(@NonNull ConstraintLayout rootView_,
      @NonNull View anchorView, @NonNull ConstraintLayout clQuestion,
      @NonNull FlexboxLayout flAnswer, @NonNull FlexboxLayout flListLetter,
      @NonNull ConstraintLayout rootView, @NonNull TextView shuttleView,
      @NonNull ScrollView svAnswer, @NonNull MaxHeightScrollView svListLetter,
      @NonNull TextView tvQuestion, @NonNull TextView tvTitle) {
    this.rootView_ = rootView_;
    this.anchorView = anchorView;
    this.clQuestion = clQuestion;
    this.flAnswer = flAnswer;
    this.flListLetter = flListLetter;
    this.rootView = rootView;
    this.shuttleView = shuttleView;
    this.svAnswer = svAnswer;
    this.svListLetter = svListLetter;
    this.tvQuestion = tvQuestion;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  /**
   * Shorthand for the three-argument form with a null parent and attachToParent false, the one
   * combination that needs no parent.
   */
  @NonNull
  public static FragmentMatchWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMatchWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater give the root the parent's layout
    // params, while leaving attaching to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_match_word, parent, false);
    // attachToParent true requires a non-null parent; with null, addView throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMatchWordBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // Each step assigns id before its lookup, so on a break id names the view that failed. Lookups
    // run in this fixed order and only the first missing view is reported: with both sv_answer and
    // tv_title absent, the error names sv_answer.
    missingId: {
      id = R.id.anchor_view;
      View anchorView = ViewBindings.findChildViewById(rootView, id);
      if (anchorView == null) {
        break missingId;
      }

      id = R.id.cl_question;
      ConstraintLayout clQuestion = ViewBindings.findChildViewById(rootView, id);
      if (clQuestion == null) {
        break missingId;
      }

      id = R.id.fl_answer;
      FlexboxLayout flAnswer = ViewBindings.findChildViewById(rootView, id);
      if (flAnswer == null) {
        break missingId;
      }

      id = R.id.fl_list_letter;
      FlexboxLayout flListLetter = ViewBindings.findChildViewById(rootView, id);
      if (flListLetter == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root that is not a ConstraintLayout throws
      // ClassCastException here, after the first four lookups have passed.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.shuttle_view;
      TextView shuttleView = ViewBindings.findChildViewById(rootView, id);
      if (shuttleView == null) {
        break missingId;
      }

      id = R.id.sv_answer;
      ScrollView svAnswer = ViewBindings.findChildViewById(rootView, id);
      if (svAnswer == null) {
        break missingId;
      }

      id = R.id.sv_list_letter;
      MaxHeightScrollView svListLetter = ViewBindings.findChildViewById(rootView, id);
      if (svListLetter == null) {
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

      return new FragmentMatchWordBinding((ConstraintLayout) rootView, anchorView, clQuestion,
          flAnswer, flListLetter, rootView_, shuttleView, svAnswer, svListLetter, tvQuestion,
          tvTitle);
    }
    // getResourceName turns the numeric id into its package:id/name form, which the message
    // carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
