/*
 * Binds the item_vocab layout: a ConstraintLayout root, also exposed as clVocab, and four children
 * found by id. inflate creates the tree and hands it to bind. bind casts the root, looks up
 * iv_audio, iv_vocab_detail, tv_meaning and tv_vocab in order, and throws on the first one
 * missing. The object keeps only these references.
 */
package com.evrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrovo.R;

public final class ItemVocabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clVocab;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final ImageView ivVocabDetail;

  @NonNull
  public final TextView tvMeaning;

  @NonNull
  public final TextView tvVocab;

  private ItemVocabBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clVocab,
      @NonNull ImageView ivAudio, @NonNull ImageView ivVocabDetail, @NonNull TextView tvMeaning,
      @NonNull TextView tvVocab) {
    this.rootView = rootView;
    this.clVocab = clVocab;
    this.ivAudio = ivAudio;
    this.ivVocabDetail = ivVocabDetail;
    this.tvMeaning = tvMeaning;
    this.tvVocab = tvVocab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVocabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVocabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root. When attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_vocab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVocabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // clVocab is the root itself, so this field and getRoot return the same object.
      ConstraintLayout clVocab = (ConstraintLayout) rootView;

      id = R.id.iv_audio;
      // A null result means no such view was found. Breaking out keeps id at that view's
      // identifier, so with tv_meaning missing the message names tv_meaning and tv_vocab is never
      // searched.
      ImageView ivAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivAudio == null) {
        break missingId;
      }

      id = R.id.iv_vocab_detail;
      ImageView ivVocabDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivVocabDetail == null) {
        break missingId;
      }

      id = R.id.tv_meaning;
      TextView tvMeaning = ViewBindings.findChildViewById(rootView, id);
      if (tvMeaning == null) {
        break missingId;
      }

      id = R.id.tv_vocab;
      TextView tvVocab = ViewBindings.findChildViewById(rootView, id);
      if (tvVocab == null) {
        break missingId;
      }

      return new ItemVocabBinding((ConstraintLayout) rootView, clVocab, ivAudio, ivVocabDetail,
          tvMeaning, tvVocab);
    }
    // The message is built from the resource name so the failure points at the layout view rather
    // than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
