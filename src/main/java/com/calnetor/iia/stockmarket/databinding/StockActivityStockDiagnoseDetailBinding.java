/*
 * Wraps the inflated stock_activity_stock_diagnose_detail layout in one object holding a typed,
 * final reference to each of its 28 id-bearing views plus the FrameLayout root. Callers either
 * inflate the layout through one of the inflate overloads, which always hand the new tree to bind,
 * or pass an already-inflated tree straight to bind. bind looks up every id in a fixed order and
 * calls the private constructor only once all 28 lookups have succeeded, so a binding object never
 * exists with a null field. If any lookup fails, bind throws a NullPointerException carrying the
 * resource name of the first id not found.
 */
package com.calnetor.iia.stockmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.calnetor.iia.module_common.view.statusview.StatusView;
import com.calnetor.iia.stockmarket.R;
import com.calnetor.iia.stockmarket.stockdiagnose.v2.detail.cards.IndustrySubjectCard;
import com.calnetor.iia.stockmarket.stockdiagnose.v2.detail.cards.ShortTermTrendCard;
import com.calnetor.iia.stockmarket.stockdiagnose.v2.detail.cards.finance.DiagnoseFinanceCard;
import com.calnetor.iia.stockmarket.stockdiagnose.v2.detail.cards.point.DiagnosePointCard;
import com.calnetor.iia.stockmarket.stockdiagnose.v2.detail.cards.valuation.DiagnoseValuationCard;
import com.calnetor.iia.stockmarket.stockdiagnose.v2.detail.widget.DiagnoseFloatView;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Instances come only from bind because the constructor is private, and every field is final, so
 * each binding stays tied to the single view tree it was built from; inflating again yields a new
 * binding.
 */
