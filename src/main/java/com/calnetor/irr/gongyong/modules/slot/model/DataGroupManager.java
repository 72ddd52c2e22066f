/*
 * Keeps the user's monitor groups, and the slots and indicators inside them, in step with a
 * versioned tree on the server. The group list lives in mGroupBeans, which starts from the local
 * DAO and is rewritten after server replies. The selected group is stored in preferences and the
 * last known server version in mVersion. Group create, rename, delete and move requests send
 * mVersion, and a -21 reply leads to a re-sync through checkGroupVersion. A separate simple-tree
 * request fills mSimpleIndics and mDataMonitorBean, which most query methods read. Slot storage
 * and downloads go to DataSlotManager, and changes are announced as string events on mBus.
 */
package com.calnetor.irr.gongyong.modules.slot.model;

import android.text.TextUtils;

import com.calnetor.bdb.rrp.common.pb.bean.PersonalDataCenterProto;
import com.calnetor.bdb.rrp.common.pb.bean.ResultProto;
import com.calnetor.common.net.error.ServiceBusyException;
import com.calnetor.common_cloud.user.User;
import com.calnetor.common_utils.Utils;
import com.calnetor.common_utils.toast.ToastUtils;
import com.calnetor.iia.module_common.CommonConfig;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.gongyong.Gongyong;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.CallBackListener;
import com.calnetor.irr.gongyong.comm.model.network.AppService;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.comm.model.network.NetCallBack;
import com.calnetor.irr.gongyong.comm.model.network.client.RetrofitClient;
import com.calnetor.irr.gongyong.comm.mvp.BaseNetBean;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataDetailBean;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataGroupBean;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataMonitorBean;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataSlotBean;
import com.calnetor.irr.gongyong.utils.CollectionUtil;
import com.calnetor.irr.gongyong.utils.ConstantUtils;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.calnetor.irr.gongyong.utils.StringUtil;
import com.calnetor.irr.my.utils.SPUtils;
import com.google.gson.JsonArray;
import com.googlecode.protobuf.format.JsonFormat;
import com.jakewharton.rxrelay2.PublishRelay;
import com.jakewharton.rxrelay2.Relay;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 监控分组管理
 */

public enum DataGroupManager implements NetCallBack.InitService {

    /**
     * The only enum constant, so the whole app shares one manager, one group cache and one event
     * relay. Other code reaches it as DataGroupManager.INSTANCE.
     */
    INSTANCE;

    /**
     * Emitted on mBus whenever the selected group is set or first resolved, and after a group
     * rename, so listeners can reload what they show for the current group.
     */
    public static final String EVENT_DATA_GROUP_MANAGER_CUR_GROUP_CHANGED = "EVENT_DATA_GROUP_MANAGER_CUR_GROUP_CHANGED";

    /**
     * Emitted on mBus only after the simple tree request succeeds and mSimpleIndics has been
     * replaced with the new lookup map.
     */
    public static final String EVENT_DATA_GROUP_MANAGER_SIMPLE_TREE_CHANGED = "EVENT_DATA_GROUP_MANAGER_SIMPLE_TREE_CHANGED";
    /**
     * 本地缓存当前选择的group
     */
    private static final String SP_CUR_MONITOR_GROUP_KEY = "sp_crrrent_monitor_group_key111";
    /**
     * 本地版本数据
     */
    private static final String SP_CUR_MONITOR_VERSION_KEY = "sp_crrrent_monitor_version_key";
    /**
     * Emitted after modifySlotGroup succeeds with a non-empty group list. An empty list emits
     * EVENT_DELETE_SLOT_ALL_CHANGED instead.
     */
    public static final String EVENT_MODIFY_SLOT_GROUP_CHANGED= "EVENT_MODIFY_SLOT_GROUP_CHANGED";
    /**
     * Emitted after deleteSlotFromGroup gets a positive server code.
     */
    public static final String EVENT_DELETE_SLOT_CHANGED = "EVENT_DELETE_SLOT_CHANGED";
    /**
     * Emitted when modifySlotGroup succeeds with an empty group list, which is how
     * deleteSlotFromAllGroup takes a slot out of every group.
     */
    public static final String EVENT_DELETE_SLOT_ALL_CHANGED = "EVENT_DELETE_SLOT_ALL_CHANGED";
    /**
     * Holds the results of the last NetCallBack request. It is created only by initService, and
     * this manager is passed as the InitService argument to every request it sends. The callbacks
     * read their reply data from this one shared instance.
     */
    private DataMonitorGroupService mService;
    //版本数据
    private long mVersion = -1;
    //事件
    private final Relay<Object> mBus = PublishRelay.create().toSerialized();
    //本地数据库操作
    private final DataGroupDao mDao = DataGroupDao.getInstance();
    //group 缓存
    private final List<DataGroupBean> mGroupBeans;
    //当前group
    private DataGroupBean mCurGroup;
    //监控请求接口
    private final MonitorRequestManager mRequestManager;
    //Slot 数据结构管理
    private final DataSlotManager mDataSlotManager;
    /**
     * Indicator uid mapped to group name, then to the slots in that group that hold the indicator.
     * It stays null until the first successful simple-tree reply, and checkGroupVersion uses that
     * null to decide whether to request the tree again.
     */
    private LinkedHashMap<String, LinkedHashMap<String, List<DataSlotBean>>> mSimpleIndics;
    /**
     * Group, slot and indicator snapshot built by handleDataGroupCache. It is filled only from the
     * simple-tree reply, so the queries that read it return their empty answer (true, false, -1 or
     * an empty list) until that request has succeeded once.
     */
    private DataMonitorBean mDataMonitorBean;
    /**
     * Built on the first call to startGetSimpleGroupTree and reused afterwards. Each later call
     * subscribes to the same chain again rather than building a new one.
     */
    private Observable<LinkedHashMap<String, LinkedHashMap<String, List<DataSlotBean>>>> mSimpleGroupObservable;

    /**
     * Order matters here. mGroupBeans must be loaded before getCurrentGroupBean, which reads it to
     * pick the selected group. mBus and mDao are field initializers, so they already exist when
     * that call may emit an event. The stored version is read last and replaces the -1 default.
     */
    DataGroupManager() {
        mRequestManager = new MonitorRequestManager();
        mGroupBeans = mDao.getAll();
        //判断是否初始化了加载监控的group
        getCurrentGroupBean();
        mDataSlotManager = new DataSlotManager(this);

        // getDataGroupVersion returns -1 when nothing is stored, so on first run every server
        // version counts as new in checkGroupVersion.
        mVersion = getDataGroupVersion();
    }

    /**
     * Serialized relay, so accept may be called from any thread. Because it is a PublishRelay,
     * subscribers only see events sent after they subscribe.
     */
    public Relay<Object> getBus() {
        return mBus;
    }

    /**
     * Returns the live cached list rather than a copy. Delete, move and save operations change it
     * in place, so callers see those changes.
     */
    public List<DataGroupBean> getGroupBeans() {
        return mGroupBeans;
    }

    /**
     * Package-private read of the in-memory version, used here as the version stamped on beans
     * built by getGroupListBySlotId.
     */
    long getVersion() {
        return mVersion;
    }

