package com.calnetor.iia.announce;

import android.app.Application;
import android.net.Uri;

import com.calnetor.common.net.Environment;
import com.calnetor.iia.module_common.CommonConfig;
import com.calnetor.iia.module_common.IModule;

/**
 * The announcement module: its storage name (read marks, last-seen times) and the sub-URL of the
 * announcement-event service on the gateway.
 */
public enum Announce implements IModule {
    INSTANCE;

    @Override
    public String getName() {
        return "calnetor_iia_announce";
    }

    /**
     * The announcement-event paths ({subServer}/whitelist/announcement...) sit under the mobile
     * service of the gateway.
     */
    public String getEventSubUrl() {
        return CommonConfig.INSTANCE.getRrpMammonSubUrl();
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
