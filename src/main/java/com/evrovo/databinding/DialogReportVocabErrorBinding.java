/*
 * Wraps the report-vocabulary-error dialog layout in an object whose final fields point at its
 * twelve named child views, plus the ConstraintLayout root. Callers either use an inflate method,
 * which inflates the layout and hands the root to bind, or call bind directly on a view that
 * already holds this layout. bind looks up each child once, in a fixed order, and builds the
 * object only when all of them are present; otherwise it throws, so an instance never has a null
 * field. The instance keeps no other state and does no work after construction.
 */
package com.evrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrovo.R;
import com.evrovo.views.MaxHeightScrollView;

public final class DialogReportVocabErrorBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; it is the one view that bind casts rather than looks
   * up.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The public fields are set once in the private constructor, so callers read them directly but
   * can never swap them for other views.
   */
  @NonNull
  public final CheckBox cbAudioError;

  @NonNull
  public final CheckBox cbExampleError;

  @NonNull
  public final CheckBox cbMisspelledVocabularyError;

  @NonNull
  public final CheckBox cbOtherError;

  @NonNull
  public final CheckBox cbSpellingError;

  @NonNull
  public final CheckBox cbTranslateTextError;

  @NonNull
  public final EditText etErrorDescription;

  @NonNull
  public final LinearLayout llDialogButtons;

  @NonNull
  public final MaxHeightScrollView svListError;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to build an instance, and it passes only views that have
   * already passed their null checks.
   */
  private DialogReportVocabErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbAudioError, @NonNull CheckBox cbExampleError,
      @NonNull CheckBox cbMisspelledVocabularyError, @NonNull CheckBox cbOtherError,
      @NonNull CheckBox cbSpellingError, @NonNull CheckBox cbTranslateTextError,
      @NonNull EditText etErrorDescription, @NonNull LinearLayout llDialogButtons,
      @NonNull MaxHeightScrollView svListError, @NonNull TextView tvCancel, @NonNull TextView tvOk,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cbAudioError = cbAudioError;
    this.cbExampleError = cbExampleError;
    this.cbMisspelledVocabularyError = cbMisspelledVocabularyError;
    this.cbOtherError = cbOtherError;
    this.cbSpellingError = cbSpellingError;
    this.cbTranslateTextError = cbTranslateTextError;
    this.etErrorDescription = etErrorDescription;
    this.llDialogButtons = llDialogButtons;
    this.svListError = svListError;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReportVocabErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left unattached for the caller, for example a
    // dialog, to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReportVocabErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so that inflation can build layout params that suit it, and always passes
    // false so that attaching is decided here by the caller's flag.
    View root = inflater.inflate(R.layout.dialog_report_vocab_error, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; parent must then be non-null, or this call
      // throws.
      parent.addView(root);
    }
    // bind runs after attachment, so a missing child still throws even though the root may already
    // have been added to parent.
    return bind(root);
  }

  @NonNull
  public static DialogReportVocabErrorBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is reassigned before each lookup, so on a break it holds the id that failed; lookups run
    // in alphabetical order, so if both tv_ok and tv_title are absent, the message names tv_ok.
    missingId: {
      id = R.id.cb_audio_error;
      CheckBox cbAudioError = ViewBindings.findChildViewById(rootView, id);
      if (cbAudioError == null) {
        break missingId;
      }

      id = R.id.cb_example_error;
      CheckBox cbExampleError = ViewBindings.findChildViewById(rootView, id);
      if (cbExampleError == null) {
        break missingId;
      }

      id = R.id.cb_misspelled_vocabulary_error;
      CheckBox cbMisspelledVocabularyError = ViewBindings.findChildViewById(rootView, id);
      if (cbMisspelledVocabularyError == null) {
        break missingId;
      }

      id = R.id.cb_other_error;
      CheckBox cbOtherError = ViewBindings.findChildViewById(rootView, id);
      if (cbOtherError == null) {
        break missingId;
      }

      id = R.id.cb_spelling_error;
      CheckBox cbSpellingError = ViewBindings.findChildViewById(rootView, id);
      if (cbSpellingError == null) {
        break missingId;
      }

      id = R.id.cb_translate_text_error;
      CheckBox cbTranslateTextError = ViewBindings.findChildViewById(rootView, id);
      if (cbTranslateTextError == null) {
        break missingId;
      }

      id = R.id.et_error_description;
      EditText etErrorDescription = ViewBindings.findChildViewById(rootView, id);
      if (etErrorDescription == null) {
        break missingId;
      }

      id = R.id.ll_dialog_buttons;
      LinearLayout llDialogButtons = ViewBindings.findChildViewById(rootView, id);
      if (llDialogButtons == null) {
        break missingId;
      }

      id = R.id.sv_list_error;
      MaxHeightScrollView svListError = ViewBindings.findChildViewById(rootView, id);
      if (svListError == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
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

      // The cast requires the layout's root to be a ConstraintLayout; a view with another root
      // type fails here with ClassCastException, after all twelve children were found.
      return new DialogReportVocabErrorBinding((ConstraintLayout) rootView, cbAudioError,
          cbExampleError, cbMisspelledVocabularyError, cbOtherError, cbSpellingError,
          cbTranslateTextError, etErrorDescription, llDialogButtons, svListError, tvCancel, tvOk,
          tvTitle);
    }
    // Turns the numeric id into its full resource name (package, type and entry), so the message
    // shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
