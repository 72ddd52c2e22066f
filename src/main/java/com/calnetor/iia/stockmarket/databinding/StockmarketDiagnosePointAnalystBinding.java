/*
 * Gives typed, non-null references to the twenty-three child views of the
 * stockmarket_diagnose_point_analyst layout. Among them are a chart, a status view, and sets of
 * LinearLayout broker containers and level, name, tag and time text views suffixed 0 to 2. inflate
 * builds the layout from resources and hands its root to bind; bind can also be called directly on
 * an existing tree. bind looks every view up by id in one fixed order and constructs the binding
 * only when all are present. Otherwise it throws, naming the first id it could not find. Fields
 * are final, and the instance holds nothing else.
 */
package com.calnetor.iia.stockmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calnetor.common_chart_v2.chart.DyCombinedChart;
import com.calnetor.iia.stockmarket.R;
import com.calnetor.iia.stockmarket.stockdiagnose.v2.detail.widget.DiagnoseStatusView;

public final class StockmarketDiagnosePointAnalystBinding implements ViewBinding {
  /**
   * Top view of the layout, reachable through getRoot. Because bind casts it, the layout's top
   * view has to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DyCombinedChart analystChart;

  /**
   * Uses the id chart_status_view, which the finance card binding also looks up; lookups never
   * leave the root passed to bind.
   */
  @NonNull
  public final DiagnoseStatusView chartStatusView;

  @NonNull
  public final ConstraintLayout clAnalystDescContianer;

  @NonNull
  public final LinearLayout llAnalystTopContianer;

  /**
   * The three broker containers and the level, name, tag and time views share the suffixes 0, 1
   * and 2, and each set is looked up in index order in bind.
   */
  @NonNull
  public final LinearLayout llBrokerContainer0;

  @NonNull
  public final LinearLayout llBrokerContainer1;

  @NonNull
  public final LinearLayout llBrokerContainer2;

  @NonNull
  public final AppCompatTextView tvAnalystDesc;

  @NonNull
  public final AppCompatTextView tvAnalystLevel0;

  @NonNull
  public final AppCompatTextView tvAnalystLevel1;

  @NonNull
  public final AppCompatTextView tvAnalystLevel2;

  @NonNull
  public final AppCompatTextView tvAnalystName0;

  @NonNull
  public final AppCompatTextView tvAnalystName1;

  @NonNull
  public final AppCompatTextView tvAnalystName2;

  @NonNull
  public final AppCompatTextView tvAnalystTag0;

  @NonNull
  public final AppCompatTextView tvAnalystTag1;

  @NonNull
  public final AppCompatTextView tvAnalystTag2;

  @NonNull
  public final AppCompatTextView tvAnalystTime0;

  @NonNull
  public final AppCompatTextView tvAnalystTime1;

  @NonNull
  public final AppCompatTextView tvAnalystTime2;

  @NonNull
  public final AppCompatTextView tvLegend0;

  @NonNull
  public final AppCompatTextView tvLegend1;

  @NonNull
  public final AppCompatTextView tvLegend2;

