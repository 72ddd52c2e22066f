package com.calnetor.iia.robotmarket;

import android.app.Application;
import android.net.Uri;

import com.calnetor.common.net.Environment;
import com.calnetor.iia.module_common.IModule;

/**
 * The market-robot module (stock staring, area changes): its storage name and the sub-URL of its
 * service. usedForRobo is set when the module runs inside the robo app, which hides the staring
 * settings entry; this app never sets it.
 */
public enum RobotMarket implements IModule {
    INSTANCE;

    private boolean usedForRobo = false;

    @Override
    public String getName() {
        return "calnetor_iia_robotmarket";
    }

    /**
     * The robot-market service's path on the gateway (made up: no file names it).
     */
    public String getSubUrl() {
        return "/rrp_robotmarket";
    }

    public boolean isUsedForRobo() {
        return usedForRobo;
    }

    @Override
    public void init(Application application, Environment environment, boolean isDebug) {
    }

    @Override
    public String replaceUrl(String url) {
        return url;
    }

    @Override
    public Uri replaceUri(Uri uri) {
        return uri;
    }
}
