/*
 * Declares the client-side HTTP API for the wallet area, covering red-packet balance and
 * withdrawal, coupons and redeem codes, points, orders, broker lists, a feeding-task activity and
 * purchase checks. Each method's first argument fills the leading path placeholder, so one
 * interface can reach several services by passing a different base prefix. Responses arrive as a
 * raw String, a bare bean, or a bean wrapped in one of three envelopes (OddeyeResponseBaseBean,
 * BasePay2Bean or BaseRoboBean), and the caller must unwrap whichever envelope its method
 * declares. No state is held here, and no call order is required by the declarations.
 */
package com.calnetor.irr.balance.common;

import com.calnetor.irr.balance.common.beans.ActivityInfoBean;
import com.calnetor.irr.balance.common.beans.ActivityPeroidInfoBean;
import com.calnetor.irr.balance.common.beans.BalanceConfigBean;
import com.calnetor.irr.balance.common.beans.BonusBean;
import com.calnetor.irr.balance.common.beans.BullFeedingNotifyNetBean;
import com.calnetor.irr.balance.common.beans.BullFeedingStatusNetBean;
import com.calnetor.irr.balance.common.beans.BullFeedingTaskNetBean;
import com.calnetor.irr.balance.common.beans.CashBackNetBean;
import com.calnetor.irr.balance.common.beans.CouponActivityBean;
import com.calnetor.irr.balance.common.beans.CouponBean;
import com.calnetor.irr.balance.common.beans.CouponInfoBean;
import com.calnetor.irr.balance.common.beans.CouponPickBean;
import com.calnetor.irr.balance.common.beans.CouponRedeemBean;
import com.calnetor.irr.balance.common.beans.CouponStatusBean;
import com.calnetor.irr.balance.common.beans.OddeyeResponseBaseBean;
import com.calnetor.irr.balance.common.beans.OrderBean;
import com.calnetor.irr.balance.common.beans.RechargeRecordBean;
import com.calnetor.irr.balance.common.beans.StrategyReserveReqBean;
import com.calnetor.irr.balance.common.beans.WechartActivityUserQrCodeBean;
import com.calnetor.irr.rrp_api.balance.beans.BalanceBean;
import com.calnetor.irr.rrp_api.balance.beans.BasePay2Bean;
import com.calnetor.irr.rrp_api.balance.beans.PurchaseBean;
import com.calnetor.irr.rrp_api.balance.beans.StockPoolInfoBean;
import com.calnetor.irr.rrp_api.balance.beans.UserAssetsBean;
import com.calnetor.irr.rrp_api.balance.beans.request.RedeemCodeBean;
import com.calnetor.irr.rrp_api.base.BaseRoboBean;
import com.calnetor.irr.rrp_api.securities.bean.SecuritiesBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit builds the implementation, and each call returns an RxJava Observable that sends its
 * request only when subscribed, again on every new subscription. Placeholders marked encoded =
 * true take the base as it is, so a value like "api/pay" keeps its slash. The others ({pay2},
 * {oddEye} and the unencoded {subPath} ones) have reserved characters such as '/' percent-encoded,
 * so their base must be a single path segment. A RequestBody argument is sent byte for byte, while
 * bean bodies such as RedeemCodeBean go through the configured converter. Some paths are declared
 * twice: pickBonus and the deprecated pickHongBao both POST hb/cw/pick and differ only in response
 * type. The two fetchActivityPeroidInfo overloads differ in that the one without a count leaves
 * out the activityNum query. fetchShgsecSecuritiesConfig fixes its key query inside the
 * annotation, so callers cannot change it.
 */
public interface IService {

    /** 获取红包余额 */
    @GET("{pay2}/account/balance")
    Observable<String> fetchBalanceInfo(@Path("pay2") String base);

    /** 关联微信账号 */
    @Multipart
    @POST("{pay2}/account/bind/wechat")
    Observable<String> bindWechatRequest(@Path("pay2") String base, @Part("appId") RequestBody appid, @Part("code") RequestBody code);

    /** 提现 */
    @POST("{pay2}/account/withdrawal/{amount}")
    Observable<String> sendExportBalanceRequest(@Path("pay2") String base, @Path("amount") int value);

    /** 领取红包 */
    @POST("{pay2}/hb/cw/pick")
    Observable<String> pickBonus(@Path("pay2") String base, @Body RequestBody rbody);

    /** 首页红包分享接口 */
    @POST("{pay2}/hb/passive/send")
    Observable<OddeyeResponseBaseBean<Object>> sendHongBaoShareLogin(@Path("pay2") String base);