  /**
   * Takes the root followed by the children in the order bind finds them. A swapped pair of
   * same-typed arguments would still compile yet bind the wrong views.
   */
  private StockmarketDiagnosePointAnalystBinding(@NonNull ConstraintLayout rootView,
      @NonNull DyCombinedChart analystChart, @NonNull DiagnoseStatusView chartStatusView,
      @NonNull ConstraintLayout clAnalystDescContianer,
      @NonNull LinearLayout llAnalystTopContianer, @NonNull LinearLayout llBrokerContainer0,
      @NonNull LinearLayout llBrokerContainer1, @NonNull LinearLayout llBrokerContainer2,
      @NonNull AppCompatTextView tvAnalystDesc, @NonNull AppCompatTextView tvAnalystLevel0,
      @NonNull AppCompatTextView tvAnalystLevel1, @NonNull AppCompatTextView tvAnalystLevel2,
      @NonNull AppCompatTextView tvAnalystName0, @NonNull AppCompatTextView tvAnalystName1,
      @NonNull AppCompatTextView tvAnalystName2, @NonNull AppCompatTextView tvAnalystTag0,
      @NonNull AppCompatTextView tvAnalystTag1, @NonNull AppCompatTextView tvAnalystTag2,
      @NonNull AppCompatTextView tvAnalystTime0, @NonNull AppCompatTextView tvAnalystTime1,
      @NonNull AppCompatTextView tvAnalystTime2, @NonNull AppCompatTextView tvLegend0,
      @NonNull AppCompatTextView tvLegend1, @NonNull AppCompatTextView tvLegend2) {
    this.rootView = rootView;
    this.analystChart = analystChart;
    this.chartStatusView = chartStatusView;
    this.clAnalystDescContianer = clAnalystDescContianer;
    this.llAnalystTopContianer = llAnalystTopContianer;
    this.llBrokerContainer0 = llBrokerContainer0;
    this.llBrokerContainer1 = llBrokerContainer1;
    this.llBrokerContainer2 = llBrokerContainer2;
    this.tvAnalystDesc = tvAnalystDesc;
    this.tvAnalystLevel0 = tvAnalystLevel0;
    this.tvAnalystLevel1 = tvAnalystLevel1;
    this.tvAnalystLevel2 = tvAnalystLevel2;
    this.tvAnalystName0 = tvAnalystName0;
    this.tvAnalystName1 = tvAnalystName1;
    this.tvAnalystName2 = tvAnalystName2;
    this.tvAnalystTag0 = tvAnalystTag0;
    this.tvAnalystTag1 = tvAnalystTag1;
    this.tvAnalystTag2 = tvAnalystTag2;
    this.tvAnalystTime0 = tvAnalystTime0;
    this.tvAnalystTime1 = tvAnalystTime1;
    this.tvAnalystTime2 = tvAnalystTime2;
    this.tvLegend0 = tvLegend0;
    this.tvLegend1 = tvLegend1;
    this.tvLegend2 = tvLegend2;
  }

