/*
 * Pages the estate projects of one ticker into a list view. start shows loading and requests the
 * current page. startRequest maps each proto item to an EstateProjectBean, records the total count
 * from the response, and hands the page to the base class's onSuccess together with the list
 * already shown. A tapped row opens the detail route, passing the bean as the "estateInfo"
 * parcelable that the detail activity's injector reads back.
 */
package com.calnetor.iia.search.main.typecast.blocklist.estate.project.more;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.bdb.rrp.common.pb.bean.KMapEstateProto;
import com.calnetor.common_view.inter.contract.IPageContract;
import com.calnetor.common_view.presenter.BasePagePresenter;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.common.net.Request;
import com.calnetor.iia.search.main.typecast.blocklist.estate.project.EstateProjectBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages the estate projects of one ticker (GET .../estate/projects, inputType "ticker") into the
 * list; a row opens the project's detail screen.
 */
class Presenter extends BasePagePresenter<EstateProjectBean> {
    /**
     * Sent as the query input, with "ticker" given as its input type.
     */
    private final String mTicker;
    private final Request mRequest = new Request();
    /**
     * The total project count from the last response. It is written inside map and read in onNext,
     * where it is passed to onSuccess as the total.
     */
    private int mMaxCount;

    Presenter(Context context, IPageContract.IPageView<EstateProjectBean> view, String ticker,
              LifecycleTransformer lifecycleTransformer) {
        super(context, view, lifecycleTransformer);
        mTicker = ticker;
    }

    @Override
    public void start() {
        // The loading indicator is hidden again in both onNext and onError.
        mPageView.showLoading();
        startRequest(getCurPage(), getPageSize());
    }

    @Override
    protected void startRequest(int page, int pageSize) {
        mRequest.getRealEstateProject(mTicker, "ticker", page, pageSize, "", "")
                .map(result -> {
                    KMapEstateProto.KMapEstateProjectInfo info = result.getKMapEstateProjectInfo();
                    List<EstateProjectBean> list = new ArrayList<>();
                    // When info is null the page is empty and mMaxCount keeps its previous value.
                    if (info != null) {
                        mMaxCount = info.getCount();
                        for (KMapEstateProto.KMapEstateProjectInfo.KMapEstateProjectItem item : info.getProjectItemsList()) {
                            EstateProjectBean model = new EstateProjectBean();
                            model.setName(item.getName());
                            model.setType(item.getType());
                            model.setEntityID(item.getEntityID());
                            model.setCityArea(item.getCityArea());
                            model.setCity(item.getCity());
                            model.setArea(item.getArea());
                            model.setFloorArea(item.getFloorArea());
                            model.setBuildingArea(item.getBuildingArea());
                            model.setGreeningRate(item.getGreeningRate());
                            model.setPlotRatio(item.getPlotRatio());
                            // Absent optional fields get fallbacks: the open date and the
                            // ownership period fall back to the localized no-data text, and the
                            // two prices fall back to -1. A price that was sent as 0 stays 0, so
                            // -1 alone marks "not sent".
                            model.setNewOpenDate(item.hasNewOpenDate() ? item.getNewOpenDate() : getString(R.string.no_data));
                            model.setOwnershipPeriod(item.hasOwnershipPeriod() ? item.getOwnershipPeriod() : getString(R.string.no_data));
                            model.setAvgPrice(item.hasAvgPrice() ? item.getAvgPrice() : -1);
                            model.setAvgPriceUnit(item.getAvgPriceUnit());
                            model.setAvgPriceArea(item.hasAvgPriceArea() ? item.getAvgPriceArea() : -1);
                            model.setPeripheralMatching(item.getPeripheralMatching());
                            model.setAreaUnit(item.getAreaUnit());
                            list.add(model);
                        }
                    }
                    return list;
                })
                .compose(RxJavaUtils.observableIoToMain())
                .compose(getLifecycleTransformer())
                .subscribe(new DisposableObserver<List<EstateProjectBean>>() {
                    @Override
                    public void onNext(List<EstateProjectBean> list) {
                        mPageView.hideLoading();
                        // onSuccess receives the current list, the new page and the total, and its
                        // result replaces the whole list in the view.
                        mPageView.setList(onSuccess(mPageView.getList(), list, mMaxCount));
                    }

                    @Override
                    public void onError(Throwable e) {
                        mPageView.hideLoading();
                        onFail(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onCellClicked(EstateProjectBean bean) {
        // A null bean does nothing.
        if (bean == null) {
            return;
        }
        // The route path and the "estateInfo" key must match the detail activity's injector, which
        // reads the bean back with getParcelableExtra.
        ARouter.getInstance().build("/searchv2/estate/project/detail")
                .withParcelable("estateInfo", bean)
                .navigation();
    }

    @Override
    public void onDestroy() {
    }
}
