/*
 * Binds a layout whose LinearLayout root contains a DYViewPager and a title view. inflate builds
 * the tree and calls bind, which finds both children by id and throws NullPointerException naming
 * the first one missing.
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

public final class StockmarketStockDetailV4ViewpageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id modulecommon_tab_viewpage; the assignment in bind casts the lookup result, so a
   * view of another type under that id throws ClassCastException.
   */
  @NonNull
  public final DYViewPager modulecommonTabViewpage;

  /**
   * Typed as plain View, so any widget with id title satisfies the lookup, and callers must cast
   * it to use type-specific methods.
   */
  @NonNull
  public final View title;

  private StockmarketStockDetailV4ViewpageBinding(@NonNull LinearLayout rootView,
      @NonNull DYViewPager modulecommonTabViewpage, @NonNull View title) {
    this.rootView = rootView;
    this.modulecommonTabViewpage = modulecommonTabViewpage;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockmarketStockDetailV4ViewpageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockmarketStockDetailV4ViewpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind gets the layout root; with attachToParent true, parent must
    // be non-null.
    View root = inflater.inflate(R.layout.stockmarket_stock_detail_v4_viewpage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockmarketStockDetailV4ViewpageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of lookups decides which id the error names: if both views are missing, the
      // message names modulecommon_tab_viewpage.
      id = R.id.modulecommon_tab_viewpage;
      DYViewPager modulecommonTabViewpage = rootView.findViewById(id);
      if (modulecommonTabViewpage == null) {
        break missingId;
      }

      id = R.id.title;
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new StockmarketStockDetailV4ViewpageBinding((LinearLayout) rootView,
          modulecommonTabViewpage, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