  /**
   * Satisfies ViewBinding by returning the same ConstraintLayout that bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with a null parent and no attach, so the root carries no layout params from
   * a parent.
   */
  @NonNull
  public static StockmarketDiagnosePointAnalystBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockmarketDiagnosePointAnalystBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because with true, inflate would return the parent, and bind would
    // then search and cast the parent instead of this card's root.
    View root = inflater.inflate(R.layout.stockmarket_diagnose_point_analyst, parent, false);
    // When attachToParent is true, parent has to be non-null; a null parent here throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockmarketDiagnosePointAnalystBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each step stores its id before searching, so breaking out leaves id set to the first missing
    // view. For example, if only tv_analyst_tag_1 is absent, the first fifteen lookups succeed,
    // the sixteenth breaks, and the message names tv_analyst_tag_1.
    missingId: {
      id = R.id.analyst_chart;
      // findViewById searches rootView and its descendants and returns null when nothing has the
      // id. A view with the id but the wrong class causes ClassCastException at this assignment
      // instead.
      DyCombinedChart analystChart = rootView.findViewById(id);
      if (analystChart == null) {
        break missingId;
      }

      id = R.id.chart_status_view;
      DiagnoseStatusView chartStatusView = rootView.findViewById(id);
      if (chartStatusView == null) {
        break missingId;
      }

      id = R.id.cl_analyst_desc_contianer;
      ConstraintLayout clAnalystDescContianer = rootView.findViewById(id);
      if (clAnalystDescContianer == null) {
        break missingId;
      }

      id = R.id.ll_analyst_top_contianer;
      LinearLayout llAnalystTopContianer = rootView.findViewById(id);
      if (llAnalystTopContianer == null) {
        break missingId;
      }

      // Broker containers are checked 0, 1, 2 before any text view, so a missing container is
      // reported ahead of a missing text view.
      id = R.id.ll_broker_container_0;
      LinearLayout llBrokerContainer0 = rootView.findViewById(id);
      if (llBrokerContainer0 == null) {
        break missingId;
      }

      id = R.id.ll_broker_container_1;
      LinearLayout llBrokerContainer1 = rootView.findViewById(id);
      if (llBrokerContainer1 == null) {
        break missingId;
      }

      id = R.id.ll_broker_container_2;
      LinearLayout llBrokerContainer2 = rootView.findViewById(id);
      if (llBrokerContainer2 == null) {
        break missingId;
      }

      id = R.id.tv_analyst_desc;
      AppCompatTextView tvAnalystDesc = rootView.findViewById(id);
      if (tvAnalystDesc == null) {
        break missingId;
      }

      // The level, name, tag and time sets are each checked from index 0 to 2 before moving on to
      // the next set.
      id = R.id.tv_analyst_level_0;
      AppCompatTextView tvAnalystLevel0 = rootView.findViewById(id);
      if (tvAnalystLevel0 == null) {
        break missingId;
      }

      id = R.id.tv_analyst_level_1;
      AppCompatTextView tvAnalystLevel1 = rootView.findViewById(id);
      if (tvAnalystLevel1 == null) {
        break missingId;
      }

      id = R.id.tv_analyst_level_2;
      AppCompatTextView tvAnalystLevel2 = rootView.findViewById(id);
      if (tvAnalystLevel2 == null) {
        break missingId;
      }

      id = R.id.tv_analyst_name_0;
      AppCompatTextView tvAnalystName0 = rootView.findViewById(id);
      if (tvAnalystName0 == null) {
        break missingId;
      }

      id = R.id.tv_analyst_name_1;
      AppCompatTextView tvAnalystName1 = rootView.findViewById(id);
      if (tvAnalystName1 == null) {
        break missingId;
      }

      id = R.id.tv_analyst_name_2;
      AppCompatTextView tvAnalystName2 = rootView.findViewById(id);
      if (tvAnalystName2 == null) {
        break missingId;
      }

      id = R.id.tv_analyst_tag_0;
      AppCompatTextView tvAnalystTag0 = rootView.findViewById(id);
      if (tvAnalystTag0 == null) {
        break missingId;
      }

      id = R.id.tv_analyst_tag_1;
      AppCompatTextView tvAnalystTag1 = rootView.findViewById(id);
      if (tvAnalystTag1 == null) {
        break missingId;
      }

      id = R.id.tv_analyst_tag_2;
      AppCompatTextView tvAnalystTag2 = rootView.findViewById(id);
      if (tvAnalystTag2 == null) {
        break missingId;
      }

      id = R.id.tv_analyst_time_0;
      AppCompatTextView tvAnalystTime0 = rootView.findViewById(id);
      if (tvAnalystTime0 == null) {
        break missingId;
      }

      id = R.id.tv_analyst_time_1;
      AppCompatTextView tvAnalystTime1 = rootView.findViewById(id);
      if (tvAnalystTime1 == null) {
        break missingId;
      }

      id = R.id.tv_analyst_time_2;
      AppCompatTextView tvAnalystTime2 = rootView.findViewById(id);
      if (tvAnalystTime2 == null) {
        break missingId;
      }

      // Legend views come last, so a missing legend is reported only when every earlier view was
      // found.
      id = R.id.tv_legend_0;
      AppCompatTextView tvLegend0 = rootView.findViewById(id);
      if (tvLegend0 == null) {
        break missingId;
      }

      id = R.id.tv_legend_1;
      AppCompatTextView tvLegend1 = rootView.findViewById(id);
      if (tvLegend1 == null) {
        break missingId;
      }

      id = R.id.tv_legend_2;
      AppCompatTextView tvLegend2 = rootView.findViewById(id);
      if (tvLegend2 == null) {
        break missingId;
      }

      // Runs only after all twenty-three lookups succeed. The cast requires rootView itself to be
      // a ConstraintLayout and throws ClassCastException otherwise.
      return new StockmarketDiagnosePointAnalystBinding((ConstraintLayout) rootView, analystChart,
          chartStatusView, clAnalystDescContianer, llAnalystTopContianer, llBrokerContainer0,
          llBrokerContainer1, llBrokerContainer2, tvAnalystDesc, tvAnalystLevel0, tvAnalystLevel1,
          tvAnalystLevel2, tvAnalystName0, tvAnalystName1, tvAnalystName2, tvAnalystTag0,
          tvAnalystTag1, tvAnalystTag2, tvAnalystTime0, tvAnalystTime1, tvAnalystTime2, tvLegend0,
          tvLegend1, tvLegend2);
    }
    // Converts the stored id to its resource name for the message. getResourceName throws
    // Resources.NotFoundException if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
