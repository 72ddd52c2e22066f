/*
 * Implements the robot-market stock service by forwarding message, price-rule and new-area queries
 * to the module's Request client and unwrapping each response envelope, and by starting or
 * stopping the MsgManager long connection. init must run first: it creates the Request and injects
 * the settings and self-selected stock services that the query methods read. Each query maps a
 * successful envelope to its data and an unsuccessful one to null.
 */
package com.calnetor.iia.robotmarket.common.manager;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.parse.GsonUtils;
import com.calnetor.iia.module_common.base.bean.BaseIiaBean;
import com.calnetor.iia.robotmarket.common.manager.msg.MsgManager;
import com.calnetor.iia.robotmarket.common.net.Request;
import com.calnetor.irr.rrp_api.robotmarket.IRobotMarketSetService;
import com.calnetor.irr.rrp_api.robotmarket.IRobotMarketStockService;
import com.calnetor.irr.rrp_api.robotmarket.bean.MsgBean;
import com.calnetor.irr.rrp_api.robotmarket.bean.NewAreaMsg;
import com.calnetor.irr.rrp_api.robotmarket.bean.NewMsgRequestBody;
import com.calnetor.irr.rrp_api.robotmarket.bean.PriceRuleBean;
import com.calnetor.irr.rrp_api.robotmarket.bean.SortMsgResponse;
import com.calnetor.irr.rrp_api.selfstock.ISelfStockService;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class RobotMarketStockImpl implements IRobotMarketStockService {

    @Autowired
    IRobotMarketSetService mService;
    @Autowired
    ISelfStockService mSelfStockService;

    /**
     * Created in init; every query method dereferences it, so calling one before init throws
     * NullPointerException.
     */
    private Request mRequest;

    @Override
    public void init(Context context) {
        mRequest = new Request();
        ARouter.getInstance().inject(this);
    }

    @Override
    public void startLongConnect() {
        MsgManager.INSTANCE.start();
    }

    @Override
    public void endLongConnect() {
        MsgManager.INSTANCE.stop();
    }

    /**
     * 获取资讯 默认入参
     *
     * @return 资讯
     */
    @Override
    public Observable<List<MsgBean>> getDefaultMessages() {
        // The body is rebuilt from the current settings on each call, so changes to market,
        // industries or message types apply to the next fetch.
        NewMsgRequestBody requestBody = new NewMsgRequestBody();
        requestBody.setE(mService.getSetMarket());
        // Self-selected stocks are attached only when the stock filter equals 4 and the service
        // was injected; otherwise the body carries no stock list.
        if (mService.getStockFilter() == 4) {
            if (mSelfStockService != null) {
                requestBody.setStockBeans(mSelfStockService.getSelfStockBeans());
            }
        }
        requestBody.setIndustryList(mService.getIndustryList());
        requestBody.setMsgTypes(mService.getMsgTypeRules());
        return mRequest.getNewMessages(requestBody)
                .map(new Function<BaseIiaBean<List<SortMsgResponse>>, List<MsgBean>>() {
                    @Override
                    public List<MsgBean> apply(BaseIiaBean<List<SortMsgResponse>> result) throws Exception {
                        // A failed envelope maps to null; under RxJava 2 a null from map is
                        // emitted as a NullPointerException error, so subscribers get onError
                        // rather than a null list.
                        if (result.isSuccess()) {
                            List<SortMsgResponse> data = result.getData();
                            List<MsgBean> list = new ArrayList<>();
                            for (SortMsgResponse msg : data) {
                                // Each item's payload is parsed on its own; items that parse to
                                // null are dropped, so the list can be shorter than the response.
                                MsgBean msgBean = GsonUtils.changeGsonToBean(msg.getData(), MsgBean.class);
                                if (msgBean != null) {
                                    list.add(msgBean);
                                }
                            }
                            return list;
                        } else {
                            return null;
                        }
                    }
                });
    }

    @Override
    public Observable<List<SortMsgResponse>> getNewSortMessages(NewMsgRequestBody body) {
        return mRequest.getNewMessages(body)
                .map(new Function<BaseIiaBean<List<SortMsgResponse>>, List<SortMsgResponse>>() {
                    @Override
                    public List<SortMsgResponse> apply(BaseIiaBean<List<SortMsgResponse>> result) throws Exception {
                        if (result.isSuccess()) {
                            return result.getData();
                        } else {
                            return null;
                        }
                    }
                });
    }

    @Override
    public Observable<List<PriceRuleBean.DataBean>> getPriceRules() {
        return mRequest.getPriceRules()
                .map(new Function<PriceRuleBean, List<PriceRuleBean.DataBean>>() {
                    @Override
                    public List<PriceRuleBean.DataBean> apply(@NonNull PriceRuleBean priceRuleBean) throws Exception {
                        // Same success rule as the message queries, with an extra guard for a null
                        // response.
                        if (priceRuleBean != null && priceRuleBean.isSuccess()) {
                            return priceRuleBean.getData();
                        }
                        return null;
                    }
                });
    }

    @Override
    public Observable<List<NewAreaMsg>> getNewAreaMsgs(int type, boolean isInternational) {
        return mRequest.getNewAreaMsgs(type, isInternational)
                .map(newAreaBean -> {
                    // Same envelope rule again: success yields the data list, a null or failed
                    // response yields null.
                    if (newAreaBean != null && newAreaBean.isSuccess()) {
                        return newAreaBean.getData();
                    }
                    return null;
                });
    }


}
