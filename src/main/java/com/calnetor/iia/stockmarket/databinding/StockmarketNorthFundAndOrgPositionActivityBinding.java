/*
 * Binds the stockmarket_north_fund_and_org_position_activity layout, rooted in a LinearLayout, to
 * three typed child views: a SkinCompatImageView, a SkinCommonTabLayout and a DYViewPager. inflate
 * creates the tree and passes it to bind. bind requires all three IDs and throws a
 * NullPointerException naming the first one not found. The root is not exposed as a public field,
 * only through getRoot.
 */
package com.calnetor.iia.stockmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calnetor.common_view.widget.viewpage.DYViewPager;
import com.calnetor.iia.stockmarket.R;

import skin.support.flycotablayout.widget.SkinCommonTabLayout;
import skin.support.widget.SkinCompatImageView;

public final class StockmarketNorthFundAndOrgPositionActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SkinCompatImageView btnBack;

  @NonNull
  public final SkinCommonTabLayout tlTab;

  @NonNull
  public final DYViewPager vpContainer;

  private StockmarketNorthFundAndOrgPositionActivityBinding(@NonNull LinearLayout rootView,
      @NonNull SkinCompatImageView btnBack, @NonNull SkinCommonTabLayout tlTab,
      @NonNull DYViewPager vpContainer) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.tlTab = tlTab;
    this.vpContainer = vpContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockmarketNorthFundAndOrgPositionActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent the root is inflated detached, and the caller must place it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockmarketNorthFundAndOrgPositionActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens below only when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.stockmarket_north_fund_and_org_position_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockmarketNorthFundAndOrgPositionActivityBinding bind(@NonNull View rootView) {
    int id;
    // Checks btn_back, then tl_tab, then vp_container, stopping at the first null.
    missingId: {
      id = R.id.btn_back;
      SkinCompatImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.tl_tab;
      SkinCommonTabLayout tlTab = rootView.findViewById(id);
      if (tlTab == null) {
        break missingId;
      }

      id = R.id.vp_container;
      DYViewPager vpContainer = rootView.findViewById(id);
      if (vpContainer == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all three lookups succeed.
      return new StockmarketNorthFundAndOrgPositionActivityBinding((LinearLayout) rootView, btnBack,
          tlTab, vpContainer);
    }
    // Reports the resource name of the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
