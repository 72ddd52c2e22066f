/*
 * Hosts the area ranking list and keeps its horizontal scrolling in step with a header scroll
 * view. onViewCreated builds one RvWrapper and one Presenter that point at each other: the
 * presenter pushes data windows into the wrapper, and the wrapper starts and stops the presenter
 * as the list scrolls. Becoming visible restarts polling at the first visible row. A sort change
 * scrolls the list to the top, restarts polling from row 0 and sends a click-tracking event.
 */
package com.calnetor.iia.stockmarket.marketv2.arearank;

import android.os.Bundle;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.bean.ClickTrackInfo;
import com.calnetor.common_view.inter.view.ISortView;
import com.calnetor.common_view.widget.scrollview.ListenerHorizontalScrollView;
import com.calnetor.iia.module_common.base.BaseFragment;
import com.calnetor.iia.stockmarket.R;
import com.calnetor.iia.stockmarket.common.utils.SortKeyUtils;
import com.calnetor.iia.stockmarket.common.view.ScrollTopHeaderView;

public class ConceptFragment extends BaseFragment implements ListenerHorizontalScrollView.HorizontalScrollViewChangedListener,
        RvWrapper.ICellScrollListener,
        ScrollTopHeaderView.OnSortChangeListener{

    ListenerHorizontalScrollView mScrollView;
    private Presenter mPresenter;
    private RvWrapper mRvWrapper;

    public static ConceptFragment getInstance() {
        ConceptFragment fragment = new ConceptFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.stockmarket_fragment_market_rank ;
    }

    @Override
    protected void onVisible(boolean isVisibleToUser) {
        // Runs only once onViewCreated has built the presenter, and restarts at the first visible
        // row so the fetched window matches what is on screen.
        if (isVisibleToUser && mPresenter != null) {
            mPresenter.start(mRvWrapper.findFirstVisibleItemPosition());
        }

        super.onVisible(isVisibleToUser);
    }

    @Override
    protected void onViewCreated(View rootView) {
        mScrollView = rootView.findViewById(R.id.sv_details_container);

        initHeader();

        // Built only once per fragment instance, so a later onViewCreated call reuses the existing
        // wrapper and presenter.
        if (mRvWrapper == null){
            mRvWrapper = new RvWrapper(getContext(), rootView);
            mPresenter = new Presenter(getContext(), mRvWrapper, bindToLifecycle());
            mRvWrapper.setBeanPresenter(mPresenter);
        }

        initScroll();
    }

    private void initHeader() {
    }

    private void initScroll(){
        // The header reports its scroll to this fragment, which forwards it to the rows, and rows
        // report back through onCellScrollXChanged. Nested scrolling is turned off on the
        // RecyclerView.
        mScrollView.setOnScrollViewChangedListener(this);
        mScrollView.setSmoothScrollingEnabled(false);
        mScrollView.setFlingVelocityX(10);
        mRvWrapper.setCellScrollListener(this);
        mRvWrapper.getRecyclerView().setNestedScrollingEnabled(false);
    }

    @Override
    public void onSortChange(TextView sortTextView, ISortView.ESort sort) {
        String title = sortTextView.getText().toString();
        String sortKey = SortKeyUtils.getSortKey(title);
        String sortType = SortKeyUtils.getSortType(sort);
        //rv滑动到最上方
        mRvWrapper.initRvScroll();
        mPresenter.setSortType(sortType);
        mPresenter.setSortKey(sortKey);
        mPresenter.start(0);
        ClickTrackInfo info = new ClickTrackInfo();
        info.setModuleId(2);
        info.setPageId(3);
        info.setName("排行切换");
        info.setClickId(1);
        info.setInfo(title);
        Tracking.INSTANCE.getHelper().clickTrack(info);
    }

    @Override
    public void onScrollChanged(HorizontalScrollView scrollView, int x, int y, int oldX, int oldY) {
        // Header scrolled: every attached row cell moves to the same x.
        mRvWrapper.setCellScrollX(x, scrollView);
    }

    @Override
    public void onCellScrollXChanged(int x) {
        // A row cell scrolled: the header follows. y is fixed at 0 because only horizontal offset
        // is shared.
        mScrollView.scrollTo(x, 0);
    }
}
