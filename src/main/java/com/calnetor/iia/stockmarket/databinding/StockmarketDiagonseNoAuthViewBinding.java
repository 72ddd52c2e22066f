/*
 * Binds the one image view of the stockmarket_diagonse_no_auth_view layout, whose root must be a
 * ConstraintLayout, to a typed field. Both inflate overloads inflate without attaching, add the
 * root to the parent only when attachToParent is true, and hand the root to bind, which checks the
 * single required id and stores the views.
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

public final class StockmarketDiagonseNoAuthViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivAuthBlur;

    private StockmarketDiagonseNoAuthViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivAuthBlur) {
        this.rootView = rootView;
        this.ivAuthBlur = ivAuthBlur;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StockmarketDiagonseNoAuthViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root's layout_ attributes do not become layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StockmarketDiagonseNoAuthViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.stockmarket_diagonse_no_auth_view, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent; a null one makes addView throw a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StockmarketDiagonseNoAuthViewBinding bind(@NonNull View rootView) {
        // The only required id; if it is absent, bind throws immediately with the id's resource
        // name instead of using a labeled block.
        int id = R.id.iv_auth_blur;
        AppCompatImageView ivAuthBlur = rootView.findViewById(id);
        if (ivAuthBlur == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Throws ClassCastException when the bound view is not a ConstraintLayout.
        return new StockmarketDiagonseNoAuthViewBinding((ConstraintLayout) rootView, ivAuthBlur);
    }
}
