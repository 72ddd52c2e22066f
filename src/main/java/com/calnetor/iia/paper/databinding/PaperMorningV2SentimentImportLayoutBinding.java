/*
 * Gives typed field access to every view of the sentiment card, so callers never search by id
 * themselves. Either inflate overload builds the layout and passes its root to bind. bind looks up
 * each required child by id in a fixed order and hands them all to the private constructor; if a
 * child is missing it throws a NullPointerException that names the resource. The root must be a
 * ShadowLayout, and that one object is returned by getRoot() and also stored as slContent. All
 * fields are final and set once, so a view that is removed or replaced later is still the one
 * referenced.
 */
package com.calnetor.iia.paper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.calnetor.common_chart_v2.chart.DyCombinedChart;
import com.calnetor.iia.module_common.view.ShadowLayout;
import com.calnetor.iia.paper.R;
import com.calnetor.iia.paper.main.morning.v2.base.CardTitleWithControlView;
import com.github.mikephil.charting.charts.PieChart;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Instances come only from bind, because the constructor is private, so every field is non-null
 * whenever a binding exists.
 */
public final class PaperMorningV2SentimentImportLayoutBinding implements ViewBinding {
    /**
     * This is the inflated or supplied root itself, the same object that slContent holds.
     */
    @NotNull
    private final ShadowLayout rootView;

    @NotNull
    public final ConstraintLayout flChgPctFromAddContainer;

    @NotNull
    public final ConstraintLayout flChgPctWeekContainer;

    @NotNull
    public final ConstraintLayout flHotContainer;

    @NotNull
    public final ConstraintLayout flMsgContainer;

    /**
     * A ConstraintLayout Group, which applies visibility to the views it references as one unit
     * rather than containing them as children.
     */
    @NotNull
    public final Group groupContent;

    @NotNull
    public final AppCompatImageView ivFromAddStatus;

    @NotNull
    public final AppCompatImageView ivWeeklyStatus;

    @NotNull
    public final DyCombinedChart lineChart;

    @NotNull
    public final PieChart pieChart;

    /**
     * This is not looked up by id; bind casts the root to ShadowLayout and stores it here, so it
     * is identical to rootView.
     */
    @NotNull
    public final ShadowLayout slContent;

    @NotNull
    public final CardTitleWithControlView titleView;

    @NotNull
    public final AppCompatTextView tvBadLabel;

    @NotNull
    public final AppCompatTextView tvBullLabel;

    @NotNull
    public final AppCompatTextView tvChgPctFromAdd;

    @NotNull
    public final AppCompatTextView tvChgPctFromAddLabel;

    @NotNull
    public final AppCompatTextView tvChgPctLabel;

    @NotNull
    public final AppCompatTextView tvChgPctWeekly;

    @NotNull
    public final AppCompatTextView tvFromAddLabel;

    @NotNull
    public final AppCompatTextView tvLineLabel;

    @NotNull
    public final AppCompatTextView tvPieLabel;

    @NotNull
    public final AppCompatTextView tvSummary;

    @NotNull
    public final AppCompatTextView tvWeekLabel;

