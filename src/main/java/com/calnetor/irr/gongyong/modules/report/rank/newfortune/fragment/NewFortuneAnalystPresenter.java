/*
 * Loads the analyst ranking for the year held in the shared ResReportRankingFilterManager and
 * turns it into display cells for the view. The other methods rely on the fields that subscribe
 * sets: the model, the view, the filter manager, the drop-down listener and the bus subscription.
 * subscribe also fetches the year options, which are cached in mYearBeans for the popup. The list
 * reloads on a getList call or on the analyst filter event from the manager's bus. The request
 * callbacks that update the view check mView first, because unSubscribe sets it to null.
 */
package com.calnetor.irr.gongyong.modules.report.rank.newfortune.fragment;

import android.view.View;

import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.gongyong.comm.model.e.EDrop;
import com.calnetor.irr.gongyong.comm.mvp.BasePresenter;
import com.calnetor.irr.gongyong.comm.view.inter.IDropView;
import com.calnetor.irr.gongyong.modules.report.common.BaseCellBean;
import com.calnetor.irr.gongyong.modules.report.main.EItemType;
import com.calnetor.irr.gongyong.modules.report.main.ResReportApiService;
import com.calnetor.irr.gongyong.modules.report.rank.bean.Title3CellBean;
import com.calnetor.irr.gongyong.modules.report.rank.bean.net.DataListBean;
import com.calnetor.irr.gongyong.modules.report.rank.bean.net.NewFortuneAnalystBean;
import com.calnetor.irr.gongyong.modules.report.rank.bean.net.YearBean;
import com.calnetor.irr.gongyong.modules.report.rank.ranking.EFilterType;
import com.calnetor.irr.gongyong.modules.report.rank.ranking.ResReportRankingFilterManager;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.trello.rxlifecycle3.LifecycleTransformer;

