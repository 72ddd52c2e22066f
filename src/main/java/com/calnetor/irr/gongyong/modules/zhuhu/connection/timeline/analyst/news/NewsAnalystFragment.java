/*
 * Shows a paged list of news for one author, whose name arrives in the arguments or later through
 * shouldRefreshPager. A single NewsAnalystPresenter is created, given the name as its keyword and
 * started the first time the fragment becomes visible; a later name change restarts it only once
 * that first showing has passed. Rows are inflated from item_analyst_news and bound by
 * StringListHolder.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.connection.timeline.analyst.news;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.contract.IPageContract;
import com.calnetor.irr.gongyong.comm.fragment.BaseStringBeanListFragment;
import com.calnetor.irr.gongyong.comm.view.holder.StringListHolder;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.timeline.analyst.detail.ITabChild;

public class NewsAnalystFragment extends BaseStringBeanListFragment<Bean, StringListHolder>
        implements IContract.IView, ITabChild {

    private String mAuthorName = "";

    /**
     * Stores the name under the same key that onCreate and shouldRefreshPager read back.
     */
    public static Fragment newInstance(String authorName) {
        Fragment fragment = new NewsAnalystFragment();
        Bundle bundle = new Bundle();
        bundle.putString("authorName", authorName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getString yields null if the key is absent, replacing the empty default; the
            // presenter's isEmpty check treats null and empty alike and loads nothing.
            mAuthorName = bundle.getString("authorName");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_clist;
    }

    @Override
    protected void onVisible(boolean isVisibleToUser) {
        // The keyword must be set before start, which reads it.
        if (isFirstVisible() && isVisibleToUser) {
            if (mPresenter != null && mPresenter instanceof IContract.IPresenter) {
                ((IContract.IPresenter) mPresenter).setKeyword(mAuthorName);
                mPresenter.start();
            }
        }
        super.onVisible(isVisibleToUser);
    }

    @Override
    protected IPageContract.IPagePresenter<Bean> createPagePresenter() {
        // Built once; refresh and load-more are switched on only on that first call.
        if (mPresenter == null) {
            mPresenter = new NewsAnalystPresenter(getContext(), this);
            setRefreshEnable(true);
            setMoreEnable(true);
        }
        return mPresenter;
    }

    @Override
    protected View createHolderView() {
        return View.inflate(mContext, R.layout.item_analyst_news, null);
    }

    @Override
    protected StringListHolder createHolder(View itemView) {
        return new StringListHolder(mContext, itemView);
    }

    @Override
    public void shouldRefreshPager(Bundle bundle) {
        if (bundle != null) {
            mAuthorName = bundle.getString("authorName");
            // Before the first showing, onVisible picks up the new name itself.
            if (!isFirstVisible() && mPresenter instanceof IContract.IPresenter) {
                ((IContract.IPresenter) mPresenter).setKeyword(mAuthorName);
                mPresenter.start();
            }
        }
    }
}
