/*
 * Wraps the item_recent_topic layout, whose ConstraintLayout root doubles as clTopicImage, and
 * holds four children found by id. inflate creates the tree and passes it to bind. bind casts the
 * root, looks up iv_crown, iv_topic, iv_topic_status and pb_lesson in that order, and throws on
 * the first one missing. Apart from these references the object keeps no state.
 */
package com.evrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrovo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemRecentTopicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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

  private ItemRecentTopicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTopicImage, @NonNull ImageView ivCrown,
      @NonNull CircleImageView ivTopic, @NonNull ImageView ivTopicStatus,
      @NonNull ProgressBar pbLesson) {
    this.rootView = rootView;
    this.clTopicImage = clTopicImage;
    this.ivCrown = ivCrown;
    this.ivTopic = ivTopic;
    this.ivTopicStatus = ivTopicStatus;
    this.pbLesson = pbLesson;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecentTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecentTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately so bind receives the layout root. parent is needed when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_recent_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecentTopicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of the wrong type throws ClassCastException
      // even when every child exists.
      ConstraintLayout clTopicImage = (ConstraintLayout) rootView;

      id = R.id.iv_crown;
      ImageView ivCrown = ViewBindings.findChildViewById(rootView, id);
      // A missing view leaves id set to its identifier and jumps past the block. For instance, a
      // missing iv_topic_status means iv_crown and iv_topic were found and pb_lesson is never
      // searched.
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

      return new ItemRecentTopicBinding((ConstraintLayout) rootView, clTopicImage, ivCrown, ivTopic,
          ivTopicStatus, pbLesson);
    }
    // The identifier is converted to its resource name so the exception text names the view rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
