/*
 * Holds the user's push-filter settings and answers the questions MsgManager asks about market or
 * watchlist, message type and industry. Settings live in mSettingData. They are loaded from JSON
 * in SPUtils storage, replaced by a built-in default when nothing was stored, and then replaced by
 * the server copy when the user is logged in. The industry list is fetched once, and its selection
 * flags mirror the settings. Each setter updates mSettingData, posts a change event on the bus and
 * calls setToNet, which saves locally and uploads when logged in. init must run first.
 */
package com.calnetor.iia.robotmarket.common.manager.set;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.common_bus.BusManager;
import com.calnetor.common_bus.Subscribe;
import com.calnetor.common_bus.ThreadMode;
import com.calnetor.common_cloud.user.User;
import com.calnetor.common_cloud.user.event.LoginEvent;
import com.calnetor.common_cloud.user.event.LogoutEvent;
import com.calnetor.common_storage.SPUtils;
import com.calnetor.common_utils.collection.CollectionUtils;
import com.calnetor.common_utils.log.LogUtils;
import com.calnetor.common_utils.parse.GsonUtils;
import com.calnetor.iia.module_common.base.bean.BaseIiaBean;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.robotmarket.RobotMarket;
import com.calnetor.iia.robotmarket.common.bean.response.PersonSettingBean;
import com.calnetor.iia.robotmarket.common.manager.set.event.IndustryChangeEvent;
import com.calnetor.iia.robotmarket.common.manager.set.event.MsgTypeChangeEvent;
import com.calnetor.iia.robotmarket.common.manager.set.event.StockFilterChangeEvent;
import com.calnetor.iia.robotmarket.common.net.Request;
import com.calnetor.irr.rrp_api.robotmarket.IRobotMarketSetService;
import com.calnetor.irr.rrp_api.robotmarket.bean.GeneralRuleBean;
import com.calnetor.irr.rrp_api.robotmarket.bean.SWIndustryBean;
import com.calnetor.irr.rrp_api.selfstock.ISelfStockService;
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 推送消息过滤设置，默认规则和自选股获取在这里完成
 *
 */

public class RobotMarketSetImpl implements IRobotMarketSetService {

    /**
     * Key of the stored settings JSON. setToLocal writes an empty string here when there are no
     * settings, which getFromLocal treats as nothing stored.
     */
    private static final String SET_SP_LOCAL_KEY = "SET_SP_LOCAL_KEY_V2";
    @Autowired
    ISelfStockService mSelfStockService;

    private Context mContext;

    private Request mRequest;

    /**
     * Industry list whose beans carry the selection flags; getSWIndustries and setIndustryList
     * each replace it whole.
     */
    private List<SWIndustryBean> mIndustryList = new ArrayList<>();

    /**
     * Becomes true only when refreshIndustryData finds both the industry list and settings that
     * hold rules; while it is false, syncFromNet redoes its full load. Login and logout reset it.
     */
    private boolean isInit = false;

    /**
     * Null until loaded or defaulted; most setters do nothing while it is null, and getStockFilter
     * then reports option 1.
     */
    private PersonSettingBean.Data mSettingData;

    /**
     * Only the keys are used, as a set of watchlist codes; the values are always null. The set is
     * filled by setStockFilter(4), or by filterMarket when it is empty while the watchlist filter
     * is active.
     */
    private Map<String, Long> mSetStockCache = new LinkedHashMap<>();

    /**
     * Must come before every other call: getFromLocal and setToLocal need mContext, the network
     * paths need mRequest, and the bus registration delivers the login and logout events.
     */
    @Override
    public void init(Context context) {
        this.mContext = context;
        mRequest = new Request();
        BusManager.getBus().register(this);
        ARouter.getInstance().inject(this);
    }

    @Subscribe(threadMode = ThreadMode.IO)
    public void onUserLogin(LoginEvent event) {
        // Cleared so the following syncFromNet is not skipped and can pull the newly logged-in
        // user's settings.
        isInit = false;
        syncFromNet();
    }

    @Subscribe(threadMode = ThreadMode.IO)
    public void onUserLogout(LogoutEvent event) {
        isInit = false;
        // Dropping the settings first lets createdDefaultSet rebuild the defaults and overwrite
        // the stored JSON with them.
        mSettingData = null;
        createdDefaultSet();
    }


