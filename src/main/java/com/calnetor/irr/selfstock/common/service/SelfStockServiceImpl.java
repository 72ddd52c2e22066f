/*
 * Implements the self-selected stock service on top of three collaborators: Request fetches the
 * server tree, GroupHelper holds the group list and current group, and SelfStockHelper holds the
 * per-group stock cache and performs add, remove and reorder calls. init must run before any other
 * method, since it creates all three and registers for login and logout bus events. On login the
 * service runs a full sync and, when SelfStockHelper still holds stocks and GroupHelper does not
 * report login status, uploads them into the current group. syncFromNet rebuilds both caches from
 * the server response. The dialog-based add and changeGroup run another full sync after a
 * successful change.
 */
package com.calnetor.irr.selfstock.common.service;

import android.content.Context;
import android.util.LongSparseArray;

import com.calnetor.common_bus.BusManager;
import com.calnetor.common_bus.Subscribe;
import com.calnetor.common_bus.ThreadMode;
import com.calnetor.common_cloud.user.User;
import com.calnetor.common_cloud.user.event.LoginEvent;
import com.calnetor.common_cloud.user.event.LogoutEvent;
import com.calnetor.common_utils.collection.CollectionUtils;
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver;
import com.calnetor.irr.rrp_api.selfstock.ISelfStockService;
import com.calnetor.irr.rrp_api.selfstock.bean.SelfStockBean;
import com.calnetor.irr.rrp_api.selfstock.bean.SelfStockGroupBean;
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean;
import com.calnetor.irr.selfstock.common.manager.bean.SelfStockNetBean;
import com.calnetor.irr.selfstock.common.manager.service.Request;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * 自选股对外接口实现类
 */
public class SelfStockServiceImpl implements ISelfStockService {

    /**
     * Used only by syncFromNet to fetch the stock tree.
     */
    private Request          mRequest;
    private SelfStockHelper  mSelfStockHelper;
    private GroupHelper      mGroupHelper;

    @Override
    public void init(Context context) {
        mRequest = new Request();
        mGroupHelper = new GroupHelper();
        // SelfStockHelper is given the group helper, so GroupHelper has to exist first.
        mSelfStockHelper = new SelfStockHelper(mGroupHelper);
        // Registration is what routes LoginEvent and LogoutEvent to the handlers below, which run
        // on the IO thread.
        BusManager.getBus().register(this);
    }

    /**
     * 登录回来，数据也要自动上传
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.IO)
    public void onLogin(LoginEvent event) {
        // Snapshot of stocks held before login, taken before syncFromNet replaces the stock cache.
        final List<StockBean> selfStockList = mSelfStockHelper.getAllStockBeans();
        // A plain full sync is enough when GroupHelper already reports login status or there is
        // nothing to upload.
        if (mGroupHelper.isLoginStatus() || CollectionUtils.isEmpty(selfStockList)) {
            syncFromNet(false)
                    .subscribe(new NextObserver<Boolean>() {
                        @Override
                        public void onNext(Boolean aBoolean) {
                            //操作成功回调参数为true，失败为false
                        }
                    });
        } else {
            // Otherwise the full sync runs first and the saved stocks are then added to the
            // current group.
            syncFromNet(false)
                    .flatMap((Function<Boolean, ObservableSource<Boolean>>) aBoolean -> {
                        // Read after the sync, so the current group reflects the group list the
                        // sync just set.
                        final long groupId = mGroupHelper.getCurGroup().getGroupId();
                        final List<String> secIdList = new ArrayList<>();
                        if (!CollectionUtils.isEmpty(selfStockList)) {
                            for (StockBean bean : selfStockList) {
                                secIdList.add(bean.getSecid());
                            }
                            return mSelfStockHelper.addSelfStock(secIdList, groupId);
                        }
                        // Emits the sync result unchanged when there was nothing to upload.
                        return Observable.just(aBoolean);
                    })
                    .subscribe(new NextObserver<Boolean>() {
                        @Override
                        public void onNext(Boolean aBoolean) {
                            //操作成功回调参数为true，失败为false
                        }
                    });
        }
    }



    /**
     * 登出后，清空缓存
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.IO)
    public void onLogout(LogoutEvent event) {
        mGroupHelper.reset();
        mSelfStockHelper.reset();
    }

    /**
     * Full syncs (isIncreaseSyn false) always pass. Incremental syncs pass only when GroupHelper
     * reports login status. Example: isIncreaseSyn true with login status false gives false, so
     * syncFromNet emits false without a request.
     */
    private boolean isNeedSync(boolean isIncreaseSyn) {
        return !isIncreaseSyn
                || mGroupHelper.isLoginStatus();
    }

