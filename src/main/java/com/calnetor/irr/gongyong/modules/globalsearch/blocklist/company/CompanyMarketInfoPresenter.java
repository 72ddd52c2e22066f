/*
 * Loads a real-time quote snapshot for one company block in search results and shows it in the
 * block's box view, hiding the box whenever there is no usable snapshot. start sends the quote
 * request, gives the ticker to the view's K-line setup, then starts the view. onVisible repeats
 * only the quote request, and only while TimeUtils reports the market open. A successful response
 * stores the first snapshot in the model and, if the model then yields a box bean, shows the box,
 * binds the bean and calls complete; onError and networkFinished hide the box when there is
 * nothing to show.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.company;

import android.content.Context;
import android.view.View;

import com.calnetor.iia.module_common.CommonConfig;
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver;
import com.calnetor.iia.module_common.net.ApiServiceGenerator;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.utils.TimeUtils;
import com.calnetor.iia.search.common.beans.ComplexSearchBean;
import com.calnetor.irr.gongyong.comm.beans.response.StockSnapshotInfoBean;
import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.comm.network.CommonApiService;
import com.calnetor.irr.gongyong.modules.globalsearch.ITypeCastFragment;
import com.calnetor.irr.gongyong.modules.globalsearch.common.presenter.base.BaseBoxBeanPresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.base.IBoxViewInterfaces;
import com.calnetor.irr.gongyong.modules.globalsearch.model.IRequestManager;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

public class CompanyMarketInfoPresenter extends BaseBoxBeanPresenter<CompanyMarketInfoBean> {

    /**
     * Created on first use by getApiService and reused for every later refresh.
     */
    private CommonApiService mApiService;

    public CompanyMarketInfoPresenter(Context context, Class<? extends IRequestManager> inter) {
        super(context, inter);
    }

    private CommonApiService getApiService() {
        if (mApiService == null) {
            mApiService = ApiServiceGenerator.INSTANCE.createService(CommonApiService.class);
        }
        return mApiService;
    }

    @Override
    public void start(ITypeCastFragment fragment) {
        super.start(fragment);
        // The request is asynchronous, so the K-line setup and the view start run before any
        // response arrives.
        sendMarketInfoRequest();
        initKlineView();
        ((CompanyMarketInfoView) mView).start();
    }

    @Override
    public void onVisible() {
        // Outside market hours a revisit sends no request, so the last quote shown stays on
        // screen.
        if (TimeUtils.judgeInOPenMarket()) {
            sendMarketInfoRequest();
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        ((CompanyMarketInfoView) mView).destroy();
    }

    private void sendMarketInfoRequest() {
        ComplexSearchBean.KMapBasicInfo.BlockBean item = mModel.getBlockItem();
        // When the block item, its properties or its ticker is missing, no request is sent and the
        // box's visibility is left as it is.
        if (mFragment == null || item == null) {
            return;
        }
        ComplexSearchBean.KMapBasicInfo.BlockBean.Properties properties = item.getProperties();
        if (properties == null || properties.getTicker() == null) {
            return;
        }
        String ticker = properties.getTicker();
        // observableIoToMain delivers the callbacks on the main thread, and bindToLifecycle ends
        // the subscription with the lifecycle provider so no callback touches the view afterwards.
        getApiService().stockTicker(CommonConfig.INSTANCE.getAdventureSubUrl(), "1", ticker)
                .compose(RxJavaUtils.observableIoToMain())
                .compose(getLifecycleProvider().bindToLifecycle())
                .subscribe(new NextObserver<StockSnapshotInfoBean>() {
                    @Override
                    public void onNext(StockSnapshotInfoBean response) {
                        StockSnapshotInfoBean.TickRTSnapshotList tickRTSnapshotList = response.getTickRTSnapshotList();
                        View boxView = mView.getBoxView();
                        // The box is hidden first, so any early exit below leaves it hidden: a
                        // null or empty snapshot list, a model of another type, or a null box
                        // bean.
                        boxView.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(boxView, View.GONE);
                        if (tickRTSnapshotList != null) {
                            List<StockSnapshotInfoBean.TickRTSnapshotList.TickRTSnapshot> list = tickRTSnapshotList.getTickRTSnapshot();
                            if (list != null && !list.isEmpty()) {
                                // Only the first snapshot is used; any others in the list are
                                // ignored.
                                StockSnapshotInfoBean.TickRTSnapshotList.TickRTSnapshot tickRTSnapshot = list.get(0);
                                if (mModel instanceof CompanyMarketInfoModel) {
                                    ((CompanyMarketInfoModel) mModel).setStockInfo(tickRTSnapshot);
                                    if (mModel.getBoxBean() != null) {
                                        View shownView = mView.getBoxView();
                                        shownView.setVisibility(View.VISIBLE);
                                        VdsAgent.onSetViewVisibility(shownView, View.VISIBLE);
                                        mView.setBoxBean(mModel.getBoxBean());
                                        // complete is reached only on this full success path,
                                        // never on a partial or failed response.
                                        complete();
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request hides the box instead of leaving stale or empty content
                        // visible.
                        View boxView = mView.getBoxView();
                        boxView.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(boxView, View.GONE);
                    }
                });
    }

    private void initKlineView() {
        ComplexSearchBean.KMapBasicInfo.BlockBean item = mModel.getBlockItem();
        // Uses the same guards as sendMarketInfoRequest, so without a ticker the K-line view is
        // never set.
        if (mFragment == null || item == null) {
            return;
        }
        ComplexSearchBean.KMapBasicInfo.BlockBean.Properties properties = item.getProperties();
        if (properties == null || properties.getTicker() == null) {
            return;
        }
        ((CompanyMarketInfoView) mView).setKlineView(properties.getTicker());

    }

    @Override
    public void networkFinished(String url, BaseBusinessProcess process, int code, String msg) {
        super.networkFinished(url, process, code, msg);
        // After the base class handles the result, a model that still has no box bean leaves the
        // block hidden rather than showing an empty box.
        if (mModel.getBoxBean() == null) {
            View boxView = mView.getBoxView();
            boxView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(boxView, View.GONE);
        }
    }
}
