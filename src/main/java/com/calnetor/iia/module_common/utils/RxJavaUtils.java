package com.calnetor.iia.module_common.utils;

import android.view.View;

import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

import io.reactivex.FlowableTransformer;
import io.reactivex.ObservableTransformer;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * The app's RxJava helpers: transformers that run the work on the io scheduler (and deliver on the
 * main thread), a click listener that lets one click through per half second, and the global error
 * handler for errors that no subscriber takes.
 */
public final class RxJavaUtils {

    private static final long CLICK_INTERVAL_MS = 500;

    private RxJavaUtils() {
    }

    public static <T> ObservableTransformer<T, T> observableIoToMain() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<T, T> observableIo() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
    }

    public static <T> SingleTransformer<T, T> singleIoToMain() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> SingleTransformer<T, T> singleIo() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
    }

    public static <T> FlowableTransformer<T, T> flowableIoToMain() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Clicks on the view reach the listener at most once per half second.
     */
    public static void viewClick(final View view, final View.OnClickListener listener) {
        RxView.clicks(view)
                .throttleFirst(CLICK_INTERVAL_MS, TimeUnit.MILLISECONDS)
                .subscribe(o -> listener.onClick(view), Throwable::printStackTrace);
    }

    /**
     * Errors that reach no subscriber (for example after it was disposed) are printed instead of
     * ending the app.
     */
    public static void setErrorHandler() {
        RxJavaPlugins.setErrorHandler(Throwable::printStackTrace);
    }
}
