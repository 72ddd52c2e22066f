/*
 * Gives typed access to the views of the report card: a ShadowLayout root holding a CardTitleView
 * and a RecyclerView. inflate builds the layout and passes its root to bind. bind looks up the two
 * children by id, reuses the root as llContent, and constructs the binding. A missing child throws
 * a NullPointerException naming its resource, and a root of another type throws
 * ClassCastException.
 */
package com.calnetor.iia.paper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calnetor.iia.module_common.view.ShadowLayout;
import com.calnetor.iia.paper.R;
import com.calnetor.iia.paper.main.morning.v2.base.CardTitleView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PaperSelfImportReportCardBinding implements ViewBinding {
    @NotNull
    private final ShadowLayout rootView;

    @NotNull
    public final RecyclerView commonRecyclerview;

    @NotNull
    public final CardTitleView ctvTitle;

    @NotNull
    public final ShadowLayout llContent;

    private PaperSelfImportReportCardBinding(@NotNull ShadowLayout rootView, @NotNull RecyclerView commonRecyclerview, @NotNull CardTitleView ctvTitle, @NotNull ShadowLayout llContent) {
        this.rootView = rootView;
        this.commonRecyclerview = commonRecyclerview;
        this.ctvTitle = ctvTitle;
        this.llContent = llContent;
    }

    @Override
    @NotNull
    public ShadowLayout getRoot() {
        return rootView;
    }

    @NotNull
    public static PaperSelfImportReportCardBinding inflate(@NotNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NotNull
    public static PaperSelfImportReportCardBinding inflate(@NotNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.paper_self_import_report_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NotNull
    public static PaperSelfImportReportCardBinding bind(@NotNull View rootView) {
        // Stops at the first missing view; its id is reported below.
        int id;
        // id is set before each search, so a break on null leaves the first missing id for the
        // message below. If common_recyclerview is absent, the ctv_title lookup never runs.
        missingId: {
            id = R.id.common_recyclerview;
            RecyclerView commonRecyclerview = rootView.findViewById(id);
            if (commonRecyclerview == null) {
                break missingId;
            }
            id = R.id.ctv_title;
            CardTitleView ctvTitle = rootView.findViewById(id);
            if (ctvTitle == null) {
                break missingId;
            }
            // Not a lookup: the root itself, cast to ShadowLayout, is both the content container
            // and what getRoot() returns.
            ShadowLayout llContent = (ShadowLayout) rootView;

            return new PaperSelfImportReportCardBinding((ShadowLayout) rootView, commonRecyclerview, ctvTitle, llContent);
        }
        // getResourceName gives the package:type/entry form of the failing id, which the unchecked
        // exception then reports.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
