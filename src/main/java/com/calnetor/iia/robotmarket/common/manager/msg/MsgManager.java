/*
 * Turns pushed long-connection messages into MsgEvent bus posts, keeping only those that pass the
 * user's push settings. The single INSTANCE registers itself on the bus and gets its two services
 * injected when it is constructed; start and stop only forward to LongConnectionManager. Each time
 * the connection opens it sends a fixed subscription frame. Each received text is parsed, and its
 * MsgBean payload runs through a stock check, a message-type check and an industry lookup, whose
 * verdict decides whether a MsgEvent is posted. Every check is delegated to
 * IRobotMarketSetService.
 */
package com.calnetor.iia.robotmarket.common.manager.msg;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_bus.BusManager;
import com.calnetor.common_bus.Subscribe;
import com.calnetor.common_bus.ThreadMode;
import com.calnetor.common_utils.log.LogUtils;
import com.calnetor.common_utils.parse.GsonUtils;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.websocket.event.LongConnectCloseEvent;
import com.calnetor.iia.module_common.websocket.event.LongConnectMsgEvent;
import com.calnetor.iia.module_common.websocket.event.LongConnectOpenEvent;
import com.calnetor.iia.module_common.websocket.event.LongConnectionManager;
import com.calnetor.irr.rrp_api.robotmarket.IRobotMarketSetService;
import com.calnetor.irr.rrp_api.robotmarket.bean.MsgBean;
import com.calnetor.irr.rrp_api.robotmarket.event.MsgEvent;
import com.calnetor.irr.rrp_api.servicestock.IStockTableService;
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean;
import com.calnetor.irr.rrp_api.servicestock.type.EStockMarket;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.observers.DisposableObserver;

/**
 * 消息推送管理类
 *
 */
public enum MsgManager {

    /**
     * Enum singleton: the constructor below runs once, on first access to INSTANCE, so bus
     * registration and injection also happen only once.
     */
    INSTANCE;
    @Autowired
    IStockTableService mStockTableService;
    @Autowired
    IRobotMarketSetService mSetService;

    MsgManager(){
        BusManager.getBus().register(this);
        // Fills mStockTableService and mSetService; every filter method dereferences one of them,
        // so they must be set before any message reaches msgFilter.
        ARouter.getInstance().inject(this);
    }

    @Subscribe(threadMode = ThreadMode.IO)
    public void onOpen(LongConnectOpenEvent openEvent) {
        // Sent on every open, including reopenings, as a fixed JSON text frame.
        LongConnectionManager.INSTANCE.sendMsg("[{\"t\":1,\"s\":1}]");
    }

    @Subscribe(threadMode = ThreadMode.IO)
    public void onClose(LongConnectCloseEvent closeEvent) {

    }

    @Subscribe(threadMode = ThreadMode.IO)
    public void onReceive(LongConnectMsgEvent longMsgEvent) {
        // A null parse result or a missing d payload ends handling silently, so malformed or empty
        // pushes produce no event.
        final MsgReceiveBean msgReceiveBean =
                GsonUtils.changeGsonToBean(longMsgEvent.getMsg(), MsgReceiveBean.class);
        if (msgReceiveBean != null && msgReceiveBean.getD() != null) {
            // Each message gets its own one-item stream and its own subscription in msgFilter, so
            // a failure for one message does not stop later ones.
            final Observable<MsgBean> msgBeanObservable = Observable.just(msgReceiveBean.getD());
            msgFilter(msgBeanObservable);
        }
    }

    public void start() {
        LongConnectionManager.INSTANCE.start();
    }

    public void stop() {
        LongConnectionManager.INSTANCE.stop();
    }

