/*
 * Binds the activity's menu image to its ivMenu field and clears it on unbind, which throws
 * IllegalStateException if the binding was already cleared.
 */
package com.evrovo.activities;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrovo.R;

public class VocabDetailActivity_ViewBinding implements Unbinder {
  private VocabDetailActivity target;

  public VocabDetailActivity_ViewBinding(VocabDetailActivity target, View source) {
    this.target = target;

    // No listener is attached, so unbind only has to null this one field.
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
  }

  @Override
  public void unbind() {
    VocabDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.ivMenu = null;
  }
}
