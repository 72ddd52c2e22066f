/*
 * Wraps balance, order, coupon, bonus and task endpoints of the IService interface as RxJava
 * Observables, routing each call to one of three IService instances that are built on first use.
 * The pay2 and oddeye services share the common OkHttp client but use different base URLs from
 * Balance, while the adv service comes from the cloud gateway's Retrofit instance. Every public
 * method passes a configured subpath as the first service argument, so callers supply only
 * business parameters. Some methods return the service Observable as is; others parse a raw JSON
 * string into OddeyeResponseBaseBean with fastjson, or reduce a typed response to a Boolean or a
 * list.
 */
package com.calnetor.irr.balance.common;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calnetor.common.net.RetrofitHelper;
import com.calnetor.common_cloud.CloudClient;
import com.calnetor.iia.module_common.CommonClient;
import com.calnetor.iia.module_common.CommonConfig;
import com.calnetor.irr.balance.Balance;
import com.calnetor.irr.balance.account.bonus.EBonusType;
import com.calnetor.irr.balance.common.beans.ActivityInfoBean;
import com.calnetor.irr.balance.common.beans.ActivityPeroidInfoBean;
import com.calnetor.irr.balance.common.beans.BalanceConfigBean;
import com.calnetor.irr.balance.common.beans.BonusBean;
import com.calnetor.irr.balance.common.beans.BullFeedingNotifyNetBean;
import com.calnetor.irr.balance.common.beans.BullFeedingStatusNetBean;
import com.calnetor.irr.balance.common.beans.BullFeedingTaskNetBean;
import com.calnetor.irr.balance.common.beans.CashBackNetBean;
import com.calnetor.irr.balance.common.beans.CommitExportBean;
import com.calnetor.irr.balance.common.beans.CouponActivityBean;
import com.calnetor.irr.balance.common.beans.CouponBean;
import com.calnetor.irr.balance.common.beans.CouponInfoBean;
import com.calnetor.irr.balance.common.beans.CouponPickBean;
import com.calnetor.irr.balance.common.beans.CouponRedeemBean;
import com.calnetor.irr.balance.common.beans.OddeyeResponseBaseBean;
import com.calnetor.irr.balance.common.beans.OrderBean;
import com.calnetor.irr.balance.common.beans.PickHongBaoBean;
import com.calnetor.irr.balance.common.beans.RechargeRecordBean;
import com.calnetor.irr.balance.common.beans.StrategyReserveReqBean;
import com.calnetor.irr.balance.common.beans.WechartActivityUserQrCodeBean;
import com.calnetor.irr.balance.common.beans.WechatBindBean;
import com.calnetor.irr.balance.order.OrderStateEnum;
import com.calnetor.irr.rrp_api.balance.EMallToolKit;
import com.calnetor.irr.rrp_api.balance.beans.BalanceBean;
import com.calnetor.irr.rrp_api.balance.beans.BasePay2Bean;
import com.calnetor.irr.rrp_api.balance.beans.PurchaseBean;
import com.calnetor.irr.rrp_api.balance.beans.StockPoolInfoBean;
import com.calnetor.irr.rrp_api.balance.beans.request.RedeemCodeBean;
import com.calnetor.irr.rrp_api.base.BaseRoboBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.json.JSONException;

/**
 * Holds no request state beyond the three cached service proxies, so one instance can serve any
 * number of calls; each Observable does nothing until subscribed.
 */
public class Request {

    /**
     * Proxy for the pay2 base URL, used by most balance, order, coupon and bonus calls; null until
     * getPay2Service first runs.
     */
    private IService mPay2Service;

    /**
     * Proxy for the oddeye base URL, used here only by fetchActivityInfo; null until
     * getOddeyeService first runs.
     */
    private IService mOddeyeService;

    /**
     * Proxy built from the cloud gateway Retrofit, used for purchase status, stock pool, QR code
     * and bull feeding calls; these pass a CommonConfig sub-URL instead of a Balance subpath.
     */
    private IService mAdvService;

    /**
     * Builds the proxy on the first call and returns the cached one afterwards, so the base URL is
     * read from Balance only once; a later change to that URL does not reach this instance.
     */
    private IService getPay2Service() {
        if (mPay2Service == null) {
            OkHttpClient httpClient = CommonClient.INSTANCE.getClient().getClient();
            mPay2Service = new RetrofitHelper(httpClient, Balance.INSTANCE.getBalancePay2Url()).build().create(IService.class);
        }
        return mPay2Service;
    }

