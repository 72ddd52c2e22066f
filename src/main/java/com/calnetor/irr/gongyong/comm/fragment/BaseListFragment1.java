/*
 * Provides an abstract list screen built from a layout with an optional header container, a
 * CListView and a no-data view, whose rows come from an adapter assembled from subclass hooks.
 * onCreateView finds those views, and onActivityCreated then runs handleIntent followed by init.
 * init applies the subclass's refresh and load-more settings, registers this fragment as the
 * list's more, refresh and all-loaded listener, attaches the header and sets the adapter.
 * Subclasses supply the item layout, view holder and request logic. Failed requests reach
 * onErrorResponse, which clears both loading flags and may switch to the empty view.
 */
package com.calnetor.irr.gongyong.comm.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.BaseListActivity1;
import com.calnetor.irr.gongyong.comm.adapter.BaseListAdapter;
import com.calnetor.irr.gongyong.comm.view.CListView;
import com.calnetor.irr.gongyong.comm.view.NetworkAbnormalStateView;
import com.calnetor.irr.gongyong.comm.view.inter.IBaseViewHold;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用的列表fragment模板：可选头部 + listview，支持刷新和加载更多
 */
@Deprecated
public abstract class BaseListFragment1<D, H extends IBaseViewHold<D>> extends BaseFragment
        implements CListView.OnMoreListener, CListView.IsCListViewAllItemsLoadedCallBack, CListView.OnRefreshListener {
    /**
     * Created the first time init runs and reused if init runs again, so the item hooks are bound
     * only once.
     */
    protected BaseListAdapter<D, H> mAdapter;
    protected int mTotalItemCount = -1;
    private View mHeaderView;
    /**
     * Replaced by a new empty list at the end of each init; showEmptyView tests this list, while
     * rows are read from the adapter's own list.
     */
    protected List<D> mDataList;
    // 是否加载更多
    protected boolean mOnLoadMore = false;
    // 是否下拉刷新
    protected boolean mOnRefresh = false;
    /**
     * Receives item clicks from the adapter; while it is null, taps on rows do nothing.
     */
    private BaseListActivity1.OnCellClickListener<D> mCellClickListener;

    /**
     * These four views are looked up in onCreateView; a layout without one of the ids leaves that
     * field null.
     */
    FrameLayout mFlHeaderViewContainer;
    CListView mListView;
    NetworkAbnormalStateView mNoDataView;
    LinearLayout mContentContainer;

    public interface OnCellClickListener<D> {
        void onCellClick(View v, D data);
    }

    /**
     * handleIntent runs before init, so anything the subclass reads there is available to the
     * hooks init queries.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        handleIntent();
        init();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mFlHeaderViewContainer = view.findViewById(R.id.fl_header_view_container);
        mListView = view.findViewById(R.id.lv_listView);
        mNoDataView = view.findViewById(R.id.view_no_data);
        mContentContainer = view.findViewById(R.id.ll_content_container);
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_list_layout;
    }


    protected abstract int getItemLayoutId();

    protected abstract boolean getMoreEnable();

    protected abstract boolean getRefreshEnable();

    /**
     * 是否有listview头部
     */
    protected abstract boolean hasListHeaderView();

    /**
     * 处理意图
     */
    protected abstract void handleIntent();

    /**
     * 创建headerview并返回View
     *
     * @return headerview
     */
    protected abstract View createHeaderView();

    protected abstract H createViewHolder(View convertView);

    protected abstract void sendGetListRequest();

    protected abstract String getCTitleValue();

    /**
     * Does nothing when the list view was not found. Otherwise all three list callbacks point at
     * this fragment, so the onMore and onRefresh defaults below run unless a subclass overrides
     * them.
     */
    private void init() {
        if (null != mListView) {
            // 是否有加载更多的操作，可配置
            mListView.setMoreEnable(getMoreEnable());
            // 是否有刷新操作，可配置
            mListView.setRefreshEnable(getRefreshEnable());
            // 加载更多
            mListView.setMoreListener(this);
            // 刷新
            mListView.setonRefreshListener(this);
            // 是否已全部加载完毕的回调
            mListView.setCListViewAllItemsLoadedCallBack(this);
            // The header is created only once and added only if the current container does not
            // hold it yet, so a repeated init() does not stack a second header into the container.
            if (hasListHeaderView()) {
                if (null == mHeaderView) {
                    mHeaderView = createHeaderView();
                }
                if (mHeaderView.getParent() != mFlHeaderViewContainer) {
                    if (mHeaderView.getParent() != null) {
                        ((ViewGroup) mHeaderView.getParent()).removeView(mHeaderView);
                    }
                    mFlHeaderViewContainer.addView(mHeaderView);
                }
            } else {
                // Without a header the empty container is hidden so it takes no space above the
                // list.
                mFlHeaderViewContainer.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mFlHeaderViewContainer, View.GONE);
            }
            if (null == mAdapter) {
                mAdapter = new BaseListAdapter<D, H>(mContext) {
                    @Override
                    protected void getView(final int position, View convertView, H viewHolder, ViewGroup parent) {
                        // Binding is skipped for a null item, which leaves a recycled row showing
                        // whatever it held before.
                        final D data = getList().get(position);
                        if (data != null) {
                            viewHolder.setContent(position, data);
                            // The last row hides its bottom divider: with three items, position 2
                            // gets GONE while positions 0 and 1 get VISIBLE.
                            if (position == getList().size() - 1) {
                                viewHolder.setBottomLineVisible(View.GONE);
                            } else {
                                viewHolder.setBottomLineVisible(View.VISIBLE);
                            }
                            if (viewHolder.getRootView() != null) {
                                // A new listener is set on every bind, capturing this position and
                                // item, so a recycled row reports the item it currently shows.
                                viewHolder.getRootView().setOnClickListener((v) -> {
                                    VdsAgent.lambdaOnClick(v);
                                    if (mCellClickListener != null) {
                                        mCellClickListener.onCellClick(position, v, data);
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    protected View getConvertView() {
                        // Each new row is inflated from the subclass's item layout without a
                        // parent.
                        return View.inflate(mContext, BaseListFragment1.this.getItemLayoutId(), null);
                    }

                    @Override
                    protected H holderChildView(View convertView) {
                        return BaseListFragment1.this.createViewHolder(convertView);
                    }
                };
            }
            //为listview设置适配器
            mListView.setAdapter(mAdapter);
            mDataList = new ArrayList<>();
        }
    }


    /**
     * Only when GlobalUtil.checkListEmpty reports mDataList empty does this hide the content area
     * and put the no-data view into its no-search-data state; otherwise nothing changes.
     */
    protected void showEmptyView() {
        if (GlobalUtil.checkListEmpty(mDataList)) {
            mContentContainer.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mContentContainer, View.GONE);
            mNoDataView.setCurState(NetworkAbnormalStateView.ENetWorkAbnormalState.NO_SEARCH_DATA);
        }
    }

    /**
     * Shows the content area again but leaves the no-data view's state untouched.
     */
    protected void showContentView() {
        mContentContainer.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mContentContainer, View.VISIBLE);
    }

    protected CListView getListView() {
        return mListView;
    }

    protected View getHeaderView() {
        return mHeaderView;
    }

    /**
     * Clears both in-progress flags after a failed request, then falls back to the empty view if
     * no data is held.
     */
    @Override
    public void onErrorResponse(String requestTag, String errMsg, String errCode, Throwable throwable) {
        super.onErrorResponse(requestTag, errMsg, errCode, throwable);
        mOnLoadMore = false;
        mOnRefresh = false;
        showEmptyView();
    }

    /**
     * With load-more enabled this default throws, so a subclass must override it and must not call
     * super; with load-more disabled the call does nothing.
     */
    @Override
    public void onMore() {
        if (getMoreEnable()) {
            throw new RuntimeException("must complete onMore() method, and subClass should remove super.onMore()");
        }
    }

    /**
     * Pull-to-refresh follows the same rule as onMore: when refresh is enabled, an override that
     * does not call super is required.
     */
    @Override
    public void onRefresh() {
        if (getRefreshEnable()) {
            throw new RuntimeException("must complete onRefresh() method, and subClass should remove super.onMore()");
        }
    }

    /**
     * 设置cellclicklistener
     */
    protected void setOnCellClickListener(BaseListActivity1.OnCellClickListener<D> cellClickListener) {
        this.mCellClickListener = cellClickListener;
    }


}
