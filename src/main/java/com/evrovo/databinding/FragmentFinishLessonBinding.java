/*
 * Binds the finish-lesson layout to typed fields, so callers reach its button, progress bar, topic
 * image and texts without doing their own lookups. Either inflate overload inflates the layout and
 * passes its root to bind. bind looks up each required child by id and throws on the first one
 * that is absent. bind can also be called directly on a view inflated elsewhere, and the object
 * only holds the view references it was built with.
 */
package com.evrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrovo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentFinishLessonBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as clRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btFinish;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout clTopicImage;

  @NonNull
  public final CircleImageView ivTopic;

  @NonNull
  public final ProgressBar pbLesson;

  @NonNull
  public final TextView tvExperience;

  @NonNull
  public final TextView tvFinishLesson;

  private FragmentFinishLessonBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btFinish, @NonNull ConstraintLayout clRoot,
      @NonNull ConstraintLayout clTopicImage, @NonNull CircleImageView ivTopic,
      @NonNull ProgressBar pbLesson, @NonNull TextView tvExperience,
      @NonNull TextView tvFinishLesson) {
    this.rootView = rootView;
    this.btFinish = btFinish;
    this.clRoot = clRoot;
    this.clTopicImage = clTopicImage;
    this.ivTopic = ivTopic;
    this.pbLesson = pbLesson;
    this.tvExperience = tvExperience;
    this.tvFinishLesson = tvFinishLesson;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFinishLessonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFinishLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root rather than the parent;
    // a given parent only supplies layout params, and attaching is done just below.
    View root = inflater.inflate(R.layout.fragment_finish_lesson, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFinishLessonBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Lookups run in a fixed order, so when several views are absent the error names the first,
    // for example bt_finish ahead of iv_topic.
    missingId: {
      id = R.id.bt_finish;
      Button btFinish = ViewBindings.findChildViewById(rootView, id);
      if (btFinish == null) {
        break missingId;
      }

      // The root is not searched for among its children but cast; a root that is not a
      // ConstraintLayout throws ClassCastException here, before the remaining lookups run.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.cl_topic_image;
      ConstraintLayout clTopicImage = ViewBindings.findChildViewById(rootView, id);
      if (clTopicImage == null) {
        break missingId;
      }

      id = R.id.iv_topic;
      CircleImageView ivTopic = ViewBindings.findChildViewById(rootView, id);
      if (ivTopic == null) {
        break missingId;
      }

      id = R.id.pb_lesson;
      ProgressBar pbLesson = ViewBindings.findChildViewById(rootView, id);
      if (pbLesson == null) {
        break missingId;
      }

      id = R.id.tv_experience;
      TextView tvExperience = ViewBindings.findChildViewById(rootView, id);
      if (tvExperience == null) {
        break missingId;
      }

      id = R.id.tv_finish_lesson;
      TextView tvFinishLesson = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishLesson == null) {
        break missingId;
      }

      return new FragmentFinishLessonBinding((ConstraintLayout) rootView, btFinish, clRoot,
          clTopicImage, ivTopic, pbLesson, tvExperience, tvFinishLesson);
    }
    // getResourceName gives the full resource name, so the message reads like Missing required
    // view with ID: com.evrovo:id/tv_experience.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
