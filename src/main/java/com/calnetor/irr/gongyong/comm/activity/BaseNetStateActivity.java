/*
 * Adds a NetworkAbnormalStateView (id net_state) on top of a titled activity and switches it
 * between the normal state, which is hidden, and the error or no-data states, which are visible.
 * Each state change is posted to the view, so these methods may be called from threads other than
 * the UI thread. If the layout has no net_state view, every method does nothing and isNormal
 * reports true.
 */
package com.calnetor.irr.gongyong.comm.activity;

import android.os.Bundle;
import android.view.View;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.NetworkAbnormalStateView;
import com.calnetor.irr.gongyong.comm.view.inter.INetStateView;

import java.net.UnknownHostException;

/**
 * 带网络状态管理的 Activity
 */
@Deprecated
public abstract class BaseNetStateActivity extends BaseTitleActivity implements INetStateView {

    protected NetworkAbnormalStateView mNetStateView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lookup happens after super.onCreate, so it is done on the layout set up there. If
        // the id is missing, the field is null and all state methods become no-ops.
        mNetStateView = (NetworkAbnormalStateView) findViewById(R.id.net_state);
    }

    @Override
    protected abstract int getContentLayoutRes();

    /**
     * 网络状态重新加载点击监听
     */
    public void setNetStateRefreshClickListener(View.OnClickListener listener) {
        if (mNetStateView != null) {
            mNetStateView.setBtnRefreshClickListener(listener);
        }
    }

    /**
     * 无网情况调用这个手动改状态
     */
    @Override
    public void setNetState(NetworkAbnormalStateView.ENetWorkAbnormalState state) {
        if (mNetStateView != null) {
            // Any non-default state is shown with the view visible; the default state goes through
            // onNormal, which hides the view.
            if (state != NetworkAbnormalStateView.ENetWorkAbnormalState.NETWORK_DEFAULT) {
                // View.post runs the update on the view's UI-thread queue, so network callbacks
                // can call this from a background thread.
                mNetStateView.post(() -> {
                    mNetStateView.setCurState(state);
                    mNetStateView.setVisibility(View.VISIBLE);
                });
            } else {
                onNormal();
            }
        }
    }

    @Override
    public void onNetFail(Throwable throwable) {
        if (mNetStateView != null) {
            mNetStateView.post(() -> {
                // An UnknownHostException is shown as NETWORK_DISCONNECT; any other throwable,
                // including null, is shown as NETWORK_FAIL.
                if (throwable instanceof UnknownHostException) {
                    mNetStateView.setCurState(NetworkAbnormalStateView.ENetWorkAbnormalState.NETWORK_DISCONNECT);
                } else {
                    mNetStateView.setCurState(NetworkAbnormalStateView.ENetWorkAbnormalState.NETWORK_FAIL);
                }
                mNetStateView.setVisibility(View.VISIBLE);
            });

        }
    }

    @Override
    public void onNoDataFail() {
        if (mNetStateView != null) {
            mNetStateView.post(() -> {
                mNetStateView.setCurState(NetworkAbnormalStateView.ENetWorkAbnormalState.NO_SEARCH_DATA);
                mNetStateView.setVisibility(View.VISIBLE);
            });

        }
    }

    @Override
    public void onNormal() {
        if (mNetStateView != null) {
            mNetStateView.post(() -> {
                mNetStateView.setCurState(NetworkAbnormalStateView.ENetWorkAbnormalState.NETWORK_DEFAULT);
                mNetStateView.setVisibility(View.GONE);
            });
        }
    }

    @Override
    public boolean isNormal() {
        if (mNetStateView != null) {
            // This reads the current state right away, so a change still waiting in a post is not
            // reflected yet.
            return mNetStateView.getCurState().equals(NetworkAbnormalStateView.ENetWorkAbnormalState.NETWORK_DEFAULT);
        }
        return true;
    }
}
