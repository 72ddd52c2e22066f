/*
 * Binds the views of the stock_diagnose_base_plane_card_layout layout to typed final fields, so
 * callers reach them without repeated lookups. Both inflate overloads end in bind, and a root that
 * is already inflated can go straight to bind. bind looks up each required child by id in a fixed
 * order and builds the instance only when all of them are found. The first id that is not found
 * stops it with a NullPointerException naming that resource. The root is a ConstraintLayout,
 * returned by getRoot() and also held in stockClContainer.
 */
package com.calnetor.iia.stockmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calnetor.iia.stockmarket.R;

public final class StockDiagnoseBasePlaneCardLayoutBinding implements ViewBinding {
  /**
   * Holds the same object as stockClContainer, because bind casts the one root view for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier stockBarrierBasePlaneBottom;

  @NonNull
  public final ConstraintLayout stockClContainer;

  /**
   * A ConstraintLayout Group, so changing its visibility also changes the visibility of every view
   * it references in the layout.
   */
  @NonNull
  public final Group stockGroupNoAuth;

  @NonNull
  public final AppCompatImageView stockIvLogo;

  @NonNull
  public final RecyclerView stockRvBasePlane;

  @NonNull
  public final AppCompatTextView stockTvBtn;

  @NonNull
  public final AppCompatTextView stockTvEmpty;

  @NonNull
  public final AppCompatTextView stockTvNoAuthBtn;

  @NonNull
  public final AppCompatTextView stockTvNoAuthContent;

  @NonNull
  public final AppCompatTextView stockTvNoAuthTitle;

  @NonNull
  public final AppCompatTextView stockTvTag;

  /**
   * Private, so instances only come from bind, which has already checked every argument against
   * null.
   */
  private StockDiagnoseBasePlaneCardLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier stockBarrierBasePlaneBottom, @NonNull ConstraintLayout stockClContainer,
      @NonNull Group stockGroupNoAuth, @NonNull AppCompatImageView stockIvLogo,
      @NonNull RecyclerView stockRvBasePlane, @NonNull AppCompatTextView stockTvBtn,
      @NonNull AppCompatTextView stockTvEmpty, @NonNull AppCompatTextView stockTvNoAuthBtn,
      @NonNull AppCompatTextView stockTvNoAuthContent, @NonNull AppCompatTextView stockTvNoAuthTitle,
      @NonNull AppCompatTextView stockTvTag) {
    this.rootView = rootView;
    this.stockBarrierBasePlaneBottom = stockBarrierBasePlaneBottom;
    this.stockClContainer = stockClContainer;
    this.stockGroupNoAuth = stockGroupNoAuth;
    this.stockIvLogo = stockIvLogo;
    this.stockRvBasePlane = stockRvBasePlane;
    this.stockTvBtn = stockTvBtn;
    this.stockTvEmpty = stockTvEmpty;
    this.stockTvNoAuthBtn = stockTvNoAuthBtn;
    this.stockTvNoAuthContent = stockTvNoAuthContent;
    this.stockTvNoAuthTitle = stockTvNoAuthTitle;
    this.stockTvTag = stockTvTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockDiagnoseBasePlaneCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockDiagnoseBasePlaneCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent with attachToRoot false, so the inflater can build layout params from parent
    // while the attach happens below. An attachToParent of true needs a non-null parent.
    View root = inflater.inflate(R.layout.stock_diagnose_base_plane_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockDiagnoseBasePlaneCardLayoutBinding bind(@NonNull View rootView) {
    // Each step stores its id before the lookup. When a lookup returns null and breaks out of the
    // labeled block, id still holds the id that was not found.
    int id;
    missingId: {
      id = R.id.stock_barrier_base_plane_bottom;
      Barrier stockBarrierBasePlaneBottom = rootView.findViewById(id);
      if (stockBarrierBasePlaneBottom == null) {
        break missingId;
      }

      // No lookup here, because the container is the root itself. A missing barrier is reported
      // first, and a root that is not a ConstraintLayout throws ClassCastException instead of the
      // missing-id error.
      ConstraintLayout stockClContainer = (ConstraintLayout) rootView;

      id = R.id.stock_group_no_auth;
      Group stockGroupNoAuth = rootView.findViewById(id);
      if (stockGroupNoAuth == null) {
        break missingId;
      }

      id = R.id.stock_iv_logo;
      AppCompatImageView stockIvLogo = rootView.findViewById(id);
      if (stockIvLogo == null) {
        break missingId;
      }

      id = R.id.stock_rv_base_plane;
      RecyclerView stockRvBasePlane = rootView.findViewById(id);
      if (stockRvBasePlane == null) {
        break missingId;
      }

      id = R.id.stock_tv_btn;
      AppCompatTextView stockTvBtn = rootView.findViewById(id);
      if (stockTvBtn == null) {
        break missingId;
      }

      id = R.id.stock_tv_empty;
      AppCompatTextView stockTvEmpty = rootView.findViewById(id);
      if (stockTvEmpty == null) {
        break missingId;
      }

      id = R.id.stock_tv_no_auth_btn;
      AppCompatTextView stockTvNoAuthBtn = rootView.findViewById(id);
      if (stockTvNoAuthBtn == null) {
        break missingId;
      }

      id = R.id.stock_tv_no_auth_content;
      AppCompatTextView stockTvNoAuthContent = rootView.findViewById(id);
      if (stockTvNoAuthContent == null) {
        break missingId;
      }

      id = R.id.stock_tv_no_auth_title;
      AppCompatTextView stockTvNoAuthTitle = rootView.findViewById(id);
      if (stockTvNoAuthTitle == null) {
        break missingId;
      }

      id = R.id.stock_tv_tag;
      AppCompatTextView stockTvTag = rootView.findViewById(id);
      if (stockTvTag == null) {
        break missingId;
      }

      return new StockDiagnoseBasePlaneCardLayoutBinding((ConstraintLayout) rootView,
          stockBarrierBasePlaneBottom, stockClContainer, stockGroupNoAuth, stockIvLogo,
          stockRvBasePlane, stockTvBtn, stockTvEmpty, stockTvNoAuthBtn, stockTvNoAuthContent,
          stockTvNoAuthTitle, stockTvTag);
    }
    // Example: if stock_iv_logo is absent, the barrier and group lookups succeed and id stays
    // R.id.stock_iv_logo. getResourceName then gives a package:id/stock_iv_logo name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
