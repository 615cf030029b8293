/*
 * Binds the upgrade-to-pro dialog layout, with a ConstraintLayout root, to an object holding an
 * image, a button row and six TextViews, among them cancel, do-test and upgrade texts. inflate
 * builds the view tree, attaches it to a parent only when asked, and passes the root to bind. bind
 * resolves all eight children in alphabetical id order and returns the binding only when none is
 * missing, so callers may use every field without null checks.
 */
package com.evrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrovo.R;

public final class DialogUpgradeToProVersionBinding implements ViewBinding {
  /**
   * The root is kept private and returned by getRoot for callers that need to show or attach the
   * whole dialog view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTopic;

  @NonNull
  public final LinearLayout llDialogButtons;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDoTest;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTopicName;

  @NonNull
  public final TextView tvUpgrade;

  private DialogUpgradeToProVersionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTopic, @NonNull LinearLayout llDialogButtons,
      @NonNull TextView tvCancel, @NonNull TextView tvDoTest, @NonNull TextView tvMessage,
      @NonNull TextView tvTitle, @NonNull TextView tvTopicName, @NonNull TextView tvUpgrade) {
    this.rootView = rootView;
    this.ivTopic = ivTopic;
    this.llDialogButtons = llDialogButtons;
    this.tvCancel = tvCancel;
    this.tvDoTest = tvDoTest;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
    this.tvTopicName = tvTopicName;
    this.tvUpgrade = tvUpgrade;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpgradeToProVersionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and false, so the root comes back
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpgradeToProVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater; attachToParent is handled by the addView below, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_upgrade_to_pro_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpgradeToProVersionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id tracks the lookup in progress; for example, if tv_do_test is absent, iv_topic,
    // ll_dialog_buttons and tv_cancel are found first, and id still equals R.id.tv_do_test at the
    // break.
    missingId: {
      id = R.id.iv_topic;
      ImageView ivTopic = ViewBindings.findChildViewById(rootView, id);
      if (ivTopic == null) {
        break missingId;
      }

      id = R.id.ll_dialog_buttons;
      LinearLayout llDialogButtons = ViewBindings.findChildViewById(rootView, id);
      if (llDialogButtons == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_do_test;
      TextView tvDoTest = ViewBindings.findChildViewById(rootView, id);
      if (tvDoTest == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_topic_name;
      TextView tvTopicName = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicName == null) {
        break missingId;
      }

      id = R.id.tv_upgrade;
      TextView tvUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgrade == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when bind is given a view whose own type is not
      // ConstraintLayout.
      return new DialogUpgradeToProVersionBinding((ConstraintLayout) rootView, ivTopic,
          llDialogButtons, tvCancel, tvDoTest, tvMessage, tvTitle, tvTopicName, tvUpgrade);
    }
    // Reached only through a break, where id names the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
