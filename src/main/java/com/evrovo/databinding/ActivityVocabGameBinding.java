/*
 * inflate creates the layout and hands its root to bind, which looks up each required view by id
 * in a fixed order and wraps the three included panels in their own bindings. The first id not
 * found ends the lookup and is reported in a NullPointerException, so a binding is only returned
 * with every field set. Fields are final and filled once by the private constructor.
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

/**
 * Holds typed references to the views of R.layout.activity_vocab_game. The game-over, win and
 * loading panels are includes, each wrapped in its own binding.
 */
public final class ActivityVocabGameBinding implements ViewBinding {
  /**
   * The layout's root view, cast in bind, so the layout's top element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivPause;

  /**
   * The finish-lesson layout's binding, reused here for an included panel.
   */
  @NonNull
  public final FragmentFinishLessonBinding layoutFinishGame;

  @NonNull
  public final LayoutVocabGameGameOverBinding layoutGameOver;

  @NonNull
  public final LayoutLoadingFullScreenBinding layoutLoading;

  @NonNull
  public final TextView tvExp;

  @NonNull
  public final TextView tvQuestionPos;

  @NonNull
  public final TextView tvTotalQuestion;

  private ActivityVocabGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clMain,
      @NonNull ImageView ivPause, @NonNull FragmentFinishLessonBinding layoutFinishGame,
      @NonNull LayoutVocabGameGameOverBinding layoutGameOver,
      @NonNull LayoutLoadingFullScreenBinding layoutLoading, @NonNull TextView tvExp,
      @NonNull TextView tvQuestionPos, @NonNull TextView tvTotalQuestion) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clMain = clMain;
    this.ivPause = ivPause;
    this.layoutFinishGame = layoutFinishGame;
    this.layoutGameOver = layoutGameOver;
    this.layoutLoading = layoutLoading;
    this.tvExp = tvExp;
    this.tvQuestionPos = tvQuestionPos;
    this.tvTotalQuestion = tvTotalQuestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVocabGameBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVocabGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards makes root the inflated view
    // rather than the parent; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_vocab_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVocabGameBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the one that was missing.
    int id;
    // Each break leaves this labelled block, skipping the return and reaching the exception below.
    missingId: {
      id = R.id.cl_content;
      // Searches the root's descendants, not only its direct children.
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_main;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.iv_pause;
      ImageView ivPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPause == null) {
        break missingId;
      }

      id = R.id.layout_finish_game;
      View layoutFinishGame = ViewBindings.findChildViewById(rootView, id);
      if (layoutFinishGame == null) {
        break missingId;
      }
      // The include's own bind checks its children in turn and throws if one of them is absent.
      FragmentFinishLessonBinding binding_layoutFinishGame = FragmentFinishLessonBinding.bind(layoutFinishGame);

      id = R.id.layout_game_over;
      View layoutGameOver = ViewBindings.findChildViewById(rootView, id);
      if (layoutGameOver == null) {
        break missingId;
      }
      LayoutVocabGameGameOverBinding binding_layoutGameOver = LayoutVocabGameGameOverBinding.bind(layoutGameOver);

      id = R.id.layout_loading;
      View layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }
      LayoutLoadingFullScreenBinding binding_layoutLoading = LayoutLoadingFullScreenBinding.bind(layoutLoading);

      id = R.id.tv_exp;
      TextView tvExp = ViewBindings.findChildViewById(rootView, id);
      if (tvExp == null) {
        break missingId;
      }

      id = R.id.tv_question_pos;
      TextView tvQuestionPos = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionPos == null) {
        break missingId;
      }

      id = R.id.tv_total_question;
      TextView tvTotalQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalQuestion == null) {
        break missingId;
      }

      // Only reached when all nine lookups succeeded.
      return new ActivityVocabGameBinding((ConstraintLayout) rootView, clContent, clMain, ivPause,
          binding_layoutFinishGame, binding_layoutGameOver, binding_layoutLoading, tvExp,
          tvQuestionPos, tvTotalQuestion);
    }
    // getResourceName gives the full name, such as com.evrovo:id/tv_exp, which the message
    // reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
