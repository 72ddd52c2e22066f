/*
 * Implements IBalanceService for the mall and balance features. Most methods send a request
 * through Request, MaMmonRequest or a Retrofit service and turn the response envelope into a bean,
 * an enum, an empty list or null; a few return the envelope unchanged. The navigation methods
 * (goToGoodsDetail, xuDingGoods, payGoodsOldOrder and goToToolMallPage) turn a Goods or tool type
 * into an ARouter page or an order URL. Goods and activity data are cached in memory.
 * fetchGoodsInfoById, fetchGoodsInfoByType and goToToolMallPage read through the goods list cache,
 * and fetchActivityInfoByType and shouldShowActivityView read through the activity bundle cache.
 * setFirstRun changes only the request sent before the first successful fetchAllActivityInfos,
 * because later calls return the cached bundle.
 */
package com.calnetor.irr.balance.common;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.util.Pair;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.net.RetrofitHelper;
import com.calnetor.common_cloud.user.User;
import com.calnetor.common_utils.Utils;
import com.calnetor.common_utils.collection.CollectionUtils;
import com.calnetor.common_utils.toast.ToastUtils;
import com.calnetor.iia.module_common.CommonClient;
import com.calnetor.iia.module_common.CommonConfig;
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver;
import com.calnetor.iia.module_common.net.ApiServiceGenerator;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.balance.Balance;
import com.calnetor.irr.balance.common.activity.CommonActivityManager;
import com.calnetor.irr.balance.order.OrderStateEnum;
import com.calnetor.irr.rrp_api.balance.EMallToolKit;
import com.calnetor.irr.rrp_api.balance.IBalanceService;
import com.calnetor.irr.rrp_api.balance.RedeemCodeStatusEnum;
import com.calnetor.irr.rrp_api.balance.StrategyDomainEnum;
import com.calnetor.irr.rrp_api.balance.activity.ActivityEnum;
import com.calnetor.irr.rrp_api.balance.beans.BalanceBean;
import com.calnetor.irr.rrp_api.balance.beans.BasePay2Bean;
import com.calnetor.irr.rrp_api.balance.beans.CommonActivityBean;
import com.calnetor.irr.rrp_api.balance.beans.ExperienceReward;
import com.calnetor.irr.rrp_api.balance.beans.Goods;
import com.calnetor.irr.rrp_api.balance.beans.GoodsBean;
import com.calnetor.irr.rrp_api.balance.beans.GoodsRoboInfo;
import com.calnetor.irr.rrp_api.balance.beans.ItemActivityInfo;
import com.calnetor.irr.rrp_api.balance.beans.PurchaseBean;
import com.calnetor.irr.rrp_api.balance.beans.RelateQuestion;
import com.calnetor.irr.rrp_api.balance.beans.StockPoolInfoBean;
import com.calnetor.irr.rrp_api.balance.beans.StrategyInfoBean;
import com.calnetor.irr.rrp_api.balance.beans.ToolInfoBean;
import com.calnetor.irr.rrp_api.balance.beans.UserAssetsBean;
import com.calnetor.irr.rrp_api.balance.reserve.StrategyReserveEnum;
import com.calnetor.irr.rrp_api.base.BaseRoboBean;
import com.calnetor.irr.rrp_api.feed.column.ColumnService;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

/**
 * Holds in-memory state: the static goods list shared by every instance, the activity bundle from
 * the last successful response, a per-type map filled from that bundle, and a lazily built pay2
 * service. After a cache is filled, no method here empties it again, so later calls keep reading
 * it.
 */
public class BalanceServiceImpl implements IBalanceService {
    /**
     * Always true, so isAppSupportPay emits true on every call.
     */
    private final boolean mIsAppSupportPay = true;
    private final Request mRequest = new Request();
    private final MaMmonRequest mMmonRequest = new MaMmonRequest();
    /**
     * Static, so the goods list fetched through one instance is reused by all of them.
     * fetchGoodsList hands out this same list object, so a subscriber that keeps the list will see
     * a later refill.
     */
    private static final List<GoodsBean> sGoodsList = new ArrayList<>();
    /**
     * 是否为第一次启动
     */
    private boolean isFirstRun;
    /**
     * Stays null until getPay2Service first runs, which happens on the first fetchBalanceInfo
     * call.
     */
    private IService mPay2Service;
    /**
     * Both services are created when the instance is constructed. They take the Mammon sub-URL as
     * an argument on each call, not as a fixed base.
     */
    private final ApiService api = ApiServiceGenerator.INSTANCE.createService(ApiService.class);
    private final IService apiRxJava = ApiServiceGenerator.INSTANCE.createService(IService.class);

    @Override
    public void init(Context context) {

    }

