/*
 * Holds the title layout's root ConstraintLayout and its three required children as final fields.
 * The inflate overloads build the tree from R.layout.paper_module_title_view, optionally add it to
 * a parent, and pass the root to bind. bind can also be called on its own for a tree inflated
 * elsewhere, and it resolves every child before constructing, so a holder never carries a null
 * view.
 */
package com.calnetor.iia.paper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calnetor.iia.paper.R;

/**
 * A view binding class for the layout "paper_module_title_view.xml"
 */
public final class PaperModuleTitleViewBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView tvDesc;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final View vBottomLine;

    /**
     * Private, so instances come only from bind, and only after every lookup has succeeded.
     */
    private PaperModuleTitleViewBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull AppCompatTextView tvDesc,
                                        @NonNull AppCompatTextView tvTitle,
                                        @NonNull View vBottomLine) {
        this.rootView = rootView;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
        this.vBottomLine = vBottomLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PaperModuleTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PaperModuleTitleViewBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach. A non-null parent only supplies layout params,
        // and the explicit addView below does the attaching.
        View root = inflater.inflate(R.layout.paper_module_title_view, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PaperModuleTitleViewBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its id.
        int id;
        // Every break skips the return and lands on the error path, with id still holding the
        // lookup that failed.
        missingId: {
            id = R.id.tv_desc;
            AppCompatTextView tvDesc = rootView.findViewById(id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.v_bottom_line;
            View vBottomLine = rootView.findViewById(id);
            if (vBottomLine == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout, and that
            // check happens only after all three children were found.
            return new PaperModuleTitleViewBinding((ConstraintLayout) rootView, tvDesc, tvTitle,
                    vBottomLine);
        }
        // For example, a missing tv_title leaves id at R.id.tv_title, and getResourceName turns it
        // into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
