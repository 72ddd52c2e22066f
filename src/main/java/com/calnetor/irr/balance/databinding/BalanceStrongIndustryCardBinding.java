/*
 * Binds balance_strong_industry_card, a LinearLayout root holding two RecyclerViews and ten text
 * views, one of which carries the id btn_industry. bind searches the views in a fixed order and
 * stops at the first missing one, throwing a NullPointerException that names it. When all are
 * found, bind passes them to the private constructor. contentView is not found by id but is the
 * root itself, so it and getRoot() refer to the same LinearLayout. inflate only creates the view
 * tree from the layout resource and then calls bind.
 */
package com.calnetor.irr.balance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calnetor.irr.balance.R;

/**
 * View binding for the balance_strong_industry_card layout.
 */
public final class BalanceStrongIndustryCardBinding implements ViewBinding {
  /**
   * Set from the same rootView object as contentView, so the two fields always hold one view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnIndustry;

  /**
   * Alias of the root, not a child: changes made through it, such as padding or visibility, act on
   * the whole card.
   */
  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final RecyclerView rvIndustry;

  @NonNull
  public final RecyclerView rvPoint;

  @NonNull
  public final AppCompatTextView tvChgPct;

  @NonNull
  public final AppCompatTextView tvChgPctTitle;

  @NonNull
  public final AppCompatTextView tvHintLabel;

  @NonNull
  public final AppCompatTextView tvIndustry;

  @NonNull
  public final AppCompatTextView tvPointTitle;

  @NonNull
  public final AppCompatTextView tvStock1;

  @NonNull
  public final AppCompatTextView tvStock2;

  @NonNull
  public final AppCompatTextView tvStock3;

  @NonNull
  public final AppCompatTextView tvTop3Label;

  /**
   * Parameter order must match the argument order in bind. Most parameters share the type
   * AppCompatTextView, so a swap would not be caught by the compiler.
   */
  private BalanceStrongIndustryCardBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView btnIndustry, @NonNull LinearLayout contentView, @NonNull RecyclerView rvIndustry, @NonNull RecyclerView rvPoint, @NonNull AppCompatTextView tvChgPct, @NonNull AppCompatTextView tvChgPctTitle, @NonNull AppCompatTextView tvHintLabel, @NonNull AppCompatTextView tvIndustry, @NonNull AppCompatTextView tvPointTitle, @NonNull AppCompatTextView tvStock1, @NonNull AppCompatTextView tvStock2, @NonNull AppCompatTextView tvStock3, @NonNull AppCompatTextView tvTop3Label) {
    this.rootView = rootView;
    this.btnIndustry = btnIndustry;
    this.contentView = contentView;
    this.rvIndustry = rvIndustry;
    this.rvPoint = rvPoint;
    this.tvChgPct = tvChgPct;
    this.tvChgPctTitle = tvChgPctTitle;
    this.tvHintLabel = tvHintLabel;
    this.tvIndustry = tvIndustry;
    this.tvPointTitle = tvPointTitle;
    this.tvStock1 = tvStock1;
    this.tvStock2 = tvStock2;
    this.tvStock3 = tvStock3;
    this.tvTop3Label = tvTop3Label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BalanceStrongIndustryCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BalanceStrongIndustryCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false and attached by hand below, so a null parent combined with
    // attachToParent true cannot be used.
    View root = inflater.inflate(R.layout.balance_strong_industry_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BalanceStrongIndustryCardBinding bind(@NonNull View rootView) {
    // The labeled block is a single exit for every failed lookup, and id carries the failing
    // lookup out of it.
    int id;
    missingId: {
      id = R.id.btn_industry;
      AppCompatTextView btnIndustry = rootView.findViewById(id);
      if (btnIndustry == null) {
        break missingId;
      }

      // Needs no lookup or null check because the root is the non-null argument. The cast fails
      // with ClassCastException if the layout root is not a LinearLayout.
      LinearLayout contentView = (LinearLayout) rootView;

      id = R.id.rv_industry;
      RecyclerView rvIndustry = rootView.findViewById(id);
      if (rvIndustry == null) {
        break missingId;
      }

      id = R.id.rv_point;
      RecyclerView rvPoint = rootView.findViewById(id);
      if (rvPoint == null) {
        break missingId;
      }

      id = R.id.tv_chg_pct;
      AppCompatTextView tvChgPct = rootView.findViewById(id);
      if (tvChgPct == null) {
        break missingId;
      }

      id = R.id.tv_chg_pct_title;
      AppCompatTextView tvChgPctTitle = rootView.findViewById(id);
      if (tvChgPctTitle == null) {
        break missingId;
      }

      id = R.id.tv_hint_label;
      AppCompatTextView tvHintLabel = rootView.findViewById(id);
      if (tvHintLabel == null) {
        break missingId;
      }

      id = R.id.tv_industry;
      AppCompatTextView tvIndustry = rootView.findViewById(id);
      if (tvIndustry == null) {
        break missingId;
      }

      id = R.id.tv_point_title;
      AppCompatTextView tvPointTitle = rootView.findViewById(id);
      if (tvPointTitle == null) {
        break missingId;
      }

      id = R.id.tv_stock1;
      AppCompatTextView tvStock1 = rootView.findViewById(id);
      if (tvStock1 == null) {
        break missingId;
      }

      id = R.id.tv_stock2;
      AppCompatTextView tvStock2 = rootView.findViewById(id);
      if (tvStock2 == null) {
        break missingId;
      }

      id = R.id.tv_stock3;
      AppCompatTextView tvStock3 = rootView.findViewById(id);
      if (tvStock3 == null) {
        break missingId;
      }

      id = R.id.tv_top3_label;
      AppCompatTextView tvTop3Label = rootView.findViewById(id);
      if (tvTop3Label == null) {
        break missingId;
      }

      return new BalanceStrongIndustryCardBinding((LinearLayout) rootView, btnIndustry, contentView, rvIndustry, rvPoint, tvChgPct, tvChgPctTitle, tvHintLabel, tvIndustry, tvPointTitle, tvStock1, tvStock2, tvStock3, tvTop3Label);
    }
    // Example: if rv_point is missing, btn_industry and rv_industry are found first, id holds
    // R.id.rv_point at the break, and the message names rv_point. The nine views after it are
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
