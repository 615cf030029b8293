/*
 * Gives typed access to the activity_test layout, including a non-swipeable pager, buttons,
 * constraint groups, a frame placeholder, image and text views, and two included layouts. inflate
 * creates the tree and passes its root to bind. bind resolves twenty-one children by ID in order,
 * wraps both includes in their own binding classes, and throws naming the first missing ID. The
 * root ConstraintLayout is exposed twice: privately for getRoot and publicly as rootView.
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

import com.airbnb.lottie.LottieAnimationView;
import com.evrovo.R;
import com.evrovo.views.NonSwipeableViewPager;

public final class ActivityTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final Button btCheck;

  @NonNull
  public final Button btFinish;

  @NonNull
  public final Button btNext;

  @NonNull
  public final ConstraintLayout clAd;

  @NonNull
  public final ConstraintLayout clBlur;

  @NonNull
  public final ConstraintLayout clSkipAd;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ConstraintLayout clUpgradeToProVersion;

  @NonNull
  public final FrameLayout flAdPlaceholder;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivSkipAd;

  @NonNull
  public final LottieAnimationView lavMascot;

  @NonNull
  public final LayoutBottomSheetBinding layoutBottomSheet;

  @NonNull
  public final LayoutLoadingFullScreenBinding layoutLoading;

  /**
   * Holds the same object as the private root field. It is not looked up by ID, because
   * findChildViewById only searches descendants; bind fills it from the cast root instead.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvQuestionPos;

  @NonNull
  public final TextView tvRemoveAds;

  @NonNull
  public final TextView tvSkipAd;

  @NonNull
  public final TextView tvTestName;

  @NonNull
  public final TextView tvTotalQuestion;

  @NonNull
  public final TextView tvUpgrade;

  /**
   * Typed as NonSwipeableViewPager, so the view with ID vp_question must be that class or a
   * subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final NonSwipeableViewPager vpQuestion;

  /**
   * Parameter order matches the call at the end of bind: rootView_ comes first, and the public
   * rootView sits after layoutLoading. Both are ConstraintLayout, so swapping them would still
   * compile.
   */
  private ActivityTestBinding(@NonNull ConstraintLayout rootView_, @NonNull Button btCheck,
      @NonNull Button btFinish, @NonNull Button btNext, @NonNull ConstraintLayout clAd,
      @NonNull ConstraintLayout clBlur, @NonNull ConstraintLayout clSkipAd,
      @NonNull ConstraintLayout clTop, @NonNull ConstraintLayout clUpgradeToProVersion,
      @NonNull FrameLayout flAdPlaceholder, @NonNull ImageView ivMenu, @NonNull ImageView ivSkipAd,
      @NonNull LottieAnimationView lavMascot, @NonNull LayoutBottomSheetBinding layoutBottomSheet,
      @NonNull LayoutLoadingFullScreenBinding layoutLoading, @NonNull ConstraintLayout rootView,
      @NonNull TextView tvQuestionPos, @NonNull TextView tvRemoveAds, @NonNull TextView tvSkipAd,
      @NonNull TextView tvTestName, @NonNull TextView tvTotalQuestion, @NonNull TextView tvUpgrade,
      @NonNull NonSwipeableViewPager vpQuestion) {
    this.rootView_ = rootView_;
    this.btCheck = btCheck;
    this.btFinish = btFinish;
    this.btNext = btNext;
    this.clAd = clAd;
    this.clBlur = clBlur;
    this.clSkipAd = clSkipAd;
    this.clTop = clTop;
    this.clUpgradeToProVersion = clUpgradeToProVersion;
    this.flAdPlaceholder = flAdPlaceholder;
    this.ivMenu = ivMenu;
    this.ivSkipAd = ivSkipAd;
    this.lavMascot = lavMascot;
    this.layoutBottomSheet = layoutBottomSheet;
    this.layoutLoading = layoutLoading;
    this.rootView = rootView;
    this.tvQuestionPos = tvQuestionPos;
    this.tvRemoveAds = tvRemoveAds;
    this.tvSkipAd = tvSkipAd;
    this.tvTestName = tvTestName;
    this.tvTotalQuestion = tvTotalQuestion;
    this.tvUpgrade = tvUpgrade;
    this.vpQuestion = vpQuestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, parent only informs layout params. attachToParent true needs a
    // non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup below assigns id first. A view added to this chain must do the same, or a
    // failure would report the previous view's name.
    missingId: {
      id = R.id.bt_check;
      Button btCheck = ViewBindings.findChildViewById(rootView, id);
      if (btCheck == null) {
        break missingId;
      }

      id = R.id.bt_finish;
      Button btFinish = ViewBindings.findChildViewById(rootView, id);
      if (btFinish == null) {
        break missingId;
      }

      id = R.id.bt_next;
      Button btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.cl_ad;
      ConstraintLayout clAd = ViewBindings.findChildViewById(rootView, id);
      if (clAd == null) {
        break missingId;
      }

      id = R.id.cl_blur;
      ConstraintLayout clBlur = ViewBindings.findChildViewById(rootView, id);
      if (clBlur == null) {
        break missingId;
      }

      id = R.id.cl_skip_ad;
      ConstraintLayout clSkipAd = ViewBindings.findChildViewById(rootView, id);
      if (clSkipAd == null) {
        break missingId;
      }

      id = R.id.cl_top;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.cl_upgrade_to_pro_version;
      ConstraintLayout clUpgradeToProVersion = ViewBindings.findChildViewById(rootView, id);
      if (clUpgradeToProVersion == null) {
        break missingId;
      }

      id = R.id.fl_ad_placeholder;
      FrameLayout flAdPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (flAdPlaceholder == null) {
        break missingId;
      }

      id = R.id.iv_menu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.iv_skip_ad;
      ImageView ivSkipAd = ViewBindings.findChildViewById(rootView, id);
      if (ivSkipAd == null) {
        break missingId;
      }

      id = R.id.lav_mascot;
      LottieAnimationView lavMascot = ViewBindings.findChildViewById(rootView, id);
      if (lavMascot == null) {
        break missingId;
      }

      id = R.id.layout_bottom_sheet;
      View layoutBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomSheet == null) {
        break missingId;
      }
      // The include is found as a plain View and then wrapped, so layoutBottomSheet reaches the
      // included layout's own children through its binding.
      LayoutBottomSheetBinding binding_layoutBottomSheet = LayoutBottomSheetBinding.bind(layoutBottomSheet);

      id = R.id.layout_loading;
      View layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }
      LayoutLoadingFullScreenBinding binding_layoutLoading = LayoutLoadingFullScreenBinding.bind(layoutLoading);

      // This cast needs no lookup and cannot hit a missing view, so it sits mid-chain without
      // touching id. It throws a ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.tv_question_pos;
      TextView tvQuestionPos = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionPos == null) {
        break missingId;
      }

      id = R.id.tv_remove_ads;
      TextView tvRemoveAds = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveAds == null) {
        break missingId;
      }

      id = R.id.tv_skip_ad;
      TextView tvSkipAd = ViewBindings.findChildViewById(rootView, id);
      if (tvSkipAd == null) {
        break missingId;
      }

      id = R.id.tv_test_name;
      TextView tvTestName = ViewBindings.findChildViewById(rootView, id);
      if (tvTestName == null) {
        break missingId;
      }

      id = R.id.tv_total_question;
      TextView tvTotalQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalQuestion == null) {
        break missingId;
      }

      id = R.id.tv_upgrade;
      TextView tvUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgrade == null) {
        break missingId;
      }

      // Last check. A tree that has every other child but no vp_question leaves id at
      // R.id.vp_question, and the message names that resource.
      id = R.id.vp_question;
      NonSwipeableViewPager vpQuestion = ViewBindings.findChildViewById(rootView, id);
      if (vpQuestion == null) {
        break missingId;
      }

      // The first argument and rootView_ are the same object cast twice, so getRoot() and the
      // public rootView return one instance.
      return new ActivityTestBinding((ConstraintLayout) rootView, btCheck, btFinish, btNext, clAd,
          clBlur, clSkipAd, clTop, clUpgradeToProVersion, flAdPlaceholder, ivMenu, ivSkipAd,
          lavMascot, binding_layoutBottomSheet, binding_layoutLoading, rootView_, tvQuestionPos,
          tvRemoveAds, tvSkipAd, tvTestName, tvTotalQuestion, tvUpgrade, vpQuestion);
    }
    // Control arrives here only via break missingId. The label and this String can share a name
    // because Java keeps labels and local variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
