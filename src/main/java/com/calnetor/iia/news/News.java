/*
 * Single-instance entry point of the news module. Its init sets up Utils, a PathReplace and
 * ARouter, then registers three smart-trace activities with the stock-history intercept service.
 * replaceUrl and replaceUri pass route rewriting to that PathReplace, so init must run first.
 * getIraBaseUrl picks a host from the shared environment, and an in-memory flag turns outer news
 * on or off.
 */
package com.calnetor.iia.news;

import android.app.Application;
import android.net.Uri;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.net.Environment;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.module_common.IModule;
import com.calnetor.iia.module_common.ModuleCommon;
import com.calnetor.iia.news.trace.main.SmartTraceMainActivity;
import com.calnetor.iia.news.trace.self.SmartTraceSelfActivity;
import com.calnetor.iia.news.trace.subscribe.SmartTraceSubscribeActivity;
import com.calnetor.irr.rrp_api.stock.history.IHistoryInterceptService;

public enum News implements IModule {

    INSTANCE {
        @Override
        public void init(Application app, Environment environment, boolean isDebug) {
            Utils.init(app);

            // replaceUrl and replaceUri use this field without a null check, so it must exist
            // before any routing reaches this module.
            mPathReplace = new PathReplace();

            ARouter.init(app);

            // ARouter.init has to come first, since the registration looks the service up through
            // ARouter.
            addStockHistoryOnBackWhiteList();
        }

        @Override
        public String getName() {
            return "calnetor_iia_news";
        }

        @Override
        public String replaceUrl(String path) {
            return mPathReplace.replaceUrl(path);
        }

        @Override
        public Uri replaceUri(Uri uri) {
            return mPathReplace.replaceUri(uri);
        }

        private void addStockHistoryOnBackWhiteList() {
            IHistoryInterceptService interceptService = ARouter.getInstance().navigation(IHistoryInterceptService.class);
            // ARouter returns null when no implementation of the service is registered;
            // registration is then skipped without error.
            if (null != interceptService) {
                interceptService.addNoBackActivity(SmartTraceMainActivity.class);
                interceptService.addNoBackActivity(SmartTraceSubscribeActivity.class);
                interceptService.addNoBackActivity(SmartTraceSelfActivity.class);
            }
        }
    };

    /**
     * Protected so the INSTANCE constant body, which is a subclass of the enum, can assign it.
     */
    protected PathReplace mPathReplace;
    /**
     * Held only in memory and reset to false each time the process starts.
     */
    private boolean enableOuterNews = false;

    private static final String IRA_URL_STG = "https://app-stg.example";
    private static final String IRA_URL_QA = "https://app-stg.example";
    private static final String IRA_URL_PRD = "https://app.example";

    public String getIraBaseUrl() {
        Environment env = ModuleCommon.INSTANCE.getEnvironment();
        switch (env) {
            // QA and STG share the staging host; PRD and any other environment value get the
            // production host.
            case QA:
            case STG:
                return IRA_URL_STG;
            case PRD:
            default:
                return IRA_URL_PRD;
        }
    }

    public boolean isEnableOuterNews() {
        return enableOuterNews;
    }

    public void setEnableOuterNews(boolean enableOuterNews) {
        this.enableOuterNews = enableOuterNews;
    }

}
