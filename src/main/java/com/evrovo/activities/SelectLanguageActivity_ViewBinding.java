/*
 * Binds the language-list container and the next button, and routes clicks on that button to
 * onClickNext. The listener is installed in the constructor and removed in unbind, which must run
 * only once.
 */
package com.evrovo.activities;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrovo.R;

public class SelectLanguageActivity_ViewBinding implements Unbinder {
  private SelectLanguageActivity target;

  /**
   * Kept apart from target.btNext so unbind can still remove the listener after the activity's
   * fields are cleared.
   */
  private View btNextView;

  public SelectLanguageActivity_ViewBinding(final SelectLanguageActivity target, View source) {
    this.target = target;

    View view;
    target.llListLanguage = Utils.findRequiredViewAsType(source, R.id.ll_list_language, "field 'llListLanguage'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onClickNext'");
    target.btNext = Utils.castView(view, R.id.bt_next, "field 'btNext'", Button.class);
    btNextView = view;
    // The debouncing listener ignores repeated clicks that arrive before it has re-enabled itself,
    // so a burst of taps does not call onClickNext for each one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNext();
      }
    });
  }

  @Override
  public void unbind() {
    SelectLanguageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.llListLanguage = null;
    target.btNext = null;

    btNextView.setOnClickListener(null);
    btNextView = null;
  }
}
