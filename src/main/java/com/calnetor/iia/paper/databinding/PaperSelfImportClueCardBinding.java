/*
 * Gives typed access to the views of the clue card: a ShadowLayout root holding a CardTitleView, a
 * RecyclerView and an UltraViewPager. inflate builds the layout and hands its root to bind. bind
 * finds the three children by id in a fixed order, reuses the root as llContent, and passes all of
 * them to the private constructor. The first missing child stops the lookups and throws a
 * NullPointerException naming its resource.
 */
package com.calnetor.iia.paper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calnetor.iia.module_common.view.ShadowLayout;
import com.calnetor.iia.module_common.view.ultraviewpager.UltraViewPager;
import com.calnetor.iia.paper.R;
import com.calnetor.iia.paper.main.morning.v2.base.CardTitleView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PaperSelfImportClueCardBinding implements ViewBinding {
    @NotNull
    private final ShadowLayout rootView;

    @NotNull
    public final RecyclerView commonRecyclerview;

    @NotNull
    public final CardTitleView ctvTitle;

    @NotNull
    public final ShadowLayout llContent;

    @NotNull
    public final UltraViewPager ultraViewpager;

    private PaperSelfImportClueCardBinding(@NotNull ShadowLayout rootView, @NotNull RecyclerView commonRecyclerview, @NotNull CardTitleView ctvTitle, @NotNull ShadowLayout llContent, @NotNull UltraViewPager ultraViewpager) {
        this.rootView = rootView;
        this.commonRecyclerview = commonRecyclerview;
        this.ctvTitle = ctvTitle;
        this.llContent = llContent;
        this.ultraViewpager = ultraViewpager;
    }

    @Override
    @NotNull
    public ShadowLayout getRoot() {
        return rootView;
    }

    @NotNull
    public static PaperSelfImportClueCardBinding inflate(@NotNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NotNull
    public static PaperSelfImportClueCardBinding inflate(@NotNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.paper_self_import_clue_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NotNull
    public static PaperSelfImportClueCardBinding bind(@NotNull View rootView) {
        // Stops at the first missing view; its id is reported below.
        int id;
        // Each lookup records its id before searching, and a null breaks out of the block. For
        // example, if ultra_viewpager is missing, the first two lookups succeed, id becomes
        // R.id.ultra_viewpager, and the message names that id.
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
            // The root cast comes between the title and pager lookups. A root that is not a
            // ShadowLayout therefore throws ClassCastException before ultra_viewpager is checked.
            ShadowLayout llContent = (ShadowLayout) rootView;
            id = R.id.ultra_viewpager;
            UltraViewPager ultraViewpager = rootView.findViewById(id);
            if (ultraViewpager == null) {
                break missingId;
            }
            // This is reached only when all three lookups are non-null. The root is passed both as
            // rootView and as llContent.
            return new PaperSelfImportClueCardBinding((ShadowLayout) rootView, commonRecyclerview, ctvTitle, llContent, ultraViewpager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