    /** 查询是否领取红包 */
    @GET("{pay2}/hb/pick/check")
    Observable<OddeyeResponseBaseBean<Boolean>> fetchUserGetBalanceInfo(@Path("pay2") String base, @Query("type") String type);

    /** 分享领取红包接口 */
    @Deprecated
    @POST("{pay2}/hb/cw/pick")
    Observable<OddeyeResponseBaseBean<Object>> pickHongBao(@Path("pay2") String base, @Body RequestBody rbody);

    /** 查询活动信息接口 */
    @GET("{pay2}/hb/cw/person/count")
    Observable<OddeyeResponseBaseBean<ActivityPeroidInfoBean>> fetchActivityPeroidInfo(@Path("pay2") String base,
                                                                                       @Query("activityNum") int activityNum);

    /** 查询活动信息接口 */
    @GET("{pay2}/hb/cw/person/count")
    Observable<OddeyeResponseBaseBean<ActivityPeroidInfoBean>> fetchActivityPeroidInfo(@Path("pay2") String base);


    /**查询首页领取红包条件*/
    @GET("{pay2}/whitelist/account/balance/config")
    Observable<OddeyeResponseBaseBean<BalanceConfigBean>> fetchBalanceConfigInfo(@Path("pay2") String base);

    /**查询首页红包活动*/
    @GET("{oddEye}/homeconfig/published")
    Observable<OddeyeResponseBaseBean<ActivityInfoBean>> fetchActivityInfo(@Path("oddEye") String base,
                                                                           @Query("app") String app,
                                                                           @Query("appType") String appType,
                                                                           @Query("width") int width,
                                                                           @Query("height") int height);

    /** 查询进行中的优惠券  */
    @GET("{subServer}/coupon/available")
    Observable<CouponBean> fetchAvailableCoupon(@Path(value = "subServer", encoded = true) String base);

    /** 查询历史的优惠券  */
    @GET ("{subServer}/coupon/historical")
    Observable<CouponBean> fetchHistoryCoupon(@Path(value = "subServer", encoded = true) String base);

    /** 使用卡券兑换码 */
    @POST ("{subServer}/coupon/redeem")
    Observable<CouponRedeemBean> fetchCouponRedeem(@Path(value = "subServer", encoded = true) String base, @Body RequestBody rbody);

    /** 按照积分消耗类型区域积分详情  */
    @GET ("{subServer}/points/bonus/list/{type}")
    Observable<BasePay2Bean<List<BonusBean>>> fetchBonusListByType(@Path(value = "subServer", encoded = true) String base,
                                                                   @Path("type") String type);

    /** 查询充值记录  */
    @GET("{subServer}/points/recharge/list")
    Observable<BasePay2Bean<List<RechargeRecordBean>>> fetchRechargeList(@Path(value = "subServer", encoded = true) String base);

    /** 查询账户余额  */
    @GET("{subServer}/points/balance")
    Observable<BasePay2Bean<BalanceBean>> fetchAccountBalance(@Path(value = "subServer", encoded = true) String base);

    /**
     * This method has the same GET path, the same encoded placeholder and the same
     * BasePay2Bean<BalanceBean> result as fetchAccountBalance, so both send an identical request;
     * only the method name tells them apart. Because the template has no leading '/', it is
     * resolved against the Retrofit base URL's path rather than the host root. For example, with
     * base "api/pay" the request path becomes "api/pay/points/balance", appended to that base URL.
     * Changing this path or the response type here leaves fetchAccountBalance untouched, so the
     * two declarations can drift apart unless both are updated together.
     */
    @GET("{subServer}/points/balance")
    Observable<BasePay2Bean<BalanceBean>> fetchAccountBalanceWithApi(@Path(value = "subServer", encoded = true) String base);

    /** 检查使用卡券兑换码 */
    @POST("{subServer}/whitelist/coupon/redemptionCode/check")
    Observable<BasePay2Bean<Object>> checkRedeemCodeStatus(@Path(value = "subServer", encoded = true) String base, @Body RedeemCodeBean rbody);

    /** 使用卡券兑换码 */
    @POST("{subServer}/coupon/redeem")
    Observable<BasePay2Bean<Object>> useCouponRedeem(@Path(value = "subServer", encoded = true) String base,@Body RedeemCodeBean rbody);

    /** 查询现金红包金额  */
    @GET("{subServer}/account/balance")
    Observable<CashBackNetBean> fetchCashBack(@Path(value = "subServer", encoded = true) String base);