import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class NewFortuneAnalystPresenter extends BasePresenter<IContract.IAnalystView> implements IContract.IAnalystPresenter {

    /**
     * Set in subscribe; every request goes through it.
     */
    protected NewFortuneAnalystModel mModel;
    protected IContract.IAnalystView mView;
    /**
     * This is the shared INSTANCE, so the chosen analyst year is kept there rather than in this
     * presenter.
     */
    private ResReportRankingFilterManager mFilterManager;


    /**
     * Holds the year labels from the last successful year request, and is null before that request
     * arrives.
     */
    private List<String> mYearBeans;
    /**
     * Bus subscription that unSubscribe disposes; unlike the requests, it does not use the
     * lifecycle transformer.
     */
    private DisposableObserver<Object> mObserver;


    public NewFortuneAnalystPresenter(IContract.IAnalystView view, LifecycleTransformer transformer) {
        super(view, transformer);
    }

    @Override
    public void subscribe(IContract.IAnalystView view) {
        mModel = new NewFortuneAnalystModel(ResReportApiService.class);
        mView = view;
        mFilterManager = ResReportRankingFilterManager.INSTANCE;
        initEvent();

        // The year list is fetched once for each subscribe; the ranking itself waits for getList
        // or a bus event.
        requestTimeFilter();
    }

    private void initEvent() {
        mView.setTimeDropChangeListener(new IDropView.IDropChangedListener() {
            @Override
            public void onDropChanged(View view, EDrop eDrop) {
                // Passes the cached year labels to the view's popup; a null cache leaves the
                // popup's current list in place.
                mView.showTimePopup(mYearBeans);
            }
        });

        mObserver = mFilterManager.getBus().compose(RxJavaUtils.observableIoToMain())
                .subscribeWith(new DisposableObserver<Object>() {
                    @Override
                    public void onNext(Object event) {
                        // Only this event string starts a reload; any other bus event is ignored.
                        if ("BUS_EVENT_NEW_FORTUNE_ANALYST_FILTER_CHANGED".equals(event)) {
                            requestData();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void unSubscribe() {
        // With mView cleared, request callbacks that are still running skip their view updates,
        // and disposing the observer stops bus-driven reloads.
        mView = null;
        mObserver.dispose();
    }

    @Override
    public void setYear(String year) {
        // Only stores the year; this method does not reload the list itself.
        mFilterManager.setAnalystYear(year);
    }

    @Override
    public void getList() {
        // Reloads using the year currently held in the filter manager.
        requestData();
    }

    private void requestTimeFilter() {
        mModel.yearFilter()
                .map(new Function<YearBean, List<String>>() {
                    @Override
                    public List<String> apply(YearBean timeFilterBean) {
                        // Collects each entry's text in server order. When the result info or data
                        // list is missing, map returns null, which RxJava 2 turns into an error
                        // that reaches onError below.
                        List<String> list = new ArrayList<>();
                        if (timeFilterBean != null && timeFilterBean.getCommonResultInfo() != null
                                && timeFilterBean.getCommonResultInfo().getDataList() != null) {
                            for (YearBean.CommonResultInfoBean.DataListBean bean : timeFilterBean.getCommonResultInfo().getDataList()) {
                                list.add(bean.getText());
                            }
                            return list;
                        }
                        return null;
                    }
                }).compose(getLifecycleTransformer()).subscribeWith(new DisposableObserver<List<String>>() {
                    @Override
                    public void onNext(List<String> list) {
                        // Cached for the next drop-down tap; the popup is not opened here.
                        mYearBeans = list;
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            // Even when the request fails, the label shows the manager's current
                            // analyst year.
                            mView.setTimeFilterView(mFilterManager.yearParams(EFilterType.ANALYST));
                            mView.showErrorToast();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (mView != null) {
                            // After the year list loads, the label shows the manager's current
                            // analyst year.
                            mView.setTimeFilterView(mFilterManager.yearParams(EFilterType.ANALYST));
                        }
                    }
                });
    }

    private void requestData() {
        // Shows loading and the year being requested before the request starts.
        mView.showLoadingView();
        mView.setTimeFilterView(mFilterManager.yearParams(EFilterType.ANALYST));
        // The same analyst year string labels the filter and is sent as the request params.
        mModel.getNewFortuneAnalystList(mFilterManager.yearParams(EFilterType.ANALYST))
                .map(new Function<NewFortuneAnalystBean, List<BaseCellBean>>() {
                    @Override
                    public List<BaseCellBean> apply(NewFortuneAnalystBean bean) {
                        if (bean != null && bean.getOrderForNewFortuneInfo() != null &&
                                bean.getOrderForNewFortuneInfo().getGroupList() != null) {
                            // Cell order is one NEW_FORTUNE_TITLE_1 header, then for each group a
                            // NEW_FORTUNE_TITLE_3 title with its prize name, followed by its
                            // ranked rows or by a NO_FILTER_RESULT cell when it has none. For
                            // example, group A with 2 analysts and group B with none give: header,
                            // A title, rank 1, rank 2, B title, no-result cell.
                            List<BaseCellBean> list = new ArrayList<>();
                            list.add(new BaseCellBean(EItemType.NEW_FORTUNE_TITLE_1));
                            for (NewFortuneAnalystBean.OrderForNewFortuneInfoBean.GroupListBean dataBean : bean.getOrderForNewFortuneInfo().getGroupList()) {
                                // add title
                                Title3CellBean title = new Title3CellBean(EItemType.NEW_FORTUNE_TITLE_3, dataBean.getPrizeName());
                                list.add(title);
                                List<DataListBean> rankings = dataBean.getDataList();
                                if (rankings == null || rankings.isEmpty()) {
                                    // no rankings in this group
                                    list.add(new BaseCellBean(EItemType.NO_FILTER_RESULT));
                                    continue;
                                }
                                // ranks restart at 1 for every group
                                int index = 0;
                                for (DataListBean ranking : rankings) {
                                    // Ranks are written into the response objects as the strings
                                    // "1", "2" and so on, in server order, and each row is tagged
                                    // with the analyst item type.
                                    ranking.setRank(String.valueOf(++index));
                                    ranking.setItemType(EItemType.NEW_FORTUNE_ANALYST);
                                }
                                // add rankings
                                list.addAll(rankings);
                            }
                            return list;
                        } else {
                            // The only result that can be empty, since any other result holds at
                            // least the header cell.
                            return new ArrayList<>();
                        }
                    }
                }).compose(getLifecycleTransformer()).subscribeWith(new DisposableObserver<List<BaseCellBean>>() {
                    @Override
                    public void onNext(List<BaseCellBean> list) {
                        if (mView != null) {
                            // A non-empty list goes to showList; otherwise the view shows its
                            // empty state.
                            if (!GlobalUtil.checkListEmpty(list)) {
                                mView.showList(list);
                            } else {
                                mView.showEmptyView();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.hideLoadingView();
                            // On failure, loading is hidden and the view's error hook is called,
                            // and the shown list is left as it was.
                            mView.showErrorToast();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (mView != null) {
                            // Loading is hidden only on completion or error, after onNext has
                            // already shown the list or the empty view.
                            mView.hideLoadingView();
                        }
                    }
                });
    }

}
