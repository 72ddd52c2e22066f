/*
 * Inflates the balance_item_strategy_mall_card layout, or binds an existing view from it, and
 * holds its RelativeLayout root and twelve child views. All creation goes through bind, since the
 * constructor is private and both inflate methods call bind last. bind looks up the twelve IDs one
 * after another, in the order the fields are declared. It leaves the labeled block at the first
 * null so the exception can name that ID, and builds the binding only when all twelve are found.
 */
package com.calnetor.irr.balance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.calnetor.irr.balance.R;
import com.google.android.material.button.MaterialButton;

import de.hdodenhof.circleimageview.CircleImageView;

public final class BalanceItemStrategyMallCardBinding implements ViewBinding {
  /**
   * getRoot returns this view. bind casts the view it is given to RelativeLayout, so any other
   * root type throws ClassCastException.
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
  public final TextView tvCardTitle;

  @NonNull
  public final TextView tvIncomeLabel;

  @NonNull
  public final TextView tvIncomeValue;

  /**
   * tvLabel1 to tvLabel3 are MaterialButton references. The assignment in bind casts the found
   * view to that type, so the layout must use buttons under these IDs.
   */
  @NonNull
  public final MaterialButton tvLabel1;

  @NonNull
  public final MaterialButton tvLabel2;

  @NonNull
  public final MaterialButton tvLabel3;

  @NonNull
  public final TextView tvSummary;

  @NonNull
  public final TextView tvSurpassLabel;

  @NonNull
  public final TextView tvSurpassValue;

  /**
   * Private and reached only from bind, which passes views it has already checked for null. The
   * fields are final, so a binding keeps pointing at the same views for its whole life.
   */
  private BalanceItemStrategyMallCardBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnOpen, @NonNull CardView cardView,
      @NonNull CircleImageView ivAvatar, @NonNull TextView tvCardTitle,
      @NonNull TextView tvIncomeLabel, @NonNull TextView tvIncomeValue,
      @NonNull MaterialButton tvLabel1, @NonNull MaterialButton tvLabel2,
      @NonNull MaterialButton tvLabel3, @NonNull TextView tvSummary,
      @NonNull TextView tvSurpassLabel, @NonNull TextView tvSurpassValue) {
    this.rootView = rootView;
    this.btnOpen = btnOpen;
    this.cardView = cardView;
    this.ivAvatar = ivAvatar;
    this.tvCardTitle = tvCardTitle;
    this.tvIncomeLabel = tvIncomeLabel;
    this.tvIncomeValue = tvIncomeValue;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvLabel3 = tvLabel3;
    this.tvSummary = tvSummary;
    this.tvSurpassLabel = tvSurpassLabel;
    this.tvSurpassValue = tvSurpassValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BalanceItemStrategyMallCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach; the root then gets no layout params
    // derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BalanceItemStrategyMallCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent here shapes the root's layout params without attaching it, so the inflater
    // returns the layout's own root. attachToParent then adds it by hand, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.balance_item_strategy_mall_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BalanceItemStrategyMallCardBinding bind(@NonNull View rootView) {
    // Assigned before each findViewById, so an early break leaves it holding the missing view's
    // ID.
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

      id = R.id.tvCardTitle;
      TextView tvCardTitle = rootView.findViewById(id);
      if (tvCardTitle == null) {
        break missingId;
      }

      id = R.id.tvIncomeLabel;
      TextView tvIncomeLabel = rootView.findViewById(id);
      if (tvIncomeLabel == null) {
        break missingId;
      }

      id = R.id.tvIncomeValue;
      TextView tvIncomeValue = rootView.findViewById(id);
      if (tvIncomeValue == null) {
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
      TextView tvSummary = rootView.findViewById(id);
      if (tvSummary == null) {
        break missingId;
      }

      id = R.id.tvSurpassLabel;
      TextView tvSurpassLabel = rootView.findViewById(id);
      if (tvSurpassLabel == null) {
        break missingId;
      }

      id = R.id.tvSurpassValue;
      TextView tvSurpassValue = rootView.findViewById(id);
      if (tvSurpassValue == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast throws ClassCastException unless
      // the root is a RelativeLayout.
      return new BalanceItemStrategyMallCardBinding((RelativeLayout) rootView, btnOpen, cardView,
          ivAvatar, tvCardTitle, tvIncomeLabel, tvIncomeValue, tvLabel1, tvLabel2, tvLabel3,
          tvSummary, tvSurpassLabel, tvSurpassValue);
    }
    // getResourceName converts the remembered ID into its full resource name, so the error says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
