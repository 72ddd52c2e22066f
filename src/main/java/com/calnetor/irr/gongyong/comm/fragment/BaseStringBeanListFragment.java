/*
 * Builds a list page whose loading is delegated to a page presenter. The fragment creates the
 * presenter once, routes the list's refresh, load-more and all-loaded queries to it, and
 * implements view callbacks for titles, the loading dialog and refresh or load-more completion.
 * onCreateView wires the title views, the presenter and the CListView. onVisible starts the
 * presenter on first visibility and resumes it afterwards, and onDestroy releases it. Rows are
 * filled by handing each item to its StringListHolder.
 */
package com.calnetor.irr.gongyong.comm.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.contract.IPageContract;
import com.calnetor.irr.gongyong.comm.contract.IStringBeanListContract;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.comm.view.CListView;
import com.calnetor.irr.gongyong.comm.view.holder.StringListHolder;
import com.calnetor.irr.gongyong.comm.view.holder.bean.CellBean;
import com.growingio.android.sdk.autoburry.VdsAgent;

@Deprecated
public abstract class BaseStringBeanListFragment<T extends CellBean, M extends StringListHolder>
        extends BaseListFragment<T, M> implements IStringBeanListContract.IStringBeanListView<T> {
    /**
     * Same object as mListView once wired; null while the list view is not a CListView, which
     * makes the enable setters and completion calls no-ops.
     */
    protected CListView mCListView;
    /**
     * Created in onCreateView only while null, so a recreated view keeps the same presenter.
     */
    protected IPageContract.IPagePresenter<T> mPresenter;
    protected TextView mTvTitle0;
    protected TextView mTvTitle1;
    protected TextView mTvTitle2;
    protected TextView mTvTitle3;

    /**
     * Has effect only after onCreateView has wired mCListView.
     */
    public void setRefreshEnable(boolean refreshEnable) {
        if (mCListView != null) {
            mCListView.setRefreshEnable(refreshEnable);
        }
    }

    public void setMoreEnable(boolean moreEnable) {
        if (mCListView != null) {
            mCListView.setMoreEnable(moreEnable);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // onViewReady runs before the title views are looked up and before the presenter is
        // created, so on a first creation a subclass hook there sees mPresenter as null.
        onViewReady(root);
        if (root != null) {
            mTvTitle0 = root.findViewById(R.id.tv_title0);
            mTvTitle1 = root.findViewById(R.id.tv_title1);
            mTvTitle2 = root.findViewById(R.id.tv_title2);
            mTvTitle3 = root.findViewById(R.id.tv_title3);
        }
        if (mPresenter == null) {
            mPresenter = createPagePresenter();
        }
        // Wiring happens once per list view and only if the list view is a CListView. Refresh
        // starts disabled until setRefreshEnable(true) is called.
        if (mCListView != mListView && mListView instanceof CListView) {
            mCListView = ((CListView) mListView);
            setRefreshEnable(false);
            // With no presenter the callback reports that all items are loaded.
            mCListView.setCListViewAllItemsLoadedCallBack(() -> mPresenter == null || mPresenter.isAllLoaded());
            mCListView.setMoreListener(() -> {
                if (mPresenter != null) {
                    mPresenter.onMore();
                }
            });
            mCListView.setonRefreshListener(() -> {
                if (mPresenter != null) {
                    mPresenter.onRefresh();
                }
            });
        }
        // The net-state view's refresh button asks the presenter to reload, and it is registered
        // again on every view creation.
        setNetStateRefreshClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            mPresenter.onRefresh();
        });
        return root;
    }

    @Override
    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        if (mListView != null) {
            mListView.setOnItemClickListener(onItemClickListener);
        }
    }

    @Override
    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener onItemLongClickListener) {
        if (mListView != null) {
            mListView.setOnItemLongClickListener(onItemLongClickListener);
        }
    }

    /**
     * Fills title views in order and ignores extras: setTitle("A", "B") sets only the first two
     * and leaves the other two unchanged, and arguments beyond the fourth are dropped.
     */
    @Override
    public void setTitle(CharSequence... text) {
        if (mTvTitle0 != null && text.length >= 1) {
            mTvTitle0.setText(text[0]);
        }
        if (mTvTitle1 != null && text.length >= 2) {
            mTvTitle1.setText(text[1]);
        }
        if (mTvTitle2 != null && text.length >= 3) {
            mTvTitle2.setText(text[2]);
        }
        if (mTvTitle3 != null && text.length >= 4) {
            mTvTitle3.setText(text[3]);
        }
    }

    /**
     * On becoming visible, the first time starts the presenter and later times resume it; becoming
     * hidden sends the presenter nothing.
     */
    @Override
    protected void onVisible(boolean isVisibleToUser) {
        if (isVisibleToUser && mPresenter != null) {
            if (isFirstVisible()) {
                mPresenter.start();
            } else {
                mPresenter.onResume();
            }
        }
        super.onVisible(isVisibleToUser);
    }

    @Override
    protected void setHolderContent(int position, View convertView, M viewHolder, ViewGroup parent) {
        // Binds the item at this position from the adapter's list, with no null check or divider
        // handling.
        viewHolder.setContent(getList().get(position));
    }

    protected void onViewReady(View rootView) {
    }

    /**
     * The message arguments are ignored; the wait dialog is shown only while the fragment is
     * attached.
     */
    @Override
    public void showLoading(String... message) {
        if (isAdded()) {
            showWaitDialog();
        }
    }

    @Override
    public void hideLoading() {
        hideWaitDialog();
    }

    @Override
    public void onMoreComplete() {
        if (mCListView != null) {
            mCListView.onMoreComplete();
        }
    }

    /**
     * After the list finishes refreshing it jumps back to the first row; the selection is posted
     * so it runs after the current UI work.
     */
    @Override
    public void onRefreshComplete() {
        if (mCListView != null) {
            mCListView.onRefreshComplete();
            mCListView.post(new Runnable() {
                @Override
                public void run() {
                    if (mCListView != null) {
                        mCListView.setSelection(0);
                    }
                }
            });
        }
    }

    /**
     * Returns no service, and the networkFinished and onListAddCount callbacks below are empty, so
     * this class handles no requests of its own.
     */
    @Override
    public BaseBusinessProcess initService() {
        return null;
    }

    @Override
    public void networkFinished(String url, BaseBusinessProcess process, int code, String msg) {

    }

    @Override
    public void onListAddCount(int count) {

    }

    /**
     * The presenter is torn down before the base fragment's own destruction.
     */
    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }

    protected abstract IPageContract.IPagePresenter<T> createPagePresenter();

}
