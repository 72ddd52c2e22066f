/*
 * Holds typed references to the views of the balance_clue_top5_card_layout layout, so callers
 * reach each child without repeated lookups. Both inflate overloads build the view tree and pass
 * its root to bind, which finds each child by id, casts the root to LinearLayout and hands
 * everything to the private constructor. bind can also be called directly on a tree that already
 * exists. If any required child is missing, binding stops with a NullPointerException naming that
 * id, so a returned binding always has every field set. Every field is final and assigned once, so
 * the references stay fixed to the views found at bind time.
 */
package com.calnetor.irr.balance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.calnetor.irr.balance.R;
import com.flyco.tablayout.CommonTabLayout;
import com.github.mikephil.charting.charts.RadarChart;

public final class BalanceClueTop5CardLayoutBinding implements ViewBinding {
    /**
     * Top-level view of the layout, exposed through getRoot(); it is the same object as llContent.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView btnCheckAllFeedList;

    @NonNull
    public final RadarChart chartView;

    @NonNull
    public final View dividerView;

    @NonNull
    public final AppCompatImageView ivStockNameBg;

    /**
     * Not found by id: bind assigns the cast root view here, so this field and getRoot() return
     * the same instance.
     */
    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final LinearLayout llStockFeedContainer0;

    @NonNull
    public final LinearLayout llStockFeedContainer1;

    @NonNull
    public final LinearLayout llStockFeedContainer2;

    /**
     * Declared as RelativeLayout, so the view with this id must be a RelativeLayout or the typed
     * lookup in bind throws ClassCastException.
     */
    @NonNull
    public final RelativeLayout llStockFeedsContainer;

    @NonNull
    public final CommonTabLayout tabLayout;

    @NonNull
    public final AppCompatTextView tvCardHint1;

    @NonNull
    public final AppCompatTextView tvCardHint2;

    @NonNull
    public final AppCompatTextView tvClueCount;

    @NonNull
    public final AppCompatTextView tvFeedTitle0;

    @NonNull
    public final AppCompatTextView tvFeedTitle1;

    @NonNull
    public final AppCompatTextView tvFeedTitle2;

    @NonNull
    public final AppCompatTextView tvIndustry;

    @NonNull
    public final AppCompatTextView tvIndustryChange;

    @NonNull
    public final AppCompatTextView tvIndustryChangeLabel;

    @NonNull
    public final AppCompatTextView tvIndustryLabel;

    @NonNull
    public final AppCompatTextView tvQuickReviewHint;

    @NonNull
    public final AppCompatTextView tvQuickReviewLabel;

    @NonNull
    public final AppCompatTextView tvStock;

    @NonNull
    public final AppCompatTextView tvStockChange;

    @NonNull
    public final AppCompatTextView tvStockChangeLabel;

    @NonNull
    public final AppCompatTextView tvStockFeedContainerTitle;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final View viewIndustryBg;

