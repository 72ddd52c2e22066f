/*
 * Binds the stockmarket_market_v2_hs_clue_cluster_card layout, rooted in a LinearLayoutCompat, to
 * typed fields. These are three ClueHeaderView headers, three LinearLayout items, a TitleMoreView
 * and the root container. The inflate overloads create the view tree and pass its root to bind.
 * bind checks each required child in turn and either returns a populated instance or throws,
 * naming the first absent ID. All fields are final, so an instance stays tied to the view tree it
 * was bound to.
 */
package com.calnetor.iia.stockmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.calnetor.iia.stockmarket.R;
import com.calnetor.iia.stockmarket.marketv2.common.view.TitleMoreView;
import com.calnetor.iia.stockmarket.marketv2.hs.clue.ClueHeaderView;

public final class StockmarketMarketV2HsClueClusterCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ClueHeaderView header1;

  @NonNull
  public final ClueHeaderView header2;

  @NonNull
  public final ClueHeaderView header3;

  /**
   * Same object as rootView; bind fills it by casting the root, not by an ID lookup.
   */
  @NonNull
  public final LinearLayoutCompat llContainer;

  @NonNull
  public final LinearLayout llItem1;

  @NonNull
  public final LinearLayout llItem2;

  @NonNull
  public final LinearLayout llItem3;

  @NonNull
  public final TitleMoreView tmvTitle;

  private StockmarketMarketV2HsClueClusterCardBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ClueHeaderView header1, @NonNull ClueHeaderView header2,
      @NonNull ClueHeaderView header3, @NonNull LinearLayoutCompat llContainer,
      @NonNull LinearLayout llItem1, @NonNull LinearLayout llItem2, @NonNull LinearLayout llItem3,
      @NonNull TitleMoreView tmvTitle) {
    this.rootView = rootView;
    this.header1 = header1;
    this.header2 = header2;
    this.header3 = header3;
    this.llContainer = llContainer;
    this.llItem1 = llItem1;
    this.llItem2 = llItem2;
    this.llItem3 = llItem3;
    this.tmvTitle = tmvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static StockmarketMarketV2HsClueClusterCardBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockmarketMarketV2HsClueClusterCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. Attaching is done afterwards only when attachToParent is
    // true, and then parent must not be null.
    View root = inflater.inflate(R.layout.stockmarket_market_v2_hs_clue_cluster_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockmarketMarketV2HsClueClusterCardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order header_1, header_2, header_3, ll_item_1, ll_item_2, ll_item_3,
    // tmv_title. If both header_2 and tmv_title are absent, only header_2 is reported, because the
    // block exits at the first null.
    missingId: {
      id = R.id.header_1;
      ClueHeaderView header1 = rootView.findViewById(id);
      if (header1 == null) {
        break missingId;
      }

      id = R.id.header_2;
      ClueHeaderView header2 = rootView.findViewById(id);
      if (header2 == null) {
        break missingId;
      }

      id = R.id.header_3;
      ClueHeaderView header3 = rootView.findViewById(id);
      if (header3 == null) {
        break missingId;
      }

      // Cast of the root itself, placed between lookups. It cannot break to the error path, but a
      // root of another type throws ClassCastException.
      LinearLayoutCompat llContainer = (LinearLayoutCompat) rootView;

      id = R.id.ll_item_1;
      LinearLayout llItem1 = rootView.findViewById(id);
      if (llItem1 == null) {
        break missingId;
      }

      id = R.id.ll_item_2;
      LinearLayout llItem2 = rootView.findViewById(id);
      if (llItem2 == null) {
        break missingId;
      }

      id = R.id.ll_item_3;
      LinearLayout llItem3 = rootView.findViewById(id);
      if (llItem3 == null) {
        break missingId;
      }

      id = R.id.tmv_title;
      TitleMoreView tmvTitle = rootView.findViewById(id);
      if (tmvTitle == null) {
        break missingId;
      }

      return new StockmarketMarketV2HsClueClusterCardBinding((LinearLayoutCompat) rootView, header1,
          header2, header3, llContainer, llItem1, llItem2, llItem3, tmvTitle);
    }
    // Reached only through a break, with id holding the ID of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
