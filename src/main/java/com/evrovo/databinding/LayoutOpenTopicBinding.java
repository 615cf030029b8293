/*
 * Keeps typed references to the views of an open-topic layout: three clickable containers, four
 * plain images, a circular topic image and four text views. The topic container is the layout's
 * root itself and is taken by casting the root, not looked up. The inflate overloads inflate the
 * layout and pass the root to bind. Callers that already have the view can call bind directly.
 * bind checks the other eleven children in a fixed order and either returns a binding with all of
 * them or throws a NullPointerException naming the first one missing.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class LayoutOpenTopicBinding implements ViewBinding {
  /**
   * Same object as clOpenTopic; both fields point at the inflated root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clOpenLesson;

  /**
   * Filled from the root by a cast and not by a search, so this field is always the same view that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clOpenTopic;

  @NonNull
  public final ConstraintLayout clOpenVocabGame;

  @NonNull
  public final ImageView ivCrown;

  @NonNull
  public final ImageView ivOpenLesson;

  @NonNull
  public final ImageView ivOpenVocabGame;

  @NonNull
  public final CircleImageView ivTopic;

  @NonNull
  public final ImageView ivTopicStatus;

  @NonNull
  public final TextView tvGrammar;

  @NonNull
  public final TextView tvOpenLesson;

  @NonNull
  public final TextView tvOpenVocabGame;

  @NonNull
  public final TextView tvTopicName;

  private LayoutOpenTopicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clOpenLesson, @NonNull ConstraintLayout clOpenTopic,
      @NonNull ConstraintLayout clOpenVocabGame, @NonNull ImageView ivCrown,
      @NonNull ImageView ivOpenLesson, @NonNull ImageView ivOpenVocabGame,
      @NonNull CircleImageView ivTopic, @NonNull ImageView ivTopicStatus,
      @NonNull TextView tvGrammar, @NonNull TextView tvOpenLesson,
      @NonNull TextView tvOpenVocabGame, @NonNull TextView tvTopicName) {
    this.rootView = rootView;
    this.clOpenLesson = clOpenLesson;
    this.clOpenTopic = clOpenTopic;
    this.clOpenVocabGame = clOpenVocabGame;
    this.ivCrown = ivCrown;
    this.ivOpenLesson = ivOpenLesson;
    this.ivOpenVocabGame = ivOpenVocabGame;
    this.ivTopic = ivTopic;
    this.ivTopicStatus = ivTopicStatus;
    this.tvGrammar = tvGrammar;
    this.tvOpenLesson = tvOpenLesson;
    this.tvOpenVocabGame = tvOpenVocabGame;
    this.tvTopicName = tvTopicName;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOpenTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOpenTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout parameters during inflation; attaching is done just
    // below, when asked. A true attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_open_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOpenTopicBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first stores its ID in id, so a break leaves the ID of the missing view there
    // for the error message.
    missingId: {
      id = R.id.cl_open_lesson;
      ConstraintLayout clOpenLesson = ViewBindings.findChildViewById(rootView, id);
      if (clOpenLesson == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root's own view cannot be found by
      // ID. The root is cast instead, and this step cannot break out of the block.
      ConstraintLayout clOpenTopic = (ConstraintLayout) rootView;

      id = R.id.cl_open_vocab_game;
      ConstraintLayout clOpenVocabGame = ViewBindings.findChildViewById(rootView, id);
      if (clOpenVocabGame == null) {
        break missingId;
      }

      id = R.id.iv_crown;
      ImageView ivCrown = ViewBindings.findChildViewById(rootView, id);
      if (ivCrown == null) {
        break missingId;
      }

      id = R.id.iv_open_lesson;
      ImageView ivOpenLesson = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenLesson == null) {
        break missingId;
      }

      id = R.id.iv_open_vocab_game;
      ImageView ivOpenVocabGame = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenVocabGame == null) {
        break missingId;
      }

      id = R.id.iv_topic;
      CircleImageView ivTopic = ViewBindings.findChildViewById(rootView, id);
      if (ivTopic == null) {
        break missingId;
      }

      id = R.id.iv_topic_status;
      ImageView ivTopicStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivTopicStatus == null) {
        break missingId;
      }

      id = R.id.tv_grammar;
      TextView tvGrammar = ViewBindings.findChildViewById(rootView, id);
      if (tvGrammar == null) {
        break missingId;
      }

      id = R.id.tv_open_lesson;
      TextView tvOpenLesson = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenLesson == null) {
        break missingId;
      }

      id = R.id.tv_open_vocab_game;
      TextView tvOpenVocabGame = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenVocabGame == null) {
        break missingId;
      }

      id = R.id.tv_topic_name;
      TextView tvTopicName = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a ConstraintLayout.
      // The root is passed twice, as rootView and as clOpenTopic.
      return new LayoutOpenTopicBinding((ConstraintLayout) rootView, clOpenLesson, clOpenTopic,
          clOpenVocabGame, ivCrown, ivOpenLesson, ivOpenVocabGame, ivTopic, ivTopicStatus,
          tvGrammar, tvOpenLesson, tvOpenVocabGame, tvTopicName);
    }
    // Reached only through a break; id holds the first missing view in the order above.
    // getResourceName turns it into a readable package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
