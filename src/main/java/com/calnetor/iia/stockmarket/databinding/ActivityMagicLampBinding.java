/*
 * Gives typed access to the views of the activity_magic_lamp layout, whose root is a
 * CoordinatorLayout. Either inflate overload creates that layout and hands it to bind. bind looks
 * up each required child by id and builds the binding only when every one exists; a missing view
 * raises a NullPointerException that names its resource id. The public fields are final, so a
 * newly inflated hierarchy needs a new binding.
 */
package com.calnetor.iia.stockmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.calnetor.common_view.widget.DYTitleBar;
import com.calnetor.iia.stockmarket.R;
import com.calnetor.iia.stockmarket.foresight.main.widget.IndexChampionshipCard;
import com.flyco.tablayout.CommonTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * @Description 神灯
 */
public final class ActivityMagicLampBinding implements ViewBinding {
    /**
     * Returned by getRoot; the same object is also exposed as clContent.
     */
    private final CoordinatorLayout rootView;

    public final AppBarLayout appBar;

    public final CoordinatorLayout clContent;

    public final CollapsingToolbarLayout collapsingLayout;

    public final LinearLayoutCompat flTabContainer;

    public final IndexChampionshipCard indexChampionship;

    public final NestedScrollView scrollView;

    public final CommonTabLayout tabLayout;

    public final DYTitleBar titleBar;

    public final Toolbar toolBar;

    public final AppCompatTextView tvLabel;

    public final AppCompatTextView tvZqzf;

    private ActivityMagicLampBinding(CoordinatorLayout rootView, AppBarLayout appBar,
            CoordinatorLayout clContent, CollapsingToolbarLayout collapsingLayout,
            LinearLayoutCompat flTabContainer, IndexChampionshipCard indexChampionship,
            NestedScrollView scrollView, CommonTabLayout tabLayout, DYTitleBar titleBar,
            Toolbar toolBar, AppCompatTextView tvLabel, AppCompatTextView tvZqzf) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.clContent = clContent;
        this.collapsingLayout = collapsingLayout;
        this.flTabContainer = flTabContainer;
        this.indexChampionship = indexChampionship;
        this.scrollView = scrollView;
        this.tabLayout = tabLayout;
        this.titleBar = titleBar;
        this.toolBar = toolBar;
        this.tvLabel = tvLabel;
        this.tvZqzf = tvZqzf;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static ActivityMagicLampBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and no attachment; the caller must add getRoot() to a hierarchy
        // itself.
        return inflate(inflater, null, false);
    }

    public static ActivityMagicLampBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false makes the call return the layout's own root rather
        // than parent, and the view is then attached by hand; parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_magic_lamp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMagicLampBinding bind(View rootView) {
        int id;
        // Each lookup stores its id before searching, so a break leaves id holding the first
        // missing view's id. For example, a layout without collapsing_layout stops there with id
        // set to R.id.collapsing_layout, and the later ids are never checked.
        missingId: {
            id = R.id.app_bar;
            AppBarLayout appBar = rootView.findViewById(id);
            if (appBar == null) {
                break missingId;
            }

            // clContent is not looked up: it is rootView itself cast to CoordinatorLayout, so a
            // root of any other type throws ClassCastException here.
            CoordinatorLayout clContent = (CoordinatorLayout) rootView;

            id = R.id.collapsing_layout;
            CollapsingToolbarLayout collapsingLayout = rootView.findViewById(id);
            if (collapsingLayout == null) {
                break missingId;
            }

            id = R.id.fl_tab_container;
            LinearLayoutCompat flTabContainer = rootView.findViewById(id);
            if (flTabContainer == null) {
                break missingId;
            }

            id = R.id.index_championship;
            IndexChampionshipCard indexChampionship = rootView.findViewById(id);
            if (indexChampionship == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            NestedScrollView scrollView = rootView.findViewById(id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            CommonTabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.title_bar;
            DYTitleBar titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tool_bar;
            Toolbar toolBar = rootView.findViewById(id);
            if (toolBar == null) {
                break missingId;
            }

            id = R.id.tv_label;
            AppCompatTextView tvLabel = rootView.findViewById(id);
            if (tvLabel == null) {
                break missingId;
            }

            id = R.id.tv_zqzf;
            AppCompatTextView tvZqzf = rootView.findViewById(id);
            if (tvZqzf == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded, since each failure breaks out of the block
            // above.
            return new ActivityMagicLampBinding((CoordinatorLayout) rootView, appBar, clContent,
                    collapsingLayout, flTabContainer, indexChampionship, scrollView, tabLayout,
                    titleBar, toolBar, tvLabel, tvZqzf);
        }
        // getResourceName turns the saved id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
