/*
 * Binds the views of the fragment_vocab_match_letter layout to typed fields. Either inflate
 * overload builds the view tree and passes it to bind. bind looks up seven children by id in field
 * order, casts the root, and throws on the first child it cannot find. The object keeps no state
 * beyond these view references.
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

public final class FragmentVocabMatchLetterBinding implements ViewBinding {
  /**
   * Backs getRoot and is the same object as the public rootView field, because bind passes the
   * cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final View anchorView;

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

  private FragmentVocabMatchLetterBinding(@NonNull ConstraintLayout rootView_,
      @NonNull View anchorView, @NonNull FlexboxLayout flAnswer,
      @NonNull FlexboxLayout flListLetter, @NonNull ConstraintLayout rootView,
      @NonNull TextView shuttleView, @NonNull ScrollView svAnswer,
      @NonNull MaxHeightScrollView svListLetter, @NonNull TextView tvQuestion) {
    this.rootView_ = rootView_;
    this.anchorView = anchorView;
    this.flAnswer = flAnswer;
    this.flListLetter = flListLetter;
    this.rootView = rootView;
    this.shuttleView = shuttleView;
    this.svAnswer = svAnswer;
    this.svListLetter = svListLetter;
    this.tvQuestion = tvQuestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentVocabMatchLetterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVocabMatchLetterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build layout params for the root, but attachToRoot stays false
    // so bind receives the layout root rather than the parent. Attaching is done by hand below,
    // and parent must then be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_vocab_match_letter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVocabMatchLetterBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to the missing view,
    // so later lookups are skipped. For example, if fl_answer is absent, anchor_view was already
    // found, id holds R.id.fl_answer, and the message below names it.
    missingId: {
      id = R.id.anchor_view;
      View anchorView = ViewBindings.findChildViewById(rootView, id);
      if (anchorView == null) {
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

      // The cast sits midway through the lookups. A root that is not a ConstraintLayout throws
      // ClassCastException here, after the first three children were found and before the rest are
      // searched.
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

      return new FragmentVocabMatchLetterBinding((ConstraintLayout) rootView, anchorView, flAnswer,
          flListLetter, rootView_, shuttleView, svAnswer, svListLetter, tvQuestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
