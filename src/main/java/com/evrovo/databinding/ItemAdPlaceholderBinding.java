/*
 * Wraps the item_ad_placeholder layout, whose FrameLayout root is also exposed as flAdPlaceholder.
 * inflate builds the view and may attach it to a parent; bind checks and casts the root without
 * any child lookups.
 */
package com.evrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrovo.R;

public final class ItemAdPlaceholderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flAdPlaceholder;

  private ItemAdPlaceholderBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flAdPlaceholder) {
    this.rootView = rootView;
    this.flAdPlaceholder = flAdPlaceholder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root, not the parent. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_ad_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdPlaceholderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the placeholder, so both fields hold the same FrameLayout; a root of any
    // other type throws ClassCastException.
    FrameLayout flAdPlaceholder = (FrameLayout) rootView;

    return new ItemAdPlaceholderBinding((FrameLayout) rootView, flAdPlaceholder);
  }
}
