package com.syvonix.lib.applet.modules.callback;

/**
 * A FinCallback without progress reports.
 */
public interface FinSimpleCallback<T> {

    void onSuccess(T result);

    void onError(int code, String error);
}
