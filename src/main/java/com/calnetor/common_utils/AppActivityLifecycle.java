package com.calnetor.common_utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Tracks the app's activities: the most recently created one still alive, and how many are
 * started (visible). Registered on the Application by Utils.init.
 */
public final class AppActivityLifecycle implements Application.ActivityLifecycleCallbacks {

    private static AppActivityLifecycle sInstance;

    private static Application sApplication;

    private final List<WeakReference<Activity>> mActivities = new ArrayList<>();

    private int mStartedCount;

    static synchronized void register(Application application) {
        // Once per Application: a new Application (under Robolectric, each test's) gets a new
        // tracker, so the activities of an earlier one are not taken for its own.
        if (sApplication != application) {
            sApplication = application;
            sInstance = new AppActivityLifecycle();
            application.registerActivityLifecycleCallbacks(sInstance);
        }
    }

    /**
     * The latest activity that is not destroyed yet, or null when none is tracked.
     */
    public static Activity getLastActivity() {
        AppActivityLifecycle lifecycle = sInstance;
        if (lifecycle == null) {
            return null;
        }
        synchronized (lifecycle.mActivities) {
            for (int i = lifecycle.mActivities.size() - 1; i >= 0; i--) {
                Activity activity = lifecycle.mActivities.get(i).get();
                if (activity != null) {
                    return activity;
                }
            }
        }
        return null;
    }

    /**
     * True when no activity of the app is started; false while tracking has not begun.
     */
    public static boolean isAppInBackground() {
        return sInstance != null && sInstance.mStartedCount <= 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        synchronized (mActivities) {
            mActivities.add(new WeakReference<>(activity));
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        mStartedCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        mStartedCount--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        synchronized (mActivities) {
            for (int i = mActivities.size() - 1; i >= 0; i--) {
                Activity tracked = mActivities.get(i).get();
                if (tracked == null || tracked == activity) {
                    mActivities.remove(i);
                }
            }
        }
    }
}
