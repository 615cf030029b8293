/*
 * Binds R.layout.fragment_topic. Its required children include six ConstraintLayouts, an EditText,
 * five ImageViews, two RecyclerViews, a NestedScrollView, a ScrollView, four TextViews and an
 * included layout that is bound separately. Both inflate methods build the tree and pass it to
 * bind. bind finds twenty-two required children, turns the included view into a
 * LayoutLoadingFullScreenBinding, and passes everything to the private constructor. That nested
 * binding is the only field that is not a view, so the included layout's inner views are reached
 * through layoutLoading, not through this class. A missing child makes bind throw.
 */
package com.evrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrovo.R;

public final class FragmentTopicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final ConstraintLayout clSearchBar;

  @NonNull
  public final ConstraintLayout clSearchBar2;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ConstraintLayout clTitle2;

  @NonNull
  public final ConstraintLayout clTopic;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivClearText;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivSearch2;

  @NonNull
  public final ImageView ivTranslate2;

  @NonNull
  public final ImageView ivUpgrade;

  /**
   * Holds a child binding rather than a view; it is built by passing the view found under
   * R.id.layout_loading to LayoutLoadingFullScreenBinding.bind.
   */
  @NonNull
  public final LayoutLoadingFullScreenBinding layoutLoading;

  @NonNull
  public final LinearLayout llSearchResult;

  @NonNull
  public final RecyclerView rvRecentTopics;

  @NonNull
  public final RecyclerView rvTopic;

  /**
   * svContent and svSearchResult use different scroll classes, NestedScrollView and ScrollView, so
   * each ID must map to its own class in the layout or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final NestedScrollView svContent;

  @NonNull
  public final ScrollView svSearchResult;

  @NonNull
  public final TextView tvRecentTopic;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle2;

  /**
   * Private, so instances come only from bind after all twenty-two lookups succeed; it just stores
   * the arguments.
   */
  private FragmentTopicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSearch, @NonNull ConstraintLayout clSearchBar,
      @NonNull ConstraintLayout clSearchBar2, @NonNull ConstraintLayout clTitle,
      @NonNull ConstraintLayout clTitle2, @NonNull ConstraintLayout clTopic,
      @NonNull EditText etSearch, @NonNull ImageView ivClearText, @NonNull ImageView ivSearch,
      @NonNull ImageView ivSearch2, @NonNull ImageView ivTranslate2, @NonNull ImageView ivUpgrade,
      @NonNull LayoutLoadingFullScreenBinding layoutLoading, @NonNull LinearLayout llSearchResult,
      @NonNull RecyclerView rvRecentTopics, @NonNull RecyclerView rvTopic,
      @NonNull NestedScrollView svContent, @NonNull ScrollView svSearchResult,
      @NonNull TextView tvRecentTopic, @NonNull TextView tvSearch, @NonNull TextView tvTitle,
      @NonNull TextView tvTitle2) {
    this.rootView = rootView;
    this.clSearch = clSearch;
    this.clSearchBar = clSearchBar;
    this.clSearchBar2 = clSearchBar2;
    this.clTitle = clTitle;
    this.clTitle2 = clTitle2;
    this.clTopic = clTopic;
    this.etSearch = etSearch;
    this.ivClearText = ivClearText;
    this.ivSearch = ivSearch;
    this.ivSearch2 = ivSearch2;
    this.ivTranslate2 = ivTranslate2;
    this.ivUpgrade = ivUpgrade;
    this.layoutLoading = layoutLoading;
    this.llSearchResult = llSearchResult;
    this.rvRecentTopics = rvRecentTopics;
    this.rvTopic = rvTopic;
    this.svContent = svContent;
    this.svSearchResult = svSearchResult;
    this.tvRecentTopic = tvRecentTopic;
    this.tvSearch = tvSearch;
    this.tvTitle = tvTitle;
    this.tvTitle2 = tvTitle2;
  }

  /**
   * Returns the root passed to bind, already typed as ConstraintLayout for callers.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, so the root is returned detached and with no layout
   * params from a parent.
   */
  @NonNull
  public static FragmentTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but is told not to attach, so it returns the
    // layout's own root, which is what bind expects.
    View root = inflater.inflate(R.layout.fragment_topic, parent, false);
    // Requires a non-null parent when true; adding happens before bind, so the root stays in
    // parent if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere; the root must be a ConstraintLayout because it is
   * cast when the binding is created.
   */
  @NonNull
  public static FragmentTopicBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Example: if iv_upgrade is missing, the eleven earlier lookups succeed, id holds
    // R.id.iv_upgrade when the break leaves the block, and layout_loading is never looked up or
    // bound.
    missingId: {
      id = R.id.cl_search;
      ConstraintLayout clSearch = ViewBindings.findChildViewById(rootView, id);
      if (clSearch == null) {
        break missingId;
      }

      id = R.id.cl_search_bar;
      ConstraintLayout clSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (clSearchBar == null) {
        break missingId;
      }

      id = R.id.cl_search_bar2;
      ConstraintLayout clSearchBar2 = ViewBindings.findChildViewById(rootView, id);
      if (clSearchBar2 == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.cl_title2;
      ConstraintLayout clTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (clTitle2 == null) {
        break missingId;
      }

      id = R.id.cl_topic;
      ConstraintLayout clTopic = ViewBindings.findChildViewById(rootView, id);
      if (clTopic == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_clear_text;
      ImageView ivClearText = ViewBindings.findChildViewById(rootView, id);
      if (ivClearText == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_search2;
      ImageView ivSearch2 = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch2 == null) {
        break missingId;
      }

      id = R.id.iv_translate2;
      ImageView ivTranslate2 = ViewBindings.findChildViewById(rootView, id);
      if (ivTranslate2 == null) {
        break missingId;
      }

      id = R.id.iv_upgrade;
      ImageView ivUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (ivUpgrade == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      // Fetched as a plain View; its class is not checked here, and it is passed straight to the
      // included layout's binding.
      View layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so the nested bind happens even if a later ID turns out
      // to be missing; id still equals R.id.layout_loading during this call.
      LayoutLoadingFullScreenBinding binding_layoutLoading = LayoutLoadingFullScreenBinding.bind(layoutLoading);

      id = R.id.ll_search_result;
      LinearLayout llSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (llSearchResult == null) {
        break missingId;
      }

      id = R.id.rv_recent_topics;
      RecyclerView rvRecentTopics = ViewBindings.findChildViewById(rootView, id);
      if (rvRecentTopics == null) {
        break missingId;
      }

      id = R.id.rv_topic;
      RecyclerView rvTopic = ViewBindings.findChildViewById(rootView, id);
      if (rvTopic == null) {
        break missingId;
      }

      id = R.id.sv_content;
      NestedScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.sv_search_result;
      ScrollView svSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (svSearchResult == null) {
        break missingId;
      }

      id = R.id.tv_recent_topic;
      TextView tvRecentTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentTopic == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      // The constructor receives the nested binding, not the raw layoutLoading view, in the
      // position that matches its parameter list.
      return new FragmentTopicBinding((ConstraintLayout) rootView, clSearch, clSearchBar,
          clSearchBar2, clTitle, clTitle2, clTopic, etSearch, ivClearText, ivSearch, ivSearch2,
          ivTranslate2, ivUpgrade, binding_layoutLoading, llSearchResult, rvRecentTopics, rvTopic,
          svContent, svSearchResult, tvRecentTopic, tvSearch, tvTitle, tvTitle2);
    }
    // id holds the first ID whose lookup returned null, so the message names that view and not the
    // last ID in the list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
