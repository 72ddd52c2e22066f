/*
 * Drives one network-state view from the fragment's layout, switching it between loading, failure,
 * no-data and a hidden default state as the INetStateView callbacks arrive. Each state method
 * first checks that the view exists, so calls made before onCreateView, or with a layout lacking
 * net_state, do nothing. setNetState, failure and no-data changes are posted to the view's queue.
 * Loading appears after a 50 ms delay that a later show or hide cancels, while onNormal and
 * hideNetStateViewLoading act at once.
 */
package com.calnetor.irr.gongyong.comm.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.NetworkAbnormalStateView;
import com.calnetor.irr.gongyong.comm.view.NetworkAbnormalStateView.ENetWorkAbnormalState;
import com.calnetor.irr.gongyong.comm.view.inter.INetStateView;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.net.UnknownHostException;

@Deprecated
public abstract class BaseNetStateFragment extends BaseFragment implements INetStateView {
    /**
     * Set in onCreateView from the id net_state; stays null when the layout has no such view.
     */
    protected NetworkAbnormalStateView mNetStateView;
    /**
     * The last scheduled loading display, kept so that a newer show or a hide can cancel it before
     * it runs.
     */
    private Runnable mShowLoadingRunnable;

    public void setNetStateRefreshClickListener(View.OnClickListener btnRefreshClickListener) {
        if (null != mNetStateView) {
            mNetStateView.setBtnRefreshClickListener(btnRefreshClickListener);
        }
    }

    /**
     * The view is hidden only for NETWORK_DEFAULT; every other state makes it visible. Posting
     * defers the change until the view's message queue runs it.
     */
    @Override
    public void setNetState(ENetWorkAbnormalState curState) {
        if (null != mNetStateView) {
            mNetStateView.post(new Runnable() {
                @Override
                public void run() {
                    mNetStateView.setCurState(curState);

                    if (curState == ENetWorkAbnormalState.NETWORK_DEFAULT) {
                        mNetStateView.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(mNetStateView, View.GONE);
                    } else {
                        mNetStateView.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(mNetStateView, View.VISIBLE);
                    }
                }
            });
        }
    }

    /**
     * 显示加载中
     */
    public void showNetStateViewLoading() {
        // Cancels any earlier pending loading display and schedules a new one 50 ms later, so a
        // load that calls hideNetStateViewLoading within 50 ms never shows the loading state.
        if (null != mNetStateView) {
            mNetStateView.removeCallbacks(mShowLoadingRunnable);
            mShowLoadingRunnable = () -> {
                if (null != mNetStateView) {
                    mNetStateView.setCurState(ENetWorkAbnormalState.NETWORK_LOADING);
                    mNetStateView.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(mNetStateView, View.VISIBLE);
                }
            };
            mNetStateView.postDelayed(mShowLoadingRunnable, 50);
        }
    }


    /**
     * 隐藏Error提示
     */
    public void hideNetStateViewLoading() {
        // Unlike setNetState, this runs immediately and is not posted, so a pending posted state
        // change can still overwrite it afterwards. A pending delayed loading display is cancelled.
        if (null != mNetStateView) {
            mNetStateView.removeCallbacks(mShowLoadingRunnable);
            mNetStateView.setCurState(ENetWorkAbnormalState.NETWORK_DEFAULT);
            mNetStateView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mNetStateView, View.GONE);
        }
    }

    /**
     * An UnknownHostException, thrown when a host name cannot be resolved, is shown as
     * disconnected; any other throwable, including null, is shown as a general failure.
     */
    @Override
    public void onNetFail(Throwable throwable) {
        if (null != mNetStateView) {
            mNetStateView.post(() -> {
                if (throwable instanceof UnknownHostException) {
                    mNetStateView.setCurState(ENetWorkAbnormalState.NETWORK_DISCONNECT);
                } else {
                    mNetStateView.setCurState(ENetWorkAbnormalState.NETWORK_FAIL);
                }
                mNetStateView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mNetStateView, View.VISIBLE);
            });
        }
    }


    @Override
    public void onNoDataFail() {
        if (null != mNetStateView) {
            mNetStateView.post(() -> {
                mNetStateView.setCurState(ENetWorkAbnormalState.NO_SEARCH_DATA);
                mNetStateView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mNetStateView, View.VISIBLE);
            });
        }
    }

    /**
     * Applies the default state at once, without posting and without cancelling a pending loading
     * display, so a loading task scheduled less than 50 ms earlier can still show afterwards.
     */
    @Override
    public void onNormal() {
        if (null != mNetStateView) {
            mNetStateView.setCurState(ENetWorkAbnormalState.NETWORK_DEFAULT);
            mNetStateView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mNetStateView, View.GONE);
        }
    }

    /**
     * With no net-state view the page counts as normal; otherwise only the NETWORK_DEFAULT state
     * does.
     */
    @Override
    public boolean isNormal() {
        if (null != mNetStateView) {
            return mNetStateView.getCurState().equals(ENetWorkAbnormalState.NETWORK_DEFAULT);
        }
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The null check covers a base class that returns no view, leaving mNetStateView unset.
        if (view != null) {
            mNetStateView = view.findViewById(R.id.net_state);
        }
        return view;
    }

}
