/*
 * Maps each named service to a URL sub-path. getUrl substitutes an environment-specific path for a
 * few constants, based on ModuleCommon's current Environment, and any constant without a case in
 * getUrl returns its stored path unchanged.
 */
package com.calnetor.iia.module_common;

import com.calnetor.common.net.Environment;

public enum ESubUrl {
    RRP_MOBILE_QA("/rrpqa/mobile"),
    RRP_MOBILE("/rrp/mobile"),
    IRA_NEWS("/ira/information/news/"),
    IRA_ANNOUNCEMENT("/ira/information/announcement/"),
    IRA_RESEARCH("/ira/information/broker/"),
    IIA_APP("/foresight"),
    IIA_MARKET("/iia_stockmarket"),
    //QA、DEV环境下获取的URL为空
    IIA_STARING("/staring"),
    ADVENTURE("/rrp_adventure/mobile"),
    ADVENTURE_DEV("/rrp_adventure_mobile/mobile"),
    ADVENTURE_STG("/adventure_rrp_stg/mobile"),
    IIA_FORECAST("/iia_indexpredict"),
    IIA_FORECAST_QA("/api/v1");

    /**
     * The raw path given to the constant, which getUrl returns unless an environment rule
     * overrides it.
     */
    private String url;

    ESubUrl(String mUrl) {
        this.url = mUrl;
    }

    public String getUrl() {
        switch (this) {
            case RRP_MOBILE:
                switch (ModuleCommon.INSTANCE.getEnvironment()) {
                    case QA:
                    case DEV:
                        // RRP_MOBILE_QA has no case of its own, so this returns its stored path,
                        // /rrpqa/mobile.
                        return RRP_MOBILE_QA.getUrl();
                    default:
                        return RRP_MOBILE.url;
                }
            case IIA_STARING:
                if (ModuleCommon.INSTANCE.getEnvironment().equals(Environment.QA) || ModuleCommon.INSTANCE.getEnvironment().equals(Environment.DEV)) {
                    return "";
                }
                // Other environments leave the switch and return the stored path below.
                break;
            case IIA_MARKET:
                if (ModuleCommon.INSTANCE.getEnvironment().equals(Environment.QA) || ModuleCommon.INSTANCE.getEnvironment().equals(Environment.DEV)) {
                    // QA and DEV get the same literal path that IIA_FORECAST_QA stores.
                    return "/api/v1";
                }
                break;
            case IIA_FORECAST:
                switch (ModuleCommon.INSTANCE.getEnvironment()) {
                    case QA:
                    case DEV:
                        return IIA_FORECAST_QA.url;
                    case PRD:
                    case STG:
                    default:
                        return IIA_FORECAST.url;
                }
            // DEV and STG get their own paths, while QA, PRD and anything else use the base path.
            case ADVENTURE:
                switch (ModuleCommon.INSTANCE.getEnvironment()) {
                    case DEV:
                        return ADVENTURE_DEV.url;
                    case STG:
                        return ADVENTURE_STG.url;
                    default:
                        return ADVENTURE.url;
                }
        }
        return url;
    }

}