    @Override
    public Observable<Boolean> isAppSupportPay() {
        return Observable.just(mIsAppSupportPay);
    }

    @Override
    public Observable<PurchaseBean> fetchPurchaseStatus(EMallToolKit type) {
        // Unwraps data only when code is 1 and maps any other code to null. In RxJava 2, a null
        // returned from map ends the stream with a NullPointerException through onError, so the
        // subscriber gets an error, not an item. Every map below that returns null behaves the
        // same way.
        return mRequest.fetchPurchaseStatus(type)
                .map(new Function<BaseRoboBean<PurchaseBean>, PurchaseBean>() {
                    @Override
                    public PurchaseBean apply(BaseRoboBean<PurchaseBean> bean) throws Exception {
                        if (bean.getCode() == 1) {
                            return bean.getData();
                        }
                        return null;
                    }
                });
    }

    @Override
    public Observable<List<GoodsBean>> fetchGoodsList() {
        // The network is used only while the cache is empty. A successful response that carries an
        // empty list leaves the cache empty, so the next call requests again. Two calls made
        // before the first response arrives both go to the network.
        if (sGoodsList.isEmpty()) {
            return mMmonRequest.fetchGoodsList()
                    .map(new Function<BaseRoboBean<List<GoodsBean>>, List<GoodsBean>>() {
                        @Override
                        public List<GoodsBean> apply(BaseRoboBean<List<GoodsBean>> bean) throws Exception {
                            if (bean.getCode() == 1) {
                                // Cleared before the refill so that two overlapping successful
                                // requests don't leave the list holding both copies. The method
                                // returns the shared static list itself.
                                sGoodsList.clear();
                                List<GoodsBean> list = bean.getData();
                                if (!CollectionUtils.isEmpty(list)) {
                                    sGoodsList.addAll(list);
                                }
                                return sGoodsList;
                            }
                            return null;
                        }
                    });
        }
        return Observable.just(sGoodsList);
    }

    @Override
    public Observable<GoodsBean> fetchGoodsInfoById(long goodsId) {
        // Reads through fetchGoodsList, so it uses the cache when that is filled. It scans the
        // list and returns the first non-null bean whose id equals goodsId, or null when none
        // matches.
        return fetchGoodsList().map(new Function<List<GoodsBean>, GoodsBean>() {
            @Override
            public GoodsBean apply(List<GoodsBean> list) throws Exception {
                for (GoodsBean bean : list) {
                    if (bean != null && bean.getId() == goodsId) {
                        return bean;
                    }
                }
                return null;
            }
        });
    }

    @Override
    public Observable<GoodsBean> fetchGoodsInfoByType(EMallToolKit type) {
        return fetchGoodsList().map(new Function<List<GoodsBean>, GoodsBean>() {
            @Override
            public GoodsBean apply(List<GoodsBean> list) throws Exception {
                // Compares the enum constant's name() with otherData's symbol exactly and
                // case-sensitively. Beans without otherData are skipped, and a null type never
                // matches.
                for (GoodsBean bean : list) {
                    if (bean != null) {
                        GoodsBean.OtherData otherData = bean.getOtherData();
                        if (otherData != null) {
                            String symbol = otherData.getSymbol();
                            if (type != null && type.name().equals(symbol)) {
                                return bean;
                            }
                        }
                    }
                }
                return null;
            }
        });
    }

    @Override
    public Observable<ToolInfoBean> fetchToolInfoById(long toolId) {
        // requestToolInfo takes the lookup key in one of three slots: tool id, goods id or symbol.
        // Each of the three fetchToolInfo methods fills one slot and passes null for the other
        // two.
        return mMmonRequest.requestToolInfo(toolId, null, null)
                .map(new Function<BaseRoboBean<ToolInfoBean>, ToolInfoBean>() {
                    @Override
                    public ToolInfoBean apply(BaseRoboBean<ToolInfoBean> bean) throws Exception {
                        if (bean.getCode() == 1) {
                            return bean.getData();
                        }
                        return null;
                    }
                });
    }

    @Override
    public Observable<ToolInfoBean> fetchToolInfoByGoodsId(long goodsId) {
        return mMmonRequest.requestToolInfo(null, goodsId, null)
                .map(new Function<BaseRoboBean<ToolInfoBean>, ToolInfoBean>() {
                    @Override
                    public ToolInfoBean apply(BaseRoboBean<ToolInfoBean> bean) throws Exception {
                        if (bean.getCode() == 1) {
                            return bean.getData();
                        }
                        return null;
                    }
                });
    }

