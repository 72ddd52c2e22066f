/*
 * Fetches the organization ranking for the year held in the shared ResReportRankingFilterManager
 * and flattens it into list cells for the view. subscribe creates the model, installs the
 * filter-tap listener and a bus observer, then loads the available years. The list loads on
 * getList or when the bus posts this screen's filter-changed event. The year lives in the
 * singleton filter manager, so setYear only writes it there and each request reads it back through
 * yearParams. Callbacks check mView because unSubscribe clears it while requests may still be
 * running.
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
import com.calnetor.irr.gongyong.modules.report.rank.bean.net.NewFortuneOrganizationBean;
import com.calnetor.irr.gongyong.modules.report.rank.bean.net.YearBean;
import com.calnetor.irr.gongyong.modules.report.rank.ranking.EFilterType;
import com.calnetor.irr.gongyong.modules.report.rank.ranking.ResReportRankingFilterManager;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.trello.rxlifecycle3.LifecycleTransformer;

import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 新财富机构榜单Presenter
 */
public class NewFortuneOrganizationPresenter extends BasePresenter<IContract.IOrganizationView> implements IContract.IOrganizationPresenter {

    /**
     * Year labels for the popup; null until the year request delivers, so an early tap passes null
     * to showTimePopup.
     */
    private List<String> mYearBeans;

    protected IContract.IOrganizationView mView;
    protected NewFortuneOrganizationModel mModel;

    private ResReportRankingFilterManager mFilterManager;
    /**
     * Bus subscription made in initEvent; unlike the requests it does not go through the lifecycle
     * transformer and is disposed only in unSubscribe.
     */
    private DisposableObserver<Object> mObserver;

    public NewFortuneOrganizationPresenter(IContract.IOrganizationView view, LifecycleTransformer lifecycle) {
        super(view, lifecycle);
    }

    @Override
    public void subscribe(IContract.IOrganizationView view) {
        mModel = new NewFortuneOrganizationModel(ResReportApiService.class);
        mView = view;
        mFilterManager = ResReportRankingFilterManager.INSTANCE;
        initEvent();
        // Years are fetched once per subscribe; the list waits for getList, which the fragment
        // calls in onResume.
        requestTimeFilter();
    }

