/*
 * Inflates the balance_item_stock_pool_card layout, or wraps a view already inflated from it, and
 * holds typed references to its RelativeLayout root and nine child views. Both inflate overloads
 * end in bind, and bind is the only caller of the private constructor, so every instance has all
 * nine views present. bind looks up each child by ID in a fixed order and stops at the first one
 * not found. It then turns that ID into a resource name for the exception message.
 */
package com.calnetor.irr.balance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.calnetor.irr.balance.R;
import com.google.android.material.button.MaterialButton;

import de.hdodenhof.circleimageview.CircleImageView;

public final class BalanceItemStockPoolCardBinding implements ViewBinding {
  /**
   * getRoot returns this view. bind casts the passed view to RelativeLayout, so the layout's
   * top-level element must be one, or bind throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnOpen;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final CardView summaryCardView;

  @NonNull
  public final TextView tvCardTitle;

  /**
   * tvLabel1 to tvLabel3 are typed as MaterialButton. The lookup in bind casts to that type, so
   * the layout must declare buttons under these IDs.
   */
  @NonNull
  public final MaterialButton tvLabel1;

  @NonNull
  public final MaterialButton tvLabel2;

  @NonNull
  public final MaterialButton tvLabel3;

  @NonNull
  public final AppCompatTextView tvSummary;

  private BalanceItemStockPoolCardBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnOpen, @NonNull CardView cardView,
      @NonNull CircleImageView ivAvatar, @NonNull CardView summaryCardView,
      @NonNull TextView tvCardTitle, @NonNull MaterialButton tvLabel1,
      @NonNull MaterialButton tvLabel2, @NonNull MaterialButton tvLabel3,
      @NonNull AppCompatTextView tvSummary) {
    this.rootView = rootView;
    this.btnOpen = btnOpen;
    this.cardView = cardView;
    this.ivAvatar = ivAvatar;
    this.summaryCardView = summaryCardView;
    this.tvCardTitle = tvCardTitle;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvLabel3 = tvLabel3;
    this.tvSummary = tvSummary;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BalanceItemStockPoolCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BalanceItemStockPoolCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params suited to
    // that parent while still returning the inflated root instead of the parent. Attaching is done
    // by hand just below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.balance_item_stock_pool_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BalanceItemStockPoolCardBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when the block is left early it still holds the ID of the view
    // that was missing.
    int id;
    missingId: {
      id = R.id.btnOpen;
      MaterialButton btnOpen = rootView.findViewById(id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      CircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.summaryCardView;
      CardView summaryCardView = rootView.findViewById(id);
      if (summaryCardView == null) {
        break missingId;
      }

      id = R.id.tvCardTitle;
      TextView tvCardTitle = rootView.findViewById(id);
      if (tvCardTitle == null) {
        break missingId;
      }

      id = R.id.tvLabel1;
      MaterialButton tvLabel1 = rootView.findViewById(id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tvLabel2;
      MaterialButton tvLabel2 = rootView.findViewById(id);
      if (tvLabel2 == null) {
        break missingId;
      }

      id = R.id.tvLabel3;
      MaterialButton tvLabel3 = rootView.findViewById(id);
      if (tvLabel3 == null) {
        break missingId;
      }

      id = R.id.tvSummary;
      AppCompatTextView tvSummary = rootView.findViewById(id);
      if (tvSummary == null) {
        break missingId;
      }

      return new BalanceItemStockPoolCardBinding((RelativeLayout) rootView, btnOpen, cardView,
          ivAvatar, summaryCardView, tvCardTitle, tvLabel1, tvLabel2, tvLabel3, tvSummary);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