    /**
     * Same lazy pattern as getPay2Service, but with the oddeye base URL, so the two proxies share
     * one OkHttp client while pointing at different hosts.
     */
    private IService getOddeyeService() {
        if (mOddeyeService == null) {
            OkHttpClient httpClient = CommonClient.INSTANCE.getClient().getClient();
            mOddeyeService = new RetrofitHelper(httpClient, Balance.INSTANCE.getBalanceOddeyeUrl()).build().create(IService.class);
        }
        return mOddeyeService;
    }

    /**
     * Unlike the other two getters, this one takes its Retrofit instance ready-built from
     * CloudClient rather than creating it from an OkHttp client and a URL.
     */
    private IService getAdvService() {
        if (mAdvService == null) {
            mAdvService = CloudClient.INSTANCE.getClient().getGateWayUrlRetrofit().create(IService.class);
        }
        return mAdvService;
    }

    public Observable<OddeyeResponseBaseBean<ActivityInfoBean>> fetchActivityInfo(String appId, int adType, int packageId) {
        // The platform argument is always the literal "Android"; appId, adType and packageId are
        // passed through unchanged.
        return getOddeyeService().fetchActivityInfo(
                Balance.INSTANCE.getBalanceOddeyeSubpath(),
                appId,
                "Android",
                adType,
                packageId
        );
    }

    @Deprecated
    public Observable<OddeyeResponseBaseBean<Boolean>> fetchUserGetBalanceInfo() {
        // Sends the fixed tag "ZXG" along with the pay2 subpath.
        return getPay2Service().fetchUserGetBalanceInfo(
                Balance.INSTANCE.getBalancePay2Subpath(),
                "ZXG"
        );
    }

    public Observable<OddeyeResponseBaseBean<ActivityPeroidInfoBean>> fetchActivityPeroidInfo() {
        return getPay2Service().fetchActivityPeroidInfo(
                Balance.INSTANCE.getBalancePay2Subpath()
        );
    }

