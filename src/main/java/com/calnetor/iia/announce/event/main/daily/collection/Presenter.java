/*
 * Loads one period's announcement collection by requesting event data and per-stock resume data
 * together. Both results are zipped into a CollectionBean, and the events become title and list
 * cells for the page view. The period index is kept in mPeriod: refresh stores it, the collection
 * request takes it directly, and the resume request takes its name from getPeriodString. The event
 * response's from and to timestamps are saved in fields during mapping. When results arrive they
 * are formatted into the range passed to IContract.IView.setDate. The stream is bound to the
 * constructor's lifecycle transformer and composed with RxJavaUtils.observableIoToMain.
 */
package com.calnetor.iia.announce.event.main.daily.collection;

import android.content.Context;

import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.common_utils.collection.CollectionUtils;
import com.calnetor.common_view.inter.contract.IPageContract;
import com.calnetor.common_view.presenter.BasePagePresenter;
import com.calnetor.iia.announce.common.net.Request;
import com.calnetor.iia.announce.event.AnnounceEventUtils;
import com.calnetor.iia.announce.event.common.event.ECellType;
import com.calnetor.iia.announce.event.common.event.EventItemUtils;
import com.calnetor.iia.announce.event.common.event.bean.CellBean;
import com.calnetor.iia.announce.event.common.event.bean.CollectionBean;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.utils.TimeUtils;
import com.calnetor.irr.rrp_api.announce.bean.event.EventCollectionBean;
import com.calnetor.irr.rrp_api.announce.bean.event.EventResumeBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * 公告集锦
 */
class Presenter extends BasePagePresenter<CellBean> {
    private int mPeriod = 0;//0: LAST_NIGHT，1: THIS_NOON，2: THIS_NIGHT
    /**
     * Both stay 0 until a response with data arrives, and keep the previous request's values if a
     * later response carries no data.
     */
    private long mFromTimestamp = 0;//车轮戟数据 开始时间
    private long mToTimestamp = 0;//车轮戟数据 结束时间
    private IContract.IView mView;
    private Request mRequest;
    private LifecycleTransformer mLifecycleTransformer;

    public Presenter(Context context, IPageContract.IPageView<CellBean> pageView,
                     IContract.IView view, LifecycleTransformer lifecycleTransformer) {
        super(context, pageView, lifecycleTransformer);
        mView = view;
        mLifecycleTransformer = lifecycleTransformer;
        mRequest = new Request();
    }

