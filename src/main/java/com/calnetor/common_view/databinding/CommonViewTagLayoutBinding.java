/*
 * View binding for a layout whose root is itself the tag row, so rootView and flTagLayout hold the
 * same FlexboxLayout. inflate always inflates the layout unattached and adds the root to the
 * parent itself only when asked. bind checks the root's type and id before wrapping it.
 */
package com.calnetor.common_view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.calnetor.common_view.R;
import com.google.android.flexbox.FlexboxLayout;

/**
 * View binding of layout common_view_tag_layout: the wrapping row the tags are laid out in.
 */
public final class CommonViewTagLayoutBinding implements ViewBinding {

    private final FlexboxLayout rootView;

    public final FlexboxLayout flTagLayout;

    private CommonViewTagLayoutBinding(FlexboxLayout rootView, FlexboxLayout flTagLayout) {
        this.rootView = rootView;
        this.flTagLayout = flTagLayout;
    }

    @Override
    public FlexboxLayout getRoot() {
        return rootView;
    }

    public static CommonViewTagLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CommonViewTagLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached, and the attachToParent case is handled separately
        // below, so that case needs a non-null parent.
        View root = inflater.inflate(R.layout.common_view_tag_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CommonViewTagLayoutBinding bind(View rootView) {
        // A root of another type, or with another id, throws an exception whose message names the
        // expected id resource.
        if (!(rootView instanceof FlexboxLayout) || rootView.getId() != R.id.fl_tag_layout) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.fl_tag_layout));
        }
        FlexboxLayout layout = (FlexboxLayout) rootView;
        return new CommonViewTagLayoutBinding(layout, layout);
    }
}
