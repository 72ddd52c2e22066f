/*
 * Fetches capital net inflow data for the north-bound and south-bound directions and hands it to
 * an INetInflowView. The full series and the last item for each direction are cached in two maps
 * keyed by ENetInflowType name, and both maps are pushed to the view after every response or
 * error. start() either polls every five seconds inside the 15:00–16:30 server-time window or
 * makes one request when nothing is cached. refresh() drops the cached series, and stop() disposes
 * the polling timer.
 */
package com.calnetor.iia.forecast.main.summary.summarydetail.summary03.netinflow;

import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.iia.forecast.common.Request;
import com.calnetor.iia.forecast.common.bean.response.NSCapitalNetInflowBean;
import com.calnetor.iia.forecast.common.bean.response.NSCapitalNetInflowBean.NetInflowItemBean;
import com.calnetor.iia.module_common.manager.time.IiaTimeManager;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.utils.TimeUtils;
import com.calnetor.irr.rrp_api.base.BaseRoboBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class NetInflowPresenter {

    private Request mRequest = new Request();
    private LifecycleTransformer mLifecycleTransformer;
    private INetInflowView mView;
    /**
     * Holds the whole list per direction. It is replaced by refresh(), and start() checks whether
     * it is empty to decide if a one-off request is needed.
     */
    private Map<String, List<NetInflowItemBean>> mNetInflowMap = new HashMap<>(2);
    /**
     * Holds the last item of each direction's list. refresh() does not reset it, so after a failed
     * fetch the view still gets the last values that were received.
     */
    private Map<String, NetInflowItemBean> mLatestInflowMap = new HashMap<>(2);
    /**
     * Only the polling branch of start() assigns this, so it stays null when start() ran outside
     * the window.
     */
    private Disposable mTimeDisposable;

    public NetInflowPresenter(INetInflowView view, LifecycleTransformer lifecycleTransformer) {
        mView = view;
        mLifecycleTransformer = lifecycleTransformer;
    }

    public void start() {
        // Both ends of the window are inclusive: exactly 15:00 and exactly 16:30 both start
        // polling.
        long time = IiaTimeManager.INSTANCE.getServerTimeStamp();
        long tradeStartTime = TimeUtils.getTodayHourTime(15, 0);
        long tradeEndTime = TimeUtils.getTodayHourTime(16, 30);
        // poll every 5 seconds between 15:00 and 16:30
        if (time >= tradeStartTime && time <= tradeEndTime) {
            // With an initial delay of 0, the first tick fires at once and then every 5 s (0, 5,
            // 10 …). Each tick starts a new request, and ticks continue until stop() disposes the
            // timer.
            mTimeDisposable = Observable.interval(0, 5, TimeUnit.SECONDS)
                    .subscribe(aLong -> startRequest());
        } else {
            // Outside the window, a second start() at 17:00 after a successful fetch does nothing.
            // If every direction was skipped, the map stays empty and the next start() fetches
            // again.
            if (mNetInflowMap.isEmpty()) {
                startRequest();
            }
        }
    }

    public void refresh(boolean visible) {
        mNetInflowMap = new HashMap<>(2);
        // With visible false the map is still emptied, so a later start() outside the window will
        // fetch.
        if (visible) {
            startRequest();
        }
    }

    public void stop() {
        stopTime();
    }

    private void stopTime() {
        if (mTimeDisposable != null && !mTimeDisposable.isDisposed()) {
            mTimeDisposable.dispose();
        }
        mTimeDisposable = null;
    }

    private void startRequest() {
        // The lifecycle transformer is composed before the io-to-main scheduling.
        mRequest.fetchNSCaptialNetInflowInfo()
                .compose(this.bindToLifecycle())
                .compose(RxJavaUtils.observableIoToMain())
                .subscribe(new BaseNetObserver<BaseRoboBean<List<NSCapitalNetInflowBean>>>() {
                    @Override
                    public void doNext(BaseRoboBean<List<NSCapitalNetInflowBean>> baseRoboBean) {
                        // Only code 1 updates the caches. Any other code falls through and
                        // re-pushes whatever is already cached.
                        if (baseRoboBean.getCode() == 1) {
                            List<NSCapitalNetInflowBean> data = baseRoboBean.getData();
                            if (data != null && !data.isEmpty()) {
                                for (NSCapitalNetInflowBean capitalNetInflowBean : data) {
                                    String tradeDirection = capitalNetInflowBean.getTradeDirection();
                                    List<NetInflowItemBean> dataList = capitalNetInflowBean.getNetInflowList();
                                    // A direction with an empty or null list is skipped and keeps
                                    // its cached values.
                                    if (dataList == null || dataList.isEmpty()) {
                                        continue;
                                    }
                                    // The last entry of the list is taken as the latest value.
                                    NetInflowItemBean latestData = dataList.get(dataList.size() - 1);
                                    if (tradeDirection != null) {
                                        // "NB" maps to north and "SB" to south. Other and null
                                        // directions are ignored.
                                        switch (tradeDirection) {
                                            case "NB":
                                                String key = ENetInflowType.NORTH_NET_INFLOW.name();
                                                mNetInflowMap.put(key, dataList);
                                                mLatestInflowMap.put(key, latestData);
                                                break;
                                            case "SB":
                                                String key2 = ENetInflowType.SOUTH_NET_INFLOW.name();
                                                mNetInflowMap.put(key2, dataList);
                                                mLatestInflowMap.put(key2, latestData);
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                }
                            }
                        }
                        // The view is called even when nothing changed, or when both maps are
                        // empty.
                        mView.setNetInflowView(mLatestInflowMap);
                        mView.setNetInflowGraph(mNetInflowMap);
                    }

                    @Override
                    public void doError(Throwable e) {
                        // On error the view gets the maps from earlier successful responses, or
                        // empty maps if there were none.
                        mView.setNetInflowView(mLatestInflowMap);
                        mView.setNetInflowGraph(mNetInflowMap);
                    }

                    @Override
                    public void doComplete() {

                    }
                });
    }

    /**
     * Returns the stored transformer through an unchecked generic cast, so it fits compose() for
     * any element type.
     */
    private <T> LifecycleTransformer<T> bindToLifecycle() {
        return mLifecycleTransformer;
    }
}
