/*
 * Serves the news API to other modules by wrapping Request observables and storing state in shared
 * preferences. init must run before any request method, because it creates the Request and loads
 * the cached top-level column list into memory. getCustomNewsTab answers from that list when it
 * has entries and refreshes only the stored cache in the background; otherwise it fetches, stores
 * and fills the list. getTechNewsTab builds on it: it finds the science-tech column among the
 * top-level ones and fetches that column's children. Read markers for news items are kept per id
 * through SPCacheManager.
 */
package com.calnetor.iia.news.common;

import android.content.Context;
import android.text.TextUtils;

import com.calnetor.common_storage.SPUtils;
import com.calnetor.common_storage.cache.ESPCacheType;
import com.calnetor.common_storage.cache.SPCacheManager;
import com.calnetor.common_utils.Utils;
import com.calnetor.common_utils.parse.GsonUtils;
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver;
import com.calnetor.iia.news.News;
import com.calnetor.iia.news.common.net.Request;
import com.calnetor.irr.rrp_api.balance.EMallToolKit;
import com.calnetor.irr.rrp_api.base.BaseRoboBean;
import com.calnetor.irr.rrp_api.news.INewsService;
import com.calnetor.irr.rrp_api.news.bean.CustomNewsTabBean;
import com.calnetor.irr.rrp_api.news.bean.NewsResponseBean;
import com.calnetor.irr.rrp_api.news.bean.StockNewsBean;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsServiceImpl implements INewsService {

    private static final String HK_COLUMN_CACHE = "newsHkColumnCache";

    /**
     * Top-level columns; readCacheForHkColumn fills it at init and the cold path of
     * getCustomNewsTab fills it on first success, and subscribers get this same list instance.
     */
    private List<CustomNewsTabBean.ColumnBean> mTopLevelColumnList;

    private Context mContext;
    private Request mRequest;

    public NewsServiceImpl() {
        mTopLevelColumnList = new ArrayList<>();
    }

    @Override
    public void init(Context context) {
        // mContext must be set before readCacheForHkColumn, which passes it to SPUtils.
        mContext = context;
        mRequest = new Request();
        readCacheForHkColumn();
    }

    @Override
    public Observable<NewsResponseBean> getQuickNewsInfo() {
        return mRequest.getQuickNewsInfo()
                .map(bean -> bean != null && bean.isSuccess() ? bean.getData() : null);
    }

    @Override
    public boolean isNewsReaded(String id) {
        // An id counts as read simply when it is present under the NEWS cache type.
        return SPCacheManager.getsInstance().containsKey(Utils.getContext(), News.INSTANCE, ESPCacheType.NEWS, id);
    }

    @Override
    public void setNewsReaded(String id) {
        // The id is stored as both key and value; only its presence matters.
        SPCacheManager.getsInstance().add(Utils.getContext(), News.INSTANCE, ESPCacheType.NEWS, id, id);
    }

    @Override
    public Observable<StockNewsBean> getStockNews(String tsCode, int pageNo, int pageSize) {
        return mRequest.stockArticleRequest(tsCode, pageNo, pageSize);
    }

    @Override
    public Observable<List<CustomNewsTabBean.ColumnBean>> getCustomNewsTab(long columnId) {
        if (mTopLevelColumnList != null && !mTopLevelColumnList.isEmpty()) {
            // On the warm path the refresh runs at once without waiting for a subscriber; success
            // rewrites only the stored cache and leaves the in-memory list alone. New columns
            // therefore appear after the next init reads the cache.
            mRequest.getCustomNewsTab(columnId).subscribe(new NextObserver<BaseRoboBean<CustomNewsTabBean>>() {
                @Override
                public void onNext(BaseRoboBean<CustomNewsTabBean> bean) {
                    // A code of 1 is the success code in both paths.
                    if (bean.getCode() == 1 && bean.getData() != null) {
                        List<CustomNewsTabBean.ColumnBean> list = bean.getData().getColumnList();
                        if (list != null && !list.isEmpty()) {
                            restoreHkColumnCache(list);
                        }
                    }
                }
            });
            return Observable.just(mTopLevelColumnList);
        }
        // On the cold path nothing is requested until someone subscribes.
        return mRequest.getCustomNewsTab(columnId)
                .map(bean -> {
                    if (bean.getCode() == 1 && bean.getData() != null) {
                        List<CustomNewsTabBean.ColumnBean> list = bean.getData().getColumnList();
                        if (list != null && !list.isEmpty()) {
                            restoreHkColumnCache(list);
                            // The list is cleared before addAll, so the new list replaces the old
                            // entries.
                            mTopLevelColumnList.clear();
                            mTopLevelColumnList.addAll(list);
                            return list;
                        }
                    }
                    // A failed code, missing data or an empty column list gives an empty list, and
                    // memory and cache stay as they were.
                    return Collections.emptyList();
                });
    }

    @Override
    public Observable<List<CustomNewsTabBean.ColumnBean>> getTechNewsTab() {
        return getCustomNewsTab(0)
                .flatMap((Function<List<CustomNewsTabBean.ColumnBean>, ObservableSource<BaseRoboBean<CustomNewsTabBean>>>) list -> {
                    for (CustomNewsTabBean.ColumnBean bean : list) {
                        // The column's toolSymbol has to equal the enum constant's name exactly;
                        // the first match is used and its columnId fetches the sub-columns.
                        if (EMallToolKit.SCIENCE_TECH_BOARD.name().equals(bean.getToolSymbol())) {
                            return mRequest.getCustomNewsTab(bean.getColumnId());
                        }
                    }
                    return null;
                })
                .map(bean -> {
                    // Emits the sub-column list of the matched science-tech column.
                    if (bean.getCode() == 1 && bean.getData() != null) {
                        return bean.getData().getColumnList();
                    }
                    return null;
                });
    }

    private void readCacheForHkColumn() {
        try {
            // Read in the News.INSTANCE namespace with an empty default, so a missing entry
            // returns early.
            Object nwCache = SPUtils.getInstance().get(mContext, HK_COLUMN_CACHE, "", News.INSTANCE);
            String cache = (String) nwCache;
            if (TextUtils.isEmpty(cache)) {
                return;
            }
            // The keys read here (columnId, columnName, showStyle and optional toolSymbol) must
            // match what GsonUtils writes for ColumnBean in restoreHkColumnCache.
            JSONArray array = new JSONArray(cache);
            if (array.length() > 0) {
                // The list is cleared only for a non-empty array, so a stored empty array leaves
                // it as it is.
                mTopLevelColumnList.clear();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    long columnId = object.getLong("columnId");
                    String columnName = object.getString("columnName");
                    int showStyle = object.getInt("showStyle");
                    String toolSymbol = null;
                    if (object.has("toolSymbol")) {
                        toolSymbol = object.getString("toolSymbol");
                    }
                    CustomNewsTabBean.ColumnBean bean = new CustomNewsTabBean.ColumnBean(columnId, columnName, showStyle, toolSymbol);
                    mTopLevelColumnList.add(bean);
                }
            }
        } catch (Exception e) {
            // Any cast or JSON error removes the stored entry so later inits don't parse it again;
            // entries added before the error stay in the list.
            e.printStackTrace();
            SPUtils.getInstance().remove(mContext, HK_COLUMN_CACHE, News.INSTANCE);
        }
    }

    private void restoreHkColumnCache(List<CustomNewsTabBean.ColumnBean> topLevelColumnList) {
        // An empty or null list never overwrites the stored columns.
        if (topLevelColumnList == null || topLevelColumnList.isEmpty()) {
            return;
        }
        try {
            String cacheVal = GsonUtils.gson().toJson(topLevelColumnList);
            SPUtils.getInstance().put(mContext, HK_COLUMN_CACHE, cacheVal, News.INSTANCE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
