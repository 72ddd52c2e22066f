/*
 * Exposes the paper module as a single enum instance. init registers it on the shared event bus,
 * so a login event triggers a support-reward request through a service that is looked up by its
 * interface. The URL and Uri hooks send three page routes to one combined page. The two sub-URL
 * getters choose a gateway path prefix from the current environment each time they are called.
 */
package com.calnetor.iia.paper;

import android.app.Application;
import android.net.Uri;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.net.Environment;
import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.common_bus.BusManager;
import com.calnetor.common_bus.Subscribe;
import com.calnetor.common_cloud.user.event.LoginEvent;
import com.calnetor.iia.module_common.IModule;
import com.calnetor.iia.module_common.ModuleCommon;
import com.calnetor.irr.rrp_api.base.BaseRoboBean;
import com.calnetor.irr.rrp_api.paper.morning.v2.IMorningPaperV2Service;

/**
 * As an enum with one constant, the module exists once per class loader and is always reached
 * through INSTANCE.
 */
public enum Paper implements IModule {
    INSTANCE;

    @Override
    public void init(Application application, Environment environment, boolean isRelease) {
        // Registration is what lets the subscribed onLoginReceived run; until init is called,
        // login events do not reach this module.
        BusManager.getBus().register(this);
    }

    @Subscribe
    public void onLoginReceived(LoginEvent loginEvent) {
        // The service is resolved at run time by interface rather than constructed here, and the
        // lookup can yield null when nothing provides it.
        IMorningPaperV2Service paperService = ARouter.getInstance().navigation(IMorningPaperV2Service.class);
        // With no provider there is nothing to call, so the login is passed over.
        if (paperService == null) {
            return;
        }

        paperService.getSupportRewardByJava()
                .subscribe(new BaseNetObserver<BaseRoboBean<Boolean>>() {

                    @Override
                    public void doNext(BaseRoboBean<Boolean> response) {

                    }

                    @Override
                    public void doError(Throwable e) {

                    }

                    @Override
                    public void doComplete() {

                    }
                });
    }

    @Override
    public String replaceUrl(String url) {
        // Case labels fall through, so all three paths share one target; for example
        // "/selfStock/page/morning/news" returns "/paper/main". Matching is on the exact string,
        // so a path with a query appended does not match, and a null url makes the String switch
        // throw NullPointerException.
        switch (url) {
            case "/paper/morning/main":
            case "/paper/evening/main":
            case "/selfStock/page/morning/news":
                return "/paper/main";
            default:
                break;
        }

        // Every unmatched route yields null rather than the input string.
        return null;
    }

    @Override
    public Uri replaceUri(Uri uri){
        // getPath gives only the path, so scheme, host and query do not affect the match; for an
        // opaque Uri it is null, all three equals checks fail, and null is returned.
        final String path = uri.getPath();
        if (!("/paper/evening/main".equals(path) ||
                "/paper/morning/main".equals(path) ||
                "/selfStock/page/morning/news".equals(path))) {
            return null;
        }

        // Morning and self-stock routes open tab "0", and the evening route opens tab "1".
        String defaultTab = "0";
        if ("/paper/evening/main".equals(path)) {
            defaultTab = "1";
        }

        return uri.buildUpon()
                .path("/paper/main")
                .appendQueryParameter("tab", defaultTab)
                .build();
    }

    @Override
    public String getName() {
        return "module_paper";
    }

    public String getSubUrl() {
        // Only STG differs; any other environment value falls to the default prefix. The
        // environment is read on each call, so requests built after a change use the new prefix. A
        // null environment would make the enum switch throw NullPointerException.
        switch (ModuleCommon.INSTANCE.getEnvironment()) {
            case STG:
                return "/adventure_rrp_stg/mobile";
            default:
                return "/rrp_adventure/mobile";
        }
    }

    /**
     * Same selection as getSubUrl but for a second gateway prefix; Request in this document calls
     * getSubUrl, not this one.
     */
    public String getCommonSubUrl() {
        switch (ModuleCommon.INSTANCE.getEnvironment()) {
            case STG:
                return "/rrp_mammon_stg/mobile";
            default:
                return  "/rrp_mammon/mobile";
        }
    }
}
