/*
 * Binds the index championship layout to typed references for its views. The root is a
 * ShadowLayout and also serves as the llContent field. The other sixteen fields are four numbered
 * sets of four text or plain views. inflate creates the root and hands it to bind, which casts the
 * root first, looks up each numbered id in order, and either returns the binding or throws a
 * NullPointerException naming the first missing id.
 */
package com.calnetor.iia.stockmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.calnetor.iia.module_common.view.ShadowLayout;
import com.calnetor.iia.stockmarket.R;

public final class StockmarketIndexChampionshipLayoutBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  /**
   * Holds the same object as the private rootView, because bind assigns the cast root to both, so
   * getRoot and llContent are interchangeable.
   */
  @NonNull
  public final ShadowLayout llContent;

  @NonNull
  public final AppCompatTextView tvChgPct1;

  @NonNull
  public final AppCompatTextView tvChgPct2;

  @NonNull
  public final AppCompatTextView tvChgPct3;

  @NonNull
  public final AppCompatTextView tvChgPct4;

  @NonNull
  public final AppCompatTextView tvIndexName1;

  @NonNull
  public final AppCompatTextView tvIndexName2;

  @NonNull
  public final AppCompatTextView tvIndexName3;

  @NonNull
  public final AppCompatTextView tvIndexName4;

  @NonNull
  public final AppCompatTextView tvLabel1;

  @NonNull
  public final AppCompatTextView tvLabel2;

  @NonNull
  public final AppCompatTextView tvLabel3;

  @NonNull
  public final AppCompatTextView tvLabel4;

  @NonNull
  public final View vArea1;

  @NonNull
  public final View vArea2;

  @NonNull
  public final View vArea3;

  @NonNull
  public final View vArea4;

  /**
   * Private, so every instance comes from bind and holds non-null views for all seventeen fields.
   */
  private StockmarketIndexChampionshipLayoutBinding(@NonNull ShadowLayout rootView,
      @NonNull ShadowLayout llContent, @NonNull AppCompatTextView tvChgPct1,
      @NonNull AppCompatTextView tvChgPct2, @NonNull AppCompatTextView tvChgPct3,
      @NonNull AppCompatTextView tvChgPct4, @NonNull AppCompatTextView tvIndexName1,
      @NonNull AppCompatTextView tvIndexName2, @NonNull AppCompatTextView tvIndexName3,
      @NonNull AppCompatTextView tvIndexName4, @NonNull AppCompatTextView tvLabel1,
      @NonNull AppCompatTextView tvLabel2, @NonNull AppCompatTextView tvLabel3,
      @NonNull AppCompatTextView tvLabel4, @NonNull View vArea1, @NonNull View vArea2,
      @NonNull View vArea3, @NonNull View vArea4) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.tvChgPct1 = tvChgPct1;
    this.tvChgPct2 = tvChgPct2;
    this.tvChgPct3 = tvChgPct3;
    this.tvChgPct4 = tvChgPct4;
    this.tvIndexName1 = tvIndexName1;
    this.tvIndexName2 = tvIndexName2;
    this.tvIndexName3 = tvIndexName3;
    this.tvIndexName4 = tvIndexName4;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvLabel3 = tvLabel3;
    this.tvLabel4 = tvLabel4;
    this.vArea1 = vArea1;
    this.vArea2 = vArea2;
    this.vArea3 = vArea3;
    this.vArea4 = vArea4;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockmarketIndexChampionshipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no LayoutParams until a caller adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockmarketIndexChampionshipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below so that the returned view is the inflated ShadowLayout
    // rather than the parent.
    View root = inflater.inflate(R.layout.stockmarket_index_championship_layout, parent, false);
    // A true attachToParent requires a non-null parent, and the root is added before bind checks
    // any id.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockmarketIndexChampionshipLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message names the missing view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of the wrong class fails with
      // ClassCastException even when every id is present.
      ShadowLayout llContent = (ShadowLayout) rootView;

      // Lookups run through change percentages, then index names, labels and areas, each set
      // numbered one to four; this order decides which id is reported when several are missing,
      // e.g. if tv_label_2 and v_area_1 are both absent, the labeled block is left at tv_label_2.
      id = R.id.tv_chgPct_1;
      AppCompatTextView tvChgPct1 = rootView.findViewById(id);
      if (tvChgPct1 == null) {
        break missingId;
      }

      id = R.id.tv_chgPct_2;
      AppCompatTextView tvChgPct2 = rootView.findViewById(id);
      if (tvChgPct2 == null) {
        break missingId;
      }

      id = R.id.tv_chgPct_3;
      AppCompatTextView tvChgPct3 = rootView.findViewById(id);
      if (tvChgPct3 == null) {
        break missingId;
      }

      id = R.id.tv_chgPct_4;
      AppCompatTextView tvChgPct4 = rootView.findViewById(id);
      if (tvChgPct4 == null) {
        break missingId;
      }

      id = R.id.tv_index_name_1;
      AppCompatTextView tvIndexName1 = rootView.findViewById(id);
      if (tvIndexName1 == null) {
        break missingId;
      }

      id = R.id.tv_index_name_2;
      AppCompatTextView tvIndexName2 = rootView.findViewById(id);
      if (tvIndexName2 == null) {
        break missingId;
      }

      id = R.id.tv_index_name_3;
      AppCompatTextView tvIndexName3 = rootView.findViewById(id);
      if (tvIndexName3 == null) {
        break missingId;
      }

      id = R.id.tv_index_name_4;
      AppCompatTextView tvIndexName4 = rootView.findViewById(id);
      if (tvIndexName4 == null) {
        break missingId;
      }

      id = R.id.tv_label_1;
      AppCompatTextView tvLabel1 = rootView.findViewById(id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_label_2;
      AppCompatTextView tvLabel2 = rootView.findViewById(id);
      if (tvLabel2 == null) {
        break missingId;
      }

      id = R.id.tv_label_3;
      AppCompatTextView tvLabel3 = rootView.findViewById(id);
      if (tvLabel3 == null) {
        break missingId;
      }

      id = R.id.tv_label_4;
      AppCompatTextView tvLabel4 = rootView.findViewById(id);
      if (tvLabel4 == null) {
        break missingId;
      }

      id = R.id.v_area_1;
      View vArea1 = rootView.findViewById(id);
      if (vArea1 == null) {
        break missingId;
      }

      id = R.id.v_area_2;
      View vArea2 = rootView.findViewById(id);
      if (vArea2 == null) {
        break missingId;
      }

      id = R.id.v_area_3;
      View vArea3 = rootView.findViewById(id);
      if (vArea3 == null) {
        break missingId;
      }

      id = R.id.v_area_4;
      View vArea4 = rootView.findViewById(id);
      if (vArea4 == null) {
        break missingId;
      }

      return new StockmarketIndexChampionshipLayoutBinding((ShadowLayout) rootView, llContent,
          tvChgPct1, tvChgPct2, tvChgPct3, tvChgPct4, tvIndexName1, tvIndexName2, tvIndexName3,
          tvIndexName4, tvLabel1, tvLabel2, tvLabel3, tvLabel4, vArea1, vArea2, vArea3, vArea4);
    }
    // Converts the int id held at the failing lookup into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
