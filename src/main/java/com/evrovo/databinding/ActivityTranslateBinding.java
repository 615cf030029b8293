/*
 * Holds typed references to the views of the translate screen's layout, so callers reach each view
 * without repeated id lookups. Callers either inflate the layout through one of the two inflate
 * overloads, which both end in bind, or pass an already inflated hierarchy straight to bind. bind
 * resolves thirty-three child views by id in a fixed order and hands them, with the root, to the
 * private constructor. An instance therefore only exists with every field set. If any id is
 * absent, no instance is created and a NullPointerException names the first missing id in that
 * order.
 */
package com.evrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrovo.R;
import com.evrovo.views.CustomSpinner;

public final class ActivityTranslateBinding implements ViewBinding {
  /**
   * The layout's top-level view, exposed only through getRoot; bind casts the view it was given to
   * get it rather than searching for it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSwitch;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ConstraintLayout clTranslateFrom;

  @NonNull
  public final ConstraintLayout clTranslateFromLanguage;

  @NonNull
  public final ConstraintLayout clTranslateTo;

  @NonNull
  public final ConstraintLayout clTranslateToLanguage;

  @NonNull
  public final EditText etTextOriginal;

  @NonNull
  public final ImageView ivAudioTranslateFrom;

  @NonNull
  public final ImageView ivAudioTranslateTo;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClearText;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivMoreTranslateFromLanguage;

  @NonNull
  public final ImageView ivMoreTranslateToLanguage;

  @NonNull
  public final ImageView ivSpeech;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final LinearLayout llDefinitions;

  @NonNull
  public final LinearLayout llExamples;

  @NonNull
  public final LinearLayout llOtherTranslations;

  /**
   * Declared as the app's CustomSpinner, so the layout must use that class at this id or bind
   * fails when it assigns the looked-up view.
   */
  @NonNull
  public final CustomSpinner spinnerTranslateFromLanguage;

  @NonNull
  public final CustomSpinner spinnerTranslateToLanguage;

  @NonNull
  public final TextView tvDefinitions;

  @NonNull
  public final TextView tvDivider;

  @NonNull
  public final TextView tvDivider2;

  @NonNull
  public final TextView tvExamples;

  @NonNull
  public final TextView tvLoadingMessage;

  @NonNull
  public final TextView tvOtherTranslations;

  @NonNull
  public final TextView tvSrcTranslit;

  @NonNull
  public final TextView tvTextTranslated;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTranslate;

  @NonNull
  public final TextView tvTranslateFrom;

  @NonNull
  public final TextView tvTranslateTo;

