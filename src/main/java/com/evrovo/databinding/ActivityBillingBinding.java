/*
 * Binds the activity_billing layout to typed view fields so that callers need no findViewById
 * calls. inflate builds the view tree from the layout and hands its root to bind. bind looks up
 * each required id under that root in a fixed order and, only when all are present, passes them to
 * the private constructor. A missing id stops the lookups at the first gap and throws with that
 * id's resource name, so no binding object holds a null view. getRoot returns the ConstraintLayout
 * root for the caller to display or attach.
 */
package com.evrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrovo.R;

public final class ActivityBillingBinding implements ViewBinding {
    /**
     * Kept private and reached through getRoot, which returns it as a ConstraintLayout rather than
     * a plain View.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public view field matches the layout id spelled in snake case, for example btFinish for
     * R.id.bt_finish. Each is set once by the constructor from a successful bind.
     */
    @NonNull
    public final Button btFinish;

    @NonNull
    public final Button btUpgrade;

    @NonNull
    public final ConstraintLayout clUpgrade;

    @NonNull
    public final ConstraintLayout clUpgradeSuccessful;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivNoAds;

    @NonNull
    public final ImageView ivProVersion;

    @NonNull
    public final ImageView ivProVersion2;

    @NonNull
    public final ImageView ivSupport;

    @NonNull
    public final ImageView ivUnlockAllTopics;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvNoAds;

    @NonNull
    public final TextView tvNoAdsContent;

    @NonNull
    public final TextView tvPackageName;

    @NonNull
    public final TextView tvPolicy;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvSupport;

    @NonNull
    public final TextView tvSupportContent;

    @NonNull
    public final TextView tvUnit;

    @NonNull
    public final TextView tvUnlockAllTopics;

    @NonNull
    public final TextView tvUnlockAllTopicsContent;

    @NonNull
    public final TextView tvUpgradeSuccessful;

    @NonNull
    public final TextView tvUpgradeSuccessfulContent;

    /**
     * Private, so every instance comes from bind and every field has already passed its null
     * check.
     */
    private ActivityBillingBinding(@NonNull ConstraintLayout rootView, @NonNull Button btFinish,
            @NonNull Button btUpgrade, @NonNull ConstraintLayout clUpgrade,
            @NonNull ConstraintLayout clUpgradeSuccessful, @NonNull ImageView ivBack,
            @NonNull ImageView ivNoAds, @NonNull ImageView ivProVersion,
            @NonNull ImageView ivProVersion2, @NonNull ImageView ivSupport,
            @NonNull ImageView ivUnlockAllTopics, @NonNull TextView tvContent,
            @NonNull TextView tvNoAds, @NonNull TextView tvNoAdsContent,
            @NonNull TextView tvPackageName, @NonNull TextView tvPolicy, @NonNull TextView tvPrice,
            @NonNull TextView tvSupport, @NonNull TextView tvSupportContent,
            @NonNull TextView tvUnit, @NonNull TextView tvUnlockAllTopics,
            @NonNull TextView tvUnlockAllTopicsContent, @NonNull TextView tvUpgradeSuccessful,
            @NonNull TextView tvUpgradeSuccessfulContent) {
        // Assignments only: no view is touched here, so the constructor cannot fail.
        this.rootView = rootView;
        this.btFinish = btFinish;
        this.btUpgrade = btUpgrade;
        this.clUpgrade = clUpgrade;
        this.clUpgradeSuccessful = clUpgradeSuccessful;
        this.ivBack = ivBack;
        this.ivNoAds = ivNoAds;
        this.ivProVersion = ivProVersion;
        this.ivProVersion2 = ivProVersion2;
        this.ivSupport = ivSupport;
        this.ivUnlockAllTopics = ivUnlockAllTopics;
        this.tvContent = tvContent;
        this.tvNoAds = tvNoAds;
        this.tvNoAdsContent = tvNoAdsContent;
        this.tvPackageName = tvPackageName;
        this.tvPolicy = tvPolicy;
        this.tvPrice = tvPrice;
        this.tvSupport = tvSupport;
        this.tvSupportContent = tvSupportContent;
        this.tvUnit = tvUnit;
        this.tvUnlockAllTopics = tvUnlockAllTopics;
        this.tvUnlockAllTopicsContent = tvUnlockAllTopicsContent;
        this.tvUpgradeSuccessful = tvUpgradeSuccessful;
        this.tvUpgradeSuccessfulContent = tvUpgradeSuccessfulContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBillingBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, LayoutInflater has no parent to resolve the root's layout_
        // attributes against, so they are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBillingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates without attaching, so the result is the layout's own root rather than
        // parent. The parent still supplies layout params for that root.
        View root = inflater.inflate(R.layout.activity_billing, parent, false);
        if (attachToParent) {
            // parent is nullable, but attachToParent true with a null parent fails here with a
            // NullPointerException.
            parent.addView(root);
        }
        // bind runs the null checks, so a layout edited to drop a required id fails during
        // inflate.
        return bind(root);
    }

