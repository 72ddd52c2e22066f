/*
 * A fragment base that maps lifecycle and pager visibility hints onto two callbacks, onVisible and
 * onInvisible. onResume always calls onVisible, passing the current hint as needReportPV, even
 * when the hint is false. onPause calls onInvisible before the superclass pause.
 * setUserVisibleHint calls onInvisible whenever the hint is false, and onVisible only if the
 * fragment is already resumed, so an early hint waits for onResume.
 */
package com.calnetor.irr.gongyong.comm.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calnetor.common.whoseyourdaddy.log.DYLog;
import com.trello.rxlifecycle3.components.support.RxFragment;

/**
 * fragment的父类，统一分发可见与不可见回调
 */
@Deprecated
public abstract class BaseFragment extends RxFragment {

    private final static String TAG = BaseFragment.class.getSimpleName();
    /**
     * This flag is static, so it switches lifecycle logging for every subclass at once.
     */
    public static boolean DEBUG = false;

    private void doOnVisible(boolean isVisibleToUser) {
        onVisible(isVisibleToUser);
    }

    private void doOnInVisible() {
        onInvisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser){
        super.setUserVisibleHint(isVisibleToUser);
        // A false hint calls onInvisible even when the fragment is not resumed, so onInvisible can
        // also run alongside onPause.
        if (!getUserVisibleHint()) {
            doOnInVisible();
        } else if (isResumed()) {
            doOnVisible(getUserVisibleHint());
            if (DEBUG) {
                DYLog.INSTANCE.d(TAG, getClass().getSimpleName() + ":onResume");
                DYLog.INSTANCE.d(TAG, getClass().getSimpleName() + ":onVisible UserVisibleHint: " + (getUserVisibleHint() ? "true" : "false"));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (DEBUG) {
            DYLog.INSTANCE.d(TAG, getClass().getSimpleName() + ":onCreateView");
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        doOnVisible(getUserVisibleHint());
        if (DEBUG) {
            DYLog.INSTANCE.d(TAG, getClass().getSimpleName() + ":onResume");
            DYLog.INSTANCE.d(TAG, getClass().getSimpleName() + ":onVisible UserVisibleHint: " + (getUserVisibleHint() ? "true" : "false"));
        }
    }
    
    @Override
    public void onPause() {
        // onInvisible is reported before super.onPause rather than after it.
        doOnInVisible();
        super.onPause();
        if (DEBUG) {
            DYLog.INSTANCE.d(TAG, getClass().getSimpleName() + ":onPause");
            DYLog.INSTANCE.d(TAG, getClass().getSimpleName() + ":onVisible UserVisibleHint: " + "false");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (DEBUG) {
            DYLog.INSTANCE.d(TAG, getClass().getSimpleName() + ":onStop");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (DEBUG) {
            DYLog.INSTANCE.d(TAG, getClass().getSimpleName() + ":onDestroyView");
        }
    }

    /**
     * 可见时调用
     */
    protected abstract void onVisible(boolean needReportPV);

    /**
     * 不可见时调用
     */
    protected abstract void onInvisible();
}
