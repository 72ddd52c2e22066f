/*
 * Binds the dy_fund_main_ai_select layout, a ConstraintLayout root, to typed fields. These are a
 * more button, a fund RecyclerView, a horizontally scrolling LinearLayout holding four checked
 * text tabs, and a title. inflate creates the tree and optionally adds it to a parent, then passes
 * it to bind. bind resolves all nine children in a fixed order and throws, naming the first
 * missing id, if any is absent. All fields are final and set once, so the tab views and list stay
 * tied to this one tree.
 */
package com.calnetor.iia.fund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calnetor.iia.fund.R;

public final class DyFundMainAiSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnMore;

  @NonNull
  public final RecyclerView rvFunds;

  @NonNull
  public final LinearLayout tabLayout;

  /**
   * The scroll view is stored separately from tabLayout, so callers can scroll it independently of
   * the tabs it contains.
   */
  @NonNull
  public final HorizontalScrollView tabScroll;

  /**
   * The four tabs are AppCompatCheckedTextView, so each carries its own checked state. Nothing in
   * this binding keeps them mutually exclusive.
   */
  @NonNull
  public final AppCompatCheckedTextView tvTab1;

  @NonNull
  public final AppCompatCheckedTextView tvTab2;

  @NonNull
  public final AppCompatCheckedTextView tvTab3;

  @NonNull
  public final AppCompatCheckedTextView tvTab4;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DyFundMainAiSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnMore, @NonNull RecyclerView rvFunds,
      @NonNull LinearLayout tabLayout, @NonNull HorizontalScrollView tabScroll,
      @NonNull AppCompatCheckedTextView tvTab1, @NonNull AppCompatCheckedTextView tvTab2,
      @NonNull AppCompatCheckedTextView tvTab3, @NonNull AppCompatCheckedTextView tvTab4,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.rvFunds = rvFunds;
    this.tabLayout = tabLayout;
    this.tabScroll = tabScroll;
    this.tvTab1 = tvTab1;
    this.tvTab2 = tvTab2;
    this.tvTab3 = tvTab3;
    this.tvTab4 = tvTab4;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DyFundMainAiSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DyFundMainAiSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dy_fund_main_ai_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DyFundMainAiSelectBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one breaks out to the error below.
    int id;
    // findViewById searches the whole subtree, so the tabs nested inside tab_scroll and tab_layout
    // are found directly from the root. Order is btn_more, rv_funds, tab_layout, tab_scroll,
    // tv_tab_1 to tv_tab_4, then tv_title.
    missingId: {
      id = R.id.btn_more;
      AppCompatTextView btnMore = rootView.findViewById(id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.rv_funds;
      RecyclerView rvFunds = rootView.findViewById(id);
      if (rvFunds == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      LinearLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tab_scroll;
      HorizontalScrollView tabScroll = rootView.findViewById(id);
      if (tabScroll == null) {
        break missingId;
      }

      id = R.id.tv_tab_1;
      AppCompatCheckedTextView tvTab1 = rootView.findViewById(id);
      if (tvTab1 == null) {
        break missingId;
      }

      id = R.id.tv_tab_2;
      AppCompatCheckedTextView tvTab2 = rootView.findViewById(id);
      if (tvTab2 == null) {
        break missingId;
      }

      id = R.id.tv_tab_3;
      AppCompatCheckedTextView tvTab3 = rootView.findViewById(id);
      if (tvTab3 == null) {
        break missingId;
      }

      id = R.id.tv_tab_4;
      AppCompatCheckedTextView tvTab4 = rootView.findViewById(id);
      if (tvTab4 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new DyFundMainAiSelectBinding((ConstraintLayout) rootView, btnMore, rvFunds, tabLayout,
          tabScroll, tvTab1, tvTab2, tvTab3, tvTab4, tvTitle);
    }
    // For example, if tv_tab_3 is absent the break happens there, and the message ends in
    // id/tv_tab_3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
