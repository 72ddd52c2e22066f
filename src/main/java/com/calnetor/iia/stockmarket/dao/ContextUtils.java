package com.calnetor.iia.stockmarket.dao;

import android.content.Context;

import com.calnetor.common_utils.Utils;

/**
 * The application context for the stock market database.
 */
public class ContextUtils {

    public static Context getAppContext() {
        return Utils.getContext();
    }
}