public final class StockActivityStockDiagnoseDetailBinding implements ViewBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final CollapsingToolbarLayout collapsingLayout;
    @NonNull
    public final Group groupTitleNormal;
    @NonNull
    public final Group groupTitleShare;
    @NonNull
    public final AppCompatImageView ivBack;
    @NonNull
    public final AppCompatImageView ivSearch;
    @NonNull
    public final AppCompatImageView ivShare;
    /**
     * This field is typed as the module's own card view; the generic result of findViewById is
     * cast to this type at the assignment in bind, so a view with this id but another class fails
     * there with ClassCastException instead of reaching this field.
     */
    @NonNull
    public final DiagnoseFinanceCard stockDfc;
    @NonNull
    public final FrameLayout stockDiagnoseDetailHeader;
    @NonNull
    public final DiagnoseFloatView stockDiagnoseFloat;
    @NonNull
    public final DiagnosePointCard stockDpc;
    @NonNull
    public final DiagnoseValuationCard stockDvc;
    @NonNull
    public final FrameLayout stockFlEmpty;
    @NonNull
    public final Group stockGroupTabLayout;
    @NonNull
    public final IndustrySubjectCard stockIsc;
    @NonNull
    public final AppCompatImageView stockIvToolbar;
    @NonNull
    public final LinearLayoutCompat stockLlContainer;
    @NonNull
    public final ShortTermTrendCard stockStt;
    @NonNull
    public final NestedScrollView stockSvContainer;
    @NonNull
    public final StatusView stockSvEmpty;
    /**
     * tabLayout and tabViewpage are stored as separate fields, and nothing in this class connects
     * the tabs to the pager.
     */
    @NonNull
    public final SlidingTabLayout tabLayout;
    @NonNull
    public final ViewPager tabViewpage;
    @NonNull
    public final ConstraintLayout titleBar;
    @NonNull
    public final Toolbar toolBar;
    @NonNull
    public final AppCompatTextView tvShareSubtitle;
    @NonNull
    public final AppCompatTextView tvShareTitle;
    @NonNull
    public final AppCompatTextView tvSubtitle;
    @NonNull
    public final AppCompatTextView tvTitle;
    /**
     * Kept private and exposed through getRoot, which returns it as a FrameLayout rather than a
     * plain View, because bind casts the given root to FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Only stores its arguments and performs no lookups or checks itself, so the non-null
     * guarantee depends on bind being its sole caller.
     */
    private StockActivityStockDiagnoseDetailBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBar,
            @NonNull CollapsingToolbarLayout collapsingLayout, @NonNull Group groupTitleNormal,
            @NonNull Group groupTitleShare, @NonNull AppCompatImageView ivBack,
            @NonNull AppCompatImageView ivSearch, @NonNull AppCompatImageView ivShare,
            @NonNull DiagnoseFinanceCard stockDfc, @NonNull FrameLayout stockDiagnoseDetailHeader,
            @NonNull DiagnoseFloatView stockDiagnoseFloat, @NonNull DiagnosePointCard stockDpc,
            @NonNull DiagnoseValuationCard stockDvc, @NonNull FrameLayout stockFlEmpty,
            @NonNull Group stockGroupTabLayout, @NonNull IndustrySubjectCard stockIsc,
            @NonNull AppCompatImageView stockIvToolbar, @NonNull LinearLayoutCompat stockLlContainer,
            @NonNull ShortTermTrendCard stockStt, @NonNull NestedScrollView stockSvContainer,
            @NonNull StatusView stockSvEmpty, @NonNull SlidingTabLayout tabLayout,
            @NonNull ViewPager tabViewpage, @NonNull ConstraintLayout titleBar, @NonNull Toolbar toolBar,
            @NonNull AppCompatTextView tvShareSubtitle, @NonNull AppCompatTextView tvShareTitle,
            @NonNull AppCompatTextView tvSubtitle, @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.collapsingLayout = collapsingLayout;
        this.groupTitleNormal = groupTitleNormal;
        this.groupTitleShare = groupTitleShare;
        this.ivBack = ivBack;
        this.ivSearch = ivSearch;
        this.ivShare = ivShare;
        this.stockDfc = stockDfc;
        this.stockDiagnoseDetailHeader = stockDiagnoseDetailHeader;
        this.stockDiagnoseFloat = stockDiagnoseFloat;
        this.stockDpc = stockDpc;
        this.stockDvc = stockDvc;
        this.stockFlEmpty = stockFlEmpty;
        this.stockGroupTabLayout = stockGroupTabLayout;
        this.stockIsc = stockIsc;
        this.stockIvToolbar = stockIvToolbar;
        this.stockLlContainer = stockLlContainer;
        this.stockStt = stockStt;
        this.stockSvContainer = stockSvContainer;
        this.stockSvEmpty = stockSvEmpty;
        this.tabLayout = tabLayout;
        this.tabViewpage = tabViewpage;
        this.titleBar = titleBar;
        this.toolBar = toolBar;
        this.tvShareSubtitle = tvShareSubtitle;
        this.tvShareTitle = tvShareTitle;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the same FrameLayout instance on every call, the top of the tree in which all fields
     * were found.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): with no parent, LayoutInflater cannot build layout
     * params from the layout root's layout_ attributes, so those are dropped until the root is
     * added somewhere.
     */
    @NonNull
    public static StockActivityStockDiagnoseDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot always false so the parent only supplies layout params, then adds
     * the root itself when attachToParent is true; that path calls parent.addView, so
     * attachToParent true with a null parent throws NullPointerException before bind runs.
     */
    @NonNull
    public static StockActivityStockDiagnoseDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.stock_activity_stock_diagnose_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind, not inflation, is where a layout lacking one of the expected ids is caught.
        return bind(root);
    }

    /**
     * Accepts any view tree, not only one produced by inflate; rootView must be a FrameLayout, or
     * the cast at the constructor call throws ClassCastException after all lookups pass.
     */
    @NonNull
    public static StockActivityStockDiagnoseDetailBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // id is reassigned before each lookup, so when a check breaks out of the labelled block,
        // id still holds the id that failed. Example: if app_bar and collapsing_layout are found
        // but group_title_normal is not, the break leaves id equal to R.id.group_title_normal and
        // the later lookups are never tried.
        missingId: {
            id = R.id.app_bar;
            // findViewById searches rootView itself and its descendants and returns the first
            // match, so if an id is reused inside the tree the view met first in the traversal is
            // the one bound.
            AppBarLayout appBar = rootView.findViewById(id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.collapsing_layout;
            CollapsingToolbarLayout collapsingLayout = rootView.findViewById(id);
            if (collapsingLayout == null) {
                break missingId;
            }

            id = R.id.group_title_normal;
            Group groupTitleNormal = rootView.findViewById(id);
            if (groupTitleNormal == null) {
                break missingId;
            }

            id = R.id.group_title_share;
            Group groupTitleShare = rootView.findViewById(id);
            if (groupTitleShare == null) {
                break missingId;
            }

            id = R.id.iv_back;
            AppCompatImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_search;
            AppCompatImageView ivSearch = rootView.findViewById(id);
            if (ivSearch == null) {
                break missingId;
            }

            id = R.id.iv_share;
            AppCompatImageView ivShare = rootView.findViewById(id);
            if (ivShare == null) {
                break missingId;
            }

            // The order of these blocks, not the order of views in the layout, decides which id
            // the exception reports when several are absent; reordering them changes the message
            // but not which layouts are accepted.
            id = R.id.stock_dfc;
            DiagnoseFinanceCard stockDfc = rootView.findViewById(id);
            if (stockDfc == null) {
                break missingId;
            }

            id = R.id.stock_diagnose_detail_header;
            FrameLayout stockDiagnoseDetailHeader = rootView.findViewById(id);
            if (stockDiagnoseDetailHeader == null) {
                break missingId;
            }

            id = R.id.stock_diagnose_float;
            DiagnoseFloatView stockDiagnoseFloat = rootView.findViewById(id);
            if (stockDiagnoseFloat == null) {
                break missingId;
            }

            id = R.id.stock_dpc;
            DiagnosePointCard stockDpc = rootView.findViewById(id);
            if (stockDpc == null) {
                break missingId;
            }

            id = R.id.stock_dvc;
            DiagnoseValuationCard stockDvc = rootView.findViewById(id);
            if (stockDvc == null) {
                break missingId;
            }

            id = R.id.stock_fl_empty;
            FrameLayout stockFlEmpty = rootView.findViewById(id);
            if (stockFlEmpty == null) {
                break missingId;
            }

            id = R.id.stock_group_tab_layout;
            Group stockGroupTabLayout = rootView.findViewById(id);
            if (stockGroupTabLayout == null) {
                break missingId;
            }

            id = R.id.stock_isc;
            IndustrySubjectCard stockIsc = rootView.findViewById(id);
            if (stockIsc == null) {
                break missingId;
            }

            id = R.id.stock_iv_toolbar;
            AppCompatImageView stockIvToolbar = rootView.findViewById(id);
            if (stockIvToolbar == null) {
                break missingId;
            }

            id = R.id.stock_ll_container;
            LinearLayoutCompat stockLlContainer = rootView.findViewById(id);
            if (stockLlContainer == null) {
                break missingId;
            }

            id = R.id.stock_stt;
            ShortTermTrendCard stockStt = rootView.findViewById(id);
            if (stockStt == null) {
                break missingId;
            }

            id = R.id.stock_sv_container;
            NestedScrollView stockSvContainer = rootView.findViewById(id);
            if (stockSvContainer == null) {
                break missingId;
            }

            id = R.id.stock_sv_empty;
            StatusView stockSvEmpty = rootView.findViewById(id);
            if (stockSvEmpty == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            SlidingTabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tab_viewpage;
            ViewPager tabViewpage = rootView.findViewById(id);
            if (tabViewpage == null) {
                break missingId;
            }

            id = R.id.title_bar;
            ConstraintLayout titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tool_bar;
            Toolbar toolBar = rootView.findViewById(id);
            if (toolBar == null) {
                break missingId;
            }

            id = R.id.tv_share_subtitle;
            AppCompatTextView tvShareSubtitle = rootView.findViewById(id);
            if (tvShareSubtitle == null) {
                break missingId;
            }

            id = R.id.tv_share_title;
            AppCompatTextView tvShareTitle = rootView.findViewById(id);
            if (tvShareTitle == null) {
                break missingId;
            }

            id = R.id.tv_subtitle;
            AppCompatTextView tvSubtitle = rootView.findViewById(id);
            if (tvSubtitle == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all 28 lookups returned non-null; the same rootView is cast and
            // stored, so getRoot later returns exactly the view bind was given.
            return new StockActivityStockDiagnoseDetailBinding((FrameLayout) rootView, appBar,
                    collapsingLayout, groupTitleNormal, groupTitleShare, ivBack, ivSearch, ivShare,
                    stockDfc, stockDiagnoseDetailHeader, stockDiagnoseFloat, stockDpc, stockDvc,
                    stockFlEmpty, stockGroupTabLayout, stockIsc, stockIvToolbar, stockLlContainer,
                    stockStt, stockSvContainer, stockSvEmpty, tabLayout, tabViewpage, titleBar,
                    toolBar, tvShareSubtitle, tvShareTitle, tvSubtitle, tvTitle);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, so the
        // message names the view by its layout id rather than by an integer.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown even though no null was dereferenced; callers catching
        // errors from bind or inflate should expect this type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
