/*
 * Wraps the org-position child layout so its views can be used as typed fields: a frame root with
 * a combined chart, title, index, position and intro text, six header and content text pairs, two
 * chart labels and ten dividers. Callers use inflate to build the view tree, which then passes the
 * root to bind, or they call bind on a view that is already inflated. bind looks up each child by
 * id in a fixed order and throws as soon as one is absent, so a binding that is returned has every
 * field set. The fields are final and set once in the private constructor, so they always refer to
 * the views found at bind time.
 */
package com.calnetor.iia.stockmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calnetor.iia.stockmarket.R;
import com.github.mikephil.charting.charts.CombinedChart;

import skin.support.widget.SkinCompatFrameLayout;
import skin.support.widget.SkinCompatTextView;
import skin.support.widget.SkinCompatView;

public final class StockmarketOrgPositionChildFragmentBinding implements ViewBinding {
  /**
   * Root of the layout and the value getRoot returns; flContainer holds the same object.
   */
  @NonNull
  private final SkinCompatFrameLayout rootView;

  /**
   * Found by id chartView; the assignment in bind casts the lookup result, so a view of another
   * type under that id throws ClassCastException there.
   */
  @NonNull
  public final CombinedChart chartView;

  @NonNull
  public final SkinCompatView dividerBottom;

  @NonNull
  public final SkinCompatView dividerCenter;

  @NonNull
  public final SkinCompatView dividerTop;

  /**
   * The seven numbered dividers map to ids divider_view_0 through divider_view_6, and each field's
   * digit matches its id's digit.
   */
  @NonNull
  public final SkinCompatView dividerView0;

  @NonNull
  public final SkinCompatView dividerView1;

  @NonNull
  public final SkinCompatView dividerView2;

  @NonNull
  public final SkinCompatView dividerView3;

  @NonNull
  public final SkinCompatView dividerView4;

  @NonNull
  public final SkinCompatView dividerView5;

  @NonNull
  public final SkinCompatView dividerView6;

  /**
   * Not a separate child: bind fills this by casting the root view, so flContainer and getRoot()
   * return the same frame layout.
   */
  @NonNull
  public final SkinCompatFrameLayout flContainer;

  @NonNull
  public final SkinCompatTextView tvChartLabel1;

  @NonNull
  public final SkinCompatTextView tvChartLabel2;

  /**
   * tvContent1 to tvContent6 and tvHeader1 to tvHeader6 map to ids tv_content_1 to tv_content_6
   * and tv_header_1 to tv_header_6, with the same number in field and id.
   */
  @NonNull
  public final SkinCompatTextView tvContent1;

  @NonNull
  public final SkinCompatTextView tvContent2;

  @NonNull
  public final SkinCompatTextView tvContent3;

  @NonNull
  public final SkinCompatTextView tvContent4;

  @NonNull
  public final SkinCompatTextView tvContent5;

  @NonNull
  public final SkinCompatTextView tvContent6;

  @NonNull
  public final SkinCompatTextView tvHeader1;

  @NonNull
  public final SkinCompatTextView tvHeader2;

  @NonNull
  public final SkinCompatTextView tvHeader3;

  @NonNull
  public final SkinCompatTextView tvHeader4;

  @NonNull
  public final SkinCompatTextView tvHeader5;

  @NonNull
  public final SkinCompatTextView tvHeader6;

  @NonNull
  public final SkinCompatTextView tvIndex;

  @NonNull
  public final SkinCompatTextView tvIntro;

  @NonNull
  public final SkinCompatTextView tvPosition;

