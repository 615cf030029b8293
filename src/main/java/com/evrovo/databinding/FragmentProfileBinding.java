/*
 * Keeps typed references to every required view of the fragment_profile layout, plus a nested
 * LayoutLoadingFullScreenBinding for the layout_loading block. Callers get it through inflate,
 * which builds the tree and hands its root to bind, or by calling bind on an existing tree. bind
 * looks up each id in turn and throws NullPointerException naming the first id it cannot find.
 * Only after all lookups pass does it cast the root and call the private constructor, so every
 * view reference in a returned binding is non-null.
 */
package com.evrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrovo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Reachable only through getRoot; no public field exposes the root in this binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ConstraintLayout clUpgradeToProVersion;

  @NonNull
  public final FrameLayout flProgress;

  /**
   * Typed as CircleImageView from the hdodenhof library, so the iv_avatar view in the layout must
   * be that class, or bind fails with ClassCastException where it assigns the lookup result.
   */
  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivEditTarget;

  @NonNull
  public final ImageView ivTranslate;

  /**
   * Holds a nested binding, not a View. bind finds the view with id layout_loading and passes it
   * to LayoutLoadingFullScreenBinding.bind, so that block's children are reached through this
   * object.
   */
  @NonNull
  public final LayoutLoadingFullScreenBinding layoutLoading;

  @NonNull
  public final LinearLayout llExp;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final ProgressBar pbLearningProgress;

  @NonNull
  public final RelativeLayout rlExp;

  @NonNull
  public final RelativeLayout rlFinishedTopic;

  @NonNull
  public final RelativeLayout rlTarget;

  @NonNull
  public final TextView tvCompleteTopic;

  @NonNull
  public final TextView tvConnectWithEmail;

  @NonNull
  public final TextView tvDividerLogout;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvLearningProgress;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvPersonalInfo;

  @NonNull
  public final TextView tvProVersion;

  @NonNull
  public final TextView tvRestoreStandardVersion;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalExp;

  @NonNull
  public final TextView tvUpgrade;

  @NonNull
  public final TextView tvUpgradeToProVersion;

  /**
   * Private and without checks: it only copies references, so bind is the only place the non-null
   * guarantees come from. Adding a view means a new field, a new parameter here and a new lookup
   * in bind, with the arguments kept in matching order.
   */
  private FragmentProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull ConstraintLayout clUpgradeToProVersion,
      @NonNull FrameLayout flProgress, @NonNull CircleImageView ivAvatar,
      @NonNull ImageView ivEditTarget, @NonNull ImageView ivTranslate,
      @NonNull LayoutLoadingFullScreenBinding layoutLoading, @NonNull LinearLayout llExp,
      @NonNull LinearLayout llInfo, @NonNull ProgressBar pbLearningProgress,
      @NonNull RelativeLayout rlExp, @NonNull RelativeLayout rlFinishedTopic,
      @NonNull RelativeLayout rlTarget, @NonNull TextView tvCompleteTopic,
      @NonNull TextView tvConnectWithEmail, @NonNull TextView tvDividerLogout,
      @NonNull TextView tvEmail, @NonNull TextView tvLearningProgress, @NonNull TextView tvLogout,
      @NonNull TextView tvName, @NonNull TextView tvPercent, @NonNull TextView tvPersonalInfo,
      @NonNull TextView tvProVersion, @NonNull TextView tvRestoreStandardVersion,
      @NonNull TextView tvTitle, @NonNull TextView tvTotalExp, @NonNull TextView tvUpgrade,
      @NonNull TextView tvUpgradeToProVersion) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.clUpgradeToProVersion = clUpgradeToProVersion;
    this.flProgress = flProgress;
    this.ivAvatar = ivAvatar;
    this.ivEditTarget = ivEditTarget;
    this.ivTranslate = ivTranslate;
    this.layoutLoading = layoutLoading;
    this.llExp = llExp;
    this.llInfo = llInfo;
    this.pbLearningProgress = pbLearningProgress;
    this.rlExp = rlExp;
    this.rlFinishedTopic = rlFinishedTopic;
    this.rlTarget = rlTarget;
    this.tvCompleteTopic = tvCompleteTopic;
    this.tvConnectWithEmail = tvConnectWithEmail;
    this.tvDividerLogout = tvDividerLogout;
    this.tvEmail = tvEmail;
    this.tvLearningProgress = tvLearningProgress;
    this.tvLogout = tvLogout;
    this.tvName = tvName;
    this.tvPercent = tvPercent;
    this.tvPersonalInfo = tvPersonalInfo;
    this.tvProVersion = tvProVersion;
    this.tvRestoreStandardVersion = tvRestoreStandardVersion;
    this.tvTitle = tvTitle;
    this.tvTotalExp = tvTotalExp;
    this.tvUpgrade = tvUpgrade;
    this.tvUpgradeToProVersion = tvUpgradeToProVersion;
  }

  /**
   * Returns the ConstraintLayout root cast in bind. The narrowed return type spares callers a cast
   * from ViewBinding's View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root stays detached until the caller adds it
   * somewhere or returns it via getRoot.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false whatever the flag says, so the root gets the parent's layout
    // params but is added only by the explicit addView.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    // With attachToParent true, a null parent makes addView throw NullPointerException, so that
    // combination requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree already inflated from fragment_profile. The lookups search below rootView,
   * so every required id must exist among its descendants.
   */
  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      // id is reassigned before each lookup. If cl_title passes but cl_upgrade_to_pro_version is
      // absent, id still holds R.id.cl_upgrade_to_pro_version at the break, and the error names
      // it.
      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.cl_upgrade_to_pro_version;
      ConstraintLayout clUpgradeToProVersion = ViewBindings.findChildViewById(rootView, id);
      if (clUpgradeToProVersion == null) {
        break missingId;
      }

      id = R.id.fl_progress;
      FrameLayout flProgress = ViewBindings.findChildViewById(rootView, id);
      if (flProgress == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_edit_target;
      ImageView ivEditTarget = ViewBindings.findChildViewById(rootView, id);
      if (ivEditTarget == null) {
        break missingId;
      }

      id = R.id.iv_translate;
      ImageView ivTranslate = ViewBindings.findChildViewById(rootView, id);
      if (ivTranslate == null) {
        break missingId;
      }

      // Found first as a plain View, so a missing layout_loading is reported through the same
      // missingId path as any other id before the nested bind runs.
      id = R.id.layout_loading;
      View layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }
      // An exception thrown by the nested bind propagates out of this method directly instead of
      // going through the missingId break.
      LayoutLoadingFullScreenBinding binding_layoutLoading = LayoutLoadingFullScreenBinding.bind(layoutLoading);

      id = R.id.ll_exp;
      LinearLayout llExp = ViewBindings.findChildViewById(rootView, id);
      if (llExp == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.pb_learning_progress;
      ProgressBar pbLearningProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbLearningProgress == null) {
        break missingId;
      }

      id = R.id.rl_exp;
      RelativeLayout rlExp = ViewBindings.findChildViewById(rootView, id);
      if (rlExp == null) {
        break missingId;
      }

      id = R.id.rl_finished_topic;
      RelativeLayout rlFinishedTopic = ViewBindings.findChildViewById(rootView, id);
      if (rlFinishedTopic == null) {
        break missingId;
      }

      id = R.id.rl_target;
      RelativeLayout rlTarget = ViewBindings.findChildViewById(rootView, id);
      if (rlTarget == null) {
        break missingId;
      }

      id = R.id.tv_complete_topic;
      TextView tvCompleteTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvCompleteTopic == null) {
        break missingId;
      }

      id = R.id.tv_connect_with_email;
      TextView tvConnectWithEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectWithEmail == null) {
        break missingId;
      }

      id = R.id.tv_divider_logout;
      TextView tvDividerLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvDividerLogout == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_learning_progress;
      TextView tvLearningProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvLearningProgress == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_percent;
      TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tv_personal_info;
      TextView tvPersonalInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalInfo == null) {
        break missingId;
      }

      id = R.id.tv_pro_version;
      TextView tvProVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvProVersion == null) {
        break missingId;
      }

      id = R.id.tv_restore_standard_version;
      TextView tvRestoreStandardVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvRestoreStandardVersion == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_exp;
      TextView tvTotalExp = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalExp == null) {
        break missingId;
      }

      id = R.id.tv_upgrade;
      TextView tvUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgrade == null) {
        break missingId;
      }

      // Last required lookup; only once it passes is the root cast and the binding built.
      id = R.id.tv_upgrade_to_pro_version;
      TextView tvUpgradeToProVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeToProVersion == null) {
        break missingId;
      }

      // The root cast comes after every lookup, so a non-ConstraintLayout root with all ids
      // present fails here with ClassCastException. Arguments follow the constructor's order
      // exactly, with the nested binding in place of the raw layout_loading view.
      return new FragmentProfileBinding((ConstraintLayout) rootView, clTitle, clUpgradeToProVersion,
          flProgress, ivAvatar, ivEditTarget, ivTranslate, binding_layoutLoading, llExp, llInfo,
          pbLearningProgress, rlExp, rlFinishedTopic, rlTarget, tvCompleteTopic, tvConnectWithEmail,
          tvDividerLogout, tvEmail, tvLearningProgress, tvLogout, tvName, tvPercent, tvPersonalInfo,
          tvProVersion, tvRestoreStandardVersion, tvTitle, tvTotalExp, tvUpgrade,
          tvUpgradeToProVersion);
    }
    // Reached only via a break. The failure surfaces as a NullPointerException whose message names
    // the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
