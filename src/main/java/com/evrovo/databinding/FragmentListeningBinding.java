/*
 * Binds the listening layout to typed fields: an audio control, question and skip texts, two
 * flexbox layouts, two scroll views, an anchor view and a shuttle text view. inflate hands the
 * root to bind, which looks up ten children by id and stores the root under two fields. bind
 * throws instead, naming the first id it cannot find.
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
import com.evrovo.views.PlayPauseView;
import com.google.android.flexbox.FlexboxLayout;

public final class FragmentListeningBinding implements ViewBinding {
  /**
   * Backs getRoot; the trailing underscore keeps it apart from the public rootView field, and both
   * hold the same view.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  /**
   * Typed as plain View, so a view of any type with id anchor_view passes the lookup.
   */
  @NonNull
  public final View anchorView;

  @NonNull
  public final ConstraintLayout clQuestion;

  @NonNull
  public final FlexboxLayout flAnswer;

  @NonNull
  public final FlexboxLayout flListLetter;

  @NonNull
  public final PlayPauseView ivAudio;

  /**
   * Same object as rootView_, filled from the cast rootLayout in bind rather than from a lookup by
   * id.
   */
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
  public final TextView tvSkip;

  /**
   * rootView_ and rootView are both ConstraintLayout parameters; bind passes the same root object
   * for each.
   */
  private FragmentListeningBinding(@NonNull ConstraintLayout rootView_, @NonNull View anchorView,
      @NonNull ConstraintLayout clQuestion, @NonNull FlexboxLayout flAnswer,
      @NonNull FlexboxLayout flListLetter, @NonNull PlayPauseView ivAudio,
      @NonNull ConstraintLayout rootView, @NonNull TextView shuttleView,
      @NonNull ScrollView svAnswer, @NonNull MaxHeightScrollView svListLetter,
      @NonNull TextView tvQuestion, @NonNull TextView tvSkip) {
    this.rootView_ = rootView_;
    this.anchorView = anchorView;
    this.clQuestion = clQuestion;
    this.flAnswer = flAnswer;
    this.flListLetter = flListLetter;
    this.ivAudio = ivAudio;
    this.rootView = rootView;
    this.shuttleView = shuttleView;
    this.svAnswer = svAnswer;
    this.svListLetter = svListLetter;
    this.tvQuestion = tvQuestion;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentListeningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListeningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root rather than the parent; attaching is
    // done after, only when requested.
    View root = inflater.inflate(R.layout.fragment_listening, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListeningBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // The lookups stop at the first null, so if both fl_answer and tv_skip were absent, only
    // fl_answer would be reported.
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

      id = R.id.iv_audio;
      PlayPauseView ivAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivAudio == null) {
        break missingId;
      }

      // Cast between the iv_audio and shuttle_view lookups; a root that is not a ConstraintLayout
      // throws ClassCastException here, so any later missing view goes unreported.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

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

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      return new FragmentListeningBinding((ConstraintLayout) rootView, anchorView, clQuestion,
          flAnswer, flListLetter, ivAudio, rootLayout, shuttleView, svAnswer, svListLetter,
          tvQuestion, tvSkip);
    }
    // id still names the view whose lookup failed, giving a message such as Missing required view
    // with ID: com.evrovo:id/sv_list_letter.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