    @NonNull
    public static ActivityBillingBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each lookup stores its id before checking. When a break leaves the block, id still names
        // the view that was missing.
        missingId: {
            id = R.id.bt_finish;
            // Lookups run in the field order below, and the first null ends the search. Only one
            // missing view is ever reported, even if several are absent.
            Button btFinish = ViewBindings.findChildViewById(rootView, id);
            if (btFinish == null) {
                break missingId;
            }

            id = R.id.bt_upgrade;
            Button btUpgrade = ViewBindings.findChildViewById(rootView, id);
            if (btUpgrade == null) {
                break missingId;
            }

            // Example: if cl_upgrade is absent, the two buttons are found, this lookup returns
            // null, and the exception names cl_upgrade.
            id = R.id.cl_upgrade;
            ConstraintLayout clUpgrade = ViewBindings.findChildViewById(rootView, id);
            if (clUpgrade == null) {
                break missingId;
            }

            id = R.id.cl_upgrade_successful;
            ConstraintLayout clUpgradeSuccessful = ViewBindings.findChildViewById(rootView, id);
            if (clUpgradeSuccessful == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_no_ads;
            ImageView ivNoAds = ViewBindings.findChildViewById(rootView, id);
            if (ivNoAds == null) {
                break missingId;
            }

            id = R.id.iv_pro_version;
            ImageView ivProVersion = ViewBindings.findChildViewById(rootView, id);
            if (ivProVersion == null) {
                break missingId;
            }

            // iv_pro_version2 is a separate id from iv_pro_version, so both views must exist in
            // the layout.
            id = R.id.iv_pro_version2;
            ImageView ivProVersion2 = ViewBindings.findChildViewById(rootView, id);
            if (ivProVersion2 == null) {
                break missingId;
            }

            id = R.id.iv_support;
            ImageView ivSupport = ViewBindings.findChildViewById(rootView, id);
            if (ivSupport == null) {
                break missingId;
            }

            id = R.id.iv_unlock_all_topics;
            ImageView ivUnlockAllTopics = ViewBindings.findChildViewById(rootView, id);
            if (ivUnlockAllTopics == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_no_ads;
            TextView tvNoAds = ViewBindings.findChildViewById(rootView, id);
            if (tvNoAds == null) {
                break missingId;
            }

            id = R.id.tv_no_ads_content;
            TextView tvNoAdsContent = ViewBindings.findChildViewById(rootView, id);
            if (tvNoAdsContent == null) {
                break missingId;
            }

            id = R.id.tv_package_name;
            TextView tvPackageName = ViewBindings.findChildViewById(rootView, id);
            if (tvPackageName == null) {
                break missingId;
            }

            id = R.id.tv_policy;
            TextView tvPolicy = ViewBindings.findChildViewById(rootView, id);
            if (tvPolicy == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tv_support;
            TextView tvSupport = ViewBindings.findChildViewById(rootView, id);
            if (tvSupport == null) {
                break missingId;
            }

            id = R.id.tv_support_content;
            TextView tvSupportContent = ViewBindings.findChildViewById(rootView, id);
            if (tvSupportContent == null) {
                break missingId;
            }

            id = R.id.tv_unit;
            TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvUnit == null) {
                break missingId;
            }

            id = R.id.tv_unlock_all_topics;
            TextView tvUnlockAllTopics = ViewBindings.findChildViewById(rootView, id);
            if (tvUnlockAllTopics == null) {
                break missingId;
            }

            id = R.id.tv_unlock_all_topics_content;
            TextView tvUnlockAllTopicsContent = ViewBindings.findChildViewById(rootView, id);
            if (tvUnlockAllTopicsContent == null) {
                break missingId;
            }

            id = R.id.tv_upgrade_successful;
            TextView tvUpgradeSuccessful = ViewBindings.findChildViewById(rootView, id);
            if (tvUpgradeSuccessful == null) {
                break missingId;
            }

            // This is the last lookup. After it passes, every local is non-null.
            id = R.id.tv_upgrade_successful_content;
            TextView tvUpgradeSuccessfulContent = ViewBindings.findChildViewById(rootView, id);
            if (tvUpgradeSuccessfulContent == null) {
                break missingId;
            }

            // Reached only when all twenty-three lookups succeeded. The cast requires the layout
            // root to be a ConstraintLayout and throws ClassCastException otherwise.
            return new ActivityBillingBinding((ConstraintLayout) rootView, btFinish, btUpgrade,
                    clUpgrade, clUpgradeSuccessful, ivBack, ivNoAds, ivProVersion, ivProVersion2,
                    ivSupport, ivUnlockAllTopics, tvContent, tvNoAds, tvNoAdsContent, tvPackageName,
                    tvPolicy, tvPrice, tvSupport, tvSupportContent, tvUnit, tvUnlockAllTopics,
                    tvUnlockAllTopicsContent, tvUpgradeSuccessful, tvUpgradeSuccessfulContent);
        }
        // getResourceName gives the full package:type/entry form, so the message ends in the form
        // package:id/cl_upgrade.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so callers are not forced to catch it. A layout
        // missing any required view fails at bind time rather than on first use.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
