/*
 * Shows a stock's financial indicator charts in two pagers, a top one and a bottom one with four
 * valuation pages, and reports the user's choices to tracking. onCreate reads the stock from the
 * arguments. onViewCreated builds the presenter and both adapters, and wires page changes and
 * segment changes to the presenter. Loading starts through presenter.start(), either on the first
 * visible pass or when a view is rebuilt. The view callbacks route by pageIndex (0 top, 1 bottom)
 * to the matching adapter. onDestroyView drops the presenter, the adapters and the stored segment
 * indices, so the next view starts from defaults.
 */
package com.calnetor.iia.stockmarket.marketv3.stock.finance.analysis;

import android.os.Bundle;
import android.view.View;

import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.annontations.PageTracking;
import com.calnetor.common.tracking.bean.ClickTrackInfo;
import com.calnetor.common.tracking.utils.TrackingUtils;
import com.calnetor.common_utils.toast.ToastUtils;
import com.calnetor.iia.module_common.base.BaseFragment;
import com.calnetor.iia.stockmarket.R;
import com.calnetor.iia.stockmarket.common.bean.response.PEBand;
import com.calnetor.iia.stockmarket.marketv3.stock.finance.analysis.view.FinanceBottomPagerAdapter;
import com.calnetor.iia.stockmarket.marketv3.stock.finance.analysis.view.FinanceTopPagerAdapter;
import com.calnetor.iia.stockmarket.marketv3.stock.finance.analysis.view.FinanceViewPager;
import com.calnetor.iia_indic.bean.DataSlotChartBean;
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean;

import java.util.List;

@PageTracking(moduleId = 8, pageId = 17, pageName = "个股-财务Tab-指标分析页面")
public class FinanceAnalysisFragment extends BaseFragment implements IContract.IView {

    /**
     * Filled only from the "stockBean" argument; when it is null, onViewCreated stops after
     * finding the pagers, so no presenter exists and onVisible never starts a load.
     */
    private StockBean mStockBean;
    private IContract.IPresenter mPresenter;
    private FinanceTopPagerAdapter mTopAdapter;
    private FinanceBottomPagerAdapter mBottomAdapter;
    /**
     * Last known segment choices of the top page, used only to log a tracking event when a choice
     * actually changes; onDestroyView resets them to these same starting values 0 and 2.
     */
    private int mTopLeftSegIndex = 0;
    private int mTopRightSegIndex = 2;

    FinanceViewPager mTopViewPager;
    FinanceViewPager mBottomViewPager;

    /**
     * Packs the bean under the key "stockBean", the same key onCreate reads back, so the two must
     * stay in step.
     */
    public static FinanceAnalysisFragment newInstance(StockBean stockBean) {
        Bundle args = new Bundle();
        args.putParcelable("stockBean", stockBean);
        FinanceAnalysisFragment fragment = new FinanceAnalysisFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if(bundle != null){
            mStockBean = bundle.getParcelable("stockBean");
        }
    }

