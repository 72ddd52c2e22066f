/*
 * Loads the list: it shows the loading view, fetches the recommend card and maps it to a list of
 * names. Next it reads the local search history and asks for report details for history plus
 * recommended tickers in a single query. On success it hands the response and both ticker lists to
 * the model's listData and shows the result. The model and view are assigned in subscribe, so
 * subscribe must run before getList. The ticker fields are written during the stream and read back
 * in onSuccess.
 */
package com.calnetor.irr.gongyong.modules.smartreport;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.gongyong.comm.mvp.BaseDisposableObserver;
import com.calnetor.irr.gongyong.comm.mvp.BasePresenter;
import com.calnetor.irr.gongyong.modules.smartreport.bean.IntelligenceRecommendBean;
import com.calnetor.irr.gongyong.modules.smartreport.bean.IntelligenceReportBean;
import com.calnetor.irr.gongyong.modules.smartreport.search.StockSearchHistoryManager;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.ArrayList;
import java.util.List;

public class IntelligenceReportEntrancePresenter extends BasePresenter<IContract.IView> implements IContract.IPresenter {

    protected IntelligenceReportEntranceModel mModel;
    protected IContract.IView mView;
    /**
     * Written in the flatMap step and read in onSuccess; if a second getList overlaps the first,
     * it overwrites them.
     */
    protected List<String> mHistoryTickers;
    protected List<String> mRecommendTickers;


    public IntelligenceReportEntrancePresenter(IContract.IView view, LifecycleTransformer lifecycleTransformer) {
        super(view, lifecycleTransformer);
    }


    @Override
    public void subscribe(IContract.IView bean) {
        // The model is created here, not in the constructor, so calling getList before subscribe
        // would find mModel still null.
        mModel = new IntelligenceReportEntranceModel(IntelligenceReportService.class);
        mView = bean;
    }

    @Override
    public void unSubscribe() {
        // After this, the null checks in both callbacks skip any UI update for a response that
        // arrives late.
        mView = null;
    }

    @Override
    public void search() {
        ARouter.getInstance().build("/rrphome/search/function_intel_report/search").navigation();
    }

    @Override
    public void getList() {
        // Unlike the callbacks, this call does not check mView for null.
        mView.showLoadingView();
        //历史关注，热门推荐
        mModel.getRecommendCard().map(recommendBean -> {
            List<String> tickers = new ArrayList<>();
            if (recommendBean.getRecommendData() != null && recommendBean.getRecommendData().getRecommendDataItems() != null) {
                List<IntelligenceRecommendBean.RecommendDataBean.RecommendDataItemsBean> dataItemsBeanList = recommendBean.getRecommendData().getRecommendDataItems();
                for (IntelligenceRecommendBean.RecommendDataBean.RecommendDataItemsBean t : dataItemsBeanList) {
                    // The recommend item's name is what gets matched against each report item's
                    // ticker.
                    tickers.add(t.getName());
                }
            }
            return tickers;
        }).flatMap(recommendTickers -> {
            //历史关注
            mHistoryTickers = mModel.history();
            mRecommendTickers = recommendTickers;
            List<String> tickers = new ArrayList<>();
            // History tickers come first, and duplicates between the two lists are kept in the
            // combined request.
            tickers.addAll(mHistoryTickers);
            tickers.addAll(mRecommendTickers);
            return mModel.getReportListDetails(StockSearchHistoryManager.INSTANCE.getParams(tickers));
        }).compose(getLifecycleTransformer()).subscribe(new BaseDisposableObserver<IntelligenceReportBean>() {
            @Override
            public void onFail(Throwable e) {
                if (mView != null) {
                    mView.hideLoadingView();
                    mView.showErrorToast();
                }
            }

            @Override
            public void onSuccess(IntelligenceReportBean detailBean) {
                if (mView != null) {
                    mView.hideLoadingView();
                    // A null body leads to the empty view, but a body with no matching tickers
                    // still goes to showList, with an empty list.
                    if (detailBean != null) {
                        mView.showList(mModel.listData(detailBean, mHistoryTickers, mRecommendTickers));
                    } else {
                        mView.showEmptyView();
                    }
                }
            }
        });

    }

}