    /**
     * Order matters: stored settings are read first, defaults are created only if nothing was
     * read, and then the server copy may replace both once its reply arrives. Both network calls
     * are asynchronous and each ends in refreshIndustryData, so whichever finishes with both
     * pieces present sets isInit.
     */
    @Override
    public void syncFromNet() {
        if (!isInit) {
            //初始化上次用户选择
            getFromLocal();
            //没有设置时创建默认设置
            createdDefaultSet();
            //从网络获取用户设置
            getSetFromNet();
            //获取行业列表
            getSWIndustries();
        }
    }

    /**
     * 自己模拟默认设置
     */
    private void createdDefaultSet() {
        if (mSettingData == null) {
            mSettingData = new PersonSettingBean.Data();
            //1全A股
            mSettingData.setC(1);
            //空-默认都不选
            mSettingData.setI(new ArrayList<String>());
            List<GeneralRuleBean> list = Arrays.asList(
                    GsonUtils.gson().fromJson("[{\"bt\":\"011\",\"ct\":1,\"id\":0,\"s\":1,\"sct\":1},{\"bt\":\"011111\",\"ct\":4,\"id\":0,\"s\":1,\"sct\":4},{\"bt\":\"011\",\"ct\":3,\"id\":0,\"s\":1,\"sct\":3},{\"bt\":\"01111111\",\"ct\":11,\"id\":0,\"s\":1,\"sct\":11},{\"bt\":\"01111111\",\"ct\":16,\"id\":0,\"s\":1,\"sct\":16},{\"bt\":\"0111\",\"ct\":6,\"id\":0,\"s\":1,\"sct\":6},{\"bt\":\"01111111111111111111\",\"ct\":12,\"id\":0,\"s\":1,\"sct\":12},{\"bt\":\"01111111111\",\"ct\":5,\"id\":0,\"s\":1,\"sct\":5}]"
                            , GeneralRuleBean[].class)
            );
            mSettingData.setG(list);
            // Saved right away so the next load from storage finds these defaults.
            setToLocal();
        }
    }


    /**
     * 获取申万行业列表
     */
    private void getSWIndustries() {
        // Fetched only while the list is empty. A failed request is ignored and leaves the list
        // empty, so a later syncFromNet retries.
        if (mIndustryList.isEmpty()) {
            mRequest.getSWIndustries()
                    .compose(RxJavaUtils.<BaseIiaBean<List<SWIndustryBean>>>observableIo())
                    .subscribe(new BaseNetObserver<BaseIiaBean<List<SWIndustryBean>>>() {
                        @Override
                        public void doNext(BaseIiaBean<List<SWIndustryBean>> listBaseIiaBean) {
                            if (listBaseIiaBean.isSuccess()) {
                                mIndustryList = listBaseIiaBean.getData();
                                // Applies the stored selection to the freshly fetched beans.
                                refreshIndustryData();
                            }
                        }

                        @Override
                        public void doError(Throwable e) {

                        }

                        @Override
                        public void doComplete() {

                        }
                    });
        }
    }

    /**
     * 从网络获取消息过滤规则
     */
    private void getSetFromNet() {
        // Logged-out users keep the stored or default settings, and no request is made.
        if (User.INSTANCE.isLogin()) {
            mRequest.getPersonSetting()
                    .compose(RxJavaUtils.<PersonSettingBean>observableIo())
                    .subscribe(new BaseNetObserver<PersonSettingBean>() {
                        @Override
                        public void doNext(PersonSettingBean personSettingBean) {
                            if (personSettingBean.isSuccess()) {
                                mSettingData = personSettingBean.getData();
                                if (mSettingData != null) {
                                    // Listeners learn the server's market option and rules first.
                                    // refreshIndustryData then posts the industry selection if the
                                    // industry list is already loaded, and the server copy is
                                    // saved last.
                                    BusManager.getBus().post(new StockFilterChangeEvent(mSettingData.getC()));
                                    BusManager.getBus().post(new MsgTypeChangeEvent(mSettingData.getG()));
                                    refreshIndustryData();
                                    setToLocal();
                                }
                            }
                        }

                        @Override
                        public void doError(Throwable e) {

                        }

                        @Override
                        public void doComplete() {

                        }
                    });
        }
    }

