/*
 * Fetches a stock's announcement list page by page and hands CellBeans to the page view through
 * BasePagePresenter.onSuccess. The constructor keeps the StockBean and injects IAnnounceService,
 * and start() requests the base class's current page. Clicks open the announcement detail route
 * and send a tracking click.
 */
package com.calnetor.iia.stockmarket.marketv3.stock.announce;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.bean.ClickTrackInfo;
import com.calnetor.common_utils.collection.CollectionUtils;
import com.calnetor.common_view.inter.contract.IPageContract;
import com.calnetor.common_view.presenter.BasePagePresenter;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.utils.TimeUtils;
import com.calnetor.irr.rrp_api.announce.IAnnounceService;
import com.calnetor.irr.rrp_api.announce.bean.StockAnnouceListBean;
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

class Presenter extends BasePagePresenter<CellBean> {
    @Autowired
    IAnnounceService mService;
    /**
     * Supplies the stock code sent with each request; if it is null, no request is made.
     */
    private StockBean mStockBean;

    Presenter(Context context, IPageContract.IPageView<CellBean> view, StockBean bean, LifecycleTransformer lifecycleTransformer) {
        super(context, view, lifecycleTransformer);
        mStockBean = bean;
        ARouter.getInstance().inject(this);
    }

    @Override
    public void start() {
        startRequest(getCurPage(), getPageSize());
    }

    @Override
    protected void startRequest(int curPage, int pageSize) {
        // A missing service or stock makes the request a no-op, before any loading state is shown.
        if (mService == null || mStockBean == null) {
            return;
        }

        // The loading state is shown only while the list is empty, so loading further pages keeps
        // the existing rows visible.
        if (CollectionUtils.isEmpty(mPageView.getList())) {
            mPageView.showLoading();
        }

        // Only page, size and stock code are filled; every other argument is sent as an empty
        // string.
        mService.getStockAnnouceList(
                curPage,
                pageSize,
                "",
                "",
                mStockBean.getCode(),
                "",
                "",
                "",
                "")
                .compose(RxJavaUtils.observableIoToMain())
                .compose(getLifecycleTransformer())
                .subscribe(new DisposableObserver<StockAnnouceListBean>() {
                    @Override
                    public void onNext(StockAnnouceListBean resultBean) {
                        mPageView.hideLoading();
                        // Any code of zero or more counts as success; a negative code is routed to
                        // onError with the server message, which shows the network-failure state.
                        if (resultBean.getCode() >= 0) {
                            List<CellBean> cellBeanList = new ArrayList<>();
                            // A successful response is read as always carrying an announcement
                            // page; only its list may be null, which gives onSuccess an empty
                            // page.
                            List<StockAnnouceListBean.AnnouncementPageBean.ListBean> listBeanList = resultBean.getAnnouncementPage().getList();
                            if (listBeanList != null) {
                                for (StockAnnouceListBean.AnnouncementPageBean.ListBean listBean : listBeanList) {
                                    // The cell id comes from aid, and the publish date is shown
                                    // bottom-right as a relative day text; no bottom-left text is
                                    // set.
                                    CellBean bean = new CellBean(listBean.getAid());
                                    bean.setTitle(listBean.getTitle());
                                    bean.setBottomRight(TimeUtils.getDayFromTodayString(listBean.getPublishDate(), true));
                                    cellBeanList.add(bean);
                                }
                            }
                            // There's no dedupe here: every returned item is passed to onSuccess
                            // along with the page's total.
                            mPageView.setList(onSuccess(mPageView.getList(), cellBeanList, resultBean.getAnnouncementPage().getTotal()));
                        } else {
                            onError(new Throwable(resultBean.getMessage()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors skip the base onFail and go straight to the view's
                        // network-failure state, whatever the cause.
                        mPageView.hideLoading();
                        mPageView.onNetFail(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onCellClicked(CellBean cellBean) {
        // Opens the detail route with the id as a string; marking the item read is done by the
        // fragment's click handler.
        ARouter.getInstance().build("/announce/detail")
                .withString("id", String.valueOf(cellBean.getId()))
                .navigation();
        Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                .setModuleId(8L)
                .setPageId(13L)
                .setName("公告Cell点击")
                .setClickId(1L)
                .build());
    }
}
