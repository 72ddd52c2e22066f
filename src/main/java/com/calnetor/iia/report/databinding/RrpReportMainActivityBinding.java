/*
 * Abstract base of the main screen's data binding. The constructor takes every bound view in a
 * fixed order and stores each in a final field, then finds the live tip strip by id because it is
 * not passed in. The dehydration view model is held in a protected field. A subclass writes it
 * through the abstract setter, and the getter reads it back. Screens reach their views only
 * through these fields, so the field set, the parameter list and the assignments must change
 * together.
 */
package com.calnetor.iia.report.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calnetor.common_view.widget.DYTabLayout;
import com.calnetor.common_view.widget.viewpage.DYViewPager;
import com.calnetor.iia.report.R;
import com.calnetor.iia.report.main.DehydrationViewModel;
import com.google.android.material.appbar.AppBarLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The binding of rrp_report_main_activity (the report main screen): its views in the order of
 * RrpReportMainActivityBindingImpl's constructor, and the dehydrationViewModel variable. The live
 * message strip (tv_live_tip), which the screen writes and the Impl does not bind, is looked up by
 * its id.
 */
public abstract class RrpReportMainActivityBinding extends ViewDataBinding {
    /**
     * Every field down to tvTag is marked non-null and filled from the constructor argument of the
     * same name, in parameter order.
     */
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final AppCompatImageView btnBack;
    @NonNull
    public final AppCompatTextView btnFilter;
    @NonNull
    public final AppCompatTextView btnMore;
    @NonNull
    public final AppCompatImageView btnReport;
    @NonNull
    public final AppCompatTextView btnSearch;
    @NonNull
    public final AppCompatImageView ivBackArrow;
    @NonNull
    public final AppCompatImageView ivBubbleArrow;
    @NonNull
    public final AppCompatImageView ivFreeReading;
    @NonNull
    public final AppCompatImageView ivGoods1;
    @NonNull
    public final AppCompatImageView ivGoods2;
    /**
     * Five separate avatar views numbered from none to 4, all CircleImageView.
     */
    @NonNull
    public final CircleImageView ivUserAvatars;
    @NonNull
    public final CircleImageView ivUserAvatars1;
    @NonNull
    public final CircleImageView ivUserAvatars2;
    @NonNull
    public final CircleImageView ivUserAvatars3;
    @NonNull
    public final CircleImageView ivUserAvatars4;
    @NonNull
    public final LinearLayout llBarLayout;
    @NonNull
    public final LinearLayout llGroup;
    /**
     * The screen's pager and tab layout, typed as the common view library's DYViewPager and
     * DYTabLayout.
     */
    @NonNull
    public final DYViewPager modulecommonTabViewpage;
    @NonNull
    public final DYTabLayout modulecommonTablayout;
    @NonNull
    public final RelativeLayout rlFree;
    /**
     * The goods views come in pairs numbered 1 and 2, one of each kind per goods block, rlGoods1
     * and rlGoods2.
     */
    @NonNull
    public final RelativeLayout rlGoods1;
    @NonNull
    public final RelativeLayout rlGoods2;
    @NonNull
    public final AppCompatTextView tvBottomDetail;
    @NonNull
    public final AppCompatTextView tvBottomNumber;
    @NonNull
    public final AppCompatTextView tvBottomTitle;
    @NonNull
    public final AppCompatTextView tvGoodsIntro1;
    @NonNull
    public final AppCompatTextView tvGoodsIntro2;
    @NonNull
    public final AppCompatTextView tvGoodsOrdered1;
    @NonNull
    public final AppCompatTextView tvGoodsOrdered2;
    @NonNull
    public final AppCompatTextView tvGoodsPrice1;
    @NonNull
    public final AppCompatTextView tvGoodsPrice2;
    @NonNull
    public final AppCompatTextView tvGoodsTitle1;
    @NonNull
    public final AppCompatTextView tvGoodsTitle2;
    @NonNull
    public final AppCompatTextView tvGroupTitle;
    @NonNull
    public final AppCompatTextView tvMessage;
    @NonNull
    public final AppCompatTextView tvMsgTime;
    @NonNull
    public final AppCompatTextView tvTag;
    /**
     * Nullable because findViewById returns null when the root holds no view with this id, so
     * every use needs a null check.
     */
    @Nullable
    public final AppCompatTextView tvLiveTip;

    @Bindable
    protected DehydrationViewModel mDehydrationViewModel;

