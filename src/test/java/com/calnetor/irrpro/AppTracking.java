package com.calnetor.irrpro;

import android.app.Application;

import com.calnetor.common.net.Environment;
import com.calnetor.common.tracking.IAppInfo;
import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.dao.DaoManager;
import com.calnetor.common_bus.BusManager;

import java.lang.reflect.Field;

/**
 * The app's tracking, which its start turns on and many screens record their clicks and views
 * through; the tests of those screens start it and take it away after.
 */
public final class AppTracking {

    private AppTracking() {
    }

    public static void start(Application app) {
        Tracking.INSTANCE.init(app, Environment.PRD, false, new IAppInfo() {
            @Override
            public String getAppId() {
                return "9";
            }

            @Override
            public String getChannelId() {
                return "18";
            }

            @Override
            public String getDeviceId() {
                return "device-1";
            }

            @Override
            public String xingeDeviceToken() {
                return "";
            }
        });
    }

    /**
     * The tracking helper listens on the app-wide bus and its store is opened once for the JVM in
     * one test's application: take the helper off the bus and let the next test's application open
     * its own store.
     */
    public static void stop() throws Exception {
        BusManager.getBus().unregister(Tracking.INSTANCE.getHelper());
        DaoManager.getTrackDao().deleteAll();
        Field session = DaoManager.class.getDeclaredField("sDaoSession");
        session.setAccessible(true);
        session.set(null, null);
    }
}
