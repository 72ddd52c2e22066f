/*
 * Holds typed, non-null references to the views of the stockmarket_activity_index_foresight_score
 * layout, so callers skip repeated id lookups. Either inflate overload builds the view tree and
 * hands its root to bind. bind checks each required id in a fixed order and passes the results to
 * the private constructor. bind can also be called directly on a tree inflated elsewhere. Every
 * field is final, so a built binding never changes, and getRoot returns the same root for its
 * whole life.
 */
package com.calnetor.iia.stockmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calnetor.common_view.widget.DYTitleBar;
import com.calnetor.common_view.widget.textview.AlignTextView;
import com.calnetor.iia.stockmarket.R;

public final class StockmarketActivityIndexForesightScoreBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a separate child: bind stores the root view itself here, so clContainer and getRoot() are
   * the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final DYTitleBar titleBar;

  /**
   * tvCybz, tvHs300, tvSz50 and tvZz500 each have Day, Week and Month companions; bind fetches
   * every group of four in base, day, month, week order.
   */
  @NonNull
  public final AppCompatTextView tvCybz;

  @NonNull
  public final AppCompatTextView tvCybzDay;

  @NonNull
  public final AppCompatTextView tvCybzMonth;

  @NonNull
  public final AppCompatTextView tvCybzWeek;

  @NonNull
  public final AppCompatTextView tvHs300;

  @NonNull
  public final AppCompatTextView tvHs300Day;

  @NonNull
  public final AppCompatTextView tvHs300Month;

  @NonNull
  public final AppCompatTextView tvHs300Week;

  @NonNull
  public final AppCompatTextView tvRatioTitle;

  @NonNull
  public final AppCompatTextView tvRelationTitle;

  /**
   * The only field typed AlignTextView; if the view at R.id.tv_risk is another class, the
   * assignment in bind throws ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final AlignTextView tvRisk;

  @NonNull
  public final AppCompatTextView tvSz50;

  @NonNull
  public final AppCompatTextView tvSz50Day;

  @NonNull
  public final AppCompatTextView tvSz50Month;

  @NonNull
  public final AppCompatTextView tvSz50Week;

  @NonNull
  public final AppCompatTextView tvZz500;

  @NonNull
  public final AppCompatTextView tvZz500Day;

  @NonNull
  public final AppCompatTextView tvZz500Month;

  @NonNull
  public final AppCompatTextView tvZz500Week;

  private StockmarketActivityIndexForesightScoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull DYTitleBar titleBar,
      @NonNull AppCompatTextView tvCybz, @NonNull AppCompatTextView tvCybzDay,
      @NonNull AppCompatTextView tvCybzMonth, @NonNull AppCompatTextView tvCybzWeek,
      @NonNull AppCompatTextView tvHs300, @NonNull AppCompatTextView tvHs300Day,
      @NonNull AppCompatTextView tvHs300Month, @NonNull AppCompatTextView tvHs300Week,
      @NonNull AppCompatTextView tvRatioTitle, @NonNull AppCompatTextView tvRelationTitle,
      @NonNull AlignTextView tvRisk, @NonNull AppCompatTextView tvSz50,
      @NonNull AppCompatTextView tvSz50Day, @NonNull AppCompatTextView tvSz50Month,
      @NonNull AppCompatTextView tvSz50Week, @NonNull AppCompatTextView tvZz500,
      @NonNull AppCompatTextView tvZz500Day, @NonNull AppCompatTextView tvZz500Month,
      @NonNull AppCompatTextView tvZz500Week) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.titleBar = titleBar;
    this.tvCybz = tvCybz;
    this.tvCybzDay = tvCybzDay;
    this.tvCybzMonth = tvCybzMonth;
    this.tvCybzWeek = tvCybzWeek;
    this.tvHs300 = tvHs300;
    this.tvHs300Day = tvHs300Day;
    this.tvHs300Month = tvHs300Month;
    this.tvHs300Week = tvHs300Week;
    this.tvRatioTitle = tvRatioTitle;
    this.tvRelationTitle = tvRelationTitle;
    this.tvRisk = tvRisk;
    this.tvSz50 = tvSz50;
    this.tvSz50Day = tvSz50Day;
    this.tvSz50Month = tvSz50Month;
    this.tvSz50Week = tvSz50Week;
    this.tvZz500 = tvZz500;
    this.tvZz500Day = tvZz500Day;
    this.tvZz500Month = tvZz500Month;
    this.tvZz500Week = tvZz500Week;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockmarketActivityIndexForesightScoreBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets the inflater build LayoutParams for the root from its layout_
   * attributes; passing attachToParent true with a null parent throws NullPointerException at
   * parent.addView.
   */
  @NonNull
  public static StockmarketActivityIndexForesightScoreBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root rather than the parent, which
    // is what bind needs; attaching, when asked for, happens separately just after.
    View root = inflater.inflate(R.layout.stockmarket_activity_index_foresight_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockmarketActivityIndexForesightScoreBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the view that was
    // not found; the block ends in a return, so only a break reaches the code after it.
    int id;
    missingId: {
      // Cast before any lookup, so a tree whose root is not a ConstraintLayout fails with
      // ClassCastException even when every child id exists.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.title_bar;
      // findViewById checks the root and all descendants, so a view may sit at any depth; the
      // first null ends the search and later ids go unchecked.
      DYTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvCybz;
      AppCompatTextView tvCybz = rootView.findViewById(id);
      if (tvCybz == null) {
        break missingId;
      }

      id = R.id.tv_cybz_day;
      AppCompatTextView tvCybzDay = rootView.findViewById(id);
      if (tvCybzDay == null) {
        break missingId;
      }

      id = R.id.tv_cybz_month;
      AppCompatTextView tvCybzMonth = rootView.findViewById(id);
      if (tvCybzMonth == null) {
        break missingId;
      }

      id = R.id.tv_cybz_week;
      AppCompatTextView tvCybzWeek = rootView.findViewById(id);
      if (tvCybzWeek == null) {
        break missingId;
      }

      id = R.id.tvHs300;
      AppCompatTextView tvHs300 = rootView.findViewById(id);
      if (tvHs300 == null) {
        break missingId;
      }

      id = R.id.tv_hs300_day;
      AppCompatTextView tvHs300Day = rootView.findViewById(id);
      if (tvHs300Day == null) {
        break missingId;
      }

      id = R.id.tv_hs300_month;
      AppCompatTextView tvHs300Month = rootView.findViewById(id);
      if (tvHs300Month == null) {
        break missingId;
      }

      id = R.id.tv_hs300_week;
      AppCompatTextView tvHs300Week = rootView.findViewById(id);
      if (tvHs300Week == null) {
        break missingId;
      }

      id = R.id.tv_ratio_title;
      AppCompatTextView tvRatioTitle = rootView.findViewById(id);
      if (tvRatioTitle == null) {
        break missingId;
      }

      id = R.id.tv_relation_title;
      AppCompatTextView tvRelationTitle = rootView.findViewById(id);
      if (tvRelationTitle == null) {
        break missingId;
      }

      id = R.id.tv_risk;
      AlignTextView tvRisk = rootView.findViewById(id);
      if (tvRisk == null) {
        break missingId;
      }

      id = R.id.tvSz50;
      AppCompatTextView tvSz50 = rootView.findViewById(id);
      if (tvSz50 == null) {
        break missingId;
      }

      id = R.id.tv_sz50_day;
      AppCompatTextView tvSz50Day = rootView.findViewById(id);
      if (tvSz50Day == null) {
        break missingId;
      }

      id = R.id.tv_sz50_month;
      AppCompatTextView tvSz50Month = rootView.findViewById(id);
      if (tvSz50Month == null) {
        break missingId;
      }

      id = R.id.tv_sz50_week;
      AppCompatTextView tvSz50Week = rootView.findViewById(id);
      if (tvSz50Week == null) {
        break missingId;
      }

      id = R.id.tvZz500;
      AppCompatTextView tvZz500 = rootView.findViewById(id);
      if (tvZz500 == null) {
        break missingId;
      }

      id = R.id.tv_zz500_day;
      AppCompatTextView tvZz500Day = rootView.findViewById(id);
      if (tvZz500Day == null) {
        break missingId;
      }

      id = R.id.tv_zz500_month;
      AppCompatTextView tvZz500Month = rootView.findViewById(id);
      if (tvZz500Month == null) {
        break missingId;
      }

      id = R.id.tv_zz500_week;
      AppCompatTextView tvZz500Week = rootView.findViewById(id);
      if (tvZz500Week == null) {
        break missingId;
      }

      // rootView is passed twice, as the private root and as clContainer, so both fields hold one
      // view.
      return new StockmarketActivityIndexForesightScoreBinding((ConstraintLayout) rootView,
          clContainer, titleBar, tvCybz, tvCybzDay, tvCybzMonth, tvCybzWeek, tvHs300, tvHs300Day,
          tvHs300Month, tvHs300Week, tvRatioTitle, tvRelationTitle, tvRisk, tvSz50, tvSz50Day,
          tvSz50Month, tvSz50Week, tvZz500, tvZz500Day, tvZz500Month, tvZz500Week);
    }
    // getResourceName gives the full "package:type/entry" form, so a missing tv_cybz_day is
    // reported as "<package>:id/tv_cybz_day" rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
