/*
 * Enum singleton module that stores the environment passed to init, opens the local database
 * manager, and rewrites two login routes to one mobile input route. It also picks each base URL
 * and sub-path by environment. getAppBaseUrl reads the environment stored in init, so init must
 * run first: switching on a null enum throws NullPointerException. The other URL getters ask
 * ModuleCommon for the environment on every call.
 */
package com.calnetor.irr.my;

import android.app.Application;
import android.net.Uri;
import android.text.TextUtils;

import com.calnetor.common.net.Environment;
import com.calnetor.iia.module_common.IModule;
import com.calnetor.iia.module_common.ModuleCommon;
import com.calnetor.irr.my.dao.DBManager;

public enum My implements IModule {
    INSTANCE;

    static final String PAY2_BASE_URL_PRD = "https://gw.vendor.example";
    static final String PAY2_BASE_URL_STG = "https://gw.vendor-stg.example/";
    static final String PAY2_SUB_PATH = "pay2";

    //rrw
    private static final String RRW_URL_PRD = "https://rrp-robot-wechat.cloud.example";
    private static final String RRW_URL_STG = "http://rrp-robot-wechat.respool.cloud-stg.example";
    private static final String RRW_URL_QA = "http://rrp-robot-wechat.respool.cloud-qa.example";

    public static final String APP_URL_PRD = "https://app.vendor.example";
    public static final String APP_URL_QA = "http://app.cp.vendor-qa.example";
    public static final String APP_URL_STG = "https://app.vendor-stg.example";

    private Environment mEnvironment;

    @Override
    public void init(Application application, Environment environment, boolean isK12) {
        mEnvironment = environment;
        DBManager.INSTANCE.init(application);
    }

    @Override
    public Uri replaceUri(Uri uri) {
        return null;
    }

    @Override
    public String replaceUrl(String s) {
        // TextUtils.equals treats two nulls as equal, so a null route matches neither literal and
        // falls through.
        if (TextUtils.equals(s, "/my/login") || TextUtils.equals(s, "/rrpmy/mobile/input")) {
            return "/dycloud/mobile/input";
        }
        return null;
    }

    public String getAppBaseUrl() {
        // For example, QA yields the QA app host, STG the staging host, and every other value,
        // including DEV, the production host.
        switch (mEnvironment) {
            case QA: return APP_URL_QA;
            case STG: return APP_URL_STG;
            default: return APP_URL_PRD;
        }
    }

    public String getPay2BaseUrl() {
        // QA and STG share the staging gateway, so the production gateway is returned only for the
        // remaining environment values.
        switch (ModuleCommon.INSTANCE.getEnvironment()) {
            case QA:
            case STG:   return PAY2_BASE_URL_STG;
            default:    return PAY2_BASE_URL_PRD;
        }
    }

    public String getRobotWechartUrl() {
        // DEV falls through to the QA robot URL, so DEV and QA hit the same host.
        switch (ModuleCommon.INSTANCE.getEnvironment()) {
            case QA:
            case DEV:   return RRW_URL_QA;
            case STG:   return RRW_URL_STG;
            default:    return RRW_URL_PRD;
        }
    }

    public String getPay2Subpath() {
        // The QA case falls into default, so this returns "pay2" in every environment.
        switch (ModuleCommon.INSTANCE.getEnvironment()) {
            case QA:
            default:   return PAY2_SUB_PATH;
        }
    }

    public String getPay2SubpathV2() {
        // Unlike getPay2Subpath, QA gets its own sub-path here: QA yields "pay2_qa", and STG or
        // production yield "pay2".
        switch (ModuleCommon.INSTANCE.getEnvironment()) {
            case QA:   return "pay2_qa";
            default:   return PAY2_SUB_PATH;
        }
    }

    @Override
    public String getName() {
        return "rrp_my";
    }

}
