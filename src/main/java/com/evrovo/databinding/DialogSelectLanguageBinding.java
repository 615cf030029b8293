/*
 * Binds the select-language dialog layout, whose root is a LinearLayout, to an object that exposes
 * three children: a ConstraintLayout, a NumberPicker and a title TextView. Both inflate methods
 * create the layout and forward its root to bind, which checks each child in turn and either
 * constructs the binding or throws, naming the first absent id.
 */
package com.evrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrovo.R;

public final class DialogSelectLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clSelectDay;

  @NonNull
  public final NumberPicker nbDay;

  @NonNull
  public final TextView tvTitle;

  private DialogSelectLanguageBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clSelectDay, @NonNull NumberPicker nbDay, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clSelectDay = clSelectDay;
    this.nbDay = nbDay;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; attachment happens below when attachToParent is
    // true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_select_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectLanguageBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The order is cl_select_day, nb_day, tv_title; with nb_day and tv_title both absent, the
    // error names nb_day.
    missingId: {
      id = R.id.cl_select_day;
      ConstraintLayout clSelectDay = ViewBindings.findChildViewById(rootView, id);
      if (clSelectDay == null) {
        break missingId;
      }

      id = R.id.nb_day;
      NumberPicker nbDay = ViewBindings.findChildViewById(rootView, id);
      if (nbDay == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the bound view is not a LinearLayout.
      return new DialogSelectLanguageBinding((LinearLayout) rootView, clSelectDay, nbDay, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
