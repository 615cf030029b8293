/*
 * Keeps typed references to a share dialog layout: a ConstraintLayout root with four image views,
 * one for each share target. inflate builds the view tree and passes its root to bind. bind finds
 * the four images in a fixed order and throws naming the first one that is absent, so a returned
 * binding has all four set.
 */
package com.evrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrovo.R;

public final class LayoutShareDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivShareFacebook;

  @NonNull
  public final ImageView ivShareMessenger;

  @NonNull
  public final ImageView ivShareMore;

  @NonNull
  public final ImageView ivShareSms;

  private LayoutShareDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivShareFacebook, @NonNull ImageView ivShareMessenger,
      @NonNull ImageView ivShareMore, @NonNull ImageView ivShareSms) {
    this.rootView = rootView;
    this.ivShareFacebook = ivShareFacebook;
    this.ivShareMessenger = ivShareMessenger;
    this.ivShareMore = ivShareMore;
    this.ivShareSms = ivShareSms;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Neither a parent nor attaching; the caller places getRoot into a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The view is added only when attachToParent is true, and that
    // case needs a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_share_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareDialogBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each search means a break leaves the missing view's ID in id for the
    // message after this block.
    missingId: {
      id = R.id.iv_share_facebook;
      ImageView ivShareFacebook = ViewBindings.findChildViewById(rootView, id);
      if (ivShareFacebook == null) {
        break missingId;
      }

      id = R.id.iv_share_messenger;
      ImageView ivShareMessenger = ViewBindings.findChildViewById(rootView, id);
      if (ivShareMessenger == null) {
        break missingId;
      }

      id = R.id.iv_share_more;
      ImageView ivShareMore = ViewBindings.findChildViewById(rootView, id);
      if (ivShareMore == null) {
        break missingId;
      }

      id = R.id.iv_share_sms;
      ImageView ivShareSms = ViewBindings.findChildViewById(rootView, id);
      if (ivShareSms == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a ConstraintLayout.
      return new LayoutShareDialogBinding((ConstraintLayout) rootView, ivShareFacebook,
          ivShareMessenger, ivShareMore, ivShareSms);
    }
    // getResourceName turns the numeric ID into its package:type/name form; the
    // NullPointerException reports only the first missing image, not all of them.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
