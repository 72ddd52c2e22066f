/*
 * Records analytics events (page views with event id 1, clicks with 2, module exposures with 3) in
 * a local greenDAO table and uploads them to the tracking server as JSON. Events come in through
 * clickTrack, addExposureTrackInfo or addTrackEvent, are forwarded to the WydService when it is
 * running, and are then handed on an io thread to doAddTrackEvent, which either stores the row or
 * sends it at once, and then posts a TrackEvent on the bus. While the app is in the foreground a
 * timer calls uploadTracking, which sends stored rows in batches of 20 and uses the IsUploading
 * flag and UploadStatusBit to keep rows out of two requests at once and to mark acknowledged ones.
 * deleteDisk decides whether acknowledged rows are deleted or kept with bit 2 set; when rows are
 * kept, each request is also logged in a separate upload-record table.
 */
package com.calnetor.common.tracking;

import android.os.Build;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.net.RetrofitHelper;
import com.calnetor.common.net.SingletonClient;
import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.common.tracking.bean.ClickTrackInfo;
import com.calnetor.common.tracking.bean.ExposureTrackInfo;
import com.calnetor.common.tracking.bean.ResponseBean;
import com.calnetor.common.tracking.dao.DaoManager;
import com.calnetor.common.tracking.dao.TrackEntity;
import com.calnetor.common.tracking.dao.TrackEntityDao;
import com.calnetor.common.tracking.dao.TrackUploadEntity;
import com.calnetor.common.tracking.dao.TrackUploadEntityDao;
import com.calnetor.common.tracking.event.TrackEvent;
import com.calnetor.common.tracking.network.IService;
import com.calnetor.common.tracking.utils.TrackingUtils;
import com.calnetor.common_bus.BusManager;
import com.calnetor.common_bus.Subscribe;
import com.calnetor.common_bus.ThreadMode;
import com.calnetor.common_bus.event.AppFromBackGroundEvent;
import com.calnetor.common_bus.event.AppToBackGroundEvent;
import com.calnetor.common_cloud.user.User;
import com.calnetor.common_cloud.user.UserInfoManager;
import com.calnetor.common_storage.SPUtils;
import com.calnetor.common_utils.Utils;
import com.calnetor.irr.rrp_api.settings.ISettingService;
import com.calnetor.whoseyourdaddy_api.WydService;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.growingio.android.sdk.collection.GrowingIO;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.greendao.query.QueryBuilder;

public class TrackingHelper {

    /**
     * Preference key for the timestamp of the last acknowledged batch, read back in the
     * constructor so preTs survives an app restart.
     */
    private static final String SP_PREVIOUS_UPLOAD_TS_KEY = "previousUploadTrackTs";

    /**
     * Preference key for the row count of the last acknowledged batch, sent as preNum.
     */
    private static final String SP_PREVIOUS_UPLOAD_TRACK_COUNT_KEY = "previousUploadTrackCountTs";

    /**
     * Preference key that persists the deleteDisk choice made through setDeleteDisk.
     */
    private static final String SP_DELETE_DB_TRACK = "deleteDbTrackRecord";

    /**
     * 轮询上传的订阅
     */
    private DisposableObserver<Long> mDisObserver;

    /**
     * Retrofit interface built against the Tracking base URL; both upload paths post their JSON
     * body through uploadLogRequest.
     */
    private final IService mService;
    /**
     * Table of pending and kept track rows, shared by every insert, query and upload path in this
     * class.
     */
    private final TrackEntityDao mDao;
    /**
     * Supplies device id, channel id, app id and push token for the common block; uploadTracking
     * needs it and a non-empty app id before it sends anything.
     */
    private final IAppInfo mAppInfo;
    /**
     * Looked up through ARouter and checked for null before each use, so events are mirrored to it
     * only when an implementation exists and reports itself running.
     */
    private final WydService wydService;

    /**
     * Timestamp of the last acknowledged batch; read and written only inside synchronized blocks
     * because several batch requests can run on io threads at the same time.
     */
    private long mPreviousUploadTs;
    private long mCurrentUploadTs = 0;

    /**
     * Row count of the last acknowledged batch, guarded by the same lock as mPreviousUploadTs.
     */
    private int mPreviousUploadCount;
    private int mCurrentUploadCount = 0;

    /**
     * 是否用完删除
     */
    private boolean deleteDisk;