    /**
     * 刷新行业是否选择
     */
    private void refreshIndustryData() {
        // Skipped unless the industries are loaded and the settings hold at least one rule. Each
        // bean is cleared first, then selected if its id1 is in I; for example, I = ["a"] over
        // beans with id1 "a" and "b" selects only the first.
        if (!CollectionUtils.isEmpty(mIndustryList) && mSettingData != null && mSettingData.getG() != null
                && mSettingData.getG().size() > 0) {
            List<String> industryIds = mSettingData.getI();
            for (SWIndustryBean bean : mIndustryList) {
                bean.setSelect(false);
                if (industryIds != null) {
                    for (String id : industryIds) {
                        if (id.equals(bean.getId1())) {
                            bean.setSelect(true);
                            break;
                        }
                    }
                }
            }
            //BUS消息通知当前的行业
            BusManager.getBus().post(new IndustryChangeEvent(mSettingData.getI()));
            //只成功一次
            isInit = true;
        }
    }


    /**
     * 从本地获取消息过滤
     */
    private void getFromLocal() {
        final String localJsonStr = (String) SPUtils.getInstance()
                .get(mContext, SET_SP_LOCAL_KEY, "", RobotMarket.INSTANCE);
        // An empty string means nothing was saved, or the last save had no settings; mSettingData
        // is then left as it was.
        if (!TextUtils.isEmpty(localJsonStr)) {
            mSettingData = GsonUtils.changeGsonToBean(localJsonStr,
                    PersonSettingBean.Data.class);
        }
    }

    /**
     * 消息过滤保存到本地
     */
    private void setToLocal() {
        String createJsonString = "";
        if (mSettingData != null) {
            createJsonString = GsonUtils.createGsonString(mSettingData);
        }
        SPUtils.getInstance().put(mContext, SET_SP_LOCAL_KEY, createJsonString, RobotMarket.INSTANCE);
    }


    /**
     * 获取当前证券设置id
     */
    @Override
    public int getStockFilter() {
        // With no settings this reports 1, so filterMarket lets every message through.
        return mSettingData != null ? mSettingData.getC() : 1;
    }

    /**
     * 设置当前证券id设置
     *
     * @param id 1,所有A股 2,上海交易所股票  3,深证交易所股票  4,自选股
     */
    @Override
    public void setStockFilter(int id) {
        if (mSettingData != null) {
            mSettingData.setC(id);
            // Cleared on every change, so switching away from 4 and back always reloads the
            // watchlist codes.
            mSetStockCache.clear();
            if (id == 4) {
                if (mSelfStockService != null) {
                    List<StockBean> list = mSelfStockService.getSelfStockBeans();
                    // getSelfStockBeans must not return null here, because isEmpty is called on
                    // its result directly.
                    if (!list.isEmpty()) {
                        for (StockBean bean : list) {
                            if (bean != null) {
                                mSetStockCache.put(bean.getCode(), null);
                            }
                        }
                    }
                }
            }

            // Posted before setToNet, which saves locally at once and uploads only for a logged-in
            // user.
            BusManager.getBus().post(new StockFilterChangeEvent(mSettingData.getC()));
            setToNet();
        }
    }

    /**
     * 获取选择的市场名字
     */

    @Override
    public String getSetMarket() {
        String market = "";
        if (mSettingData != null) {
            // Option 1, option 4 and any unknown value all give an empty string; only 2 and 3 name
            // an exchange.
            int stockId = mSettingData.getC();
            if (stockId == 1) {
                market = "";
            } else if (stockId == 2) {
                market = "XSHG";
            } else if (stockId == 3) {
                market = "XSHE";
            }
        }
        return market;
    }

    /**
     * 过滤市场
     *
     * @return true 不会过滤 默认
     */
    @Override
    public boolean filterMarket(String code, String market) {
        // Any value other than 1, 2 or 3 is treated as the watchlist. For 2 and 3 an empty or null
        // market passes, so a caller without a market gets a real check only from the watchlist
        // branch. For example, with option 2 the market "XSHE" fails and null passes.
        int currentId = getStockFilter();
        if (currentId == 1) {
            return true;
        } else if (currentId == 2) {
            //上交所
            return TextUtils.isEmpty(market) || TextUtils.equals(market, "XSHG");
        } else if (currentId == 3) {
            //深交所
            return TextUtils.isEmpty(market) || TextUtils.equals(market, "XSHE");
        } else {
            //自选股
            if (mSetStockCache.isEmpty() && mSelfStockService != null) {
                // Filled lazily when the cache is empty, as after settings come from storage or
                // the server. An empty watchlist leaves the cache empty, so this lookup repeats on
                // every call.
                List<StockBean> list = mSelfStockService.getSelfStockBeans();
                for (StockBean bean : list) {
                    if (bean != null) {
                        mSetStockCache.put(bean.getCode(), null);
                    }
                }
            }
            // An empty or null code never matches.
            return !TextUtils.isEmpty(code) && mSetStockCache.containsKey(code);
        }
    }


