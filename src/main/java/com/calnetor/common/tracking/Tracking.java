/*
 * Holds the app-wide analytics setup as an enum singleton: init stores the environment, debug flag
 * and app info, opens the tracking database and builds the TrackingHelper, while initUmeng and
 * initGrowingIO attach optional trackers that other classes reach through the getters.
 * GrowingIOTrack reads isNeedOaId and getIAppInfo back from here, so init and setNeedOaId are
 * expected to run before initGrowingIO.
 */
package com.calnetor.common.tracking;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.calnetor.common.net.Environment;
import com.calnetor.common.tracking.dao.DaoManager;
import com.calnetor.common.tracking.umeng.Umeng;
import com.calnetor.common_utils.Utils;
import com.calnetor.common_utils.sys.AppUtils;

public enum Tracking{
    INSTANCE;

    public static final String TRACK_URL = "https://applog.example/";
    public static final String TRACK_URL_QA = "http://10.21.235.228:8021/";
    public static final String TRACK_URL_STG = "https://flume-stg.example/";

    private TrackingHelper mHelper;
    private Umeng mUmeng;
    private GrowingIOTrack mGrowingIO;
    private Environment mEnvironment;
    private IAppInfo mIAppInfo;
    private boolean mIsDebug;

    private String appVersion = "";

    private boolean needOaId = false;

    public void init(Application application, Environment environment, boolean isDebug, IAppInfo data) {
        Utils.init(application);
        mIAppInfo = data;
        mEnvironment = environment;
        mIsDebug = isDebug;

        // DaoManager is initialised before getTrackDao supplies the DAO passed to the helper.
        DaoManager.init(application);
        mHelper = new TrackingHelper(DaoManager.getTrackDao(), data, isDebug);

        new RrpAppTrackingHelper();
    }

    @Deprecated
    public Tracking initUmeng(Context context, boolean isDebug) {
        // This deprecated overload keeps an existing Umeng instance, whereas the four-argument one
        // below always replaces it.
        if(mUmeng == null) {
            mUmeng = new Umeng(context, isDebug);
        }
        return this;
    }

    public Tracking initUmeng(Context context, String appKey, String channel, boolean isDebug) {
        mUmeng = new Umeng(context, appKey, channel, isDebug);
        return this;
    }

    public Umeng getUmeng() {
        return mUmeng;
    }

    public Tracking initGrowingIO(Application host, String channel, boolean isLog) {
        // Only the first call creates the tracker; later calls with other arguments are ignored
        // but still return this for chaining.
        if(mGrowingIO == null) {
            mGrowingIO = new GrowingIOTrack(host, channel, isLog);
        }
        return this;
    }

    public TrackingHelper getHelper(){
        return mHelper;
    }

    public GrowingIOTrack getGrowingIO(){
        return mGrowingIO;
    }

    public boolean isDebug(){
        return mIsDebug;
    }

    public void setNeedOaId(boolean isNeedOaId) {
        needOaId = isNeedOaId;
    }

    public boolean isNeedOaId() {
        return needOaId;
    }

    public String getEnvironment() {
        if(mEnvironment != null) {
            return mEnvironment.toString();
        }
        return "";
    }

    public String getTrackBaseUrl() {
        // QA and STG map to their own endpoints; every other environment uses TRACK_URL.
        switch (mEnvironment) {
            case QA:
                return TRACK_URL_QA;
            case STG:
                return TRACK_URL_STG;
            default:
                return TRACK_URL;
        }
    }

    public IAppInfo getIAppInfo() {
        return mIAppInfo;
    }

    public String getAppVersion() {
        // An empty or null override falls back to the installed package's version name.
        if(TextUtils.isEmpty(appVersion)) {
            return AppUtils.getVersionName(Utils.getContext());
        }
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void doUserRegister() {
        // Does nothing when no Umeng tracker was set up.
        if(mUmeng != null) {
            mUmeng.doUserRegister();
        }
    }
}
