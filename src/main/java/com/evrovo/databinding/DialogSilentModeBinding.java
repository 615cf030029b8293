/*
 * Binds the silent-mode dialog layout to an object that exposes its button row, message,
 * never-show-again text, OK text and title, all beneath a ConstraintLayout root. The one-argument
 * inflate delegates with no parent and no attachment; the three-argument form inflates, adds the
 * root to parent if asked, then calls bind. bind resolves the five children in a fixed order and
 * constructs the binding only after all are found.
 */
package com.evrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrovo.R;

public final class DialogSilentModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llDialogButtons;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvNeverShowAgain;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; reached only from bind, with views that passed their null checks.
   */
  private DialogSilentModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llDialogButtons, @NonNull TextView tvMessage,
      @NonNull TextView tvNeverShowAgain, @NonNull TextView tvOk, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llDialogButtons = llDialogButtons;
    this.tvMessage = tvMessage;
    this.tvNeverShowAgain = tvNeverShowAgain;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSilentModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSilentModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_silent_mode, parent, false);
    // The root is added before bind runs, so a failed bind can leave it attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSilentModeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups go ll_dialog_buttons, tv_message, tv_never_show_again, tv_ok, tv_title; for example,
    // with only tv_title missing, the first four succeed and id equals R.id.tv_title when the
    // block breaks.
    missingId: {
      id = R.id.ll_dialog_buttons;
      LinearLayout llDialogButtons = ViewBindings.findChildViewById(rootView, id);
      if (llDialogButtons == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_never_show_again;
      TextView tvNeverShowAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvNeverShowAgain == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the bound view has another type.
      return new DialogSilentModeBinding((ConstraintLayout) rootView, llDialogButtons, tvMessage,
          tvNeverShowAgain, tvOk, tvTitle);
    }
    // Converts the int id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