    private void initEvent() {
        // Each tap passes whatever year list is cached at that moment, so taps made after the
        // years arrive show them.
        mView.setTimeDropChangeListener(new IDropView.IDropChangedListener() {
            @Override
            public void onDropChanged(View v, EDrop drop) {
                mView.showTimePopup(mYearBeans);
            }
        });
        mObserver = mFilterManager.getBus()
                .compose(RxJavaUtils.observableIoToMain())
                .subscribeWith(new DisposableObserver<Object>() {
                    @Override
                    public void onNext(Object object) {
                        // Other events on the shared bus are ignored, and only this exact string
                        // triggers a reload.
                        if ("BUS_EVENT_NEW_FORTUNE_ORGANIZATION_FILTER_CHANGED".equals(object)) {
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
        mView = null;
        // mView is cleared before disposing, so callbacks still in flight see null and skip the
        // view.
        mObserver.dispose();
    }

    @Override
    public void setYear(String year) {
        // Writes only to the shared filter manager and makes no request itself.
        mFilterManager.setOrganizationYear(year);
    }

    @Override
    public void getList() {
        requestData();
    }


    private void requestTimeFilter() {
        mModel.yearFilter()
                .map(new Function<YearBean, List<String>>() {
                    @Override
                    public List<String> apply(YearBean yearBean) throws Exception {
                        List<String> data = new ArrayList<>();
                        // An RxJava map that returns null signals an error, so a missing level
                        // sends the stream to onError and mYearBeans keeps its old value.
                        if (null == yearBean || null == yearBean.getCommonResultInfo() || null == yearBean.getCommonResultInfo().getDataList()) {
                            return null;
                        }
                        for (YearBean.CommonResultInfoBean.DataListBean dataListBean : yearBean.getCommonResultInfo().getDataList()) {
                            // Texts keep the server's order; entries "2021" and "2020" give
                            // ["2021", "2020"].
                            data.add(dataListBean.getText());
                        }
                        return data;
                    }
                })
                .compose(getLifecycleTransformer())
                .subscribeWith(new DisposableObserver<List<String>>() {
                    @Override
                    public void onNext(List<String> beanList) {
                        mYearBeans = beanList;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Even on failure the label is set from the manager's current year, so it
                        // still shows a year.
                        if (null != mView) {
                            mView.setTimeFilterView(mFilterManager.yearParams(EFilterType.ORGANIZATION));
                            mView.showErrorToast();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (null != mView) {
                            // The label comes from the manager's year, not from any entry of the
                            // fetched list.
                            mView.setTimeFilterView(mFilterManager.yearParams(EFilterType.ORGANIZATION));
                        }
                    }
                });
    }

    private void requestData() {
        mView.showLoadingView();
        // The label is updated before the request from the same yearParams value that is sent.
        mView.setTimeFilterView(mFilterManager.yearParams(EFilterType.ORGANIZATION));
        mModel.getNewFortuneOrganizationList(mFilterManager.yearParams(EFilterType.ORGANIZATION))
                .map(new Function<NewFortuneOrganizationBean, List<BaseCellBean>>() {
                    @Override
                    public List<BaseCellBean> apply(NewFortuneOrganizationBean bean) throws Exception {
                        // A missing response or group list yields an empty list, which onNext
                        // turns into the empty view.
                        if (null == bean
                                || null == bean.getOrderForNewFortuneInfo()
                                || null == bean.getOrderForNewFortuneInfo().getGroupList()) {
                            return new ArrayList<>();
                        }
                        List<BaseCellBean> data = new ArrayList<>();
                        // One header comes first, then each group gets a title with its prize name
                        // followed by its rows or one no-result cell. Two groups, one with 3 rows
                        // and one with a null list, give 1 + 1 + 3 + 1 + 1 = 7 cells. A present
                        // but empty group list still yields the header alone, which is not empty,
                        // so showList runs.
                        data.add(new BaseCellBean(EItemType.NEW_FORTUNE_TITLE_2));
                        for (NewFortuneOrganizationBean.OrderForNewFortuneInfoBean.GroupListBean groupListBean : bean.getOrderForNewFortuneInfo().getGroupList()) {
                            data.add(new Title3CellBean(EItemType.NEW_FORTUNE_TITLE_3, groupListBean.getPrizeName()));
                            if (null != groupListBean.getDataList()) {
                                for (DataListBean dataListBean : groupListBean.getDataList()) {
                                    // The response's row beans are retagged in place so that they
                                    // take the organization row type.
                                    dataListBean.setItemType(EItemType.NEW_FORTUNE_ORGANIZATION);
                                    data.add(dataListBean);
                                }
                            } else {
                                data.add(new BaseCellBean(EItemType.NO_FILTER_RESULT));
                            }
                        }
                        return data;
                    }
                })
                .compose(getLifecycleTransformer())
                .subscribeWith(new DisposableObserver<List<BaseCellBean>>() {
                    @Override
                    public void onNext(List<BaseCellBean> beanList) {
                        if (null == mView) {
                            return;
                        }
                        // Loading is not hidden here; onComplete hides it after the list or the
                        // empty state has been shown.
                        if (!GlobalUtil.checkListEmpty(beanList)) {
                            mView.showList(beanList);
                        } else {
                            mView.showEmptyView();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != mView) {
                            // On failure only the loading view is hidden, and the list stays
                            // hidden from showLoadingView.
                            mView.hideLoadingView();
                            mView.showErrorToast();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (null != mView) {
                            mView.hideLoadingView();
                        }
                    }
                });
    }
}