    /**
     * Fetched only when deleteDisk is false at construction. Turning deleteDisk off later through
     * setDeleteDisk does not create it, so upload records are written only if rows were kept from
     * startup.
     */
    private TrackUploadEntityDao mUploadRecordDao;

    /**
     * Reads the persisted upload counters and the deleteDisk flag. When no flag is stored the
     * default is !isDevMode, so in dev mode (isDevMode true) deleteDisk starts false, rows are
     * kept after upload and the upload-record table is opened.
     */
    TrackingHelper(TrackEntityDao dao, IAppInfo appInfo, boolean isDevMode) {
        BusManager.getBus().register(this);
        this.mDao = dao;
        this.mAppInfo = appInfo;
        this.mService = new RetrofitHelper(SingletonClient.INSTANCE.getClient() ,Tracking.INSTANCE.getTrackBaseUrl())
                .build().create(IService.class);
        wydService = ARouter.getInstance().navigation(WydService.class);
        mPreviousUploadTs = (long) SPUtils.getInstance().get(Utils.getContext(), SP_PREVIOUS_UPLOAD_TS_KEY, 0L, TrackingStorage.INSTANCE);

        mPreviousUploadCount = (int) SPUtils.getInstance().get(Utils.getContext(), SP_PREVIOUS_UPLOAD_TRACK_COUNT_KEY, 0, TrackingStorage.INSTANCE);
        deleteDisk = (boolean) SPUtils.getInstance().get(Utils.getContext(), SP_DELETE_DB_TRACK, !isDevMode, TrackingStorage.INSTANCE);
        if (!deleteDisk) {
            mUploadRecordDao = DaoManager.getUploadRecordDao();
        }
        // Runs after mDao is assigned, because the reset queries that table.
        initReset();
    }