    /** 查询订单列表  */
    @GET("{subServer}/order/list")
    Observable<BasePay2Bean<List<OrderBean>>> fetchOrderList(@Path(value = "subServer", encoded = true) String base, @Query("status") String status, @Query("sources") String sources);

    /** 查询券码活动信息  */
    @GET("{subPath}/whitelist/coupon/detail")
    Observable<BasePay2Bean<CouponActivityBean>> fetchCouponActivityInfo(@Path("subPath") String base, @Query("code") String code);

    /** 判断是否领券活动开始  */
    @GET("{subPath}/whitelist/coupon/pick/available")
    Observable<BasePay2Bean<CouponStatusBean>> fetchCouponPickStatus(@Path("subPath") String base);

    /** 查询可领取活动  */
    @GET("{subPath}/whitelist/coupon/pick/list")
    Observable<BasePay2Bean<List<CouponInfoBean>>> fetchAvailablePickCouponList(@Path("subPath") String base, @Query("location") String source);

    /** 领券接口  */
    @POST("{subPath}/coupon/pick")
    Observable<BasePay2Bean<Object>> pickCoupon(@Path("subPath") String base, @Body CouponPickBean couponPick);

    /** 取消订单  */
    @POST("{subServer}/order/cancel")
    Observable<BasePay2Bean<String>> fetchCancelOrder(@Path(value = "subServer", encoded = true)String base, @Query("uuid") String uuid);

    /** 获取微信活动二维码信息  */
    @GET("{subPath}/mobile/wechat/activity/shareForBook/qrCode")
    Observable<BaseRoboBean<WechartActivityUserQrCodeBean>> getWechartActivityQrCode(@Path(value = "subPath", encoded = true) String base);

    /** 查询是否支持支付  */
    @GET("{subServer}/whitelist/pay/hideFunctionFlag")
    Observable<BaseRoboBean<Object>> isAppSupportPay(@Path(value = "subServer", encoded = true) String base, @Query("version")String version);

    /** 用户投资记录提交接口  */
    @POST("{subServer}/order/offline/appointment")
    Observable<BasePay2Bean<Object>> postReserveStrategy(@Path(value = "subServer", encoded = true) String base, @Body StrategyReserveReqBean req);

    /** 查询股票池  */
    @GET("{subPath}/whitelist/stockPool")
    Observable<BaseRoboBean<List<StockPoolInfoBean>>> fetchStockPool(@Path(value = "subPath", encoded = true)String base,@Query("domain") String domain);


    /** 获取券商列表  */
    @GET("{subServer}/whitelist/capital/trade/partner/list")
    Observable<BaseRoboBean<List<SecuritiesBean>>> fetchSecuritiesList(@Path(value = "subServer", encoded = true) String base);

    /** 按域名获取券商  */
    @GET("{subServer}/whitelist/capital/trade/partner")
    Observable<BaseRoboBean<List<SecuritiesBean>>> fetchSecuritiesByDomain(@Path(value = "subServer", encoded = true) String base,
                                                                           @Query("domain") String domain);

    /** 拉取上海工券商信息  */
    @GET("{subPath}/whitelist/config?key=shgjy")
    Observable<BaseRoboBean<SecuritiesBean.Config>> fetchShgsecSecuritiesConfig(@Path(value = "subPath", encoded = true) String base);

    /** 查询用户资产  */
    @GET("{subServer}/user/assets")
    Observable<BaseRoboBean<UserAssetsBean>> fetchUserAssets(@Path(value = "subServer", encoded = true) String base);

    /** 查询牛粮任务列表  */
    @GET("{subPath}/activity/bullFeeding/tasks")
    Observable<BaseRoboBean<List<BullFeedingTaskNetBean>>> getBullFeedingTasks(@Path(value = "subPath", encoded = true) String base);

    /** 查询牛粮任务状态  */
    @GET("{subPath}/activity/bullFeeding/status")
    Observable<BaseRoboBean<BullFeedingStatusNetBean>> getBullFeedingStatus(@Path(value = "subPath", encoded = true) String base);

    /** 通知任务完成  */
    @PUT("{subPath}/activity/bullFeeding/task/notify")
    Observable<BaseRoboBean<BullFeedingNotifyNetBean>> getBullFeedingTaskStatus(@Path(value = "subPath", encoded = true) String base, @Body RequestBody rbody);

    /** 查询是否可以购买  */
    @GET("{subServer}/toolkit/purchase/status")
    Observable<BaseRoboBean<PurchaseBean>> fetchPurchaseStatus(@Path(value = "subServer", encoded = true) String base,@Query("toolKit") String toolKit );

}
