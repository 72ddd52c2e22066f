/*
 * Serves a local securities table to the app: a greenDAO table of StockDbBean rows, fronted by
 * TableCache, seeded with default data from DefaultTableJsonHandler when empty and topped up from
 * a Retrofit endpoint whenever the app returns from the background. Lookups by code, secid or
 * index check the cache first, then query the database and cache any hit. Search and filter
 * queries read the database directly and convert rows to StockBean. Recent search picks are kept
 * as a JSON list in preferences, mirrored in mSearchHistroyCache. init must run before anything
 * else, since it sets mDao, mService and the bus subscription.
 */
package com.calnetor.iia.servicestock.service.stocktable;

import android.content.Context;
import android.text.TextUtils;

import com.calnetor.common_bus.BusManager;
import com.calnetor.common_bus.Subscribe;
import com.calnetor.common_bus.ThreadMode;
import com.calnetor.common_bus.event.AppFromBackGroundEvent;
import com.calnetor.common_storage.SPUtils;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.servicestock.Client;
import com.calnetor.iia.servicestock.ServiceStock;
import com.calnetor.iia.servicestock.dao.DBManager;
import com.calnetor.iia.servicestock.dao.StockDbBeanDao;
import com.calnetor.iia.servicestock.service.IService;
import com.calnetor.irr.rrp_api.servicestock.IStockTableService;
import com.calnetor.irr.rrp_api.servicestock.MarketEnum;
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean;
import com.calnetor.irr.rrp_api.servicestock.bean.StockNetBean;
import com.calnetor.irr.rrp_api.servicestock.type.EStockMarket;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.greendao.query.QueryBuilder;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class StockTableServiceImpl implements IStockTableService {

    /**
     * Values of the type column: equities are stored as E and indexes as IDX, matching the keys
     * TableCache uses to sort rows into its maps.
     */
    private static final String TYPE_E = "E";
    private static final String TYPE_IDX = "IDX";

    //搜索时只保留人民币计价的证券
    private static final String TYPE_TC = "CNY";

    /**
     * Preference key holding the message of the last successful update response, which is passed
     * back with the next getAllEquities request.
     */
    private final String TABLE_LAST_UPDATE_TIME_KEY = "TABLE_LAST_UPDATE_TIME_KEY";
    private final String SEARCH_HISTROY_KEY = "SEARCH_HISTROY_KEY";
    //没有本地更新时间记录时使用的默认时间戳
    private static final long DAO_INIT_TIME = 1667446129046L;
    private Context mContext;
    private StockDbBeanDao mDao;
    /**
     * Filled when init loads the table, whenever rows are inserted, and whenever a lookup finds a
     * row in the database.
     */
    private TableCache mTableCache = new TableCache();
    /**
     * Null until first read from preferences; once loaded it holds at most 10 entries, newest
     * first.
     */
    private List<StockBean> mSearchHistroyCache;
    private IService mService;

    @Override
    public void init(Context context) {
        this.mContext = context;
        // Without a session mDao stays null, so the table is not cached and refreshStockTable does
        // nothing.
        if (DBManager.INSTANCE.getSession() != null) {
            mDao = DBManager.INSTANCE.getSession().getStockDbBeanDao();
            //进行整个db的缓存
            mTableCache.loadCacheFromDb(mDao);
        }
        mService = Client.INSTANCE.getRetrofit().create(IService.class);
        // Registered last, so a delivered AppFromBackGroundEvent finds mService already created.
        BusManager.getBus().register(this);
    }

    /**
     * Runs on each AppFromBackGroundEvent on the bus's IO thread: it seeds the table if empty,
     * then fetches rows from the server and writes them in.
     */
    @Subscribe(threadMode = ThreadMode.IO)
    public void refreshStockTable(AppFromBackGroundEvent event) {
        if (mDao != null) {
            // An empty stored time means no update has succeeded yet, so DAO_INIT_TIME is sent
            // instead; otherwise the stored text is parsed as a long.
            String time = (String) SPUtils.getInstance().get(Utils.getContext(), TABLE_LAST_UPDATE_TIME_KEY, "", ServiceStock.INSTANCE);
            // The count check, seeding and network call run inside flatMap on the computation
            // scheduler, not on the event thread.
            Observable.just(mDao).flatMap(dao -> {
                if (dao.count() <= 0) {
                    insertDataToDb(new DefaultTableJsonHandler().getDefault());
                }
                return mService.getAllEquities(ServiceStock.INSTANCE.getSubUrl(), time.isEmpty() ? DAO_INIT_TIME : Long.valueOf(time));
            }).subscribeOn(Schedulers.computation()).subscribe(new NextObserver<StockNetBean>() {
                @Override
                public void onNext(StockNetBean bean) {
                    // insertDataToDb skips failed responses itself, so it can be called before the
                    // success check.
                    insertDataToDb(bean);
                    if (bean.isSuccess()) {
                        //更新成功则记录下时间戳，下次请求时带上
                        SPUtils.getInstance().put(Utils.getContext(), TABLE_LAST_UPDATE_TIME_KEY, bean.getMessage(), ServiceStock.INSTANCE);
                    }
                }
            });
        }
    }

    /**
     * Converts each DataBean into a StockDbBean, adds its StockBean to the cache, then writes the
     * whole batch in one transaction with insert-or-replace, so rows whose key already exists are
     * replaced. Null or failed beans and empty data are ignored. Synchronized so the default seed
     * and a network batch cannot interleave; insertStockBeans takes the same lock again, which
     * Java allows.
     */
    private synchronized void insertDataToDb(StockNetBean bean) {
        if (bean != null && bean.isSuccess()) {
            List<StockNetBean.DataBean> data = bean.getData();
            if (!data.isEmpty()) {
                List<StockDbBean> stockBeans = new ArrayList<>();
                for (StockNetBean.DataBean dataBean : data) {
                    StockDbBean stockDbBean = new StockDbBean();
                    String code = dataBean.getT();
                    stockDbBean.setCode(code);
                    stockDbBean.setName(dataBean.getSn());
                    stockDbBean.setPinyin(dataBean.getC());
                    stockDbBean.setType(dataBean.getA());
                    stockDbBean.setStatus(dataBean.getLs());
                    stockDbBean.setIndustryId(dataBean.getIi());
                    stockDbBean.setCurrency(dataBean.getTc());
                    if (code.startsWith("300") && dataBean.getS().contains(EStockMarket.XSHG.name())) {
                        //300开头且标记为上海市场的，改归为深圳市场
                        stockDbBean.setMarket(EStockMarket.XSHE.name());
                        // String.replace changes every XSHG in the S value to XSHE, so the secid
                        // agrees with the corrected market.
                        stockDbBean.setSecid(dataBean.getS().replace(EStockMarket.XSHG.name(), EStockMarket.XSHE.name()));
                    } else {
                        stockDbBean.setMarket(dataBean.getE());
                        stockDbBean.setSecid(dataBean.getS());
                    }
                    //行业可以为null
                    if (dataBean.getIn() != null) {
                        stockDbBean.setIndustryName(dataBean.getIn());
                    }
                    // The cache is updated row by row before the database write, so lookups can
                    // see these rows before the transaction ends.
                    mTableCache.put(stockDbBean.toStockBean());
                    stockBeans.add(stockDbBean);
                }
                insertStockBeans(stockBeans);
            }
        }
    }

    private synchronized void insertStockBeans(List<StockDbBean> stockBeans) {
        if(mDao != null){
            mDao.insertOrReplaceInTx(stockBeans);
        }
    }


    /**
     * 初始化数据库，表为空时写入默认数据
     */
    @Override
    public Observable<Boolean> initDb() {
        if (mDao != null) {
            // The count check runs on subscription, not now; with no DAO the method still emits
            // true, so callers can proceed.
            return Observable.just(mDao).map(dao -> {
                if (dao.count() <= 0) {
                    insertDataToDb(new DefaultTableJsonHandler().getDefault());
                }
                return true;
            });
        }
        return Observable.just(true);
    }


    @Override
    public StockBean queryStock(String code, EStockMarket eStockMarket) {
        return queryStockSafe(code, eStockMarket);
    }

    /**
     * Checks the cache by secid, then the database; LIKE with no wildcards compares the whole
     * value, so only an exact match returns, with ASCII case ignored by SQLite. An empty secid or
     * a missing DAO gives null.
     */
    @Override
    public StockBean query(String secId) {
        if (!TextUtils.isEmpty(secId) && mDao != null) {
            StockBean bean = mTableCache.getBySecId(secId);
            if (bean != null) {
                return bean;
            }
            StockDbBean query = mDao.queryBuilder().where(StockDbBeanDao.Properties.Secid.like(secId)).unique();
            return query != null ? query.toStockBean() : null;
        }
        return null;
    }

    @Override
    public Observable<StockBean> queryStockObservable(String code, EStockMarket eStockMarket) {
        // Deferred through map, so the IllegalArgumentException for an empty code arrives as
        // onError instead of being thrown to the caller.
        return Observable.just(code).map(pCode -> queryStockSafe(pCode, eStockMarket));
    }

    /**
     * Resolves an equity (type E). The ticker cache is checked by code regardless of market. On a
     * miss, a specific market narrows the query, while null or XSHE_XSHG searches both exchanges.
     * Any exception from the query, including one from a missing DAO, is printed and gives null. A
     * database hit is cached for later calls. Throws IllegalArgumentException for an empty code.
     */
    private StockBean queryStockSafe(String code, EStockMarket eStockMarket) {
        if (TextUtils.isEmpty(code)) {
            throw new IllegalArgumentException("queryStock stock by code or market anyone argument cant be null or maybe market is illegal");
        }
        StockBean bean = mTableCache.getByTicker(code);
        if (bean != null) {
            return bean;
        }
        StockDbBean stockDbBean = null;
        try {
            if (eStockMarket != null && eStockMarket != EStockMarket.XSHE_XSHG) {
                stockDbBean = mDao.queryBuilder().where(
                        StockDbBeanDao.Properties.Code.eq(code), StockDbBeanDao.Properties.Market.eq(eStockMarket.toString()), StockDbBeanDao.Properties.Type.like(TYPE_E)).unique();
            } else {
                stockDbBean = mDao.queryBuilder()
                        .whereOr(StockDbBeanDao.Properties.Market.eq(EStockMarket.XSHE.toString()), StockDbBeanDao.Properties.Market.eq(EStockMarket.XSHG.toString()))
                        .where(StockDbBeanDao.Properties.Code.eq(code), StockDbBeanDao.Properties.Type.like(TYPE_E)).unique();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (stockDbBean != null) {
            StockBean stockBean = stockDbBean.toStockBean();
            mTableCache.put(stockBean);
            return stockBean;
        }
        return null;
    }

    /**
     * Same lookup as queryStockSafe but for indexes (type IDX), checking the index cache first.
     */
    private StockBean queryIndexSafe(String code, EStockMarket eStockMarket) {
        if (TextUtils.isEmpty(code)) {
            throw new IllegalArgumentException("queryStock index by code or market anyone argument cant be null or maybe market is illegal");
        }
        StockBean bean = mTableCache.getByIdx(code);
        if (bean != null) {
            return bean;
        }
        StockDbBean stockDbBean = null;
        try {
            if (eStockMarket != null && eStockMarket != EStockMarket.XSHE_XSHG) {
                stockDbBean = mDao.queryBuilder().where(
                        StockDbBeanDao.Properties.Code.eq(code), StockDbBeanDao.Properties.Market.eq(eStockMarket.toString()), StockDbBeanDao.Properties.Type.like(TYPE_IDX)).unique();
            } else {
                stockDbBean = mDao.queryBuilder()
                        .whereOr(StockDbBeanDao.Properties.Market.eq(EStockMarket.XSHE.toString()), StockDbBeanDao.Properties.Market.eq(EStockMarket.XSHG.toString()))
                        .where(StockDbBeanDao.Properties.Code.eq(code), StockDbBeanDao.Properties.Type.like(TYPE_IDX)).unique();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (stockDbBean != null) {
            StockBean stockBean = stockDbBean.toStockBean();
            mTableCache.put(stockBean);
            return stockBean;
        }
        return null;
    }


    @Override
    public Observable<List<StockBean>> queryStockListSafe(String[] codes, EStockMarket eStockMarket) {
        // queryStockList runs when the stream is subscribed, on the subscriber's thread.
        return Observable.just(codes).map(item -> queryStockList(item, eStockMarket));
    }

    @Override
    public List<StockBean> queryStockList(String[] codes, EStockMarket eStockMarket) {
        List<StockBean> stockBeans = new ArrayList<>();

        for (String code :
                codes) {
            StockBean stockBean = queryStockSafe(code, eStockMarket);
            stockBeans.add(stockBean);
        }
        return stockBeans;
    }


    @Override
    public StockBean queryIndex(String code, EStockMarket eStockMarket) {
        return queryIndexSafe(code, eStockMarket);
    }


    /**
     * Moves or adds the pick to the front of the history, keeps at most 10, and saves the list as
     * JSON. Example: with 10 entries and a new code, the new bean goes first and the last, oldest
     * entry is dropped; with a code already present, that entry is removed and the bean goes
     * first, so the size stays the same. Null is ignored.
     */
    @Override
    public void addSearchHistroy(StockBean stockBean) {
        if (stockBean != null) {
            // A history that was never loaded is read from preferences first, so the new entry
            // extends the stored list.
            if (mSearchHistroyCache == null) {
                getSearchHistroy();
            }
            Iterator<StockBean> iterator = mSearchHistroyCache.iterator();
            while (iterator.hasNext()) {
                StockBean bean = iterator.next();
                // Matching is by code only, and the loop stops at the first match, so at most one
                // earlier entry is removed.
                if (stockBean.getCode().equals(bean.getCode())) {
                    iterator.remove();
                    break;
                }
            }

            mSearchHistroyCache.add(0, stockBean);
            if (mSearchHistroyCache.size() > 10) {
                mSearchHistroyCache.remove(mSearchHistroyCache.size() - 1);
            }
            String json = new Gson().toJson(mSearchHistroyCache);
            SPUtils.getInstance().put(mContext, SEARCH_HISTROY_KEY, json, ServiceStock.INSTANCE);
        }
    }

    /**
     * Reads the history from preferences once, falling back to an empty list when nothing is
     * stored, and returns a copy so callers cannot change the cache.
     */
    @Override
    public List<StockBean> getSearchHistroy() {
        if (mSearchHistroyCache == null) {
            String json = (String) SPUtils.getInstance().get(mContext, SEARCH_HISTROY_KEY, "", ServiceStock.INSTANCE);
            if (!TextUtils.isEmpty(json)) {
                mSearchHistroyCache = new Gson().fromJson(json, new TypeToken<List<StockBean>>() {
                }.getType());
            } else {
                mSearchHistroyCache = new ArrayList<>();
            }
        }
        return new ArrayList<>(mSearchHistroyCache);
    }

    @Override
    public void removeAllHistroy() {
        // Loads the history first, so stored entries are cleared even if not yet read.
        getSearchHistroy();
        if (mSearchHistroyCache != null) {
            mSearchHistroyCache.clear();
            // An empty string is stored, which getSearchHistroy reads back as an empty list.
            SPUtils.getInstance().put(mContext, SEARCH_HISTROY_KEY, "", ServiceStock.INSTANCE);
        }
    }

    /**
     * Acts only on a history already loaded; removes the first entry with the given code and saves
     * the list even when nothing matched.
     */
    @Override
    public void removeHistroy(String code) {
        if (!TextUtils.isEmpty(code) && mSearchHistroyCache != null) {
            Iterator<StockBean> iterator = mSearchHistroyCache.iterator();
            while (iterator.hasNext()) {
                StockBean next = iterator.next();
                if (code.equals(next.getCode())) {
                    iterator.remove();
                    break;
                }
            }
            String json = new Gson().toJson(mSearchHistroyCache);
            SPUtils.getInstance().put(mContext, SEARCH_HISTROY_KEY, json, ServiceStock.INSTANCE);
        }
    }

    /**
     * Runs three queries over XSHE or XSHG equities with status L or S and currency CNY, each
     * limited to count rows: code prefix, then code substring, then name or pinyin substring.
     * Results keep that order, and the later queries add only secids not yet present, so up to 3 ×
     * count rows can return; with count 5, at most 15. Empty input, count of 0 or less, or no DAO
     * yields an empty list.
     */
    @Override
    public Observable<List<StockBean>> search(final String nameOrCode, final int count, final EStockMarket stockMarket) {
        return Observable.just(new ArrayList<StockDbBean>())
                .map(stockDbBeans -> {
                    if (!TextUtils.isEmpty(nameOrCode) && count > 0 && mDao != null) {
                        //搜索上海市场和深圳市场的股票
                            List<StockDbBean> beans = mDao.queryBuilder()
                                    .whereOr(StockDbBeanDao.Properties.Market.eq(EStockMarket.XSHE.toString()), StockDbBeanDao.Properties.Market.eq(EStockMarket.XSHG.toString()))
                                    .limit(count)
                                    .whereOr(StockDbBeanDao.Properties.Status.eq("L"),StockDbBeanDao.Properties.Status.eq("S"))
                                    .where(StockDbBeanDao.Properties.Code.like(nameOrCode + "%"), StockDbBeanDao.Properties.Type.like(TYPE_E),StockDbBeanDao.Properties.Currency.like(TYPE_TC))
                                    .list();
                            stockDbBeans.addAll(beans);
                            filterSearchAlreadyExist(stockDbBeans, mDao.queryBuilder()
                                    .whereOr(StockDbBeanDao.Properties.Market.eq(EStockMarket.XSHE.toString()), StockDbBeanDao.Properties.Market.eq(EStockMarket.XSHG.toString()))
                                    .limit(count)
                                    .whereOr(StockDbBeanDao.Properties.Status.eq("L"),StockDbBeanDao.Properties.Status.eq("S"))
                                    .where(StockDbBeanDao.Properties.Code.like("%" + nameOrCode + "%"), StockDbBeanDao.Properties.Type.like(TYPE_E),StockDbBeanDao.Properties.Currency.like(TYPE_TC))
                                    .list());
                            filterSearchAlreadyExist(stockDbBeans, mDao.queryBuilder()
                                    .whereOr(StockDbBeanDao.Properties.Market.eq(EStockMarket.XSHE.toString()), StockDbBeanDao.Properties.Market.eq(EStockMarket.XSHG.toString()))
                                    .limit(count)
                                    .whereOr(StockDbBeanDao.Properties.Name.like("%" + nameOrCode + "%"), StockDbBeanDao.Properties.Pinyin.like("%" + nameOrCode + "%"))
                                    .whereOr(StockDbBeanDao.Properties.Status.eq("L"),StockDbBeanDao.Properties.Status.eq("S"))
                                    .where(StockDbBeanDao.Properties.Type.like(TYPE_E),StockDbBeanDao.Properties.Currency.like(TYPE_TC))
                                    .list());

                    }
                    return stockDbBeans;
                })
                .map(dbBeanList -> changeToStockBean(dbBeanList))
                .compose(RxJavaUtils.observableIoToMain());
    }

    /**
     * Maps STOCK to E and INDEX to IDX; any other type, or an empty code, ends with an error.
     * Emits the first row with that exact code and type, errors when none match, and reports any
     * query exception, such as one from a missing DAO, as an error. Runs on the subscriber's
     * thread.
     */
    @Override
    public Observable<StockBean> getStockInfoByType(String code, MarketEnum type) {
        return Observable.create(emitter -> {
            String realType = "";
            if (type == MarketEnum.STOCK) {
                realType = TYPE_E;
            } else if (type == MarketEnum.INDEX) {
                realType = TYPE_IDX;
            }
            if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(realType)) {
                try {
                    List<StockDbBean> stockDbBeans = mDao.queryBuilder()
                            .where(StockDbBeanDao.Properties.Code.eq(code), StockDbBeanDao.Properties.Type.eq(realType))
                            .list();
                    if (stockDbBeans != null && !stockDbBeans.isEmpty()) {
                        List<StockBean> stockBeans = changeToStockBean(stockDbBeans);
                        emitter.onNext(stockBeans.get(0));
                        emitter.onComplete();
                    } else {
                        emitter.onError(new Throwable("检索结果为空"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.onError(new Throwable("数据库未初始化"));
                }
            } else {
                emitter.onError(new Throwable("code is empty or type not in (MarketEnum.INDEX, MarketEnum.STOCK)"));
            }
        });
    }


    /**
     * Matches listed (status L) equities and indexes on XSHG or XSHE whose code or secid starts
     * with the input, or whose pinyin or name contains it, returning up to limit rows. Empty input
     * or a limit of 0 or less ends with an error.
     */
    @Override
    public Observable<List<StockBean>> queryStockOrIndex(String code, int limit) {
        return Observable.create(emitter -> {
            if (!TextUtils.isEmpty(code) && limit > 0) {
                QueryBuilder<StockDbBean> stockDbBeanQueryBuilder = mDao.queryBuilder().where(StockDbBeanDao.Properties.Type.in(TYPE_E, TYPE_IDX), StockDbBeanDao.Properties.Status.eq("L"),
                        StockDbBeanDao.Properties.Market.in(EStockMarket.XSHG.name(), EStockMarket.XSHE.name()))
                        .whereOr(StockDbBeanDao.Properties.Code.like(code + "%"), StockDbBeanDao.Properties.Secid.like(code + "%"), StockDbBeanDao.Properties.Pinyin.like("%" + code + "%"), StockDbBeanDao.Properties.Name.like("%" + code + "%"))
                        .limit(limit);
                List<StockDbBean> stockDbBeans = stockDbBeanQueryBuilder.list();
                List<StockBean> stockBeans = changeToStockBean(stockDbBeans);
                emitter.onNext(stockBeans);
                emitter.onComplete();
            } else {
                emitter.onError(new Throwable("input is empty or count <= 0"));
            }
        });
    }

    /**
     * Appends each row of alreadyExist whose secid is not yet in toBeSearch, keeping their order.
     * Rows appended earlier in the loop count as present, so duplicates within alreadyExist are
     * added once. Example: toBeSearch [A, B] and alreadyExist [B, C, C] give [A, B, C]. Each row
     * is compared against the whole list, so the cost grows with the product of both sizes.
     */
    private void filterSearchAlreadyExist(List<StockDbBean> toBeSearch, List<StockDbBean> alreadyExist) {
        if (!alreadyExist.isEmpty()) {
            for (StockDbBean b :
                    alreadyExist) {
                boolean find = false;
                for (StockDbBean a :
                        toBeSearch) {
                    if (a.getSecid().equals(b.getSecid())) {
                        find = true;
                        break;
                    }
                }
                if (!find) {
                    toBeSearch.add(b);
                }
            }
        }
    }


    /**
     * Builds each StockBean field by field without touching the cache; null or empty input gives
     * an empty list.
     */
    private List<StockBean> changeToStockBean(List<StockDbBean> dbBeanList) {
        List<StockBean> stockBeanList = new ArrayList<>();
        if (dbBeanList != null && !dbBeanList.isEmpty()) {
            for (StockDbBean bean : dbBeanList) {
                stockBeanList.add(new StockBean(bean.getSecid(), bean.getCode(), bean.getName(), bean.getPinyin(), bean.getMarket(), bean.getType(), bean.getStatus(), bean.getIndustryId(), bean.getIndustryName(), bean.getCurrency()));
            }

        }
        return stockBeanList;
    }

}
