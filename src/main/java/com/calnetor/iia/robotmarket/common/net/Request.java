/*
 * Wraps IService for the screens. The Retrofit proxy is built once per Request, and every method
 * puts RobotMarket's sub-URL in front of its path. The two price-rule writes wait on a stock
 * Observable: the JSON body is built by priceRuleBody only after the stock arrives, and only then
 * is the POST sent.
 */
package com.calnetor.iia.robotmarket.common.net;

import com.calnetor.common.net.RetrofitHelper;
import com.calnetor.iia.module_common.CommonClient;
import com.calnetor.iia.module_common.CommonConfig;
import com.calnetor.iia.module_common.base.bean.BaseIiaBean;
import com.calnetor.iia.robotmarket.RobotMarket;
import com.calnetor.iia.robotmarket.common.bean.response.PersonSettingBean;
import com.calnetor.irr.rrp_api.robotmarket.bean.NewAreaMsg;
import com.calnetor.irr.rrp_api.robotmarket.bean.NewMsgRequestBody;
import com.calnetor.irr.rrp_api.robotmarket.bean.PriceRuleBean;
import com.calnetor.irr.rrp_api.robotmarket.bean.SWIndustryBean;
import com.calnetor.irr.rrp_api.robotmarket.bean.SortMsgResponse;
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requests of the robot market: messages, price reminders, the industry list and the user's
 * message filter, all on the gateway under RobotMarket's sub-URL. Each call returns a cold
 * Observable.
 */
public class Request {

    /**
     * Made once in the constructor; every method below delegates to it.
     */
    private IService mService;

    public Request() {
        OkHttpClient client = CommonClient.INSTANCE.getClient().getClient();
        // The client and the gateway base URL are read once, here, so a changed base URL reaches
        // only Requests created afterwards.
        mService = new RetrofitHelper(client, CommonConfig.INSTANCE.getGateWayBaseUrl()).build().create(IService.class);
    }

    public Observable<BaseIiaBean<List<SortMsgResponse>>> getNewMessages(NewMsgRequestBody body) {
        // The sub-URL is read from RobotMarket on every call, not stored, so each request uses its
        // current value.
        return mService.getNewMessages(RobotMarket.INSTANCE.getSubUrl(), body);
    }

    public Observable<BaseIiaBean<List<NewAreaMsg>>> getNewAreaMsgs(int type, boolean isInternational) {
        return mService.getNewAreaMsgs(RobotMarket.INSTANCE.getSubUrl(), type, isInternational);
    }

    public Observable<PriceRuleBean> getPriceRules() {
        return mService.getPriceRules(RobotMarket.INSTANCE.getSubUrl());
    }

    /**
     * 新建到价提醒：the stock comes from the stock service, then the rule is sent with it.
     */
    public Observable<BaseIiaBean> setPriceRules(Observable<StockBean> stockBeanObservable, float cp, float cr, float fp, float fr) {
        // flatMap sends one POST for each StockBean the source emits, and none if the source
        // completes empty. priceRuleBody may throw JSONException, which RxJava's Function allows,
        // so a failure while building the body reaches the subscriber as onError. A null id leaves
        // "id" out of the body.
        return stockBeanObservable.flatMap(stockBean -> mService.setPriceRule(RobotMarket.INSTANCE.getSubUrl(),
                priceRuleBody(null, stockBean, cp, cr, fp, fr)));
    }

    /**
     * 修改到价提醒 id
     */
    public Observable<BaseIiaBean> setPriceRules(Observable<StockBean> stockBeanObservable, long id, float cp, float cr, float fp, float fr) {
        // The long id is boxed to a non-null Long, so this overload always writes "id" into the
        // body.
        return stockBeanObservable.flatMap(stockBean -> mService.setPriceRule(RobotMarket.INSTANCE.getSubUrl(),
                priceRuleBody(id, stockBean, cp, cr, fp, fr)));
    }

    public Observable<BaseIiaBean<List<SWIndustryBean>>> getSWIndustries() {
        return mService.getSWIndustries(RobotMarket.INSTANCE.getSubUrl());
    }

    public Observable<PersonSettingBean> getPersonSetting() {
        return mService.getPersonSetting(RobotMarket.INSTANCE.getSubUrl());
    }

    public Observable<BaseIiaBean> setPersonSetting(PersonSettingBean.Data data) {
        return mService.setPersonSetting(RobotMarket.INSTANCE.getSubUrl(), data);
    }

    public Observable<BaseIiaBean<Long>> getSystemUsers() {
        return mService.getSystemUsers(RobotMarket.INSTANCE.getSubUrl());
    }

    /**
     * A rule as PriceRuleBean.DataBean reads it back: the stock (e: t ticker, e market) and the
     * four limits; id only when an existing rule is changed.
     */
    private RequestBody priceRuleBody(Long id, StockBean stockBean, float cp, float cr, float fp, float fr) throws JSONException {
        // The stock is nested under the top-level "e", giving a body shaped like
        // {"e":{"t":ticker,"e":market},"cp":…,"cr":…,"fp":…,"fr":…}.
        JSONObject stock = new JSONObject();
        stock.put("t", stockBean.getCode());
        stock.put("e", stockBean.getMarket());
        JSONObject jsonObject = new JSONObject();
        // Only the editing overload passes an id; the creating one passes null.
        if (id != null) {
            jsonObject.put("id", id.longValue());
        }
        jsonObject.put("e", stock);
        jsonObject.put("cp", (double) cp);
        jsonObject.put("cr", (double) cr);
        jsonObject.put("fp", (double) fp);
        jsonObject.put("fr", (double) fr);
        // RequestBody.create encodes the JSON text in the charset that the media type names, here
        // UTF-8.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
    }
}
