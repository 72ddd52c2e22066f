/*
 * Wraps the inflated stock_activity_stock_diagnose_enter_v2 layout, whose root is a
 * ConstraintLayout, in one object with a final, typed reference to each of 26 id-bearing views
 * plus a nested binding for an included sub-layout. The inflate overloads always pass the new tree
 * to bind, and bind can also be called on a tree inflated elsewhere. bind checks the ids one by
 * one in a fixed order, binds the included layout through its own class when it reaches that id,
 * and calls the private constructor only once every lookup has succeeded. The first id not found
 * ends the lookup and is reported by name in a NullPointerException.
 */
package com.calnetor.iia.stockmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calnetor.common_view.widget.DYTitleBar;
import com.calnetor.iia.module_common.view.ShadowLayout;
import com.calnetor.iia.stockmarket.R;
import com.calnetor.iia.stockmarket.stockdiagnose.v2.main.DiagnoseBottomBar;

/**
 * Instances exist only through bind, as the constructor is private; each holds the views of
 * exactly one inflated tree.
 */
public final class StockActivityStockDiagnoseEnterV2Binding implements ViewBinding {
    /**
     * Maps to R.id._stock_iv_diagnose_clue_title; the field name starts with an upper-case letter,
     * so at use sites it reads like a type but is an instance field.
     */
    @NonNull
    public final AppCompatImageView StockIvDiagnoseClueTitle;
    @NonNull
    public final AppCompatTextView clTitle;
    @NonNull
    public final DYTitleBar commonTitleBar;
    /**
     * ivDesc1 to ivDesc3 are AppCompatTextView and ivIcon1 to ivIcon3 are AppCompatImageView; bind
     * assigns each lookup to these declared types, so the layout must use matching classes for
     * these ids or a ClassCastException occurs.
     */
    @NonNull
    public final AppCompatTextView ivDesc1;
    @NonNull
    public final AppCompatTextView ivDesc2;
    @NonNull
    public final AppCompatTextView ivDesc3;
    @NonNull
    public final AppCompatImageView ivIcon1;
    @NonNull
    public final AppCompatImageView ivIcon2;
    @NonNull
    public final AppCompatImageView ivIcon3;
    /**
     * A Barrier is a ConstraintLayout helper that positions against a set of referenced views and
     * draws nothing, yet bind still requires it to be present like any visible view.
     */
    @NonNull
    public final Barrier stockBarrierDiagnoseClueContainer;
    @NonNull
    public final DiagnoseBottomBar stockClBottomBar;
    @NonNull
    public final ConstraintLayout stockClDiagnoseInfoCard;
    @NonNull
    public final ConstraintLayout stockClSearch;
    @NonNull
    public final ConstraintLayout stockDiagnoseClClueContainer;
    /**
     * Unlike the other fields this holds a binding object, not a view; the included layout's views
     * are reached through it, and its root is whatever view carries
     * R.id.stock_include_diagnose_export.
     */
    @NonNull
    public final StockIncludeDiagnoseExportLayoutBinding stockIncludeDiagnoseExport;
    @NonNull
    public final AppCompatImageView stockIvDiagnoseClueEmpty;
    @NonNull
    public final NestedScrollView stockNsv;
    @NonNull
    public final RecyclerView stockRvDiagnoseClue;
    @NonNull
    public final ShadowLayout stockSlClueContainer;
    @NonNull
    public final ShadowLayout stockSlSearchContainer;
    @NonNull
    public final AppCompatTextView stockTvDiagnoseClueRank;
    @NonNull
    public final AppCompatTextView stockTvInfoBtn;
    @NonNull
    public final AppCompatTextView stockTvInfoContent;
    @NonNull
    public final AppCompatTextView stockTvInfoTitle;
    @NonNull
    public final AppCompatTextView stockTvTipsLabel;
    @NonNull
    public final AppCompatTextView stockmarketTvBtn;
    @NonNull
    public final AppCompatTextView stockmarketTvHotStock;
    /**
     * Private, and returned by getRoot typed as ConstraintLayout to match the cast bind applies to
     * its argument.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Stores its 28 arguments without checks, including the already-built nested binding; bind is
     * its only caller.
     */
    private StockActivityStockDiagnoseEnterV2Binding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView StockIvDiagnoseClueTitle, @NonNull AppCompatTextView clTitle,
            @NonNull DYTitleBar commonTitleBar, @NonNull AppCompatTextView ivDesc1,
            @NonNull AppCompatTextView ivDesc2, @NonNull AppCompatTextView ivDesc3,
            @NonNull AppCompatImageView ivIcon1, @NonNull AppCompatImageView ivIcon2,
            @NonNull AppCompatImageView ivIcon3, @NonNull Barrier stockBarrierDiagnoseClueContainer,
            @NonNull DiagnoseBottomBar stockClBottomBar,
            @NonNull ConstraintLayout stockClDiagnoseInfoCard, @NonNull ConstraintLayout stockClSearch,
            @NonNull ConstraintLayout stockDiagnoseClClueContainer,
            @NonNull StockIncludeDiagnoseExportLayoutBinding stockIncludeDiagnoseExport,
            @NonNull AppCompatImageView stockIvDiagnoseClueEmpty, @NonNull NestedScrollView stockNsv,
            @NonNull RecyclerView stockRvDiagnoseClue, @NonNull ShadowLayout stockSlClueContainer,
            @NonNull ShadowLayout stockSlSearchContainer, @NonNull AppCompatTextView stockTvDiagnoseClueRank,
            @NonNull AppCompatTextView stockTvInfoBtn, @NonNull AppCompatTextView stockTvInfoContent,
            @NonNull AppCompatTextView stockTvInfoTitle, @NonNull AppCompatTextView stockTvTipsLabel,
            @NonNull AppCompatTextView stockmarketTvBtn,
            @NonNull AppCompatTextView stockmarketTvHotStock) {
        this.rootView = rootView;
        this.StockIvDiagnoseClueTitle = StockIvDiagnoseClueTitle;
        this.clTitle = clTitle;
        this.commonTitleBar = commonTitleBar;
        this.ivDesc1 = ivDesc1;
        this.ivDesc2 = ivDesc2;
        this.ivDesc3 = ivDesc3;
        this.ivIcon1 = ivIcon1;
        this.ivIcon2 = ivIcon2;
        this.ivIcon3 = ivIcon3;
        this.stockBarrierDiagnoseClueContainer = stockBarrierDiagnoseClueContainer;
        this.stockClBottomBar = stockClBottomBar;
        this.stockClDiagnoseInfoCard = stockClDiagnoseInfoCard;
        this.stockClSearch = stockClSearch;
        this.stockDiagnoseClClueContainer = stockDiagnoseClClueContainer;
        this.stockIncludeDiagnoseExport = stockIncludeDiagnoseExport;
        this.stockIvDiagnoseClueEmpty = stockIvDiagnoseClueEmpty;
        this.stockNsv = stockNsv;
        this.stockRvDiagnoseClue = stockRvDiagnoseClue;
        this.stockSlClueContainer = stockSlClueContainer;
        this.stockSlSearchContainer = stockSlSearchContainer;
        this.stockTvDiagnoseClueRank = stockTvDiagnoseClueRank;
        this.stockTvInfoBtn = stockTvInfoBtn;
        this.stockTvInfoContent = stockTvInfoContent;
        this.stockTvInfoTitle = stockTvInfoTitle;
        this.stockTvTipsLabel = stockTvTipsLabel;
        this.stockmarketTvBtn = stockmarketTvBtn;
        this.stockmarketTvHotStock = stockmarketTvHotStock;
    }

    /**
     * Returns the same ConstraintLayout every time, the tree in which all fields were found.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attach, so the layout root's layout_ attributes are not
     * turned into layout params at inflation.
     */
    @NonNull
    public static StockActivityStockDiagnoseEnterV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed to inflate only for layout params, with attachToRoot fixed to false;
     * adding to the parent happens explicitly afterwards and needs a non-null parent, else
     * parent.addView throws NullPointerException.
     */
    @NonNull
    public static StockActivityStockDiagnoseEnterV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.stock_activity_stock_diagnose_enter_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Any absent id surfaces here as the exception thrown by bind, after the root may already
        // have been added to the parent.
        return bind(root);
    }

    /**
     * Works on any tree whose root is a ConstraintLayout; another root type passes every lookup
     * and then fails with ClassCastException at the constructor call.
     */
    @NonNull
    public static StockActivityStockDiagnoseEnterV2Binding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Each block sets id before its lookup so that breaking out of the labelled block leaves
        // the failing id behind. Example: if everything up to stock_cl_search is found but
        // stock_diagnose_cl_clue_container is not, id ends as
        // R.id.stock_diagnose_cl_clue_container and the message names that entry.
        missingId: {
            id = R.id._stock_iv_diagnose_clue_title;
            AppCompatImageView StockIvDiagnoseClueTitle = rootView.findViewById(id);
            if (StockIvDiagnoseClueTitle == null) {
                break missingId;
            }

            id = R.id.cl_title;
            AppCompatTextView clTitle = rootView.findViewById(id);
            if (clTitle == null) {
                break missingId;
            }

            id = R.id.common_title_bar;
            DYTitleBar commonTitleBar = rootView.findViewById(id);
            if (commonTitleBar == null) {
                break missingId;
            }

            id = R.id.iv_desc_1;
            AppCompatTextView ivDesc1 = rootView.findViewById(id);
            if (ivDesc1 == null) {
                break missingId;
            }

            id = R.id.iv_desc_2;
            AppCompatTextView ivDesc2 = rootView.findViewById(id);
            if (ivDesc2 == null) {
                break missingId;
            }

            id = R.id.iv_desc_3;
            AppCompatTextView ivDesc3 = rootView.findViewById(id);
            if (ivDesc3 == null) {
                break missingId;
            }

            id = R.id.iv_icon_1;
            AppCompatImageView ivIcon1 = rootView.findViewById(id);
            if (ivIcon1 == null) {
                break missingId;
            }

            id = R.id.iv_icon_2;
            AppCompatImageView ivIcon2 = rootView.findViewById(id);
            if (ivIcon2 == null) {
                break missingId;
            }

            id = R.id.iv_icon_3;
            AppCompatImageView ivIcon3 = rootView.findViewById(id);
            if (ivIcon3 == null) {
                break missingId;
            }

            id = R.id.stock_barrier_diagnose_clue_container;
            Barrier stockBarrierDiagnoseClueContainer = rootView.findViewById(id);
            if (stockBarrierDiagnoseClueContainer == null) {
                break missingId;
            }

            id = R.id.stock_cl_bottom_bar;
            DiagnoseBottomBar stockClBottomBar = rootView.findViewById(id);
            if (stockClBottomBar == null) {
                break missingId;
            }

            id = R.id.stock_cl_diagnose_info_card;
            ConstraintLayout stockClDiagnoseInfoCard = rootView.findViewById(id);
            if (stockClDiagnoseInfoCard == null) {
                break missingId;
            }

            id = R.id.stock_cl_search;
            ConstraintLayout stockClSearch = rootView.findViewById(id);
            if (stockClSearch == null) {
                break missingId;
            }

            id = R.id.stock_diagnose_cl_clue_container;
            ConstraintLayout stockDiagnoseClClueContainer = rootView.findViewById(id);
            if (stockDiagnoseClClueContainer == null) {
                break missingId;
            }

            id = R.id.stock_include_diagnose_export;
            // Looked up as a plain View because only its presence matters here; typed access to
            // its contents comes from the nested binding built next.
            View stockIncludeDiagnoseExport = rootView.findViewById(id);
            if (stockIncludeDiagnoseExport == null) {
                break missingId;
            }
            // Binding the include before the remaining lookups means this nested binding is
            // created even when a later id turns out to be absent; it is then dropped along with
            // the exception thrown below.
            StockIncludeDiagnoseExportLayoutBinding binding_stockIncludeDiagnoseExport = StockIncludeDiagnoseExportLayoutBinding.bind(stockIncludeDiagnoseExport);

            id = R.id.stock_iv_diagnose_clue_empty;
            AppCompatImageView stockIvDiagnoseClueEmpty = rootView.findViewById(id);
            if (stockIvDiagnoseClueEmpty == null) {
                break missingId;
            }

            id = R.id.stock_nsv;
            NestedScrollView stockNsv = rootView.findViewById(id);
            if (stockNsv == null) {
                break missingId;
            }

            // The RecyclerView is only stored here; no adapter or layout manager is set by this
            // class.
            id = R.id.stock_rv_diagnose_clue;
            RecyclerView stockRvDiagnoseClue = rootView.findViewById(id);
            if (stockRvDiagnoseClue == null) {
                break missingId;
            }

            id = R.id.stock_sl_clue_container;
            ShadowLayout stockSlClueContainer = rootView.findViewById(id);
            if (stockSlClueContainer == null) {
                break missingId;
            }

            id = R.id.stock_sl_search_container;
            ShadowLayout stockSlSearchContainer = rootView.findViewById(id);
            if (stockSlSearchContainer == null) {
                break missingId;
            }

            id = R.id.stock_tv_diagnose_clue_rank;
            AppCompatTextView stockTvDiagnoseClueRank = rootView.findViewById(id);
            if (stockTvDiagnoseClueRank == null) {
                break missingId;
            }

            id = R.id.stock_tv_info_btn;
            AppCompatTextView stockTvInfoBtn = rootView.findViewById(id);
            if (stockTvInfoBtn == null) {
                break missingId;
            }

            id = R.id.stock_tv_info_content;
            AppCompatTextView stockTvInfoContent = rootView.findViewById(id);
            if (stockTvInfoContent == null) {
                break missingId;
            }

            id = R.id.stock_tv_info_title;
            AppCompatTextView stockTvInfoTitle = rootView.findViewById(id);
            if (stockTvInfoTitle == null) {
                break missingId;
            }

            id = R.id.stock_tv_tips_label;
            AppCompatTextView stockTvTipsLabel = rootView.findViewById(id);
            if (stockTvTipsLabel == null) {
                break missingId;
            }

            id = R.id.stockmarket_tv_btn;
            AppCompatTextView stockmarketTvBtn = rootView.findViewById(id);
            if (stockmarketTvBtn == null) {
                break missingId;
            }

            id = R.id.stockmarket_tv_hot_stock;
            AppCompatTextView stockmarketTvHotStock = rootView.findViewById(id);
            if (stockmarketTvHotStock == null) {
                break missingId;
            }

            // Reached only after all 27 lookups succeed; the nested binding, not the raw included
            // view, goes into the constructor.
            return new StockActivityStockDiagnoseEnterV2Binding((ConstraintLayout) rootView,
                    StockIvDiagnoseClueTitle, clTitle, commonTitleBar, ivDesc1, ivDesc2, ivDesc3,
                    ivIcon1, ivIcon2, ivIcon3, stockBarrierDiagnoseClueContainer, stockClBottomBar,
                    stockClDiagnoseInfoCard, stockClSearch, stockDiagnoseClClueContainer,
                    binding_stockIncludeDiagnoseExport, stockIvDiagnoseClueEmpty, stockNsv,
                    stockRvDiagnoseClue, stockSlClueContainer, stockSlSearchContainer,
                    stockTvDiagnoseClueRank, stockTvInfoBtn, stockTvInfoContent, stockTvInfoTitle,
                    stockTvTipsLabel, stockmarketTvBtn, stockmarketTvHotStock);
        }
        // getResourceName converts the saved id to its package:type/entry form, so for example a
        // failure at stock_nsv is reported by its full resource name rather than as an integer.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception type is NullPointerException whichever view was absent, and only the first
        // absent id in lookup order is named.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
