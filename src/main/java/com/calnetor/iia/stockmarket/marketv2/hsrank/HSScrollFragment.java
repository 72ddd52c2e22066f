/*
 * Shows a ranking table whose fixed header of sortable column titles sits above a RecyclerView
 * held by RvWrapper, with rows that scroll sideways in step with a ListenerHorizontalScrollView.
 * Header scrolling goes to setCellScrollX, and cell scrolling goes back through scrollTo.
 * onViewCreated builds the Presenter with the current sort, so onVisible can start it from the
 * first visible row, while a sort change restarts it at row 0 and onDestroy stops it.
 */
package com.calnetor.iia.stockmarket.marketv2.hsrank;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.bean.ClickTrackInfo;
import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.common_view.inter.view.ISortView;
import com.calnetor.common_view.widget.scrollview.ListenerHorizontalScrollView;
import com.calnetor.iia.module_common.base.BaseFragment;
import com.calnetor.iia.module_common.view.EThemeColor;
import com.calnetor.iia.stockmarket.R;
import com.calnetor.iia.stockmarket.common.view.ScrollTopHeaderView;
import com.calnetor.iia.stockmarket.common.view.TopData;
import com.calnetor.iia.stockmarket.marketv2.common.MarketTabEnum;

import java.util.ArrayList;
import java.util.List;

import skin.support.utils.SkinPreference;

public class HSScrollFragment extends BaseFragment implements ListenerHorizontalScrollView.HorizontalScrollViewChangedListener, RvWrapper.ICellScrollListener, ScrollTopHeaderView.OnSortChangeListener {

    ScrollTopHeaderView mScrollTopHeaderView;
    ListenerHorizontalScrollView mScrollView;

    private Presenter mPresenter;
    private RvWrapper mRvWrapper;
    /**
     * Defaults here; onViewCreated replaces both from the arguments.
     */
    private String mSortKey = "CHANGE_PCT_RISE";
    private String mSortType = "D";
    private MarketTabEnum mMarketType;

    public static HSScrollFragment newInstance(String sortKey, String sortType, MarketTabEnum marketType) {
        HSScrollFragment f = new HSScrollFragment();
        Bundle args = new Bundle();
        args.putString("sortKey", sortKey);
        args.putString("sortType", sortType);
        args.putSerializable("marketType", marketType);
        f.setArguments(args);
        return f;
    }

    @Override
    protected void onVisible(boolean visible) {
        if (visible && mPresenter != null) {
            // Loading resumes from the first visible row rather than the top.
            mPresenter.start(mRvWrapper.findFirstVisibleItemPosition());
        }
        super.onVisible(visible);
    }

    @Override
    public void onDestroy() {
        mPresenter.stop();
        super.onDestroy();
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.stockmarket_fragment_market_rank;
    }

    @Override
    protected void onViewCreated(View view) {
        mScrollTopHeaderView = view.findViewById(R.id.ll_title);
        mScrollView = view.findViewById(R.id.sv_details_container);

        mSortKey = getArguments().getString("sortKey");
        // A null or empty key becomes CHANGE_PCT_RISE; a null sort type becomes "D", but an empty
        // one is kept.
        mSortKey = TextUtils.isEmpty(mSortKey) ? "CHANGE_PCT_RISE" : mSortKey;
        mSortType = getArguments().getString("sortType", "D");
        mMarketType = (MarketTabEnum) getArguments().getSerializable("marketType");

        initHeader();

        // The wrapper and presenter are built only on the first view creation of this instance;
        // later calls reuse them.
        if (mRvWrapper == null) {
            String skinName = SkinPreference.getInstance().getSkinName();
            mRvWrapper = new RvWrapper(getContext(), view,
                    "light".equals(skinName) ? EThemeColor.LIGHT : EThemeColor.DARK,
                    mMarketType);
            mPresenter = new Presenter(getContext(), mRvWrapper, bindToLifecycle(), mMarketType);
            mPresenter.setSortKey(mSortKey);
            mPresenter.setSortType(mSortType);
            mRvWrapper.setBeanPresenter(mPresenter);
        }
        initScroll();
    }

    private void initScroll() {
        mScrollView.setOnScrollViewChangedListener(this);
        mScrollView.setSmoothScrollingEnabled(false);
        mScrollView.setFlingVelocityX(10);
        mRvWrapper.setCellScrollListener(this);
        mRvWrapper.getRecyclerView().setNestedScrollingEnabled(false);
    }

    private void initHeader() {
        // Each title's text is what onSortChange hands to RankSortKeyUtils, so editing a title,
        // including the trailing space in 换手率, changes the key lookup.
        List<TopData> list = new ArrayList<>();
        list.add(new TopData("当前价").setItemWidth(ScreenUtils.dp2px(80f)));
        // The third argument is true only when the current key is CHANGE_PCT_RISE, and the
        // direction is POSITIVE only for sort type "U", else null.
        list.add(new TopData("涨跌幅", true, TextUtils.equals(mSortKey, "CHANGE_PCT_RISE"), mSortType.equals("U") ? ISortView.ESort.POSITIVE : null).setItemWidth(ScreenUtils.dp2px(90f)));
        // The score column exists only for the HS market.
        if (mMarketType == MarketTabEnum.HS) {
            list.add(new TopData("评分", true, false).setItemWidth(ScreenUtils.dp2px(80f)));
        }
        list.add(new TopData("行业板块", false).setGravity(Gravity.LEFT));
        list.add(new TopData("换手率 ", true, TextUtils.equals(mSortKey, "TURNOVER_RATE")).setItemWidth(ScreenUtils.dp2px(67f)));
        list.add(new TopData("成交量 (手)", true));
        list.add(new TopData("成交额", true, TextUtils.equals(mSortKey, "VALUE")));
        list.add(new TopData("量比", true));
        list.add(new TopData("涨速", true, TextUtils.equals(mSortKey, "CHANGE_SPEED")));
        list.add(new TopData("市盈", true));
        list.add(new TopData("总市值", true));
        list.add(new TopData("流通市值", true));
        mScrollTopHeaderView.setTitles(list);
        mScrollTopHeaderView.setOnSortChangeListener(this);
    }

    @Override
    public void onSortChange(TextView sortView, ISortView.ESort eSort) {
        String title = sortView.getText().toString();
        // The tapped header's text picks the key and the sort state picks the type.
        mSortKey = RankSortKeyUtils.INSTANCE.getSortKey(title);
        mSortType = RankSortKeyUtils.INSTANCE.getSortType(eSort);
        // The cell scroll is reset before reloading from row 0 with the new sort.
        mRvWrapper.initRvScroll();
        mPresenter.setSortType(mSortType);
        mPresenter.setSortKey(mSortKey);
        mPresenter.start(0);

        ClickTrackInfo info = new ClickTrackInfo();
        info.setModuleId(2);
        info.setPageId(4);
        info.setName("排行切换");
        info.setClickId(1);
        // Tracking records the header title that was tapped.
        info.setInfo(title);
        Tracking.INSTANCE.getHelper().clickTrack(info);
    }

    @Override
    public void onScrollChanged(HorizontalScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Header scrolling drives the cells to the same x.
        mRvWrapper.setCellScrollX(x, scrollView);
    }

    @Override
    public void onCellScrollXChanged(int srcX) {
        // Cell scrolling drives the header back, keeping y at 0.
        mScrollView.scrollTo(srcX, 0);
    }
}