    /**
     * Arguments map to fields by position, so swapping two of the same type, such as tvGoodsTitle1
     * and tvGoodsTitle2, compiles and silently binds the wrong views. _localFieldCount is passed
     * unchanged to ViewDataBinding.
     */
    protected RrpReportMainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppBarLayout appBar, AppCompatImageView btnBack, AppCompatTextView btnFilter,
            AppCompatTextView btnMore, AppCompatImageView btnReport, AppCompatTextView btnSearch,
            AppCompatImageView ivBackArrow, AppCompatImageView ivBubbleArrow,
            AppCompatImageView ivFreeReading, AppCompatImageView ivGoods1, AppCompatImageView ivGoods2,
            CircleImageView ivUserAvatars, CircleImageView ivUserAvatars1, CircleImageView ivUserAvatars2,
            CircleImageView ivUserAvatars3, CircleImageView ivUserAvatars4, LinearLayout llBarLayout,
            LinearLayout llGroup, DYViewPager modulecommonTabViewpage, DYTabLayout modulecommonTablayout,
            RelativeLayout rlFree, RelativeLayout rlGoods1, RelativeLayout rlGoods2,
            AppCompatTextView tvBottomDetail, AppCompatTextView tvBottomNumber,
            AppCompatTextView tvBottomTitle, AppCompatTextView tvGoodsIntro1,
            AppCompatTextView tvGoodsIntro2, AppCompatTextView tvGoodsOrdered1,
            AppCompatTextView tvGoodsOrdered2, AppCompatTextView tvGoodsPrice1,
            AppCompatTextView tvGoodsPrice2, AppCompatTextView tvGoodsTitle1,
            AppCompatTextView tvGoodsTitle2, AppCompatTextView tvGroupTitle, AppCompatTextView tvMessage,
            AppCompatTextView tvMsgTime, AppCompatTextView tvTag) {
        // Java requires super first, so the base binding holds the root before any field is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.btnBack = btnBack;
        this.btnFilter = btnFilter;
        this.btnMore = btnMore;
        this.btnReport = btnReport;
        this.btnSearch = btnSearch;
        this.ivBackArrow = ivBackArrow;
        this.ivBubbleArrow = ivBubbleArrow;
        this.ivFreeReading = ivFreeReading;
        this.ivGoods1 = ivGoods1;
        this.ivGoods2 = ivGoods2;
        this.ivUserAvatars = ivUserAvatars;
        this.ivUserAvatars1 = ivUserAvatars1;
        this.ivUserAvatars2 = ivUserAvatars2;
        this.ivUserAvatars3 = ivUserAvatars3;
        this.ivUserAvatars4 = ivUserAvatars4;
        this.llBarLayout = llBarLayout;
        this.llGroup = llGroup;
        this.modulecommonTabViewpage = modulecommonTabViewpage;
        this.modulecommonTablayout = modulecommonTablayout;
        this.rlFree = rlFree;
        this.rlGoods1 = rlGoods1;
        this.rlGoods2 = rlGoods2;
        this.tvBottomDetail = tvBottomDetail;
        this.tvBottomNumber = tvBottomNumber;
        this.tvBottomTitle = tvBottomTitle;
        this.tvGoodsIntro1 = tvGoodsIntro1;
        this.tvGoodsIntro2 = tvGoodsIntro2;
        this.tvGoodsOrdered1 = tvGoodsOrdered1;
        this.tvGoodsOrdered2 = tvGoodsOrdered2;
        this.tvGoodsPrice1 = tvGoodsPrice1;
        this.tvGoodsPrice2 = tvGoodsPrice2;
        this.tvGoodsTitle1 = tvGoodsTitle1;
        this.tvGoodsTitle2 = tvGoodsTitle2;
        this.tvGroupTitle = tvGroupTitle;
        this.tvMessage = tvMessage;
        this.tvMsgTime = tvMsgTime;
        this.tvTag = tvTag;
        // Looked up from the root rather than passed in, so it needs no constructor parameter; a
        // root without tv_live_tip leaves it null.
        this.tvLiveTip = _root.findViewById(R.id.tv_live_tip);
    }

    /**
     * Implemented by the concrete binding; it accepts null, which clears the model.
     */
    public abstract void setDehydrationViewModel(@Nullable DehydrationViewModel dehydrationViewModel);

    /**
     * Returns the last stored model, or null before any set.
     */
    @Nullable
    public DehydrationViewModel getDehydrationViewModel() {
        return mDehydrationViewModel;
    }
}