    /**
     * 获取消息类型设置
     */

    @Override
    public List<GeneralRuleBean> getMsgTypeRules() {
        List<GeneralRuleBean> tmpList = new ArrayList<>();
        if (mSettingData != null) {
            // A copy, so callers cannot resize or replace entries in the stored list, though the
            // rule objects themselves are shared.
            tmpList.addAll(mSettingData.getG());
        }
        return tmpList;
    }


    /**
     * 设置消息类型筛选
     */
    @Override
    public void setMsgTypeRules(List<GeneralRuleBean> list) {
        if (mSettingData != null) {
            // The caller's list is stored as given, not copied.
            mSettingData.setG(list);
            BusManager.getBus().post(new MsgTypeChangeEvent(mSettingData.getG()));

            setToNet();
        }
    }

    /**
     * 过滤消息大类型和子类型
     */
    @Override
    public boolean filterMsgByRule(int bigType, int subType) {
        // Returns true at the first rule whose filter accepts the pair; with no rules, every
        // message is rejected.
        List<GeneralRuleBean> list = getMsgTypeRules();
        for (GeneralRuleBean bean : list) {
            if (bean.filter(bigType, subType)) {
                return true;
            }
        }
        return false;
    }


    @Override
    public List<SWIndustryBean> getIndustryList() {
        // A new list holding the same beans, so changing a bean's selection flag also changes the
        // stored bean.
        return new ArrayList<>(mIndustryList);
    }

    /**
     * 设置行业选择
     */
    @Override
    public void setIndustryList(List<SWIndustryBean> industries) {
        // The list is replaced even when there are no settings. The selected ids are rebuilt only
        // when settings exist, from each bean's isSelect and id1.
        mIndustryList = industries;
        if (mSettingData != null) {
            List<String> selectedIds = new ArrayList<>();
            for (SWIndustryBean bean : mIndustryList) {
                if (bean.isSelect()) {
                    selectedIds.add(bean.getId1());
                }
            }

            mSettingData.setI(selectedIds);
            BusManager.getBus().post(new IndustryChangeEvent(mSettingData.getI()));
            //网络请求
            setToNet();
        }
    }

    @Override
    public boolean filterIndustry(String id1) {
        boolean result = true;
        // A null or empty selection means no industry restriction, so every id passes; otherwise
        // only listed ids pass, so I = ["a", "b"] rejects "c".
        if (mSettingData != null && mSettingData.getI() != null && !mSettingData.getI().isEmpty()) {
            result = mSettingData.getI().contains(id1);
        }
        LogUtils.d("filterMsgType result = " + result);
        return result;

    }

    /**
     * 设置到网络
     */
    private void setToNet() {
        // Saves locally even when logged out; only the upload is skipped. A failed upload is
        // ignored.
        Observable.just(mSettingData)
                .map(new Function<PersonSettingBean.Data, PersonSettingBean.Data>() {
                    //本地保存一下
                    @Override
                    public PersonSettingBean.Data apply(PersonSettingBean.Data data) throws Exception {
                        // Runs synchronously during subscribe, since no scheduler is applied
                        // before this step, so storage is updated before setToNet returns. Callers
                        // only get here with a non-null mSettingData, which RxJava 2's just
                        // requires.
                        setToLocal();
                        return data;
                    }
                })
                .filter(new Predicate<PersonSettingBean.Data>() {
                    //过滤没有登陆的用户
                    @Override
                    public boolean test(PersonSettingBean.Data data) throws Exception {
                        // A logged-out user's stream ends here, so no request is sent.
                        return User.INSTANCE.isLogin();
                    }
                })
                .flatMap(new Function<PersonSettingBean.Data, ObservableSource<BaseIiaBean>>() {
                    //设置到网络
                    @Override
                    public ObservableSource<BaseIiaBean> apply(PersonSettingBean.Data data) throws Exception {
                        // The reply and any error reach only the empty observer below.
                        return mRequest.setPersonSetting(data);
                    }
                })
                .subscribe(new BaseNetObserver<BaseIiaBean>() {
                    @Override
                    public void doNext(BaseIiaBean baseIiaBean) {

                    }

                    @Override
                    public void doError(Throwable e) {

                    }

                    @Override
                    public void doComplete() {

                    }
                });
    }

}
