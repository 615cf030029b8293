/*
 * Binds the vocabulary detail screen: a top bar ConstraintLayout, three image buttons, three text
 * views and a SmoothScrollViewPager under a ConstraintLayout root. Callers obtain an instance from
 * inflate, which inflates without attaching and then calls bind, or from bind on an existing
 * hierarchy. bind looks up the eight views in a fixed order and only constructs the binding when
 * all of them are found. Otherwise it throws a NullPointerException naming the first missing id,
 * so fields are never null on an instance.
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
import com.evrovo.views.SmoothScrollViewPager;

public final class ActivityVocabDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPrevious;

  @NonNull
  public final TextView tvCurrentPage;

  @NonNull
  public final TextView tvTopicName;

  @NonNull
  public final TextView tvTotalPage;

  @NonNull
  public final SmoothScrollViewPager vpVocab;

  /**
   * Only bind calls this, after it has confirmed that each argument is non-null.
   */
  private ActivityVocabDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTop, @NonNull ImageView ivMenu, @NonNull ImageView ivNext,
      @NonNull ImageView ivPrevious, @NonNull TextView tvCurrentPage,
      @NonNull TextView tvTopicName, @NonNull TextView tvTotalPage,
      @NonNull SmoothScrollViewPager vpVocab) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.ivMenu = ivMenu;
    this.ivNext = ivNext;
    this.ivPrevious = ivPrevious;
    this.tvCurrentPage = tvCurrentPage;
    this.tvTopicName = tvTopicName;
    this.tvTotalPage = tvTotalPage;
    this.vpVocab = vpVocab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVocabDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVocabDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is the layout's own root rather than parent, which bind's
    // ConstraintLayout cast requires; when attachToParent is true, parent must be non-null for the
    // add that follows.
    View root = inflater.inflate(R.layout.activity_vocab_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVocabDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the block.
    int id;
    // Each failed check jumps past the return to the shared error path, and id at that point still
    // holds the id that failed.
    missingId: {
      id = R.id.cl_top;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.iv_menu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      // Order matters for error reporting: if iv_next and iv_previous were both absent, only
      // iv_next would be named, because its check comes first.
      id = R.id.iv_previous;
      ImageView ivPrevious = ViewBindings.findChildViewById(rootView, id);
      if (ivPrevious == null) {
        break missingId;
      }

      id = R.id.tv_current_page;
      TextView tvCurrentPage = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPage == null) {
        break missingId;
      }

      id = R.id.tv_topic_name;
      TextView tvTopicName = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicName == null) {
        break missingId;
      }

      id = R.id.tv_total_page;
      TextView tvTotalPage = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPage == null) {
        break missingId;
      }

      id = R.id.vp_vocab;
      // vp_vocab must be a SmoothScrollViewPager; a view of another class with this id fails on
      // the assignment's cast before the null check.
      SmoothScrollViewPager vpVocab = ViewBindings.findChildViewById(rootView, id);
      if (vpVocab == null) {
        break missingId;
      }

      // Reached only once all eight lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException on this cast.
      return new ActivityVocabDetailBinding((ConstraintLayout) rootView, clTop, ivMenu, ivNext,
          ivPrevious, tvCurrentPage, tvTopicName, tvTotalPage, vpVocab);
    }
    // getResourceName turns the failed id into its package:type/entry name, so the message names
    // the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
