/*
 * Binds a layout whose root is itself the RecyclerView, so no child lookup is done. inflate builds
 * the layout and hands its root to bind, which checks for null, casts, and stores the same
 * instance both as the root and as commonRecyclerview.
 */
package com.calnetor.iia.paper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calnetor.iia.paper.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PaperRecyclerViewBinding implements ViewBinding {
    @NotNull
    private final RecyclerView rootView;

    @NotNull
    public final RecyclerView commonRecyclerview;

    private PaperRecyclerViewBinding(@NotNull RecyclerView rootView, @NotNull RecyclerView commonRecyclerview) {
        this.rootView = rootView;
        this.commonRecyclerview = commonRecyclerview;
    }

    @Override
    @NotNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NotNull
    public static PaperRecyclerViewBinding inflate(@NotNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NotNull
    public static PaperRecyclerViewBinding inflate(@NotNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false keeps the returned view as the RecyclerView root. The
        // optional addView afterwards attaches it without changing what bind receives.
        View root = inflater.inflate(R.layout.paper_recycler_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NotNull
    public static PaperRecyclerViewBinding bind(@NotNull View rootView) {
        // A cast of null succeeds, so without this check a binding with null fields could be
        // created. The message is just "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root's id is never checked. Any RecyclerView root is accepted, and any other view
        // type throws ClassCastException.
        RecyclerView recyclerView = (RecyclerView) rootView;

        return new PaperRecyclerViewBinding((RecyclerView) rootView,
                recyclerView);
    }
}
