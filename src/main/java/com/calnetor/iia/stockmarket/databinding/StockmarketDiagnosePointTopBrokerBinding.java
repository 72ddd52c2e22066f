/*
 * Binds the views of the stockmarket_diagnose_point_top_broker layout to typed public fields, so
 * callers reach them without repeated lookups. An instance comes from either inflate overload,
 * which inflates the layout and passes its root to bind, or from calling bind on a view already
 * inflated from that layout. bind looks up each required id under the root and throws a
 * NullPointerException naming the first id it cannot find. When every view is found, bind passes
 * them all to the private constructor, which only stores the references.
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
import com.calnetor.iia.stockmarket.stockdiagnose.v2.detail.widget.DiagnoseNoAuthView;
import com.calnetor.iia.stockmarket.stockdiagnose.v2.detail.widget.DiagnoseStatusView;

public final class StockmarketDiagnosePointTopBrokerBinding implements ViewBinding {
    /**
     * Same object that getRoot returns; bind also stores this root in dianoseTopContainer instead
     * of looking that field up by id.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final DiagnoseStatusView chartStatusView;

    @NonNull
    public final ConstraintLayout clTopDescContainer;

    /**
     * Always the root view cast to ConstraintLayout, never a view found by id, so changing it
     * through this field changes the view returned by getRoot.
     */
    @NonNull
    public final ConstraintLayout dianoseTopContainer;

    @NonNull
    public final LinearLayout llPointTopContainer;

    /**
     * Three parallel slots share the suffixes 0, 1 and 2: llTopContainerN, tvTopNameN, tvTopRateN,
     * tvTopTimeN and tvTopValueN are each bound from the id ending in _N, for example tvTopRate2
     * from tv_top_rate_2.
     */
    @NonNull
    public final LinearLayout llTopContainer0;

    @NonNull
    public final LinearLayout llTopContainer1;

    @NonNull
    public final LinearLayout llTopContainer2;

    @NonNull
    public final DyCombinedChart topChart;

    @NonNull
    public final DiagnoseNoAuthView topNoAuthContainer;

    @NonNull
    public final AppCompatTextView tvTopDesc;

    @NonNull
    public final AppCompatTextView tvTopName0;

    @NonNull
    public final AppCompatTextView tvTopName1;

    @NonNull
    public final AppCompatTextView tvTopName2;

    @NonNull
    public final AppCompatTextView tvTopRate0;

    @NonNull
    public final AppCompatTextView tvTopRate1;

    @NonNull
    public final AppCompatTextView tvTopRate2;

    @NonNull
    public final AppCompatTextView tvTopTime0;

    @NonNull
    public final AppCompatTextView tvTopTime1;

    @NonNull
    public final AppCompatTextView tvTopTime2;

    @NonNull
    public final AppCompatTextView tvTopValue0;

    @NonNull
    public final AppCompatTextView tvTopValue1;

    @NonNull
    public final AppCompatTextView tvTopValue2;

    /**
     * Private, so instances come only from bind, which has already null-checked every view it
     * passes; the constructor stores the references without further checks.
     */
    private StockmarketDiagnosePointTopBrokerBinding(@NonNull ConstraintLayout rootView,
            @NonNull DiagnoseStatusView chartStatusView, @NonNull ConstraintLayout clTopDescContainer,
            @NonNull ConstraintLayout dianoseTopContainer, @NonNull LinearLayout llPointTopContainer,
            @NonNull LinearLayout llTopContainer0, @NonNull LinearLayout llTopContainer1,
            @NonNull LinearLayout llTopContainer2, @NonNull DyCombinedChart topChart,
            @NonNull DiagnoseNoAuthView topNoAuthContainer, @NonNull AppCompatTextView tvTopDesc,
            @NonNull AppCompatTextView tvTopName0, @NonNull AppCompatTextView tvTopName1,
            @NonNull AppCompatTextView tvTopName2, @NonNull AppCompatTextView tvTopRate0,
            @NonNull AppCompatTextView tvTopRate1, @NonNull AppCompatTextView tvTopRate2,
            @NonNull AppCompatTextView tvTopTime0, @NonNull AppCompatTextView tvTopTime1,
            @NonNull AppCompatTextView tvTopTime2, @NonNull AppCompatTextView tvTopValue0,
            @NonNull AppCompatTextView tvTopValue1, @NonNull AppCompatTextView tvTopValue2) {
        this.rootView = rootView;
        this.chartStatusView = chartStatusView;
        this.clTopDescContainer = clTopDescContainer;
        this.dianoseTopContainer = dianoseTopContainer;
        this.llPointTopContainer = llPointTopContainer;
        this.llTopContainer0 = llTopContainer0;
        this.llTopContainer1 = llTopContainer1;
        this.llTopContainer2 = llTopContainer2;
        this.topChart = topChart;
        this.topNoAuthContainer = topNoAuthContainer;
        this.tvTopDesc = tvTopDesc;
        this.tvTopName0 = tvTopName0;
        this.tvTopName1 = tvTopName1;
        this.tvTopName2 = tvTopName2;
        this.tvTopRate0 = tvTopRate0;
        this.tvTopRate1 = tvTopRate1;
        this.tvTopRate2 = tvTopRate2;
        this.tvTopTime0 = tvTopTime0;
        this.tvTopTime1 = tvTopTime1;
        this.tvTopTime2 = tvTopTime2;
        this.tvTopValue0 = tvTopValue0;
        this.tvTopValue1 = tvTopValue1;
        this.tvTopValue2 = tvTopValue2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the layout's top view, either the one inflate created or the one handed to bind;
        // this is what a caller adds to a container or sets as content.
        return rootView;
    }

    @NonNull
    public static StockmarketDiagnosePointTopBrokerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach; with a null parent LayoutInflater does not
        // turn the root's layout_ attributes into layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StockmarketDiagnosePointTopBrokerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so layout params are generated for it. Attachment is deferred
        // to the addView below, because inflating with attach set would return the parent rather
        // than the layout root, and bind needs the root.
        View root = inflater.inflate(R.layout.stockmarket_diagnose_point_top_broker, parent, false);
        // With attachToParent true the parent must be non-null, otherwise addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StockmarketDiagnosePointTopBrokerBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Lookups run in a fixed order and id is set before each one, so on failure id holds only
        // the first missing view in that order. For example, if both tv_top_name_1 and
        // tv_top_value_2 are absent, the block exits at tv_top_name_1 and the error names only
        // that id.
        missingId: {
            id = R.id.chart_status_view;
            DiagnoseStatusView chartStatusView = rootView.findViewById(id);
            if (chartStatusView == null) {
                break missingId;
            }

            id = R.id.cl_top_desc_container;
            ConstraintLayout clTopDescContainer = rootView.findViewById(id);
            if (clTopDescContainer == null) {
                break missingId;
            }

            // Not looked up: the root itself becomes this field. The cast throws
            // ClassCastException when the bound view is not a ConstraintLayout, and it runs before
            // the lookups that follow it, so a wrong root type is reported even if later views are
            // missing.
            ConstraintLayout dianoseTopContainer = (ConstraintLayout) rootView;

            id = R.id.ll_point_top_container;
            LinearLayout llPointTopContainer = rootView.findViewById(id);
            if (llPointTopContainer == null) {
                break missingId;
            }

            id = R.id.ll_top_container_0;
            LinearLayout llTopContainer0 = rootView.findViewById(id);
            if (llTopContainer0 == null) {
                break missingId;
            }

            id = R.id.ll_top_container_1;
            LinearLayout llTopContainer1 = rootView.findViewById(id);
            if (llTopContainer1 == null) {
                break missingId;
            }

            id = R.id.ll_top_container_2;
            LinearLayout llTopContainer2 = rootView.findViewById(id);
            if (llTopContainer2 == null) {
                break missingId;
            }

            id = R.id.top_chart;
            DyCombinedChart topChart = rootView.findViewById(id);
            if (topChart == null) {
                break missingId;
            }

            id = R.id.top_no_auth_container;
            DiagnoseNoAuthView topNoAuthContainer = rootView.findViewById(id);
            if (topNoAuthContainer == null) {
                break missingId;
            }

            id = R.id.tv_top_desc;
            AppCompatTextView tvTopDesc = rootView.findViewById(id);
            if (tvTopDesc == null) {
                break missingId;
            }

            id = R.id.tv_top_name_0;
            AppCompatTextView tvTopName0 = rootView.findViewById(id);
            if (tvTopName0 == null) {
                break missingId;
            }

            id = R.id.tv_top_name_1;
            AppCompatTextView tvTopName1 = rootView.findViewById(id);
            if (tvTopName1 == null) {
                break missingId;
            }

            id = R.id.tv_top_name_2;
            AppCompatTextView tvTopName2 = rootView.findViewById(id);
            if (tvTopName2 == null) {
                break missingId;
            }

            id = R.id.tv_top_rate_0;
            AppCompatTextView tvTopRate0 = rootView.findViewById(id);
            if (tvTopRate0 == null) {
                break missingId;
            }

            id = R.id.tv_top_rate_1;
            AppCompatTextView tvTopRate1 = rootView.findViewById(id);
            if (tvTopRate1 == null) {
                break missingId;
            }

            id = R.id.tv_top_rate_2;
            AppCompatTextView tvTopRate2 = rootView.findViewById(id);
            if (tvTopRate2 == null) {
                break missingId;
            }

            id = R.id.tv_top_time_0;
            AppCompatTextView tvTopTime0 = rootView.findViewById(id);
            if (tvTopTime0 == null) {
                break missingId;
            }

            id = R.id.tv_top_time_1;
            AppCompatTextView tvTopTime1 = rootView.findViewById(id);
            if (tvTopTime1 == null) {
                break missingId;
            }

            id = R.id.tv_top_time_2;
            AppCompatTextView tvTopTime2 = rootView.findViewById(id);
            if (tvTopTime2 == null) {
                break missingId;
            }

            id = R.id.tv_top_value_0;
            AppCompatTextView tvTopValue0 = rootView.findViewById(id);
            if (tvTopValue0 == null) {
                break missingId;
            }

            id = R.id.tv_top_value_1;
            AppCompatTextView tvTopValue1 = rootView.findViewById(id);
            if (tvTopValue1 == null) {
                break missingId;
            }

            id = R.id.tv_top_value_2;
            AppCompatTextView tvTopValue2 = rootView.findViewById(id);
            if (tvTopValue2 == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The root is cast again for the rootView
            // field, so rootView and dianoseTopContainer refer to the same object.
            return new StockmarketDiagnosePointTopBrokerBinding((ConstraintLayout) rootView, chartStatusView,
                    clTopDescContainer, dianoseTopContainer, llPointTopContainer, llTopContainer0, llTopContainer1,
                    llTopContainer2, topChart, topNoAuthContainer, tvTopDesc, tvTopName0, tvTopName1, tvTopName2,
                    tvTopRate0, tvTopRate1, tvTopRate2, tvTopTime0, tvTopTime1, tvTopTime2, tvTopValue0, tvTopValue1,
                    tvTopValue2);
        }
        // Runs only after a break; getResourceName turns the numeric id left in id into its full
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException here makes a layout that lacks a required id fail at bind time,
        // not later when one of the public fields is first used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
