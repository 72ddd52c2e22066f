/*
 * Binds the stockmarket_diagnose_point_card layout, whose children are AnalystView, BrokerView,
 * NorthView and TopBrokerView, plus a SegmentTabLayout and a text view. inflate builds the tree
 * and passes its root to bind. bind finds all 6 children by id and throws a NullPointerException
 * naming the first absent one; otherwise it hands them to the private constructor. A returned
 * binding thus holds a non-null reference in every field.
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

import com.calnetor.iia.stockmarket.R;
import com.calnetor.iia.stockmarket.stockdiagnose.v2.detail.cards.point.AnalystView;
import com.calnetor.iia.stockmarket.stockdiagnose.v2.detail.cards.point.BrokerView;
import com.calnetor.iia.stockmarket.stockdiagnose.v2.detail.cards.point.NorthView;
import com.calnetor.iia.stockmarket.stockdiagnose.v2.detail.cards.point.TopBrokerView;
import com.flyco.tablayout.SegmentTabLayout;

public final class StockmarketDiagnosePointCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AnalystView analystView;

    @NonNull
    public final BrokerView brokerView;

    @NonNull
    public final NorthView northView;

    /**
     * Tab layout from the flyco tablayout library. The binding only stores it and sets no tabs or
     * listeners.
     */
    @NonNull
    public final SegmentTabLayout stlTabLayout;

    @NonNull
    public final TopBrokerView topBrokerView;

    @NonNull
    public final AppCompatTextView tvPointMore;

    private StockmarketDiagnosePointCardBinding(@NonNull ConstraintLayout rootView,
            @NonNull AnalystView analystView, @NonNull BrokerView brokerView,
            @NonNull NorthView northView, @NonNull SegmentTabLayout stlTabLayout,
            @NonNull TopBrokerView topBrokerView, @NonNull AppCompatTextView tvPointMore) {
        this.rootView = rootView;
        this.analystView = analystView;
        this.brokerView = brokerView;
        this.northView = northView;
        this.stlTabLayout = stlTabLayout;
        this.topBrokerView = topBrokerView;
        this.tvPointMore = tvPointMore;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StockmarketDiagnosePointCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StockmarketDiagnosePointCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so bind receives the layout root and not the parent, while
        // the parent still supplies layout params for that root. If attachToParent is true, parent
        // must be non-null for addView.
        View root = inflater.inflate(R.layout.stockmarket_diagnose_point_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks ids in this order: analyst_view, broker_view, north_view, stl_tab_layout,
     * top_broker_view, tv_point_more. When several are absent, only the earliest in this order is
     * named. The root is cast to ConstraintLayout only after all six are found.
     */
    @NonNull
    public static StockmarketDiagnosePointCardBinding bind(@NonNull View rootView) {
        // Each failed lookup breaks out with the id of the missing view.
        int id;
        missingId: {
            id = R.id.analyst_view;
            AnalystView analystView = (AnalystView) rootView.findViewById(id);
            if (analystView == null) {
                break missingId;
            }

            id = R.id.broker_view;
            BrokerView brokerView = (BrokerView) rootView.findViewById(id);
            if (brokerView == null) {
                break missingId;
            }

            id = R.id.north_view;
            NorthView northView = (NorthView) rootView.findViewById(id);
            if (northView == null) {
                break missingId;
            }

            id = R.id.stl_tab_layout;
            SegmentTabLayout stlTabLayout = (SegmentTabLayout) rootView.findViewById(id);
            if (stlTabLayout == null) {
                break missingId;
            }

            id = R.id.top_broker_view;
            TopBrokerView topBrokerView = (TopBrokerView) rootView.findViewById(id);
            if (topBrokerView == null) {
                break missingId;
            }

            id = R.id.tv_point_more;
            AppCompatTextView tvPointMore = (AppCompatTextView) rootView.findViewById(id);
            if (tvPointMore == null) {
                break missingId;
            }

            return new StockmarketDiagnosePointCardBinding((ConstraintLayout) rootView, analystView,
                    brokerView, northView, stlTabLayout, topBrokerView, tvPointMore);
        }
        // Only a break reaches this point, leaving id at the lookup that failed. getResourceName
        // turns it into a package:id/entry string for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
