/*
 * Loads the data for the daily overview card and pushes it into the view. start() sends two
 * independent requests: the announcement count for the user's self-selected stocks, and the
 * typical event types of the last 30 days. Each request is bound to the holder's lifecycle
 * transformer and switched from IO to the main thread before its result reaches the view. The two
 * routing services are injected in the constructor and may be null; each use checks for that.
 * Errors and negative response codes are silently dropped, so the view keeps whatever it showed
 * before.
 */
package com.calnetor.iia.announce.event.main.daily.dailyoverview;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.iia.announce.common.net.Request;
import com.calnetor.iia.announce.event.AnnounceEventUtils;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.rrp_api.announce.IOuterAppService;
import com.calnetor.irr.rrp_api.announce.bean.event.EventCountBean;
import com.calnetor.irr.rrp_api.announce.bean.event.TypicalEventBean;
import com.calnetor.irr.rrp_api.base.BaseRoboBean;
import com.calnetor.irr.rrp_api.selfstock.ISelfStockService;
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.List;

class Presenter implements IContract.IPresenter {

    private IContract.IView mView;
    private LifecycleTransformer mLifecycleTransformer;
    private Request mRequest;

    Presenter(IContract.IView iView, LifecycleTransformer lifecycleTransformer) {
        // inject assigns the @Autowired fields mOuterService and mStockService, so it must run
        // before start() reads mStockService.
        ARouter.getInstance().inject(this);
        this.mView = iView;
        this.mLifecycleTransformer = lifecycleTransformer;
        this.mRequest = new Request();
    }


    @Override
    public void start() {
        sendFetchEventCountRequest();
        sendFetchTypicalEventType();
    }

    @Override
    public void jumpSelfStockAnnounce() {
        // With no registered service, the click does nothing.
        if (mOuterService != null) {
            mOuterService.jumpSelfStockAnnounce();
        }
    }

    /**
     * 获取自选股公告数量
     */
    private void sendFetchEventCountRequest() {
        // 获取所有的自选股代码
        StringBuilder stocks = new StringBuilder();
        // Stock codes are joined with commas, e.g. codes 600000 and 000001 give "600000,000001".
        // With no service or an empty list, an empty string is sent.
        if (mStockService!= null) {
            List<StockBean> selfBeans = mStockService.getSelfStockBeans();
            if (selfBeans != null && !selfBeans.isEmpty()) {
                for (int i = 0; i < selfBeans.size(); i++) {

                    StockBean itemStock = selfBeans.get(i);
                    if (itemStock != null) {
                        String code = itemStock.getCode();
                        if (i == 0) {
                            stocks.append(code);
                        } else {
                            stocks.append(",");
                            stocks.append(code);
                        }
                    }
                }
            }
        }

        // The lifecycle transformer is applied first and the thread switch second. This lets the
        // subscription end with the owner while its callbacks still run on the main thread.
        mRequest.sendFetchCustomEventCountRequest(stocks.toString())
                .compose(this.<BaseRoboBean<EventCountBean>>bindToLifecycle())
                .compose(RxJavaUtils.<BaseRoboBean<EventCountBean>>observableIoToMain())
                .subscribe(new BaseNetObserver<BaseRoboBean<EventCountBean>>() {
                    @Override
                    public void doError(Throwable e) {

                    }

                    @Override
                    public void doNext(BaseRoboBean<EventCountBean> data) {
                        // A code of zero or more counts as success. A negative code, or a null
                        // data body, leaves the displayed count unchanged.
                        if (data.getCode() >= 0) {
                            EventCountBean countBean = data.getData();
                            if (countBean != null) {
                                int countValue = countBean.getCount();
                                mView.setEventCount(countValue);
                            }
                        }
                    }

                    @Override
                    public void doComplete() {

                    }
                });
    }

    /**
     * 获取典型事件
     */
    private void sendFetchTypicalEventType() {
        mRequest.sendFetchTypicalEvent()
                .compose(this.<BaseRoboBean<TypicalEventBean>>bindToLifecycle())
                .compose(RxJavaUtils.<BaseRoboBean<TypicalEventBean>>observableIoToMain())
                .subscribe(new BaseNetObserver<BaseRoboBean<TypicalEventBean>>() {
                    @Override
                    public void doError(Throwable e) {

                    }

                    @Override
                    public void doNext(BaseRoboBean<TypicalEventBean> data) {

                        if (data.getCode() >= 0) {
                            TypicalEventBean bean = data.getData();
                            if (bean != null) {
                                // The response holds numeric event type codes, and
                                // AnnounceEventUtils maps each code to a display name before it
                                // reaches the view.
                                int bestEvent = bean.getBestEventsIn30Days();
                                int highFrequencyEvent = bean.getHighFrequencyEventsIn30Days();

                                String bestEventStr = AnnounceEventUtils.getEventNameByType(bestEvent);
                                String highFrequencyEventStr = AnnounceEventUtils.getEventNameByType(highFrequencyEvent);
                                mView.showTypicalEvent(bestEventStr, highFrequencyEventStr);
                            }
                        }
                    }

                    @Override
                    public void doComplete() {

                    }
                });

    }

    /**
     * Filled by ARouter during inject in the constructor; both stay null if nothing is registered
     * for their interface.
     */
    @Autowired
    IOuterAppService mOuterService;
    @Autowired
    ISelfStockService mStockService;

    /**
     * Hands back the single stored transformer under whatever element type the caller needs. This
     * lets the same transformer compose onto both the count stream and the typical-event stream.
     */
    private <T> LifecycleTransformer<T> bindToLifecycle() {
        return mLifecycleTransformer;
    }
}
