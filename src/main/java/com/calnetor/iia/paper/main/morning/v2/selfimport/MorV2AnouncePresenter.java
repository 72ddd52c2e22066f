/*
 * Loads the announcement events for one date in a single request and turns them into list cells. A
 * list view shows the cells, and a card shows the stock count and a bottom layout. setDate decides
 * whether the cached result is kept. start and refresh both go through startRequest, which sends a
 * request only when nothing is cached. A result with cells is cached and shown with the bottom
 * layout visible; a failed or empty result goes through onFail, which hides that layout.
 */
package com.calnetor.iia.paper.main.morning.v2.selfimport;

import android.content.Context;
import android.view.View;

import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.common_utils.collection.CollectionUtils;
import com.calnetor.common_view.inter.contract.IPageContract;
import com.calnetor.common_view.presenter.BasePagePresenter;
import com.calnetor.iia.announce.event.AnnounceEventUtils;
import com.calnetor.iia.announce.event.common.event.ECellType;
import com.calnetor.iia.announce.event.common.event.EventItemUtils;
import com.calnetor.iia.announce.event.common.event.bean.CellBean;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.paper.common.Request;
import com.calnetor.iia.paper.common.beans.response.PaperAnnouncementEventBean;
import com.calnetor.iia.paper.morning.main.announcementevent.important.IContract;
import com.calnetor.irr.rrp_api.announce.bean.event.ListBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.ArrayList;
import java.util.List;

class MorV2AnouncePresenter extends BasePagePresenter<CellBean> {
    /**
     * Holds one response reduced to what the screen needs, the stock count and the cells. The
     * cells stay null when the response code is not 1 or there is no data, and they are an empty
     * list when there are no events.
     */
    static class AnnouncementImportantCardBean {
        private long mCount;
        private List<CellBean> mCellBeans;

        long getCount() {
            return mCount;
        }

        void setCount(long count) {
            mCount = count;
        }

        List<CellBean> getCellBeans() {
            return mCellBeans;
        }

        void setCellBeans(List<CellBean> cellBeans) {
            mCellBeans = cellBeans;
        }
    }

    /**
     * Cached result for mDate; while it is null, the next startRequest sends a request.
     */
    private AnnouncementImportantCardBean mBean;
    private IContract.IView mCard;
    private Request mRequest;
    private String mDate;

    MorV2AnouncePresenter(Context context, IContract.IView card, IPageContract.IPageView<CellBean> listView, LifecycleTransformer lifecycle) {
        super(context, listView, lifecycle);
        mCard = card;
        mRequest = new Request();
    }

    public void setDate(String date) {
        // A null or changed date drops the cache. Setting the same date string again keeps it, so
        // a later start sends no request.
        if (date == null || !date.equals(mDate)) {
            mBean = null;
        }
        mDate = date;
    }

    @Override
    public void start() {
        startRequest(getCurPage(), getPageSize());
    }

    public void refresh() {
        // Does nothing once a result is cached in mBean; an empty result is not cached, so a
        // failure can be retried.
        startRequest(getCurPage(), getPageSize());
    }

    @Override
    protected void startRequest(int page, int pageSize) {
        if (mBean == null) { // 有缓存时不再请求
            // The loading view is shown only over an empty list, so rows already on screen stay
            // visible while a new request runs.
            if (CollectionUtils.isEmpty(mPageView.getList())) {
                mPageView.showLoading();
            }

            // The request is keyed by mDate alone, and one response fills the whole list whatever
            // page and pageSize were given.
            mRequest.getAnnouncementEventInfo(mDate)
                    .compose(getLifecycleTransformer())
                    .map(res -> {
                        AnnouncementImportantCardBean bean = new AnnouncementImportantCardBean();
                        // Only code 1 is read. Any other code leaves the count at 0 and the cells
                        // null, which doNext treats as no data.
                        if (1 == res.getCode()) {
                            PaperAnnouncementEventBean eventDetailBean = res.getData();
                            if (null != eventDetailBean) {
                                bean.setCount(eventDetailBean.getStockCount());
                                List<CellBean> cellBeans = new ArrayList<>();
                                List<PaperAnnouncementEventBean.EventsBean> listBeans = eventDetailBean.getEvents();
                                if (!CollectionUtils.isEmpty(listBeans)) {
                                    for (PaperAnnouncementEventBean.EventsBean bean1 : listBeans) {
                                        // Title cells of events with type 2 get bestShow set to
                                        // true; all other types get false.
                                        boolean bestShow = bean1.getType() == 2 ? true : false;
                                        // Each event adds two cells, a title cell and then one
                                        // event cell holding its whole item list, so three events
                                        // give six cells in alternating order.
                                        cellBeans.add(new CellBean(AnnounceEventUtils.getEventNameByType(bean1.getType()), ECellType.PAPER_TITLE_CELL, EventItemUtils.getType(bean1.getType()), bestShow));
                                        List<ListBean> listBeans1 = bean1.getList();
                                        for (ListBean bean2 : listBeans1) {
                                            // Every item of the event is flagged to render its
                                            // background before the list is wrapped into the event
                                            // cell.
                                            bean2.setShouldRenderBackground(true);
                                        }
                                        cellBeans.add(new CellBean(listBeans1, ECellType.EVENT_CELL, EventItemUtils.getType(bean1.getType())));
                                    }
                                }

                                bean.setCellBeans(cellBeans);
                            }
                        }
                        return bean;
                    })
                    .compose(RxJavaUtils.observableIoToMain())
                    .subscribe(new BaseNetObserver<AnnouncementImportantCardBean>() {
                        @Override
                        public void doNext(AnnouncementImportantCardBean bean) {
                            mPageView.hideLoading();
                            // Only a result with cells is cached, so an empty result does not
                            // stop later requests.
                            // The count is shown even when there are no cells, so an empty result
                            // shows "0" together with the error state.
                            mCard.setNumberText(String.valueOf(bean.getCount()));
                            List<CellBean> cellBeans = bean.getCellBeans();
                            if (CollectionUtils.isEmpty(cellBeans)) {
                                // An empty result goes through doError, so it hides the loading
                                // view and runs onFail the same way a network error does.
                                doError(new Throwable("no data"));
                            } else {
                                // The result is cached only here; while mBean is set, start and
                                // refresh send no request until setDate clears it.
                                mBean = bean;
                                // The base onSuccess combines the current list with the new cells;
                                // 1000 is passed as written.
                                mPageView.setList(onSuccess(mPageView.getList(), cellBeans, 1000));
                                mCard.setBottomLayoutVisible(View.VISIBLE);
                            }
                        }

                        @Override
                        public void doError(Throwable e) {
                            mPageView.hideLoading();
                            onFail(e);
                        }

                        @Override
                        public void doComplete() {

                        }
                    });
        }
    }

    @Override
    public void onFail(Throwable e) {
        // Base failure handling runs first, then the card's bottom layout is hidden, undoing the
        // VISIBLE that is set on success.
        super.onFail(e);
        mCard.setBottomLayoutVisible(View.GONE);
    }

    @Override
    public void onDestroy() {
    }
}