    /**
     * Steps run in order and any false drops the message: filterStock, then filterMsgType, then
     * filterIndustry, whose asynchronous stock lookup gives the final verdict. If the lookup emits
     * nothing, no event is posted; if it fails, onError only logs. Example with the Shanghai-only
     * option 2 in RobotMarketSetImpl: filterStock passes because it sends a null market, but a
     * stock whose looked-up market is XSHE yields FilterResult false, and nothing is posted.
     */
    private void msgFilter(Observable<MsgBean> beanObservable) {
        beanObservable.compose(RxJavaUtils.<MsgBean>observableIo())
                .filter(new Predicate<MsgBean>() {
                    @Override
                    public boolean test(MsgBean msgBean) throws Exception {
                        return filterStock(msgBean);
                    }
                })
                .filter(new Predicate<MsgBean>() {
                    @Override
                    public boolean test(MsgBean msgBean) throws Exception {
                        return filterMsgType(msgBean);
                    }
                })
                .flatMap(new Function<MsgBean, ObservableSource<FilterResult>>() {
                    @Override
                    public ObservableSource<FilterResult> apply(MsgBean msgBean) throws Exception {
                        return filterIndustry(msgBean);
                    }
                }).subscribe(new DisposableObserver<FilterResult>() {
            @Override
            public void onNext(FilterResult result) {
                // Only passing results are posted, and they carry the original MsgBean rather than
                // the looked-up StockBean.
                if (result.isFilterSuccess()) {
                    BusManager.getBus().post(new MsgEvent(result.getMsgBean()));
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.e(e.toString());
            }

            @Override
            public void onComplete() {
                LogUtils.i("completed");
            }
        });
    }

    /**
     * 关注的股票是否需要过滤
     *
     * @return true需要发出消息
     */
    private boolean filterStock(MsgBean msgBean) {
        // Checks the message code t with a null market; in RobotMarketSetImpl a null market passes
        // the all-shares, Shanghai and Shenzhen options, so at this step only the watchlist option
        // can reject a message.
        final boolean result = mSetService.filterMarket(msgBean.getT(), null);
        LogUtils.d("filterStock result = " + result);
        return result;
    }

    /**
     * 关注的消息类型是否需要过滤
     *
     * @return true需要发出消息
     */
    private boolean filterMsgType(MsgBean msgBean) {
        boolean result = false;
        // A null bean counts as rejected. sct and bt go to filterMsgByRule in that order, which
        // passes if any stored rule accepts them.
        if (msgBean != null) {
            result = mSetService.filterMsgByRule(msgBean.getSct(), msgBean.getBt());
        }
        LogUtils.d("filterMsgType result = " + result);
        return result;

    }

    /**
     * 股票的行业是否需要过滤
     *
     * @return true需要发出消息
     */
    private Observable<FilterResult> filterIndustry(final MsgBean msgBean) {
        //通过股票代码查询所属行业
        return mStockTableService.queryStockObservable(msgBean.getT(), EStockMarket.XSHE_XSHG)
                .map(new Function<StockBean, FilterResult>() {
                    @Override
                    public FilterResult apply(StockBean stockBean) throws Exception {
                        // Looks up code t among XSHE_XSHG stocks and decides for each emitted
                        // StockBean. The market is checked again, now with the stock's real
                        // market. The industry id, turned into a string, must be among the
                        // selected ids, unless the selection is empty. Both checks must hold.
                        return new FilterResult(msgBean,
                                mSetService.filterMarket(stockBean.getCode(), stockBean.getMarket())
                                        && mSetService.filterIndustry(String.valueOf(stockBean.getIndustryId())));
                    }
                });
    }

    /**
     * Pairs a message with its verdict so the observer can post the original bean; only the
     * constructor sets filterSuccess.
     */
    class FilterResult {

        private MsgBean msgBean;

        private boolean filterSuccess = false;

        FilterResult(MsgBean bean, boolean success) {
            msgBean = bean;
            filterSuccess = success;
        }

        MsgBean getMsgBean() {
            return msgBean;
        }

        boolean isFilterSuccess() {
            return filterSuccess;
        }
    }
}
