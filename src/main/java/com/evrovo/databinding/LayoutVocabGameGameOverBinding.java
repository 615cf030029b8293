/*
 * Keeps typed references to the views of a vocab game-over layout: two buttons, a root
 * ConstraintLayout, two nested ConstraintLayouts, an ad placeholder FrameLayout, two images and
 * two text views. The game-over container is the root itself, taken by a cast. The other nine
 * children are looked up by ID in a fixed order. The inflate overloads inflate the layout and hand
 * the root to bind. bind either returns a binding with every field set or throws a
 * NullPointerException naming the first child it could not find.
 */
package com.evrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrovo.R;

public final class LayoutVocabGameGameOverBinding implements ViewBinding {
  /**
   * Same object as clGameOver, since the root of this layout is the game-over container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btReplay;

  /**
   * Always equal to rootView, because bind fills it by casting the root and not by an ID search.
   */
  @NonNull
  public final ConstraintLayout clGameOver;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ConstraintLayout clWatchAd;

  @NonNull
  public final FrameLayout flAdPlaceholder;

  @NonNull
  public final ImageView ivGameOver;

  @NonNull
  public final ImageView ivWatchAd;

  @NonNull
  public final TextView tvGameOverExp;

  @NonNull
  public final TextView tvWatchAd;

  private LayoutVocabGameGameOverBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btCancel, @NonNull Button btReplay, @NonNull ConstraintLayout clGameOver,
      @NonNull ConstraintLayout clTop, @NonNull ConstraintLayout clWatchAd,
      @NonNull FrameLayout flAdPlaceholder, @NonNull ImageView ivGameOver,
      @NonNull ImageView ivWatchAd, @NonNull TextView tvGameOverExp, @NonNull TextView tvWatchAd) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btReplay = btReplay;
    this.clGameOver = clGameOver;
    this.clTop = clTop;
    this.clWatchAd = clWatchAd;
    this.flAdPlaceholder = flAdPlaceholder;
    this.ivGameOver = ivGameOver;
    this.ivWatchAd = ivWatchAd;
    this.tvGameOverExp = tvGameOverExp;
    this.tvWatchAd = tvWatchAd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVocabGameGameOverBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVocabGameGameOverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, and the view is added by hand only when attachToParent
    // is true. A true flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_vocab_game_game_over, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVocabGameGameOverBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten just before each search. When one search returns null and breaks out of
    // this labeled block, id names that view.
    missingId: {
      id = R.id.bt_cancel;
      Button btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_replay;
      Button btReplay = ViewBindings.findChildViewById(rootView, id);
      if (btReplay == null) {
        break missingId;
      }

      // findChildViewById looks only below the root, so the root's own view is cast instead of
      // searched. If the root is not a ConstraintLayout, this cast throws ClassCastException
      // before the remaining lookups run.
      ConstraintLayout clGameOver = (ConstraintLayout) rootView;

      id = R.id.cl_top;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.cl_watch_ad;
      ConstraintLayout clWatchAd = ViewBindings.findChildViewById(rootView, id);
      if (clWatchAd == null) {
        break missingId;
      }

      id = R.id.fl_ad_placeholder;
      // flAdPlaceholder must be present like every other child. If the layout has no view with
      // this ID, bind fails here even though the earlier views were found.
      FrameLayout flAdPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (flAdPlaceholder == null) {
        break missingId;
      }

      id = R.id.iv_game_over;
      ImageView ivGameOver = ViewBindings.findChildViewById(rootView, id);
      if (ivGameOver == null) {
        break missingId;
      }

      id = R.id.iv_watch_ad;
      ImageView ivWatchAd = ViewBindings.findChildViewById(rootView, id);
      if (ivWatchAd == null) {
        break missingId;
      }

      id = R.id.tv_game_over_exp;
      TextView tvGameOverExp = ViewBindings.findChildViewById(rootView, id);
      if (tvGameOverExp == null) {
        break missingId;
      }

      id = R.id.tv_watch_ad;
      TextView tvWatchAd = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchAd == null) {
        break missingId;
      }

      // rootView appears twice here, as the root and as clGameOver, so both fields point to the
      // same view.
      return new LayoutVocabGameGameOverBinding((ConstraintLayout) rootView, btCancel, btReplay,
          clGameOver, clTop, clWatchAd, flAdPlaceholder, ivGameOver, ivWatchAd, tvGameOverExp,
          tvWatchAd);
    }
    // Only reached by a break, so id is the first missing child in lookup order; for example, a
    // missing bt_replay is reported before a missing cl_top.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