    @Override
    public Observable<ToolInfoBean> fetchToolInfoBySymbol(EMallToolKit type) {
        // type must be non-null, because its name() is read to build the symbol argument.
        return mMmonRequest.requestToolInfo(null, null, type.name())
                .map(new Function<BaseRoboBean<ToolInfoBean>, ToolInfoBean>() {
                    @Override
                    public ToolInfoBean apply(BaseRoboBean<ToolInfoBean> bean) throws Exception {
                        if (bean.getCode() == 1) {
                            return bean.getData();
                        }
                        return null;
                    }
                });
    }

    @Override
    public Observable<GoodsRoboInfo> fetchGoodsRoboInfo(String tradeNo) {
        return mMmonRequest.fetchGoodsRoboInfo(tradeNo)
                .map(new Function<BaseRoboBean<GoodsRoboInfo>, GoodsRoboInfo>() {
                    @Override
                    public GoodsRoboInfo apply(BaseRoboBean<GoodsRoboInfo> bean) throws Exception {
                        // Accepts any non-negative code. This is looser than the code == 1 rule
                        // that the other BaseRoboBean lookups here apply.
                        if (bean.getCode() >= 0) {
                            return bean.getData();
                        }
                        return null;
                    }
                });
    }


    @Override
    public Observable<StrategyReserveEnum> requestStrategyReserve(final String mobile, final String ext) {
        return mRequest.requestStrategyReserve(mobile)
                .map(new Function<BasePay2Bean, StrategyReserveEnum>() {
                    @Override
                    public StrategyReserveEnum apply(BasePay2Bean bean) throws Exception {
                        // BasePay2Bean responses count code 0 as success, unlike the code 1 that
                        // BaseRoboBean responses use in this class.
                        if (bean.getCode() == 0) {
                            return StrategyReserveEnum.SUCCESS;
                        }
                        Object obj = bean.getContent();
                        // On failure, the content's text is upper-cased before the search. For
                        // example, content reading "mobile not found" becomes "MOBILE NOT FOUND"
                        // and gives EMPTY_MOBILE. Null content or any other failure gives ERROR.
                        if (obj != null && obj.toString().toUpperCase().contains("MOBILE NOT FOUND")) {
                            return StrategyReserveEnum.EMPTY_MOBILE;
                        }
                        return StrategyReserveEnum.ERROR;
                    }
                });
    }

    @Override
    public Observable<List<StrategyInfoBean>> fetchStrategyList(StrategyDomainEnum strategyDomainEnum, int marketType) {
        return mMmonRequest.requestStrategyList(strategyDomainEnum.getDomain()).map(new Function<BaseRoboBean<List<StrategyInfoBean>>, List<StrategyInfoBean>>() {
            @Override
            public List<StrategyInfoBean> apply(BaseRoboBean<List<StrategyInfoBean>> bean) throws Exception {
                // A failed response becomes an empty list, not null, so the subscriber receives an
                // item rather than an error. fetchStockPoolList below uses the same fallback.
                if (bean.getCode() == 1) {
                    return bean.getData();
                }
                return Collections.emptyList();
            }
        });
    }

    @Override
    public Observable<List<StockPoolInfoBean>> fetchStockPoolList(String keyword) {
        return mRequest.requestStockPoolList(keyword)
                .map(new Function<BaseRoboBean<List<StockPoolInfoBean>>, List<StockPoolInfoBean>>() {
                    @Override
                    public List<StockPoolInfoBean> apply(BaseRoboBean<List<StockPoolInfoBean>> bean) throws Exception {
                        if (bean.getCode() == 1) {
                            return bean.getData();
                        }
                        return Collections.emptyList();
                    }
                });
    }