    /**
     * Reached only from bind, after every argument has been checked for null, so none of the 29
     * arguments can be null here.
     */
    private BalanceClueTop5CardLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatTextView btnCheckAllFeedList, @NonNull RadarChart chartView,
            @NonNull View dividerView, @NonNull AppCompatImageView ivStockNameBg,
            @NonNull LinearLayout llContent, @NonNull LinearLayout llStockFeedContainer0,
            @NonNull LinearLayout llStockFeedContainer1, @NonNull LinearLayout llStockFeedContainer2,
            @NonNull RelativeLayout llStockFeedsContainer, @NonNull CommonTabLayout tabLayout,
            @NonNull AppCompatTextView tvCardHint1, @NonNull AppCompatTextView tvCardHint2,
            @NonNull AppCompatTextView tvClueCount, @NonNull AppCompatTextView tvFeedTitle0,
            @NonNull AppCompatTextView tvFeedTitle1, @NonNull AppCompatTextView tvFeedTitle2,
            @NonNull AppCompatTextView tvIndustry, @NonNull AppCompatTextView tvIndustryChange,
            @NonNull AppCompatTextView tvIndustryChangeLabel, @NonNull AppCompatTextView tvIndustryLabel,
            @NonNull AppCompatTextView tvQuickReviewHint, @NonNull AppCompatTextView tvQuickReviewLabel,
            @NonNull AppCompatTextView tvStock, @NonNull AppCompatTextView tvStockChange,
            @NonNull AppCompatTextView tvStockChangeLabel,
            @NonNull AppCompatTextView tvStockFeedContainerTitle, @NonNull AppCompatTextView tvTitle,
            @NonNull View viewIndustryBg) {
        this.rootView = rootView;
        this.btnCheckAllFeedList = btnCheckAllFeedList;
        this.chartView = chartView;
        this.dividerView = dividerView;
        this.ivStockNameBg = ivStockNameBg;
        this.llContent = llContent;
        this.llStockFeedContainer0 = llStockFeedContainer0;
        this.llStockFeedContainer1 = llStockFeedContainer1;
        this.llStockFeedContainer2 = llStockFeedContainer2;
        this.llStockFeedsContainer = llStockFeedsContainer;
        this.tabLayout = tabLayout;
        this.tvCardHint1 = tvCardHint1;
        this.tvCardHint2 = tvCardHint2;
        this.tvClueCount = tvClueCount;
        this.tvFeedTitle0 = tvFeedTitle0;
        this.tvFeedTitle1 = tvFeedTitle1;
        this.tvFeedTitle2 = tvFeedTitle2;
        this.tvIndustry = tvIndustry;
        this.tvIndustryChange = tvIndustryChange;
        this.tvIndustryChangeLabel = tvIndustryChangeLabel;
        this.tvIndustryLabel = tvIndustryLabel;
        this.tvQuickReviewHint = tvQuickReviewHint;
        this.tvQuickReviewLabel = tvQuickReviewLabel;
        this.tvStock = tvStock;
        this.tvStockChange = tvStockChange;
        this.tvStockChangeLabel = tvStockChangeLabel;
        this.tvStockFeedContainerTitle = tvStockFeedContainerTitle;
        this.tvTitle = tvTitle;
        this.viewIndustryBg = viewIndustryBg;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the root LinearLayout cast in bind, which is also what llContent holds.
        return rootView;
    }

    @NonNull
    public static BalanceClueTop5CardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container to build the root's layout params against,
        // and the tree stays detached until the caller adds getRoot() somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BalanceClueTop5CardLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets matching layout params; attaching is forced
        // off here because inflate with attach on would return the parent instead of the inflated
        // root, and bind needs the root.
        View root = inflater.inflate(R.layout.balance_clue_top5_card_layout, parent, false);
        // Precondition: attachToParent true needs a non-null parent, since addView is then called
        // on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Any missing child makes bind throw, so a failed bind still leaves the root attached when
        // attachToParent was true.
        return bind(root);
    }

    /**
     * The root must be a LinearLayout, the layout's own top-level type; any other view fails the
     * cast at llContent with ClassCastException before the constructor runs.
     */
    @NonNull
    public static BalanceClueTop5CardLayoutBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one leaves the block with its id.
        int id;
        missingId: {
            id = R.id.btn_check_all_feed_list;
            // findViewById searches the root and all its descendants; the result is cast to the
            // declared local type, so a view of another class under this id throws
            // ClassCastException rather than reaching the null check.
            AppCompatTextView btnCheckAllFeedList = rootView.findViewById(id);
            if (btnCheckAllFeedList == null) {
                break missingId;
            }

            id = R.id.chart_view;
            RadarChart chartView = rootView.findViewById(id);
            if (chartView == null) {
                break missingId;
            }

            id = R.id.divider_view;
            View dividerView = rootView.findViewById(id);
            if (dividerView == null) {
                break missingId;
            }

            id = R.id.iv_stock_name_bg;
            AppCompatImageView ivStockNameBg = rootView.findViewById(id);
            if (ivStockNameBg == null) {
                break missingId;
            }

            // No null check is needed because this is the root itself, not a looked-up child; 27
            // children are found by id, and this one comes from the cast.
            LinearLayout llContent = (LinearLayout) rootView;

            id = R.id.ll_stock_feed_container_0;
            LinearLayout llStockFeedContainer0 = rootView.findViewById(id);
            if (llStockFeedContainer0 == null) {
                break missingId;
            }

            id = R.id.ll_stock_feed_container_1;
            LinearLayout llStockFeedContainer1 = rootView.findViewById(id);
            if (llStockFeedContainer1 == null) {
                break missingId;
            }

            id = R.id.ll_stock_feed_container_2;
            LinearLayout llStockFeedContainer2 = rootView.findViewById(id);
            if (llStockFeedContainer2 == null) {
                break missingId;
            }

            id = R.id.ll_stock_feeds_container;
            RelativeLayout llStockFeedsContainer = rootView.findViewById(id);
            if (llStockFeedsContainer == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            CommonTabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tv_card_hint_1;
            AppCompatTextView tvCardHint1 = rootView.findViewById(id);
            if (tvCardHint1 == null) {
                break missingId;
            }

            id = R.id.tv_card_hint_2;
            AppCompatTextView tvCardHint2 = rootView.findViewById(id);
            if (tvCardHint2 == null) {
                break missingId;
            }

            id = R.id.tv_clue_count;
            AppCompatTextView tvClueCount = rootView.findViewById(id);
            if (tvClueCount == null) {
                break missingId;
            }

            id = R.id.tv_feed_title_0;
            AppCompatTextView tvFeedTitle0 = rootView.findViewById(id);
            if (tvFeedTitle0 == null) {
                break missingId;
            }

            id = R.id.tv_feed_title_1;
            AppCompatTextView tvFeedTitle1 = rootView.findViewById(id);
            if (tvFeedTitle1 == null) {
                break missingId;
            }

            id = R.id.tv_feed_title_2;
            AppCompatTextView tvFeedTitle2 = rootView.findViewById(id);
            if (tvFeedTitle2 == null) {
                break missingId;
            }

            id = R.id.tv_industry;
            AppCompatTextView tvIndustry = rootView.findViewById(id);
            if (tvIndustry == null) {
                break missingId;
            }

            id = R.id.tv_industry_change;
            AppCompatTextView tvIndustryChange = rootView.findViewById(id);
            if (tvIndustryChange == null) {
                break missingId;
            }

            id = R.id.tv_industry_change_label;
            AppCompatTextView tvIndustryChangeLabel = rootView.findViewById(id);
            if (tvIndustryChangeLabel == null) {
                break missingId;
            }

            id = R.id.tv_industry_label;
            AppCompatTextView tvIndustryLabel = rootView.findViewById(id);
            if (tvIndustryLabel == null) {
                break missingId;
            }

            id = R.id.tv_quick_review_hint;
            AppCompatTextView tvQuickReviewHint = rootView.findViewById(id);
            if (tvQuickReviewHint == null) {
                break missingId;
            }

            id = R.id.tv_quick_review_label;
            AppCompatTextView tvQuickReviewLabel = rootView.findViewById(id);
            if (tvQuickReviewLabel == null) {
                break missingId;
            }

            id = R.id.tv_stock;
            AppCompatTextView tvStock = rootView.findViewById(id);
            if (tvStock == null) {
                break missingId;
            }

            id = R.id.tv_stock_change;
            AppCompatTextView tvStockChange = rootView.findViewById(id);
            if (tvStockChange == null) {
                break missingId;
            }

            id = R.id.tv_stock_change_label;
            AppCompatTextView tvStockChangeLabel = rootView.findViewById(id);
            if (tvStockChangeLabel == null) {
                break missingId;
            }

            id = R.id.tv_stock_feed_container_title;
            AppCompatTextView tvStockFeedContainerTitle = rootView.findViewById(id);
            if (tvStockFeedContainerTitle == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_industry_bg;
            View viewIndustryBg = rootView.findViewById(id);
            if (viewIndustryBg == null) {
                break missingId;
            }

            // Reached only when all 27 lookups succeed; the root is passed twice, once as rootView
            // and once as llContent.
            return new BalanceClueTop5CardLayoutBinding((LinearLayout) rootView, btnCheckAllFeedList,
                    chartView, dividerView, ivStockNameBg, llContent, llStockFeedContainer0,
                    llStockFeedContainer1, llStockFeedContainer2, llStockFeedsContainer, tabLayout,
                    tvCardHint1, tvCardHint2, tvClueCount, tvFeedTitle0, tvFeedTitle1, tvFeedTitle2,
                    tvIndustry, tvIndustryChange, tvIndustryChangeLabel, tvIndustryLabel,
                    tvQuickReviewHint, tvQuickReviewLabel, tvStock, tvStockChange, tvStockChangeLabel,
                    tvStockFeedContainerTitle, tvTitle, viewIndustryBg);
        }
        // id still holds the id whose lookup failed. For example, if btn_check_all_feed_list and
        // chart_view are found but divider_view is not, id is R.id.divider_view, and its full
        // resource name, such as package:id/divider_view, is put into the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception also propagates out of both inflate overloads, and no partial binding is
        // ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
