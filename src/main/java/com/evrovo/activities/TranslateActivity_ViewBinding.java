/*
 * Binds the translator screen's views and connects user actions to the activity. These include
 * clicks on the audio, switch, clear, copy, speech, translate and back views, focus changes on the
 * source text, and text changes on both the source and translated text. Every view that receives a
 * listener is kept in its own field, together with any TextWatcher, so unbind can detach exactly
 * the objects that were attached. The constructor requires every id to exist with the expected
 * class. Unbind must run only once and throws on a second call.
 */
package com.evrovo.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrovo.R;
import com.evrovo.views.CustomSpinner;

public class TranslateActivity_ViewBinding implements Unbinder {
  private TranslateActivity target;

  /**
   * Each View field of this kind holds a view that got a listener, separate from target's typed
   * field, so unbind can still reach it after the activity's fields are nulled.
   */
  private View ivAudioTranslateFromView;

  private View ivAudioTranslateToView;

  private View ivSwitchView;

  private View etTextOriginalView;

  /**
   * Kept because removeTextChangedListener needs the same watcher instance that was added.
   */
  private TextWatcher etTextOriginalTextWatcher;

  private View ivClearTextView;

  private View ivCopyView;

  private View tvTextTranslatedView;

  /**
   * Plays the same role as etTextOriginalTextWatcher, for the translated-text view.
   */
  private TextWatcher tvTextTranslatedTextWatcher;

  private View ivSpeechView;

  private View tvTranslateView;

  private View ivBackView;