    @Override
    public Observable<RedeemCodeStatusEnum> checkRedeemCodeStatus(String redeemCode) {
        return mRequest.checkRedeemCodeStatus(redeemCode)
                .map(new Function<BasePay2Bean<Object>, RedeemCodeStatusEnum>() {
                    @Override
                    public RedeemCodeStatusEnum apply(BasePay2Bean<Object> bean) throws Exception {
                        // The result is null when the code isn't 0, when content isn't a Map, or
                        // when redeemed isn't a Boolean. Otherwise the checks run in order:
                        // redeemed true gives ALREADY_USED, then a non-empty redeemedCode gives
                        // EXIST_REDEEM, then status decides. Example: redeemed false, no
                        // redeemedCode and status NOT_STARTED give NOT_ACTIVE.
                        if (bean.getCode() == 0) {
                            Object content = bean.getContent();
                            if (content instanceof Map) {
                                Map<String, Object> map = (Map<String, Object>) content;
                                Object isRedeemed = map.get("redeemed");
                                Object couponName = map.get("couponName");
                                if (isRedeemed instanceof Boolean) {
                                    if ((boolean) isRedeemed) {
                                        if (couponName instanceof String) {
                                            // setCouponName writes onto the enum constant, which
                                            // is a single shared instance. Anyone holding
                                            // ALREADY_USED later reads the name from the latest
                                            // response that carried a String couponName. A
                                            // response without one leaves the earlier name in
                                            // place. The other four constants below work the same
                                            // way.
                                            RedeemCodeStatusEnum.ALREADY_USED.setCouponName((String)couponName);
                                        }
                                        return RedeemCodeStatusEnum.ALREADY_USED;
                                    }
                                    Object existRedeemCode = map.get("redeemedCode");
                                    if (existRedeemCode instanceof String) {
                                        if (!TextUtils.isEmpty(existRedeemCode.toString())) {
                                            if (couponName instanceof String) {
                                                RedeemCodeStatusEnum.EXIST_REDEEM.setCouponName((String)couponName);
                                            }
                                            return RedeemCodeStatusEnum.EXIST_REDEEM;
                                        }
                                    }
                                    // status is compared with equals, so a missing or unrecognised
                                    // status falls through every branch and gives null.
                                    Object status = map.get("status");
                                    if ("STARTED".equals(status)) {
                                        if (couponName instanceof String) {
                                            RedeemCodeStatusEnum.REDEEM_SUCCEED.setCouponName((String)couponName);
                                        }
                                        return RedeemCodeStatusEnum.REDEEM_SUCCEED;//兑换成功
                                    } else if ("NOT_STARTED".equals(status)) {
                                        if (couponName instanceof String) {
                                            RedeemCodeStatusEnum.NOT_ACTIVE.setCouponName((String)couponName);
                                        }
                                        return RedeemCodeStatusEnum.NOT_ACTIVE;
                                    } else if ("STOPPED".equals(status) || "ENDED".equals(status)) {//兑换码已过期
                                        if (couponName instanceof String) {
                                            RedeemCodeStatusEnum.EXPIRED.setCouponName((String)couponName);
                                        }
                                        return RedeemCodeStatusEnum.EXPIRED;
                                    }
                                }
                            }
                        }
                        return null;
                    }
                });
    }

    @Override
    public Observable<BasePay2Bean<Object>> useCouponRedeem(String redeemCode) {
        // Returns the raw envelope, so callers must read its code and content themselves.
        return mRequest.useRedeemCode(redeemCode);
    }

    /**
     * Set only by a code-1 response. Once it is non-null, fetchAllActivityInfos returns it without
     * another request.
     */
    private CommonActivityBean mCommonActivityBean;

    @Override
    public Observable<CommonActivityBean> fetchAllActivityInfos() {
        if (mCommonActivityBean == null) {
            // isFirstRun is sent as "1" or "0". It is reset to false only after a code-1 response,
            // so if the first request fails, the retry still reports a first run.
            String isFirst = isFirstRun ? "1" : "0";
            String deviceUuid = CommonConfig.INSTANCE.getDeviceId();
            return mMmonRequest.fetchAppActivityInfo(null, isFirst, deviceUuid)
                    .map(new Function<BaseRoboBean<CommonActivityBean>, CommonActivityBean>() {
                        @Override
                        public CommonActivityBean apply(BaseRoboBean<CommonActivityBean> bean) throws Exception {
                            if (bean.getCode() == 1) {
                                isFirstRun = false;
                                mCommonActivityBean = bean.getData();
                                return mCommonActivityBean;
                            }
                            return null;
                        }
                    });
        }
        return Observable.just(mCommonActivityBean);
    }

    /**
     * Holds only the sections the bundle actually contained. Keys are the ActivityEnum constants
     * that cacheActivityInfo handles.
     */
    private final Map<ActivityEnum, ItemActivityInfo> activityInfoMap = new HashMap<>();

    @Override
    public Observable<ItemActivityInfo> fetchActivityInfoByType(final ActivityEnum activity) {
        // On a miss, including a type the bundle lacked, the method goes through
        // fetchAllActivityInfos and refills the map for every ActivityEnum constant before reading
        // the requested one. After the first success this uses the cached bundle, not the network.
        // A type that is still absent yields null, with the same onError result as the other null
        // maps.
        ItemActivityInfo activityInfo = activityInfoMap.get(activity);
        if (activityInfo == null) {
            return fetchAllActivityInfos().map(new Function<CommonActivityBean, ItemActivityInfo>() {
                @Override
                public ItemActivityInfo apply(CommonActivityBean bean) throws Exception {
                    ActivityEnum[] activities = ActivityEnum.values();
                    for (ActivityEnum item : activities) {
                        cacheActivityInfo(item, bean);
                    }
                    return activityInfoMap.get(activity);
                }
            });
        }
        return Observable.just(activityInfo);
    }

