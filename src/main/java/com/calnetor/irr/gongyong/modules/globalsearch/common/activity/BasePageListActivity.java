/*
 * Base list activity that hands paging to a presenter the subclass creates. When the list view is
 * a CListView, onCreate connects its pull-to-refresh, load-more and all-loaded callbacks to that
 * presenter, and the presenter reports back through onRefreshComplete and onMoreComplete. The
 * network-error retry click also triggers a refresh. The presenter is started at the end of
 * onCreate and is passed onResume and onDestroy.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.common.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.calnetor.irr.gongyong.comm.activity.BaseListActivity;
import com.calnetor.irr.gongyong.comm.contract.IPageContract;
import com.calnetor.irr.gongyong.comm.contract.IPageListContract;
import com.calnetor.irr.gongyong.comm.view.CListView;
import com.calnetor.irr.gongyong.comm.view.inter.IBaseViewHold;
import com.growingio.android.sdk.autoburry.VdsAgent;

public abstract class BasePageListActivity<T, M extends IBaseViewHold> extends BaseListActivity<T, M> implements IPageListContract.IPageListView<T> {

    // for auto refresh and more function
    private IPageContract.IPagePresenter<T> mPresenter;
    private CListView mCListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs after super.onCreate, so the subclass can rely on the list set up by the base
        // activity. It must return a non-null presenter, because the refresh, more and retry
        // callbacks and start() below call it directly.
        mPresenter = createPagePresenter();

        if(mListView != null && mListView instanceof CListView) {
            mCListView = (CListView) mListView;
            // Pull-to-refresh starts off; subclasses turn it on through setRefreshEnable.
            mCListView.setRefreshEnable(false);
            mCListView.setCListViewAllItemsLoadedCallBack(new CListView.IsCListViewAllItemsLoadedCallBack() {
                @Override
                public boolean isAllItemsLoaded() {
                    // Reports every item as loaded when there is no presenter or when the
                    // presenter says it has loaded all pages.
                    if(mPresenter == null || mPresenter.isAllLoaded())
                        return true;
                    else
                        return false;
                }
            });
            mCListView.setonRefreshListener(new CListView.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    mPresenter.onRefresh();
                }
            });
            mCListView.setMoreListener(new CListView.OnMoreListener() {
                @Override
                public void onMore() {
                    mPresenter.onMore();
                }
            });
        }
        setNetStateRefreshClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                mPresenter.onRefresh();
            }
        });
        mPresenter.start();
    }

    @Override
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        if (mListView != null) {
            mListView.setOnItemClickListener(listener);
        }
    }

    public void setRefreshEnable(boolean enable) {
        // Both toggles do nothing when the list is not a CListView.
        if(mCListView != null) {
            mCListView.setRefreshEnable(enable);
        }
    }

    public void setMoreEnable(boolean enable) {
        if(mCListView != null) {
            mCListView.setMoreEnable(enable);
        }
    }

    protected abstract IPageContract.IPagePresenter<T> createPagePresenter();

    public IPageContract.IPagePresenter<T> getPresenter() {
        return mPresenter;
    }

    @Override
    protected void setHolderContent(int position, View view, M holder, ViewGroup viewGroup) {
        // Binds each row to the list element at the same position.
        holder.setContent(position, getList().get(position));
    }

    @Override
    public void showLoading(String... hit) {
        // Shows the wait dialog with an empty message, whatever hint is passed.
        showWaitDialog("");
    }

    @Override
    public void hideLoading() {
        hideWaitDialog();
    }

    @Override
    public void onMoreComplete() {
        if(mCListView != null) {
            mCListView.onMoreComplete();
        }
    }

    @Override
    public void onRefreshComplete() {
        if(mCListView != null) {
            mCListView.onRefreshComplete();
        }
    }

    @Override
    public void onDestroy() {
        // The presenter is told first, before the activity's own teardown runs.
        if (mPresenter != null)
            mPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPresenter != null)
            mPresenter.onResume();
    }
}