    public Observable<OddeyeResponseBaseBean<WechatBindBean>> requestBindWechat(
            String decryptedData, String iv) {
        // Each argument becomes its own JSON-typed request body, so the service receives
        // decryptedData and iv as separate parts rather than one combined JSON object.
        MediaType mediaType = MediaType.parse("application/json; charset=UTF-8");
        RequestBody decryptedDataBody = RequestBody.create(mediaType, decryptedData);
        RequestBody ivBody = RequestBody.create(mediaType, iv);
        return getPay2Service().bindWechatRequest(
                Balance.INSTANCE.getBalancePay2Subpath(),
                decryptedDataBody,
                ivBody
        ).map(json -> {
            OddeyeResponseBaseBean<WechatBindBean> bean = new OddeyeResponseBaseBean<>();
            try {
                JSONObject response = JSON.parseObject(json);
                Integer code = response.getInteger("code");
                bean.setCode(code);
                bean.setMessage(response.getString("message"));
                // If the response has no "code" field, unboxing the null Integer here throws, and
                // the outer catch turns the result into code -99999 with the exception message.
                if (code == 0) {
                    JSONObject result = response.getJSONObject("content");
                    // Content is parsed only for code 0 and a non-null object; a failure in this
                    // inner parse is only logged, so the bean keeps the server code and message
                    // with null content rather than being marked -99999.
                    if (result != null) {
                        try {
                            bean.setContent(
                                    JSONObject.parseObject(result.toJSONString(), WechatBindBean.class)
                            );
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Exception e) {
                // Any parse failure of the whole body ends here, so subscribers still get an item
                // with code -99999 rather than an onError.
                e.printStackTrace();
                bean.setCode(-99999);
                bean.setMessage(e.getMessage());
            }
            return bean;
        });
    }

    public Observable<OddeyeResponseBaseBean<BalanceBean>> fetchBalanceInfo() {
        return getPay2Service().fetchBalanceInfo(
                Balance.INSTANCE.getBalancePay2Subpath()
        ).map(json -> {
            OddeyeResponseBaseBean<BalanceBean> bean = new OddeyeResponseBaseBean<>();
            try {
                JSONObject response = JSON.parseObject(json);
                Integer code = response.getInteger("code");
                bean.setCode(code);
                bean.setMessage(response.getString("message"));
                if (code == 0) {
                    JSONObject result = response.getJSONObject("content");
                    if (result != null) {
                        try {
                            bean.setContent(
                                    JSONObject.parseObject(result.toJSONString(), BalanceBean.class)
                            );
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                bean.setCode(-99999);
                bean.setMessage(e.getMessage());
            }
            return bean;
        });
    }

    public Observable<OddeyeResponseBaseBean<BalanceConfigBean>> fetchBalanceConfigInfo() {
        return getPay2Service().fetchBalanceConfigInfo(
                Balance.INSTANCE.getBalancePay2Subpath()
        );
    }

    /**
     * fileType is forwarded unchanged; the reply is parsed by hand because its content differs in
     * type between success and failure.
     */
    public Observable<OddeyeResponseBaseBean<Object>> commitExportRequest(int fileType) {
        return getPay2Service().sendExportBalanceRequest(
                Balance.INSTANCE.getBalancePay2Subpath(),
                fileType
        ).map(json -> {
            OddeyeResponseBaseBean<Object> bean = new OddeyeResponseBaseBean<>();
            try {
                JSONObject response = JSON.parseObject(json);
                Integer code = response.getInteger("code");
                bean.setCode(code);
                bean.setMessage(response.getString("message"));
                // For code 0 the content is a CommitExportBean, which is why the bean's type
                // parameter is Object.
                if (code == 0) {
                    JSONObject result = response.getJSONObject("content");
                    if (result != null) {
                        try {
                            bean.setContent(JSONObject.parseObject(
                                    result.toJSONString(),
                                    CommitExportBean.class
                            ));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // For a non-zero code the content is stored as its string form, so callers can
                    // show whatever detail text the server put there.
                    bean.setContent(response.getString("content"));
                }
            } catch (Exception e) {
                e.printStackTrace();
                bean.setCode(-99999);
                bean.setMessage(e.getMessage());
            }
            return bean;
        });
    }

    @Deprecated
    public Observable<OddeyeResponseBaseBean<Object>> pickHongBao() {
        // Builds the body {"action":"zxg"}; shareHongBao posts to the same endpoint with "share"
        // instead.
        JSONObject json = new JSONObject();
        json.put("action", "zxg");
        MediaType mediaType = MediaType.parse("application/json; charset=UTF-8");
        RequestBody body = RequestBody.create(mediaType, json.toJSONString());
        return getPay2Service().pickHongBao(
                Balance.INSTANCE.getBalancePay2Subpath(),
                body
        );
    }

    @Deprecated
    public Observable<OddeyeResponseBaseBean<Object>> shareHongBao() {
        // Differs from pickHongBao only in the action value, so both share one service method.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("action", "share");
        MediaType mediaType = MediaType.parse("application/json; charset=UTF-8");
        RequestBody body = RequestBody.create(mediaType, jsonObject.toJSONString());
        return getPay2Service().pickHongBao(
                Balance.INSTANCE.getBalancePay2Subpath(),
                body
        );
    }

    public Observable<OddeyeResponseBaseBean<PickHongBaoBean>> pickBonus(EBonusActivityType type) {
        JSONObject jsonObject = new JSONObject();
        // The action is the enum constant's name in lower case, for example a constant named
        // ABC_DEF is sent as "abc_def", so renaming a constant changes the wire value.
        jsonObject.put("action", type.name().toLowerCase());
        MediaType mediaType = MediaType.parse("application/json; charset=UTF-8");
        RequestBody body = RequestBody.create(mediaType, jsonObject.toJSONString());
        return getPay2Service().pickBonus(
                Balance.INSTANCE.getBalancePay2Subpath(),
                body
        ).map(json -> {
            OddeyeResponseBaseBean<PickHongBaoBean> bean = new OddeyeResponseBaseBean<>();
            try {
                JSONObject response = JSON.parseObject(json);
                Integer code = response.getInteger("code");
                bean.setCode(code);
                bean.setMessage(response.getString("message"));
                if (code == 0) {
                    JSONObject result = response.getJSONObject("content");
                    if (result != null) {
                        try {
                            bean.setContent(
                                    JSON.parseObject(result.toJSONString(), PickHongBaoBean.class));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                bean.setCode(-99999);
                bean.setMessage(e.getMessage());
            }
            return bean;
        });
    }

    public Observable<OddeyeResponseBaseBean<Object>> sendHongBaoShareLogin() {
        return getPay2Service().sendHongBaoShareLogin(
                Balance.INSTANCE.getBalancePay2Subpath()
        );
    }

    public Observable<BaseRoboBean<PurchaseBean>> fetchPurchaseStatus(EMallToolKit kit) {
        // Sends the toolkit enum's name exactly as declared, with no case change, unlike pickBonus
        // and fetchBonusListByType.
        return getAdvService().fetchPurchaseStatus(
                CommonConfig.INSTANCE.getRrpMammonSubUrl(),
                kit.name()
        );
    }

    public Observable<BasePay2Bean<List<OrderBean>>> requestOrderList(OrderStateEnum stateEnum, String orderID) {
        // The state enum is turned into its wire value through getState, and orderID is forwarded
        // unchanged.
        return getPay2Service().fetchOrderList(
                Balance.INSTANCE.getBalancePay2Subpath(),
                stateEnum.getState(),
                orderID
        );
    }

    public Observable<BasePay2Bean<String>> requestCancelOrder(String orderId) {
        return getPay2Service().fetchCancelOrder(
                Balance.INSTANCE.getBalancePay2Subpath(),
                orderId
        );
    }

    public Observable<BasePay2Bean<Object>> requestStrategyReserve(String strategyId) {
        // The strategy id is wrapped in a StrategyReserveReqBean so the converter serializes it as
        // the request body.
        return getPay2Service().postReserveStrategy(
                Balance.INSTANCE.getBalancePay2Subpath(),
                new StrategyReserveReqBean(strategyId)
        );
    }

    public Observable<BaseRoboBean<List<StockPoolInfoBean>>> requestStockPoolList(String strategyId) {
        // Goes to the gateway service with the mammon sub-URL, not to pay2, even though it takes
        // the same strategy id as requestStrategyReserve.
        return getAdvService().fetchStockPool(
                CommonConfig.INSTANCE.getRrpMammonSubUrl(),
                strategyId
        );
    }

    public Observable<BasePay2Bean<Object>> checkRedeemCodeStatus(String code) {
        // Wraps the code in a RedeemCodeBean; useRedeemCode sends the same bean to a different
        // endpoint.
        return getPay2Service().checkRedeemCodeStatus(
                Balance.INSTANCE.getBalancePay2Subpath(),
                new RedeemCodeBean(code)
        );
    }

    public Observable<BasePay2Bean<Object>> useRedeemCode(String code) {
        // Sends the same RedeemCodeBean as checkRedeemCodeStatus, but to the coupon redeem
        // endpoint.
        return getPay2Service().useCouponRedeem(
                Balance.INSTANCE.getBalancePay2Subpath(),
                new RedeemCodeBean(code)
        );
    }

    public Observable<BaseRoboBean<WechartActivityUserQrCodeBean>> getWechartActivityQrCode() {
        // Uses the public-account sub-URL from CommonConfig rather than the mammon one used by the
        // other gateway calls.
        return getAdvService().getWechartActivityQrCode(CommonConfig.INSTANCE.getRrpWechartPublicAccountSubUrl());
    }

    public Observable<BaseRoboBean<BullFeedingNotifyNetBean>> getBullFeedingTaskStatus(long taskId, String taskName, HashMap<String, String> extraData) {
        // The body carries taskId and taskName; for example task 7 named "share" with no extras
        // becomes {"taskId":7,"taskName":"share"}.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("taskId", taskId);
        jsonObject.put("taskName", taskName);
        // A null extraData omits the field entirely, while an empty map still sends
        // "extraData":{}.
        if (null != extraData) {
            JSONObject extraJsonObject = new JSONObject();
            Set<Map.Entry<String, String>> entries = extraData.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                // Each map entry is copied into a nested JSON object; a null key is written as the
                // text "null".
                extraJsonObject.put(String.valueOf(entry.getKey()), entry.getValue());
            }
            jsonObject.put("extraData", extraJsonObject);
        }
        MediaType mediaType = MediaType.parse("application/json; charset=UTF-8");
        // Unlike the fastjson-based methods, this calls toString on the JSONObject to produce the
        // request body.
        RequestBody body = RequestBody.create(mediaType, jsonObject.toString());
        return getAdvService().getBullFeedingTaskStatus(CommonConfig.INSTANCE.getRrpMammonSubUrl(), body);
    }

    public Observable<BaseRoboBean<BullFeedingStatusNetBean>> getBullFeedingStatus() {
        return getAdvService().getBullFeedingStatus(CommonConfig.INSTANCE.getRrpMammonSubUrl());
    }

    public Observable<BaseRoboBean<List<BullFeedingTaskNetBean>>> getBullFeedingTasks() {
        return getAdvService().getBullFeedingTasks(CommonConfig.INSTANCE.getRrpMammonSubUrl());
    }

    public Observable<CouponBean> requestAvailableCoupon() {
        return getPay2Service().fetchAvailableCoupon(
                Balance.INSTANCE.getBalancePay2Subpath()
        );
    }

    public Observable<CouponBean> requestHistoryCoupon() {
        return getPay2Service().fetchHistoryCoupon(
                Balance.INSTANCE.getBalancePay2Subpath()
        );
    }

    public Observable<CouponRedeemBean> requestCouponRedeem(String code) {
        // Uses org.json here instead of fastjson, which is why the JSONException has to be caught.
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        try {
            // A null or empty code leaves the object empty, so the request body is just {}.
            if (!TextUtils.isEmpty(code)) {
                jsonObject.put("code", code);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The local variable JSON hides the fastjson JSON class within this method.
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, jsonObject.toString());
        return getPay2Service().fetchCouponRedeem(Balance.INSTANCE.getBalancePay2Subpath(), body);
    }

    public Observable<Boolean> requestCouponStatus() {
        // Reduces the typed response to one flag, so callers cannot tell a server error from "no
        // activity".
        return getPay2Service().fetchCouponPickStatus(Balance.INSTANCE.getBalancePay2Subpath()).map(
                jsonObject -> {
                    int code = jsonObject.getCode();
                    if (code == 0) {
                        // True only when the code is 0, content is present and getHasPickActivity
                        // is true; every other case yields false.
                        return jsonObject.getContent() != null && jsonObject.getContent().getHasPickActivity();
                    } else {
                        return false;
                    }
                }
        );
    }

    /**
     * On a non-zero code this mapper throws an IllegalStateException carrying the code, so
     * subscribers get onError instead of an item.
     */
    public Observable<List<CouponInfoBean>> requestAvailablePickCouponList(String activityId) {
        // Passes the activity id through and emits the content list as is on success.
        return getPay2Service().fetchAvailablePickCouponList(Balance.INSTANCE.getBalancePay2Subpath(), activityId).map(
                jsonObject -> {
                    int code = jsonObject.getCode();
                    if (code == 0) {
                        return jsonObject.getContent();
                    }
                    throw new IllegalStateException("Server returned code " + code);
                }
        );
    }

    /**
     * Same error behaviour as requestAvailablePickCouponList, so a non-zero code ends in
     * onError.
     */
    public Observable<CouponActivityBean> requestCouponActivityInfo(String activityId) {
        // Emits the activity bean on success; the content may still be null even when the code is
        // 0.
        return getPay2Service().fetchCouponActivityInfo(Balance.INSTANCE.getBalancePay2Subpath(), activityId).map(
                jsonObject -> {
                    int code = jsonObject.getCode();
                    if (code == 0) {
                        return jsonObject.getContent();
                    }
                    throw new IllegalStateException("Server returned code " + code);
                }
        );
    }

    public Observable<Boolean> requestPickCoupon(String couponCode) {
        // Success needs both a code of 0 and a message equal to "SUCCESS" exactly, case included,
        // so a code of 0 with any other message still gives false.
        return getPay2Service().pickCoupon(Balance.INSTANCE.getBalancePay2Subpath(), new CouponPickBean(couponCode)).map(
                jsonObject -> (jsonObject.getCode() == 0) && "SUCCESS".equals(jsonObject.getMessage())
        );
    }

    public Observable<BasePay2Bean<BalanceBean>> fetchBalanceInfoV2() {
        // Unlike fetchBalanceInfo, this returns the typed BasePay2Bean from the converter with no
        // hand parsing.
        return getPay2Service().fetchAccountBalance(
                Balance.INSTANCE.getBalancePay2Subpath()
        );
    }

    public Observable<CashBackNetBean> requestCashBack() {
        // The cash-back response type is passed through from the service without mapping.
        return getPay2Service().fetchCashBack(
                Balance.INSTANCE.getBalancePay2Subpath()
        );
    }

    public Observable<BasePay2Bean<List<RechargeRecordBean>>> fetchRechargeList() {
        // Returns the converter's typed recharge list without mapping, so error codes reach the
        // caller inside the bean.
        return getPay2Service().fetchRechargeList(
                Balance.INSTANCE.getBalancePay2Subpath()
        );
    }

    public Observable<BasePay2Bean<List<BonusBean>>> fetchBonusListByType(EBonusType type) {
        // The bonus type is sent as its enum name in lower case, the same conversion pickBonus
        // uses.
        return getPay2Service().fetchBonusListByType(
                Balance.INSTANCE.getBalancePay2Subpath(),
                type.name().toLowerCase()
        );
    }
}