    /**
     * Copies one section of the bundle into activityInfoMap. Null sections are skipped, so a later
     * lookup for them is still a miss. Constants not listed in this switch reach default and are
     * never cached.
     */
    private void cacheActivityInfo(ActivityEnum outActivity, CommonActivityBean activityBean) {
        switch (outActivity) {
            case IIA_HOME_PAGE_DIALOG:
                if (activityBean.getIiaHomePageDialog() != null) {
                    activityInfoMap.put(outActivity, activityBean.getIiaHomePageDialog());
                }
                break;
            case HOME_PAGE_DIALOG:
                if (activityBean.getHomePageDialog() != null) {
                    activityInfoMap.put(outActivity, activityBean.getHomePageDialog());
                }
                break;
            case HOME_PAGE_TAG:
                if (activityBean.getHomePageTag() != null) {
                    activityInfoMap.put(outActivity, activityBean.getHomePageTag());
                }
                break;
            case HOME_PAGE_BANNER:
                if (activityBean.getHomePageBanner() != null) {
                    activityInfoMap.put(outActivity, activityBean.getHomePageBanner());
                }
                break;
            case MINE_PAGE_TAG:
                if (activityBean.getMinePageTag() != null) {
                    activityInfoMap.put(outActivity, activityBean.getMinePageTag());
                }
                break;
            case SEARCH_PAGE_BANNER:
                if (activityBean.getSearchPageBanner() != null) {
                    activityInfoMap.put(outActivity, activityBean.getSearchPageBanner());
                }
                break;
            case IRA_CUSTOMER_SERVICE:
                if (activityBean.getCustomerServiceInfo() != null) {
                    activityInfoMap.put(outActivity, activityBean.getCustomerServiceInfo());
                }
                break;
            case NOTICE_INFO_FOR_MARKET:
                if (activityBean.getNoticeInfoForMarket() != null) {
                    activityInfoMap.put(outActivity, activityBean.getNoticeInfoForMarket());
                }
                break;
            case CASH_BACK_ACTIVITY:
                if (activityBean.getCashbackActivity() != null) {
                    activityInfoMap.put(outActivity, activityBean.getCashbackActivity());
                }
                break;
            case HOME_PAGE_ICON_618:
                if (activityBean.getActivity618Icon() != null) {
                    activityInfoMap.put(outActivity, activityBean.getActivity618Icon());
                }
                break;
            case HOME_PAGE_ICON_1111:
                if (activityBean.getActivity1111Info() != null) {
                    activityInfoMap.put(outActivity, activityBean.getActivity1111Info());
                }
                break;
            case HOME_PAGE_ACTIVITY_STORE_INFO:
                if (activityBean.getActivityInStoreInfo() != null) {
                    activityInfoMap.put(outActivity, activityBean.getActivityInStoreInfo());
                }
                break;
            case LIVE_PAGE_INFO:
                if (activityBean.getLiveMainPageInfo() != null) {
                    activityInfoMap.put(outActivity, activityBean.getLiveMainPageInfo());
                }
                break;
            default:
                break;
        }
    }


    /**
     * 标记为第一次启动
     */
    @Override
    public void setFirstRun() {
        // Takes effect only if called before the first successful fetchAllActivityInfos. After
        // that the bundle is cached and the flag is no longer sent.
        isFirstRun = true;
    }

    @Override
    public Observable<Pair<Boolean, ItemActivityInfo>> shouldShowActivityView(final ActivityEnum outActivity) {
        // Emits CommonActivityManager's show decision together with the info itself, so the caller
        // can both decide and render from one item. It relies on fetchActivityInfoByType for
        // caching.
        return fetchActivityInfoByType(outActivity).
                map(new Function<ItemActivityInfo, Pair<Boolean, ItemActivityInfo>>() {
                    @Override
                    public Pair<Boolean, ItemActivityInfo> apply(ItemActivityInfo activityInfoBean) throws Exception {
                        CommonActivityManager manager = CommonActivityManager.INSTANCE;
                        return Pair.create(manager.shouldShow(activityInfoBean), activityInfoBean);
                    }
                });
    }




    /**
     * 查询体验券领取信息
     */
    @Override
    public Observable<ExperienceReward> requestFreeExperienceInfo(String contextStr) {
        // Same envelope rule as the other BaseRoboBean lookups: data when code is 1, otherwise
        // null.
        return mMmonRequest.requestFreeExperienceInfo(contextStr).map(new Function<BaseRoboBean<ExperienceReward>, ExperienceReward>() {
            @Override
            public ExperienceReward apply(BaseRoboBean<ExperienceReward> bean) throws Exception {
                if (bean.getCode() == 1) {
                    return bean.getData();
                }
                return null;
            }
        });
    }

