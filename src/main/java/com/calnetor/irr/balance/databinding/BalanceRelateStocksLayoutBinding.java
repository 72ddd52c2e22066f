/*
 * Binds a LinearLayout root with a TextView, btn_ref_stock, and a TagFlowLayout, flow_layout. The
 * inflate overloads load balance_relate_stocks_layout and call bind on its root. bind resolves the
 * two children in that order before building the instance.
 */
package com.calnetor.irr.balance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calnetor.irr.balance.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Holds the views of the content row of balance_relate_stocks_layout (ll_content, the view it is bound to): the add-stock button and the tag flow of the attached stocks.
 */
public final class BalanceRelateStocksLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnRefStock;

  @NonNull
  public final TagFlowLayout flowLayout;

  private BalanceRelateStocksLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView btnRefStock, @NonNull TagFlowLayout flowLayout) {
    this.rootView = rootView;
    this.btnRefStock = btnRefStock;
    this.flowLayout = flowLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BalanceRelateStocksLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BalanceRelateStocksLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, inflate returns the layout root. A true attachToParent adds
    // it to parent afterwards and needs parent to be non-null.
    View root = inflater.inflate(R.layout.balance_relate_stocks_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BalanceRelateStocksLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // btn_ref_stock is checked first, so if both views are absent the error names it.
      id = R.id.btn_ref_stock;
      TextView btnRefStock = rootView.findViewById(id);
      if (btnRefStock == null) {
        break missingId;
      }

      id = R.id.flow_layout;
      TagFlowLayout flowLayout = rootView.findViewById(id);
      if (flowLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout and throws ClassCastException for any other root type.
      return new BalanceRelateStocksLayoutBinding((LinearLayout) rootView, btnRefStock, flowLayout);
    }
    // Only a null lookup leads here. The full resource name of id ends up in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
