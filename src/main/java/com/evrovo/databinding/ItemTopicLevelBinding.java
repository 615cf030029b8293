/*
 * Binds the item_topic_level layout: the ConstraintLayout root, also exposed as clParent, and one
 * TextView found by id. inflate creates the tree and passes it to bind, which throws when that
 * TextView is missing.
 */
package com.evrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrovo.R;

public final class ItemTopicLevelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final TextView tvTopicLevel;

  private ItemTopicLevelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull TextView tvTopicLevel) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.tvTopicLevel = tvTopicLevel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by hand after inflation so bind always sees the layout root. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_topic_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicLevelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast precedes the lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before the missing-view check.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.tv_topic_level;
      TextView tvTopicLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicLevel == null) {
        break missingId;
      }

      return new ItemTopicLevelBinding((ConstraintLayout) rootView, clParent, tvTopicLevel);
    }
    // Reached only when tv_topic_level is absent. id then holds its identifier, which is converted
    // to a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
