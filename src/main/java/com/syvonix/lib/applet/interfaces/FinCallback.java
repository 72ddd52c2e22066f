package com.syvonix.lib.applet.interfaces;

/**
 * Result of an applet request: one onSuccess or one onError, with onProgress reports before it.
 * Java, so that Kotlin implementations may declare the message parameters nullable or not.
 */
public interface FinCallback<T> {

    void onSuccess(T result);

    void onError(int code, String error);

    void onProgress(int status, String info);
}
