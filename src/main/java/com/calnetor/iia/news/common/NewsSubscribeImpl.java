/*
 * Keeps the user's news-subscription keywords as one ordered in-memory list, stores it in shared
 * preferences and, while a user is logged in, mirrors edits to the subscription-rule endpoints.
 * init registers the object on the event bus and loads the stored list; until then mCache is null.
 * Each local edit updates the list, posts NewsSubscribeChangeEvent (except the bulk offline add),
 * writes a copy on an IO thread, then fires a server request whose reply is ignored apart from the
 * new id returned by add. On login the local list is uploaded, or the server list fetched, and a
 * differing server list replaces the local one through checkDataChanged. A bundled asset supplies
 * default keywords grouped by industry.
 */
package com.calnetor.iia.news.common;

import android.content.Context;
import android.text.TextUtils;

import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.common_bus.BusManager;
import com.calnetor.common_bus.Subscribe;
import com.calnetor.common_bus.ThreadMode;
import com.calnetor.common_cloud.user.User;
import com.calnetor.common_cloud.user.event.LoginEvent;
import com.calnetor.common_cloud.user.event.LogoutEvent;
import com.calnetor.common_storage.SPUtils;
import com.calnetor.common_utils.Utils;
import com.calnetor.common_utils.parse.GsonUtils;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.news.News;
import com.calnetor.iia.news.common.bean.SubscribeAddBean;
import com.calnetor.iia.news.common.bean.SubscribeAddResponse;
import com.calnetor.iia.news.common.bean.SubscribeListBean;
import com.calnetor.iia.news.common.net.Request;
import com.calnetor.irr.rrp_api.base.BaseRoboBean;
import com.calnetor.irr.rrp_api.news.INewsSubscribeService;
import com.calnetor.irr.rrp_api.news.bean.NewsSubscriptionBean;
import com.calnetor.irr.rrp_api.news.event.NewsSubscribeChangeEvent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.observers.DisposableObserver;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsSubscribeImpl implements INewsSubscribeService {

    /**
     * Preference key holding the list as a JSON array; changing it means lists saved under the old
     * key are no longer found.
     */
    private static final String NEWS_SUBSCRIPTION_DATA_SP_KEY = "new_subscription_data_sp_key1";

    /**
     * Shared by every method below; getList hands out this same instance, so callers see later
     * edits and the clear-and-refill done by checkDataChanged.
     */
    private List<NewsSubscriptionBean> mCache;
    /**
     * Industry name to default keywords, built once by getIndustryList.
     */
    private Map<String,List<NewsSubscriptionBean>> mDefualtList;
    private Request mRequest = new Request();

    @Override
    public void init(Context context) {
        // Registration lets the @Subscribe methods below receive login and logout events.
        BusManager.getBus().register(this);
        getFromSp();
    }

    @Subscribe(threadMode = ThreadMode.IO)
    public void onLogin(LoginEvent event) {
        sendUpLoadLocalRules();
    }

    @Subscribe(threadMode = ThreadMode.IO)
    public void onLogout(LogoutEvent event) {
        // Replaces rather than clears, so a list earlier returned by getList keeps its old
        // entries; saving then writes "[]" and notifies listeners.
        mCache = new ArrayList<>();
        saveToSp(true);
    }

    @Override
    public List<NewsSubscriptionBean> getList() {
        // Returns the live list, not a copy, and it is null before init.
        return mCache;
    }

    @Override
    public Observable<List<NewsSubscriptionBean>> getListSafe() {
        return syncData();
    }

    @Override
    public boolean contains(String keyword) {
        // Exact, case-sensitive match against getKeyWords; a null or empty keyword gives false.
        if (mCache != null && !TextUtils.isEmpty(keyword)) {
            for (NewsSubscriptionBean bean : mCache) {
                if (keyword.equals(bean.getKeyWords())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public synchronized boolean delete(String keyword) {
        if (mCache != null && !TextUtils.isEmpty(keyword)) {
            for (NewsSubscriptionBean bean : mCache) {
                if (keyword.equals(bean.getKeyWords())) {
                    // Returning right after remove stops the for-each from stepping over a
                    // modified list, which would throw ConcurrentModificationException.
                    boolean result = mCache.remove(bean);
                    saveToSp(true);
                    // Entries added offline carry id -1 (see add(List)), so they get no server
                    // delete.
                    if (User.INSTANCE.isLogin() && bean.getId() >= 0) {
                        mRequest.deleteSubscription(bean.getId()).subscribe(new DisposableObserver<BaseRoboBean<Object>>() {
                            @Override
                            public void onNext(BaseRoboBean<Object> objectBaseRoboBean) {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                    }
                    return result;
                }
            }
        }
        return false;
    }

    @Override
    public boolean add(String keyword) {
        // Returns false when the list is not loaded, the keyword is empty or it is already
        // present.
        if (mCache != null && !TextUtils.isEmpty(keyword) && !contains(keyword)) {
            final NewsSubscriptionBean newsSubscriptionBean = new NewsSubscriptionBean(keyword);
            mCache.add(newsSubscriptionBean);
            saveToSp(true);
            if (User.INSTANCE.isLogin()) {
                SubscribeAddBean addBean = new SubscribeAddBean();
                addBean.setKeywords(keyword);
                mRequest.createNewMonitor(addBean)
                        .compose(RxJavaUtils.observableIo())
                        .subscribe(new DisposableObserver<SubscribeAddResponse>() {
                            @Override
                            public void onNext(SubscribeAddResponse response) {
                                // The id is written into the bean already in mCache, so it reaches
                                // storage with the next saveToSp call; a negative code or a
                                // missing rule leaves the bean's id as the constructor set it.
                                if (response.getCode() >= 0 && response.getInfoNewsSubscribeRule() != null) {
                                    newsSubscriptionBean.setId(response.getInfoNewsSubscribeRule().getUid());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean add(List<String> list) {
        // Works only while logged out. contains also sees entries added earlier in this loop, so
        // ["a", "a", "b"] onto an empty list adds two entries; the save posts no change event.
        if (list != null && !list.isEmpty() && !User.INSTANCE.isLogin()) {
            // Unlike the single-keyword add, this creates the list when it has not been loaded.
            if (mCache == null) {
                mCache = new ArrayList<>();
            }
            for (String key : list) {
                if (!contains(key)) {
                    mCache.add(new NewsSubscriptionBean(-1, key));
                }
            }
            saveToSp(false);
            return true;
        }
        return false;
    }

    @Override
    public synchronized NewsSubscriptionBean get(int position) {
        // Only the upper bound is checked, so position must be non-negative or mCache.get throws.
        if (mCache != null && mCache.size() > position) {
            return mCache.get(position);
        }
        return null;
    }

    @Override
    public void sort(List<NewsSubscriptionBean> list) {
        if (list != null && !list.isEmpty()) {
            // Identity check: when the caller passes mCache itself after reordering it in place,
            // clearing first would empty the very list being copied.
            if (mCache != list) {
                mCache.clear();
                mCache.addAll(list);
            }
            saveToSp(true);
            if (User.INSTANCE.isLogin()) {
                // Sends the whole reordered list so the server holds the same order.
                mRequest.moveSubscription(mCache).subscribe(new DisposableObserver<BaseRoboBean<Object>>() {
                    @Override
                    public void onNext(BaseRoboBean<Object> response) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        }
    }

    /**
     * Logged out, the cached list comes back at once. Logged in with a non-empty cache, the cache
     * also comes back at once while a background fetch may later replace its contents and post a
     * change event. Logged in with an empty cache, the caller gets the network observable and
     * waits for the server list.
     */
    private Observable<List<NewsSubscriptionBean>> syncData() {
        if (User.INSTANCE.isLogin()) {
            Observable<List<NewsSubscriptionBean>> listObservable = mRequest.newsSubscriptionList()
                    .map(listBean -> {
                        // Only a positive code with all nested data present is applied; any other
                        // reply maps to the unchanged cache.
                        if (listBean.getCode() > 0 && listBean.getInfoNewsSubscribeRuleList() != null
                            && listBean.getInfoNewsSubscribeRuleList().getInfoNewsSubscribeRule() != null) {
                        checkDataChanged(listBean.getInfoNewsSubscribeRuleList().getInfoNewsSubscribeRule());
                        }
                        return mCache;
                    });
            if (!mCache.isEmpty()) {
                listObservable.subscribe(new BaseNetObserver<List<NewsSubscriptionBean>>() {
                    @Override
                    public void doNext(List<NewsSubscriptionBean> newsSubscriptionBeans) {

                    }

                    @Override
                    public void doError(Throwable throwable) {

                    }

                    @Override
                    public void doComplete() {

                    }
                });
                return Observable.just(mCache);
            } else {
                return listObservable;
            }
        } else {
            return Observable.just(mCache);
        }
    }

    /**
     * A non-empty local list is uploaded and the returned list replaces it through
     * checkDataChanged; with an empty list, syncData takes its empty-cache branch, so subscribing
     * here is what starts the fetch.
     */
    private void sendUpLoadLocalRules() {
        if (User.INSTANCE.isLogin()) {
            if (mCache != null && !mCache.isEmpty()) {
                mRequest.uploadLoaclRules(mCache)
                        .compose(RxJavaUtils.observableIo())
                        .subscribe(new DisposableObserver<SubscribeListBean>() {
                            @Override
                            public void onNext(SubscribeListBean listBean) {
                                if (listBean.getCode() > 0 && listBean.getInfoNewsSubscribeRuleList() != null
                                    && listBean.getInfoNewsSubscribeRuleList().getInfoNewsSubscribeRule() != null) {
                                    checkDataChanged(listBean.getInfoNewsSubscribeRuleList().getInfoNewsSubscribeRule());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            } else {
                syncData().subscribe(new BaseNetObserver<List<NewsSubscriptionBean>>() {
                    @Override
                    public void doNext(List<NewsSubscriptionBean> newsSubscriptionBeans) {

                    }

                    @Override
                    public void doError(Throwable throwable) {

                    }

                    @Override
                    public void doComplete() {

                    }
                });
            }
        }
    }

    @Override
    public Map<String, List<NewsSubscriptionBean>> getIndustryList() {
        // The map is assigned before parsing, so an IOException or JSONException leaves whatever
        // entries were already parsed, and later calls return that partial map without rereading.
        if (mDefualtList == null) {
            mDefualtList = new LinkedHashMap<>();
            try {
                InputStream inputStream = Utils.getContext().getAssets().open("json/calnetor_news_subscribe.json");

                BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));
                String line;
                StringBuilder sb = new StringBuilder();
                while((line = in.readLine()) != null){
                    // JSON strings cannot span a raw line break, so trimming removes only
                    // whitespace outside strings.
                    sb.append(line.trim());
                }
                in.close();
                String json = sb.toString();
                // Expected shape is an array of objects with a "key" string and a "value" string
                // array: [{"key":"X","value":["a","b"]}] yields X mapped to two beans, kept in
                // file order by the LinkedHashMap.
                JSONArray array = new JSONArray(json);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    String key = object.getString("key");
                    JSONArray values = object.getJSONArray("value");
                    List<NewsSubscriptionBean> list = new ArrayList<>(values.length());
                    for (int j = 0; j < values.length(); j++) {
                        String keyword = values.getString(j);
                        list.add(new NewsSubscriptionBean(keyword));
                    }
                    mDefualtList.put(key, list);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return mDefualtList;
    }

    //从本地存储中获取列表数据
    private void getFromSp() {
        // The "[]" default makes a first run parse to an empty list; the cast assumes a String was
        // stored.
        Object object = SPUtils.getInstance().get(Utils.getContext(), NEWS_SUBSCRIPTION_DATA_SP_KEY, "[]", News.INSTANCE);
        String response = (String) object;
        Gson gson = new Gson();
        mCache = gson.fromJson(response, new TypeToken<List<NewsSubscriptionBean>>() {
        }.getType());
    }

    //将列表数据存储到本地
    private void saveToSp(boolean isEvent) {
        // The event goes out before the write is scheduled, so listeners reading mCache already
        // see the new contents while preferences may still hold the old ones.
        if (isEvent) {
            BusManager.getBus().post(new NewsSubscribeChangeEvent());
        }
        Single.just(new ArrayList<NewsSubscriptionBean>(mCache))
                .compose(RxJavaUtils.singleIo())
                .subscribe(newsSubscriptionBeans -> {
                    String data = "[]";
                    if (newsSubscriptionBeans != null) {
                        // Serializes the copy taken when the save was requested, so later changes
                        // to mCache do not affect this write.
                        data = GsonUtils.createGsonString(newsSubscriptionBeans);
                    }
                    SPUtils.getInstance().put(Utils.getContext(), NEWS_SUBSCRIPTION_DATA_SP_KEY, data, News.INSTANCE);
                }, throwable -> throwable.printStackTrace());
    }

    private void checkDataChanged(List<SubscribeListBean.InfoNewsSubscribeRuleListBean.InfoNewsSubscribeRuleBean> list) {
        // A null or empty server list is ignored and the local list kept.
        if (list != null && !list.isEmpty()) {
            boolean change = false;
            if (mCache == null || mCache.size() != list.size()) {
                change = true;
            } else {
                // Compared position by position, so the same ids in another order count as a
                // change: cache ids [5, 7] against server [7, 5] replaces the cache in server
                // order.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getUid() != mCache.get(i).getId()) {
                        change = true;
                    }
                }
            }
            if (change) {
                if (mCache != null) {
                    mCache.clear();
                }
                for (SubscribeListBean.InfoNewsSubscribeRuleListBean.InfoNewsSubscribeRuleBean bean : list) {
                    // Rebuilt only from server uid and name, so entries missing from the server
                    // list are dropped.
                    mCache.add(new NewsSubscriptionBean(bean.getUid(), bean.getName()));
                }
                saveToSp(true);
            }
        }
    }
}
