/*
 * Binds the item_test layout: a ConstraintLayout root, also exposed as clParent, plus six children
 * found by id. inflate creates the tree and hands it to bind, which looks up the children in field
 * order. bind throws on the first missing child and names it. The class holds only these view
 * references.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clExp;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ImageView ivFinishTest;

  @NonNull
  public final CircleImageView ivLevel;

  @NonNull
  public final TextView tvExam;

  @NonNull
  public final TextView tvExp;

  @NonNull
  public final TextView tvIconExp;

  private ItemTestBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clExp,
      @NonNull ConstraintLayout clParent, @NonNull ImageView ivFinishTest,
      @NonNull CircleImageView ivLevel, @NonNull TextView tvExam, @NonNull TextView tvExp,
      @NonNull TextView tvIconExp) {
    this.rootView = rootView;
    this.clExp = clExp;
    this.clParent = clParent;
    this.ivFinishTest = ivFinishTest;
    this.ivLevel = ivLevel;
    this.tvExam = tvExam;
    this.tvExp = tvExp;
    this.tvIconExp = tvIconExp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below so that bind gets the
    // layout root.
    View root = inflater.inflate(R.layout.item_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTestBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup that returns null breaks out of this block with id left at that view's
    // identifier. The code after the block turns the id into a resource name and throws.
    missingId: {
      id = R.id.cl_exp;
      ConstraintLayout clExp = ViewBindings.findChildViewById(rootView, id);
      if (clExp == null) {
        break missingId;
      }

      // Unlike the other views, clParent is not looked up; it is the root cast to
      // ConstraintLayout. The cast runs after cl_exp is found, so a root of the wrong type fails
      // here with ClassCastException.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.iv_finish_test;
      ImageView ivFinishTest = ViewBindings.findChildViewById(rootView, id);
      if (ivFinishTest == null) {
        break missingId;
      }

      id = R.id.iv_level;
      CircleImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.tv_exam;
      TextView tvExam = ViewBindings.findChildViewById(rootView, id);
      if (tvExam == null) {
        break missingId;
      }

      id = R.id.tv_exp;
      TextView tvExp = ViewBindings.findChildViewById(rootView, id);
      if (tvExp == null) {
        break missingId;
      }

      id = R.id.tv_icon_exp;
      TextView tvIconExp = ViewBindings.findChildViewById(rootView, id);
      if (tvIconExp == null) {
        break missingId;
      }

      return new ItemTestBinding((ConstraintLayout) rootView, clExp, clParent, ivFinishTest,
          ivLevel, tvExam, tvExp, tvIconExp);
    }
    // For example, if tv_exp is absent, cl_exp through tv_exam were found, tv_icon_exp is never
    // searched, and the message names tv_exp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