    @Override
    public Observable<Boolean> syncFromNet(boolean isIncreaseSyn) {
        // With no logged-in user nothing is fetched and the stream emits false.
        if (!User.INSTANCE.isLogin() || !isNeedSync(isIncreaseSyn)) {
            return Observable.just(false);
        }
        // An incremental sync sends the stored version. A full sync sends -1.
        return mRequest.fetchAllSelfStocks(isIncreaseSyn ? mSelfStockHelper.getCurrentVersion() : -1)
                .map(new Function<SelfStockNetBean, Boolean>() {
                    @Override
                    public Boolean apply(SelfStockNetBean selfStockNetBean) throws Exception {
                        if (selfStockNetBean == null) {
                            return false;
                        }
                        // A negative code is treated as failure and leaves both caches untouched.
                        if (selfStockNetBean.getCode() < 0) {
                            return false;
                        }
                        final SelfStockNetBean.DataBean dataBean = selfStockNetBean.getData();
                        if (dataBean == null) {
                            return false;
                        }
                        // The version is saved before the tree is checked, so a response with an
                        // empty tree still stores its version but emits false.
                        mSelfStockHelper.saveVersion(dataBean.getVer());
                        List<SelfStockNetBean.DataBean.TreeBean> treeBeanList = dataBean.getTree();
                        if (treeBeanList == null || treeBeanList.isEmpty()) {
                            return false;
                        }
                        final List<SelfStockGroupBean> selfStockGroupList = new ArrayList<>();
                        // Keyed by group id. Every group in the tree gets an entry, even an empty
                        // list.
                        final LongSparseArray<List<SelfStockBean>> stockCacheMap = new LongSparseArray<>();
                        for (SelfStockNetBean.DataBean.TreeBean bean : treeBeanList) {
                            final SelfStockGroupBean groupBean = new SelfStockGroupBean();
                            groupBean.setGroupId(bean.getGId());
                            groupBean.setGroupName(bean.getGNm());
                            groupBean.setSuper(bean.isSp());
                            groupBean.setImp(bean.isImp());
                            selfStockGroupList.add(groupBean);
                            final List<SelfStockBean> selfStockList = new ArrayList<>();
                            if (!CollectionUtils.isEmpty(bean.getStks())) {
                                for (SelfStockNetBean.DataBean.TreeBean.StksBean stksBean : bean.getStks()) {
                                    final SelfStockBean selfStockBean = new SelfStockBean();
                                    selfStockBean.setGroupId(bean.getGId());
                                    // Each server entry is resolved to a local StockBean by its
                                    // id. Entries that cannot be resolved are skipped and not
                                    // kept.
                                    selfStockBean.setStockBean(mSelfStockHelper.queryStockBean(stksBean.getSId()));
                                    if (selfStockBean.getStockBean() == null) {
                                        continue;
                                    }
                                    selfStockList.add(selfStockBean);
                                }
                            }
                            // If two tree entries share a group id, the later list replaces the
                            // earlier one in the map, while the group list keeps both beans.
                            stockCacheMap.put(bean.getGId(), selfStockList);
                        }
                        //更新分组列表
                        mGroupHelper.setGroups(selfStockGroupList);
                        //更新分组下股票列表
                        mSelfStockHelper.setStockCache(stockCacheMap);
                        // Both caches are replaced wholesale, so a group missing from the response
                        // disappears locally.
                        return true;
                    }
                });
    }

    @Override
    public boolean isContainsSelfStock(String s) {
        return mSelfStockHelper.isContainsSelfStock(s);
    }

    @Override
    public Observable<List<SelfStockBean>> getSelfStocksSafe() {
        // Observable.just takes the value when this method is called, not when the stream is
        // subscribed. The same applies to the other Safe variants.
        return Observable.just(mSelfStockHelper.getAllSelfStockBeans());
    }

    @Override
    public List<SelfStockBean> getSelfStocks() {
        return mSelfStockHelper.getAllSelfStockBeans();
    }

    @Override
    public Observable<List<StockBean>> getSelfStockBeansSafe() {
        return Observable.just(mSelfStockHelper.getAllStockBeans());
    }

    @Override
    public List<StockBean> getSelfStockBeans() {
        return mSelfStockHelper.getAllStockBeans();
    }

    @Override
    public Observable<List<SelfStockBean>> getSelfStockListSafe(long groupId) {
        return Observable.just(mSelfStockHelper.getSelfStockBeansByGroupId(groupId));
    }

    @Override
    public List<StockBean> getSelfStockBeans(long groupId) {
        return mSelfStockHelper.getStockBeansByGroupId(groupId);
    }

    @Override
    public Observable<List<StockBean>> getSelfStockBeansSafe(long groupId) {
        return Observable.just(mSelfStockHelper.getStockBeansByGroupId(groupId));
    }

    @Override
    public List<SelfStockBean> getSelfStockList(long groupId) {
        return mSelfStockHelper.getSelfStockBeansByGroupId(groupId);
    }

