package com.calnetor.iia.forecast;

import android.app.Application;
import android.net.Uri;

import com.calnetor.common.net.Environment;
import com.calnetor.iia.module_common.CommonConfig;
import com.calnetor.iia.module_common.IModule;
import com.calnetor.iia.module_common.ModuleCommon;

/**
 * The forecast module: the server prefixes of its requests and the name of its own storage area
 * (the robot's fan flag, the limit-up remind cache, the stare guide).
 */
public enum RobotForecast implements IModule {
    INSTANCE;

    @Override
    public void init(Application application, Environment environment, boolean isDebug) {
    }

    @Override
    public String replaceUrl(String url) {
        return null;
    }

    @Override
    public Uri replaceUri(Uri uri) {
        return null;
    }

    @Override
    public String getName() {
        return "module_forecast";
    }

    /**
     * Prefix of the forecast service's own endpoints (prediction, intraday, close summary, ...).
     */
    public String getSubUrl() {
        if (ModuleCommon.INSTANCE.getEnvironment() == Environment.STG) {
            return "rrp_forecast_stg";
        }
        return "rrp_forecast";
    }

    /**
     * Prefix of the intelligent-watch endpoints: the adventure service's mobile paths.
     */
    public String getAdventureSubUrl() {
        return CommonConfig.INSTANCE.getAdventureSubUrl() + "/mobile";
    }

    /**
     * The web page of the up/down guessing game against the robot.
     */
    public String getFightWithAIUrl() {
        return CommonConfig.INSTANCE.getMRobotWebBaseUrl() + "/pmBattle";
    }
}