    /**
     * 领取体验券
     */
    @Override
    public Observable<ExperienceReward> fetchFreeExperienceReward(String contextStr) {
        return mMmonRequest.fetchFreeExperienceReward(contextStr).map(new Function<BaseRoboBean<ExperienceReward>, ExperienceReward>() {
            @Override
            public ExperienceReward apply(BaseRoboBean<ExperienceReward> bean) throws Exception {
                if (bean.getCode() == 1) {
                    return bean.getData();
                }
                return null;
            }
        });
    }

    @Override
    public Observable<BasePay2Bean<BalanceBean>> fetchBalanceInfo() {
        // Goes through the pay2 Retrofit service, which has its own base URL, and passes the
        // balance sub-path on each call. The envelope is returned unchanged.
        IService iService = getPay2Service();
        return iService.fetchAccountBalanceWithApi(Balance.INSTANCE.getBalancePay2Subpath());
    }

    @Override
    public Observable<BaseRoboBean<RelateQuestion>> fetchRelateQuestionByTicker(String ticker){
        // Passes the Mammon sub-URL with each call and returns the envelope unchanged.
        // fetchUserAssets below does the same through apiRxJava.
        return api.fetchRelateQuestionByTicker(CommonConfig.INSTANCE.getRrpMammonSubUrl(),ticker);
    }

    @Override
    public Observable<BaseRoboBean<UserAssetsBean>> fetchUserAssets() {
        return apiRxJava.fetchUserAssets(CommonConfig.INSTANCE.getRrpMammonSubUrl());
    }

    @Override
    public void goToGoodsDetail(Goods goods) {
        // Opens the goods page with isReorder false. xuDingGoods passes true, which adds reorder=1
        // for the tool, traincamp, column, stockpool and strategy types.
        goToGoodsDetailPageV2(goods, false);
    }



    @Override
    public void xuDingGoods(Goods goods) {
        goToGoodsDetailPageV2(goods, true);
    }

    @Override
    public void payGoodsOldOrder(Goods goods) {
        // Does nothing without a goods that has a non-empty uuid, because every order URL built
        // below carries the uuid.
        if (goods == null || TextUtils.isEmpty(goods.getUuid())) {
            return;
        }
        String payType = goods.getPayType();
        String source = goods.getSource();
        Goods.ParamsBean paramsBean = goods.getParams();
        // Defaults to an empty string so it can be tested with isEmpty, and is left off URLs when
        // empty.
        String serviceKey = "";
        if (paramsBean != null && !TextUtils.isEmpty(paramsBean.getServiceKey())) {
            serviceKey = paramsBean.getServiceKey();
        }
        // Checked first, so a column goods from source dn goes to ColumnService even when its
        // payType is OFFLINE. If no ColumnService is found, nothing opens.
        if ("column".equals(goods.getGoodsType()) && "dn".equals(source)) {
            ColumnService columnService = ARouter.getInstance().navigation(ColumnService.class);
            if (columnService != null) {
                columnService.onColumnJumpWithService(goods.getDnLecturerId(), (long) goods.getGoodsActId(), serviceKey);
            }
        } else if ("OFFLINE".equals(payType)) {
            String vendorUrl = goods.getVendorUrl();
            int goodsPriceId = goods.getGoodsPriceId();
            if (TextUtils.isEmpty(vendorUrl)) {
                vendorUrl = CommonConfig.INSTANCE.getMRobotWebBaseUrl();
            }
            // Example: uuid u1 and goodsPriceId 7 give vendorUrl +
            // "/mall/order/offline?uuid=u1&goodsPriceId=7", with &serviceKey= appended when a key
            // is set.
            String url = vendorUrl + "/mall/order/offline?uuid=" + goods.getUuid() + "&goodsPriceId=" + goodsPriceId;
            if (!TextUtils.isEmpty(serviceKey)) {
                url += "&serviceKey=" + serviceKey;
            }
            ARouter.getInstance().build(Uri.parse(url)).navigation();
        } else if (!TextUtils.isEmpty(goods.getGoodsType())) {
            String vendorUrl;
            // Lower-cased, so "Strategy" or "STOCKPOOL" also select the SG H5 base URL with
            // isShgStrategy=1. Other types use the goods' vendorUrl, or the robot web base URL
            // when it is empty. A goods with no type and a payType other than OFFLINE opens
            // nothing.
            String goodsType = goods.getGoodsType().toLowerCase();
            int isShgStrategy = 0;
            if ("strategy".equals(goodsType)
                    || "stockpool".equals(goodsType)) {
                vendorUrl = Balance.INSTANCE.getSGGoodsH5BaseUrl();
                isShgStrategy = 1;
            } else {
                vendorUrl = goods.getVendorUrl();
                if (TextUtils.isEmpty(vendorUrl)) {
                    vendorUrl = CommonConfig.INSTANCE.getMRobotWebBaseUrl();
                }
            }
            // The goods name is URL-encoded, so characters such as '&' or spaces in the name do
            // not split the query string.
            String url = vendorUrl
                    + "/mall/order/create?uuid="
                    + goods.getUuid()
                    + "&payType="
                    + payType
                    + "&goodsName="
                    + Uri.encode(goods.getTradeName())
                    + "&isShgStrategy=" + isShgStrategy;
            if (!TextUtils.isEmpty(serviceKey)) {
                url += "&serviceKey=" + serviceKey;
            }
            ARouter.getInstance().build(Uri.parse(url)).navigation();
        }
    }