  /**
   * Private so that bind is the only way in, and bind has already null-checked every argument; the
   * constructor stores each argument as given, with no further checks.
   */
  private ActivityTranslateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSwitch, @NonNull ConstraintLayout clTop,
      @NonNull ConstraintLayout clTranslateFrom,
      @NonNull ConstraintLayout clTranslateFromLanguage,
      @NonNull ConstraintLayout clTranslateTo,
      @NonNull ConstraintLayout clTranslateToLanguage, @NonNull EditText etTextOriginal,
      @NonNull ImageView ivAudioTranslateFrom, @NonNull ImageView ivAudioTranslateTo,
      @NonNull ImageView ivBack, @NonNull ImageView ivClearText, @NonNull ImageView ivCopy,
      @NonNull ImageView ivMoreTranslateFromLanguage,
      @NonNull ImageView ivMoreTranslateToLanguage, @NonNull ImageView ivSpeech,
      @NonNull ImageView ivSwitch, @NonNull LinearLayout llDefinitions,
      @NonNull LinearLayout llExamples, @NonNull LinearLayout llOtherTranslations,
      @NonNull CustomSpinner spinnerTranslateFromLanguage,
      @NonNull CustomSpinner spinnerTranslateToLanguage, @NonNull TextView tvDefinitions,
      @NonNull TextView tvDivider, @NonNull TextView tvDivider2, @NonNull TextView tvExamples,
      @NonNull TextView tvLoadingMessage, @NonNull TextView tvOtherTranslations,
      @NonNull TextView tvSrcTranslit, @NonNull TextView tvTextTranslated,
      @NonNull TextView tvTitle, @NonNull TextView tvTranslate, @NonNull TextView tvTranslateFrom,
      @NonNull TextView tvTranslateTo) {
    this.rootView = rootView;
    this.clSwitch = clSwitch;
    this.clTop = clTop;
    this.clTranslateFrom = clTranslateFrom;
    this.clTranslateFromLanguage = clTranslateFromLanguage;
    this.clTranslateTo = clTranslateTo;
    this.clTranslateToLanguage = clTranslateToLanguage;
    this.etTextOriginal = etTextOriginal;
    this.ivAudioTranslateFrom = ivAudioTranslateFrom;
    this.ivAudioTranslateTo = ivAudioTranslateTo;
    this.ivBack = ivBack;
    this.ivClearText = ivClearText;
    this.ivCopy = ivCopy;
    this.ivMoreTranslateFromLanguage = ivMoreTranslateFromLanguage;
    this.ivMoreTranslateToLanguage = ivMoreTranslateToLanguage;
    this.ivSpeech = ivSpeech;
    this.ivSwitch = ivSwitch;
    this.llDefinitions = llDefinitions;
    this.llExamples = llExamples;
    this.llOtherTranslations = llOtherTranslations;
    this.spinnerTranslateFromLanguage = spinnerTranslateFromLanguage;
    this.spinnerTranslateToLanguage = spinnerTranslateToLanguage;
    this.tvDefinitions = tvDefinitions;
    this.tvDivider = tvDivider;
    this.tvDivider2 = tvDivider2;
    this.tvExamples = tvExamples;
    this.tvLoadingMessage = tvLoadingMessage;
    this.tvOtherTranslations = tvOtherTranslations;
    this.tvSrcTranslit = tvSrcTranslit;
    this.tvTextTranslated = tvTextTranslated;
    this.tvTitle = tvTitle;
    this.tvTranslate = tvTranslate;
    this.tvTranslateFrom = tvTranslateFrom;
    this.tvTranslateTo = tvTranslateTo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object that inflate created or that was passed to bind, which is what a
    // caller hands to setContentView or attaches elsewhere.
    return rootView;
  }

  @NonNull
  public static ActivityTranslateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's layout_
    // attributes are not applied until something adds the root to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true, because with true the
    // inflater would return the parent instead of the layout's root; bind needs the layout's own
    // root for its ConstraintLayout cast, so the add is done separately below.
    View root = inflater.inflate(R.layout.activity_translate, parent, false);
    if (attachToParent) {
      // This branch calls addView on parent directly, so a caller passing true must also pass a
      // non-null parent.
      parent.addView(root);
    }
    // Binding runs after the add, so if a required view is missing, the root is already in parent
    // when the exception is thrown.
    return bind(root);
  }

  /**
   * Accepts any hierarchy whose root is a ConstraintLayout containing every id looked up below,
   * including one inflated or built elsewhere.
   */
  @NonNull
  public static ActivityTranslateBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the block.
    int id;
    // The labeled block gives every failed lookup one shared exit to the error code after it, with
    // id still holding the id that failed; a run where all lookups succeed leaves the block only
    // through the return.
    missingId: {
      // id is reassigned before each lookup so it always names the view being sought; for example,
      // if cl_switch and cl_top exist but cl_translate_from does not, the break leaves id equal to
      // R.id.cl_translate_from and the message names that view.
      id = R.id.cl_switch;
      // findChildViewById is generic, so its result is cast to the declared type on assignment; a
      // view with this id but of another class throws ClassCastException here instead of reaching
      // the null check.
      ConstraintLayout clSwitch = ViewBindings.findChildViewById(rootView, id);
      if (clSwitch == null) {
        break missingId;
      }

      id = R.id.cl_top;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.cl_translate_from;
      ConstraintLayout clTranslateFrom = ViewBindings.findChildViewById(rootView, id);
      if (clTranslateFrom == null) {
        break missingId;
      }

      id = R.id.cl_translate_from_language;
      ConstraintLayout clTranslateFromLanguage = ViewBindings.findChildViewById(rootView, id);
      if (clTranslateFromLanguage == null) {
        break missingId;
      }

      id = R.id.cl_translate_to;
      ConstraintLayout clTranslateTo = ViewBindings.findChildViewById(rootView, id);
      if (clTranslateTo == null) {
        break missingId;
      }

      id = R.id.cl_translate_to_language;
      ConstraintLayout clTranslateToLanguage = ViewBindings.findChildViewById(rootView, id);
      if (clTranslateToLanguage == null) {
        break missingId;
      }

      // The lookup order decides what is reported when several views are missing: only the first
      // one in this sequence reaches the message, so fixing it may reveal the next.
      id = R.id.et_text_original;
      EditText etTextOriginal = ViewBindings.findChildViewById(rootView, id);
      if (etTextOriginal == null) {
        break missingId;
      }

      id = R.id.iv_audio_translate_from;
      ImageView ivAudioTranslateFrom = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioTranslateFrom == null) {
        break missingId;
      }

      id = R.id.iv_audio_translate_to;
      ImageView ivAudioTranslateTo = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioTranslateTo == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_clear_text;
      ImageView ivClearText = ViewBindings.findChildViewById(rootView, id);
      if (ivClearText == null) {
        break missingId;
      }

      id = R.id.iv_copy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.iv_more_translate_from_language;
      ImageView ivMoreTranslateFromLanguage = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreTranslateFromLanguage == null) {
        break missingId;
      }

      id = R.id.iv_more_translate_to_language;
      ImageView ivMoreTranslateToLanguage = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreTranslateToLanguage == null) {
        break missingId;
      }

      id = R.id.iv_speech;
      ImageView ivSpeech = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeech == null) {
        break missingId;
      }

      id = R.id.iv_switch;
      ImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.ll_definitions;
      LinearLayout llDefinitions = ViewBindings.findChildViewById(rootView, id);
      if (llDefinitions == null) {
        break missingId;
      }

      id = R.id.ll_examples;
      LinearLayout llExamples = ViewBindings.findChildViewById(rootView, id);
      if (llExamples == null) {
        break missingId;
      }

      id = R.id.ll_other_translations;
      LinearLayout llOtherTranslations = ViewBindings.findChildViewById(rootView, id);
      if (llOtherTranslations == null) {
        break missingId;
      }

      id = R.id.spinner_translate_from_language;
      // Same rule as the other lookups: a missing view breaks out, and a view of a class other
      // than CustomSpinner fails on the cast before the null check.
      CustomSpinner spinnerTranslateFromLanguage = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTranslateFromLanguage == null) {
        break missingId;
      }

      id = R.id.spinner_translate_to_language;
      CustomSpinner spinnerTranslateToLanguage = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTranslateToLanguage == null) {
        break missingId;
      }

      id = R.id.tv_definitions;
      TextView tvDefinitions = ViewBindings.findChildViewById(rootView, id);
      if (tvDefinitions == null) {
        break missingId;
      }

      id = R.id.tv_divider;
      TextView tvDivider = ViewBindings.findChildViewById(rootView, id);
      if (tvDivider == null) {
        break missingId;
      }

      // tv_divider and tv_divider2 are separate ids, and each must be present on its own; the
      // layout having one does not satisfy the other.
      id = R.id.tv_divider2;
      TextView tvDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDivider2 == null) {
        break missingId;
      }

      id = R.id.tv_examples;
      TextView tvExamples = ViewBindings.findChildViewById(rootView, id);
      if (tvExamples == null) {
        break missingId;
      }

      id = R.id.tv_loading_message;
      TextView tvLoadingMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingMessage == null) {
        break missingId;
      }

      id = R.id.tv_other_translations;
      TextView tvOtherTranslations = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherTranslations == null) {
        break missingId;
      }

      id = R.id.tv_src_translit;
      TextView tvSrcTranslit = ViewBindings.findChildViewById(rootView, id);
      if (tvSrcTranslit == null) {
        break missingId;
      }

      id = R.id.tv_text_translated;
      TextView tvTextTranslated = ViewBindings.findChildViewById(rootView, id);
      if (tvTextTranslated == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_translate;
      TextView tvTranslate = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslate == null) {
        break missingId;
      }

      id = R.id.tv_translate_from;
      TextView tvTranslateFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslateFrom == null) {
        break missingId;
      }

      id = R.id.tv_translate_to;
      TextView tvTranslateTo = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslateTo == null) {
        break missingId;
      }

      // Reached only when all thirty-three lookups returned non-null; rootView is cast rather than
      // searched, so a root of another class throws ClassCastException here, after every lookup
      // has already run.
      return new ActivityTranslateBinding((ConstraintLayout) rootView, clSwitch, clTop,
          clTranslateFrom, clTranslateFromLanguage, clTranslateTo, clTranslateToLanguage,
          etTextOriginal, ivAudioTranslateFrom, ivAudioTranslateTo, ivBack, ivClearText, ivCopy,
          ivMoreTranslateFromLanguage, ivMoreTranslateToLanguage, ivSpeech, ivSwitch,
          llDefinitions, llExamples, llOtherTranslations, spinnerTranslateFromLanguage,
          spinnerTranslateToLanguage, tvDefinitions, tvDivider, tvDivider2, tvExamples,
          tvLoadingMessage, tvOtherTranslations, tvSrcTranslit, tvTextTranslated, tvTitle,
          tvTranslate, tvTranslateFrom, tvTranslateTo);
    }
    // Turns the numeric id into its full resource name for the message, in the package:type/entry
    // form that Resources.getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null means no caller ever receives a partly bound
    // object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
