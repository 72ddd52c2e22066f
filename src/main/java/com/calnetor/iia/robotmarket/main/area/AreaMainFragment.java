/*
 * Screen that shows a chart of area-change data above a list of messages, using a Presenter that
 * polls and an RvWrapper list, with the fragment itself acting as the view. The list wrapper and
 * presenter are built once in onViewCreated. The presenter is started each time the fragment
 * becomes visible, its timer is stopped when the fragment is hidden, and it is torn down in
 * onDestroy. showData hands each loaded result to the chart, and chart highlight callbacks then
 * scroll the list to the matching message.
 */
package com.calnetor.iia.robotmarket.main.area;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.annontations.PageTracking;
import com.calnetor.common.tracking.bean.ClickTrackInfo;
import com.calnetor.iia.module_chart.areachange.AreaChangeDataLoader;
import com.calnetor.iia.module_common.base.BaseFragment;
import com.calnetor.iia.robotmarket.R;
import com.calnetor.iia.robotmarket.main.area.chart.AreaChartWrapper;
import com.calnetor.irr.rrp_api.robotmarket.bean.NewAreaMsg;

@PageTracking(moduleId = 6, pageId = 3, pageName = "智能盯盘板块异动")
public class AreaMainFragment extends BaseFragment implements IContract.IView, AreaChartWrapper.OnHighlightListener {

    private LinearLayoutManager mLinearLayoutManager;

    public static AreaMainFragment newInstance() {
        Bundle args = new Bundle();
        AreaMainFragment fragment = new AreaMainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private AreaChartWrapper mChartWrapper;

    private RvWrapper mRecyclerWrapper;

    private Presenter mPresenter;

    @Override
    protected void onViewCreated(View rootView) {
        // The chart view is looked up on every view creation, while the list wrapper and presenter
        // are kept across recreations by the null check below.
        mChartWrapper = mRootView.findViewById(R.id.chart_wrapper);
        if (mRecyclerWrapper == null) {
            mRecyclerWrapper = new RvWrapper(getContext(), rootView);
            RecyclerView recyclerView = mRecyclerWrapper.getRecyclerView();
            // The cast requires the wrapper's RecyclerView to use a LinearLayoutManager, because
            // scrollView needs its offset scrolling.
            mLinearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            mPresenter = new Presenter(getContext(), this, mRecyclerWrapper, bindToLifecycle());
            mRecyclerWrapper.setRecyclerPool(1, 15);
            mRecyclerWrapper.setPresenter(mPresenter);
        }
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.robotmarket_fragment_area;
    }


    @Override
    protected void onVisible(boolean visible) {
        // mPresenter stays null until onViewCreated runs, so a visibility change before then does
        // nothing. Each visible event restarts polling from scratch through start().
        if (visible && mPresenter != null) {
            mPresenter.start();
        }
        super.onVisible(visible);
    }

    @Override
    protected void onInvisible() {
        if (mPresenter != null) {
            // Only the timer stops here, which also clears the presenter's parse cache. The list
            // keeps its items, so they show again when the fragment returns.
            mPresenter.stopTimer();
        }
        super.onInvisible();
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void showData(AreaChangeDataLoader loader) {
        mChartWrapper.hideLoading();
        mChartWrapper.setLoaderAndShow(loader);
        // The listener is set again on every successful poll, but it is always this same fragment.
        mChartWrapper.setListener(this);
    }

    @Override
    public void clearMsg() {
        mRecyclerWrapper.resetState();
    }

    @Override
    public void onEndEvent() {


    }


    @Override
    public void onStartEvent(NewAreaMsg newAreaMsg) {
        scrollView(newAreaMsg);
        Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                .setModuleId(6)
                .setPageId(3)
                .setName("盘面走势异动折线图")
                .setClickId(1)
                .build());
    }

    @Override
    public void onChanged(NewAreaMsg newAreaMsg, boolean isTouchShow) {

        scrollView(newAreaMsg);
    }

    // Scrolls the list so the message highlighted on the chart is at the top
    private void scrollView(NewAreaMsg msg) {
        if(msg == null){
            return;
        }
        // indexOf compares with equals. A highlighted message that is not in the list gives -1 and
        // leaves the scroll position unchanged.
        int position = mRecyclerWrapper.getList().indexOf(msg);
        if (position >= 0) {
            mLinearLayoutManager.scrollToPositionWithOffset(position, 0);
        }
    }

    @Override
    public void showLoading(String... message) {

    }

    @Override
    public void hideLoading() {
        // Presenter calls this before showData on success, so the chart is cleared and then
        // refilled. On error the chart is only cleared.
        mChartWrapper.clear();
    }


}
