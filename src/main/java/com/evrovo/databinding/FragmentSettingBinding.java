/*
 * Gives typed, non-null references to the views of R.layout.fragment_setting, so callers avoid
 * repeated lookups by ID. Both inflate methods build the view tree and pass it to bind. bind finds
 * nineteen required children by ID and hands them, with the root, to the private constructor; bind
 * can also be called directly on a tree that was inflated elsewhere. Every reference is final and
 * assigned once, so a binding stays tied to the views it was built from. If any required child is
 * absent, no binding is produced and bind throws instead.
 */
package com.evrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrovo.R;

public final class FragmentSettingBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object that was passed to bind,
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clOnlineSupport;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ImageView ivTranslate;

  @NonNull
  public final RelativeLayout rlAutoPlayAudio;

  @NonNull
  public final RelativeLayout rlLanguage;

  @NonNull
  public final RelativeLayout rlSoundEffects;

  @NonNull
  public final SwitchCompat swAutoPlayAudio;

  @NonNull
  public final SwitchCompat swSoundEffects;

  @NonNull
  public final TextView tvCourse;

  @NonNull
  public final TextView tvDividerOnlineSupport;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvOnlineSupport;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvSound;

  @NonNull
  public final TextView tvTextFeedback;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor itself only stores them.
   */
  private FragmentSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clOnlineSupport, @NonNull ConstraintLayout clTitle,
      @NonNull ImageView ivTranslate, @NonNull RelativeLayout rlAutoPlayAudio,
      @NonNull RelativeLayout rlLanguage, @NonNull RelativeLayout rlSoundEffects,
      @NonNull SwitchCompat swAutoPlayAudio, @NonNull SwitchCompat swSoundEffects,
      @NonNull TextView tvCourse, @NonNull TextView tvDividerOnlineSupport,
      @NonNull TextView tvFeedback, @NonNull TextView tvLanguage, @NonNull TextView tvOnlineSupport,
      @NonNull TextView tvPrivacyPolicy, @NonNull TextView tvRate, @NonNull TextView tvShare,
      @NonNull TextView tvSound, @NonNull TextView tvTextFeedback, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clOnlineSupport = clOnlineSupport;
    this.clTitle = clTitle;
    this.ivTranslate = ivTranslate;
    this.rlAutoPlayAudio = rlAutoPlayAudio;
    this.rlLanguage = rlLanguage;
    this.rlSoundEffects = rlSoundEffects;
    this.swAutoPlayAudio = swAutoPlayAudio;
    this.swSoundEffects = swSoundEffects;
    this.tvCourse = tvCourse;
    this.tvDividerOnlineSupport = tvDividerOnlineSupport;
    this.tvFeedback = tvFeedback;
    this.tvLanguage = tvLanguage;
    this.tvOnlineSupport = tvOnlineSupport;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvRate = tvRate;
    this.tvShare = tvShare;
    this.tvSound = tvSound;
    this.tvTextFeedback = tvTextFeedback;
    this.tvTitle = tvTitle;
  }

  /**
   * Meets the ViewBinding contract with the narrower ConstraintLayout return type, so callers get
   * the root without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attachment, so the root comes back detached and gets no layout params
   * from a parent; the caller must place it.
   */
  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without attaching, so the returned view is the layout's own root rather than parent, which
    // is what bind expects.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    // When attachToParent is true, parent must be non-null; the view is added before bind runs, so
    // if bind throws the view is still attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a ConstraintLayout containing all nineteen IDs; the root is
   * cast only at construction, so another root type throws ClassCastException after every lookup
   * has succeeded.
   */
  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Each break leaves this block with id still holding the ID just looked up, and the code after
    // the block uses it to name the missing view. Example: if tv_rate is absent, the fourteen
    // earlier lookups succeed, id is set to R.id.tv_rate, the break fires, and tv_share, tv_sound
    // and the later IDs are never checked.
    missingId: {
      id = R.id.cl_online_support;
      ConstraintLayout clOnlineSupport = ViewBindings.findChildViewById(rootView, id);
      if (clOnlineSupport == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.iv_translate;
      ImageView ivTranslate = ViewBindings.findChildViewById(rootView, id);
      if (ivTranslate == null) {
        break missingId;
      }

      id = R.id.rl_auto_play_audio;
      RelativeLayout rlAutoPlayAudio = ViewBindings.findChildViewById(rootView, id);
      if (rlAutoPlayAudio == null) {
        break missingId;
      }

      id = R.id.rl_language;
      RelativeLayout rlLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rlLanguage == null) {
        break missingId;
      }

      id = R.id.rl_sound_effects;
      RelativeLayout rlSoundEffects = ViewBindings.findChildViewById(rootView, id);
      if (rlSoundEffects == null) {
        break missingId;
      }

      id = R.id.sw_auto_play_audio;
      // The found view is cast to SwitchCompat on assignment, so a view of another class under
      // this ID throws ClassCastException instead of being reported as missing.
      SwitchCompat swAutoPlayAudio = ViewBindings.findChildViewById(rootView, id);
      if (swAutoPlayAudio == null) {
        break missingId;
      }

      id = R.id.sw_sound_effects;
      SwitchCompat swSoundEffects = ViewBindings.findChildViewById(rootView, id);
      if (swSoundEffects == null) {
        break missingId;
      }

      id = R.id.tv_course;
      TextView tvCourse = ViewBindings.findChildViewById(rootView, id);
      if (tvCourse == null) {
        break missingId;
      }

      id = R.id.tv_divider_online_support;
      TextView tvDividerOnlineSupport = ViewBindings.findChildViewById(rootView, id);
      if (tvDividerOnlineSupport == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_language;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tv_online_support;
      TextView tvOnlineSupport = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineSupport == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_rate;
      TextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_sound;
      TextView tvSound = ViewBindings.findChildViewById(rootView, id);
      if (tvSound == null) {
        break missingId;
      }

      id = R.id.tv_text_feedback;
      TextView tvTextFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvTextFeedback == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null, so the constructor never
      // receives a null argument.
      return new FragmentSettingBinding((ConstraintLayout) rootView, clOnlineSupport, clTitle,
          ivTranslate, rlAutoPlayAudio, rlLanguage, rlSoundEffects, swAutoPlayAudio, swSoundEffects,
          tvCourse, tvDividerOnlineSupport, tvFeedback, tvLanguage, tvOnlineSupport,
          tvPrivacyPolicy, tvRate, tvShare, tvSound, tvTextFeedback, tvTitle);
    }
    // getResourceName returns the full package:type/entry form, so in the example above the
    // message ends in id/tv_rate.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is signalled by NullPointerException rather than a null return, so callers
    // never hold a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
