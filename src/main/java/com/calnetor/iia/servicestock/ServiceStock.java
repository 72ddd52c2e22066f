/*
 * Module entry for the stock service. init opens the local database, looks up the stock table
 * service through ARouter and starts that service's database setup. The module also picks the
 * gateway base URL and the market sub-path from the environment, which it reads from ModuleCommon
 * on each call. init must run before mService is used.
 */
package com.calnetor.iia.servicestock;

import android.app.Application;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.net.Environment;
import com.calnetor.iia.module_common.IModule;
import com.calnetor.iia.module_common.ModuleCommon;
import com.calnetor.iia.servicestock.dao.DBManager;
import com.calnetor.iia.servicestock.service.IService;
import com.calnetor.irr.rrp_api.servicestock.IStockTableService;

public enum ServiceStock implements IModule {
    INSTANCE;

    static final String IIA_MOBILE_STG = "https://gw.calnetor-stg.com";
    static final String IIA_MOBILE_PRD = "https://gw.calnetor.com";

    /**
     * Empty means the sub-path comes from the environment; setServiceSubPath replaces it.
     */
    private String serviceSubPath = "";

    IStockTableService mService;

    @Override
    public String getName() {
        return "calnetor_iia_service_stock";
    }

    public String getSubUrl() {
        return "/foresight";
    }

    @Override
    public void init(Application application, Environment environment, boolean isDebug) {
        DBManager.INSTANCE.init(application);
        // The lookup must return a service, because the next call uses it without a null check.
        mService = ARouter.getInstance().navigation(IStockTableService.class);
        // An empty stock table is seeded from the bundled table (asset servicestock_table.json).
        mService.initDb().subscribe();
    }

    @Override
    public Uri replaceUri(Uri uri) {
        return null;
    }

    @Override
    public String replaceUrl(String originUrl) {
        return null;
    }

    public String getIiaBaseUrl() {
        // QA and STG go to the staging host. Every other environment gets production.
        switch (ModuleCommon.INSTANCE.getEnvironment()) {
            case QA:
            case STG:
                return IIA_MOBILE_STG;
        }
        return IIA_MOBILE_PRD;
    }

    public String getRrpMarketSubUrl(){
        if(TextUtils.isEmpty(serviceSubPath)){
            // Only STG gets the "_stg" path. QA falls to the production path, unlike in
            // getIiaBaseUrl.
            switch (ModuleCommon.INSTANCE.getEnvironment()) {
                case STG:
                    return "rrp_market_adv_stg";
                default:
                    return "rrp_market_adv";
            }
        }else{
            return serviceSubPath;
        }
    }

    public void setServiceSubPath(String serviceSubPath) {
        this.serviceSubPath = serviceSubPath;
    }

    /**
     * The market data requests of this module, on its gateway client.
     */
    public static IService createService() {
        return Client.INSTANCE.getRetrofit().create(IService.class);
    }
}
