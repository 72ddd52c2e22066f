/*
 * Runs two requests in a row for one ticker: first the stat-filter info, then, through flatMap,
 * the operating data of the first filter's frequency and its first stat type. The data response is
 * turned into table rows inside the chain. The result goes to the page view through the base
 * presenter's onSuccess, after which the IView re-applies the shared scroll offset. Loading is
 * shown in start and hidden on both success and error.
 */
package com.calnetor.iia.search.main.typecast.blocklist.monthoperate.simple.more;

import android.content.Context;

import com.calnetor.bdb.rrp.common.pb.bean.OperatingDataInfosProto.OperatingDataInfo;
import com.calnetor.bdb.rrp.common.pb.bean.OperatingDataInfosProto.OperatingDataTitleItem;
import com.calnetor.bdb.rrp.common.pb.bean.OperatingDataInfosProto.OperatingStatFilterItem;
import com.calnetor.bdb.rrp.common.pb.bean.OperatingDataInfosProto.OperatingStatTypeItem;
import com.calnetor.common_view.inter.contract.IPageContract;
import com.calnetor.common_view.presenter.BasePagePresenter;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.search.common.net.Request;
import com.calnetor.iia.search.main.typecast.blocklist.monthoperate.simple.DataParseUtils;
import com.calnetor.iia.search.main.typecast.blocklist.monthoperate.simple.MonthOperateItemBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads a stock's monthly operating data as the search box does (the stat filters, then the data
 * of the first frequency and stat type) into the table: a title row (指标名称 and up to five
 * period titles), then every menu row of the tree.
 */
class Presenter extends BasePagePresenter<MonthOperateItemBean> {
    private final String mTicker;
    private final IContract.IView mView;
    /**
     * One Request instance serves both calls of the chain.
     */
    private final Request mRequest = new Request();

    Presenter(Context context, String ticker, IPageContract.IPageView<MonthOperateItemBean> pageView,
              IContract.IView view, LifecycleTransformer lifecycleTransformer) {
        super(context, pageView, lifecycleTransformer);
        mTicker = ticker;
        mView = view;
    }

    @Override
    public void start() {
        mPageView.showLoading();
        startRequest(getCurPage(), getPageSize());
    }

    @Override
    protected void startRequest(int page, int pageSize) {
        // Both requests and the row building sit upstream of the thread switch and the lifecycle
        // binding below, so the views are touched only in the observer.
        mRequest.getMonthOperateFineChooseInfo(mTicker)
                .flatMap(result -> {
                    List<OperatingStatFilterItem> filters = result.getOperatingStatFilterInfo().getStatFiltersList();
                    // With no filter, or a first filter that has no stat type, there is nothing to
                    // ask for. An empty list is emitted, so the table gets no title row either and
                    // the second request is never sent.
                    if (filters.isEmpty() || filters.get(0).getStatTypeListList().isEmpty()) {
                        return Observable.<List<MonthOperateItemBean>>just(new ArrayList<>());
                    }
                    OperatingStatFilterItem filter = filters.get(0);
                    OperatingStatTypeItem statType = filter.getStatTypeListList().get(0);
                    return mRequest.getMonthOperateFineData(mTicker, filter.getFrequencyCD(), statType.getStatTypeId())
                            .map(dataResult -> {
                                OperatingDataInfo info = dataResult.getOperatingDataInfo();
                                List<MonthOperateItemBean> list = new ArrayList<>();
                                MonthOperateItemBean titleRow = new MonthOperateItemBean();
                                List<String> columnList = new ArrayList<>();
                                // The first column title is fixed, and the loop then adds the
                                // server's period titles until the list holds six entries.
                                // Example: eight titles in titleBar give 指标名称 plus the first five,
                                // because the size check breaks once the size reaches 6.
                                columnList.add("指标名称");
                                for (OperatingDataTitleItem titleItem : info.getTitleBarList()) {
                                    if (columnList.size() > 5) {
                                        break;
                                    }
                                    columnList.add(titleItem.getTitle());
                                }
                                titleRow.setColumnList(columnList);
                                list.add(titleRow);
                                // The tree's deepest level is found first, counting from 0,
                                // because formatData takes it as its first argument. The same
                                // list, already holding the title row, is then handed to
                                // formatData.
                                int maxDepth = DataParseUtils.getMaxDepth(0, info.getDataList());
                                DataParseUtils.formatData(maxDepth, list, info.getDataList());
                                return list;
                            });
                })
                .compose(RxJavaUtils.observableIoToMain())
                .compose(getLifecycleTransformer())
                .subscribe(new DisposableObserver<List<MonthOperateItemBean>>() {
                    @Override
                    public void onNext(List<MonthOperateItemBean> list) {
                        mPageView.hideLoading();
                        // The current list, the new rows and their count go to onSuccess, and
                        // whatever it returns becomes the page view's list.
                        mPageView.setList(onSuccess(mPageView.getList(), list, list.size()));
                        // Called after setList, so the rows just set are the ones that pick up the
                        // offset.
                        mView.refreshScrollView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mPageView.hideLoading();
                        // Loading is hidden before onFail, so the loading state ends whatever
                        // onFail does.
                        onFail(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Nothing is released here; the running request is ended through the lifecycle transformer
     * instead.
     */
    @Override
    public void onDestroy() {
    }
}
