/*
 * Adds lifecycle tracking, router injection, a skin-aware AppCompat delegate and a loading overlay
 * to the base activity, and gives empty defaults for the two network callback interfaces. The
 * overlay shown and hidden here is the progress view the parent creates only in
 * setInnerContentView, so without that call the wait methods do nothing.
 */
package com.calnetor.irr.gongyong.comm.activity.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.SkinAppCompatDelegateImpl;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.comm.model.network.NetCallBack;

/**
 * <p/> activity capital subclass。
 *
 * @deprecated
 */
@Deprecated
public abstract class BaseActivity extends BaseAppCompatActivity
        implements NetCallBack, NetCallBack.InitService {

    /**
     * True only between onResume and onPause, so it tells whether the activity is currently
     * resumed.
     */
    private boolean isResuming = false;

    public boolean isResuming() {
        return isResuming;
    }

    /**
     * 当前Activity的根View
     */
    public ViewGroup getRootView() {
        // Returns the first child of the system content frame; after setInnerContentView that
        // child is the inflated base layout, and it must be a ViewGroup for the cast to hold.
        return (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs after super.onCreate, so router-supplied fields are filled before any subclass code
        // that follows its own super call.
        ARouter.getInstance().inject(this);

    }

    public void setNeedReset(boolean ret) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResuming = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResuming = false;
    }

    @Override
    public void onErrorResponse(String command, String errMsg, String errCode, Throwable error) {
        // Hides the overlay on any failed request, so the loader does not stay on screen after an
        // error.
        hideWaitDialog();
    }

    /**
     * 显示正在加载进度提示
     */
    public void showWaitDialog(String msg) {
        // Shows the overlay only while the activity is not finishing and the progress view exists.
        if (!isFinishing()) {
            if (mProgressView != null) {
                mProgressView.setLoadingVisible(View.VISIBLE);
            }
        }
    }

    @Override
    public AppCompatDelegate getDelegate() {
        return SkinAppCompatDelegateImpl.get(this, this);
    }

    /**
     * 隐藏正在加载进度提示
     */
    public void hideWaitDialog() {
        if (mProgressView != null) {
            mProgressView.setLoadingVisible(View.GONE);
        }
    }

    /**
     * 启动相关业务服务及网络请求.定制化启动，在原方法里不执行任何内容，由真实需要的子类重写
     */
    @Override
    public BaseBusinessProcess initService() {
        // Returning null means no business process is started unless a subclass overrides this.
        return null;
    }

    /**
     * 当需要区分多个网络请求时候，重写此方法
     */
    @Override
    public void networkFinished(String command, BaseBusinessProcess process, int errcode, String errinfo) {
    }
}
