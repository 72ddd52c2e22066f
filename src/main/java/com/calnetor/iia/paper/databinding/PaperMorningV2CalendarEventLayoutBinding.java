/*
 * Holds the calendar-event layout: a ShadowLayout root plus a RecyclerView, a LinearLayoutListView
 * and a CardTitleView, each found by id, and slContent, which is the root itself. inflate builds
 * the tree from R.layout.paper_morning_v2_calendar_event_layout and defers to bind. bind throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.calnetor.iia.paper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calnetor.iia.module_common.view.ShadowLayout;
import com.calnetor.iia.module_common.view.linearlayout.LinearLayoutListView;
import com.calnetor.iia.paper.R;
import com.calnetor.iia.paper.main.morning.v2.base.CardTitleView;

/**
 * A view binding class for the layout "paper_morning_v2_calendar_event_layout.xml"
 */
public final class PaperMorningV2CalendarEventLayoutBinding implements ViewBinding {

    /**
     * Same object as slContent. getRoot hands it out typed as ShadowLayout.
     */
    @NonNull
    private final ShadowLayout rootView;

    @NonNull
    public final RecyclerView commonRecyclerview;

    @NonNull
    public final LinearLayoutListView llCalendar;

    @NonNull
    public final ShadowLayout slContent;

    @NonNull
    public final CardTitleView titleView;

    private PaperMorningV2CalendarEventLayoutBinding(@NonNull ShadowLayout rootView,
                                                     @NonNull RecyclerView commonRecyclerview,
                                                     @NonNull LinearLayoutListView llCalendar,
                                                     @NonNull ShadowLayout slContent,
                                                     @NonNull CardTitleView titleView) {
        this.rootView = rootView;
        this.commonRecyclerview = commonRecyclerview;
        this.llCalendar = llCalendar;
        this.slContent = slContent;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public ShadowLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PaperMorningV2CalendarEventLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_* attributes have nothing to build layout params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PaperMorningV2CalendarEventLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable ViewGroup parent,
                                                                   boolean attachToParent) {
        // attachToParent never reaches the inflater. The parent only provides layout params, and
        // addView does the attaching, so a true flag requires a non-null parent.
        View root = inflater.inflate(R.layout.paper_morning_v2_calendar_event_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PaperMorningV2CalendarEventLayoutBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its id.
        int id;
        // Checked in the order common_recyclerview, ll_calendar, then titleView. A missing
        // recycler view is therefore the one reported even if the other two are also missing.
        missingId: {
            id = R.id.common_recyclerview;
            RecyclerView commonRecyclerview = rootView.findViewById(id);
            if (commonRecyclerview == null) {
                break missingId;
            }

            id = R.id.ll_calendar;
            LinearLayoutListView llCalendar = rootView.findViewById(id);
            if (llCalendar == null) {
                break missingId;
            }

            // The root is cast instead of looked up, leaving id at R.id.ll_calendar. A root that
            // is not a ShadowLayout throws ClassCastException here, before titleView is checked.
            ShadowLayout slContent = (ShadowLayout) rootView;

            id = R.id.titleView;
            CardTitleView titleView = rootView.findViewById(id);
            if (titleView == null) {
                break missingId;
            }

            // This cast matches the one for slContent and cannot fail once that one has passed.
            return new PaperMorningV2CalendarEventLayoutBinding((ShadowLayout) rootView,
                    commonRecyclerview, llCalendar, slContent, titleView);
        }
        // For example, a layout without titleView leaves id at R.id.titleView, and the message
        // carries that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
