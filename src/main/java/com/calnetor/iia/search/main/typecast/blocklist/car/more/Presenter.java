/*
 * Loads a maker's car models page by page into the list screen and keeps the column header in step
 * with the rows. start() hides the header, shows loading and requests the current page. Each
 * response is mapped into MainCarModelBean rows, its total count is kept for onSuccess, and
 * onSuccess merges the page with the rows already shown. The header becomes visible only after a
 * response leaves at least one row.
 */
package com.calnetor.iia.search.main.typecast.blocklist.car.more;

import android.content.Context;

import com.calnetor.bdb.rrp.common.pb.bean.KMapAutomobileInfoProto;
import com.calnetor.common_view.inter.contract.IPageContract;
import com.calnetor.common_view.presenter.BasePagePresenter;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.car.MainCarModelBean;
import com.calnetor.iia.search.common.net.Request;
import com.trello.rxlifecycle3.LifecycleTransformer;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages a maker's car models (GET .../automobile/getMainModels, input the party id, inputType
 * "partyID", pageIndex from 0 as the search box asks it) into the list; the header shows once
 * there are rows. A row opens the model's detail screen itself (ItemHolder).
 */
class Presenter extends BasePagePresenter<MainCarModelBean> {
    private final IContract.IView mView;
    private final String mPartyId;
    private final Request mRequest = new Request();
    /**
     * Total row count from the latest response, passed to onSuccess as the total.
     */
    private int mMaxCount;

    Presenter(Context context, IContract.IView view, IPageContract.IPageView<MainCarModelBean> pageView,
              String partyId, LifecycleTransformer lifecycleTransformer) {
        super(context, pageView, lifecycleTransformer);
        mView = view;
        mPartyId = partyId;
    }

    @Override
    public void start() {
        // The header stays hidden until a page arrives, so a first load that fails never shows it.
        mView.setHeaderVisible(false);
        mPageView.showLoading();
        startRequest(getCurPage(), getPageSize());
    }

    @Override
    protected void startRequest(int page, int pageSize) {
        // The request's page index is one less than the page number this method receives, so page
        // 1 is sent as index 0. The party id is sent with the input type "partyID".
        mRequest.getAutomobileInfo(mPartyId, "partyID", page - 1, pageSize)
                .map(result -> {
                    KMapAutomobileInfoProto.KMapAutomobileInfo info = result.getKMapAutomobileInfo();
                    // Set in map before onNext runs for the same response, so onNext hands
                    // onSuccess this response's total.
                    mMaxCount = info.getTotalCount();
                    List<MainCarModelBean> list = new ArrayList<>();
                    for (KMapAutomobileInfoProto.KMapAutomobileInfo.KMapAutomobileItemInfo item : info.getDataList()) {
                        MainCarModelBean bean = new MainCarModelBean();
                        bean.setName(item.getName());
                        bean.setType(item.getType());
                        bean.setEntityID(item.getEntityID());
                        bean.setGuidedPrice(item.getGuidedPrice());
                        bean.setYear(item.getYear());
                        bean.setReleaseTime(item.getReleaseTime());
                        bean.setSalesNum(item.getSalesNum());
                        bean.setBaiduIndex(item.getBaiduIndex());
                        bean.setBeginBaiduIndex(item.getBeginBaiduIndex());
                        // Competing series are copied into a new list only when there are some;
                        // otherwise the bean keeps its own default.
                        if (item.getCompetingSeriesCount() > 0) {
                            bean.setCompetingSeries(new ArrayList<>(item.getCompetingSeriesList()));
                        }
                        // The show flag is copied separately, and the detail screen decides on
                        // this flag rather than on the series list.
                        bean.setShowCompetingSeries(item.getShowCompetingSeries());
                        list.add(bean);
                    }
                    return list;
                })
                .compose(RxJavaUtils.observableIoToMain())
                .compose(getLifecycleTransformer())
                .subscribe(new DisposableObserver<List<MainCarModelBean>>() {
                    @Override
                    public void onNext(List<MainCarModelBean> list) {
                        mPageView.hideLoading();
                        // The merged result from onSuccess is both shown and used for the header,
                        // so a null or empty result keeps the header hidden.
                        List<MainCarModelBean> shown = onSuccess(mPageView.getList(), list, mMaxCount);
                        mPageView.setList(shown);
                        mView.setHeaderVisible(shown != null && !shown.isEmpty());
                    }

                    @Override
                    public void onError(Throwable e) {
                        mPageView.hideLoading();
                        // A failed page leaves the header as it was.
                        onFail(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onDestroy() {
    }
}
