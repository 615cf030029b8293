/*
 * Binds the vocabulary list and a back view, forwarding back clicks through a debouncing listener
 * to onClickBack. Unbind clears the list field and the listener, and throws if called twice.
 */
package com.evrovo.activities;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrovo.R;

public class VocabActivity_ViewBinding implements Unbinder {
  private VocabActivity target;

  /**
   * The back view has no activity field, so this is the only reference through which unbind can
   * remove its listener.
   */
  private View ivBackView;

  public VocabActivity_ViewBinding(VocabActivity target, View source) {
    this.target = target;

    View view;
    target.rvVocab = Utils.findRequiredViewAsType(source, R.id.rv_vocab, "field 'rvVocab'", RecyclerView.class);
    // Only the click method is bound to iv_back, which is why the message names no field.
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
    VocabActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.rvVocab = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
