/*
 * Binds the stockmarket_market_v2_hs_segment_card layout, rooted in a RelativeLayout, to typed
 * fields. These are the AppCompatTextView btnMore, a LinearLayout tag container, a DYTabLayout, a
 * ViewPager, the TextView tvKey and the TagsTextView tvValue. inflate builds the tree and
 * delegates to bind, which resolves six IDs plus the root. bind fails fast with a
 * NullPointerException naming the first missing ID. Callers reach the container through either
 * getRoot or rlHsMarketSegmentContainer; both hold the root.
 */
package com.calnetor.iia.stockmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.calnetor.common_view.widget.DYTabLayout;
import com.calnetor.iia.module_common.view.TagsTextView;
import com.calnetor.iia.stockmarket.R;

public final class StockmarketMarketV2HsSegmentCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView btnMore;

  @NonNull
  public final LinearLayout llTagContainer;

  /**
   * Holds the root view, cast in bind; no child with this ID is looked up.
   */
  @NonNull
  public final RelativeLayout rlHsMarketSegmentContainer;

  @NonNull
  public final DYTabLayout tabLayout;

  @NonNull
  public final TextView tvKey;

  @NonNull
  public final TagsTextView tvValue;

  @NonNull
  public final ViewPager viewpager;

  private StockmarketMarketV2HsSegmentCardBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView btnMore, @NonNull LinearLayout llTagContainer,
      @NonNull RelativeLayout rlHsMarketSegmentContainer, @NonNull DYTabLayout tabLayout,
      @NonNull TextView tvKey, @NonNull TagsTextView tvValue, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.llTagContainer = llTagContainer;
    this.rlHsMarketSegmentContainer = rlHsMarketSegmentContainer;
    this.tabLayout = tabLayout;
    this.tvKey = tvKey;
    this.tvValue = tvValue;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockmarketMarketV2HsSegmentCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockmarketMarketV2HsSegmentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation, not by the inflater; passing true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.stockmarket_market_v2_hs_segment_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockmarketMarketV2HsSegmentCardBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so on a break it names the view that failed, and views
    // found before it are discarded.
    missingId: {
      id = R.id.btn_more;
      AppCompatTextView btnMore = rootView.findViewById(id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.ll_tag_container;
      LinearLayout llTagContainer = rootView.findViewById(id);
      if (llTagContainer == null) {
        break missingId;
      }

      // Cast rather than lookup; it sits between ll_tag_container and tab_layout but never
      // triggers the missing-ID path.
      RelativeLayout rlHsMarketSegmentContainer = (RelativeLayout) rootView;

      id = R.id.tab_layout;
      DYTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_key;
      TextView tvKey = rootView.findViewById(id);
      if (tvKey == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TagsTextView tvValue = rootView.findViewById(id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.viewpager;
      // Typed as the androidx ViewPager. A view with this ID of an unrelated class fails at this
      // assignment with ClassCastException rather than being reported as missing.
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      return new StockmarketMarketV2HsSegmentCardBinding((RelativeLayout) rootView, btnMore,
          llTagContainer, rlHsMarketSegmentContainer, tabLayout, tvKey, tvValue, viewpager);
    }
    // The message carries the resource name of whichever of the six IDs failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
