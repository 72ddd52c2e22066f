/*
 * Binds the stockmarket_north_fund_child_fragment layout, rooted in a SkinCompatFrameLayout, to
 * one looked-up child, an HkCapitalFlowCard, plus the root itself as flContainer. inflate
 * delegates to bind, which throws a NullPointerException naming card_flow if that view is absent.
 */
package com.calnetor.iia.stockmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calnetor.iia.stockmarket.R;
import com.calnetor.iia.stockmarket.marketv2.hk.funds.HkCapitalFlowCard;

import skin.support.widget.SkinCompatFrameLayout;

public final class StockmarketNorthFundChildFragmentBinding implements ViewBinding {
  @NonNull
  private final SkinCompatFrameLayout rootView;

  @NonNull
  public final HkCapitalFlowCard cardFlow;

  /**
   * Same object as rootView and getRoot; bind casts the root rather than finding it by ID.
   */
  @NonNull
  public final SkinCompatFrameLayout flContainer;

  private StockmarketNorthFundChildFragmentBinding(@NonNull SkinCompatFrameLayout rootView,
      @NonNull HkCapitalFlowCard cardFlow, @NonNull SkinCompatFrameLayout flContainer) {
    this.rootView = rootView;
    this.cardFlow = cardFlow;
    this.flContainer = flContainer;
  }

  @Override
  @NonNull
  public SkinCompatFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockmarketNorthFundChildFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockmarketNorthFundChildFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does it only when attachToParent is true.
    View root = inflater.inflate(R.layout.stockmarket_north_fund_child_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockmarketNorthFundChildFragmentBinding bind(@NonNull View rootView) {
    int id;
    // card_flow is the only ID checked, so it is the only name the error message can carry.
    missingId: {
      id = R.id.card_flow;
      HkCapitalFlowCard cardFlow = rootView.findViewById(id);
      if (cardFlow == null) {
        break missingId;
      }

      // A root of another class fails here with ClassCastException, after card_flow has been
      // found.
      SkinCompatFrameLayout flContainer = (SkinCompatFrameLayout) rootView;

      return new StockmarketNorthFundChildFragmentBinding((SkinCompatFrameLayout) rootView, cardFlow,
          flContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