  public TranslateActivity_ViewBinding(TranslateActivity target, View source) {
    this.target = target;

    View view;
    // Fetching the view untyped lets one reference serve both the ImageView field cast and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.iv_audio_translate_from, "field 'ivAudioTranslateFrom' and method 'playOriginalTextAudio'");
    target.ivAudioTranslateFrom = Utils.castView(view, R.id.iv_audio_translate_from, "field 'ivAudioTranslateFrom'", ImageView.class);
    ivAudioTranslateFromView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.playOriginalTextAudio();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_audio_translate_to, "field 'ivAudioTranslateTo' and method 'playTranslatedTextAudio'");
    target.ivAudioTranslateTo = Utils.castView(view, R.id.iv_audio_translate_to, "field 'ivAudioTranslateTo'", ImageView.class);
    ivAudioTranslateToView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.playTranslatedTextAudio();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_switch, "field 'ivSwitch' and method 'switchLanguage'");
    target.ivSwitch = Utils.castView(view, R.id.iv_switch, "field 'ivSwitch'", ImageView.class);
    ivSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.switchLanguage();
      }
    });
    // This one view takes two listeners, a focus listener and a text watcher, so the message lists
    // the field and both methods.
    view = Utils.findRequiredView(source, R.id.et_text_original, "field 'etTextOriginal', method 'onFocusChange', and method 'afterTextChanged'");
    target.etTextOriginal = Utils.castView(view, R.id.et_text_original, "field 'etTextOriginal'", EditText.class);
    etTextOriginalView = view;
    // Focus changes are passed through unchanged, with the view and its new focus state.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(v, hasFocus);
      }
    });
    // Only onTextChanged forwards anything; beforeTextChanged and afterTextChanged are empty. The
    // activity's afterTextChanged therefore runs from the onTextChanged callback. The watcher is
    // then registered on the view and kept for removal in unbind.
    etTextOriginalTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // castParam casts the CharSequence to Editable and throws IllegalStateException, naming
        // both methods, if the text is not Editable. The text of an EditText is Editable.
        target.afterTextChanged(Utils.castParam(s, "onTextChanged", 0, "afterTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etTextOriginalTextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_clear_text, "field 'ivClearText' and method 'clearText'");
    target.ivClearText = Utils.castView(view, R.id.iv_clear_text, "field 'ivClearText'", ImageView.class);
    ivClearTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearText();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_copy, "field 'ivCopy' and method 'copyToClipboard'");
    target.ivCopy = Utils.castView(view, R.id.iv_copy, "field 'ivCopy'", ImageView.class);
    ivCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.copyToClipboard();
      }
    });
    // This view gets only a text watcher, with no click or focus listener, so unbind removes the
    // watcher and nothing else.
    view = Utils.findRequiredView(source, R.id.tv_text_translated, "field 'tvTextTranslated' and method 'afterTranslatedTextChanged'");
    target.tvTextTranslated = Utils.castView(view, R.id.tv_text_translated, "field 'tvTextTranslated'", TextView.class);
    tvTextTranslatedView = view;
    tvTextTranslatedTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Same cast as for the source text: the text passed here must be an Editable or castParam
        // throws.
        target.afterTranslatedTextChanged(Utils.castParam(s, "onTextChanged", 0, "afterTranslatedTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(tvTextTranslatedTextWatcher);
    // Plain field bindings with no listener, so unbind only nulls them.
    target.tvTranslateFrom = Utils.findRequiredViewAsType(source, R.id.tv_translate_from, "field 'tvTranslateFrom'", TextView.class);
    target.tvTranslateTo = Utils.findRequiredViewAsType(source, R.id.tv_translate_to, "field 'tvTranslateTo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_speech, "field 'ivSpeech' and method 'checkPermissions'");
    target.ivSpeech = Utils.castView(view, R.id.iv_speech, "field 'ivSpeech'", ImageView.class);
    ivSpeechView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.checkPermissions();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_translate, "field 'tvTranslate' and method 'onClickTranslate'");
    target.tvTranslate = Utils.castView(view, R.id.tv_translate, "field 'tvTranslate'", TextView.class);
    tvTranslateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTranslate();
      }
    });
    target.tvSrcTranslit = Utils.findRequiredViewAsType(source, R.id.tv_src_translit, "field 'tvSrcTranslit'", TextView.class);
    target.llOtherTranslations = Utils.findRequiredViewAsType(source, R.id.ll_other_translations, "field 'llOtherTranslations'", LinearLayout.class);
    target.tvOtherTranslations = Utils.findRequiredViewAsType(source, R.id.tv_other_translations, "field 'tvOtherTranslations'", TextView.class);
    target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tv_loading_message, "field 'tvLoading'", TextView.class);
    target.clTranslateFromLanguage = Utils.findRequiredViewAsType(source, R.id.cl_translate_from_language, "field 'clTranslateFromLanguage'", ConstraintLayout.class);
    target.clTranslateToLanguage = Utils.findRequiredViewAsType(source, R.id.cl_translate_to_language, "field 'clTranslateToLanguage'", ConstraintLayout.class);
    // CustomSpinner is the project's own view class, so the layout must use that class under these
    // ids for the cast to pass.
    target.spinnerTranslateFromLanguage = Utils.findRequiredViewAsType(source, R.id.spinner_translate_from_language, "field 'spinnerTranslateFromLanguage'", CustomSpinner.class);
    target.spinnerTranslateToLanguage = Utils.findRequiredViewAsType(source, R.id.spinner_translate_to_language, "field 'spinnerTranslateToLanguage'", CustomSpinner.class);
    target.ivMoreTranslateFromLanguage = Utils.findRequiredViewAsType(source, R.id.iv_more_translate_from_language, "field 'ivMoreTranslateFromLanguage'", ImageView.class);
    target.ivMoreTranslateToLanguage = Utils.findRequiredViewAsType(source, R.id.iv_more_translate_to_language, "field 'ivMoreTranslateToLanguage'", ImageView.class);
    // The back view has no field on the activity and only its click handler is bound, so the
    // message names just the method.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy allows the fields to be cleared after this.target is nulled, which makes a
    // repeat call throw at the check.
    TranslateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.ivAudioTranslateFrom = null;
    target.ivAudioTranslateTo = null;
    target.ivSwitch = null;
    target.etTextOriginal = null;
    target.ivClearText = null;
    target.ivCopy = null;
    target.tvTextTranslated = null;
    target.tvTranslateFrom = null;
    target.tvTranslateTo = null;
    target.ivSpeech = null;
    target.tvTranslate = null;
    target.tvSrcTranslit = null;
    target.llOtherTranslations = null;
    target.tvOtherTranslations = null;
    target.tvLoading = null;
    target.clTranslateFromLanguage = null;
    target.clTranslateToLanguage = null;
    target.spinnerTranslateFromLanguage = null;
    target.spinnerTranslateToLanguage = null;
    target.ivMoreTranslateFromLanguage = null;
    target.ivMoreTranslateToLanguage = null;

    // Listeners are removed in the order the views were bound. Each view reference is nulled only
    // after its listener is detached.
    ivAudioTranslateFromView.setOnClickListener(null);
    ivAudioTranslateFromView = null;
    ivAudioTranslateToView.setOnClickListener(null);
    ivAudioTranslateToView = null;
    ivSwitchView.setOnClickListener(null);
    ivSwitchView = null;
    ((TextView) etTextOriginalView).removeTextChangedListener(etTextOriginalTextWatcher);
    // The watcher reference is dropped only after removal, because removal must match the exact
    // instance added in the constructor.
    etTextOriginalTextWatcher = null;
    // etTextOriginalView had both a watcher and a focus listener, so both are cleared before the
    // reference is dropped.
    etTextOriginalView.setOnFocusChangeListener(null);
    etTextOriginalView = null;
    ivClearTextView.setOnClickListener(null);
    ivClearTextView = null;
    ivCopyView.setOnClickListener(null);
    ivCopyView = null;
    ((TextView) tvTextTranslatedView).removeTextChangedListener(tvTextTranslatedTextWatcher);
    // No click or focus listener was set on this view, so removing the watcher is its only
    // cleanup.
    tvTextTranslatedTextWatcher = null;
    tvTextTranslatedView = null;
    ivSpeechView.setOnClickListener(null);
    ivSpeechView = null;
    tvTranslateView.setOnClickListener(null);
    tvTranslateView = null;
    // The back handler is cleared like the others, even though the activity has no field for this
    // view.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
