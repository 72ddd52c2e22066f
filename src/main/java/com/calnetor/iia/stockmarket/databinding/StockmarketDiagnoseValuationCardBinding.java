/*
 * Binds the views of the stockmarket_diagnose_valuation_card layout to typed public fields. Either
 * inflate overload inflates the layout without attaching, adds the root to the parent afterwards
 * when asked, and passes the root to bind. bind looks up nineteen required ids under the root in a
 * fixed order, throws a NullPointerException naming the first one it cannot find, and otherwise
 * builds the binding through the private constructor. Unlike a binding that aliases its root,
 * every public field here is a view found by id, and the root is reachable only through getRoot.
 */
package com.calnetor.iia.stockmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calnetor.common_chart_v2.chart.DyCombinedChart;
import com.calnetor.iia.stockmarket.R;
import com.calnetor.iia.stockmarket.stockdiagnose.v2.detail.widget.DiagnoseNoAuthView;
import com.calnetor.iia.stockmarket.stockdiagnose.v2.detail.widget.DiagnoseStatusView;
import com.flyco.tablayout.SegmentTabLayout;

public final class StockmarketDiagnoseValuationCardBinding implements ViewBinding {
    /**
     * The layout's top view, the same object getRoot returns; bind casts the view it receives to
     * ConstraintLayout to fill it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final DiagnoseStatusView chartStatusView;

    @NonNull
    public final DyCombinedChart chartValuation;

    @NonNull
    public final ConstraintLayout clAuthContainer;

    @NonNull
    public final ConstraintLayout clValPositionContainer;

    @NonNull
    public final AppCompatImageView ivPosArrow;

    @NonNull
    public final LinearLayout llValueLine;

    @NonNull
    public final DiagnoseNoAuthView noAuthContainer;

    /**
     * A SegmentTabLayout from the com.flyco.tablayout library, bound by id like the other views
     * and checked for null the same way.
     */
    @NonNull
    public final SegmentTabLayout stlTabLayout;

    @NonNull
    public final AppCompatTextView tvFinanceDesc;

    @NonNull
    public final AppCompatTextView tvHighValue;

    /**
     * tvLegend0 to tvLegend3 come from ids tv_legend_0 to tv_legend_3; tvLegendFilter1 comes from
     * a separate id, tv_legend_filter_1, and is the only filter legend this binding exposes.
     */
    @NonNull
    public final AppCompatTextView tvLegend0;

    @NonNull
    public final AppCompatTextView tvLegend1;

    @NonNull
    public final AppCompatTextView tvLegend2;

    @NonNull
    public final AppCompatTextView tvLegend3;

    @NonNull
    public final AppCompatTextView tvLegendFilter1;

    @NonNull
    public final AppCompatTextView tvLowValue;

    @NonNull
    public final AppCompatTextView tvMidValue;

    @NonNull
    public final AppCompatTextView tvValuationDesc;

    @NonNull
    public final AppCompatTextView tvValuationMore;

    /**
     * Private, so instances come only from bind after each view has been null-checked; the
     * constructor itself copies the references with no checks.
     */
    private StockmarketDiagnoseValuationCardBinding(@NonNull ConstraintLayout rootView,
            @NonNull DiagnoseStatusView chartStatusView, @NonNull DyCombinedChart chartValuation,
            @NonNull ConstraintLayout clAuthContainer, @NonNull ConstraintLayout clValPositionContainer,
            @NonNull AppCompatImageView ivPosArrow, @NonNull LinearLayout llValueLine,
            @NonNull DiagnoseNoAuthView noAuthContainer, @NonNull SegmentTabLayout stlTabLayout,
            @NonNull AppCompatTextView tvFinanceDesc, @NonNull AppCompatTextView tvHighValue,
            @NonNull AppCompatTextView tvLegend0, @NonNull AppCompatTextView tvLegend1,
            @NonNull AppCompatTextView tvLegend2, @NonNull AppCompatTextView tvLegend3,
            @NonNull AppCompatTextView tvLegendFilter1, @NonNull AppCompatTextView tvLowValue,
            @NonNull AppCompatTextView tvMidValue, @NonNull AppCompatTextView tvValuationDesc,
            @NonNull AppCompatTextView tvValuationMore) {
        this.rootView = rootView;
        this.chartStatusView = chartStatusView;
        this.chartValuation = chartValuation;
        this.clAuthContainer = clAuthContainer;
        this.clValPositionContainer = clValPositionContainer;
        this.ivPosArrow = ivPosArrow;
        this.llValueLine = llValueLine;
        this.noAuthContainer = noAuthContainer;
        this.stlTabLayout = stlTabLayout;
        this.tvFinanceDesc = tvFinanceDesc;
        this.tvHighValue = tvHighValue;
        this.tvLegend0 = tvLegend0;
        this.tvLegend1 = tvLegend1;
        this.tvLegend2 = tvLegend2;
        this.tvLegend3 = tvLegend3;
        this.tvLegendFilter1 = tvLegendFilter1;
        this.tvLowValue = tvLowValue;
        this.tvMidValue = tvMidValue;
        this.tvValuationDesc = tvValuationDesc;
        this.tvValuationMore = tvValuationMore;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root inflated by inflate or given to bind; callers add this view to their
        // hierarchy.
        return rootView;
    }

