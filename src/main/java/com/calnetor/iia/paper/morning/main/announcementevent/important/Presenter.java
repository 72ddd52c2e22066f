/*
 * Loads a date's important announcement events and turns them into list cells for the card.
 * startRequest fetches the date's data and maps a response with code 1 into a count plus a flat
 * cell list. On the main thread it then shows the count, fills the page view and shows the bottom
 * bar. The result is cached in mBean: once cells arrive, start and refresh do nothing until
 * setDate is given a different or null date. An empty or failed result goes through onFail, which
 * hides the bottom bar.
 */
package com.calnetor.iia.paper.morning.main.announcementevent.important;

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
import com.calnetor.irr.rrp_api.announce.bean.event.ListBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.ArrayList;
import java.util.List;

class Presenter extends BasePagePresenter<CellBean> {

    /**
     * Non-null only after a response with at least one cell for the current date.
     */
    private AnnouncementImportantCardBean mBean;
    private Request mRequest;
    private IContract.IView mCard;
    private String mDate;

    static class AnnouncementImportantCardBean {
        private long mCount;
        private List<CellBean> mCellBeans;

        long getCount() {
            return mCount;
        }

        void setCount(long count) {
            this.mCount = count;
        }

        List<CellBean> getCellBeans() {
            return mCellBeans;
        }

        void setCellBeans(List<CellBean> cellBeans) {
            this.mCellBeans = cellBeans;
        }
    }


    Presenter(Context context, AnnouncementImportantCard card, IPageContract.IPageView<CellBean> pageView, LifecycleTransformer transformer) {
        super(context, pageView, transformer);
        mCard = card;
        mRequest = new Request();
    }

    /**
     * Example: after cells for date A arrive, setDate(A) keeps the cache so start returns early,
     * while setDate(B) or setDate(null) clears it and the next start requests again.
     */
    public void setDate(String date) {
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
        startRequest(getCurPage(), getPageSize());
    }


    @Override
    protected void startRequest(final int pageNo, int pageSize) {
        // Once rows have arrived for the date, later starts and refreshes are ignored; a new date
        // clears them.
        if (mBean != null) {
            return;
        }

        // The spinner appears only when the list is empty, so a reload over rows already shown
        // keeps them visible.
        if (CollectionUtils.isEmpty(mPageView.getList())) {
            mPageView.showLoading();
        }

        mRequest.getAnnouncementEventInfo(mDate)
                .compose(getLifecycleTransformer())
                .map(paperAnnouncementEventBeanBaseRoboBean -> {
                    AnnouncementImportantCardBean bean = new AnnouncementImportantCardBean();
                    // Any code other than 1, or null data, yields a bean with count 0 and no
                    // cells, which doNext treats as no data.
                    if (paperAnnouncementEventBeanBaseRoboBean.getCode() == 1) {
                        PaperAnnouncementEventBean data = paperAnnouncementEventBeanBaseRoboBean.getData();
                        if (data != null) {
                            bean.setCount(data.getStockCount());

                            List<CellBean> list = new ArrayList<>();

                            List<PaperAnnouncementEventBean.EventsBean> events = data.getEvents();
                            if (!CollectionUtils.isEmpty(events)) {
                                for (PaperAnnouncementEventBean.EventsBean eventsBean : events) {
                                    // Each event adds two cells, a title then its rows, so three
                                    // events give six cells; only type 2 marks its title as
                                    // merged.
                                    boolean isMerge = eventsBean.getType() == 2;

                                    list.add(new CellBean(AnnounceEventUtils.getEventNameByType(eventsBean.getType()),
                                            ECellType.PAPER_TITLE_CELL, EventItemUtils.getType(eventsBean.getType()), isMerge));

                                    List<ListBean> listBeans = eventsBean.getList();
                                    for (ListBean listBean : listBeans) {
                                        listBean.setShouldRenderBackground(true);
                                    }

                                    list.add(new CellBean(listBeans, ECellType.EVENT_CELL, EventItemUtils.getType(eventsBean.getType())));
                                }
                            }
                            bean.setCellBeans(list);

                        }
                    }

                    return bean;
                })
                .compose(RxJavaUtils.<AnnouncementImportantCardBean>observableIoToMain())
                .subscribe(new BaseNetObserver<AnnouncementImportantCardBean>() {
                    @Override
                    public void doNext(AnnouncementImportantCardBean bean) {
                        mPageView.hideLoading();
                        // Only a result with cells is stored, so an empty response does not
                        // block further requests.
                        mCard.setNumberText(String.valueOf(bean.getCount()));

                        List<CellBean> cellBeans = bean.getCellBeans();
                        if (!CollectionUtils.isEmpty(cellBeans)) {
                            mBean = bean;
                            mPageView.setList(onSuccess(mPageView.getList(), cellBeans, 1000));
                            mCard.setBottomLayoutVisible(View.VISIBLE);
                        } else {
                            // Routing through doError hides loading and calls onFail, and mBean
                            // stays null so a later start retries.
                            doError(new Throwable("no data"));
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


    @Override
    public void onFail(Throwable e) {
        // Hides the bottom jump bar after the base failure handling.
        super.onFail(e);
        mCard.setBottomLayoutVisible(View.GONE);
    }

    @Override
    public void onDestroy() {
    }
}