  @NonNull
  public final SkinCompatTextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked that every view argument
   * is non-null.
   */
  private StockmarketOrgPositionChildFragmentBinding(@NonNull SkinCompatFrameLayout rootView,
      @NonNull CombinedChart chartView, @NonNull SkinCompatView dividerBottom,
      @NonNull SkinCompatView dividerCenter, @NonNull SkinCompatView dividerTop,
      @NonNull SkinCompatView dividerView0, @NonNull SkinCompatView dividerView1,
      @NonNull SkinCompatView dividerView2, @NonNull SkinCompatView dividerView3,
      @NonNull SkinCompatView dividerView4, @NonNull SkinCompatView dividerView5,
      @NonNull SkinCompatView dividerView6, @NonNull SkinCompatFrameLayout flContainer,
      @NonNull SkinCompatTextView tvChartLabel1, @NonNull SkinCompatTextView tvChartLabel2,
      @NonNull SkinCompatTextView tvContent1, @NonNull SkinCompatTextView tvContent2,
      @NonNull SkinCompatTextView tvContent3, @NonNull SkinCompatTextView tvContent4,
      @NonNull SkinCompatTextView tvContent5, @NonNull SkinCompatTextView tvContent6,
      @NonNull SkinCompatTextView tvHeader1, @NonNull SkinCompatTextView tvHeader2,
      @NonNull SkinCompatTextView tvHeader3, @NonNull SkinCompatTextView tvHeader4,
      @NonNull SkinCompatTextView tvHeader5, @NonNull SkinCompatTextView tvHeader6,
      @NonNull SkinCompatTextView tvIndex, @NonNull SkinCompatTextView tvIntro,
      @NonNull SkinCompatTextView tvPosition, @NonNull SkinCompatTextView tvTitle) {
    this.rootView = rootView;
    this.chartView = chartView;
    this.dividerBottom = dividerBottom;
    this.dividerCenter = dividerCenter;
    this.dividerTop = dividerTop;
    this.dividerView0 = dividerView0;
    this.dividerView1 = dividerView1;
    this.dividerView2 = dividerView2;
    this.dividerView3 = dividerView3;
    this.dividerView4 = dividerView4;
    this.dividerView5 = dividerView5;
    this.dividerView6 = dividerView6;
    this.flContainer = flContainer;
    this.tvChartLabel1 = tvChartLabel1;
    this.tvChartLabel2 = tvChartLabel2;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvContent3 = tvContent3;
    this.tvContent4 = tvContent4;
    this.tvContent5 = tvContent5;
    this.tvContent6 = tvContent6;
    this.tvHeader1 = tvHeader1;
    this.tvHeader2 = tvHeader2;
    this.tvHeader3 = tvHeader3;
    this.tvHeader4 = tvHeader4;
    this.tvHeader5 = tvHeader5;
    this.tvHeader6 = tvHeader6;
    this.tvIndex = tvIndex;
    this.tvIntro = tvIntro;
    this.tvPosition = tvPosition;
    this.tvTitle = tvTitle;
  }

