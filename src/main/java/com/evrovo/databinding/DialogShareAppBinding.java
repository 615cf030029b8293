/*
 * Binds the share-app dialog layout, a LinearLayout root with a link TextView and a title
 * TextView, to one object. Both inflate overloads end in bind, which looks up the two children and
 * throws if either is missing, so every instance holds both.
 */
package com.evrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrovo.R;

public final class DialogShareAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAppLink;

  @NonNull
  public final TextView tvTitle;

  private DialogShareAppBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAppLink,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvAppLink = tvAppLink;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the flag below decides attachment rather than the
    // inflater; a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_share_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareAppBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // tv_app_link is checked first, so if both children are absent the message names it and
    // tv_title is never looked up.
    missingId: {
      id = R.id.tv_app_link;
      TextView tvAppLink = ViewBindings.findChildViewById(rootView, id);
      if (tvAppLink == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; any other root type fails here with
      // ClassCastException.
      return new DialogShareAppBinding((LinearLayout) rootView, tvAppLink, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
