/*
 * Wraps the item_recent_topic_blank layout, a ConstraintLayout with no bound children, exposed
 * both through getRoot and as clTopicImage. inflate creates it and may attach it; bind checks and
 * casts the root.
 */
package com.evrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evrovo.R;

public final class ItemRecentTopicBlankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTopicImage;

  private ItemRecentTopicBlankBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTopicImage) {
    this.rootView = rootView;
    this.clTopicImage = clTopicImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecentTopicBlankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecentTopicBlankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the layout root. A true attachToParent then
    // adds it to parent, which must be non-null.
    View root = inflater.inflate(R.layout.item_recent_topic_blank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecentTopicBlankBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields end up as the same object. A root of another type throws ClassCastException.
    ConstraintLayout clTopicImage = (ConstraintLayout) rootView;

    return new ItemRecentTopicBlankBinding((ConstraintLayout) rootView, clTopicImage);
  }
}
