package com.calnetor.common_utils;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application context for code that has no context of its own. init must run once,
 * early (the Application or the first screen does it); until then getContext returns null.
 */
public final class Utils {

    /**
     * The application context; also read directly by Kotlin callers as Utils.context.
     */
    public static Context context;

    private Utils() {
    }

    /**
     * Keeps the application context of the given context and starts tracking activities, which
     * AppActivityLifecycle needs to know the latest screen and whether the app is in front.
     */
    public static void init(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Utils.context = app;
        if (app instanceof Application) {
            AppActivityLifecycle.register((Application) app);
        }
    }

    public static Context getContext() {
        return context;
    }
}