    @NonNull
    public static StockmarketDiagnoseValuationCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attachment, so LayoutInflater does not turn the root's layout_
        // attributes into layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StockmarketDiagnoseValuationCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the addView below, because inflating with attach set would return
        // the parent instead of the card's root, and bind must receive the root.
        View root = inflater.inflate(R.layout.stockmarket_diagnose_valuation_card, parent, false);
        // A null parent combined with attachToParent true makes addView throw a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StockmarketDiagnoseValuationCardBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // id is reassigned before each lookup, so a break leaves it holding the first missing id
        // in this order. For example, if tv_legend_2 and tv_mid_value are both absent, only
        // tv_legend_2 is reported.
        missingId: {
            id = R.id.chart_status_view;
            DiagnoseStatusView chartStatusView = rootView.findViewById(id);
            if (chartStatusView == null) {
                break missingId;
            }

            id = R.id.chart_valuation;
            DyCombinedChart chartValuation = rootView.findViewById(id);
            if (chartValuation == null) {
                break missingId;
            }

            id = R.id.cl_auth_container;
            ConstraintLayout clAuthContainer = rootView.findViewById(id);
            if (clAuthContainer == null) {
                break missingId;
            }

            id = R.id.cl_val_position_container;
            ConstraintLayout clValPositionContainer = rootView.findViewById(id);
            if (clValPositionContainer == null) {
                break missingId;
            }

            id = R.id.iv_pos_arrow;
            AppCompatImageView ivPosArrow = rootView.findViewById(id);
            if (ivPosArrow == null) {
                break missingId;
            }

            id = R.id.ll_value_line;
            LinearLayout llValueLine = rootView.findViewById(id);
            if (llValueLine == null) {
                break missingId;
            }

            id = R.id.no_auth_container;
            DiagnoseNoAuthView noAuthContainer = rootView.findViewById(id);
            if (noAuthContainer == null) {
                break missingId;
            }

            id = R.id.stl_tab_layout;
            SegmentTabLayout stlTabLayout = rootView.findViewById(id);
            if (stlTabLayout == null) {
                break missingId;
            }

            id = R.id.tv_finance_desc;
            AppCompatTextView tvFinanceDesc = rootView.findViewById(id);
            if (tvFinanceDesc == null) {
                break missingId;
            }

            id = R.id.tv_high_value;
            AppCompatTextView tvHighValue = rootView.findViewById(id);
            if (tvHighValue == null) {
                break missingId;
            }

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

            id = R.id.tv_legend_3;
            AppCompatTextView tvLegend3 = rootView.findViewById(id);
            if (tvLegend3 == null) {
                break missingId;
            }

            id = R.id.tv_legend_filter_1;
            AppCompatTextView tvLegendFilter1 = rootView.findViewById(id);
            if (tvLegendFilter1 == null) {
                break missingId;
            }

            id = R.id.tv_low_value;
            AppCompatTextView tvLowValue = rootView.findViewById(id);
            if (tvLowValue == null) {
                break missingId;
            }

            id = R.id.tv_mid_value;
            AppCompatTextView tvMidValue = rootView.findViewById(id);
            if (tvMidValue == null) {
                break missingId;
            }

            id = R.id.tv_valuation_desc;
            AppCompatTextView tvValuationDesc = rootView.findViewById(id);
            if (tvValuationDesc == null) {
                break missingId;
            }

            id = R.id.tv_valuation_more;
            AppCompatTextView tvValuationMore = rootView.findViewById(id);
            if (tvValuationMore == null) {
                break missingId;
            }

            // Reached only after all nineteen lookups succeed, so a missing view is reported
            // before this cast; the cast then throws ClassCastException if the root is not a
            // ConstraintLayout.
            return new StockmarketDiagnoseValuationCardBinding((ConstraintLayout) rootView, chartStatusView,
                    chartValuation, clAuthContainer, clValPositionContainer, ivPosArrow, llValueLine, noAuthContainer,
                    stlTabLayout, tvFinanceDesc, tvHighValue, tvLegend0, tvLegend1, tvLegend2, tvLegend3,
                    tvLegendFilter1, tvLowValue, tvMidValue, tvValuationDesc, tvValuationMore);
        }
        // Runs only after a break; getResourceName converts the numeric id into its full resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here makes a layout that lacks a required id fail when bind runs instead of
        // when a public field is first used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
