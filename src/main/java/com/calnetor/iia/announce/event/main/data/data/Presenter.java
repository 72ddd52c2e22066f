/*
 * Loads announcement events page by page for one type, date range and ticker, and groups them by a
 * type-specific date into date and event cells for the page view. refresh swaps in new conditions,
 * clears the grouped data and bumps a generation counter. Each request captures the counter and
 * drops its result if a newer refresh happened in the meantime. Pages accumulate in mBeanMap, and
 * the whole cell list is rebuilt from it after every page.
 */
package com.calnetor.iia.announce.event.main.data.data;

import android.content.Context;
import android.text.TextUtils;

import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.common_utils.collection.CollectionUtils;
import com.calnetor.common_view.inter.contract.IPageContract;
import com.calnetor.common_view.presenter.BasePagePresenter;
import com.calnetor.iia.announce.common.net.Request;
import com.calnetor.iia.announce.event.common.event.ECellType;
import com.calnetor.iia.announce.event.common.event.EventItemUtils;
import com.calnetor.iia.announce.event.common.event.bean.CellBean;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.rrp_api.announce.bean.event.EventDataBean;
import com.calnetor.irr.rrp_api.announce.bean.event.ListBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * @description: 公告数据Presenter
 */
class Presenter extends BasePagePresenter<CellBean> implements IContract.IPresenter {

    private boolean mIsAllLoad;
    private Request mRequest;
    private int mType = 1;
    private String mBeginDate = "";     //查询开始时间
    private String mEndDate = "";       //查询结束时间
    private String mTicker = "";        //搜索股票代码
    private int mTotalSize = 0;         //公告总数
    /**
     * Maps each date key to the events of that date, in first-seen order and merged across pages.
     * For example, page 1 dated A, A, B and page 2 dated B, C give A(2), B(2), C(1), which is
     * shown as six cells.
     */
    private Map<String, List<ListBean>> mBeanMap;
    private IContract.IView mView;
    /**
     * Volatile because it is also read inside map, which may run off the main thread.
     */
    private volatile int mGeneration = 0;  //查询条件版本

    public Presenter(Context context, IPageContract.IPageView<CellBean> pageView,
                     IContract.IView view) {
        super(context, pageView);
        mView = view;
        mRequest = new Request();
        mBeanMap = new LinkedHashMap<>();
    }

    @Override
    public void start() {
        startRequest(getCurPage(), getPageSize());
    }

    @Override
    protected void startRequest(int page, int pageSize) {
        // The map is empty only before the first page after a refresh, so the loading view appears
        // once per query and not for later pages.
        if (mBeanMap.isEmpty()) {
            mPageView.showLoading();
        }
        requestEventData();
    }

    private void requestEventData() {
        // Captured so that both the total set in map and the list handled in doNext are ignored if
        // refresh ran after this request started.
        final int generation = mGeneration;
        mRequest.requestEventData(mBeginDate, mEndDate, getCurPage(), getPageSize(), mType, mTicker)
                .compose(mView.bindToLifecycle())
                .map(readBean -> {
                    List<ListBean> list = new ArrayList<>();
                    // A negative code, missing data or an empty list all become an empty list,
                    // which doNext treats as the end of paging.
                    if (null != readBean && readBean.getCode() >= 0) {
                        EventDataBean eventDataBean = readBean.getData();
                        if (null != eventDataBean && eventDataBean.getList() != null
                                && !eventDataBean.getList().isEmpty()) {
                            list = eventDataBean.getList();
                            if (generation == mGeneration) {
                                mTotalSize = eventDataBean.getTotal();
                            }
                        }
                    }
                    return list;
                })
                .compose(RxJavaUtils.observableIoToMain())
                .subscribe(new BaseNetObserver<List<ListBean>>() {
                    @Override
                    public void doNext(List<ListBean> list) {
                        if (generation != mGeneration) {
                            return;
                        }
                        mPageView.hideLoading();
                        arrangeBeanMap(list);
                        List<CellBean> showList = new ArrayList<>();
                        // Rebuilt from the whole map, so a date group continued on a later page
                        // appears once with all of its events.
                        for (Map.Entry<String, List<ListBean>> entry : mBeanMap.entrySet()) {
                            showList.add(new CellBean(entry.getKey(), ECellType.DATE_CELL));
                            showList.add(new CellBean(entry.getValue(), ECellType.EVENT_CELL, EventItemUtils.getType(mType)));
                        }

                        // An empty page, including one caused by an error code, marks paging as
                        // finished until the next refresh.
                        if (CollectionUtils.isEmpty(list)) {
                            mIsAllLoad = true;
                        }
                        mPageView.setList(onSuccess(null, showList, mTotalSize));
                    }

                    @Override
                    public void doComplete() {
                    }

                    @Override
                    public void doError(Throwable e) {
                        mPageView.hideLoading();
                        onFail(e);
                    }
                });
    }

    private void arrangeBeanMap(List<ListBean> beanList) {
        if (beanList != null && !beanList.isEmpty()) {
            for (ListBean listBean : beanList) {
                String time = getComparedTime(listBean);
                List<ListBean> eventList = new ArrayList<>();
                // Items with no usable date are dropped and appear in no cell.
                if (!TextUtils.isEmpty(time)) {
                    if (mBeanMap.containsKey(time)) {
                        eventList = mBeanMap.get(time);
                    }
                    eventList.add(listBean);
                    mBeanMap.put(time, eventList);
                }
            }
        }
    }

    private String getComparedTime(ListBean item) {
        String itemTime = "";
        // The type decides which date groups an item: 6 uses trade date, 9 and 15 use publish
        // date, 10 uses scanned time, 14 uses float date, 12 uses act pubtime, and every other
        // type uses update time.
        switch (mType) {
            case 6:
                itemTime = EventItemUtils.checkDate(item.getTradeDate());
                break;
            case 9:
            case 15:
                itemTime = EventItemUtils.checkDate(item.getPublishDate());
                break;
            case 10:
                itemTime = EventItemUtils.checkDate(item.getScannedTime());
                break;
            case 14:
                itemTime = EventItemUtils.checkDate(item.getFloatDate());
                break;
            case 12:
                itemTime = EventItemUtils.checkDate(item.getActPubtime());
                break;
            default:
                itemTime = EventItemUtils.checkDate(item.getUpdateTime());
                break;
        }
        return itemTime;
    }

    @Override
    public boolean isAllLoaded() {
        return mIsAllLoad;
    }

    @Override
    public void refresh(int type, String beginDate, String endDate, String ticker) {
        mIsAllLoad = false;
        mType = type;
        mTicker = ticker;
        mBeginDate = beginDate;
        mEndDate = endDate;
        mGeneration++;
        mBeanMap.clear();
        onRefresh();
    }

    @Override
    public void onDestroy() {
    }
}
