/*
 * Gives typed access to the views of the announcement card: a ShadowLayout root with a
 * CardTitleView and a RecyclerView inside it. inflate builds the layout and hands its root to
 * bind. bind finds the two children by id, reuses the root as llContent, and passes everything to
 * the private constructor. A missing child throws a NullPointerException naming its resource, and
 * a root that is not a ShadowLayout throws ClassCastException.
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

public final class PaperSelfImportAnnounceCardBinding implements ViewBinding {
    @NotNull
    private final ShadowLayout rootView;

    @NotNull
    public final RecyclerView commonRecyclerview;

    @NotNull
    public final CardTitleView ctvTitle;

    @NotNull
    public final ShadowLayout llContent;

    private PaperSelfImportAnnounceCardBinding(@NotNull ShadowLayout rootView, @NotNull RecyclerView commonRecyclerview, @NotNull CardTitleView ctvTitle, @NotNull ShadowLayout llContent) {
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
    public static PaperSelfImportAnnounceCardBinding inflate(@NotNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NotNull
    public static PaperSelfImportAnnounceCardBinding inflate(@NotNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.paper_self_import_announce_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NotNull
    public static PaperSelfImportAnnounceCardBinding bind(@NotNull View rootView) {
        // Stops at the first missing view; its id is reported below.
        int id;
        // A null result breaks out of this labeled block with id left at the failing lookup. For
        // example, if ctv_title is absent, the recycler lookup succeeds, id becomes
        // R.id.ctv_title, and control jumps to the error path.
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
            // llContent is the root cast to ShadowLayout, not a looked-up child, so it and
            // getRoot() return the same object.
            ShadowLayout llContent = (ShadowLayout) rootView;

            return new PaperSelfImportAnnounceCardBinding((ShadowLayout) rootView, commonRecyclerview, ctvTitle, llContent);
        }
        // Converts the failing numeric id into its package:type/entry name, so the message shows
        // which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
