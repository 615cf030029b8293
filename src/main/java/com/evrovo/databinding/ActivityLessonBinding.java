/*
 * Binds the activity_lesson layout to typed fields, including three included layouts that get
 * their own binding objects. inflate creates the view tree and hands the root to bind, which looks
 * up each id under that root in order. A plain view is stored directly, while each included
 * layout's view is passed to its binding class's bind and that result is stored instead. The first
 * missing id stops the lookups and throws with its resource name, so a constructed binding has no
 * null fields. getRoot exposes the ConstraintLayout root for the caller to display.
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

public final class ActivityLessonBinding implements ViewBinding {
    /**
     * Private: getRoot hands it out typed as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Uses the id bt_finish, the same name as in the billing layout. Each binding searches only
     * its own root, so the shared id does not mix the two.
     */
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

    /**
     * Typed as the Lottie animation view, so a view of another class at lav_mascot fails with a
     * ClassCastException during bind.
     */
    @NonNull
    public final LottieAnimationView lavMascot;

    /**
     * These three fields hold binding objects, not views. Their inner views are reached through
     * each binding's own fields.
     */
    @NonNull
    public final LayoutBottomSheetBinding layoutBottomSheet;

    @NonNull
    public final LayoutLoadingFullScreenBinding layoutLoading;

    @NonNull
    public final LayoutNativeAdvancedAdBannerTopBinding layoutNativeAdTop;

    @NonNull
    public final TextView tvQuestionPos;

    @NonNull
    public final TextView tvRemoveAds;

    @NonNull
    public final TextView tvSkipAd;

    @NonNull
    public final TextView tvTopicName;

    @NonNull
    public final TextView tvTotalQuestion;

    @NonNull
    public final TextView tvUpgrade;

    /**
     * Declared with the NonSwipeableViewPager type, so the layout must use that class at
     * vp_question.
     */
    @NonNull
    public final NonSwipeableViewPager vpQuestion;

    /**
     * Private, so instances come only from bind after every lookup has succeeded.
     */
    private ActivityLessonBinding(@NonNull ConstraintLayout rootView, @NonNull Button btFinish,
            @NonNull Button btNext, @NonNull ConstraintLayout clAd, @NonNull ConstraintLayout clBlur,
            @NonNull ConstraintLayout clSkipAd, @NonNull ConstraintLayout clTop,
            @NonNull ConstraintLayout clUpgradeToProVersion,
            @NonNull FrameLayout flAdPlaceholder, @NonNull ImageView ivMenu,
            @NonNull ImageView ivSkipAd, @NonNull LottieAnimationView lavMascot,
            @NonNull LayoutBottomSheetBinding layoutBottomSheet,
            @NonNull LayoutLoadingFullScreenBinding layoutLoading,
            @NonNull LayoutNativeAdvancedAdBannerTopBinding layoutNativeAdTop,
            @NonNull TextView tvQuestionPos, @NonNull TextView tvRemoveAds,
            @NonNull TextView tvSkipAd, @NonNull TextView tvTopicName,
            @NonNull TextView tvTotalQuestion, @NonNull TextView tvUpgrade,
            @NonNull NonSwipeableViewPager vpQuestion) {
        this.rootView = rootView;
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
        this.layoutNativeAdTop = layoutNativeAdTop;
        this.tvQuestionPos = tvQuestionPos;
        this.tvRemoveAds = tvRemoveAds;
        this.tvSkipAd = tvSkipAd;
        this.tvTopicName = tvTopicName;
        this.tvTotalQuestion = tvTotalQuestion;
        this.tvUpgrade = tvUpgrade;
        this.vpQuestion = vpQuestion;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLessonBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means LayoutInflater does not resolve the root's layout_ attributes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLessonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps the returned view as the layout root. The parent, if
        // any, still supplies its layout params.
        View root = inflater.inflate(R.layout.activity_lesson, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLessonBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is set before each lookup, so after a break it still names the view that was not
        // found, and the message below reports it.
        missingId: {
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
            // Looked up as a plain View. The typed access comes from LayoutBottomSheetBinding.bind
            // in the next step.
            View layoutBottomSheet = ViewBindings.findChildViewById(rootView, id);
            if (layoutBottomSheet == null) {
                break missingId;
            }
            // Runs before the remaining lookups, so if a later id is missing, this nested binding
            // is built and then discarded.
            LayoutBottomSheetBinding binding_layoutBottomSheet = LayoutBottomSheetBinding.bind(layoutBottomSheet);

            id = R.id.layout_loading;
            View layoutLoading = ViewBindings.findChildViewById(rootView, id);
            if (layoutLoading == null) {
                break missingId;
            }
            // Same pattern for the included loading layout: locate the included root by id, then
            // bind it.
            LayoutLoadingFullScreenBinding binding_layoutLoading = LayoutLoadingFullScreenBinding.bind(layoutLoading);

            id = R.id.layout_native_ad_top;
            View layoutNativeAdTop = ViewBindings.findChildViewById(rootView, id);
            if (layoutNativeAdTop == null) {
                break missingId;
            }
            // Same for the top native ad layout. Its binding class, not this one, decides which
            // views inside it are required.
            LayoutNativeAdvancedAdBannerTopBinding binding_layoutNativeAdTop = LayoutNativeAdvancedAdBannerTopBinding.bind(layoutNativeAdTop);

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

            id = R.id.tv_topic_name;
            TextView tvTopicName = ViewBindings.findChildViewById(rootView, id);
            if (tvTopicName == null) {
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

            id = R.id.vp_question;
            // Returned unchecked as the requested type, so a view of another class at this id
            // raises ClassCastException at this assignment.
            NonSwipeableViewPager vpQuestion = ViewBindings.findChildViewById(rootView, id);
            if (vpQuestion == null) {
                break missingId;
            }

            // Reached only when all twenty-one lookups succeeded. The cast needs the layout root
            // to be a ConstraintLayout.
            return new ActivityLessonBinding((ConstraintLayout) rootView, btFinish, btNext, clAd,
                    clBlur, clSkipAd, clTop, clUpgradeToProVersion, flAdPlaceholder, ivMenu,
                    ivSkipAd, lavMascot, binding_layoutBottomSheet, binding_layoutLoading,
                    binding_layoutNativeAdTop, tvQuestionPos, tvRemoveAds, tvSkipAd, tvTopicName,
                    tvTotalQuestion, tvUpgrade, vpQuestion);
        }
        // Example: with cl_skip_ad absent, bt_finish through cl_blur are found, the break leaves
        // id as R.id.cl_skip_ad, and the exception names that entry.
        String missingId = rootView.getResources().getResourceName(id);
        // Unchecked, so an activity using this binding with a mismatched layout fails on bind
        // rather than later on a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