    /**
     * Returns false as soon as any group in the snapshot has at least one slot. It returns true
     * when the snapshot is missing or every group's slot list is null or empty.
     */
    public boolean isMonitorEmpty() {
        if (mDataMonitorBean != null) {
            List<DataMonitorBean.MonitorGroupBean> groupList = mDataMonitorBean.getGroupList();
            if (groupList != null && !groupList.isEmpty()) {
                for (DataMonitorBean.MonitorGroupBean monitorGroupBean : groupList) {
                    if (monitorGroupBean != null) {
                        List<DataMonitorBean.MonitorSlotBean> slotList = monitorGroupBean.getSlotList();
                        if (slotList != null && !slotList.isEmpty()) {
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Resolves the current group (possibly loading it from preferences) and checks only the first
     * snapshot group whose id matches. If that group has no slots, or no group matches, or there
     * is no snapshot, the result is true.
     */
    public boolean isCurGroupMonitorEmpty() {
        if (mDataMonitorBean != null) {
            DataGroupBean curGroupBean = getCurrentGroupBean();
            if (curGroupBean != null) {
                List<DataMonitorBean.MonitorGroupBean> groupList = mDataMonitorBean.getGroupList();
                if (groupList != null && !groupList.isEmpty()) {
                    for (DataMonitorBean.MonitorGroupBean monitorGroupBean : groupList) {
                        if (monitorGroupBean.getGroupId() == curGroupBean.getId()) {
                            List<DataMonitorBean.MonitorSlotBean> slotList = monitorGroupBean.getSlotList();
                            if (slotList != null && !slotList.isEmpty()) {
                                return false;
                            }
                            break;
                        }
                    }
                }
            }
        }
        return true;
    }

    //对外

    /**
     * 是否存在该指标
     *
     * @param indicID
     * @return
     */
    public boolean indicContains(String indicID) {
        // Checks only the simple-tree map, so it returns false before that tree has loaded and for
        // a null or empty id. An indicator counts whether or not it is the first indicator of its
        // slot.
        return mSimpleIndics != null && !TextUtils.isEmpty(indicID) && mSimpleIndics.containsKey(indicID);
    }

    /**
     * 是否存在该指标 只要有一个就算吧
     *
     * @param indicID
     * @return
     */
    public boolean containsAsMainIndic(String indicID) {
        // An indicator counts only when it is the first entry in some slot's indicator list.
        // Matching any one slot in any group is enough for true.
        List<DataGroupBean> mainIndicGroupList = getMainIndicGroupList(indicID);
        return !(mainIndicGroupList == null || mainIndicGroupList.isEmpty());
    }

    /**
     * 是否存在当前Slot
     *
     * @param groupID
     * @param slotID
     * @return
     */
    public boolean containsSlot(long slotID, long groupID) {

        // Checks every snapshot entry whose group id equals groupID, and returns true on the first
        // slot with a matching id. With no snapshot, or no such group, the result is false.
        if (mDataMonitorBean != null) {
            List<DataMonitorBean.MonitorGroupBean> groupList = mDataMonitorBean.getGroupList();
            if (groupList != null && !groupList.isEmpty()) {
                for (DataMonitorBean.MonitorGroupBean monitorGroupBean : groupList) {
                    if (groupID == monitorGroupBean.getGroupId()) {
                        List<DataMonitorBean.MonitorSlotBean> slotList = monitorGroupBean.getSlotList();
                        if (slotList != null && !slotList.isEmpty()) {
                            for (DataMonitorBean.MonitorSlotBean monitorSlotBean : slotList) {
                                if (slotID == monitorSlotBean.getSlotId()) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;

    }

    /**
     * 是否存在当前分组内
     *
     * @param id
     * @return
     */
    public boolean existCurGroup(String id) {
        // True only when the indicator is the main (first) indicator of a slot in the group
        // currently selected. For example, if the current group id is 7 and getMainIndicGroupList
        // returns groups 3 and 7, the loop hits 7 and returns true.
        DataGroupBean current = getCurrentGroupBean();
        if (current != null) {
            List<DataGroupBean> mainIndicGroupList = getMainIndicGroupList(id);
            if (mainIndicGroupList == null || mainIndicGroupList.isEmpty()) {
                return false;
            } else {
                long curid = current.getId();
                for (DataGroupBean item : mainIndicGroupList) {
                    if (curid == item.getId()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 根据主要指标id获取对应slotid
     *
     * @param indicId
     * @return
     */
    public long getSlotByMainIndic(String indicId) {
        // Walks the groups in snapshot order and returns the first slot whose first indicator
        // equals indicId. If that slot sits in several groups, the earliest group wins. The result
        // is -1 when nothing matches or there is no snapshot.
        if (mDataMonitorBean != null) {
            List<DataMonitorBean.MonitorGroupBean> groupList = mDataMonitorBean.getGroupList();
            for (DataMonitorBean.MonitorGroupBean groupListBean : groupList) {
                List<DataMonitorBean.MonitorSlotBean> slotList = groupListBean.getSlotList();
                if (slotList != null && !slotList.isEmpty()) {
                    for (DataMonitorBean.MonitorSlotBean slotBean : slotList) {
                        List<DataDetailBean> indics = slotBean.getIndicList();
                        if (indics != null && !indics.isEmpty()) {
                            DataDetailBean dataDetailBean = indics.get(0);
                            if (TextUtils.equals(indicId, dataDetailBean.getIndicID())) {
                                return slotBean.getSlotId();
                            }
                        }
                    }

                }
            }
        }
        return -1;
    }

    /**
     * Returns the stored inner map itself, keyed by group name. An unknown or empty id, or an
     * unloaded tree, gives a new empty map, so callers never receive null.
     */
    public LinkedHashMap<String, List<DataSlotBean>> indicSlotList(String indicId) {
        if (indicContains(indicId)) {
            return mSimpleIndics.get(indicId);
        }
        return new LinkedHashMap<>();

    }

    /**
     * 获取有此指标的分组 只要有一个就算吧
     *
     * @param indicId
     * @return
     */
    public List<DataGroupBean> getMainIndicGroupList(String indicId) {
        // Adds one bean for each slot whose first indicator matches. A group holding two such
        // slots therefore appears twice. Each bean takes the snapshot's version, not mVersion, and
        // an empty id or missing snapshot gives an empty list.
        List<DataGroupBean> retList = new ArrayList<>();
        if (!TextUtils.isEmpty(indicId) && mDataMonitorBean != null) {
            List<DataMonitorBean.MonitorGroupBean> groupList = mDataMonitorBean.getGroupList();
            if (groupList != null && !groupList.isEmpty()) {
                for (DataMonitorBean.MonitorGroupBean monitorGroupBean : groupList) {
                    List<DataMonitorBean.MonitorSlotBean> slotList = monitorGroupBean.getSlotList();
                    if (slotList != null && !slotList.isEmpty()) {
                        for (DataMonitorBean.MonitorSlotBean monitorSlotBean : slotList) {
                            if (monitorSlotBean == null) continue;
                            List<DataDetailBean> indicList = monitorSlotBean.getIndicList();
                            if (indicList != null && !indicList.isEmpty()) {
                                DataDetailBean dataDetailBean = indicList.get(0);
                                if (TextUtils.equals(indicId, dataDetailBean.getIndicID())) {
                                    DataGroupBean dataGroupBean = new DataGroupBean();
                                    dataGroupBean.setId(monitorGroupBean.getGroupId());
                                    dataGroupBean.setName(monitorGroupBean.getGroupName());
                                    dataGroupBean.setVersion(mDataMonitorBean.getVersion());
                                    retList.add(dataGroupBean);
                                }
                            }
                        }

                    }
                }
            }
        }
        return retList;
    }

    /**
     * Reads the field directly instead of calling getCurrentGroupBean, so it returns null until a
     * current group has been resolved.
     */
    public List<DataSlotBean> getCurGroupSlotList() {
        if (mCurGroup != null) {
            return mDataSlotManager.getGroupSlotList(mCurGroup.getId());
        }
        return null;
    }

    /**
     * Forwards to the slot manager together with the caller's listener. The call is skipped
     * silently if the slot manager does not exist.
     */
    public void getSlotDetailFromNetById(long id, CallBackListener callBackListener) {
        if (mDataSlotManager != null) {
            mDataSlotManager.getSlotDetailFromNetById(id, callBackListener);
        }
    }

    public void getIndicDetailFromNet(String id, String queryType, String indicParms, CallBackListener callBackListener) {
        if (mDataSlotManager != null) {
            mDataSlotManager.getIndicDetailFromNet(id, queryType, indicParms, callBackListener);
        }
    }

    /**
     * Searches only groups present in mGroupBeans, using the slot lists held by the slot manager,
     * and returns the first slot with a matching id in group order. It returns null when no loaded
     * group contains it.
     */
    public DataSlotBean getSlotByID(long id) {
        if (mGroupBeans != null) {
            for (DataGroupBean dataGroupBean : mGroupBeans) {
                List<DataSlotBean> slotBeanList = mDataSlotManager.getGroupSlotList(dataGroupBean.getId());
                if (slotBeanList != null) {
                    for (DataSlotBean dataSlot : slotBeanList) {
                        if (dataSlot.getSlotId() == id) {
                            return dataSlot;
                        }
                    }
                }
            }
        }
        return null;
    }

    //-------------------------------------业务

    /**
     * 网络检查版本号，请求版本号跟下载列表合在一起
     */
    public void checkGroupVersion(final CallBackListener callBack) {

        // When not logged in, the method returns without ever calling callBack, so callers waiting
        // on it get no reply in that case.
        if (mRequestManager == null || !User.INSTANCE.isLogin()) {
            return;
        }

        NetCallBack netCallBack = new NetCallBack() {
            @Override
            public void networkFinished(String url, BaseBusinessProcess process, int code, String msg) {
                // A negative code, or a reply without a sync version, ends the check with a null
                // result and leaves local data untouched.
                if (code < 0 || mService.getPersonalDataCenterSyncVersion() == null) {
                    if (callBack != null) {
                        callBack.callbackMethod(null);
                    }
                    return;
                }
                // On a version change the new version is saved only once the download succeeds, so
                // a failed download is tried again on the next check.
                if (mService.getPersonalDataCenterSyncVersion().getVersion() != mVersion) {//需要更新版本
                    // Example: with mVersion 5 and a server version of 7, the tree is requested
                    // again and the group list downloaded. Version 7 is saved only if the download
                    // reports a non-null result.
                    final long newVersion = mService.getPersonalDataCenterSyncVersion().getVersion();
                    startGetSimpleGroupTree();
                    downLoadGroupListFormNetwork(new CallBackListener() {
                        @Override
                        public void callbackMethod(Object result) {
                            if (result != null) {
                                saveDataGroupVersion(newVersion);
                            }
                            if (callBack != null) {
                                callBack.callbackMethod(result);
                            }
                        }
                    });
                } else { //版本没变
                    // With an unchanged version, only what is missing is loaded again: the tree if
                    // it never loaded, and the group list if the cache is empty. Otherwise the
                    // callback gets null, meaning nothing was downloaded.
                    if (mSimpleIndics == null) {
                        startGetSimpleGroupTree();
                    }
                    if (CollectionUtil.checkListEmpty(mGroupBeans)) {
                        //无分组信息，下载分组列表
                        downLoadGroupListFormNetwork(callBack);
                    } else {
                        if (callBack != null) {
                            callBack.callbackMethod(null);//不用下载分组信息
                        }
                    }
                }
            }

            @Override
            public void onErrorResponse(String url, String msgCode, String errorTxt, Throwable e) {
                if (callBack != null) {
                    callBack.callbackMethod(null);
                }
            }
        };
        // Passing this lets the request manager get its process through initService, which is why
        // the callbacks above can read results from mService.
        mRequestManager.sendGetDataSlotVersionRequest(netCallBack, this, null);

    }

    /**
     * 版本号冲突处理
     *
     * @param callBack
     */
    public void onVersionConflictHandler(final CallBackListener callBack) {
        // Re-syncs first. The conflict toast and the caller's null result come only after the
        // check reports back, whatever it found.
        checkGroupVersion(new CallBackListener() {
            @Override
            public void callbackMethod(Object result) {
                ToastUtils.showShortToastSafe(Utils.getContext(), R.string.version_conflict);
                if (callBack != null) {
                    callBack.callbackMethod(null);
                }
            }
        });

    }


    /**
     * 下载监控列表
     *
     * @param callBack
     */
    private void downLoadGroupListFormNetwork(CallBackListener callBack) {
        // Unlike checkGroupVersion, this path still answers the callback with null when the user
        // is not logged in or there is no request manager.
        if (mRequestManager == null || !User.INSTANCE.isLogin()) {
            if (callBack != null) {
                callBack.callbackMethod(null);
            }
            return;
        }
        NetCallBack netCallBack = new NetCallBack() {
            @Override
            public void networkFinished(String url, BaseBusinessProcess process, int code, String msg) {
                // Only a reply delivered through the shared mService, with a non-negative code,
                // counts as success. Anything else yields a null result.
                if (process == mService && code >= 0) {
                    // Saves the version, replaces the cached groups, and then wipes all local slot
                    // data before any slot download starts, so slots from removed groups do not
                    // survive. saveGroupsToLocal also re-resolves mCurGroup, so the check below
                    // sees the refreshed selection.
                    saveDataGroupVersion(mService.getPersonalDataCenter().getVersion());
                    saveGroupsToLocal(mService.getPersonalDataCenterList());
                    //1.清除本地数据库  2.下载最新数据库
                    mDataSlotManager.deleteAllLocalData();

                    if (mCurGroup != null) {
                        // The current group's slots are downloaded first. Its completion triggers
                        // the caller's callback with the group list, whatever result that download
                        // gave, and then starts the other groups' downloads with no callback.
                        mDataSlotManager.downLoadSlotListFormNetwork(new CallBackListener() {
                            @Override
                            public void callbackMethod(Object result) {
                                //当前分组先下载完成后回调，再下载其他分组
                                if (callBack != null) {
                                    callBack.callbackMethod(mGroupBeans);
                                }

                                if (mGroupBeans != null && !mGroupBeans.isEmpty()) {
                                    for (DataGroupBean bean : mGroupBeans) {
                                        // Skips the current group, whose slots were just
                                        // downloaded. Every other cached group gets its own
                                        // download request.
                                        if (bean.getId() != mCurGroup.getId()) {
                                            mDataSlotManager.downLoadSlotListFormNetwork(null, String.valueOf(bean.getId()));
                                        }
                                    }
                                }
                            }
                        }, String.valueOf(mCurGroup.getId()));
                    } else {
                        // With no current group, no slot download is attempted and the caller gets
                        // the new group list straight away.
                        if (callBack != null) {
                            callBack.callbackMethod(mGroupBeans);
                        }
                    }


                } else {
                    if (callBack != null) {
                        callBack.callbackMethod(null);
                    }
                }
            }

            @Override
            public void onErrorResponse(String url, String msgCode, String errorTxt, Throwable e) {
                if (callBack != null) {
                    callBack.callbackMethod(null);
                }
            }
        };
        mRequestManager.sendGetGroupListRequest(netCallBack, this, null);
    }

    public void startGetSimpleGroupTree() {
        if (mSimpleGroupObservable == null) {
            // Builds the request chain only once. The map step parses the reply into the indicator
            // lookup and also refreshes the group snapshot from the same JSON.
            mSimpleGroupObservable = RetrofitClient.GATE_WAY_INSTANCE.getRetrofit().create(SlotService.class)
                    .getSlotSimpleTree(CommonConfig.INSTANCE.getAdventureSubUrl())
                    .compose(RxJavaUtils.observableIoToMain())
                    .map(s -> {
                        // Example: group uid 10 named "A" holds slot uid 3 with indicators 100 and
                        // 200. The result is {"100": {"A": [slot 3]}, "200": {"A": [slot 3]}},
                        // with a separate slot bean for each indicator.
                        LinkedHashMap<String, LinkedHashMap<String, List<DataSlotBean>>> slotsByIndic = new LinkedHashMap<>();
                        JSONObject replyJson = new JSONObject(s);
                        // Only a positive code is parsed. Otherwise an error is emitted, so
                        // mSimpleIndics keeps its old value.
                        if (replyJson.getInt("code") > 0) {
                            JSONObject dataCenterJson = replyJson.getJSONObject("personalDataCenter");
                            JSONArray groupArray = dataCenterJson.getJSONArray("children");
                            for (int i = 0, size = groupArray.length(); i < size; i++) {
                                JSONObject groupJsonObject = groupArray.getJSONObject(i);
                                JSONArray slotArray = null;
                                try {
                                    // A group without a children array is logged and skipped
                                    // rather than failing the whole parse. The same holds for
                                    // slots below.
                                    slotArray = groupJsonObject.getJSONArray("children");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (slotArray != null) {
                                    for (int k = 0, k_size = slotArray.length(); k < k_size; k++) {
                                        JSONObject slotJsonObject = slotArray.getJSONObject(k);
                                        if (slotJsonObject != null) {
                                            JSONArray indicArray = null;
                                            try {
                                                indicArray = slotJsonObject.getJSONArray("children");
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            if (indicArray != null) {
                                                for (int p = 0, p_size = indicArray.length(); p < p_size; p++) {
                                                    JSONObject oneIndic = indicArray.getJSONObject(p);
                                                    // A missing uid or name here throws a JSONException.
                                                    // That ends the chain in the empty onError, so
                                                    // mSimpleIndics keeps its old value.
                                                    String indicId = oneIndic.getString("uid");
                                                    LinkedHashMap<String, List<DataSlotBean>> slotsByGroup;
                                                    if (slotsByIndic.containsKey(indicId)) {
                                                        slotsByGroup = slotsByIndic.get(indicId);
                                                    } else {
                                                        slotsByGroup = new LinkedHashMap<>();
                                                    }
                                                    String supervisorId = groupJsonObject.getString("uid");
                                                    String categoryName = groupJsonObject.getString("name");

                                                    // Slots are grouped by group name, not uid, so two
                                                    // groups with the same name share one list for an
                                                    // indicator.
                                                    List<DataSlotBean> slotBeanList = slotsByGroup.get(categoryName);
                                                    if (slotBeanList == null) {
                                                        slotBeanList = new ArrayList<>();
                                                        slotsByGroup.put(categoryName, slotBeanList);
                                                    }
                                                    DataSlotBean dataSlotBean = new DataSlotBean();
                                                    dataSlotBean.setSlotId(Long.valueOf(slotJsonObject.getString("uid")));
                                                    dataSlotBean.setTitle(slotJsonObject.getString("name"));
                                                    dataSlotBean.setSupervisorId(Long.valueOf(supervisorId));
                                                    slotBeanList.add(dataSlotBean);
                                                    slotsByIndic.put(oneIndic.getString("uid"), slotsByGroup);

                                                }

                                            }

                                        }
                                    }
                                }
                            }
                            // Runs only after the whole tree parsed without error, so
                            // mDataMonitorBean is never refreshed from a reply that failed
                            // part-way through the indicator loop.
                            handleDataGroupCache(replyJson);
                        } else {
                            throw new JSONException("code " + replyJson.getInt("code"));
                        }
                        return slotsByIndic;
                    });
        }
        // A new subscription is made on each call. Errors are dropped, so a failed refresh is
        // silent and the previous lookup map and snapshot stay in use.
        mSimpleGroupObservable.subscribe(new DisposableObserver<LinkedHashMap<String, LinkedHashMap<String, List<DataSlotBean>>>>() {
            @Override
            public void onNext(LinkedHashMap<String, LinkedHashMap<String, List<DataSlotBean>>> stringLinkedHashMapLinkedHashMap) {
                // Replaces the whole map rather than merging, so indicators missing from the new
                // tree disappear from lookups.
                mSimpleIndics = stringLinkedHashMapLinkedHashMap;
                mBus.accept(EVENT_DATA_GROUP_MANAGER_SIMPLE_TREE_CHANGED);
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
     * Reuses the existing snapshot object and clears its group list before rebuilding it from
     * personalDataCenter. A JSONException part-way through is only logged, and the groups parsed
     * before it stay in the snapshot.
     */
    private void handleDataGroupCache(JSONObject jsonObject) {
        try {
            if (jsonObject != null && jsonObject.has("personalDataCenter")) {
                if (mDataMonitorBean == null) {
                    mDataMonitorBean = new DataMonitorBean();
                }
                List<DataMonitorBean.MonitorGroupBean> groupList = mDataMonitorBean.getGroupList();
                if (groupList != null && !groupList.isEmpty()) {
                    groupList.clear();
                }
                JSONObject personalCenterJsonObj = jsonObject.getJSONObject("personalDataCenter");
                if (personalCenterJsonObj != null) {
                    if (personalCenterJsonObj.has("version")) {
                        mDataMonitorBean.setVersion(personalCenterJsonObj.getInt("version"));
                    }
                    if (personalCenterJsonObj.has("children")) {
                        //获取组
                        JSONArray mGroupArray = personalCenterJsonObj.getJSONArray("children");
                        if (mGroupArray != null && mGroupArray.length() > 0) {
                            for (int i = 0; i < mGroupArray.length(); i++) {
                                JSONObject groupJsonObject = mGroupArray.getJSONObject(i);
                                if (groupJsonObject != null) {
                                    DataMonitorBean.MonitorGroupBean monitorGroupBean = new DataMonitorBean.MonitorGroupBean();
                                    // The bean is added before its fields are set, so a group
                                    // without uid or name still appears with default values.
                                    mDataMonitorBean.getGroupList().add(monitorGroupBean);
                                    if (groupJsonObject.has("uid")) {
                                        monitorGroupBean.setGroupId(groupJsonObject.getLong("uid"));
                                    }
                                    if (groupJsonObject.has("name")) {
                                        monitorGroupBean.setGroupName(groupJsonObject.getString("name"));
                                    }
                                    if (groupJsonObject.has("children")) {
                                        JSONArray slotArray = groupJsonObject.getJSONArray("children");
                                        if (slotArray != null && slotArray.length() > 0) {
                                            for (int j = 0; j < slotArray.length(); j++) {
                                                JSONObject mSlotObject = slotArray.getJSONObject(j);
                                                if (mSlotObject != null) {
                                                    DataMonitorBean.MonitorSlotBean monitorSlotBean = new DataMonitorBean.MonitorSlotBean();
                                                    monitorGroupBean.getSlotList().add(monitorSlotBean);
                                                    if (mSlotObject.has("uid")) {
                                                        monitorSlotBean.setSlotId(mSlotObject.getLong("uid"));
                                                    }
                                                    if (mSlotObject.has("name")) {
                                                        monitorSlotBean.setSlotName(mSlotObject.getString("name"));
                                                    }
                                                    if (mSlotObject.has("children")) {
                                                        JSONArray indicArray = mSlotObject.getJSONArray("children");
                                                        if (indicArray != null && indicArray.length() > 0) {
                                                            for (int k = 0; k < indicArray.length(); k++) {
                                                                JSONObject indicJsonObject = indicArray.getJSONObject(k);
                                                                if (indicJsonObject != null) {
                                                                    DataDetailBean dataDetailBean = new DataDetailBean();
                                                                    monitorSlotBean.getIndicList().add(dataDetailBean);
                                                                    if (indicJsonObject.has("uid")) {
                                                                        // The numeric uid is read as a long and stored as
                                                                        // its decimal string, for example 123 becomes "123",
                                                                        // so it can be compared as text with indicator ids
                                                                        // elsewhere.
                                                                        dataDetailBean.setIndicID(String.valueOf(indicJsonObject.getLong("uid")));
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * 修改Slot所属分组
     *
     * @param slotId
     * @param beanList
     */
    public void modifySlotGroup(long slotId, List<DataGroupBean> beanList) {
        // A null list sends nothing. An empty list is still sent and means the slot belongs to no
        // group.
        if (beanList != null) {
            JsonArray jsonArray = new JsonArray();
            for (DataGroupBean item : beanList) {
                // Example: groups 4 and 9 produce the body [4,9], sent as JSON for slotId.
                jsonArray.add(item.getId());
            }
            RequestBody requestBody = RequestBody.create(ConstantUtils.getJsonMediaType(), jsonArray.toString());
            RetrofitClient.GATE_WAY_INSTANCE.getRetrofit().create(SlotService.class).modifySlotGroup(CommonConfig.INSTANCE.getAdventureSubUrl(), slotId, requestBody)
                    .compose(RxJavaUtils.observableIoToMain())
                    .subscribe(new Observer<BaseNetBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(BaseNetBean baseNetBean) {
                            // Only a positive code counts as success. It starts a version check
                            // with no callback and then emits the event that matches the request.
                            if (baseNetBean != null && baseNetBean.getCode() > 0) {
                                checkGroupVersion(null);
                                if (beanList.isEmpty()) {
                                    getBus().accept(EVENT_DELETE_SLOT_ALL_CHANGED);
                                } else {
                                    getBus().accept(EVENT_MODIFY_SLOT_GROUP_CHANGED);
                                }
                            }
                        }

                        // Network errors are ignored, so callers get no event when the request
                        // fails.
                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }

    }

    /**
     * 删除Slot
     *
     * @param slotIdList
     * @param groupId
     */
    public void deleteSlotFromGroup(List<Long> slotIdList, long groupId) {
        // Joins the ids with commas. For example [3, 8, 12] becomes "3,8,12". A null or empty list
        // leaves the string empty, and no request is sent.
        final StringBuilder slotIdBuilder = new StringBuilder();
        if (slotIdList != null && !slotIdList.isEmpty()) {
            for (int i = 0; i < slotIdList.size(); i++) {
                Long slotId = slotIdList.get(i);
                if (i == 0) {
                    slotIdBuilder.append(slotId);
                } else {
                    slotIdBuilder.append(",").append(slotId);
                }
            }
        }
        if (!TextUtils.isEmpty(slotIdBuilder.toString())) {
            RetrofitClient.GATE_WAY_INSTANCE.getRetrofit().create(SlotService.class)
                    .deleteSlotFromGroup(CommonConfig.INSTANCE.getAdventureSubUrl(), groupId, slotIdBuilder.toString())
                    .compose(RxJavaUtils.observableIoToMain())
                    .subscribe(new Observer<BaseNetBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(BaseNetBean baseNetBean) {
                            // A positive code starts a background version check and emits
                            // EVENT_DELETE_SLOT_CHANGED. Other codes and errors produce nothing.
                            if (baseNetBean != null && baseNetBean.getCode() > 0) {
                                checkGroupVersion(null);
                                getBus().accept(EVENT_DELETE_SLOT_CHANGED);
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
    }

    public void deleteSlotFromAllGroup(long slotId) {
        // An empty group list tells the server the slot belongs to no group. The success handler
        // then emits EVENT_DELETE_SLOT_ALL_CHANGED.
        modifySlotGroup(slotId, new ArrayList<>(0));
    }

    public Observable<DataSlotBean> fetchSlotInfoRequest(long slotId) {
        // The reply string is merged into a protobuf Result builder, and its slot metadata is
        // turned into a DataSlotBean with one DataDetailBean per indicator.
        return RetrofitClient.GATE_WAY_INSTANCE.getRetrofit().create(AppService.class).getSlotInfo(CommonConfig.INSTANCE.getAdventureSubUrl(), slotId)
                .compose(RxJavaUtils.observableIoToMain())
                .map(json -> {
                    ResultProto.Result.Builder resultBuilder = ResultProto.Result.newBuilder();
                    JsonFormat.merge(json, resultBuilder);
                    return resultBuilder.build();
                })
                .map(result -> {
                    PersonalDataCenterProto.SupervisorSlotIndicMeta meta = result.getSupervisorSlotIndicMeta();
                    if (meta != null) {
                        DataSlotBean dataSlotBean = new DataSlotBean();
                        dataSlotBean.setSlotId(meta.getSlotId());
                        dataSlotBean.setSupervisorId(meta.getSupervisorId());
                        dataSlotBean.setTitle(meta.getTitle());
                        ArrayList<DataDetailBean> dataDetailBeans = dataSlotBean.getIndics();
                        List<PersonalDataCenterProto.IndustryMetaData> indicsList = meta.getIndicsList();
                        List<PersonalDataCenterProto.PersonalIndicator> visualInfosList = meta.getVisualInfosList();
                        if (indicsList != null && !indicsList.isEmpty()) {
                            for (int i = 0; i < indicsList.size(); i++) {
                                PersonalDataCenterProto.IndustryMetaData indicsBean = indicsList.get(i);
                                if (indicsBean != null) {
                                    DataDetailBean dataDetailBean = new DataDetailBean();
                                    dataDetailBean.setIndicID(indicsBean.getIndicID());
                                    dataDetailBean.setIndicName(indicsBean.getIndicName());
                                    dataDetailBean.setIndicUnit(indicsBean.getUnit());
                                    dataDetailBean.setDataSource(indicsBean.getDataSource());
                                    dataDetailBean.setStatType(indicsBean.getStatType());
                                    dataDetailBean.setPeriodDate(indicsBean.getPeriodDate());
                                    dataDetailBean.setFrequency(indicsBean.getFrequency());
                                    // The curve flag comes from visualInfosList at the same index
                                    // as the indicator, so the two lists are paired by position.
                                    dataDetailBean.setShowCurve(visualInfosList.get(i).getShowCurve());
                                    dataDetailBeans.add(dataDetailBean);
                                }
                            }
                        }
                        return dataSlotBean;
                    }
                    return null;
                });
    }

    public void syncUserSlotDetail(long slotId, CallBackListener callBackListener) {
        // A negative id or missing listener returns without doing anything, so the listener is not
        // called.
        if (slotId < 0 || callBackListener == null) {
            return;
        }
        // This is the same singleton as this, since the enum has one constant.
        DataGroupManager instance = DataGroupManager.INSTANCE;
        DataSlotBean slotBean = instance.getSlotByID(slotId);
        if (slotBean == null) {
            instance.fetchSlotInfoRequest(slotId)
                    .compose(RxJavaUtils.observableIoToMain())
                    .subscribe(new DisposableObserver<DataSlotBean>() {
                        @Override
                        public void onNext(DataSlotBean dataSlotBean) {
                            // A non-positive slot id in the reply is reported as null. Otherwise
                            // the groups are re-synced first, so the slot's group exists locally
                            // before its slots are checked.
                            if (dataSlotBean != null && dataSlotBean.getSlotId() > 0) {
                                instance.checkGroupVersion(new CallBackListener() {
                                    @Override
                                    public void callbackMethod(Object result) {
                                        // If the slot's group already has slots loaded, the
                                        // fetched bean is returned at once. Otherwise that group's
                                        // slots are downloaded first, and a null download result
                                        // gives a null answer.
                                        if (instance.isSlotGroupLoaded(dataSlotBean.getSupervisorId())) {
                                            callBackListener.callbackMethod(dataSlotBean);
                                        } else {
                                            instance.downLoadSlotListFormNetwork(new CallBackListener() {
                                                @Override
                                                public void callbackMethod(Object result) {
                                                    if (result != null) {
                                                        callBackListener.callbackMethod(dataSlotBean);
                                                    } else {
                                                        callBackListener.callbackMethod(null);
                                                    }
                                                }
                                            }, dataSlotBean.getSupervisorId());
                                        }
                                    }
                                });
                            } else {
                                callBackListener.callbackMethod(null);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Every error reaches the listener with null.
                            callBackListener.callbackMethod(null);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            // A slot already held locally is returned synchronously, with no network call.
            callBackListener.callbackMethod(slotBean);
        }

    }

    // 网络请求

    /**
     * 创建分组
     *
     * @param callBack
     */
    public void createPersonalDataCenterNode(final CallBackListener callBack, String groupName) {
        // Not logged in means an early return with no callback.
        if (mRequestManager == null || !User.INSTANCE.isLogin()) {
            return;
        }

        NetCallBack netCallBack = new NetCallBack() {
            @Override
            public void networkFinished(String url, BaseBusinessProcess process, int code, String msg) {
                if (code >= 0) {
                    // Success saves the new version and replaces the cached groups with the
                    // returned list.
                    PersonalDataCenterProto.PersonalDataCenter dataCenterSyncVersion = mService.getPersonalDataCenter();
                    saveDataGroupVersion(dataCenterSyncVersion.getVersion());
                    List<PersonalDataCenterProto.PersonalDataCenter> groupList = mService.getPersonalDataCenterList();
                    saveGroupsToLocal(groupList);
                    //默认把选中最后一个
                    if (groupList.size() > 0) {
                        // The last entry of the server list becomes the selected group, which
                        // emits the current-group event.
                        PersonalDataCenterProto.PersonalDataCenter sync = groupList.get(groupList.size() - 1);
                        setCurrentGroup(sync.getUid());
                    }
                    if (callBack != null) {
                        callBack.callbackMethod(mGroupBeans);
                    }

                } else if (code == -21) {
                    //版本错误
                    onVersionConflictHandler(callBack);
                } else {
                    if (callBack != null) {
                        callBack.callbackMethod(null);
                    }
                }
            }

            @Override
            public void onErrorResponse(String url, String msgCode, String errorTxt, Throwable e) {
                if (callBack != null) {
                    callBack.callbackMethod(null);
                }
            }
        };

        // Sends mVersion so the server can reject the change when local data is out of date.
        mRequestManager.createDataCenterNodeRequest(netCallBack, this, null, groupName, mVersion);
    }

    /**
     * 重置分组
     *
     * @param callBack
     */
    public void resetPersonalDataCenterNode(final CallBackListener callBack, final String id, final String name) {
        if (mRequestManager == null || !User.INSTANCE.isLogin()) {
            return;
        }

        NetCallBack netCallBack = new NetCallBack() {
            @Override
            public void networkFinished(String url, BaseBusinessProcess process, int code, String msg) {
                if (code >= 0) {
                    // Success saves the version and renames the group in the cache and database,
                    // then emits the current-group event so views showing the name refresh.
                    PersonalDataCenterProto.PersonalDataCenterSyncVersion personalDataCenterSyncVersion = mService.getPersonalDataCenterSyncVersion();
                    saveDataGroupVersion(personalDataCenterSyncVersion.getVersion());
                    upgradeGroupData(Long.valueOf(id), name);
                    mBus.accept(EVENT_DATA_GROUP_MANAGER_CUR_GROUP_CHANGED);//重命名后通知刷新
                    if (callBack != null) {
                        callBack.callbackMethod(mGroupBeans);
                    }

                } else if (code == -21) {
                    // A version conflict re-syncs and answers the callback with null, as in the
                    // create flow.
                    onVersionConflictHandler(callBack);
                } else {
                    if (callBack != null) {
                        callBack.callbackMethod(null);
                    }
                }
            }

            @Override
            public void onErrorResponse(String url, String msgCode, String errorTxt, Throwable e) {
                if (callBack != null) {
                    callBack.callbackMethod(null);
                }
            }
        };

        mRequestManager.resetPersonalDataCenterRequest(netCallBack, this, null, id, name, mVersion);
    }

    /**
     * 本地重置分组
     *
     * @param id
     * @param name
     */
    private void upgradeGroupData(long id, String name) {
        // A null name leaves everything unchanged. Otherwise only the first group with a matching
        // id is renamed and written back through the DAO.
        if (name != null) {
            for (DataGroupBean bean : mGroupBeans) {
                if (bean.getId() == id) {
                    bean.setName(name);
                    mDao.add(bean);
                    break;
                }
            }
        }
    }

    /**
     * 删除分组
     *
     * @param callBack
     */
    public void deletePersonalDataCenterNode(final CallBackListener callBack, final List<String> ids) {
        if (mRequestManager == null || !User.INSTANCE.isLogin()) {
            return;
        }

        NetCallBack netCallBack = new NetCallBack() {
            @Override
            public void networkFinished(String url, BaseBusinessProcess process, int code, String msg) {
                // The version is saved before the local removal. The simple tree is requested
                // again before the caller is answered, so indicator lookups drop the deleted
                // groups.
                if (code >= 0) {
                    PersonalDataCenterProto.PersonalDataCenterSyncVersion personalDataCenterSyncVersion = mService.getPersonalDataCenterSyncVersion();
                    saveDataGroupVersion(personalDataCenterSyncVersion.getVersion());
                    saveDeleteGroupsToLocal(ids, new CallBackListener() {
                        @Override
                        public void callbackMethod(Object result) {
                            startGetSimpleGroupTree();
                            if (callBack != null) {
                                callBack.callbackMethod(mGroupBeans);
                            }
                        }
                    });

                } else if (code == -21) {
                    onVersionConflictHandler(callBack);
                } else {
                    if (callBack != null) {
                        callBack.callbackMethod(null);
                    }
                }
            }

            @Override
            public void onErrorResponse(String url, String msgCode, String errorTxt, Throwable e) {
                if (callBack != null) {
                    callBack.callbackMethod(null);
                }
            }
        };
        // The ids are joined into one string for the request, together with mVersion for the
        // conflict check.
        mRequestManager.deletePersonalDataCenterRequest(netCallBack, this, null, GlobalUtil.convertStringListToString(ids), mVersion);
    }

    /**
     * 本地删除分组信息
     */
    private void saveDeleteGroupsToLocal(List<String> groupIds, CallBackListener callback) {

        // A null or empty id list returns before the callback runs, so the caller is not answered
        // in that case.
        if (CollectionUtil.checkListEmpty(groupIds)) return;
        for (String id : groupIds) {
            // A non-numeric id makes Long.valueOf throw a NumberFormatException, which stops the
            // loop.
            long _id = Long.valueOf(id);
            for (DataGroupBean bean : mGroupBeans) {
                if (_id == bean.getId()) {
                    // The break that follows is needed: removing from the list while the for-each
                    // loop continues would throw a ConcurrentModificationException.
                    mGroupBeans.remove(bean);
                    if (_id == mCurGroup.getId() && !mGroupBeans.isEmpty()) {
                        setCurrentGroup(mGroupBeans.get(0).getId());
                    }
                    break;
                }
            }
            //删除组对应的slot和缓存
            List<DataSlotBean> slotList = mDataSlotManager.getGroupSlotList(_id);
            if (slotList != null) {
                for (DataSlotBean slotBean : slotList) {
                    String slotId = String.valueOf(slotBean.getSlotId());
                    DataMonitoringDetailsCache.INSTANCE.removeSlotChartBean(slotId);
                    DataMonitoringDetailsCache.INSTANCE.removeSlotDefaultChartBean(slotId);
                }
            }
            mDataSlotManager.deleteLocalSlotsByGroup(id);
        }
        // If every group was deleted, the group list is downloaded again and that download answers
        // the callback. Otherwise the callback gets the remaining groups.
        if (mGroupBeans.isEmpty()) {// 没有分组时重新下载分组列表
            downLoadGroupListFormNetwork(callback);
        } else {
            if (mCurGroup != null) {
                boolean containCur = false;
                // Checks that the selection still exists. If it was deleted, the first remaining
                // group is selected, which emits the current-group event.
                for (DataGroupBean bean : mGroupBeans) {//如果当前监控组被删除，就取界面第一个组
                    if (bean.getId() == mCurGroup.getId()) {
                        containCur = true;
                        break;
                    }
                }
                if (!containCur) {
                    setCurrentGroup(mGroupBeans.get(0).getId());
                }
            }
            if (callback != null) {
                callback.callbackMethod(mGroupBeans);
            }
        }
    }

    /**
     * 移动分组
     *
     * @param callBack
     * @param id
     * @param leftId
     */
    public void movePersonalDataCenterNode(final CallBackListener callBack, final String id, final String leftId) {
        if (mRequestManager == null || !User.INSTANCE.isLogin()) {
            return;
        }

        NetCallBack netCallBack = new NetCallBack() {
            @Override
            public void networkFinished(String url, BaseBusinessProcess process, int code, String msg) {
                // Success saves the version, reorders the cache and database to match, and returns
                // the reordered list.
                if (code >= 0) {
                    PersonalDataCenterProto.PersonalDataCenterSyncVersion personalDataCenterSyncVersion = mService.getPersonalDataCenterSyncVersion();
                    saveDataGroupVersion(personalDataCenterSyncVersion.getVersion());
                    moveCashMonitor(id, leftId);
                    if (callBack != null) {
                        callBack.callbackMethod(mGroupBeans);
                    }
                } else if (code == -21) {
                    // A version conflict re-syncs and answers with null.
                    onVersionConflictHandler(callBack);
                } else {
                    if (callBack != null) {
                        callBack.callbackMethod(null);
                    }
                }
            }

            @Override
            public void onErrorResponse(String url, String msgCode, String errorTxt, Throwable e) {
                if (callBack != null) {
                    callBack.callbackMethod(null);
                }
            }
        };
        // leftId names the group the moved group should follow. moveCashMonitor shows that an
        // empty leftId means move to the front.
        mRequestManager.movePersonalDataCenterRequest(netCallBack, this, null, id, leftId, mVersion);
    }

    /**
     * 移动分组顺序，修改数据库
     *
     * @param id
     * @param leftId
     */
    private void moveCashMonitor(String id, String leftId) {
        // An empty id skips the move entirely. An id that is not a number throws a
        // NumberFormatException.
        if (StringUtil.checkStringEmpty(id)) {
            return;
        }
        // Example: groups [A,B,C,D] with ids 1 to 4, moving id 4 after id 1. index is 3 and
        // leftIndex is 0. Removal gives [A,B,C], and inserting at 1 gives [A,D,B,C].
        long _id = Long.valueOf(id);
        int index = 0;
        int leftIndex = 0;
        for (int i = 0; i < mGroupBeans.size(); i++) {
            DataGroupBean bean = mGroupBeans.get(i);
            if (_id == bean.getId()) {
                index = i;
            }
            if (!GlobalUtil.checkStringEmpty(leftId)) {
                if (Long.valueOf(leftId) == bean.getId()) {
                    leftIndex = i;
                }
            } else {
                leftIndex = -1;
            }
        }

        // Example moving forward: moving id 1 after id 3 in [A,B,C,D] gives index 0 and leftIndex
        // 2. Removal gives [B,C,D], leftIndex drops to 1, and inserting at 2 gives [B,C,A,D].
        DataGroupBean bean = mGroupBeans.get(index);
        mGroupBeans.remove(index);

        // leftIndex is -1 when leftId is empty, so the moved group goes to position 0. Both
        // indexes start at 0, so an id that is not found moves the first group instead of failing.
        // Removing before inserting shifts later indexes down by one, so leftIndex is lowered when
        // it lies after the removed group.
        if (leftIndex > index) {
            leftIndex--;
        }
        mGroupBeans.add(leftIndex + 1, bean);

        // The whole reordered list is written back so the stored order matches the cache.
        mDao.saveAll(mGroupBeans);
    }


    /**
     * 是否有该Slot
     *
     * @param groupId
     * @return
     */
    public boolean isSlotGroupLoaded(long groupId) {
        // True only when the slot manager holds a non-empty slot list for the group. A group whose
        // slots have not been downloaded counts as not loaded.
        List<DataSlotBean> slotBeanList = mDataSlotManager.getGroupSlotList(groupId);
        return slotBeanList != null && !slotBeanList.isEmpty();
    }


    /**
     * 下载默认分组的slot
     *
     * @param callBack
     */
    public void downLoadSlotListFormNetwork(CallBackListener callBack) {
        // With no current group, or no slot manager, nothing is requested and the callback is
        // never called.
        if (mCurGroup != null && mDataSlotManager != null) {
            mDataSlotManager.downLoadSlotListFormNetwork(callBack, String.valueOf(mCurGroup.getId()));
        }
    }

    /**
     * 下载指定分组的slot
     *
     * @param callBack
     */
    public void downLoadSlotListFormNetwork(CallBackListener callBack, long groupId) {
        // The group id is passed to the slot manager as its decimal string.
        if (mDataSlotManager != null) {
            mDataSlotManager.downLoadSlotListFormNetwork(callBack, String.valueOf(groupId));
        }
    }

    /**
     * 添加新的Slot
     */
    public void addMonitorNewSlot(CallBackListener callBack, DataSlotBean mDataSlot) {
        if (mDataSlotManager != null) {
            // Passes mVersion so the slot manager can stamp the request with the local version.
            mDataSlotManager.addMonitorNewSlot(callBack, mDataSlot, mVersion);
        }
    }

    /**
     * 获取slot对应的group
     *
     * @param slotId
     * @return
     */
    public List<DataGroupBean> getGroupListBySlotId(long slotId) {
        // Adds one bean per group that contains the slot. The break stops a group being added
        // twice. Beans carry mVersion, unlike getMainIndicGroupList, which uses the snapshot
        // version.
        List<DataGroupBean> dataGroupBeanList = new ArrayList<>();
        if (mDataMonitorBean != null) {
            List<DataMonitorBean.MonitorGroupBean> groupList = mDataMonitorBean.getGroupList();
            if (groupList != null && !groupList.isEmpty()) {
                for (DataMonitorBean.MonitorGroupBean monitorGroupBean : groupList) {
                    if (monitorGroupBean != null) {
                        List<DataMonitorBean.MonitorSlotBean> slotList = monitorGroupBean.getSlotList();
                        if (slotList != null && !slotList.isEmpty()) {
                            for (DataMonitorBean.MonitorSlotBean monitorSlotBean : slotList) {
                                if (slotId == monitorSlotBean.getSlotId()) {
                                    DataGroupBean dataGroupBean = new DataGroupBean();
                                    dataGroupBean.setName(monitorGroupBean.getGroupName());
                                    dataGroupBean.setId(monitorGroupBean.getGroupId());
                                    dataGroupBean.setVersion(getVersion());
                                    dataGroupBeanList.add(dataGroupBean);
                                    break;
                                }
                            }
                        }

                    }
                }
            }
        }
        return dataGroupBeanList;
    }

    /**
     * slot 排序
     *
     * @param callBack
     * @param slotId
     * @param leftSlotId
     */
    public void locationMoveMonitorSlot(CallBackListener callBack, String slotId, String leftSlotId) {
        // Only slots in the current group can be reordered through this method. With no current
        // group, nothing happens and the callback is not called.
        if (mCurGroup != null && mDataSlotManager != null) {
            mDataSlotManager.locationMoveMonitorSlot(callBack, String.valueOf(mCurGroup.getId()), slotId, leftSlotId, String.valueOf(mVersion));
        }
    }

    /**
     * 保存slotbean
     *
     * @param callBack
     * @param mDataSlot
     * @param updateNetwork
     */
    public void saveSlotBeanRequest(CallBackListener callBack, DataSlotBean mDataSlot, boolean updateNetwork) {
        // updateNetwork is passed through unchanged, so whether the server is contacted is decided
        // by the slot manager.
        if (mDataSlotManager != null) {
            mDataSlotManager.saveSlotBeanRequest(callBack, mDataSlot, updateNetwork);
        }
    }

    //本地缓存  start ########################################  本地缓存  #############################


    /**
     * 更新监控分组
     *
     * @param dataCenterList
     */
    private void saveGroupsToLocal(List<PersonalDataCenterProto.PersonalDataCenter> dataCenterList) {

        // A null or empty server list keeps the existing groups instead of clearing them.
        if (CollectionUtil.checkListEmpty(dataCenterList)) return;

        // Rebuilds the list in the server's order. The check below keeps only the first entry for
        // any repeated uid, so duplicates are dropped.
        mGroupBeans.clear();//清除所有分组

        for (PersonalDataCenterProto.PersonalDataCenter dataCenter : dataCenterList) {
            boolean hasId = false;
            if (!mGroupBeans.isEmpty()) {
                for (DataGroupBean bean : mGroupBeans) {
                    if (bean.getId() == dataCenter.getUid()) {
                        hasId = true;
                        break;
                    }
                }
            }
            if (!hasId) {
                DataGroupBean bean = new DataGroupBean();
                bean.setId(dataCenter.getUid());
                bean.setName(dataCenter.getName());
                bean.setVersion(dataCenter.getVersion());
                mGroupBeans.add(bean);
            }
        }
        // The whole list is stored. The selection is then cleared and resolved again because the
        // old mCurGroup object is no longer in the rebuilt list. If its id is gone, the first
        // group is chosen.
        mDao.saveAll(mGroupBeans);
        //更新选中分组
        mCurGroup = null;
        mCurGroup = getCurrentGroupBean();
    }

    /**
     * 获取当前分组
     *
     * @return
     */
    public DataGroupBean getCurrentGroupBean() {
        // When logged in, the selection is resolved lazily from the stored id. When logged out, a
        // placeholder group is created once. Either way, a later call returns the cached object.
        if (User.INSTANCE.isLogin()) {
            if (mCurGroup == null) {
                long id = -1;
                String tmpId = (String) SPUtils.get(Utils.getContext(), SP_CUR_MONITOR_GROUP_KEY, "");
                // Example: a stored value of "" gives id -1, so the first cached group is chosen.
                // A stored "42" that matches no cached group also falls back to the first group.
                if (!StringUtil.checkStringEmpty(tmpId) && StringUtil.isNumeric(tmpId)) {
                    id = Long.valueOf(tmpId);
                }
                if (id >= 0) {
                    mCurGroup = getGroupBean(id);
                    if (mCurGroup == null && !mGroupBeans.isEmpty()) {
                        mCurGroup = mGroupBeans.get(0);
                    }
                } else if (!mGroupBeans.isEmpty()) {
                    mCurGroup = mGroupBeans.get(0);
                }
                // With no groups at all, mCurGroup stays null, nothing is stored and no event is
                // sent. The next call tries again.
                if (mCurGroup != null) {
                    SPUtils.put(Utils.getContext(), SP_CUR_MONITOR_GROUP_KEY, String.valueOf(mCurGroup.getId()));
                    mBus.accept(EVENT_DATA_GROUP_MANAGER_CUR_GROUP_CHANGED);//第一次加载监控页面通知刷新
                }
            }
        } else {
            if (mCurGroup == null) {
                mCurGroup = createDefaultGroup();
            }
        }
        return mCurGroup;
    }

    /**
     * 设置当前分组
     *
     * @param id
     */
    public void setCurrentGroup(long id) {

        // Does nothing when logged out. When logged in, the id is stored and looked up, and the
        // event is sent even when the id matches no cached group and mCurGroup becomes null.
        if (User.INSTANCE.isLogin()) {
            SPUtils.put(Utils.getContext(), SP_CUR_MONITOR_GROUP_KEY, String.valueOf(id));
            mCurGroup = getGroupBean(id);

            mBus.accept(EVENT_DATA_GROUP_MANAGER_CUR_GROUP_CHANGED);//不管默认分组换，通知刷新pager
        }
    }

    /**
     * 保存本地版本号
     *
     * @param version
     */
    void saveDataGroupVersion(long version) {
        // Writes only when the value changes. It uses the common_storage preferences with the
        // Gongyong argument, unlike the selected group, which uses the other SPUtils.
        if (mVersion != version) {
            mVersion = version;
            com.calnetor.common_storage.SPUtils.getInstance().put(Utils.getContext(), SP_CUR_MONITOR_VERSION_KEY, String.valueOf(mVersion), Gongyong.INSTANCE);
        }
    }

    /**
     * 获取本地版本号
     *
     * @return
     */
    long getDataGroupVersion() {
        // The version is stored as a string. A missing value gives -1, which the version check
        // treats as never synced.
        String tmpVersion = (String) com.calnetor.common_storage.SPUtils.getInstance().get(Utils.getContext(), SP_CUR_MONITOR_VERSION_KEY, "", Gongyong.INSTANCE);
        if (!TextUtils.isEmpty(tmpVersion)) {
            return Long.valueOf(tmpVersion);
        }
        return -1;//第一次
    }

    /**
     * 获取对应分组
     *
     * @param id
     * @return
     */
    private DataGroupBean getGroupBean(long id) {
        // Linear search by id over the cached groups. It returns null when the list is empty or
        // has no match.
        if (mGroupBeans != null && !mGroupBeans.isEmpty()) {
            for (DataGroupBean groupBean : mGroupBeans) {
                if (groupBean.getId() == id) {
                    return groupBean;
                }
            }
        }
        return null;
    }

    /**
     * 没有分组的时候使用的默认分组
     *
     * @return
     */
    private DataGroupBean createDefaultGroup() {
        // The placeholder has id -1 and the localized name. It is neither added to mGroupBeans nor
        // saved, and is used only while logged out.
        DataGroupBean dataGroupBean = new DataGroupBean();
        dataGroupBean.setId(-1);
        dataGroupBean.setName(Utils.getContext().getString(R.string.data_monitoring));
        return dataGroupBean;
    }

    /**
     * 清除业务数据
     */
    public void recycle() {
        // Clears the same list object handed out by getGroupBeans, so holders of that list see it
        // empty.
        if (mGroupBeans != null) {
            mGroupBeans.clear();
        }
        if (mDao != null) {
            mDao.delete();
        }
        if (mSimpleIndics != null) {
            mSimpleIndics.clear();
        }
        if (mDataMonitorBean != null) {
            mDataMonitorBean = null;
        }

        // Blanking the stored group id and resetting the version to -1 makes the next login pick
        // the first group and treat any server version as new.
        mCurGroup = null;
        SPUtils.put(Utils.getContext(), SP_CUR_MONITOR_GROUP_KEY, "");
        saveDataGroupVersion(-1);

        // Removes all locally stored slot data through the slot manager.
        mDataSlotManager.deleteAllLocalData();//删除所有监控的数据
    }

    @Override
    public BaseBusinessProcess initService() {
        // Creates the service once and returns it every time after, so every request and callback
        // of this manager shares one instance.
        if (mService == null) {
            mService = new DataMonitorGroupService();
        }
        return mService;
    }
}
