/*
 * Keeps an in-memory cache of data slots grouped by supervisor ID, seeded from DataSlotDao at
 * construction, and keeps it in step with the server. Each network method passes this object as
 * the request's InitService, so every response is parsed into the single lazily created
 * DataMonitorSlotService that the callbacks then read. On success a callback updates the shared
 * map on the calling thread and hands the DAO write to an RxJava io-scheduler subscription. Edits
 * report the new group version to DataGroupManager. Result code -21 hands the caller's callback to
 * the version-conflict handler instead of answering it directly.
 */
package com.calnetor.irr.gongyong.modules.slot.model;

import android.text.TextUtils;

import com.calnetor.common_cloud.user.User;
import com.calnetor.irr.gongyong.comm.CallBackListener;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.comm.model.network.NetCallBack;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataSlotBean;
import com.calnetor.irr.gongyong.utils.CollectionUtil;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.calnetor.irr.gongyong.utils.StringUtil;

import io.reactivex.Single;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DataSlotManager implements NetCallBack.InitService {
    /**
     * Created lazily by initService and reused by every request; callbacks read parsed results
     * from it and compare response processes against it by identity.
     */
    private DataMonitorSlotService mService;
    private DataSlotDao mDao;
    private MonitorRequestManager mRequestManager;
    private DataGroupManager mDataGroupManager;

    /**
     * Keyed by the decimal text of a supervisor ID; each value is the live, ordered slot list that
     * callers and the DAO writes share.
     */
    private Map<String, List<DataSlotBean>> mDataMonitorMap = new HashMap<>();

    DataSlotManager(DataGroupManager manager) {
        mDataGroupManager = manager;
        init();
    }

    /**
     * Builds the key with String.valueOf, which gives the same text as the "" + id keys used in
     * init. Returns the cached list itself, or null when the group has no entry.
     */
    List<DataSlotBean> getGroupSlotList(long groupId) {
        return mDataMonitorMap.get(String.valueOf(groupId));
    }

    private void init() {
        mDao = DataSlotDao.getInstance();
        mRequestManager = new MonitorRequestManager();
        final List<DataSlotBean> list = mDao.getAll();
        if (!CollectionUtil.checkListEmpty(list)) {
            for (DataSlotBean item : list) {
                // Groups stored rows by supervisor ID, creating each group list on first sight and
                // keeping DAO order within a group.
                List<DataSlotBean> slotList = mDataMonitorMap.get("" + item.getSupervisorId());
                if (slotList == null) {
                    slotList = new ArrayList<>();
                    mDataMonitorMap.put("" + item.getSupervisorId(), slotList);
                }
                slotList.add(item);
            }
        }
    }

    /**
     * 方法描述：删除本地某一项模板数据
     *
     * @param templateId : 模板ID
     */
    void deleteLocalSlotsByGroup(String templateId) {
        if (mDataMonitorMap.containsKey(templateId)) {
            mDataMonitorMap.remove(templateId);
        }
        // The DAO delete runs directly on the caller's thread, unlike the save helpers, which go
        // through the io scheduler.
        mDao.deleteSlotsByGroup(templateId);

    }

    /**
     * 方法描述：删除所有本地模板数据
     */
    void deleteAllLocalData() {
        mDataMonitorMap.clear();
        mDao.delete();
    }

    /**
     * Fetches one slot's indicator metadata. An invalid ID, a null listener or a missing request
     * manager returns without ever calling the listener.
     */
    void getSlotDetailFromNetById(long slotId, final CallBackListener callBackListener) {
        if (slotId <= 0 || callBackListener == null) return;
        if (mRequestManager != null) {
            mRequestManager.sendGetSlotInfoRequest(new NetCallBack() {
                @Override
                public void networkFinished(String tag, BaseBusinessProcess httpProcess, int resultCode, String errorMessage) {
                    // A non-negative result code counts as success; the data comes from the shared
                    // service the request parsed into.
                    if (resultCode >= 0 && mService != null) {
                        callBackListener.callbackMethod(mService.getSlotIndicMeta());
                    } else {
                        callBackListener.callbackMethod(null);
                    }
                }

                @Override
                public void onErrorResponse(String tag, String url, String errorMsg, Throwable t) {
                    callBackListener.callbackMethod(null);
                }
            }, this, null, slotId);
        }
    }

    /**
     * Returns with no callback when the ID, either date or the listener is empty; otherwise the
     * listener receives the parsed data detail or null.
     */
    void getIndicDetailFromNet(String indicID, String startDate, String endDate, final CallBackListener callBackListener) {
        if (TextUtils.isEmpty(indicID) || TextUtils.isEmpty(startDate) ||
                TextUtils.isEmpty(endDate) || callBackListener == null) return;
        mRequestManager.getIndicDetail(indicID, new NetCallBack() {
            @Override
            public void networkFinished(String tag, BaseBusinessProcess httpProcess, int resultCode, String errorMessage) {
                if (resultCode >= 0 && mService != null) {
                    callBackListener.callbackMethod(mService.getDataDetail());
                } else {
                    callBackListener.callbackMethod(null);
                }
            }

           @Override
            public void onErrorResponse(String tag, String url, String errorMsg, Throwable t) {
                callBackListener.callbackMethod(null);
            }
        }, this, null, startDate, endDate);
    }

    /**
     * 方法描述：从网络获取某一个模板的完整数据
     *
     * @param callBack     ：回调监听器
     * @param supervisorId ：模板ID
     */
    void downLoadSlotListFormNetwork(final CallBackListener callBack, final String supervisorId) {
        // When the user is logged out this returns without invoking the callback, so callers get
        // no null result in that case.
        if (mRequestManager == null || !User.INSTANCE.isLogin()) {
            return;
        }
        mRequestManager.sendGetMonitorListRequest(new NetCallBack() {
            @Override
            public void networkFinished(String tag, BaseBusinessProcess httpProcess, int resultCode, String errorMessage) {
                // Success requires the response to come from this manager's own service instance
                // and a non-negative code.
                if (httpProcess == mService && resultCode >= 0) {
                    // Replaces the cached group with the server list, so the callback below gets
                    // exactly that list, which may be null.
                    saveSlotListToLocal(supervisorId, mService.getSlotBeanList());
                    if (callBack != null) {
                        callBack.callbackMethod(mDataMonitorMap.get(supervisorId));
                    }
                } else {
                    if (callBack != null) {
                        callBack.callbackMethod(null);
                    }
                }

            }
            @Override
            public void onErrorResponse(String tag, String url, String errorMsg, Throwable t) {
                if (callBack != null) {
                    callBack.callbackMethod(null);
                }
            }
        }, this, null, supervisorId);
    }

    /**
     * @function : 上传新建的模式接口
     */
    void addMonitorNewSlot(final CallBackListener callBack,
                           final DataSlotBean paramBean, long version) {
        if (mRequestManager == null || !User.INSTANCE.isLogin()) {
            return;
        }
        mRequestManager.sendAddNewMonitor(new NetCallBack() {
            @Override
            public void networkFinished(String tag, BaseBusinessProcess httpProcess, int resultCode, String errorMessage) {
                if (httpProcess == mService && resultCode >= 0) {
                    // The version comes from the server's personal-slot response, not from
                    // incrementing the local version.
                    mDataGroupManager.saveDataGroupVersion(mService.getPersonalSlot().getVersion());
                    DataSlotBean netSlotBean = mService.getSlotBean();
                    // When the server reply lacks indicators, the ones the caller submitted are
                    // copied in, so the cached slot still lists them.
                    if (netSlotBean.getIndics() == null) {
                        ArrayList indics = new ArrayList<>();
                        indics.addAll(paramBean.getIndics());
                        netSlotBean.setIndics(indics);
                    }
                    // The new slot is put at the front of its group, keyed by the supervisor ID of
                    // the submitted bean.
                    saveSingleSlotToLocal(String.valueOf(paramBean.getSupervisorId()), netSlotBean);
                    DataGroupManager.INSTANCE.startGetSimpleGroupTree();
                    if (callBack != null) {
                        callBack.callbackMethod(netSlotBean);
                    }
                } else {
                    // On -21 the conflict handler receives the callback, so it alone decides what
                    // the caller is told.
                    if (resultCode == -21) {
                        mDataGroupManager.onVersionConflictHandler(callBack);
                    } else {
                        if (callBack != null) {
                            callBack.callbackMethod(null);
                        }
                    }
                }

            }

            @Override
            public void onErrorResponse(String tag, String url, String errorMsg, Throwable t) {
                if (callBack != null) {
                    callBack.callbackMethod(null);
                }
            }
        }, this, null, paramBean, version);
    }

    /**
     * Moves a slot so that it follows leftSlotId within its group. thirdSlotId is only sent to the
     * server and plays no part in the local reorder.
     */
    void locationMoveMonitorSlot(final CallBackListener callBack,
                                 final String supervisorId, final String slotId,
                                 String leftSlotId, String thirdSlotId) {
        if (mRequestManager == null || !User.INSTANCE.isLogin()) {
            return;
        }
        mRequestManager.sendMoveMonitor(new NetCallBack() {
            @Override
            public void networkFinished(String tag, BaseBusinessProcess httpProcess, int resultCode, String errorMessage) {
                if (httpProcess == mService && resultCode >= 0) {
                    // This reply carries no version, so the local group version is advanced by
                    // one.
                    mDataGroupManager.saveDataGroupVersion(mDataGroupManager.getVersion() + 1);
                    moveCashMonitor(supervisorId, slotId, leftSlotId);
                    if (callBack != null) {
                        callBack.callbackMethod("success");
                    }
                } else {
                    if (resultCode == -21) {
                        mDataGroupManager.onVersionConflictHandler(callBack);
                    } else {
                        if (callBack != null) {
                            callBack.callbackMethod(null);
                        }
                    }
                }

            }

            @Override
            public void onErrorResponse(String tag, String url,
                                        String errorMsg, Throwable t) {
                if (callBack != null) {
                    callBack.callbackMethod(null);
                }
            }
        }, this, null, slotId, leftSlotId, thirdSlotId);
    }

    /**
     * 方法描述：修改某一个模板卡片的名字或者标题
     */
    void saveSlotBeanRequest(final CallBackListener callBack,
                             final DataSlotBean slotBean, final boolean needRmoveChartBean) {
        // Does nothing, and never invokes the callback, unless the user is logged in, both IDs are
        // positive and the slot's group is already cached.
        if (mRequestManager == null || !User.INSTANCE.isLogin() || slotBean == null
                || slotBean.getSlotId() <= 0 || slotBean.getSupervisorId() <= 0
                || !mDataMonitorMap.containsKey("" + slotBean.getSupervisorId())) {
            return;
        }
        mRequestManager.sendSetSlotInfo(new NetCallBack() {
            @Override
            public void networkFinished(String tag, BaseBusinessProcess httpProcess,
                                        int resultCode, String errorMessage) {
                if (httpProcess == mService && resultCode >= 0) {
                    // The new group version is taken from the server's sync-version reply.
                    mDataGroupManager.saveDataGroupVersion(mService.getSyncVersion().getVersion());
                    if (needRmoveChartBean) {
                        // The slot's default chart cache entry is dropped only when the caller
                        // asks, so the next detail view builds it again.
                        DataMonitoringDetailsCache.INSTANCE.removeSlotDefaultChartBean(String.valueOf(slotBean.getSlotId()));
                    }
                    DataGroupManager.INSTANCE.startGetSimpleGroupTree();
                    saveSetSlotBeanToLocal(slotBean);
                    if (callBack != null) {
                        callBack.callbackMethod(slotBean);
                    }
                } else {
                    if (resultCode == -21) {
                        mDataGroupManager.onVersionConflictHandler(callBack);
                    } else {
                        if (callBack != null) {
                            callBack.callbackMethod(null);
                        }
                    }
                }
            }

            @Override
            public void onErrorResponse(String tag, String url, String errorMsg, Throwable t) {
                if (callBack != null) {
                    callBack.callbackMethod(null);
                }
            }
        }, this, null, slotBean);
    }

    /**
     * Finds every cached bean whose slot ID matches, in any group, and writes each match to the
     * DAO on the io scheduler.
     */
    private void saveSetSlotBeanToLocal(final DataSlotBean slotBean) {
        if (mDataMonitorMap == null || mDataMonitorMap.isEmpty()) {
            return;
        }
        for (Map.Entry<String, List<DataSlotBean>> item : mDataMonitorMap.entrySet()) {
            List<DataSlotBean> list = item.getValue();
            if (list == null || list.isEmpty()) {
                continue;
            }
            for (DataSlotBean dataSlotBean : list) {
                if (slotBean.getSlotId() == dataSlotBean.getSlotId()) {
                    // When the edited bean is a different instance, its title and indicators are
                    // copied into the cached bean in place, so lists already handed out see the
                    // change. The cached bean's indicator list must be non-null.
                    if (slotBean != dataSlotBean) {
                        dataSlotBean.setTitle(slotBean.getTitle());
                        dataSlotBean.getIndics().clear();
                        dataSlotBean.getIndics().addAll(slotBean.getIndics());
                    }
                    Single.just(dataSlotBean)
                            .observeOn(Schedulers.io())
                            .subscribe(new DisposableSingleObserver<DataSlotBean>() {
                                @Override
                                public void onSuccess(DataSlotBean last) {
                                    mDao.add(last);
                                }

                                @Override
                                public void onError(Throwable e) {
                                }
                            });
                }
            }
        }
    }

    private void saveSlotListToLocal(final String supervisorId, final List<DataSlotBean> list) {
        if (StringUtil.checkStringEmpty(supervisorId)) {
            return;
        }
        // Replaces the whole group list with the server's list, including null, before persisting
        // a non-null list. The map and the DAO may differ until the write finishes.
        mDataMonitorMap.put(supervisorId, list);
        if (list == null) {
            return;
        }
        Single.just(list)
                .observeOn(Schedulers.io())
                .subscribe(new DisposableSingleObserver<List<DataSlotBean>>() {
                    @Override
                    public void onSuccess(List<DataSlotBean> last) {
                        // Runs on an io thread and persists the whole list for this supervisor ID.
                        mDao.saveAll(last, supervisorId);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    private void saveSingleSlotToLocal(final String supervisorId, final DataSlotBean slotBean) {
        if (StringUtil.checkStringEmpty(supervisorId) || slotBean == null) {
            return;
        }
        // Mutates the cached list in place when one exists; otherwise it starts a new one and
        // registers it.
        List<DataSlotBean> list = mDataMonitorMap.get(supervisorId);
        if (list == null) {
            list = new ArrayList<>();
        }
        list.add(0, slotBean);
        mDataMonitorMap.put(supervisorId, list);
        Single.just(list)
                .observeOn(Schedulers.io())
                .subscribe(new DisposableSingleObserver<List<DataSlotBean>>() {
                    @Override
                    public void onSuccess(List<DataSlotBean> last) {
                        // Stores the new slot and then rewrites the whole list, so the stored
                        // order matches the new front position.
                        mDao.add(slotBean);
                        mDao.upgradeAll(last, null);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * Every non-empty group is scanned, not only the one named by the parameter. Each ID removes
     * at most its first match; for example, IDs [5, 7] turn [3, 5, 7] into [3]. Every scanned
     * group is then rewritten, even one with no removals.
     */
    private void saveDeleteToLocal(final String supervisorId, List<Long> slotIds) {
        if (slotIds == null || slotIds.isEmpty()) {
            return;
        }

        if (mDataMonitorMap == null || mDataMonitorMap.isEmpty()) {
            return;
        }
        for (Map.Entry<String, List<DataSlotBean>> item : mDataMonitorMap.entrySet()) {
            // Copied to a final local because the async write needs the key of this iteration.
            final String monitorId = item.getKey();
            List<DataSlotBean> list = item.getValue();
            if (list == null || list.isEmpty()) {
                continue;
            }
            for (long slotId : slotIds) {
                Iterator<DataSlotBean> iterator = list.iterator();
                while (iterator.hasNext()) {
                    DataSlotBean next = iterator.next();
                    if (next.getSlotId() == slotId) {
                        iterator.remove();
                        break;
                    }
                }
            }
            Single.just(list)
                    .observeOn(Schedulers.io())
                    .subscribe(new DisposableSingleObserver<List<DataSlotBean>>() {
                        @Override
                        public void onSuccess(List<DataSlotBean> last) {
                            mDao.saveAll(last, monitorId);
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    });
        }
    }

    private void moveCashMonitor(String monitorId, String sourceId, String targetId) {
        if (StringUtil.checkStringEmpty(monitorId) ||
                StringUtil.checkStringEmpty(sourceId)) {
            return;
        }
        List<DataSlotBean> list = mDataMonitorMap.get(monitorId);
        // Both positions default to 0, so a source ID not in the list moves the first item.
        int srcPos = 0;
        int dstPos = 0;
        long src = Long.valueOf(sourceId);
        for (int i = 0; i < list.size(); i++) {
            DataSlotBean item = list.get(i);
            if (src == item.getSlotId()) {
                srcPos = i;
            }
            // An empty target sets dstPos to -1 on every pass, which makes the insertion index 0
            // and moves the item to the front.
            if (!GlobalUtil.checkStringEmpty(targetId)) {
                if (Long.valueOf(targetId) == item.getSlotId()) {
                    dstPos = i;
                }
            } else {
                dstPos = -1;
            }
        }
        // Worked cases for [A, B, C, D]: moving D after B removes index 3, then inserts at 1 + 1 =
        // 2, giving [A, B, D, C]. Moving A after C removes index 0, then inserts at 2, giving [B,
        // C, A, D]. In both cases the item ends up directly after the target.
        DataSlotBean item = list.get(srcPos);
        list.remove(srcPos);
        // Insertion uses the index found before the removal. When the target is after the source,
        // the removal shifted it one place left, so the item goes at the target's original index.
        list.add(dstPos > srcPos ? dstPos : dstPos + 1, item);
        Single.just(list)
                .observeOn(Schedulers.io())
                .subscribe(new DisposableSingleObserver<List<DataSlotBean>>() {
                    @Override
                    public void onSuccess(List<DataSlotBean> last) {
                        // Persists the reordered list for the group on the io scheduler.
                        mDao.saveAll(last, monitorId);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * Called by the request manager to get the process that parses a response. All requests share
     * the one instance, which the callbacks later read.
     */
    @Override
    public BaseBusinessProcess initService() {
        if (mService == null) {
            mService = new DataMonitorSlotService();
        }
        return mService;
    }
}
