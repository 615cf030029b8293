/*
 * Wraps an inflated question-screen layout and holds three things: its root ConstraintLayout, a
 * nested binding for the bottom ad banner, and a pager that cannot be swiped. The inflate
 * overloads build the view tree and pass it to bind. bind looks up each required child by id and
 * fails with the resource name of the first child it cannot find.
 */
package com.evrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrovo.R;
import com.evrovo.views.NonSwipeableViewPager;

public final class LayoutVocabGameQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutNativeAdvancedAdBannerBottomBinding navBanner;

  @NonNull
  public final NonSwipeableViewPager vpQuestion;

  private LayoutVocabGameQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutNativeAdvancedAdBannerBottomBinding navBanner,
      @NonNull NonSwipeableViewPager vpQuestion) {
    this.rootView = rootView;
    this.navBanner = navBanner;
    this.vpQuestion = vpQuestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVocabGameQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so bind always receives the layout's own root. When attachToParent
   * is true the root is added afterwards, so parent must then be non-null.
   */
  @NonNull
  public static LayoutVocabGameQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_vocab_game_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVocabGameQuestionBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.nav_banner;
      View navBanner = ViewBindings.findChildViewById(rootView, id);
      if (navBanner == null) {
        break missingId;
      }
      // The banner child is wrapped in its own binding, whose bind does its own lookups on that
      // subtree.
      LayoutNativeAdvancedAdBannerBottomBinding binding_navBanner = LayoutNativeAdvancedAdBannerBottomBinding.bind(navBanner);

      id = R.id.vp_question;
      NonSwipeableViewPager vpQuestion = ViewBindings.findChildViewById(rootView, id);
      if (vpQuestion == null) {
        break missingId;
      }

      // The cast requires the passed view to be the layout's ConstraintLayout root; any other view
      // type throws ClassCastException.
      return new LayoutVocabGameQuestionBinding((ConstraintLayout) rootView, binding_navBanner,
          vpQuestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