    @Override
    protected void onViewCreated(View view) {
        mTopViewPager = view.findViewById(R.id.fvp_chart0);
        mBottomViewPager = view.findViewById(R.id.fvp_chart1);
        // Without a stock there is no code for the presenter, so the pagers are left without
        // adapters.
        if(mStockBean == null){
            return;
        }

        // A rebuilt view gets a new presenter (onDestroyView drops the old one with its pages'
        // positions and choices).
        if(mPresenter == null) {
            mPresenter = new Presenter(this, mStockBean.getCode());
        }

        // Adapters hold their pages' views, so each view gets its own adapters and pager listeners
        // here (onDestroyView drops the old ones).
        if(mTopAdapter == null){
            mTopAdapter = new FinanceTopPagerAdapter();
            mTopViewPager.setAdapter(mTopAdapter);
            mTopViewPager.setOnPageChangeListener(new FinanceViewPager.SimplePageChangeListener(){
                @Override
                public void onPageSelected(int position) {
                    // The presenter is told about every position; tracking covers only 0 to 3, and
                    // a negative position would fall into the default branch and be logged as
                    // "营业收入".
                    mPresenter.onTopTabChanged(position);
                    if(position < 4) {
                        String info;
                        switch (position) {
                            default:
                            case 0:
                                info = "营业收入";
                                break;
                            case 1:
                                info = "归母净利润";
                                break;
                            case 2:
                                info = "每股收益";
                                break;
                            case 3:
                                info = "每股净资产";
                                break;
                        }
                        // Inside an anonymous class, so the fragment must be named as
                        // FinanceAnalysisFragment.this; in the lambdas below, plain this already
                        // is the fragment.
                        Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder().setModuleId(TrackingUtils.moduleId(FinanceAnalysisFragment.this))
                                .setPageId(TrackingUtils.pageId(FinanceAnalysisFragment.this)).setName("指标营收Tab").setClickId(1L).setInfo(info).build());
                    }
                }
            });
            // The presenter gets every change, but tracking fires only when an index differs from
            // the stored one. For example, if left goes from 0 to 1, the code stores 1 and logs
            // "年度" with click id 2, and another callback with left 1 logs nothing. A left index of
            // 2 or more is never stored or logged.
            mTopAdapter.setChildTabChangedListener((leftIndex, rightIndex) -> {
                mPresenter.onTopChildTabChanged(leftIndex, rightIndex);
                if(mTopLeftSegIndex != leftIndex && leftIndex < 2){
                    String info = leftIndex == 0 ? "季度" : "年度";
                    mTopLeftSegIndex = leftIndex;
                    Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder().setModuleId(TrackingUtils.moduleId(this))
                            .setPageId(TrackingUtils.pageId(this)).setName("营收季度/年度-切换Tab").setClickId(2L).setInfo(info).build());
                }
                // The right index starts at 2. Choosing 0 stores 0 and logs "10年" with click id 3.
                // An index of 4 or more is forwarded to the presenter but is not stored.
                if(mTopRightSegIndex != rightIndex && rightIndex < 4){
                    String info;
                    switch (rightIndex){
                        default:
                        case 0:
                            info = "10年";
                            break;
                        case 1:
                            info = "5年";
                            break;
                        case 2:
                            info = "3年";
                            break;
                        case 3:
                            info = "1年";
                            break;
                    }
                    mTopRightSegIndex = rightIndex;
                    Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder().setModuleId(TrackingUtils.moduleId(this))
                            .setPageId(TrackingUtils.pageId(this)).setName("营收年份区间-切换Tab").setClickId(3L).setInfo(info).build());
                }
            });
        }
        if(mBottomAdapter == null){
            mBottomAdapter = new FinanceBottomPagerAdapter(getActivity());
            mBottomViewPager.setAdapter(mBottomAdapter);
            mBottomViewPager.setOnPageChangeListener(new FinanceViewPager.SimplePageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // Same routing as the top pager, with the valuation labels and click id 4.
                    mPresenter.onBottomTabChanged(position);
                    if(position < 4) {
                        String info;
                        switch (position) {
                            default:
                            case 0:
                                info = "PE(TTM)";
                                break;
                            case 1:
                                info = "PEG";
                                break;
                            case 2:
                                info = "PB";
                                break;
                            case 3:
                                info = "PS";
                                break;
                        }
                        Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder().setModuleId(TrackingUtils.moduleId(FinanceAnalysisFragment.this))
                                .setPageId(TrackingUtils.pageId(FinanceAnalysisFragment.this)).setName("指标PE-Tab切换").setClickId(4L).setInfo(info).build());
                    }
                }
            });
            // Unlike the top page, no last index is kept here, so every callback with an index
            // below 4 is logged, even when it repeats the current choice.
            mBottomAdapter.setOnPagerChildTabChangedListener(index -> {
                mPresenter.onBottomChildTabChanged(index);
                if (index < 4) {
                    String info;
                    switch (index) {
                        default:
                        case 0:
                            info = "10年";
                            break;
                        case 1:
                            info = "5年";
                            break;
                        case 2:
                            info = "3年";
                            break;
                        case 3:
                            info = "1年";
                            break;
                    }
                    Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder().setModuleId(TrackingUtils.moduleId(this))
                            .setPageId(TrackingUtils.pageId(this)).setName("PE年份Tab切换").setClickId(5L).setInfo(info).build());
                }
            });
        }
        // A rebuilt view of a page seen before loads its new pages at once.
        if(!isFirstVisible()){
            mPresenter.start();
        }
    }

    @Override
    public void onDestroyView() {
        // With these fields cleared, the next onViewCreated builds a fresh presenter and fresh
        // adapters bound to the new view. The segment indices return to the same defaults the new
        // adapters start from.
        super.onDestroyView();
        mPresenter = null;
        mTopAdapter = null;
        mBottomAdapter = null;
        mTopLeftSegIndex = 0;
        mTopRightSegIndex = 2;
    }

    @Override
    protected void onVisible(boolean value) {
        // Loading starts only on the first visible pass (a rebuilt view loads in onViewCreated).
        // Later visibility changes do not refetch, and nothing is fetched if the presenter was
        // never created.
        if(value && isFirstVisible() && mPresenter != null){
            mPresenter.start();
        }
        super.onVisible(value);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.stockmarket_fragment_stockdetail_finance_analysis;
    }

    @Override
    public void showEmptyView(int pageIndex, int chartIndex) {
        // Only 0 (top) and 1 (bottom) are handled; other values are ignored. The null checks cover
        // callbacks that arrive after onDestroyView has dropped the adapters.
        switch (pageIndex){
            case 0:
                if(mTopAdapter != null){
                    mTopAdapter.showEmptyChartView(chartIndex);
                }
                break;
            case 1:
                if(mBottomAdapter != null){
                    mBottomAdapter.showEmptyChartView(chartIndex);
                }
                break;
        }
    }

    @Override
    public void showErrorToast() {
        // One fixed short toast message serves every failed request, whatever the page.
        ToastUtils.showShortToast(getContext(), "请求失败！");
    }

    @Override
    public void showLoadingView(int pageIndex, int chartIndex) {
        // Routed by pageIndex in the same way as showEmptyView.
        switch (pageIndex){
            case 0:
                if(mTopAdapter != null){
                    mTopAdapter.showLoadingView(chartIndex);
                }
                break;
            case 1:
                if(mBottomAdapter != null){
                    mBottomAdapter.showLoadingView(chartIndex);
                }
                break;
        }
    }

    @Override
    public void hideLoadingView(int pageIndex, int chartIndex) {
        // Routed by pageIndex in the same way as showEmptyView.
        switch (pageIndex){
            case 0:
                if(mTopAdapter != null){
                    mTopAdapter.hideLoadingView(chartIndex);
                }
                break;
            case 1:
                if(mBottomAdapter != null){
                    mBottomAdapter.hideLoadingView(chartIndex);
                }
                break;
        }
    }

    @Override
    public void refreshTopChartView(int chartIndex, int leftSeg, int rightSeg, DataSlotChartBean chartBean) {
        // Both segment indices are passed to the adapter unchanged together with the chart data;
        // after onDestroyView the call is dropped.
        if(mTopAdapter != null){
            mTopAdapter.refreshChartView(chartIndex, leftSeg, rightSeg, chartBean);
        }
    }

    @Override
    public void refreshBottomChartView(int chartIndex, String desc, List<PEBand.PEBandInfoBean.DataListBean> list) {
        // Passes the header text and the band list to the bottom adapter page; after onDestroyView
        // the call is dropped.
        if(mBottomAdapter != null){
            mBottomAdapter.refreshChartView(chartIndex, desc, list);
        }
    }
}
