/*
 * Shows research reports for the stocks in the user's current self-stock group as a paged,
 * refreshable list. When the fragment becomes visible, or the current group changes while it is
 * visible, it joins the group's stock codes with commas and hands them to Presenter, which
 * requests pages and fills the list. The fragment implements the view contract by switching
 * between the status view and the list: loading, no data and network failure hide the list, and
 * onNormal shows it.
 */
package com.calnetor.irr.gongyong.modules.selfstock.view.yanbao;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.tracking.annontations.PageTracking;
import com.calnetor.common_bus.BusManager;
import com.calnetor.common_bus.Subscribe;
import com.calnetor.common_bus.ThreadMode;
import com.calnetor.common_view.inter.contract.IStatusContract;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.contract.IPageContract;
import com.calnetor.irr.gongyong.comm.view.holder.StringListHolder;
import com.calnetor.irr.gongyong.modules.report.IResearchQuanShangContract;
import com.calnetor.irr.gongyong.modules.selfstock.view.BaseSelfStockMainFragment;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.calnetor.irr.rrp_api.selfstock.ISelfStockService;
import com.calnetor.irr.rrp_api.selfstock.bean.SelfStockBean;
import com.calnetor.irr.rrp_api.selfstock.event.SelfStockCurGroupChangedEvent;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

/**
 * 自选股 -- 研报
 */
@PageTracking(moduleId = 1, pageId = 5, pageName = "自选股-研报Tab页面")
public class SelfStockYanBaoPageFragment extends BaseSelfStockMainFragment<QuanShangCellBean, StringListHolder> implements IResearchQuanShangContract.IBaseView {
    /**
     * Status view found in onCreateView. Its refresh action reloads through the presenter.
     */
    IStatusContract.IStatusView mStatusView;

    private Presenter mPresenter;

    /**
     * Filled by ARouter inject in onCreate, and needed by resetFragmentView to read the current
     * group's stocks.
     */
    @Autowired
    ISelfStockService mSelfStockService;

    public static SelfStockYanBaoPageFragment newInstance() {

        Bundle args = new Bundle();

        SelfStockYanBaoPageFragment fragment = new SelfStockYanBaoPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inject has to come before any resetFragmentView call, because that method uses
        // mSelfStockService. The bus registration made here is undone in onDestroy.
        ARouter.getInstance().inject(this);
        BusManager.getBus().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN_THREAD)
    public void onCurStockGroupChanged(SelfStockCurGroupChangedEvent event) {
        // Group changes that arrive while the tab is not visible to the user are ignored here.
        if (getUserVisibleHint()) {
            resetFragmentView(getUserVisibleHint());
        }
    }

    @Override
    public void onDestroy() {
        BusManager.getBus().unregister(this);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mStatusView = view.findViewById(R.id.common_status_view);
        setMoreEnable(true);
        setRefreshEnable(true);
        mStatusView.setRefreshStatusListener(v -> {
            VdsAgent.lambdaOnClick(v);
            mPresenter.onRefresh();
        });
        return view;
    }

    @Override
    protected void resetFragmentView(boolean isVisibleToUser) {
        if (!isVisibleToUser) {
            return;
        }

        // For stocks with codes A, B and C the condition is "A,B,C", and entries with no stock
        // bean are skipped. An empty group shows the no-data state without calling the presenter.
        StringBuilder condition = new StringBuilder();

        List<SelfStockBean> stockList = mSelfStockService.getSelfStockList(mSelfStockService.getCurGroup().getGroupId());
        if (!GlobalUtil.checkListEmpty(stockList)) {
            for (int i = 0; i < stockList.size(); i++) {
                SelfStockBean stockBean = stockList.get(i);
                if (null != stockBean.getStockBean()) {
                    condition.append(stockBean.getStockBean().getCode());
                    if (i != stockList.size() - 1) {
                        condition.append(",");
                    }
                }
            }
            mPresenter.setTickers(condition.toString());
        } else {
            onNoDataFail();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_stock_yanbao;
    }

    @Override
    protected View createHolderView() {
        return View.inflate(mContext, R.layout.item_broker_report, null);
    }

    @Override
    protected StringListHolder createHolder(View view) {
        return new StringListHolder(mContext, view);
    }

    @Override
    protected IPageContract.IPagePresenter<QuanShangCellBean> createPagePresenter() {
        // Page size is 20. The activity is passed as the context so Presenter can bind requests to
        // it when it is a LifecycleProvider.
        mPresenter = new Presenter(getActivity(), this, 20);
        return mPresenter;
    }

    @Override
    public void onNoDataFail() {
        // Clearing the list drops rows of the previous ticker set before the no-data state is
        // shown.
        setList(null);
        mListView.setVisibility(View.GONE);
        // VdsAgent is told about each visibility change made on mListView.
        VdsAgent.onSetViewVisibility(mListView, View.GONE);
        mStatusView.onNoDataFail();
    }

    @Override
    public void showLoading(String... loadingMsg) {
        mStatusView.showLoading(loadingMsg);
        mListView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mListView, View.GONE);
    }

    @Override
    public void hideLoading() {
        mStatusView.hideLoading();
    }

    @Override
    public void onNormal() {
        mStatusView.onNormal();
        mListView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mListView, View.VISIBLE);
    }

    @Override
    public void onNetFail(Throwable throwable) {
        mStatusView.onNetFail(throwable);
        mListView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mListView, View.GONE);
    }
}