    @Override
    public void goToToolMallPage(EMallToolKit type) {
        // A logged-out user is sent to the mobile input page, and no goods lookup is made.
        if (User.INSTANCE.isLogin()) {
            // The lookup runs on the IO scheduler and delivers on the main thread, because onNext
            // navigates. getOtherData() is non-null here, since fetchGoodsInfoByType emits only
            // beans whose otherData symbol matched the type.
            fetchGoodsInfoByType(type).compose(RxJavaUtils.<GoodsBean>observableIoToMain())
                    .subscribe(new NextObserver<GoodsBean>() {
                        @Override
                        public void onNext(GoodsBean goodsBean) {
                            ARouter.getInstance().build("/mall/goods/detail/tools")
                                    .withString("goodsId", String.valueOf(goodsBean.getId()))
                                    .withString("type", goodsBean.getOtherData().getSymbol())
                                    .navigation();
                        }
                    });
        } else {
            ARouter.getInstance().build("/dycloud/mobile/input").navigation();
        }
    }

    /**
     * goods must be non-null, because its type is read at once. The type is lower-cased so the
     * switch matches case-insensitively; for example, "Tool" opens the tool page.
     */
    private void goToGoodsDetailPageV2(Goods goods, boolean isReorder) {
        // A null goods type stays null here, so the empty check below returns early for both null
        // and "".
        String goodsType = goods.getGoodsType() == null ? null : goods.getGoodsType().toLowerCase();
        int actId = goods.getGoodsActId();
        int goodsId = goods.getGoodsId();
        Goods.ParamsBean paramsBean = goods.getParams();
        // Defaults to an empty string. Some pages get it even when empty, and others add it only
        // when it is set.
        String serviceKey = "";
        if (paramsBean != null && !TextUtils.isEmpty(paramsBean.getServiceKey())) {
            serviceKey = paramsBean.getServiceKey();
        }
        if (TextUtils.isEmpty(goodsType)) {
            return;
        }
        switch (goodsType) {
            case "tool":
                // Tool pages get serviceKey, the goods id as a string and the symbol. reorder=1 is
                // added only when xuDingGoods opened the page.
                Postcard postcard = ARouter.getInstance().build("/mall/goods/detail/tools")
                        .withString("serviceKey", serviceKey)
                        .withString("goodsId", String.valueOf(goodsId))
                        .withString("type", goods.getSymbol());

                if (!TextUtils.isEmpty(goods.getVendorUrl())) {
                    // 商品带有自己的域名时一并传给详情页
                    postcard.withString("domain", goods.getVendorUrl());
                }
                if (isReorder) {
                    postcard.withInt("reorder", 1);
                }
                postcard.navigation();

                break;

            case "course":
                // Course pages never get the reorder flag, even when opened through xuDingGoods.
                ARouter.getInstance().build("/mall/goods/detail/course")//直接跳转课程商详
                        .withString("goodsId", String.valueOf(goodsId))
                        .withString("serviceKey", serviceKey)
                        .navigation();
                break;
            case "group":
            case "composite":
                // actId 0 passes this check; only a negative id skips navigation. An exception
                // inside the try is printed and swallowed, so no page opens and the caller is not
                // told.
                if (actId >= 0) {
                    try {
                        String dynewvcTag = "&dyNewVC=1";
                        // Opens the group page through a web URL under the robot web base, with
                        // groupId taken from actId. The composite type shares this branch. No
                        // reorder flag is passed.
                        String url = CommonConfig.INSTANCE.getMRobotWebBaseUrl()
                                + "/mall/goods/detail/group?"
                                + dynewvcTag
                                + "&hideNavBar=1"
                                + "&groupId=" + actId;
                        if (!TextUtils.isEmpty(serviceKey)) {
                            url += "&serviceKey=" + serviceKey;
                        }
                        ARouter.getInstance().build(Uri.parse(url)).navigation();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case "imagetext":
                if (actId >= 0) {
                    try {
                        // Image-text goods open the feed detail with actId as a long id. Neither
                        // serviceKey nor the reorder flag is passed.
                        ARouter.getInstance().build("/feed/detail")
                                .withLong("id", actId)
                                .navigation();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case "traincamp":

                if (actId >= 0) {
                    try {
                        // The training camp page always gets serviceKey, even when it is empty,
                        // plus actId as a long, and reorder=1 when renewing.
                        Postcard trainCampPostcard = ARouter.getInstance().build("/news/clue/traincamp")
                                .withString("serviceKey", serviceKey)
                                .withLong("trainCampId", actId);
                        if (isReorder) {
                            trainCampPostcard.withInt("reorder", 1);
                        }
                        trainCampPostcard.navigation();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case "column":
                // Source dn takes the ColumnService route and breaks early, skipping the actId
                // check. Other sources open the column page only when actId is non-negative,
                // adding serviceKey only when it is set.
                if ("dn".equals(goods.getSource())) {
                    ColumnService columnService = ARouter.getInstance().navigation(ColumnService.class);
                    if (columnService != null) {
                        columnService.onColumnJumpWithService(goods.getDnLecturerId(), (long) goods.getGoodsActId(), serviceKey);
                    }
                    break;
                }
                if (actId >= 0) {
                    try {
                        Postcard columnPostcard = ARouter.getInstance().build("/feed/goods/detail/column")
                                .withLong("columnId", actId);
                        if (isReorder) {
                            columnPostcard.withInt("reorder", 1);
                        }
                        if (!TextUtils.isEmpty(serviceKey)) {
                            columnPostcard.withString("serviceKey", serviceKey);
                        }
                        columnPostcard.navigation();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case "stockpool":
                if (actId >= 0) {
                    // 已购且非续订时进入主页，否则进入商详
                    int orderState = goods.getStatus();
                    // Maps the numeric status to OrderStateEnum. A paid order outside reorder
                    // opens the owned stock group page. Everything else, including renewal of a
                    // paid order, opens the purchase detail page, with reorder=1 when renewing.
                    OrderStateEnum stateEnum = OrderStateEnum.getStateEnumByState(orderState);
                    if (stateEnum == OrderStateEnum.PAYED && !isReorder) {
                        ARouter.getInstance().build("/stockgroup/detail")
                                .withString("id", String.valueOf(actId))
                                .navigation();
                    } else {
                        Postcard stockPoolPostcard = ARouter.getInstance().build("/mall/goods/detail/stockgroup")
                                .withString("id", String.valueOf(actId));
                        if (isReorder) {
                            stockPoolPostcard.withInt("reorder", 1);
                        }
                        stockPoolPostcard.navigation();
                    }
                }
                break;
            case "strategy":
                if (actId >= 0) {
                    int orderState = goods.getStatus();
                    OrderStateEnum stateEnum = OrderStateEnum.getStateEnumByState(orderState);
                    // Same rule as stockpool. The purchase detail page here also receives the
                    // goods id alongside actId.
                    if (stateEnum == OrderStateEnum.PAYED && !isReorder) {
                        ARouter.getInstance().build("/strategy/detail")
                                .withString("id", String.valueOf(actId))
                                .navigation();
                    } else {
                        Postcard strategyPostcard = ARouter.getInstance().build("/mall/goods/detail/strategy")
                                .withString("id", String.valueOf(actId))
                                .withString("goodsId", String.valueOf(goodsId));
                        if (isReorder) {
                            strategyPostcard.withInt("reorder", 1);
                        }
                        strategyPostcard.navigation();
                    }
                }
                break;

            default:
                // Reached for any non-empty type not matched above. It shows a short toast saying
                // this goods content isn't supported and asking the user to update the app.
                ToastUtils.showShortToast(Utils.getContext(), "萝卜投研app当前版本不支持此商品内容的展示\n请更新App到最新版本！");
                break;
        }
    }


    /**
     * Empty body, so calling this overload opens nothing. goToGoodsDetail(Goods) is the overload
     * that navigates.
     */
    @Override
    @Deprecated
    public void goToGoodsDetail(int goodsId, String serviceKey) {
    }



    /**
     * Empty body, so calling this overload does nothing. xuDingGoods(Goods) is the one that opens
     * a page with the reorder flag.
     */
    @Override
    public void xuDingGoods(int activityId, String serviceKey) {
    }

    /**
     * Builds the Retrofit service on CommonClient's OkHttpClient with the pay2 base URL read at
     * first use, then keeps it. If that URL changes after the first fetchBalanceInfo, the change
     * is not picked up.
     */
    private IService getPay2Service() {
        if (mPay2Service == null) {
            CommonClient commonClient = CommonClient.INSTANCE;
            OkHttpClient client = commonClient.getClient().getClient();
            mPay2Service = new RetrofitHelper(client, Balance.INSTANCE.getBalancePay2Url())
                    .build()
                    .create(IService.class);
        }
        return mPay2Service;
    }

}
