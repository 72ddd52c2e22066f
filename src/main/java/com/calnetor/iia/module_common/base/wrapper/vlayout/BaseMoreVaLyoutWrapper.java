package com.calnetor.iia.module_common.base.wrapper.vlayout;

import android.content.Context;
import android.view.View;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.calnetor.iia.module_common.view.EThemeColor;

import java.util.ArrayList;
import java.util.List;

/**
 * A vlayout list that loads its next page by itself: after the sections of the list comes a
 * load-more footer (MoreAdapter) which, when shown while the presenter still has pages, asks it for
 * the next one, and which says "已全部加载" once all are loaded. A list too short to scroll hides it.
 */
public abstract class BaseMoreVaLyoutWrapper<T> extends BaseVLayoutWrapper<T> implements MoreAdapter.IMoreView {

    private MoreAdapter mMoreAdapter;

    public BaseMoreVaLyoutWrapper(Context context, View rootView, EThemeColor themeColor) {
        super(context, rootView, themeColor);
    }

    private MoreAdapter getMoreAdapter() {
        if (mMoreAdapter == null) {
            mMoreAdapter = new MoreAdapter(mContext, this);
        }
        return mMoreAdapter;
    }

    private boolean isAllLoaded() {
        return mPagePresenter == null || mPagePresenter.isAllLoaded();
    }

    @Override
    protected List<DelegateAdapter.Adapter> beforeSetAdapters(List<DelegateAdapter.Adapter> adapters) {
        List<DelegateAdapter.Adapter> result = super.beforeSetAdapters(adapters);
        if (result != null && !result.isEmpty() && mPagePresenter != null) {
            result = new ArrayList<>(result);
            MoreAdapter moreAdapter = getMoreAdapter();
            moreAdapter.setAllLoaded(isAllLoaded());
            result.add(moreAdapter);
        }
        return result;
    }

    @Override
    public boolean canScrollVertically() {
        return mRecyclerView != null
                && (mRecyclerView.canScrollVertically(1) || mRecyclerView.canScrollVertically(-1));
    }

    @Override
    public void onLoadMore() {
        if (!isAllLoaded()) {
            mPagePresenter.onMore();
        }
    }

    @Override
    public void onMoreComplete() {
        super.onMoreComplete();
        if (mMoreAdapter != null) {
            mMoreAdapter.setAllLoaded(isAllLoaded());
        }
    }
}
