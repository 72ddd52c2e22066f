/*
 * Binds the stock_merge_diagnose_subpage_layout layout and keeps final references to seven child
 * views: back and share images, a title and subtitle, a nested title bar layout, a
 * SlidingTabLayout and a DYViewPager. Instances come from inflate, which funnels into bind, or
 * from bind on a root inflated elsewhere. bind resolves every child by ID in a fixed order and
 * throws on the first one missing, naming it. Nothing here links the tab strip to the pager or
 * sets any content; the caller does that on the returned fields.
 */
package com.calnetor.iia.stockmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calnetor.common_view.widget.viewpage.DYViewPager;
import com.calnetor.iia.stockmarket.R;
import com.flyco.tablayout.SlidingTabLayout;

public final class StockMergeDiagnoseSubpageLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final DYViewPager tabViewpage;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  private StockMergeDiagnoseSubpageLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivShare,
      @NonNull SlidingTabLayout tabLayout, @NonNull DYViewPager tabViewpage,
      @NonNull ConstraintLayout titleBar, @NonNull AppCompatTextView tvSubtitle,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivShare = ivShare;
    this.tabLayout = tabLayout;
    this.tabViewpage = tabViewpage;
    this.titleBar = titleBar;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockMergeDiagnoseSubpageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockMergeDiagnoseSubpageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the layout root as the returned view;
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.stock_merge_diagnose_subpage_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockMergeDiagnoseSubpageLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is back, share, tab layout, pager, title bar, subtitle, title; if both
    // tab_layout and tv_title are missing, only tab_layout is reported because the block exits at
    // the first failure.
    missingId: {
      id = R.id.iv_back;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_share;
      AppCompatImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      SlidingTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tab_viewpage;
      DYViewPager tabViewpage = rootView.findViewById(id);
      if (tabViewpage == null) {
        break missingId;
      }

      id = R.id.title_bar;
      ConstraintLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      AppCompatTextView tvSubtitle = rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // All seven children were found; the root cast throws ClassCastException if the layout root
      // is not a ConstraintLayout.
      return new StockMergeDiagnoseSubpageLayoutBinding((ConstraintLayout) rootView, ivBack, ivShare,
          tabLayout, tabViewpage, titleBar, tvSubtitle, tvTitle);
    }
    // Converts the failing numeric ID into its resource name so the message shows which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
