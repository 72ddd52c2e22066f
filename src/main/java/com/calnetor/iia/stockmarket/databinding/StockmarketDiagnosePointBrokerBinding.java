/*
 * Binds the stockmarket_diagnose_point_broker layout to typed fields. inflate turns the layout
 * into a view tree and hands its root to bind, which can also be called on its own for a tree
 * inflated elsewhere. bind looks up 24 child views by id and passes them, with the root, to the
 * private constructor. Lookup stops at the first absent id and throws a NullPointerException
 * naming that id, so a returned binding holds a non-null reference in every field. The class keeps
 * no state beyond these final references.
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

public final class StockmarketDiagnosePointBrokerBinding implements ViewBinding {
    /**
     * Root of the inflated layout. It is the same object bind received, cast to ConstraintLayout,
     * and is exposed only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Chart found under R.id.br_chart. Like every public field it is final and set once in the
     * constructor, so a binding never points at a different view later.
     */
    @NonNull
    public final DyCombinedChart brChart;

    /**
     * The id chart_status_view is also looked up by StockmarketDiagnosePointNorthBinding. Each
     * binding searches only the tree it is given, so the shared id does not clash as long as the
     * two layouts are bound separately.
     */
    @NonNull
    public final DiagnoseStatusView chartStatusView;

    @NonNull
    public final ConstraintLayout clBrDescContianer;

    /**
     * llBrContainer0, 1 and 2 and the tvBrName, tvBrValue, tvBrChange and tvBrTime fields with the
     * same digit form three parallel sets indexed 0 to 2. The binding records only the digit;
     * which text view sits inside which container is set by the layout.
     */
    @NonNull
    public final LinearLayout llBrContainer0;

    @NonNull
    public final LinearLayout llBrContainer1;

    @NonNull
    public final LinearLayout llBrContainer2;

    @NonNull
    public final LinearLayout llBrTopContianer;

    @NonNull
    public final AppCompatTextView tvBrChange0;

    @NonNull
    public final AppCompatTextView tvBrChange1;

    @NonNull
    public final AppCompatTextView tvBrChange2;

    @NonNull
    public final AppCompatTextView tvBrDesc;

    @NonNull
    public final AppCompatTextView tvBrName0;

    @NonNull
    public final AppCompatTextView tvBrName1;

    @NonNull
    public final AppCompatTextView tvBrName2;

    @NonNull
    public final AppCompatTextView tvBrTime0;

    @NonNull
    public final AppCompatTextView tvBrTime1;

    @NonNull
    public final AppCompatTextView tvBrTime2;

    @NonNull
    public final AppCompatTextView tvBrValue0;

    @NonNull
    public final AppCompatTextView tvBrValue1;

    @NonNull
    public final AppCompatTextView tvBrValue2;

    @NonNull
    public final AppCompatTextView tvFlagNew;

    @NonNull
    public final AppCompatTextView tvLegend0;

    @NonNull
    public final AppCompatTextView tvLegend1;

    @NonNull
    public final AppCompatTextView tvNewUpdate;

    /**
     * Private, so bind is the only way to build an instance. It stores the references without
     * checks because bind has already rejected every null.
     */
    private StockmarketDiagnosePointBrokerBinding(@NonNull ConstraintLayout rootView,
            @NonNull DyCombinedChart brChart, @NonNull DiagnoseStatusView chartStatusView,
            @NonNull ConstraintLayout clBrDescContianer, @NonNull LinearLayout llBrContainer0,
            @NonNull LinearLayout llBrContainer1, @NonNull LinearLayout llBrContainer2,
            @NonNull LinearLayout llBrTopContianer, @NonNull AppCompatTextView tvBrChange0,
            @NonNull AppCompatTextView tvBrChange1, @NonNull AppCompatTextView tvBrChange2,
            @NonNull AppCompatTextView tvBrDesc, @NonNull AppCompatTextView tvBrName0,
            @NonNull AppCompatTextView tvBrName1, @NonNull AppCompatTextView tvBrName2,
            @NonNull AppCompatTextView tvBrTime0, @NonNull AppCompatTextView tvBrTime1,
            @NonNull AppCompatTextView tvBrTime2, @NonNull AppCompatTextView tvBrValue0,
            @NonNull AppCompatTextView tvBrValue1, @NonNull AppCompatTextView tvBrValue2,
            @NonNull AppCompatTextView tvFlagNew, @NonNull AppCompatTextView tvLegend0,
            @NonNull AppCompatTextView tvLegend1, @NonNull AppCompatTextView tvNewUpdate) {
        this.rootView = rootView;
        this.brChart = brChart;
        this.chartStatusView = chartStatusView;
        this.clBrDescContianer = clBrDescContianer;
        this.llBrContainer0 = llBrContainer0;
        this.llBrContainer1 = llBrContainer1;
        this.llBrContainer2 = llBrContainer2;
        this.llBrTopContianer = llBrTopContianer;
        this.tvBrChange0 = tvBrChange0;
        this.tvBrChange1 = tvBrChange1;
        this.tvBrChange2 = tvBrChange2;
        this.tvBrDesc = tvBrDesc;
        this.tvBrName0 = tvBrName0;
        this.tvBrName1 = tvBrName1;
        this.tvBrName2 = tvBrName2;
        this.tvBrTime0 = tvBrTime0;
        this.tvBrTime1 = tvBrTime1;
        this.tvBrTime2 = tvBrTime2;
        this.tvBrValue0 = tvBrValue0;
        this.tvBrValue1 = tvBrValue1;
        this.tvBrValue2 = tvBrValue2;
        this.tvFlagNew = tvFlagNew;
        this.tvLegend0 = tvLegend0;
        this.tvLegend1 = tvLegend1;
        this.tvNewUpdate = tvNewUpdate;
    }

    /**
     * Returns the layout root, not any parent passed to inflate, so a caller who attaches it
     * elsewhere moves this card's own view.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent. The inflater then has nothing to build layout params from, so
     * layout_ attributes on the root element take no effect until the view is added to a
     * container.
     */
    @NonNull
    public static StockmarketDiagnosePointBrokerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StockmarketDiagnosePointBrokerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, because with true the inflater returns the
        // parent rather than the new root, and bind would then receive the parent. Passing parent
        // still lets it generate layout params for the root.
        View root = inflater.inflate(R.layout.stockmarket_diagnose_point_broker, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches rootView and its descendants in a fixed order and reports only the first missing
     * id. For example, if both tv_br_desc and tv_flag_new are absent, the message names tv_br_desc
     * because it is checked earlier.
     */
    @NonNull
    public static StockmarketDiagnosePointBrokerBinding bind(@NonNull View rootView) {
        // Each failed lookup breaks out with the id of the missing view.
        int id;
        missingId: {
            id = R.id.br_chart;
            // The cast accepts only a view of the expected class. A view that has this id but a
            // different type fails with ClassCastException and never reaches the missing-id
            // report.
            DyCombinedChart brChart = (DyCombinedChart) rootView.findViewById(id);
            if (brChart == null) {
                break missingId;
            }

            id = R.id.chart_status_view;
            DiagnoseStatusView chartStatusView = (DiagnoseStatusView) rootView.findViewById(id);
            if (chartStatusView == null) {
                break missingId;
            }

            id = R.id.cl_br_desc_contianer;
            ConstraintLayout clBrDescContianer = (ConstraintLayout) rootView.findViewById(id);
            if (clBrDescContianer == null) {
                break missingId;
            }

            id = R.id.ll_br_container_0;
            LinearLayout llBrContainer0 = (LinearLayout) rootView.findViewById(id);
            if (llBrContainer0 == null) {
                break missingId;
            }

            id = R.id.ll_br_container_1;
            LinearLayout llBrContainer1 = (LinearLayout) rootView.findViewById(id);
            if (llBrContainer1 == null) {
                break missingId;
            }

            id = R.id.ll_br_container_2;
            LinearLayout llBrContainer2 = (LinearLayout) rootView.findViewById(id);
            if (llBrContainer2 == null) {
                break missingId;
            }

            id = R.id.ll_br_top_contianer;
            LinearLayout llBrTopContianer = (LinearLayout) rootView.findViewById(id);
            if (llBrTopContianer == null) {
                break missingId;
            }

            id = R.id.tv_br_change_0;
            AppCompatTextView tvBrChange0 = (AppCompatTextView) rootView.findViewById(id);
            if (tvBrChange0 == null) {
                break missingId;
            }

            id = R.id.tv_br_change_1;
            AppCompatTextView tvBrChange1 = (AppCompatTextView) rootView.findViewById(id);
            if (tvBrChange1 == null) {
                break missingId;
            }

            id = R.id.tv_br_change_2;
            AppCompatTextView tvBrChange2 = (AppCompatTextView) rootView.findViewById(id);
            if (tvBrChange2 == null) {
                break missingId;
            }

            id = R.id.tv_br_desc;
            AppCompatTextView tvBrDesc = (AppCompatTextView) rootView.findViewById(id);
            if (tvBrDesc == null) {
                break missingId;
            }

            id = R.id.tv_br_name_0;
            AppCompatTextView tvBrName0 = (AppCompatTextView) rootView.findViewById(id);
            if (tvBrName0 == null) {
                break missingId;
            }

            id = R.id.tv_br_name_1;
            AppCompatTextView tvBrName1 = (AppCompatTextView) rootView.findViewById(id);
            if (tvBrName1 == null) {
                break missingId;
            }

            id = R.id.tv_br_name_2;
            AppCompatTextView tvBrName2 = (AppCompatTextView) rootView.findViewById(id);
            if (tvBrName2 == null) {
                break missingId;
            }

            id = R.id.tv_br_time_0;
            AppCompatTextView tvBrTime0 = (AppCompatTextView) rootView.findViewById(id);
            if (tvBrTime0 == null) {
                break missingId;
            }

            id = R.id.tv_br_time_1;
            AppCompatTextView tvBrTime1 = (AppCompatTextView) rootView.findViewById(id);
            if (tvBrTime1 == null) {
                break missingId;
            }

            id = R.id.tv_br_time_2;
            AppCompatTextView tvBrTime2 = (AppCompatTextView) rootView.findViewById(id);
            if (tvBrTime2 == null) {
                break missingId;
            }

            id = R.id.tv_br_value_0;
            AppCompatTextView tvBrValue0 = (AppCompatTextView) rootView.findViewById(id);
            if (tvBrValue0 == null) {
                break missingId;
            }

            id = R.id.tv_br_value_1;
            AppCompatTextView tvBrValue1 = (AppCompatTextView) rootView.findViewById(id);
            if (tvBrValue1 == null) {
                break missingId;
            }

            id = R.id.tv_br_value_2;
            AppCompatTextView tvBrValue2 = (AppCompatTextView) rootView.findViewById(id);
            if (tvBrValue2 == null) {
                break missingId;
            }

            id = R.id.tv_flag_new;
            AppCompatTextView tvFlagNew = (AppCompatTextView) rootView.findViewById(id);
            if (tvFlagNew == null) {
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

            id = R.id.tv_new_update;
            AppCompatTextView tvNewUpdate = (AppCompatTextView) rootView.findViewById(id);
            if (tvNewUpdate == null) {
                break missingId;
            }

            // rootView itself is cast only here, after all 24 lookups. A root that is not a
            // ConstraintLayout therefore fails only once every child has been found.
            return new StockmarketDiagnosePointBrokerBinding((ConstraintLayout) rootView, brChart,
                    chartStatusView, clBrDescContianer, llBrContainer0, llBrContainer1,
                    llBrContainer2, llBrTopContianer, tvBrChange0, tvBrChange1, tvBrChange2,
                    tvBrDesc, tvBrName0, tvBrName1, tvBrName2, tvBrTime0, tvBrTime1, tvBrTime2,
                    tvBrValue0, tvBrValue1, tvBrValue2, tvFlagNew, tvLegend0, tvLegend1,
                    tvNewUpdate);
        }
        // Reached only through a break, so id still holds the id whose lookup returned null. The
        // label and this String can both be named missingId because Java keeps labels in a
        // separate namespace.
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName returns a name of the form package:id/entry. A missing tv_flag_new
        // therefore produces "Missing required view with ID: " followed by a name ending in
        // id/tv_flag_new.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
