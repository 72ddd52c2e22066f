/*
 * Binds the single image view of the stockmarket_diagonse_chart_status_view layout, whose root
 * must be a ConstraintLayout, to a typed field. Either inflate overload inflates the layout
 * without attaching, adds the root to the parent afterwards when attachToParent is true, and
 * passes the root to bind. bind checks the one required id and then builds the binding.
 */
package com.calnetor.iia.stockmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calnetor.iia.stockmarket.R;

public final class StockmarketDiagonseChartStatusViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivDiagonseStatus;

    private StockmarketDiagonseChartStatusViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivDiagonseStatus) {
        this.rootView = rootView;
        this.ivDiagonseStatus = ivDiagonseStatus;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StockmarketDiagonseChartStatusViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent, so the root's layout_ attributes are not turned into layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StockmarketDiagonseChartStatusViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.stockmarket_diagonse_chart_status_view, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true makes this call throw a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StockmarketDiagonseChartStatusViewBinding bind(@NonNull View rootView) {
        // With only one required view no labeled block is needed: a missing iv_diagonse_status
        // throws at once with its full resource name.
        int id = R.id.iv_diagonse_status;
        AppCompatImageView ivDiagonseStatus = rootView.findViewById(id);
        if (ivDiagonseStatus == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root cast throws ClassCastException when bind receives a view that is not a
        // ConstraintLayout.
        return new StockmarketDiagonseChartStatusViewBinding((ConstraintLayout) rootView, ivDiagonseStatus);
    }
}
