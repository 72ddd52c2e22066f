/*
 * Base fragment that inflates its layout once and reuses that root view each time the view is
 * recreated. In onDestroyView it detaches the root from its old parent so the view can be attached
 * again. Wait-dialog requests go to the host activity only when it is a BaseActivity, and the
 * dialog is hidden on request errors and on destroy. The parent class's visibility callbacks clear
 * the first-visible flag and, when mNeedUmengPage is set, start and end the analytics page.
 */
package com.calnetor.irr.gongyong.comm.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calnetor.irr.gongyong.comm.activity.base.BaseActivity;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.comm.model.network.NetCallBack;
import com.calnetor.irr.gongyong.comm.view.inter.IReadyView;
import com.umeng.analytics.MobclickAgent;

@Deprecated
public abstract class BaseFragment extends com.calnetor.irr.gongyong.comm.view.BaseFragment implements NetCallBack, NetCallBack.InitService, IReadyView {
    /**
     * Cleared on the first onVisible(true). Subclasses read it through isFirstVisible to run
     * one-time work on that first visible event.
     */
    private boolean mFirstVisible = true;
    /**
     * True only between an analytics page start and its matching page end, so onInvisible never
     * ends a page that was not started.
     */
    private boolean mMobClickAgentVisible = false;
    private boolean mNeedUmengPage = false;
    protected Context mContext;

    /**
     * 是否准备好可以展示了（空视图 等等 可展示时可返回true ）
     *
     * @return
     */
    @Override
    public boolean isReady() {
        // Readiness follows the resumed state, so a paused or stopped fragment reports not ready.
        return isResumed();
    }

    public boolean isFirstVisible() {
        return mFirstVisible;
    }

    @Override
    public BaseBusinessProcess initService() {
        // Null means no business process is supplied by default.
        return null;
    }


    @Override
    public void networkFinished(String requestTag, BaseBusinessProcess baseBusinessProcess, int status, String msg) {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Holds the attached activity. It is null until onCreate has run.
        mContext = getActivity();
    }

    protected View mRootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated only once, so a later onCreateView after onDestroyView returns the same view
        // with its existing state.
        if (mRootView == null) {
            mRootView = inflater.inflate(getLayoutId(), container, false);
        }
        return mRootView;
    }

    /**
     * 设置layout资源
     *
     * @return
     */
    protected abstract int getLayoutId();

    protected void showWaitDialog() {
        // Does nothing when the fragment is not attached, since there is then no host activity to
        // show the dialog.
        if (isAdded() == false) {
            return;
        }

        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showWaitDialog("");
        }
    }

    protected void hideWaitDialog() {
        if (getActivity() != null && getActivity() instanceof BaseActivity)
            ((BaseActivity) getActivity()).hideWaitDialog();
    }

    @Override
    public void onErrorResponse(String requestTag, String errMsg, String errCode, Throwable error) {
        // A failed request closes any wait dialog opened by showWaitDialog.
        hideWaitDialog();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The cached root must be removed from its old container here. A view that still has a
        // parent cannot be added to a new one, so the reuse in onCreateView would fail.
        if (mRootView != null) {
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
        }
    }


    @Override
    public void onDestroy() {
        // Hides the dialog before teardown so it does not stay on screen after this fragment is
        // gone.
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideWaitDialog();
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    protected void onVisible(boolean firstVisible) {
        if (firstVisible) {
            mFirstVisible = false;
            // The analytics page start happens only on the first visible event reported by the
            // parent class.
            if (mNeedUmengPage) {
                MobclickAgent.onPageStart(getClass().getSimpleName());
                mMobClickAgentVisible = true;
            }
        }
    }

    @Override
    protected void onInvisible() {
        if (mMobClickAgentVisible) {
            if (mNeedUmengPage) {
                MobclickAgent.onPageEnd(getClass().getSimpleName());
                mMobClickAgentVisible = false;
            }
        }
    }
}