    /**
     * On an io thread, clears IsUploading on every row left flagged when a previous run ended
     * mid-request. Without this such rows would be skipped forever, since uploadTracking and
     * queryAllTrackByType only select rows with IsUploading false. Errors are swallowed by the
     * empty onError.
     */
    private void initReset() {
        Observable.just(true)
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean b) {
                        if (mDao != null) {
                            List<TrackEntity> trackEntities = mDao.queryBuilder().where(TrackEntityDao.Properties.IsUploading.eq(true))
                                    .build().list();
                            for (TrackEntity t : trackEntities) {
                                if (t != null) {
                                    t.setIsUploading(false);
                                }
                            }
                            // Writes the whole list back in one transaction after the flags are
                            // changed in memory.
                            mDao.updateInTx(trackEntities);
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

    /**
     * 程序返回前台 开始轮询
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.IO)
    public void onAppInForeground(AppFromBackGroundEvent event) {

        // Disposes any running timer first, so a repeated foreground event does not leave two
        // timers uploading the same rows.
        if (mDisObserver != null && !mDisObserver.isDisposed()) {
            mDisObserver.dispose();
            mDisObserver = null;
        }

        // First tick after 30 seconds, then every 90 seconds (ticks at 30, 120, 210 s, and so on).
        // Observable.interval emits on RxJava's computation scheduler, so uploadTracking's query
        // runs there while each batch request moves to io.
        mDisObserver = Observable.interval(30, 90, TimeUnit.SECONDS).subscribeWith(new DisposableObserver<Long>() {
            @Override
            public void onNext(Long aLong) {
                uploadTracking();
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
     * 程序退到后台 结束轮询
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.IO)
    public void onAppToBack(AppToBackGroundEvent event) {
        // Stops the polling; rows still in the table stay there until the next foreground event
        // restarts the timer.
        if (mDisObserver != null && !mDisObserver.isDisposed()) {
            mDisObserver.dispose();
        }
        mDisObserver = null;
    }

    /**
     * 查询记录
     *
     * @param eventId  事件ID,1:pv(page view 页面浏览)，2:c(custom click 自定义点击事件) 3:b(block exposure 模块曝光)
     * @param newFirst 是否将最新日志排列在最前面
     * @return List
     */
    public List<TrackEntity> queryAllTrackByType(int eventId, boolean newFirst) {
        // Only rows not currently part of a request are returned. Without newFirst no order is
        // set, so rows come back in whatever order the database returns.
        QueryBuilder<TrackEntity> queryBuilder = mDao.queryBuilder().
                where(TrackEntityDao.Properties.EventId.eq(eventId), TrackEntityDao.Properties.IsUploading.eq(false));
        if (newFirst) {
            queryBuilder.orderDesc(TrackEntityDao.Properties.Timestamp);
        }
        return queryBuilder.build().list();
    }

    /**
     * 根据TAG查询TrackEntity
     *
     * @param eventId  事件ID,1:pv(page view 页面浏览)，2:c(custom click 自定义点击事件) 3:b(block exposure 模块曝光)
     * @param moduleId
     * @param pageId
     * @param customTag TAG，为空且事件ID为1时不参与查询
     * @return
     */

    public List<TrackEntity> queryByTrackIdSync(String eventId, String moduleId, String pageId, String customTag) {
        // Runs synchronously on the caller's thread. A missing event, module or page id returns an
        // empty immutable list without touching the database.
        if (TextUtils.isEmpty(eventId) || TextUtils.isEmpty(moduleId) || TextUtils.isEmpty(pageId)) {
            return Collections.emptyList();
        }

        QueryBuilder<TrackEntity> queryBuilder = mDao.queryBuilder();
        // The tag condition is dropped only for event "1" with an empty tag; for every other case
        // CTag must equal customTag.
        if (TextUtils.isEmpty(customTag) && TextUtils.equals("1", eventId)) {
            queryBuilder
                    .where(TrackEntityDao.Properties.EventId.eq(eventId),
                            TrackEntityDao.Properties.ModuleId.eq(moduleId),
                            TrackEntityDao.Properties.PageId.eq(pageId));
        } else {
            queryBuilder
                    .where(TrackEntityDao.Properties.EventId.eq(eventId),
                            TrackEntityDao.Properties.ModuleId.eq(moduleId),
                            TrackEntityDao.Properties.PageId.eq(pageId),
                            TrackEntityDao.Properties.CTag.eq(customTag));
        }
        return queryBuilder
                .build().list();
    }

    public void clickTrack(ClickTrackInfo info) {
        // The timestamp is taken before validation so it reflects the moment of the call rather
        // than when the io thread stores the row.
        long ts = System.currentTimeMillis();
        // Null info or a negative module or page id drops the click without any notice to the
        // caller.
        if (info == null
                || info.getModuleId() < 0
                || info.getPageId() < 0) {
            return;
        }
        long moduleId = info.getModuleId();
        long pageId = info.getPageId();
        long nMId = info.getNextModuleId();
        long nPId = info.getNextPageId();
        String clickName = info.getName();
        long clickCharIdOrLayoutId = info.getClickId();
        String customInfo = info.getInfo();
        boolean isNeedPostNow = info.isNeedPostNow();
        TrackEntity clickTrack = new TrackEntity();
        // Event id 2 marks a click; doAddTrackEvent and createItemTrackInfo switch on this value
        // to build the "C_" uId and the click-only fields.
        clickTrack.setEventId(2);
        clickTrack.setTimestamp(ts);
        clickTrack.setModuleId(moduleId);
        clickTrack.setPageId(pageId);
        clickTrack.setCName(clickName);
        clickTrack.setCTag(clickCharIdOrLayoutId);
        clickTrack.setInfo(customInfo);
        clickTrack.setNeedPostNow(isNeedPostNow);
        List<String> params = info.getParams();
        // The next module and page ids are stored only as a pair; if either is negative neither is
        // set.
        if (nMId >= 0 && nPId >= 0) {
            clickTrack.setNxMId(nMId);
            clickTrack.setNxPId(nPId);
        }
        // Only the first three parameters fit in param1 to param3; any further entries are
        // dropped.
        if (params != null) {
            if (params.size() > 0) {
                clickTrack.setParam1(params.get(0));
            }
            if (params.size() > 1) {
                clickTrack.setParam2(params.get(1));
            }
            if (params.size() > 2) {
                clickTrack.setParam3(params.get(2));
            }
        }
        // The mirror copy is sent on the caller's thread before the row is stored.
        if (wydService != null && wydService.isRunning()) {
            wydService.postMsg(TrackingUtils.transformToWydBean(clickTrack));
        }
        // Storage and any immediate upload happen on an io thread so the caller never waits on the
        // database; failures are ignored by the empty onError.
        Observable.just(clickTrack).subscribeOn(Schedulers.io()).subscribe(new DisposableObserver<TrackEntity>() {
            @Override
            public void onNext(TrackEntity trackEntity) {
                doAddTrackEvent(trackEntity);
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
     * 添加模块曝光埋点
     *
     * @param info
     */
    public void addExposureTrackInfo(ExposureTrackInfo info) {
        // Same flow as clickTrack but with event id 3 and a time spent value; null info or
        // negative ids are ignored silently.
        long ts = System.currentTimeMillis();
        if (info != null) {
            long moduleId = info.getModuleId();
            long pageId = info.getPageId();
            if (moduleId < 0 || pageId < 0) {
                return;
            }
            TrackEntity moduleExposureTrack = new TrackEntity();
            moduleExposureTrack.setEventId(3);
            moduleExposureTrack.setTimestamp(ts);
            moduleExposureTrack.setModuleId(moduleId);
            moduleExposureTrack.setPageId(pageId);
            moduleExposureTrack.setCTag(info.getcTag());
            moduleExposureTrack.setCName(info.getcName());
            moduleExposureTrack.setTimeSpent(info.getTimeSpent());
            moduleExposureTrack.setInfo(info.getInfo());
            moduleExposureTrack.setNeedPostNow(info.isNeedPostNow());

            List<String> params = info.getParams();

            if (params != null) {
                if (params.size() > 0) {
                    moduleExposureTrack.setParam1(params.get(0));
                }
                if (params.size() > 1) {
                    moduleExposureTrack.setParam2(params.get(1));
                }
                if (params.size() > 2) {
                    moduleExposureTrack.setParam3(params.get(2));
                }
            }
            if (wydService != null && wydService.isRunning()) {
                wydService.postMsg(TrackingUtils.transformToWydBean(moduleExposureTrack));
            }
            Observable.just(moduleExposureTrack).subscribeOn(Schedulers.io()).subscribe(new DisposableObserver<TrackEntity>() {
                @Override
                public void onNext(TrackEntity trackEntity) {
                    doAddTrackEvent(trackEntity);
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

    /**
     * 通用事件记录
     *
     * @param entity
     */
    public void addTrackEvent(TrackEntity entity) {
        // Takes a caller-built entity as it is, with no id checks; doAddTrackEvent returns early
        // on null.
        if (wydService != null && wydService.isRunning()) {
            wydService.postMsg(TrackingUtils.transformToWydBean(entity));
        }
        Observable.just(entity).subscribeOn(Schedulers.io()).subscribe(new DisposableObserver<TrackEntity>() {
            @Override
            public void onNext(TrackEntity trackEntity) {
                doAddTrackEvent(trackEntity);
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
     * Rows flagged needPostNow go to uploadTrackNow, which inserts them itself; all other rows are
     * inserted here and wait for the periodic upload. The bus event is posted in both cases
     * without waiting for any upload result.
     */
    private void doAddTrackEvent(TrackEntity trackEntity) {

        if (trackEntity == null) {
            return;
        }

        if (trackEntity.isNeedPostNow()) {
            uploadTrackNow(trackEntity);
        } else {
            mDao.insert(trackEntity);
        }

        // 按事件类型生成uId1并通过总线发出
        TrackEvent event = new TrackEvent();
        // Builds the same uId format that createItemTrackInfo sends, e.g. a click with module 5,
        // page 7 and tag 9 gives "C_5_7_9"; any other event id leaves the bus event's id unset.
        switch (trackEntity.getEventId()) {
            case 1:
                String uId1 = String.format("P_%1$s_%2$s", trackEntity.getModuleId(), trackEntity.getPageId());
                event.setEventId(uId1);
                break;
            case 2:
                uId1 = String.format("C_%1$s_%2$s_%3$s", trackEntity.getModuleId(), trackEntity.getPageId(), trackEntity.getCTag());
                event.setEventId(uId1);
                break;
            case 3:
                uId1 = String.format("B_%1$s_%2$s_%3$s", trackEntity.getModuleId(), trackEntity.getPageId(), trackEntity.getCTag());
                event.setEventId(uId1);
                break;
            default:

                break;
        }
        // Info is attached here as raw text, while the upload body carries it URL-encoded.
        if (!TextUtils.isEmpty(trackEntity.getInfo())) {
            event.putParam("info", trackEntity.getInfo());
        }
        BusManager.getBus().post(event);
    }

    /**
     * Sends one row in its own request and logs it with isUploadNow true, so queryAllUploadRecord
     * can tell these records apart from batch uploads. Requires mAppInfo for the common block.
     */
    private void uploadTrackNow(final TrackEntity trackEntity) {
        if (mAppInfo == null) {
            return;
        }
        final TrackUploadEntity uploadRecord = new TrackUploadEntity();
        uploadRecord.setIsUploadNow(true);
        Observable.just(trackEntity)
                .flatMap(new Function<TrackEntity, Observable<ResponseBean>>() {
                    @Override
                    public Observable<ResponseBean> apply(TrackEntity entity) throws Exception {
                        // The row is inserted with bit 1 set and IsUploading false, so if this
                        // request fails the row is still eligible for the periodic upload, which
                        // selects rows whose status is not 3.
                        trackEntity.setIsUploading(false);
                        trackEntity.setUploadStatusBit(1);
                        mDao.insert(trackEntity);

                        //json主体
                        JsonArray rootJson = new JsonArray();
                        JsonObject msgRoot = new JsonObject();
                        rootJson.add(msgRoot);

                        // Payload shape is a one-element array holding {"common": {...}, "events":
                        // [item]}, the same shape uploadTracking sends with up to 20 items.
                        JsonObject common = createCommonInfoObject();
                        msgRoot.add("common", common);
                        JsonArray itemArray = new JsonArray();
                        JsonObject item = createItemTrackInfo(entity);
                        itemArray.add(item);
                        msgRoot.add("events", itemArray);

                        // The request time is taken inside flatMap, on the io thread, just before
                        // the call is made.
                        uploadRecord.setRequestTs(System.currentTimeMillis());
                        uploadRecord.setOriginalTrackInfo(rootJson.toString());

                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rootJson.toString());
                        return mService.uploadLogRequest(body);
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseNetObserver<ResponseBean>() {
                    @Override
                    public void doNext(ResponseBean responseBean) {
                        // On a failed response, AND with 1 clears bit 2 but keeps bit 1: a row
                        // with status 1 stays 1 and is retried by the next polling tick.
                        if (!responseBean.isSuccess()) {
                            trackEntity.setIsUploading(false);
                            trackEntity.setUploadStatusBit(trackEntity.getUploadStatusBit() & 1);
                            mDao.update(trackEntity);
                        } else {
                            // deleteDisk is read when the response arrives, so a change made while
                            // the request is in flight already applies. Keeping the row sets bit
                            // 2: 1 | 2 gives 3, which uploadTracking excludes.
                            if (deleteDisk) {
                                mDao.delete(trackEntity);
                            } else {
                                trackEntity.setIsUploading(false);
                                trackEntity.setUploadStatusBit(trackEntity.getUploadStatusBit() | 2);
                                mDao.update(trackEntity);
                            }
                        }

                        // The response time and outcome are recorded only when the upload-record
                        // table was opened at construction.
                        uploadRecord.setResponseTs(System.currentTimeMillis());
                        uploadRecord.setUploadStatus(responseBean.isSuccess());
                        if (mUploadRecordDao != null) {
                            mUploadRecordDao.insert(uploadRecord);
                        }

                    }


                    @Override
                    public void doComplete() {

                    }

                    // Also receives exceptions thrown inside the flatMap, such as a failing
                    // insert; the row is reset the same way as for a failed response.
                    @Override
                    public void doError(Throwable e) {

                        trackEntity.setIsUploading(false);
                        trackEntity.setUploadStatusBit(trackEntity.getUploadStatusBit() & 1);
                        mDao.update(trackEntity);

                        uploadRecord.setResponseTs(System.currentTimeMillis());
                        uploadRecord.setUploadStatus(false);
                        if (mUploadRecordDao != null) {
                            mUploadRecordDao.insert(uploadRecord);
                        }
                    }
                });
    }

    /**
     * Builds the device and user block shared by both upload paths; empty values are left out
     * rather than sent blank.
     */
    private JsonObject createCommonInfoObject() {
        JsonObject common = new JsonObject();
        String deviceId = mAppInfo.getDeviceId();
        if (!TextUtils.isEmpty(deviceId)) {
            common.addProperty("deviceId", deviceId);
        }

        common.addProperty("deviceType", Build.MODEL);
        common.addProperty("appVersion", Tracking.INSTANCE.getAppVersion());

        // A logged-in user's principal name fills both principalName and userId. Otherwise the
        // device id becomes principalName with userId "anonymous"; with neither available both
        // fields are omitted.
        String user = getPrincipalName();
        if (!TextUtils.isEmpty(user)) {
            common.addProperty("principalName", user);
            common.addProperty("userId", user);
        } else if (!TextUtils.isEmpty(deviceId)) {
            common.addProperty("principalName", deviceId);
            common.addProperty("userId", "anonymous");
        }

        String env = Tracking.INSTANCE.getEnvironment();
        if (!TextUtils.isEmpty(env)) {
            common.addProperty("appEnv", env);
        }

        // 当前的渠道id
        String channelId = mAppInfo.getChannelId();
        if (!TextUtils.isEmpty(channelId)) {
            common.addProperty("channelId", channelId);
        }
        // growingIO 的 deviceId
        if (Tracking.INSTANCE.getGrowingIO() != null) {
            String growingIODeviceId = GrowingIO.getInstance().getDeviceId();
            if (!TextUtils.isEmpty(growingIODeviceId)) {
                common.addProperty("growingIODeviceId", growingIODeviceId);
            }
        }

        String xToken = mAppInfo.xingeDeviceToken();
        if (!TextUtils.isEmpty(xToken)) {
            common.addProperty("xingeDeviceToken", xToken);
        }

        String appId = mAppInfo.getAppId();
        if (!TextUtils.isEmpty(appId)) {
            common.addProperty("appId", appId);
        }
        // When no ISettingService implementation is found, personalRecommend defaults to true.
        ISettingService mService = ARouter.getInstance().navigation(ISettingService.class);
        // 是否接收个性化推荐
        common.addProperty("personalRecommend", mService != null ? mService.isRecommend() : true);
        return common;
    }

    /**
     * Returns null unless the user is logged in and an account bean exists; callers treat null and
     * empty the same.
     */
    private String getPrincipalName() {
        String user = null;
        if (User.INSTANCE.isLogin() && User.INSTANCE.getAccountBean() != null) {
            user = UserInfoManager.INSTANCE.getPrincipalName();
        }
        return user;
    }

    /**
     * Called by the polling timer and also public. Needs app info with a non-empty app id.
     * Candidate rows are those not in a request and not yet acknowledged (status other than 3), so
     * rows kept after a successful upload are not sent again.
     */
    public void uploadTracking() {
        if (mAppInfo == null || TextUtils.isEmpty(mAppInfo.getAppId())) {
            return;
        }
        if (mDao == null) {
            return;
        }
        List<TrackEntity> notUploadEntities = mDao.queryBuilder()
                .where(TrackEntityDao.Properties.IsUploading.eq(false), TrackEntityDao.Properties.UploadStatusBit.notEq(3))
                .build().list();
        if (notUploadEntities == null || notUploadEntities.isEmpty()) {
            return;
        }

        int itemCount = notUploadEntities.size();
        //批量上传
        int batchUploadSize = 20;
        //计算上传批次
        int uploadCount = itemCount / batchUploadSize;
        if (itemCount % batchUploadSize != 0) {
            uploadCount = uploadCount + 1;
        }

        for (int uploadCountIndex = 0; uploadCountIndex < uploadCount; uploadCountIndex++) {
            List<TrackEntity> willUploadList;
            if (uploadCountIndex == (uploadCount - 1)) {
                // The last batch runs to the end of the list, which covers the short remainder.
                willUploadList = notUploadEntities.subList(uploadCountIndex * batchUploadSize, notUploadEntities.size());
            } else {
                willUploadList = notUploadEntities.subList(uploadCountIndex * batchUploadSize, (uploadCountIndex + 1) * batchUploadSize);
            }

            // Each batch has its own upload record and its own timestamp holder; the one-element
            // array lets the response handler read the timestamp set inside flatMap.
            final TrackUploadEntity record = new TrackUploadEntity();
            final long[] batchTs = new long[1];
            final int batchCount = willUploadList.size();
            // Each batch is a separate subscription on an io thread, so several batch requests can
            // be in flight at once and finish in any order.
            Observable.just(mAppInfo).flatMap(new Function<IAppInfo, Observable<ResponseBean>>() {
                @Override
                public Observable<ResponseBean> apply(IAppInfo iAppInfo) throws Exception {
                    //json主体
                    JsonArray rootArray = new JsonArray();
                    JsonObject rootMsgJson = new JsonObject();
                    rootArray.add(rootMsgJson);

                    //添加'common'部分
                    JsonObject common = createCommonInfoObject();
                    // These fields are shared by all batches running at once, so each batch keeps
                    // its own curTs/curNum and copies them into the "previous" values on success.
                    synchronized (TrackingHelper.this) {
                        mCurrentUploadTs = System.currentTimeMillis();
                        mCurrentUploadCount = batchCount;
                        batchTs[0] = mCurrentUploadTs;
                        // preTs and preNum describe the last acknowledged batch; on a fresh
                        // install they are the stored defaults, 0 and 0.
                        common.addProperty("preTs", mPreviousUploadTs);
                        common.addProperty("preNum", mPreviousUploadCount);
                        common.addProperty("curTs", batchTs[0]);
                        common.addProperty("curNum", batchCount);
                        rootMsgJson.add("common", common);

                        record.setPreUploadTs(mPreviousUploadTs);
                        record.setPreCount(mPreviousUploadCount);
                        record.setCurUploadTs(batchTs[0]);
                        record.setCurCount(batchCount);
                    }

                    JsonArray itemsArray = new JsonArray();
                    for (TrackEntity entity : willUploadList) {
                        // Rows already flagged as in a request are left out of the events array.
                        if (entity.getIsUploading()) {
                            continue;
                        }
                        JsonObject item = createItemTrackInfo(entity);
                        // Rows are flagged before the request so a later tick or a concurrent
                        // batch does not select them; OR with 1 sets bit 1 and keeps any bits
                        // already set.
                        entity.setIsUploading(true);
                        entity.setUploadStatusBit(1 | entity.getUploadStatusBit());
                        itemsArray.add(item);
                    }
                    // 有可上传的数据时才更新状态
                    if (itemsArray.size() > 0) {
                        mDao.updateInTx(willUploadList);
                    }
                    // The events array can be empty, and the request is still sent in that case.
                    rootMsgJson.add("events", itemsArray);

                    record.setOriginalTrackInfo(rootArray.toString());

                    record.setRequestTs(System.currentTimeMillis());
                    RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rootArray.toString());
                    return mService.uploadLogRequest(requestBody);
                }
            }).subscribeOn(Schedulers.io()).subscribe(new Observer<ResponseBean>() {
                @Override
                public void onSubscribe(Disposable disposable) {

                }

                @Override
                public void onNext(ResponseBean responseBean) {
                    //上传失败
                    if (!responseBean.isSuccess()) {
                        for (TrackEntity entity : willUploadList) {
                            entity.setIsUploading(false);
                            entity.setUploadStatusBit(entity.getUploadStatusBit() & 1);
                        }
                        mDao.updateInTx(willUploadList);
                    } else {
                        // On success rows are deleted, or marked 3 (bits 1 and 2) and kept,
                        // depending on deleteDisk at response time.
                        if (deleteDisk) {
                            mDao.deleteInTx(willUploadList);
                        } else {
                            for (TrackEntity entity : willUploadList) {
                                entity.setIsUploading(false);
                                entity.setUploadStatusBit(entity.getUploadStatusBit() | 2);
                            }
                            mDao.updateInTx(willUploadList);
                        }

                        // Only acknowledged batches advance and persist the previous timestamp and
                        // count; with concurrent batches the last success to arrive wins.
                        synchronized (TrackingHelper.this) {
                            mPreviousUploadTs = batchTs[0];
                            mPreviousUploadCount = batchCount;
                            SPUtils.getInstance().put(Utils.getContext(), SP_PREVIOUS_UPLOAD_TS_KEY, mPreviousUploadTs, TrackingStorage.INSTANCE);
                            SPUtils.getInstance().put(Utils.getContext(), SP_PREVIOUS_UPLOAD_TRACK_COUNT_KEY, mPreviousUploadCount, TrackingStorage.INSTANCE);
                        }
                    }

                    record.setUploadStatus(responseBean.isSuccess());
                    record.setResponseTs(System.currentTimeMillis());
                    if (mUploadRecordDao != null) {
                        mUploadRecordDao.insert(record);
                    }
                }

                // Network and serialisation errors release the rows like a failed response but
                // leave preTs and preNum unchanged.
                @Override
                public void onError(Throwable e) {
                    for (TrackEntity entity : willUploadList) {
                        entity.setIsUploading(false);
                        entity.setUploadStatusBit(entity.getUploadStatusBit() & 1);
                    }
                    mDao.updateInTx(willUploadList);

                    record.setUploadStatus(false);
                    record.setResponseTs(System.currentTimeMillis());
                    if (mUploadRecordDao != null) {
                        mUploadRecordDao.insert(record);
                    }

                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    /**
     * Serialises one row for the events array: shared ids first, then fields that depend on the
     * event type, then optional text and params.
     */
    private JsonObject createItemTrackInfo(TrackEntity entity) {
        JsonObject item = new JsonObject();
        int eventId = entity.getEventId();
        item.addProperty("eventId", eventId);
        item.addProperty("timestamp", entity.getTimestamp());
        item.addProperty("moduleId", entity.getModuleId());
        item.addProperty("pageId", entity.getPageId());
        /**
         * 事件ID，1:pv(page view 页面浏览)，2:c(custom click 自定义点击事件) 3:b(block exposure 模块曝光)
         */
        String uId1 = "";
        // Page views add level and time spent, clicks add tag and next ids, exposures add tag and
        // time spent; any other event id sends an empty uId.
        switch (eventId) {
            case 1:
                item.addProperty("pLevel", entity.getPLevel());
                item.addProperty("timeSpent", entity.getTimeSpent());
                uId1 = String.format("P_%1$s_%2$s", entity.getModuleId(), entity.getPageId());
                break;
            case 2:
                item.addProperty("cTag", entity.getCTag());
                uId1 = String.format("C_%1$s_%2$s_%3$s", entity.getModuleId(), entity.getPageId(), entity.getCTag());
                // Next module and page ids are sent only when non-negative, each on its own.
                if (entity.getNxMId() >= 0) {
                    item.addProperty("nxMId", entity.getNxMId());
                }
                if (entity.getNxPId() >= 0) {
                    item.addProperty("nxPId", entity.getNxPId());
                }
                break;
            case 3:
                item.addProperty("cTag", entity.getCTag());
                item.addProperty("timeSpent", entity.getTimeSpent());
                uId1 = String.format("B_%1$s_%2$s_%3$s", entity.getModuleId(), entity.getPageId(), entity.getCTag());
                break;
            default:
                break;
        }

        // cName and info are URL-encoded as UTF-8, so a space becomes "+". UTF-8 is a charset
        // every Java runtime must support, so the catch is not expected to run.
        if (!TextUtils.isEmpty(entity.getCName())) {
            try {
                item.addProperty("cName", URLEncoder.encode(entity.getCName(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        if (!TextUtils.isEmpty(entity.getInfo())) {
            try {
                item.addProperty("info", URLEncoder.encode(entity.getInfo(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        item.addProperty("uId", uId1);
        // Params are sent unencoded and only when non-empty.
        if (!TextUtils.isEmpty(entity.getParam1())) {
            item.addProperty("param1", entity.getParam1());
        }
        if (!TextUtils.isEmpty(entity.getParam2())) {
            item.addProperty("param2", entity.getParam2());
        }
        if (!TextUtils.isEmpty(entity.getParam3())) {
            item.addProperty("param3", entity.getParam3());
        }
        return item;
    }


    public boolean isDeleteDisk() {
        return deleteDisk;
    }

    /**
     * Persists the choice so the constructor reads it on the next start; uploads whose responses
     * arrive afterwards follow the new value at once.
     */
    public void setDeleteDisk(boolean deleteDisk) {
        this.deleteDisk = deleteDisk;
        SPUtils.getInstance().put(Utils.getContext(), SP_DELETE_DB_TRACK, deleteDisk, TrackingStorage.INSTANCE);
    }

    /**
     * Returns null when upload records are not kept. The filter is an equality test: true returns
     * only immediate-upload records and false only batch records.
     */
    public List<TrackUploadEntity> queryAllUploadRecord(boolean includeUploadNow) {
        if (mUploadRecordDao != null) {
            return mUploadRecordDao.queryBuilder().where(TrackUploadEntityDao.Properties.IsUploadNow.eq(includeUploadNow)).list();
        }
        return null;
    }

    /**
     * Returns null when upload records are not kept, or when no record has that key.
     */
    public TrackUploadEntity queryUploadRecordById(long id) {
        if (mUploadRecordDao != null) {
            return mUploadRecordDao.load(id);
        }
        return null;
    }

    /**
     * Looks up a row by primary key; rows deleted after a successful upload under deleteDisk are
     * no longer found.
     */
    public TrackEntity queryTrackInfoById(long id) {
        return mDao.load(id);
    }


}