    @Override
    public boolean isContainsSelfStock(String secId, long groupId) {
        return mSelfStockHelper.isContainsSelfStock(secId, groupId);
    }

    @Override
    public Observable<Boolean> addSelfStockStock(Context context, String secId) {
        // With no group id given, the stock goes into the current group.
        long groupId = mGroupHelper.getCurGroup().getGroupId();
        return addSelfStockStock(context, secId, groupId);
    }

    @Override
    public Observable<Boolean> addSelfStockStock(Context context, String secId, long groupId) {
        // The group bean is looked up by id and passed whole to the helper.
        final SelfStockGroupBean group = mGroupHelper.getGroupByGroupId(groupId);
        return mSelfStockHelper.addSelfStock(secId, group);
    }

    @Override
    public Observable<Boolean> addSelfStockStock(Context context, List<String> secIdList, long[] groupIds) {
        // The helper shows a dialog for the chosen ids. When it reports success, a full sync
        // reloads both caches from the server. On failure the stream emits false and no request is
        // made.
        return mSelfStockHelper
                .addSelfStockWithDialog(context, secIdList)
                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            return syncFromNet(false);
                        }
                        return Observable.just(false);
                    }
                });
    }

    @Override
    public Observable<Boolean> addSelfStockStock(Context context, List<String> secIdList) {
        final long groupId = mGroupHelper.getCurGroup().getGroupId();
        // Batch add into the current group, with no follow-up sync.
        return mSelfStockHelper.addSelfStock(secIdList, groupId);
    }

    @Override
    public Observable<Boolean> removeSelfStock(Context context, String secId) {
        // Removes the stock from every group, going through the helper's own dialog-capable path.
        return mSelfStockHelper.removeFromAllGroup(context, secId);
    }


    @Override
    public Observable<Boolean> removeSelfStock(Context context, List<String> secIdList, long groupId) {
        return mSelfStockHelper.removeSelfStock(secIdList, groupId);
    }

    @Override
    public Observable<Boolean> removeSelfStock(Context context, String secId, long groupId) {
        return null;
    }

    @Override
    public Observable<Boolean> changeGroup(Context context, List<String> selectedIdList) {
        // selectedIdList must hold at least one id, since get(0) throws on an empty list. Only the
        // first id is used.
        final String secId = selectedIdList.get(0);
        return mSelfStockHelper.modifyGroups(context, secId)
                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                        // The group change is followed by a full sync only when the helper reports
                        // success.
                        if (aBoolean) {
                            return syncFromNet(false);
                        }
                        return Observable.just(false);
                    }
                });
    }

    @Override
    public List<SelfStockGroupBean> getGroupsBySecId(String secId) {
        return mSelfStockHelper.getGroupsBySecId(secId);
    }

    @Override
    public Observable<Boolean> changeSelfStockPosition(Context context, long groupId,
                                                       String secId, int fromPosition, int toPosition) {
        return mSelfStockHelper.changePosition(groupId, secId, fromPosition, toPosition);
    }

    @Override
    public SelfStockGroupBean getCurGroup() {
        return mGroupHelper.getCurGroup();
    }

    @Override
    public void setCurGroup(long groupId) {
        mGroupHelper.setCurGroup(groupId);
    }

    @Override
    public List<SelfStockGroupBean> getGroupList() {
        return mGroupHelper.getGroupList();
    }

    @Override
    public Observable<SelfStockGroupBean> createGroup(String groupName) {
        return mGroupHelper.createNewGroup(groupName)
                .map(new Function<SelfStockGroupBean, SelfStockGroupBean>() {
                    @Override
                    public SelfStockGroupBean apply(SelfStockGroupBean groupBean) throws Exception {
                        if (groupBean != null) {
                            // The helper is told about the new group id so its stock cache can
                            // account for it. A null bean skips this step and is passed on as is.
                            mSelfStockHelper.afterGroupCreated(groupBean.getGroupId());
                        }
                        return groupBean;
                    }
                });
    }

    @Override
    public Observable<Boolean> deleteGroup(long groupId) {
        return mGroupHelper.deleteGroup(groupId)
                .map(new Function<Boolean, Boolean>() {
                    @Override
                    public Boolean apply(Boolean aBoolean) throws Exception {
                        // The stock cache is adjusted only when GroupHelper reports that the
                        // delete succeeded.
                        if (aBoolean) {
                            mSelfStockHelper.afterGroupDeleted(groupId);
                        }
                        return aBoolean;
                    }
                });
    }

    @Override
    public Observable<Boolean> resetGroup(long groupId, String groupName) {
        return mGroupHelper.resetGroup(groupId, groupName);
    }

    @Override
    public Observable<Boolean> updateGroups(List<SelfStockGroupBean> list) {
        return mGroupHelper.updateGroups(list);
    }
}
