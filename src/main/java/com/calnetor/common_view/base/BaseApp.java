package com.calnetor.common_view.base;

import android.app.Application;

/**
 * The app's Application base: it keeps the running instance, which views reach through
 * getInstance() for resources outside an activity, and has ActivityStackManager keep its open
 * activities.
 */
public class BaseApp extends Application {

    private static BaseApp sInstance;

    public static BaseApp getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        registerActivityLifecycleCallbacks(ActivityStackManager.INSTANCE);
    }
}
