/*
 * Base for the personal-tab list fragments. onCreateView finds up to four header title views,
 * creates the page presenter once through createPagePresenter, and, when the list is a CListView,
 * wires its load-more, refresh and all-loaded checks to that presenter. The presenter is started
 * on the first visibility, resumed on later ones, and destroyed with the fragment. The presenter
 * reports back through the loading and completion callbacks, which forward to the CListView when
 * one is bound.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.connection.timeline.personal.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.contract.IPageContract;
import com.calnetor.irr.gongyong.comm.fragment.BaseListFragment;
import com.calnetor.irr.gongyong.comm.view.CListView;
import com.calnetor.irr.gongyong.comm.view.inter.IBaseViewHold;
import com.growingio.android.sdk.autoburry.VdsAgent;

public abstract class BasePersonalFragment<D, VH extends IBaseViewHold<D>> extends BaseListFragment<D, VH> implements IBasePersonalContract.IBasePersonalListView<D> {
    protected CListView mCListView;
    protected IPageContract.IPagePresenter<D> mPresenter;
    protected TextView mTvTitle0;
    protected TextView mTvTitle1;
    protected TextView mTvTitle2;
    protected TextView mTvTitle3;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Title views are looked up only when the parent returned a root view; a layout without
        // them leaves the fields null, which setTitle skips.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView != null) {
            mTvTitle0 = rootView.findViewById(R.id.tv_title0);
            mTvTitle1 = rootView.findViewById(R.id.tv_title1);
            mTvTitle2 = rootView.findViewById(R.id.tv_title2);
            mTvTitle3 = rootView.findViewById(R.id.tv_title3);
        }
        // The presenter is kept across view recreation, so a rebuilt view is wired to the same
        // presenter rather than a new one.
        if (mPresenter == null) {
            mPresenter = createPagePresenter();
        }

        // Listeners are bound once per list view and only when the list is a CListView; otherwise
        // refresh and paging calls do nothing.
        if (mCListView != mListView && mListView instanceof CListView) {
            mCListView = (CListView) mListView;

            // Pull-to-refresh starts off for every subclass; setRefreshEnable(true) turns it back
            // on.
            setRefreshEnable(false);

            mCListView.setCListViewAllItemsLoadedCallBack(new CListView.IsCListViewAllItemsLoadedCallBack() {
                @Override
                public boolean isAllItemsLoaded() {
                    // With no presenter this reports every item as loaded.
                    return mPresenter == null || mPresenter.isAllLoaded();
                }
            });
            mCListView.setMoreListener(new CListView.OnMoreListener() {
                @Override
                public void onMore() {
                    if (mPresenter != null) {
                        mPresenter.onMore();
                    }
                }
            });
            mCListView.setonRefreshListener(new CListView.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    if (mPresenter != null) {
                        mPresenter.onRefresh();
                    }
                }
            });
        }
        // Set on every onCreateView call, unlike the CListView listeners; a tap on the
        // network-state view asks the presenter to refresh.
        setNetStateRefreshClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                mPresenter.onRefresh();
            }
        });
        return rootView;
    }

    /**
     * 设置是否可以下拉刷新
     */
    public void setRefreshEnable(boolean enable) {
        if (mCListView != null) {
            mCListView.setRefreshEnable(enable);
        }

    }

    /**
     * 设置是否可以底部翻页(上拉加载)
     */
    public void setMoreEnable(boolean enable) {
        if (mCListView != null) {
            mCListView.setMoreEnable(enable);
        }
    }

    @Override
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        if (mListView != null) {
            mListView.setOnItemClickListener(listener);
        }
    }

    protected abstract IPageContract.IPagePresenter<D> createPagePresenter();

    @Override
    public void setTitle(String... arr) {
        // Fills titles in order and ignores extra arguments: setTitle("A", "B") sets only the
        // first two views and leaves the other two unchanged.
        if (mTvTitle0 != null && arr.length >= 1) {
            mTvTitle0.setText(arr[0]);
        }
        if (mTvTitle1 != null && arr.length >= 2) {
            mTvTitle1.setText(arr[1]);
        }
        if (mTvTitle2 != null && arr.length >= 3) {
            mTvTitle2.setText(arr[2]);
        }
        if (mTvTitle3 != null && arr.length >= 4) {
            mTvTitle3.setText(arr[3]);
        }
    }


    @Override
    protected void setHolderContent(int position, View convertView, VH hold, ViewGroup parent) {
        // The holder gets the item at the same position in the backing list.
        hold.setContent(position, getList().get(position));
    }


    @Override
    protected void onVisible(boolean isVisible) {
        // Only becoming visible touches the presenter, start the first time and onResume after
        // that; in both cases the parent is called afterwards.
        if (isVisible) {
            if (mPresenter != null) {
                if (isFirstVisible()) {
                    mPresenter.start();
                } else {
                    mPresenter.onResume();
                }
            }
        }
        super.onVisible(isVisible);
    }

    @Override
    public void showLoading(String... msg) {
        // The message arguments are ignored, and no dialog is shown while the fragment is not
        // added.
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

    @Override
    public void onRefreshComplete() {
        if (mCListView != null) {
            mCListView.onRefreshComplete();
        }
    }

    @Override
    public void onDestroy() {
        // The presenter is destroyed before the parent's own teardown runs.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }
}