  /**
   * Declared with the concrete frame layout type rather than View, so callers can use frame-layout
   * methods on it without casting.
   */
  @Override
  @NonNull
  public SkinCompatFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockmarketOrgPositionChildFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, and the root is
    // left detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockmarketOrgPositionChildFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's own root. With true, LayoutInflater
    // would return the parent, and bind would search and cast the wrong view. Passing parent still
    // lets the inflater build layout params that suit the parent's type.
    View root = inflater.inflate(R.layout.stockmarket_org_position_child_fragment, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; a null parent with true throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockmarketOrgPositionChildFragmentBinding bind(@NonNull View rootView) {
    // Set before each lookup so that after a break it still holds the id of the first view not
    // found.
    int id;
    // Labeled block: any failed lookup breaks out to the error path after it and skips the
    // constructor, so reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.chartView;
      // findViewById searches the root and all its descendants; null means no view in this tree
      // has the id, for example when bind is handed a view from a different layout.
      CombinedChart chartView = rootView.findViewById(id);
      if (chartView == null) {
        break missingId;
      }

      // Example: if chartView is found but divider_center is missing, the break happens with id
      // equal to R.id.divider_center, and no later lookup runs.
      id = R.id.divider_bottom;
      SkinCompatView dividerBottom = rootView.findViewById(id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.divider_center;
      SkinCompatView dividerCenter = rootView.findViewById(id);
      if (dividerCenter == null) {
        break missingId;
      }

      id = R.id.divider_top;
      SkinCompatView dividerTop = rootView.findViewById(id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.divider_view_0;
      SkinCompatView dividerView0 = rootView.findViewById(id);
      if (dividerView0 == null) {
        break missingId;
      }

      id = R.id.divider_view_1;
      SkinCompatView dividerView1 = rootView.findViewById(id);
      if (dividerView1 == null) {
        break missingId;
      }

      id = R.id.divider_view_2;
      SkinCompatView dividerView2 = rootView.findViewById(id);
      if (dividerView2 == null) {
        break missingId;
      }

      id = R.id.divider_view_3;
      SkinCompatView dividerView3 = rootView.findViewById(id);
      if (dividerView3 == null) {
        break missingId;
      }

      id = R.id.divider_view_4;
      SkinCompatView dividerView4 = rootView.findViewById(id);
      if (dividerView4 == null) {
        break missingId;
      }

      id = R.id.divider_view_5;
      SkinCompatView dividerView5 = rootView.findViewById(id);
      if (dividerView5 == null) {
        break missingId;
      }

      id = R.id.divider_view_6;
      SkinCompatView dividerView6 = rootView.findViewById(id);
      if (dividerView6 == null) {
        break missingId;
      }

      // No lookup and no change to id: the root is cast directly, which throws ClassCastException
      // if the view passed in is not a SkinCompatFrameLayout.
      SkinCompatFrameLayout flContainer = (SkinCompatFrameLayout) rootView;

      id = R.id.tv_chart_label1;
      SkinCompatTextView tvChartLabel1 = rootView.findViewById(id);
      if (tvChartLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_chart_label2;
      SkinCompatTextView tvChartLabel2 = rootView.findViewById(id);
      if (tvChartLabel2 == null) {
        break missingId;
      }

      id = R.id.tv_content_1;
      SkinCompatTextView tvContent1 = rootView.findViewById(id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tv_content_2;
      SkinCompatTextView tvContent2 = rootView.findViewById(id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = R.id.tv_content_3;
      SkinCompatTextView tvContent3 = rootView.findViewById(id);
      if (tvContent3 == null) {
        break missingId;
      }

      id = R.id.tv_content_4;
      SkinCompatTextView tvContent4 = rootView.findViewById(id);
      if (tvContent4 == null) {
        break missingId;
      }

      id = R.id.tv_content_5;
      SkinCompatTextView tvContent5 = rootView.findViewById(id);
      if (tvContent5 == null) {
        break missingId;
      }

      id = R.id.tv_content_6;
      SkinCompatTextView tvContent6 = rootView.findViewById(id);
      if (tvContent6 == null) {
        break missingId;
      }

      id = R.id.tv_header_1;
      SkinCompatTextView tvHeader1 = rootView.findViewById(id);
      if (tvHeader1 == null) {
        break missingId;
      }

      id = R.id.tv_header_2;
      SkinCompatTextView tvHeader2 = rootView.findViewById(id);
      if (tvHeader2 == null) {
        break missingId;
      }

      id = R.id.tv_header_3;
      SkinCompatTextView tvHeader3 = rootView.findViewById(id);
      if (tvHeader3 == null) {
        break missingId;
      }

      id = R.id.tv_header_4;
      SkinCompatTextView tvHeader4 = rootView.findViewById(id);
      if (tvHeader4 == null) {
        break missingId;
      }

      id = R.id.tv_header_5;
      SkinCompatTextView tvHeader5 = rootView.findViewById(id);
      if (tvHeader5 == null) {
        break missingId;
      }

      id = R.id.tv_header_6;
      SkinCompatTextView tvHeader6 = rootView.findViewById(id);
      if (tvHeader6 == null) {
        break missingId;
      }

      id = R.id.tv_index;
      SkinCompatTextView tvIndex = rootView.findViewById(id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      SkinCompatTextView tvIntro = rootView.findViewById(id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tv_position;
      SkinCompatTextView tvPosition = rootView.findViewById(id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.tv_title;
      SkinCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast here as well, and the constructor receives it both as rootView and,
      // through flContainer, a second time.
      return new StockmarketOrgPositionChildFragmentBinding((SkinCompatFrameLayout) rootView,
          chartView, dividerBottom, dividerCenter, dividerTop, dividerView0, dividerView1,
          dividerView2, dividerView3, dividerView4, dividerView5, dividerView6, flContainer,
          tvChartLabel1, tvChartLabel2, tvContent1, tvContent2, tvContent3, tvContent4, tvContent5,
          tvContent6, tvHeader1, tvHeader2, tvHeader3, tvHeader4, tvHeader5, tvHeader6, tvIndex,
          tvIntro, tvPosition, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so a missing tv_title
    // gives a message ending in id/tv_title rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so callers never get a binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