    /**
     * The constructor only stores its arguments, and their order must match the call at the end of
     * bind.
     */
    private PaperMorningV2SentimentImportLayoutBinding(@NotNull ShadowLayout rootView, @NotNull ConstraintLayout flChgPctFromAddContainer, @NotNull ConstraintLayout flChgPctWeekContainer, @NotNull ConstraintLayout flHotContainer, @NotNull ConstraintLayout flMsgContainer, @NotNull Group groupContent, @NotNull AppCompatImageView ivFromAddStatus, @NotNull AppCompatImageView ivWeeklyStatus, @NotNull DyCombinedChart lineChart, @NotNull PieChart pieChart, @NotNull ShadowLayout slContent, @NotNull CardTitleWithControlView titleView, @NotNull AppCompatTextView tvBadLabel, @NotNull AppCompatTextView tvBullLabel, @NotNull AppCompatTextView tvChgPctFromAdd, @NotNull AppCompatTextView tvChgPctFromAddLabel, @NotNull AppCompatTextView tvChgPctLabel, @NotNull AppCompatTextView tvChgPctWeekly, @NotNull AppCompatTextView tvFromAddLabel, @NotNull AppCompatTextView tvLineLabel, @NotNull AppCompatTextView tvPieLabel, @NotNull AppCompatTextView tvSummary, @NotNull AppCompatTextView tvWeekLabel) {
        this.rootView = rootView;
        this.flChgPctFromAddContainer = flChgPctFromAddContainer;
        this.flChgPctWeekContainer = flChgPctWeekContainer;
        this.flHotContainer = flHotContainer;
        this.flMsgContainer = flMsgContainer;
        this.groupContent = groupContent;
        this.ivFromAddStatus = ivFromAddStatus;
        this.ivWeeklyStatus = ivWeeklyStatus;
        this.lineChart = lineChart;
        this.pieChart = pieChart;
        this.slContent = slContent;
        this.titleView = titleView;
        this.tvBadLabel = tvBadLabel;
        this.tvBullLabel = tvBullLabel;
        this.tvChgPctFromAdd = tvChgPctFromAdd;
        this.tvChgPctFromAddLabel = tvChgPctFromAddLabel;
        this.tvChgPctLabel = tvChgPctLabel;
        this.tvChgPctWeekly = tvChgPctWeekly;
        this.tvFromAddLabel = tvFromAddLabel;
        this.tvLineLabel = tvLineLabel;
        this.tvPieLabel = tvPieLabel;
        this.tvSummary = tvSummary;
        this.tvWeekLabel = tvWeekLabel;
    }

