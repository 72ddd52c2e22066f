/*
 * Declares the mall and balance operations as an ARouter IProvider, so other parts of the app
 * reach them through ARouter without depending on the implementation class. Lookups return RxJava
 * Observables that deliver a value or an error to the subscriber. setFirstRun and the goods and
 * mall-page methods return void. Tools are keyed by EMallToolKit, goods by an id or a Goods, and
 * activities by ActivityEnum.
 */
package com.calnetor.irr.rrp_api.balance;

import androidx.core.util.Pair;
import com.alibaba.android.arouter.facade.template.IProvider;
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
import io.reactivex.Observable;
import java.util.List;

/**
 * 商城与余额服务：商品、工具、策略、活动、兑换码与余额，由 balance 模块的 BalanceServiceImpl 实现。
 */
public interface IBalanceService extends IProvider {

    Observable<Boolean> isAppSupportPay();

    /**
     * Keyed by the tool constant rather than an id; fetchGoodsInfoByType and fetchToolInfoBySymbol
     * take the same key, so one EMallToolKit value reaches a tool's purchase state, goods and tool
     * info.
     */
    Observable<PurchaseBean> fetchPurchaseStatus(EMallToolKit type);

    Observable<List<GoodsBean>> fetchGoodsList();

    Observable<GoodsBean> fetchGoodsInfoById(long goodsId);

    Observable<GoodsBean> fetchGoodsInfoByType(EMallToolKit type);

    Observable<ToolInfoBean> fetchToolInfoById(long toolId);

    Observable<ToolInfoBean> fetchToolInfoByGoodsId(long goodsId);

    Observable<ToolInfoBean> fetchToolInfoBySymbol(EMallToolKit type);

    Observable<GoodsRoboInfo> fetchGoodsRoboInfo(String tradeNo);

    Observable<StrategyReserveEnum> requestStrategyReserve(String mobile, String ext);

    Observable<List<StrategyInfoBean>> fetchStrategyList(StrategyDomainEnum strategyDomainEnum, int marketType);

    Observable<List<StockPoolInfoBean>> fetchStockPoolList(String keyword);

    /**
     * Emits one of the five RedeemCodeStatusEnum constants, whose intro is the text to show;
     * useCouponRedeem takes the same code string but answers in a BasePay2Bean.
     */
    Observable<RedeemCodeStatusEnum> checkRedeemCodeStatus(String redeemCode);

    Observable<BasePay2Bean<Object>> useCouponRedeem(String redeemCode);

    Observable<CommonActivityBean> fetchAllActivityInfos();

    Observable<ItemActivityInfo> fetchActivityInfoByType(ActivityEnum activity);

    void setFirstRun();

    /**
     * Emits a pair: whether to show the view, and the ItemActivityInfo for the given activity.
     */
    Observable<Pair<Boolean, ItemActivityInfo>> shouldShowActivityView(ActivityEnum outActivity);

    Observable<ExperienceReward> requestFreeExperienceInfo(String contextStr);

    Observable<ExperienceReward> fetchFreeExperienceReward(String contextStr);

    /**
     * Balance replies come in BasePay2Bean, while fetchRelateQuestionByTicker and fetchUserAssets
     * use BaseRoboBean, so each caller must read the envelope its method declares.
     */
    Observable<BasePay2Bean<BalanceBean>> fetchBalanceInfo();

    Observable<BaseRoboBean<RelateQuestion>> fetchRelateQuestionByTicker(String ticker);

    Observable<BaseRoboBean<UserAssetsBean>> fetchUserAssets();

    void goToGoodsDetail(Goods goods);

    void xuDingGoods(Goods goods);

    void payGoodsOldOrder(Goods goods);

    void goToToolMallPage(EMallToolKit type);

    /**
     * Overloads of the Goods-based methods that take an int id and a serviceKey instead of a whole
     * Goods.
     */
    void goToGoodsDetail(int goodsId, String serviceKey);

    void xuDingGoods(int activityId, String serviceKey);
}
