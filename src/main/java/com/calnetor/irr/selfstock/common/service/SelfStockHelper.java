/*
 * Keeps the user's watch-list stocks in memory as a map from group id to an ordered list of
 * SelfStockBean, mirrors that map to preferences as JSON, and keeps it in step with the server.
 * Each public add, remove, sort or edit call first normalises the security id with fixSecId. For a
 * logged-in user it then sends a request through Request, and only on a non-negative response code
 * does it store the returned version and apply the same change to the cache. A logged-out user's
 * change goes straight to the cache. Cache changes end in saveToLocalWithNotify, which schedules
 * the JSON write and posts SelfStockChangedEvent, while the dialog flows wrap a dialog in an
 * Observable whose emitter is finished by the button handlers.
 */
package com.calnetor.irr.selfstock.common.service;

import android.content.Context;
import android.text.TextUtils;
import android.util.LongSparseArray;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.bean.ClickTrackInfo;
import com.calnetor.common_bus.BusManager;
import com.calnetor.common_cloud.user.User;
import com.calnetor.common_storage.SPUtils;
import com.calnetor.common_utils.Utils;
import com.calnetor.common_utils.collection.CollectionUtils;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.rrp_api.selfstock.bean.SelfStockBean;
import com.calnetor.irr.rrp_api.selfstock.bean.SelfStockGroupBean;
import com.calnetor.irr.rrp_api.selfstock.event.SelfStockChangedEvent;
import com.calnetor.irr.rrp_api.servicestock.IStockTableService;
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean;
import com.calnetor.irr.selfstock.R;
import com.calnetor.irr.selfstock.SelfStock;
import com.calnetor.irr.selfstock.common.manager.bean.SelfStockNetBean;
import com.calnetor.irr.selfstock.common.manager.bean.request.SelfStockSortRequestBody;
import com.calnetor.irr.selfstock.common.manager.service.Request;
import com.calnetor.irr.selfstock.common.view.dialog.StockAddDialog;
import com.calnetor.irr.selfstock.utils.StringUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Single;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SelfStockHelper {
    /**
     * Preference key for the last sync version returned by the server; -1 means no version is
     * known (see clearCurrentVersion and getCurrentVersion).
     */
    private static final String SP_CUR_VERSION = "sp_current_version";
    /**
     * Preference key for the JSON copy of mStockCache, written by saveToLocal and read back by
     * getFromLocal.
     */
    private static final String SELF_STOCK_LIST_SP_KEY = "selfstock_list_sp_save_key";
    /**
     * Filled by ARouter.inject in the constructor; fixSecId checks it for null, but createBean,
     * queryStockBean and the dialog flows call it without a check.
     */
    @Autowired
    IStockTableService mTableService;
    /**
     * Server gateway; every request method below delegates to it after its own argument checks.
     */
    private Request mRequest;

    // 保存数据 key:组id values:该组的自选股
    private LongSparseArray<List<SelfStockBean>> mStockCache;

    //组操作类
    private GroupHelper mGroupHelper;

    SelfStockHelper(GroupHelper groupHelper) {
        this.mRequest = new Request();
        mStockCache = new LongSparseArray<>();
        mGroupHelper = groupHelper;
        // Must run before getFromLocal, because restoring the cache builds each bean through
        // createBean, which queries mTableService.
        ARouter.getInstance().inject(this);
        // Replaces the empty cache with the stored one only if the stored JSON parses; otherwise
        // the empty cache created above stays.
        getFromLocal();
    }

    /**
     * 设置本地缓存
     *
     * @param cache
     */
    public void setStockCache(LongSparseArray<List<SelfStockBean>> cache) {
        // The given array becomes the live cache itself, so later changes the caller makes to it
        // also change this helper's state; it is then written out and an event posted.
        this.mStockCache = cache;
        saveToLocalWithNotify();
    }

    /**
     * 重置清空数据
     */
    public void reset() {
        mStockCache.clear();
        // The stored version drops to -1 together with the cache, so getCurrentVersion reports no
        // version until the next successful server response.
        clearCurrentVersion();
        saveToLocalWithNotify();
    }

    /**
     * 设置当前缓存的版本号
     *
     * @param version 版本号
     */
    public void saveVersion(int version) {
        // Called after every successful server response with the version it returned; sortRequest
        // later sends this value back.
        SPUtils.getInstance().put(Utils.getContext(), SP_CUR_VERSION,
                version, SelfStock.INSTANCE);
    }

    /**
     * 清空缓存的版本号
     */
    public void clearCurrentVersion() {
        SPUtils.getInstance().put(Utils.getContext(), SP_CUR_VERSION,
                -1, SelfStock.INSTANCE);
    }

    /**
     * 获取当前缓存的版本号
     */
    public int getCurrentVersion() {
        // Returns -1 when nothing has been stored or after clearCurrentVersion.
        return (int) SPUtils.getInstance().get(Utils.getContext(), SP_CUR_VERSION,
                -1, SelfStock.INSTANCE);
    }

    /**
     * 判断是否已加入自选票
     *
     * @param secId
     * @return
     */
    public synchronized boolean isContainsSelfStock(String secId) {
        //判断该股票是否已经添加到自选股
        if (mStockCache != null && mStockCache.size() > 0) {
            //深沪港主板自动补全股票
            secId = fixSecId(secId);
            // Scans every group after normalising the id, so a bare code and its completed form
            // match the same stock. Example: with groups 1:[A] and 2:[B], asking for B finds
            // nothing in group 1, then finds B in group 2 and returns true.
            for (int i = 0; i < mStockCache.size(); i++) {
                // Iterates a copy of the group's list rather than the live list, so a change made
                // to the cache list during the scan does not disturb this for-each loop.
                List<SelfStockBean> list = new ArrayList<>(mStockCache.valueAt(i));
                for (SelfStockBean back : list) {
                    if (back != null && back.getStockBean() != null &&
                            back.getStockBean().getSecid().equals(secId)) {
                        return true;
                    }
                }
            }
        }
        // Also reached when the cache is null or holds no groups.
        return false;
    }

    /**
     * 判断是否已加入当前组
     *
     * @param secId
     * @return
     */
    public synchronized boolean isContainsSelfStock(String secId, long groupId) {
        //判断该股票是否已经添加到自选股中的当前组
        if (mStockCache != null && mStockCache.size() > 0) {
            //深沪港主板自动补全股票
            secId = fixSecId(secId);
            // Looks only at the given group; an unknown group gives null and so false.
            List<SelfStockBean> lists = mStockCache.get(groupId);
            if (lists != null) {
                List<SelfStockBean> backtestList = new ArrayList<>(lists);
                for (SelfStockBean back : backtestList) {
                    if (back != null && back.getStockBean() != null && back.getStockBean().getSecid().equals(secId) &&
                            back.getGroupId() == groupId) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    /**
     * 添加一只自选股
     *
     * @param secId
     */
    public Observable<Boolean> addSelfStock(String secId, SelfStockGroupBean bean) {
        // An empty or null id yields false with no request, no log event and no cache change.
        if (TextUtils.isEmpty(secId)) {
            return Observable.just(false);
        }
        //深沪港主板股票后面自动补全
        final String secIdFix = fixSecId(secId);
        // Logged with the raw id before the cache changes, so logAddSecIds can still tell whether
        // the list was empty.
        logAddSecIds(secId);

        if (User.INSTANCE.isLogin()) {
            // Logged in: the server call comes first; addRequest returns a code -1 bean without a
            // request when groupId is not positive, and that maps to false here.
            return addRequest(secIdFix, bean.getGroupId())
                    .map(selfStockNetBean -> {
                        if (selfStockNetBean != null && selfStockNetBean.getCode() >= 0) {
                            // The cache is touched only after a non-negative code, and the version
                            // is saved before the local add.
                            saveVersion(selfStockNetBean.getData().getVer());
                            addSelfStockToMemory(secIdFix, bean);
                            return true;
                        }
                        return false;
                    });
        } else {
            // A logged-out add is purely local; if the group already holds the stock the call
            // falls through and emits false.
            if (!contains(secIdFix, bean.getGroupId())) {
                addSelfStockToMemory(secIdFix, bean);
                return Observable.just(true);
            }
        }
        return Observable.just(false);
    }

    /**
     * 添加一只自选股
     */
    public Observable<Boolean> addSelfStockWithDialog(Context context, List<String> secIds) {

        // Replaces each entry of the caller's list in place with its normalised id; an empty list
        // passes through this loop and is caught just below.
        for (int i = 0; i < secIds.size(); i++) {
            //深沪港主板股票后面自动补全
            String secId = fixSecId(secIds.get(i));
            secIds.set(i, secId);
        }

        if (CollectionUtils.isEmpty(secIds)) {
            return Observable.just(false);
        }
        logAddSecIds(StringUtils.join(secIds, ","));


        // Observable.create is cold, so the dialog opens each time the result is subscribed; the
        // emitter is finished by addWithDialog's button listener. Logged-out users get false.
        if (User.INSTANCE.isLogin()) {
            return Observable.create(emitter -> addWithDialog(context, secIds, emitter));
        }
        return Observable.just(false);
    }

    /**
     * 添加一组股票
     *
     * @param secIds
     */
    public Observable<Boolean> addSelfStock(List<String> secIds, long groupId) {

        if (CollectionUtils.isEmpty(secIds)) {
            return Observable.just(false);
        }

        // Normalises in place in the caller's list, so the same fixed ids reach both the request
        // and the local update.
        for (int i = 0; i < secIds.size(); i++) {
            //深沪港主板股票后面自动补全
            String secId = fixSecId(secIds.get(i));
            secIds.set(i, secId);
        }
        logAddSecIds(StringUtils.join(secIds, ","));

        if (User.INSTANCE.isLogin()) {
            // Logged in: the batch goes to the server first; a refused request (negative code)
            // leaves the cache untouched and emits false.
            return addRequest(secIds, groupId)
                    .map(selfStockNetBean -> {
                        if (selfStockNetBean != null && selfStockNetBean.getCode() >= 0) {
                            saveVersion(selfStockNetBean.getData().getVer());
                            addStocksToGroupLocal(secIds, groupId);
                            return true;
                        }
                        return false;
                    });
        } else {
            // Logged out: the ids go straight into the cache and true is returned;
            // addStocksToGroupLocal adds only to a group already present in the cache.
            addStocksToGroupLocal(secIds, groupId);
            return Observable.just(true);
        }
    }

    /**
     * Removes the given ids from one group, normalising each in place in the caller's list first;
     * for a logged-in user the local removal happens only after the server accepts it. If the
     * group is the super group, removeStocksFromGroupLocal drops the ids from every group.
     */
    public Observable<Boolean> removeSelfStock(List<String> secIds, long groupId) {

        if (CollectionUtils.isEmpty(secIds)) {
            return Observable.just(false);
        }

        for (int i = 0; i < secIds.size(); i++) {
            //深沪港主板股票后面自动补全
            String secId = fixSecId(secIds.get(i));
            secIds.set(i, secId);
        }

        if (User.INSTANCE.isLogin()) {
            return removeRequest(secIds, groupId)
                    .map(selfStockNetBean -> {
                        if (selfStockNetBean != null && selfStockNetBean.getCode() >= 0) {
                            saveVersion(selfStockNetBean.getData().getVer());
                            removeStocksFromGroupLocal(secIds, groupId);
                            return true;
                        }
                        return false;
                    });
        } else {
            removeStocksFromGroupLocal(secIds, groupId);
            return Observable.just(true);
        }
    }

    /**
     * 直接删除自选股
     *
     * @param secId 待删除的某一个股票
     */
    public Observable<Boolean> removeFromAllGroup(Context context, final String secId) {
        final String secIdFix = fixSecId(secId);
        if (User.INSTANCE.isLogin()) {
            // Logged in: the confirm dialog drives the emitter, which emits true or false after
            // the server call, or completes with no value on cancel.
            return Observable.create(emitter -> removeWithDialog(context, secIdFix, emitter));
        } else {
            // Logged out: removes the first matching bean from each group at once, with no prompt.
            removeFromAllGroupMemory(secIdFix);
            return Observable.just(true);
        }
    }

    /**
     * 修改自选股(编辑自选)
     *
     * @param secId 待编辑的某一个股票
     */
    public Observable<Boolean> modifyGroups(Context context, final String secId) {
        final String secIdFix = fixSecId(secId);
        if (User.INSTANCE.isLogin()) {
            // Opens StockAddDialog with its flag set to true; logged-out users get false without
            // any dialog.
            return Observable.create(emitter -> {
                modifyWithDialog(context, secIdFix, emitter);
            });

        } else {
            return Observable.just(false);
        }
    }

    /**
     * 排序股票
     *
     * @param groupId
     * @param secId
     * @param fromPosition
     * @param toPosition
     */
    public Observable<Boolean> changePosition(final long groupId, final String secId,
                                              final int fromPosition, final int toPosition) {
        final String secIdFix = fixSecId(secId);
        if (User.INSTANCE.isLogin()) {
            // Only the target index goes to the server, together with the stored version; the
            // local move uses both indices.
            return sortRequest(groupId, secIdFix, toPosition)
                    .map(selfStockNetBean -> {
                        if (selfStockNetBean != null && selfStockNetBean.getCode() >= 0) {
                            saveVersion(selfStockNetBean.getData().getVer());
                            sortStocksInGroupLocal(groupId, secIdFix, fromPosition, toPosition);
                            return true;
                        }
                        return false;
                    });
        }
        // Reached when logged out: the move is local and reports true even when the group is empty
        // and nothing moves.
        sortStocksInGroupLocal(groupId, secIdFix, fromPosition, toPosition);
        return Observable.just(true);
    }

    //region 服务器同步request操作
    public Observable<SelfStockNetBean> addRequest(final String secId, final long groupId) {
        // A bean with code -1 stands for a refused request; callers in this class treat a negative
        // code as failure, so bad input costs no network call.
        if (TextUtils.isEmpty(secId) || groupId <= 0) {
            return Observable.just(new SelfStockNetBean(-1));
        }
        return mRequest.addSelfStock(groupId, secId);
    }

    public Observable<SelfStockNetBean> addRequest(final List<String> secIds, final long groupId) {
        if (CollectionUtils.isEmpty(secIds) || groupId <= 0) {
            return Observable.just(new SelfStockNetBean(-1));
        }
        return mRequest.addSelfStocks(groupId, secIds);
    }

    /**
     * Adds a batch to several groups in one request; it checks only that the array is present, not
     * that the ids in it are positive.
     */
    public Observable<SelfStockNetBean> addRequest(final List<String> secIds, final long[] groupIds) {
        if (CollectionUtils.isEmpty(secIds) || groupIds == null) {
            return Observable.just(new SelfStockNetBean(-1));
        }
        return mRequest.addStocksIntoGroups(groupIds, secIds);
    }

    /**
     * No login or groupId check here; its only caller, removeSelfStock, calls it only for a
     * logged-in user.
     */
    public Observable<SelfStockNetBean> removeRequest(List<String> secIds, long groupId) {
        if (CollectionUtils.isEmpty(secIds)) {
            return Observable.just(new SelfStockNetBean(-1));
        }
        return mRequest.deleteSelfStocks(groupId, secIds);
    }

    /**
     * Sends the full set of groups the stock should belong to. removeWithDialog calls it with no
     * group ids and, on success, clears the stock from every local group; empty ids or a
     * logged-out user get code -1.
     */
    public Observable<SelfStockNetBean> editRequest(final String secId,
                                                    final long... groupIds) {
        if (TextUtils.isEmpty(secId) || !User.INSTANCE.isLogin()) {
            return Observable.just(new SelfStockNetBean(-1));
        }
        return mRequest.editSelfStocks(groupIds, secId);
    }

    public Observable<SelfStockNetBean> sortRequest(long groupId, String secId, int position) {
        // Builds a single move operation holding the stock and its new index; the guard below runs
        // after it, so an invalid call still builds the list but sends nothing.
        List<SelfStockSortRequestBody.OperationsBean> list = new ArrayList<>();
        SelfStockSortRequestBody.OperationsBean operationsBean = new SelfStockSortRequestBody.OperationsBean();
        operationsBean.setSecId(secId);
        operationsBean.setPosition(position);
        list.add(operationsBean);
        if (TextUtils.isEmpty(secId) || !User.INSTANCE.isLogin()) {
            return Observable.just(new SelfStockNetBean(-1));
        }
        // The version sent is the one stored after the last successful response, or -1 if none is
        // stored.
        return mRequest.commitMoveOperations(groupId, getCurrentVersion(), list);
    }
    //endregion 服务器同步request操作

    //region 缓存操作
    public List<SelfStockBean> getAllSelfStockBeans() {
        // Concatenates every group's list in ascending group-id order, so a stock held by two
        // groups appears twice, once per group bean; the result is never null.
        List<SelfStockBean> allSelfStockBeans = new ArrayList<>();
        if (mStockCache != null && mStockCache.size() > 0) {
            for (int i = 0; i < mStockCache.size(); i++) {
                allSelfStockBeans.addAll(mStockCache.valueAt(i));
            }
        }
        return allSelfStockBeans;
    }

    /**
     * Empties the deleted group's list but keeps its key, so an empty array for it is written next
     * time. Saving and the event happen only if the list had stocks, while the stored version is
     * bumped whenever the cache has any group, for example 7 becomes 8.
     */
    protected void afterGroupDeleted(long groupId) {
        if (mStockCache != null && mStockCache.size() > 0) {
            List<SelfStockBean> lists = mStockCache.get(groupId);
            if (lists != null && !lists.isEmpty()) {
                lists.clear();
                saveToLocalWithNotify();
            }
            saveVersion(getCurrentVersion() + 1);
        }

    }

    /**
     * Registers an empty list for a new group so later batch adds have a list to prepend to; an
     * existing group is left alone. It writes without posting an event.
     */
    protected void afterGroupCreated(long groupId) {
        if (mStockCache != null && mStockCache.get(groupId) == null) {
            mStockCache.put(groupId, new ArrayList<>());
            saveToLocal();
        }
    }

    /**
     * Flattens all groups into StockBeans and drops duplicates with a LinkedHashSet, which keeps
     * the first occurrence's position. Example: groups 1:[A,B] and 2:[B,C] give [A,B,C];
     * duplicates are judged by StockBean's equals and hashCode.
     */
    public List<StockBean> getAllStockBeans() {
        List<SelfStockBean> selfStockBeans = getAllSelfStockBeans();
        List<StockBean> stockBeans = new ArrayList<>();
        for (SelfStockBean back : selfStockBeans) {
            if (back != null) {
                stockBeans.add(back.getStockBean());
            }
        }
        LinkedHashSet<StockBean> set = new LinkedHashSet<>(stockBeans);
        return new ArrayList<>(set);
    }

    /**
     * Returns the live list from the cache, so a caller's changes alter the cache directly; null
     * for an unknown group.
     */
    public List<SelfStockBean> getSelfStockBeansByGroupId(long groupId) {
        List<SelfStockBean> selfStockBeanList = null;
        if (mStockCache.get(groupId) != null) {
            selfStockBeanList = mStockCache.get(groupId);
        }
        return selfStockBeanList;
    }

    /**
     * Unlike getSelfStockBeansByGroupId, this builds new lists and returns an empty one for an
     * unknown group; beans whose own groupId differs from the key are skipped.
     */
    public List<StockBean> getStockBeansByGroupId(long groupId) {
        List<SelfStockBean> selfStockBeanList = new ArrayList<>();
        List<StockBean> stockBeans = new ArrayList<>();
        if (mStockCache.get(groupId) != null) {
            selfStockBeanList.addAll(mStockCache.get(groupId));
        }
        for (SelfStockBean bean : selfStockBeanList) {
            if (bean != null && bean.getGroupId() == groupId) {
                stockBeans.add(bean.getStockBean());
            }
        }
        return stockBeans;
    }

    /**
     * Inserts at index 0 so the newest stock is first, creating the group's list if missing. It
     * does no duplicate check, save or notify; callers handle those.
     */
    private void addSelfStockToMemory(String secId, long groupId) {
        List<SelfStockBean> backtestList = mStockCache.get(groupId);
        if (backtestList == null) {
            backtestList = new ArrayList<>();
            mStockCache.put(groupId, backtestList);
        }
        backtestList.add(0, createBean(secId, groupId));
    }

    //获取包含该股票的所有组
    public List<SelfStockGroupBean> getGroupsBySecId(String secId) {
        // Matches secId exactly as given, with no fixSecId step, and stops at the first match in
        // each group, so each group appears at most once, in group-id order.
        List<SelfStockGroupBean> selfStockGroupBeans = new ArrayList<>();
        if (mStockCache != null && mStockCache.size() > 0) {
            //从缓存总查找
            for (int i = 0; i < mStockCache.size(); i++) {
                List<SelfStockBean> groupBeans = new ArrayList<>(mStockCache.valueAt(i));
                for (SelfStockBean bean : groupBeans) {
                    if (bean != null && bean.getStockBean() != null &&
                            bean.getStockBean().getSecid().equals(secId)) {
                        selfStockGroupBeans.add(mGroupHelper.getGroupByGroupId(bean.getGroupId()));
                        break;
                    }
                }
            }
        }
        return selfStockGroupBeans;
    }

    /**
     * Logged in: a duplicate add is ignored; otherwise the stock also goes into the super group
     * when the user is not isZuHu and the target is not itself super. Example: adding A to group 3
     * also puts A at the top of the super group's list.
     */
    private void addSelfStockToMemory(String secId, SelfStockGroupBean group) {
        if (User.INSTANCE.isLogin()) {
            if (contains(secId, group.getGroupId())) {
                return;
            }
            addSelfStockToMemory(secId, group.getGroupId());
            //非组户且非超级组时也要添加到超级组
            if (!User.INSTANCE.isZuHu() && !group.isSuper()) {
                SelfStockGroupBean superGroup = mGroupHelper.getSuperGroup();
                if (superGroup != null) {
                    addSelfStockToMemory(secId, superGroup.getGroupId());
                }
            }
            saveToLocalWithNotify();
        } else {
            // Logged out: no duplicate check here, because addSelfStock checks contains before
            // calling.
            addSelfStockToMemory(secId, group.getGroupId());
            saveToLocalWithNotify();
        }
    }

    private void addStocksToGroupLocal(List<String> secIds, long groupId) {
        //先在缓存中找出组内还没有的股票再添加
        List<SelfStockBean> cachelist = mStockCache.get(groupId);
        // Builds all new beans first and inserts them as one block at index 0, keeping the order
        // of secIds ahead of existing entries. Example: cache [X] and ids [A,B] give [A,B,X]; an
        // id already in the group is skipped. A group absent from the cache stays absent, yet the
        // save and event still run.
        if (cachelist != null) {
            List<SelfStockBean> addList = new ArrayList<>();
            for (String secId : secIds) {
                if (!contains(secId, groupId)) {
                    addList.add(createBean(secId, groupId));
                }
            }
            cachelist.addAll(0, addList);
        }
        saveToLocalWithNotify();
    }

    private void removeFromAllGroupMemory(String secId) {
        List<SelfStockBean> beanList;
        for (int i = 0; i < mStockCache.size(); i++) {
            beanList = mStockCache.valueAt(i);
            for (SelfStockBean bean : beanList) {
                if (bean != null && bean.getStockBean() != null && bean.getStockBean().getSecid().equals(secId)) {
                    // Removing inside a for-each works only because the loop breaks right after,
                    // before the iterator advances again; as a result only the first matching bean
                    // in each group is removed.
                    beanList.remove(bean);
                    break;
                }
            }
        }
        saveToLocalWithNotify();
    }

    private void removeStocksFromGroupLocal(List<String> secIds, long groupId) {
        //1,删除当前组的位置
        SelfStockGroupBean groupBean = mGroupHelper.getGroupByGroupId(groupId);
        //如果是超级组，删除本地缓存其他组中相应的股票
        if (groupBean.isSuper()) {
            // Removing from the super group removes the ids from every group in the cache, the
            // super group included.
            if (mStockCache != null) {
                for (int i = 0; i < mStockCache.size(); i++) {
                    List<SelfStockBean> beanList = mStockCache.valueAt(i);
                    //对于for each操作的集合删除操作需要使用iterator
                    Iterator<SelfStockBean> it = beanList.iterator();
                    while (it.hasNext()) {
                        SelfStockBean bean = it.next();
                        for (String secId : secIds) {
                            // Beans without a StockBean are kept; every id in secIds is compared
                            // against each bean.
                            if (bean.getStockBean() != null && secId.equals(bean.getStockBean().getSecid())) {
                                it.remove();
                            }
                        }
                    }
                }
            }
            //否则从当前组中删除
        } else {
            // Otherwise only the given group's list is filtered, and an empty or missing list is
            // skipped.
            if (!CollectionUtils.isEmpty(mStockCache.get(groupId))) {
                Iterator<SelfStockBean> it = mStockCache.get(groupId).iterator();
                while (it.hasNext()) {
                    SelfStockBean bean = it.next();
                    for (String secId : secIds) {
                        if (bean.getStockBean() != null && secId.equals(bean.getStockBean().getSecid())) {
                            it.remove();
                        }
                    }
                }
            }

        }
        saveToLocalWithNotify();
    }

    /**
     * Moves a stock by inserting a fresh bean for secId and removing the old index, so it relies
     * on the bean at fromPosition being that stock. Equal positions change nothing and post no
     * event.
     */
    private void sortStocksInGroupLocal(long groupId, String secId, int fromPosition, int toPosition) {
        List<SelfStockBean> cachelist = mStockCache.get(groupId);
        if (!CollectionUtils.isEmpty(cachelist)) {
            if (fromPosition < toPosition) {
                // Moving down, insertion comes first while the old element still sits above, hence
                // the +1. Example, 0 to 2 in [A,B,C,D]: adding at 3 gives [A,B,C,A',D], removing 0
                // gives [B,C,A',D], so A lands at 2.
                cachelist.add(toPosition + 1, createBean(secId, groupId));
                cachelist.remove(fromPosition);
                saveToLocalWithNotify();
            } else if (fromPosition > toPosition) {
                // Moving up, removal comes first. Example, 3 to 1 in [A,B,C,D]: removing 3 gives
                // [A,B,C], adding at 1 gives [A,D',B,C].
                cachelist.remove(fromPosition);
                cachelist.add(toPosition, createBean(secId, groupId));
                saveToLocalWithNotify();
            }
        }
    }


    /**
     * The dialog is built inside map after RxJavaUtils' transformer, so it runs on the thread that
     * transformer delivers to. The outer subscriber's callbacks are empty, and the result reaches
     * the caller only through emitter.
     */
    private void addWithDialog(Context context, List<String> secIds, ObservableEmitter<Boolean> emitter) {
        Observable.just(emitter)
                .compose(RxJavaUtils.observableIoToMain())
                .map(booleanObservableEmitter -> {
                    StockAddDialog dialog = new StockAddDialog(context, false);
                    dialog.setOnConfirmClickListener(groups -> {
                        // Confirming with no group selected completes the stream without emitting
                        // any value.
                        if (groups.isEmpty()) {
                            emitter.onComplete();
                            return;
                        }
                        int l = groups.size();
                        long[] groupIds = new long[l];
                        for (int i = 0; i < l; i++) {
                            groupIds[i] = groups.get(i).getGroupId();
                        }
                        //登录情况下自选增长埋点
                        logAddSecIds(StringUtils.join(secIds, ","));
                        // Asks the server to add every id to every chosen group; on success only
                        // the version is stored, and the cache is not changed in this method.
                        addRequest(secIds, groupIds).map(selfStockNetBean -> {
                            if (selfStockNetBean.getCode() >= 0) {
                                saveVersion(selfStockNetBean.getData().getVer());
                                return true;
                            }
                            return false;
                        }).subscribe(new BaseNetObserver<Boolean>() {
                            @Override
                            public void doNext(Boolean aBoolean) {
                                emitter.onNext(aBoolean);
                                emitter.onComplete();
                            }

                            @Override
                            public void doError(Throwable t) {
                                // Network errors become false followed by completion, so the
                                // caller never receives onError from this path.
                                emitter.onNext(false);
                                emitter.onComplete();
                            }

                            @Override
                            public void doComplete() {

                            }
                        });
                    });
                    List<StockBean> stockBeans = new ArrayList<>();
                    for (String secId : secIds) {
                        // Each id is looked up in the stock table to fill the dialog's list, in
                        // the same order as secIds.
                        StockBean stockBean = mTableService.query(secId);
                        stockBeans.add(stockBean);
                    }
                    dialog.setStockList(stockBeans);
                    dialog.show();
                    return true;
                }).subscribe(new DisposableObserver<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Same shape as addWithDialog, but editRequest replaces the stock's group set with the chosen
     * groups; choosing none sends an empty set instead of completing early. On success only the
     * version is stored.
     */
    private void modifyWithDialog(Context context, String secId, ObservableEmitter<Boolean> emitter) {
        Observable.just(emitter)
                .compose(RxJavaUtils.observableIoToMain())
                .map(booleanObservableEmitter -> {
                    StockAddDialog dialog = new StockAddDialog(context, true);
                    dialog.setOnConfirmClickListener(groupBeans -> {
                        int l = groupBeans.size();
                        long[] groupIds = new long[l];
                        for (int i = 0; i < l; i++) {
                            groupIds[i] = groupBeans.get(i).getGroupId();
                        }
                        // The add is logged only when at least one group is chosen.
                        if (l > 0) {
                            logAddSecIds(secId);
                        }

                        editRequest(secId, groupIds)
                                .map(selfStockNetBean -> {
                                    if (selfStockNetBean.getCode() >= 0) {
                                        saveVersion(selfStockNetBean.getData().getVer());
                                        return true;
                                    }
                                    return false;
                                })
                                .subscribe(new BaseNetObserver<Boolean>() {
                                    @Override
                                    public void doNext(Boolean aBoolean) {

                                        emitter.onNext(aBoolean);
                                        emitter.onComplete();
                                    }

                                    @Override
                                    public void doError(Throwable t) {
                                        emitter.onNext(false);
                                        emitter.onComplete();
                                    }

                                    @Override
                                    public void doComplete() {

                                    }
                                });
                    });

                    if (!dialog.isShowing()) {
                        List<StockBean> stockBeanList = new ArrayList<>();
                        stockBeanList.add(mTableService.query(secId));
                        dialog.setStockList(stockBeanList);
                        dialog.show();
                    }
                    return true;
                }).subscribe(new DisposableObserver<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * @param emitter 删除成功时发送 true，失败时发送 false，取消时直接结束
     */
    private void removeWithDialog(Context context, String secId, ObservableEmitter<Boolean> emitter) {
        Observable.just(emitter)
                .compose(RxJavaUtils.observableIoToMain())
                .map(booleanObservableEmitter -> {
                    // setCancelable(false) stops back presses and outside touches from closing the
                    // dialog, so it is closed through its two buttons.
                    new AlertDialog.Builder(context, R.style.Irr_Theme_Dialog_Alert)
                            .setMessage("是否删除全部分组中的该股票")
                            .setPositiveButton("删除", (dialog, which) -> {
                                VdsAgent.lambdaOnDialogClick(dialog, which);
                                // editRequest with no group ids; on success the stock is also
                                // removed from every group in the cache before true is emitted.
                                editRequest(secId)
                                        .map(selfStockNetBean -> {
                                            if (selfStockNetBean.getCode() >= 0) {
                                                saveVersion(selfStockNetBean.getData().getVer());
                                                removeFromAllGroupMemory(secId);
                                                return true;
                                            }
                                            return false;
                                        })
                                        .subscribe(new BaseNetObserver<Boolean>() {
                                            @Override
                                            public void doNext(Boolean aBoolean) {
                                                emitter.onNext(aBoolean);
                                                emitter.onComplete();
                                            }

                                            @Override
                                            public void doError(Throwable t) {
                                                emitter.onNext(false);
                                                emitter.onComplete();
                                            }

                                            @Override
                                            public void doComplete() {

                                            }
                                        });
                            })
                            .setNegativeButton(R.string.cancel, (dialog, which) -> {
                                VdsAgent.lambdaOnDialogClick(dialog, which);
                                emitter.onComplete();
                            })
                            .setCancelable(false)
                            .show();
                    return true;
                }).subscribe(new DisposableObserver<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }


    //判断股票是否已经加入了组
    private boolean contains(String secId, long groupId) {
        // Returns false for an empty id or a group with no beans. It does not normalise the id;
        // its callers in this class pass an already fixed one.
        if (!TextUtils.isEmpty(secId) && !CollectionUtils.isEmpty(mStockCache.get(groupId))) {
            for (SelfStockBean bean : mStockCache.get(groupId)) {
                if (bean.getStockBean() != null && bean.getStockBean().getSecid().equals(secId) &&
                        bean.getGroupId() == groupId) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Normalises again and stores whatever mTableService.query returns for the fixed id as the
     * bean's StockBean; code elsewhere skips beans whose StockBean is null.
     */
    private SelfStockBean createBean(final String secId, final long groupId) {
        String secIdFix = fixSecId(secId);    //深沪港主板自动补全
        SelfStockBean bean = new SelfStockBean();
        bean.setGroupId(groupId);
        bean.setStockBean(mTableService.query(secIdFix));
        return bean;
    }

    /**
     * 深沪港主板补全secId
     */
    private String fixSecId(String secId) {
        //不包含"."时才补全
        if (!TextUtils.isEmpty(secId) && !secId.contains(".")
                && mTableService != null) {
            // Empty ids, ids already containing a dot, and calls before injection come back
            // unchanged; otherwise the table's matching stock supplies the full secid, and the
            // input is kept when no stock is found.
            StockBean stockBean = mTableService.queryStock(secId, null);
            if (stockBean != null) {
                secId = stockBean.getSecid();
            }
        }
        return secId;
    }
    //endregion 缓存操作


    //====================== local cache  ===================================


    protected synchronized StockBean queryStockBean(String secId) {
        // Same normalise-then-query path as createBean, exposed to callers outside this class.
        String secIdFix = fixSecId(secId);    //深沪港主板自动补全
        return mTableService.query(secIdFix);
    }

    private void saveToLocalWithNotify() {
        // The event is posted as soon as the write is handed to Rx, not after the write finishes.
        saveToLocal();
        BusManager.getBus().post(new SelfStockChangedEvent());
    }

    private void saveToLocal() {
        // Passes the live cache object, so the JSON reflects its contents when onSuccess runs on
        // the scheduler that RxJavaUtils.singleIo supplies, not a snapshot taken here.
        Single.just(mStockCache)
                .compose(RxJavaUtils.singleIo())
                .subscribe(new DisposableSingleObserver<LongSparseArray<List<SelfStockBean>>>() {
                    @Override
                    public void onSuccess(LongSparseArray<List<SelfStockBean>> stockCache) {
                        if (stockCache != null) {
                            try {
                                int size = stockCache.size();
                                JSONObject jsonObject = new JSONObject();
                                for (int i = 0; i < size; i++) {
                                    JSONArray jsonArray = new JSONArray();
                                    // One key per group id whose value is an array of secIds in
                                    // list order, for example {"3":["a","b"],"5":[]}; an empty
                                    // group still gets an empty array.
                                    jsonObject.put(String.valueOf(stockCache.keyAt(i)), jsonArray);
                                    List<SelfStockBean> stockBeans = stockCache.valueAt(i);
                                    if (!stockBeans.isEmpty()) {
                                        for (SelfStockBean bean : stockBeans) {
                                            if (bean != null && bean.getStockBean() != null) jsonArray.put(bean.getStockBean().getSecid());
                                        }
                                    }
                                }

                                String jsonString = jsonObject.toString();
                                if (!TextUtils.isEmpty(jsonString)) {
                                    SPUtils.getInstance().put(Utils.getContext(), SELF_STOCK_LIST_SP_KEY,
                                            jsonString, SelfStock.INSTANCE);
                                }

                            } catch (JSONException e) {
                                // A JSONException means nothing is written, so the previously
                                // stored string stays.
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    private void getFromLocal() {
        // Reads the string written by saveToLocal; the empty default means nothing stored and
        // leaves the cache unchanged.
        String jsonString = (String) SPUtils.getInstance().get(
                Utils.getContext(), SELF_STOCK_LIST_SP_KEY, "", SelfStock.INSTANCE);

        if (!TextUtils.isEmpty(jsonString)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                Iterator<String> iterator = jsonObject.keys();
                LongSparseArray<List<SelfStockBean>> idxDayDataMap = new LongSparseArray<>();
                while (iterator.hasNext()) {
                    Long groupId = Long.valueOf(iterator.next());
                    JSONArray jsonArray = jsonObject.getJSONArray(String.valueOf(groupId));
                    List<SelfStockBean> stockBeans = new ArrayList<>();
                    // The list is registered before it is filled; the loop below fills the same
                    // list object held by the array.
                    idxDayDataMap.append(groupId, stockBeans);
                    for (int i = 0, length = jsonArray.length(); i < length; i++) {
                        // Each stored id is rebuilt into a bean through createBean, which is why
                        // mTableService must already be injected.
                        stockBeans.add(createBean(jsonArray.getString(i), groupId));
                    }
                }
                // The cache is swapped only after the whole JSON has parsed; a JSONException keeps
                // the current cache.
                this.mStockCache = idxDayDataMap;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 判断自选股是否为空(包括未登录状态下的重置自选/自选清空、登录用户的清空自选)
     *
     * @return true:为空 false:不空
     */
    private boolean ifStockListIsEmpty() {
        // Built on the deduplicated stock list, so the answer is true only when no group holds any
        // stock.
        List<StockBean> allStockBeans = getAllStockBeans();
        return allStockBeans == null || allStockBeans.size() <= 0;
    }


    /**
     * 记录新添加的自选股，需在同步新自选股到缓存之前调用
     *
     * @param secIds 新添加的自选股列表
     */
    private void logAddSecIds(String secIds) {
        // The first-stock event (click id 1) fires only while the cache is still empty, which is
        // why callers log before changing it; the general add event (click id 2) fires on every
        // call.
        if (ifStockListIsEmpty()) {
            Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                    .setModuleId(1L)
                    .setPageId(0L)
                    .setName("用户自选股从无到有")
                    .setClickId(1L)
                    .setInfo(secIds)
                    .build());
        }
        Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                .setModuleId(1L)
                .setPageId(0L)
                .setName("用户添加自选股")
                .setClickId(2L)
                .setInfo(secIds)
                .build());
    }

}