    @Override
    public void start() {
        startRequest(getCurPage(), getPageSize());
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Stores the period, then loads it; startRequest always loads the whole period, regardless of
     * page and size.
     */
    public void refresh(int period) {
        mPeriod = period;
        startRequest(getCurPage(), getPageSize());
    }

    @Override
    protected void startRequest(int page, int pageSize) {
        // Loading is shown before each request, and both doNext and doError hide it.
        mPageView.showLoading();
        request();
    }

    /*
     * 同时请求车轮戟数据和维度信息，合并为CollectionBean
     */
    private void request() {
        // zip emits once both requests have produced a result, pairing them. If either fails,
        // doError runs instead.
        Observable.zip(
                mRequest.requestEventCollection(mPeriod).map(eventCollectionResp -> {
                    List<EventCollectionBean.EventsBean> eventsBeanList = new ArrayList<>(2);
                    // A code below 0 or missing data yields an empty list rather than an error, so
                    // an empty period still reaches doNext.
                    if (eventCollectionResp != null
                            && eventCollectionResp.getCode() >= 0
                            && eventCollectionResp.getData() != null) {
                        //获得车轮戟数据
                        EventCollectionBean eventCollectionBean =
                                eventCollectionResp.getData();
                        if (eventCollectionBean != null) {
                            // getEvents may return null here, in which case the empty default
                            // list is kept.
                            if (eventCollectionBean.getEvents() != null) {
                                eventsBeanList = eventCollectionBean.getEvents();
                            }
                            // Stored as a side effect of mapping, for doNext to format later.
                            mFromTimestamp = eventCollectionBean.getFromTimestamp();
                            mToTimestamp = eventCollectionBean.getToTimestamp();
                        }
                    }
                    return eventsBeanList;
                })
                , mRequest.requestEventResume(getPeriodString(mPeriod)).map(eventResumeResp -> {
                    List<EventResumeBean.StocksBean> stocksBeanList = new ArrayList<>(2);
                    if (eventResumeResp != null
                            && eventResumeResp.getCode() >= 0
                            && eventResumeResp.getData() != null) {
                        //获得维度信息
                        EventResumeBean eventResumeBean = eventResumeResp.getData();
                        if (eventResumeBean != null) {
                            if (eventResumeBean.getStocks() != null) {
                                stocksBeanList = eventResumeBean.getStocks();
                            }
                        }
                    }
                    return stocksBeanList;
                })
                , (eventsBeans, stocksBeans) -> {
                    //合并车轮戟和维度信息数据
                    CollectionBean collectionBean = new CollectionBean();
                    collectionBean.setEventsBeanList(eventsBeans);
                    collectionBean.setStocksBeanList(stocksBeans);
                    return collectionBean;
                })
                .compose(bindToLifecycle())
                .compose(RxJavaUtils.observableIoToMain())
                .subscribe(new BaseNetObserver<CollectionBean>() {

                    @Override
                    public void doNext(CollectionBean collectionBean) {
                        mPageView.hideLoading();
                        String strFromTimestamp =
                                TimeUtils.formatMillionSecond(mFromTimestamp, "MM月dd HH:mm");
                        String strToTimestamp =
                                TimeUtils.formatMillionSecond(mToTimestamp, "MM月dd HH:mm");
                        mView.setDate(strFromTimestamp, strToTimestamp);
                        // Each event group with a non-empty list adds two cells: a title, then the
                        // list. With one group of 3 items and one empty group, 2 cells result.
                        List<CellBean> cellBeanList = new ArrayList<>();
                        //车轮戟数据分类
                        if (!CollectionUtils.isEmpty(collectionBean.getEventsBeanList())) {
                            for (EventCollectionBean.EventsBean eventsBean : collectionBean.getEventsBeanList()) {
                                if (!CollectionUtils.isEmpty(eventsBean.getList())) {
                                    //车轮戟大标题
                                    cellBeanList.add(new CellBean(AnnounceEventUtils.getEventNameByType(eventsBean.getType()),
                                            ECellType.TITLE_CELL, EventItemUtils.getType(eventsBean.getType()), true));
                                    //车轮戟列表
                                    cellBeanList.add(new CellBean(eventsBean.getList(),
                                            ECellType.EVENT_CELL, EventItemUtils.getType(eventsBean.getType())));
                                }
                            }
                        }
                        // The cells go through the base onSuccess with the current list and 1000,
                        // and its result replaces the view's list.
                        mPageView.setList(onSuccess(mPageView.getList(), cellBeanList, 1000));
                    }

                    @Override
                    public void doError(Throwable e) {
                        mPageView.hideLoading();
                        // The base onFail handles the error after loading is hidden.
                        onFail(e);
                    }

                    @Override
                    public void doComplete() {

                    }
                });
    }

    /**
     * Indexes 0 to 2 map to their period names; any other index, such as 5, falls back to
     * "LAST_NIGHT", the same as 0.
     */
    private String getPeriodString(int periodIndex) {
        String period = "LAST_NIGHT";
        switch (periodIndex) {
            case 0:
                period = "LAST_NIGHT";
                break;
            case 1:
                period = "THIS_NOON";
                break;
            case 2:
                period = "THIS_NIGHT";
                break;
            default:
                break;
        }
        return period;
    }

    /**
     * Returns the constructor's transformer typed for the caller's stream, so the same instance
     * binds every request.
     */
    private <T> LifecycleTransformer<T> bindToLifecycle() {
        return mLifecycleTransformer;
    }
}
