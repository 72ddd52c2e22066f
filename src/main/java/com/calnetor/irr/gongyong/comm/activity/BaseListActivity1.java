/*
 * Builds a list screen on a shared layout that holds a title bar, an optional header, a CListView
 * and a no-data view. onCreate first finds the views. It then runs the subclass's handleIntent.
 * Last, init() sets the title, wires this activity in as the list's more, refresh and all-loaded
 * callback, and builds one adapter. Each row of that adapter comes from the subclass's
 * getItemLayoutId and createViewHolder. Row clicks and long clicks go to listeners stored on the
 * activity. When a request fails, the load flags are cleared and the content is swapped for the
 * no-data state if the data list is empty.
 */
package com.calnetor.irr.gongyong.comm.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.base.BaseActivity;
import com.calnetor.irr.gongyong.comm.adapter.BaseListAdapter;
import com.calnetor.irr.gongyong.comm.view.CListView;
import com.calnetor.irr.gongyong.comm.view.DYTitleBar;
import com.calnetor.irr.gongyong.comm.view.NetworkAbnormalStateView;
import com.calnetor.irr.gongyong.comm.view.OnItemClickListener;
import com.calnetor.irr.gongyong.comm.view.inter.IBaseViewHold;
import com.calnetor.irr.gongyong.utils.GlobalUtil;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public abstract class BaseListActivity1<D, H extends IBaseViewHold<D>> extends BaseActivity implements CListView.OnMoreListener,
        CListView.IsCListViewAllItemsLoadedCallBack, CListView.OnRefreshListener {

    protected DYTitleBar mTitleBar;
    protected CListView mListView;
    protected BaseListAdapter<D, H> mAdapter;
    protected List<D> mDataList;
    protected int mTotalItemCount = -1;

    /**
     * Both flags are cleared in onErrorResponse so that a failed request does not leave a
     * load-more or refresh marked as running.
     */
    protected boolean mOnLoadMore = false;
    protected boolean mOnRefresh = false;
    protected View mTopLineView;


    LinearLayout mContentContainer;
    FrameLayout mFlHeaderViewContainer;
    NetworkAbnormalStateView mNoDataView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: views must exist before init uses them. handleIntent runs before
        // init, so the title, the header choice and the more/refresh flags can depend on intent
        // data. At that point mAdapter and mDataList are still null.
        super.onCreate(savedInstanceState);
        setInnerContentView(R.layout.activity_base_list_layout);
        initView();
        handleIntent();
        init();
    }

    private void initView() {
        mTitleBar = (DYTitleBar) findViewById(R.id.titleBar);
        mTopLineView = findViewById(R.id.view_topLine);

        mFlHeaderViewContainer = (FrameLayout) findViewById(R.id.fl_header_view_container);
        mListView = (CListView) findViewById(R.id.lv_listView);
        mNoDataView = (NetworkAbnormalStateView) findViewById(R.id.view_no_data);
        mContentContainer = (LinearLayout) findViewById(R.id.ll_content_container);
    }

    private void init() {
        if (TextUtils.isEmpty(getCTitleValue())) {
            // An empty or null subclass title falls back to the no_data string resource.
            mTitleBar.setTitleText(getString(R.string.no_data));
        } else {
            mTitleBar.setTitleText(getCTitleValue());
        }

        // The left title-bar button closes the screen.
        mTitleBar.setLeftButtonClickListener(v -> finish());
        mListView.setMoreEnable(getMoreEnable());
        mListView.setRefreshEnable(getRefreshEnable());
        mListView.setMoreListener(this);
        mListView.setonRefreshListener(this);
        mListView.setCListViewAllItemsLoadedCallBack(this);

        if (hasListHeaderView()) {
            // The header is created and added only once, so a later init cannot stack a second
            // header into the container.
            if (mHeaderView == null) {
                mHeaderView = createHeaderView();
                mFlHeaderViewContainer.addView(mHeaderView);
            }
        } else {
            mFlHeaderViewContainer.setVisibility(View.GONE);
        }

        if (mAdapter == null) {
            // The adapter is built once; each row's view comes from getItemLayoutId and its holder
            // from createViewHolder.
            mAdapter = (new BaseListAdapter<D, H>(BaseListActivity1.this) {
                @Override
                protected View getConvertView() {
                    return View.inflate(mContext, getItemLayoutId(), null);
                }

                @Override
                protected H holderChildView(View item) {
                    return createViewHolder(item);
                }

                @Override
                protected void getView(int position, View convertView, H holder, ViewGroup parent) {
                    // A null item leaves the row view as it is, with no content or listeners
                    // bound.
                    D data = mList.get(position);
                    if (data != null) {
                        holder.setContent(position, data);
                        // The last row hides its bottom divider. With 5 items, position 4 gets
                        // GONE and positions 0 to 3 get VISIBLE.
                        if (position == getList().size() - 1) {
                            holder.setBottomLineVisible(View.GONE);
                        } else {
                            holder.setBottomLineVisible(View.VISIBLE);
                        }
                        if (holder.getRootView() != null) {
                            // Listeners are set again on every bind so they capture this row's
                            // position and data. The activity's listener is read at click time, so
                            // it may be set after rows are shown.
                            holder.getRootView().setOnClickListener(view -> {
                                if (mCellClickListener != null) {
                                    mCellClickListener.onCellClick(position, view, data);
                                }
                            });
                            holder.getRootView().setOnLongClickListener(view -> {
                                if (mOnItemLongClickListener != null) {
                                    mOnItemLongClickListener.onItemClicked(view, data, position);
                                    // A long click is consumed only when a listener is set;
                                    // otherwise returning false lets the event pass on.
                                    return true;
                                }
                                return false;
                            });
                        }
                    }
                }
            });
            mListView.setAdapter(mAdapter);
        }

        // The data list starts empty here, after the adapter has been built.
        mDataList = new ArrayList<>();
    }

    protected void showEmptyView() {
        // The content area is hidden and the NO_SEARCH_DATA state is shown only when GlobalUtil
        // reports mDataList as empty; otherwise nothing changes.
        if (GlobalUtil.checkListEmpty(mDataList)) {
            mContentContainer.setVisibility(View.GONE);
            mNoDataView.setCurState(NetworkAbnormalStateView.ENetWorkAbnormalState.NO_SEARCH_DATA);
        }
    }

    protected void showContentView() {
        mContentContainer.setVisibility(View.VISIBLE);
    }

    protected CListView getListView() {
        return mListView;
    }

    protected BaseListAdapter<D, H> getListAdapter() {
        return mAdapter;
    }


    /**
     * Holds the view from createHeaderView when hasListHeaderView is true, and stays null
     * otherwise.
     */
    private View mHeaderView;

    protected View getHeaderView() {
        return mHeaderView;
    }

    /**
     * 初始化传递过来的数据
     */
    protected abstract void handleIntent();

    /**
     * 获取标题头文本
     */
    protected abstract String getCTitleValue();

    /**
     * 创建holder对象
     */
    protected abstract H createViewHolder(View item);

    /**
     * 获取item布局
     */
    protected abstract int getItemLayoutId();

    /**
     * 是否包含列表头
     */
    protected abstract boolean hasListHeaderView();

    /**
     * 创建列表头
     */
    protected abstract View createHeaderView();

    /**
     * 发送列表网络请求
     */
    protected abstract void sendGetListRequest();

    /**
     * 用于控制是否支持加载更多请求,只能重载获取数值,不能够重载设置属性,不然有冲突
     * 建议在onCreate()方法或者handleIntent() 方法中调用
     * mListView.setMoreEnable(getMoreEnable());
     */
    protected abstract boolean getMoreEnable();

    /**
     * 用于控制是否支持刷新请求,只能重载获取数值,不能够重载设置属性,不然有冲突
     * 建议在onCreate()方法或者handleIntent() 方法中调用
     * mListView.setRefreshEnable(getRefreshEnable());
     */
    protected abstract boolean getRefreshEnable();

    @Override
    public void onErrorResponse(String api, String errMsg, String errCode, Throwable throwable) {
        // Both load flags are reset so the next load-more or refresh can start, then the empty
        // state is shown if no data has been loaded.
        super.onErrorResponse(api, errMsg, errCode, throwable);
        mOnLoadMore = false;
        mOnRefresh = false;
        showEmptyView();
    }

    @Override
    public void onMore() {
        // When load-more is enabled, a subclass must override this method without calling super,
        // or it throws. When it is disabled, this is a no-op.
        if (getMoreEnable()) {
            throw new RuntimeException("must complete onMore() method, and subClass should remove super.onMore()");
        }
    }

    @Override
    public void onRefresh() {
        // Same rule as onMore, applied to pull-to-refresh.
        if (getRefreshEnable()) {
            throw new RuntimeException("must complete onRefresh() method, and subClass should remove super.onRefresh()");
        }
    }

    private OnItemClickListener<D> mOnItemLongClickListener;

    protected void setOnItemLongClickListener(OnItemClickListener<D> onItemLongClickListener) {
        mOnItemLongClickListener = onItemLongClickListener;
    }


    public interface OnCellClickListener<D> {
        void onCellClick(int position, View view, D data);
    }

    /**
     * Read at click time by each bound row in the adapter.
     */
    private OnCellClickListener mCellClickListener;

    protected void setOnCellClickListener(OnCellClickListener<D> cellClickListener) {
        this.mCellClickListener = cellClickListener;
    }

}
