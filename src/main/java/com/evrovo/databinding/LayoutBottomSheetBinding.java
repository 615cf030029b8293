/*
 * Holds typed references to the views of the bottom sheet layout so callers skip repeated lookups.
 * Either inflate method builds R.layout.layout_bottom_sheet and hands its root to bind. bind finds
 * each required child by id, stops at the first one that is absent, and throws a
 * NullPointerException naming it. An instance keeps the root and ten view fields, one of which is
 * the root itself, for its whole life, and getRoot returns that root for placing on screen.
 */
package com.evrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrovo.R;

public final class LayoutBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btAnchor;

  @NonNull
  public final ConstraintLayout clAudioTips;

  /**
   * This is the same object as rootView. bind fills it by casting the root rather than by a
   * lookup, because the child search does not match the root view itself.
   */
  @NonNull
  public final ConstraintLayout clBottomSheet;

  @NonNull
  public final ConstraintLayout clReportError;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final ImageView ivAudioTips;

  @NonNull
  public final ImageView ivReportError;

  @NonNull
  public final LinearLayout llQuestionText;

  @NonNull
  public final TextView tvMeaning;

  @NonNull
  public final TextView tvQuestionText;

  /**
   * The constructor is private, so bind is the only way to get an instance, and it passes only
   * references it has already checked for null.
   */
  private LayoutBottomSheetBinding(@NonNull ConstraintLayout rootView, @NonNull Button btAnchor,
      @NonNull ConstraintLayout clAudioTips, @NonNull ConstraintLayout clBottomSheet,
      @NonNull ConstraintLayout clReportError, @NonNull ImageView ivAudio,
      @NonNull ImageView ivAudioTips, @NonNull ImageView ivReportError,
      @NonNull LinearLayout llQuestionText, @NonNull TextView tvMeaning,
      @NonNull TextView tvQuestionText) {
    this.rootView = rootView;
    this.btAnchor = btAnchor;
    this.clAudioTips = clAudioTips;
    this.clBottomSheet = clBottomSheet;
    this.clReportError = clReportError;
    this.ivAudio = ivAudio;
    this.ivAudioTips = ivAudioTips;
    this.ivReportError = ivReportError;
    this.llQuestionText = llQuestionText;
    this.tvMeaning = tvMeaning;
    this.tvQuestionText = tvQuestionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because inflating with true would return parent instead
    // of the new root that bind needs. A non-null parent still supplies layout params for the
    // root. When attachToParent is true, addView attaches the root afterwards and needs parent to
    // be non-null.
    View root = inflater.inflate(R.layout.layout_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id holding the view that was
    // absent. Lookups run in this order and only the first missing one is reported.
    missingId: {
      id = R.id.bt_anchor;
      Button btAnchor = ViewBindings.findChildViewById(rootView, id);
      if (btAnchor == null) {
        break missingId;
      }

      id = R.id.cl_audio_tips;
      ConstraintLayout clAudioTips = ViewBindings.findChildViewById(rootView, id);
      if (clAudioTips == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here rather than the
      // missing-view error, and id keeps the previous lookup's value.
      ConstraintLayout clBottomSheet = (ConstraintLayout) rootView;

      id = R.id.cl_report_error;
      ConstraintLayout clReportError = ViewBindings.findChildViewById(rootView, id);
      if (clReportError == null) {
        break missingId;
      }

      id = R.id.iv_audio;
      ImageView ivAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivAudio == null) {
        break missingId;
      }

      id = R.id.iv_audio_tips;
      ImageView ivAudioTips = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioTips == null) {
        break missingId;
      }

      id = R.id.iv_report_error;
      ImageView ivReportError = ViewBindings.findChildViewById(rootView, id);
      if (ivReportError == null) {
        break missingId;
      }

      id = R.id.ll_question_text;
      LinearLayout llQuestionText = ViewBindings.findChildViewById(rootView, id);
      if (llQuestionText == null) {
        break missingId;
      }

      id = R.id.tv_meaning;
      TextView tvMeaning = ViewBindings.findChildViewById(rootView, id);
      if (tvMeaning == null) {
        break missingId;
      }

      id = R.id.tv_question_text;
      TextView tvQuestionText = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionText == null) {
        break missingId;
      }

      return new LayoutBottomSheetBinding((ConstraintLayout) rootView, btAnchor, clAudioTips,
          clBottomSheet, clReportError, ivAudio, ivAudioTips, ivReportError, llQuestionText,
          tvMeaning, tvQuestionText);
    }
    // This is reached only through a break. For example, if every view up to iv_report_error
    // exists but ll_question_text does not, id is R.id.ll_question_text and the message ends with
    // its full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