    /**
     * Returns the ShadowLayout root, which is the same instance as slContent.
     */
    @Override
    @NotNull
    public ShadowLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false). With no parent, the root's layout_ attributes have
     * no parent to turn them into LayoutParams, and the view is left detached.
     */
    @NotNull
    public static PaperMorningV2SentimentImportLayoutBinding inflate(@NotNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NotNull
    public static PaperMorningV2SentimentImportLayoutBinding inflate(@NotNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build LayoutParams from the
        // parent while still returning the inflated root. That root, not the parent, is what bind
        // must receive. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.paper_morning_v2_sentiment_import_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view whose subtree holds these ids, for example a view already inflated by an
     * adapter. findViewById searches the given view and all its descendants.
     */
    @NotNull
    public static PaperMorningV2SentimentImportLayoutBinding bind(@NotNull View rootView) {
        // Stops at the first missing view; its id is reported below.
        int id;
        // Each lookup first sets id and then breaks out of this labeled block on null, so after
        // the block id holds the first id that was not found. For example, if tv_bull_label is
        // missing, the lookups through tv_bad_label succeed, id becomes R.id.tv_bull_label, and
        // the break skips every later lookup.
        missingId: {
            id = R.id.fl_chgPct_fromAdd_container;
            ConstraintLayout flChgPctFromAddContainer = rootView.findViewById(id);
            if (flChgPctFromAddContainer == null) {
                break missingId;
            }
            id = R.id.fl_chgPct_week_container;
            ConstraintLayout flChgPctWeekContainer = rootView.findViewById(id);
            if (flChgPctWeekContainer == null) {
                break missingId;
            }
            id = R.id.fl_hot_container;
            ConstraintLayout flHotContainer = rootView.findViewById(id);
            if (flHotContainer == null) {
                break missingId;
            }
            id = R.id.fl_msg_container;
            ConstraintLayout flMsgContainer = rootView.findViewById(id);
            if (flMsgContainer == null) {
                break missingId;
            }
            id = R.id.group_content;
            Group groupContent = rootView.findViewById(id);
            if (groupContent == null) {
                break missingId;
            }
            id = R.id.iv_fromAdd_status;
            AppCompatImageView ivFromAddStatus = rootView.findViewById(id);
            if (ivFromAddStatus == null) {
                break missingId;
            }
            id = R.id.iv_weekly_status;
            AppCompatImageView ivWeeklyStatus = rootView.findViewById(id);
            if (ivWeeklyStatus == null) {
                break missingId;
            }
            id = R.id.line_chart;
            DyCombinedChart lineChart = rootView.findViewById(id);
            if (lineChart == null) {
                break missingId;
            }
            id = R.id.pie_chart;
            PieChart pieChart = rootView.findViewById(id);
            if (pieChart == null) {
                break missingId;
            }
            // The root is cast rather than searched for. A root that is not a ShadowLayout throws
            // ClassCastException here, before the titleView lookup, instead of taking the
            // missing-view path.
            ShadowLayout slContent = (ShadowLayout) rootView;
            id = R.id.titleView;
            CardTitleWithControlView titleView = rootView.findViewById(id);
            if (titleView == null) {
                break missingId;
            }
            id = R.id.tv_bad_label;
            AppCompatTextView tvBadLabel = rootView.findViewById(id);
            if (tvBadLabel == null) {
                break missingId;
            }
            id = R.id.tv_bull_label;
            AppCompatTextView tvBullLabel = rootView.findViewById(id);
            if (tvBullLabel == null) {
                break missingId;
            }
            id = R.id.tv_chgPct_fromAdd;
            AppCompatTextView tvChgPctFromAdd = rootView.findViewById(id);
            if (tvChgPctFromAdd == null) {
                break missingId;
            }
            id = R.id.tv_chgPct_fromAdd_label;
            AppCompatTextView tvChgPctFromAddLabel = rootView.findViewById(id);
            if (tvChgPctFromAddLabel == null) {
                break missingId;
            }
            id = R.id.tv_chgPct_label;
            AppCompatTextView tvChgPctLabel = rootView.findViewById(id);
            if (tvChgPctLabel == null) {
                break missingId;
            }
            id = R.id.tv_chgPct_weekly;
            AppCompatTextView tvChgPctWeekly = rootView.findViewById(id);
            if (tvChgPctWeekly == null) {
                break missingId;
            }
            id = R.id.tv_fromAdd_label;
            AppCompatTextView tvFromAddLabel = rootView.findViewById(id);
            if (tvFromAddLabel == null) {
                break missingId;
            }
            id = R.id.tv_line_label;
            AppCompatTextView tvLineLabel = rootView.findViewById(id);
            if (tvLineLabel == null) {
                break missingId;
            }
            id = R.id.tv_pie_label;
            AppCompatTextView tvPieLabel = rootView.findViewById(id);
            if (tvPieLabel == null) {
                break missingId;
            }
            id = R.id.tv_summary;
            AppCompatTextView tvSummary = rootView.findViewById(id);
            if (tvSummary == null) {
                break missingId;
            }
            id = R.id.tv_week_label;
            AppCompatTextView tvWeekLabel = rootView.findViewById(id);
            if (tvWeekLabel == null) {
                break missingId;
            }
            // This is reached only when all 21 id lookups found a view. The root is passed twice,
            // once as rootView and once as slContent.
            return new PaperMorningV2SentimentImportLayoutBinding((ShadowLayout) rootView, flChgPctFromAddContainer, flChgPctWeekContainer, flHotContainer, flMsgContainer, groupContent, ivFromAddStatus, ivWeeklyStatus, lineChart, pieChart, slContent, titleView, tvBadLabel, tvBullLabel, tvChgPctFromAdd, tvChgPctFromAddLabel, tvChgPctLabel, tvChgPctWeekly, tvFromAddLabel, tvLineLabel, tvPieLabel, tvSummary, tvWeekLabel);
        }
        // getResourceName turns the numeric id into its package:type/entry form, so the message
        // reads like "…:id/tv_bull_label" rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // This unchecked exception needs no throws clause, so a layout mismatch surfaces at bind
        // time, not at the first use of a field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
