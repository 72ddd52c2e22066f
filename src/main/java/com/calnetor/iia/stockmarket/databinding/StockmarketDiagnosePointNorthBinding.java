/*
 * Binds the stockmarket_diagnose_point_north layout to typed fields. inflate builds the view tree
 * and passes its root to bind, which can also be used directly on a tree inflated elsewhere. bind
 * finds 23 child views by id, in a fixed order, including two DyCombinedChart views and three
 * indexed sets of broker text views. The first absent id ends the search with a
 * NullPointerException naming it; otherwise the views go to the private constructor. A returned
 * binding therefore holds a non-null reference in every field and keeps no other state.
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

public final class StockmarketDiagnosePointNorthBinding implements ViewBinding {
    /**
     * Root of the inflated layout. It is the same object bind received, cast to ConstraintLayout,
     * and is exposed only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The id chart_status_view is also looked up by StockmarketDiagnosePointBrokerBinding. Each
     * binding searches only the tree it is given, so the shared id does not clash as long as the
     * layouts are bound separately.
     */
    @NonNull
    public final DiagnoseStatusView chartStatusView;

    @NonNull
    public final ConstraintLayout clFinanceContainer;

    /**
     * llBrokerContainer0 to 2 and the tvBrokerName, tvBrokerRate and tvBrokerValue fields with the
     * same digit form three parallel sets indexed 0 to 2. Which text view lies inside which
     * container is set by the layout, not recorded here.
     */
    @NonNull
    public final LinearLayout llBrokerContainer0;

    @NonNull
    public final LinearLayout llBrokerContainer1;

    @NonNull
    public final LinearLayout llBrokerContainer2;

    @NonNull
    public final LinearLayout llBrokerTopContianer;

    /**
     * northChart0 and northChart1 are two separate chart instances found under north_chart_0 and
     * north_chart_1. Nothing in the binding links their data or axes.
     */
    @NonNull
    public final DyCombinedChart northChart0;

    @NonNull
    public final DyCombinedChart northChart1;

    @NonNull
    public final AppCompatTextView tvBrokerName0;

    @NonNull
    public final AppCompatTextView tvBrokerName1;

    @NonNull
    public final AppCompatTextView tvBrokerName2;

    @NonNull
    public final AppCompatTextView tvBrokerRate0;

    @NonNull
    public final AppCompatTextView tvBrokerRate1;

    @NonNull
    public final AppCompatTextView tvBrokerRate2;

    @NonNull
    public final AppCompatTextView tvBrokerValue0;

    @NonNull
    public final AppCompatTextView tvBrokerValue1;

    @NonNull
    public final AppCompatTextView tvBrokerValue2;

    @NonNull
    public final AppCompatTextView tvChartLabel1;

    @NonNull
    public final AppCompatTextView tvFinanceDesc;

    /**
     * tvLegend0 to tvLegend3 are four legend text views. The ids tv_legend_0 and tv_legend_1 also
     * appear in the broker binding, each resolved within its own tree.
     */
    @NonNull
    public final AppCompatTextView tvLegend0;

    @NonNull
    public final AppCompatTextView tvLegend1;

    @NonNull
    public final AppCompatTextView tvLegend2;

    @NonNull
    public final AppCompatTextView tvLegend3;

    /**
     * Private, so bind is the only path that builds an instance. It assigns without checks because
     * bind has already rejected every null.
     */
    private StockmarketDiagnosePointNorthBinding(@NonNull ConstraintLayout rootView,
            @NonNull DiagnoseStatusView chartStatusView,
            @NonNull ConstraintLayout clFinanceContainer, @NonNull LinearLayout llBrokerContainer0,
            @NonNull LinearLayout llBrokerContainer1, @NonNull LinearLayout llBrokerContainer2,
            @NonNull LinearLayout llBrokerTopContianer, @NonNull DyCombinedChart northChart0,
            @NonNull DyCombinedChart northChart1, @NonNull AppCompatTextView tvBrokerName0,
            @NonNull AppCompatTextView tvBrokerName1, @NonNull AppCompatTextView tvBrokerName2,
            @NonNull AppCompatTextView tvBrokerRate0, @NonNull AppCompatTextView tvBrokerRate1,
            @NonNull AppCompatTextView tvBrokerRate2, @NonNull AppCompatTextView tvBrokerValue0,
            @NonNull AppCompatTextView tvBrokerValue1, @NonNull AppCompatTextView tvBrokerValue2,
            @NonNull AppCompatTextView tvChartLabel1, @NonNull AppCompatTextView tvFinanceDesc,
            @NonNull AppCompatTextView tvLegend0, @NonNull AppCompatTextView tvLegend1,
            @NonNull AppCompatTextView tvLegend2, @NonNull AppCompatTextView tvLegend3) {
        this.rootView = rootView;
        this.chartStatusView = chartStatusView;
        this.clFinanceContainer = clFinanceContainer;
        this.llBrokerContainer0 = llBrokerContainer0;
        this.llBrokerContainer1 = llBrokerContainer1;
        this.llBrokerContainer2 = llBrokerContainer2;
        this.llBrokerTopContianer = llBrokerTopContianer;
        this.northChart0 = northChart0;
        this.northChart1 = northChart1;
        this.tvBrokerName0 = tvBrokerName0;
        this.tvBrokerName1 = tvBrokerName1;
        this.tvBrokerName2 = tvBrokerName2;
        this.tvBrokerRate0 = tvBrokerRate0;
        this.tvBrokerRate1 = tvBrokerRate1;
        this.tvBrokerRate2 = tvBrokerRate2;
        this.tvBrokerValue0 = tvBrokerValue0;
        this.tvBrokerValue1 = tvBrokerValue1;
        this.tvBrokerValue2 = tvBrokerValue2;
        this.tvChartLabel1 = tvChartLabel1;
        this.tvFinanceDesc = tvFinanceDesc;
        this.tvLegend0 = tvLegend0;
        this.tvLegend1 = tvLegend1;
        this.tvLegend2 = tvLegend2;
        this.tvLegend3 = tvLegend3;
    }

    /**
     * Returns the layout root, not the parent given to inflate, so callers always get this
     * section's own view.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent the inflater cannot build layout params, so layout_ attributes on the
     * root element take no effect until the caller adds the view to a container.
     */
    @NonNull
    public static StockmarketDiagnosePointNorthBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StockmarketDiagnosePointNorthBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false because with true the inflater returns the parent, and bind
        // would then be handed the parent instead of the layout root. The parent still generates
        // layout params for the root.
        View root = inflater.inflate(R.layout.stockmarket_diagnose_point_north, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it with
        // no check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up ids in declaration order and stops at the first null. For example, if north_chart_1
     * and tv_legend_3 are both absent, only north_chart_1 is reported, because it is checked
     * earlier.
     */
    @NonNull
    public static StockmarketDiagnosePointNorthBinding bind(@NonNull View rootView) {
        // Each failed lookup breaks out with the id of the missing view.
        int id;
        missingId: {
            id = R.id.chart_status_view;
            DiagnoseStatusView chartStatusView = (DiagnoseStatusView) rootView.findViewById(id);
            if (chartStatusView == null) {
                break missingId;
            }

            id = R.id.cl_finance_container;
            ConstraintLayout clFinanceContainer = (ConstraintLayout) rootView.findViewById(id);
            if (clFinanceContainer == null) {
                break missingId;
            }

            id = R.id.ll_broker_container_0;
            LinearLayout llBrokerContainer0 = (LinearLayout) rootView.findViewById(id);
            if (llBrokerContainer0 == null) {
                break missingId;
            }

            id = R.id.ll_broker_container_1;
            LinearLayout llBrokerContainer1 = (LinearLayout) rootView.findViewById(id);
            if (llBrokerContainer1 == null) {
                break missingId;
            }

            id = R.id.ll_broker_container_2;
            LinearLayout llBrokerContainer2 = (LinearLayout) rootView.findViewById(id);
            if (llBrokerContainer2 == null) {
                break missingId;
            }

            id = R.id.ll_broker_top_contianer;
            LinearLayout llBrokerTopContianer = (LinearLayout) rootView.findViewById(id);
            if (llBrokerTopContianer == null) {
                break missingId;
            }

            id = R.id.north_chart_0;
            // The cast accepts only a DyCombinedChart. A view with this id but another type throws
            // ClassCastException instead of going through the missing-id path.
            DyCombinedChart northChart0 = (DyCombinedChart) rootView.findViewById(id);
            if (northChart0 == null) {
                break missingId;
            }

            id = R.id.north_chart_1;
            DyCombinedChart northChart1 = (DyCombinedChart) rootView.findViewById(id);
            if (northChart1 == null) {
                break missingId;
            }

            id = R.id.tv_broker_name_0;
            AppCompatTextView tvBrokerName0 = (AppCompatTextView) rootView.findViewById(id);
            if (tvBrokerName0 == null) {
                break missingId;
            }

            id = R.id.tv_broker_name_1;
            AppCompatTextView tvBrokerName1 = (AppCompatTextView) rootView.findViewById(id);
            if (tvBrokerName1 == null) {
                break missingId;
            }

            id = R.id.tv_broker_name_2;
            AppCompatTextView tvBrokerName2 = (AppCompatTextView) rootView.findViewById(id);
            if (tvBrokerName2 == null) {
                break missingId;
            }

            id = R.id.tv_broker_rate_0;
            AppCompatTextView tvBrokerRate0 = (AppCompatTextView) rootView.findViewById(id);
            if (tvBrokerRate0 == null) {
                break missingId;
            }

            id = R.id.tv_broker_rate_1;
            AppCompatTextView tvBrokerRate1 = (AppCompatTextView) rootView.findViewById(id);
            if (tvBrokerRate1 == null) {
                break missingId;
            }

            id = R.id.tv_broker_rate_2;
            AppCompatTextView tvBrokerRate2 = (AppCompatTextView) rootView.findViewById(id);
            if (tvBrokerRate2 == null) {
                break missingId;
            }

            id = R.id.tv_broker_value_0;
            AppCompatTextView tvBrokerValue0 = (AppCompatTextView) rootView.findViewById(id);
            if (tvBrokerValue0 == null) {
                break missingId;
            }

            id = R.id.tv_broker_value_1;
            AppCompatTextView tvBrokerValue1 = (AppCompatTextView) rootView.findViewById(id);
            if (tvBrokerValue1 == null) {
                break missingId;
            }

            id = R.id.tv_broker_value_2;
            AppCompatTextView tvBrokerValue2 = (AppCompatTextView) rootView.findViewById(id);
            if (tvBrokerValue2 == null) {
                break missingId;
            }

            id = R.id.tv_chart_label_1;
            AppCompatTextView tvChartLabel1 = (AppCompatTextView) rootView.findViewById(id);
            if (tvChartLabel1 == null) {
                break missingId;
            }

            id = R.id.tv_finance_desc;
            AppCompatTextView tvFinanceDesc = (AppCompatTextView) rootView.findViewById(id);
            if (tvFinanceDesc == null) {
                break missingId;
            }

            id = R.id.tv_legend_0;
            AppCompatTextView tvLegend0 = (AppCompatTextView) rootView.findViewById(id);
            if (tvLegend0 == null) {
                break missingId;
            }

            id = R.id.tv_legend_1;
            AppCompatTextView tvLegend1 = (AppCompatTextView) rootView.findViewById(id);
            if (tvLegend1 == null) {
                break missingId;
            }

            id = R.id.tv_legend_2;
            AppCompatTextView tvLegend2 = (AppCompatTextView) rootView.findViewById(id);
            if (tvLegend2 == null) {
                break missingId;
            }

            id = R.id.tv_legend_3;
            AppCompatTextView tvLegend3 = (AppCompatTextView) rootView.findViewById(id);
            if (tvLegend3 == null) {
                break missingId;
            }

            // rootView is cast to ConstraintLayout only after all 23 lookups succeed. A root of
            // another type fails with ClassCastException at this point, not earlier.
            return new StockmarketDiagnosePointNorthBinding((ConstraintLayout) rootView,
                    chartStatusView, clFinanceContainer, llBrokerContainer0, llBrokerContainer1,
                    llBrokerContainer2, llBrokerTopContianer, northChart0, northChart1,
                    tvBrokerName0, tvBrokerName1, tvBrokerName2, tvBrokerRate0, tvBrokerRate1,
                    tvBrokerRate2, tvBrokerValue0, tvBrokerValue1, tvBrokerValue2, tvChartLabel1,
                    tvFinanceDesc, tvLegend0, tvLegend1, tvLegend2, tvLegend3);
        }
        // Only a break reaches this point, so id still holds the id whose lookup returned null.
        // The label and this local String share the name missingId legally, since labels live in
        // their own namespace.
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName yields package:id/entry. A missing tv_legend_3 therefore gives "Missing
        // required view with ID: " followed by a name ending in id/tv_legend_3.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
