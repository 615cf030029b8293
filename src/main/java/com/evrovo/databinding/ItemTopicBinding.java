/*
 * Binds the item_topic layout: a ConstraintLayout root, exposed as clParent, plus seven children
 * found by id, among them the clTopicImage container. inflate creates the tree and passes it to
 * bind. bind casts the root first, then looks up each child in field order and throws a
 * NullPointerException naming the first missing one. Apart from these references no state is kept.
 */
package com.evrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrovo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemTopicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ConstraintLayout clTopicImage;

  @NonNull
  public final ImageView ivCrown;

  @NonNull
  public final CircleImageView ivTopic;

  @NonNull
  public final ImageView ivTopicStatus;

  @NonNull
  public final ProgressBar pbLesson;

  @NonNull
  public final TextView tvGrammar;

  @NonNull
  public final TextView tvTopicName;

  private ItemTopicBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clParent,
      @NonNull ConstraintLayout clTopicImage, @NonNull ImageView ivCrown,
      @NonNull CircleImageView ivTopic, @NonNull ImageView ivTopicStatus,
      @NonNull ProgressBar pbLesson, @NonNull TextView tvGrammar, @NonNull TextView tvTopicName) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.clTopicImage = clTopicImage;
    this.ivCrown = ivCrown;
    this.ivTopic = ivTopic;
    this.ivTopicStatus = ivTopicStatus;
    this.pbLesson = pbLesson;
    this.tvGrammar = tvGrammar;
    this.tvTopicName = tvTopicName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root. If attachToParent is true,
    // the root is added to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.item_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before every lookup, so a root of the wrong type throws ClassCastException
      // before any missing child is reported.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.cl_topic_image;
      // Here clTopicImage is a separate view looked up by id, distinct from the root held in
      // clParent.
      ConstraintLayout clTopicImage = ViewBindings.findChildViewById(rootView, id);
      if (clTopicImage == null) {
        break missingId;
      }

      id = R.id.iv_crown;
      ImageView ivCrown = ViewBindings.findChildViewById(rootView, id);
      if (ivCrown == null) {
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

      id = R.id.pb_lesson;
      ProgressBar pbLesson = ViewBindings.findChildViewById(rootView, id);
      if (pbLesson == null) {
        break missingId;
      }

      id = R.id.tv_grammar;
      TextView tvGrammar = ViewBindings.findChildViewById(rootView, id);
      // If tv_grammar is missing, id holds R.id.tv_grammar when the block is left. The five
      // earlier views were found, and tv_topic_name is never searched.
      if (tvGrammar == null) {
        break missingId;
      }

      id = R.id.tv_topic_name;
      TextView tvTopicName = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicName == null) {
        break missingId;
      }

      return new ItemTopicBinding((ConstraintLayout) rootView, clParent, clTopicImage, ivCrown,
          ivTopic, ivTopicStatus, pbLesson, tvGrammar, tvTopicName);
    }
    // Runs only after a break; the id is turned into its resource name so the message identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
