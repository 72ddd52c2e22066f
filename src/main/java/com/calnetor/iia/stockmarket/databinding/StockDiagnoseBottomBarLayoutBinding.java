/*
 * Binds the stock_diagnose_bottom_bar_layout layout to typed final fields: the root, four Groups
 * and ten text views. Callers either inflate the layout with one of the inflate overloads, which
 * both hand the new root to bind, or pass an existing root to bind. bind casts the root first,
 * then looks up the Groups and the text views in field order. It returns an instance only if every
 * lookup succeeds, and otherwise throws a NullPointerException that names the first missing id.
 */
package com.calnetor.iia.stockmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.calnetor.iia.stockmarket.R;

public final class StockDiagnoseBottomBarLayoutBinding implements ViewBinding {
  /**
   * The same object as stockClContainer, since bind uses the cast root for both arguments.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout stockClContainer;

  /**
   * The four flow Groups are ConstraintLayout Groups, so setting visibility on one shows or hides
   * all the views it references together.
   */
  @NonNull
  public final Group stockGroupFlow1;

  @NonNull
  public final Group stockGroupFlow2;

  @NonNull
  public final Group stockGroupFlow3;

  @NonNull
  public final Group stockGroupFlow4;

  @NonNull
  public final AppCompatTextView stockTvBuy1;

  @NonNull
  public final AppCompatTextView stockTvBuy2;

  @NonNull
  public final AppCompatTextView stockTvBuy4;

  @NonNull
  public final AppCompatTextView stockTvLabel2;

  @NonNull
  public final AppCompatTextView stockTvShare3;

  @NonNull
  public final AppCompatTextView stockTvShare4;

  @NonNull
  public final AppCompatTextView stockTvSubTips4;

  @NonNull
  public final AppCompatTextView stockTvTips2;

  @NonNull
  public final AppCompatTextView stockTvTips3;

  @NonNull
  public final AppCompatTextView stockTvTips4;

  /**
   * Private constructor: bind is the only caller, and it passes views that have already been
   * checked against null.
   */
  private StockDiagnoseBottomBarLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout stockClContainer, @NonNull Group stockGroupFlow1,
      @NonNull Group stockGroupFlow2, @NonNull Group stockGroupFlow3, @NonNull Group stockGroupFlow4,
      @NonNull AppCompatTextView stockTvBuy1, @NonNull AppCompatTextView stockTvBuy2,
      @NonNull AppCompatTextView stockTvBuy4, @NonNull AppCompatTextView stockTvLabel2,
      @NonNull AppCompatTextView stockTvShare3, @NonNull AppCompatTextView stockTvShare4,
      @NonNull AppCompatTextView stockTvSubTips4, @NonNull AppCompatTextView stockTvTips2,
      @NonNull AppCompatTextView stockTvTips3, @NonNull AppCompatTextView stockTvTips4) {
    this.rootView = rootView;
    this.stockClContainer = stockClContainer;
    this.stockGroupFlow1 = stockGroupFlow1;
    this.stockGroupFlow2 = stockGroupFlow2;
    this.stockGroupFlow3 = stockGroupFlow3;
    this.stockGroupFlow4 = stockGroupFlow4;
    this.stockTvBuy1 = stockTvBuy1;
    this.stockTvBuy2 = stockTvBuy2;
    this.stockTvBuy4 = stockTvBuy4;
    this.stockTvLabel2 = stockTvLabel2;
    this.stockTvShare3 = stockTvShare3;
    this.stockTvShare4 = stockTvShare4;
    this.stockTvSubTips4 = stockTvSubTips4;
    this.stockTvTips2 = stockTvTips2;
    this.stockTvTips3 = stockTvTips3;
    this.stockTvTips4 = stockTvTips4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockDiagnoseBottomBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockDiagnoseBottomBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Gives parent to the inflater with attachToRoot false, so layout params come from parent and
    // any attaching is done by addView below. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.stock_diagnose_bottom_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockDiagnoseBottomBarLayoutBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break out of missingId it names the view that was
    // not found.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any missing id can be reported.
      ConstraintLayout stockClContainer = (ConstraintLayout) rootView;

      // Lookups stop at the first null. Only that one id reaches the exception, even if later ones
      // are also absent.
      id = R.id.stock_group_flow_1;
      Group stockGroupFlow1 = rootView.findViewById(id);
      if (stockGroupFlow1 == null) {
        break missingId;
      }

      id = R.id.stock_group_flow_2;
      Group stockGroupFlow2 = rootView.findViewById(id);
      if (stockGroupFlow2 == null) {
        break missingId;
      }

      id = R.id.stock_group_flow_3;
      Group stockGroupFlow3 = rootView.findViewById(id);
      if (stockGroupFlow3 == null) {
        break missingId;
      }

      id = R.id.stock_group_flow_4;
      Group stockGroupFlow4 = rootView.findViewById(id);
      if (stockGroupFlow4 == null) {
        break missingId;
      }

      id = R.id.stock_tv_buy_1;
      // findViewById takes its type from the assignment, so a view with this id but of another
      // class fails with ClassCastException here.
      AppCompatTextView stockTvBuy1 = rootView.findViewById(id);
      if (stockTvBuy1 == null) {
        break missingId;
      }

      id = R.id.stock_tv_buy_2;
      AppCompatTextView stockTvBuy2 = rootView.findViewById(id);
      if (stockTvBuy2 == null) {
        break missingId;
      }

      id = R.id.stock_tv_buy_4;
      AppCompatTextView stockTvBuy4 = rootView.findViewById(id);
      if (stockTvBuy4 == null) {
        break missingId;
      }

      id = R.id.stock_tv_label_2;
      AppCompatTextView stockTvLabel2 = rootView.findViewById(id);
      if (stockTvLabel2 == null) {
        break missingId;
      }

      id = R.id.stock_tv_share_3;
      AppCompatTextView stockTvShare3 = rootView.findViewById(id);
      if (stockTvShare3 == null) {
        break missingId;
      }

      id = R.id.stock_tv_share_4;
      AppCompatTextView stockTvShare4 = rootView.findViewById(id);
      if (stockTvShare4 == null) {
        break missingId;
      }

      id = R.id.stock_tv_sub_tips_4;
      AppCompatTextView stockTvSubTips4 = rootView.findViewById(id);
      if (stockTvSubTips4 == null) {
        break missingId;
      }

      id = R.id.stock_tv_tips_2;
      AppCompatTextView stockTvTips2 = rootView.findViewById(id);
      if (stockTvTips2 == null) {
        break missingId;
      }

      id = R.id.stock_tv_tips_3;
      AppCompatTextView stockTvTips3 = rootView.findViewById(id);
      if (stockTvTips3 == null) {
        break missingId;
      }

      id = R.id.stock_tv_tips_4;
      AppCompatTextView stockTvTips4 = rootView.findViewById(id);
      if (stockTvTips4 == null) {
        break missingId;
      }

      return new StockDiagnoseBottomBarLayoutBinding((ConstraintLayout) rootView, stockClContainer,
          stockGroupFlow1, stockGroupFlow2, stockGroupFlow3, stockGroupFlow4, stockTvBuy1,
          stockTvBuy2, stockTvBuy4, stockTvLabel2, stockTvShare3, stockTvShare4, stockTvSubTips4,
          stockTvTips2, stockTvTips3, stockTvTips4);
    }
    // Example: if all four Groups are found but stock_tv_buy_1 is not, id is R.id.stock_tv_buy_1.
    // The message then ends with its package:id/stock_tv_buy_1 resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
