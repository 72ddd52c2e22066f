/*
 * Wraps the inflated balance_item_points_product_layout tree: a ConstraintLayout root with a
 * change button text view, a card view, a product image and three text views for points, intro and
 * title. Both inflate overloads hand the new root to bind, which resolves each of the six children
 * by id in field order. The binding is built only if every lookup succeeds; otherwise bind throws
 * with the resource name of the first id not found.
 */
package com.calnetor.irr.balance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calnetor.irr.balance.R;

public final class BalanceItemPointsProductLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnChange;

  @NonNull
  public final CardView cvImg;

  @NonNull
  public final AppCompatImageView ivProduct;

  @NonNull
  public final AppCompatTextView tvPoints;

  @NonNull
  public final AppCompatTextView tvProductIntro;

  @NonNull
  public final AppCompatTextView tvProductTitle;

  /**
   * Private, so instances come only from bind, after every child has been checked to be non-null.
   */
  private BalanceItemPointsProductLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnChange, @NonNull CardView cvImg,
      @NonNull AppCompatImageView ivProduct, @NonNull AppCompatTextView tvPoints,
      @NonNull AppCompatTextView tvProductIntro, @NonNull AppCompatTextView tvProductTitle) {
    this.rootView = rootView;
    this.btnChange = btnChange;
    this.cvImg = cvImg;
    this.ivProduct = ivProduct;
    this.tvPoints = tvPoints;
    this.tvProductIntro = tvProductIntro;
    this.tvProductTitle = tvProductTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BalanceItemPointsProductLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-derived layout params and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BalanceItemPointsProductLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater still returns the root rather than the parent, and
    // parent only shapes the layout params; addView attaches it afterwards, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.balance_item_points_product_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BalanceItemPointsProductLayoutBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so a missing one can be named in the error.
    int id;
    // Each failed lookup jumps past the return to the throw. Lookups run btn_change, cv_img,
    // iv_product, tv_points, tv_product_intro, tv_product_title, so a layout missing both
    // iv_product and tv_points reports iv_product, and the later ids are not checked.
    missingId: {
      id = R.id.btn_change;
      AppCompatTextView btnChange = rootView.findViewById(id);
      if (btnChange == null) {
        break missingId;
      }

      id = R.id.cv_img;
      CardView cvImg = rootView.findViewById(id);
      if (cvImg == null) {
        break missingId;
      }

      id = R.id.iv_product;
      AppCompatImageView ivProduct = rootView.findViewById(id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.tv_points;
      AppCompatTextView tvPoints = rootView.findViewById(id);
      if (tvPoints == null) {
        break missingId;
      }

      id = R.id.tv_product_intro;
      AppCompatTextView tvProductIntro = rootView.findViewById(id);
      if (tvProductIntro == null) {
        break missingId;
      }

      id = R.id.tv_product_title;
      AppCompatTextView tvProductTitle = rootView.findViewById(id);
      if (tvProductTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; another root type fails here with ClassCastException
      // even though every child was found.
      return new BalanceItemPointsProductLayoutBinding((ConstraintLayout) rootView, btnChange,
          cvImg, ivProduct, tvPoints, tvProductIntro, tvProductTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
