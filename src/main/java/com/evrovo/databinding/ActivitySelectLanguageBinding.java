/*
 * Gives typed access to the title, subtitle, list container and next button of the
 * activity_select_language layout. inflate creates the tree unattached, adds it to a parent if
 * asked, then hands off to bind. bind finds the four children in a fixed order and builds the
 * binding only when all of them exist; otherwise it throws, naming the first one missing.
 */
package com.evrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrovo.R;

public final class ActivitySelectLanguageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btNext;

  @NonNull
  public final LinearLayout llListLanguage;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private ActivitySelectLanguageBinding(@NonNull ConstraintLayout rootView, @NonNull Button btNext,
      @NonNull LinearLayout llListLanguage, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.llListLanguage = llListLanguage;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout params are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_select_language, parent, false);
    // Attaching by hand after inflating with the flag false means the returned view is the layout
    // root, not the parent, which is what bind needs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectLanguageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null. Because id is set before each search,
    // the name resolved after the block belongs to the view that failed.
    missingId: {
      id = R.id.bt_next;
      Button btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.ll_list_language;
      LinearLayout llListLanguage = ViewBindings.findChildViewById(rootView, id);
      if (llListLanguage == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivitySelectLanguageBinding((ConstraintLayout) rootView, btNext, llListLanguage,
          tvSubTitle, tvTitle);
    }
    // Reached only through a break. Every path where all lookups succeed returns above and never
    // builds this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
