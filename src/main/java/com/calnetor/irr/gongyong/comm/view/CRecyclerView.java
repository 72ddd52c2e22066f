/*
 * Wraps a RecyclerView in a SuperSwipeRefreshLayout inflated from a layout and registers itself as
 * that layout's pull and push listener. Pull callbacks update the header label and icons;
 * onRefresh then calls the CListView refresh listener after 500 ms and arms a 15 s timeout.
 * Load-more is wired only after setMoreEnable(true) builds the footer. onLoadMore pads and updates
 * the footer, calls the more listener after 500 ms, and resets the footer after 2 s. Callers end
 * each cycle with onRefreshComplete or onMoreComplete, and detaching cancels every pending task.
 */
package com.calnetor.irr.gongyong.comm.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnetor.common_utils.Utils;
import com.calnetor.common_utils.toast.ToastUtils;
import com.calnetor.irr.gongyong.R;

@Deprecated()
public class CRecyclerView extends LinearLayout
        implements
        SuperSwipeRefreshLayout.OnPullRefreshListener, SuperSwipeRefreshLayout.OnPushLoadMoreListener{

    private SuperSwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;

    private View headerView;
    private LinearLayout footView;
    private TextView tipsTextview;
    private ImageView mIvShowBefore;
    private ProgressBar progressBar;

    private TextView footTips;
    private ProgressBar footPb;
    private ImageView footArrow;

    private boolean moreEnable;

    private CListView.OnRefreshListener refreshListener;
    private CListView.OnMoreListener moreListener;

    public CRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With a null root, the layout's root LayoutParams are not applied; the view is added with
        // this LinearLayout's defaults.
        View view = LayoutInflater.from(context).inflate(R.layout.crecycle_view,null);
        addView(view);
        initView(view);
    }

    /**
     * Only true has an effect: it inflates a new footer and registers the push listener. Passing
     * false later leaves them in place.
     */
    public void setMoreEnable(boolean moreEnable) {
        this.moreEnable = moreEnable;
        if(moreEnable) {
            initFootView();
            swipeRefreshLayout.setFooterView(footView);
            swipeRefreshLayout.setOnPushLoadMoreListener(this);
        }
    }

    private void initView(View view){
        recyclerView = view.findViewById(R.id.recycler_view);
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh);
        initHeadView();
        swipeRefreshLayout.setHeaderView(headerView);
        swipeRefreshLayout.setOnPullRefreshListener(this);
        swipeRefreshLayout.setTargetScrollWithLayout(true);
    }

    private void initHeadView() {
        headerView = LayoutInflater.from(swipeRefreshLayout.getContext()).inflate(R.layout.list_head_new,null);
        tipsTextview = headerView.findViewById(R.id.head_tipsTextView);
        progressBar = headerView.findViewById(R.id.head_progressBar);
        mIvShowBefore = headerView.findViewById(R.id.iv_before_);
    }

    private void initFootView() {
        footView = (LinearLayout)LayoutInflater.from(swipeRefreshLayout.getContext()).inflate(R.layout.list_foot,null);
        footArrow = footView.findViewById(R.id.foot_arrowImageView);
        footPb = footView.findViewById(R.id.foot_progressBar);
        footTips = footView.findViewById(R.id.foot_tipsTextView);
    }

    /**
     *  下拉刷新开始
     */
    @Override
    public void onRefresh() {
        progressBar.setVisibility(View.VISIBLE);
        mIvShowBefore.setVisibility(View.GONE);
        tipsTextview.setText(getResources().getString(R.string.refreshing_new));
        // The runnable is created once so that removeCallbacks can cancel a still-pending one.
        // Repeated onRefresh calls within 500 ms reach the listener only once.
        if(null == mRefreshDelayRunable){
            mRefreshDelayRunable = new Runnable() {
                @Override
                public void run() {
                    onRefresher();
                }
            };
        }
        mTimeoutDelay_.removeCallbacks(mRefreshDelayRunable);
        mTimeoutDelay_.postDelayed(mRefreshDelayRunable, 500);
    }

    @Override
    public void onPullDistance(int distance) {

    }

    /**
     *  下拉刷新且可以刷新
     * @param enable 下拉的位置是否超过header的最高点，超过则释放刷新
     */
    @Override
    public void onPullEnable(boolean enable) {
        // While dragging, a static image replaces the spinner, and the label depends on whether
        // release would trigger a refresh.
        progressBar.setVisibility(View.GONE);
        mIvShowBefore.setImageResource(R.drawable.common_frame_ic_loading_12);
        mIvShowBefore.setVisibility(View.VISIBLE);
        tipsTextview.setText(enable ? getResources().getString(R.string.loosen_refresh) : getResources().getString(R.string.drop_down_refresh));
    }

    /**
     *  上拉加载开始
     */
    @Override
    public void onLoadMore() {
        int footViewPaddingTop = footView.getPaddingTop();
        int footViewMeasuredHeight = footView.getMeasuredHeight();

        // Without a positive top padding, one is derived as this view's height minus the footer's
        // top plus half the footer's height. For example, 1000 − 900 + 80/2 = 140.
        if(footViewPaddingTop<=0){
            footViewPaddingTop = getMeasuredHeight() - footView.getTop() + footViewMeasuredHeight/2;
        }

        // Uses half the height of this layout's last child, or of the child before it when the
        // last child is the footer.
        View childAtBefor = getChildAt(getChildCount() - 1);
        int verDividerHeight = 0;
        if(null!= childAtBefor){
            if(childAtBefor != footView){
                if(childAtBefor.getMeasuredHeight()>0){
                    verDividerHeight = childAtBefor.getMeasuredHeight()/2;
                }
            }else{
                childAtBefor = getChildAt(getChildCount() - 2);
                if(null!= childAtBefor && childAtBefor.getMeasuredHeight()>0){
                    verDividerHeight = childAtBefor.getMeasuredHeight()/2;
                }
            }
        }

        // For a neighbour of height 200 and a footer of height 80, this gives 100 − 40 = 60;
        // negative results are clamped to 0.
        int footViewPaddingBottom = verDividerHeight - footViewMeasuredHeight/2;
        if(footViewPaddingBottom<0){
            footViewPaddingBottom = 0;
        }

        footView.setPadding(0,footViewPaddingTop,0,footViewPaddingBottom);

        footPb.setVisibility(View.VISIBLE);
        footArrow.clearAnimation();
        footArrow.setVisibility(View.GONE);
        footTips.setText(getResources().getString(R.string.refreshing));

        /**
         * 2秒后结束刷新状态
         */
        mTimeoutDelay_.postDelayed(new Runnable() {
            @Override
            public void run() {
                onMoreComplete();
            }
        },2000);
        // Same reuse-and-cancel pattern as the refresh runnable, so the more listener is called at
        // most once per 500 ms window.
        if(null == mMoreDealyRunable){
            mMoreDealyRunable = new Runnable() {
                @Override
                public void run() {
                    onMore();
                }
            };
        }
        mTimeoutDelay_.removeCallbacks(mMoreDealyRunable);
        mTimeoutDelay_.postDelayed(mMoreDealyRunable, 500);
    }

    @Override
    public void onPushDistance(int distance) {

    }
    /**
     *  上拉加载
     * @param enable 上拉的位置是否超过foot的最高点 ，超过了，释放后会刷新
     */
    @Override
    public void onPushEnable(boolean enable) {
        footPb.setVisibility(View.GONE);
        footArrow.clearAnimation();
        footArrow.setImageResource(R.drawable.ic_arrow_list);
        footArrow.setRotation(-180);
        // isAllItemsLoaded() returns false, so only the enable flag picks the text.
        if (isAllItemsLoaded()) {
            footTips.setText(getResources().getString(R.string.is_All_Items_Loaded));
        } else {
            footTips.setText(getResources().getString(enable ? R.string.loosen_more : R.string.drop_up_more));
        }
    }

    /**
     * A single Handler runs every delayed task here, which lets onDetachedFromWindow cancel them
     * all with one call.
     */
    private final Handler mTimeoutDelay_ = new Handler();
    private Runnable mTimeoutDelayRunnable_;
    private static final long CLISTVIEW_REFRESH_TIMEOUT = 15 * 1000;
    private Runnable mRefreshDelayRunable;
    private Runnable mMoreDealyRunable;
    /**
     *  设置下拉刷新和上拉加载的超时时间, 超时隐藏
     */
    private void startDelayTimeout() {
        // Created once. Removing it before posting means each refresh or load restarts the full 15
        // s window rather than stacking timeouts.
        if (mTimeoutDelayRunnable_ == null) {
            mTimeoutDelayRunnable_ = () -> {
                // The failure toast appears only if the layout is still refreshing; the header is
                // reset either way.
                if (swipeRefreshLayout.isRefreshing()) {
                    ToastUtils.showShortToastSafe(Utils.getContext(), "刷新列表失败!");
                }
                onRefreshComplete();
            };
        }

        mTimeoutDelay_.removeCallbacks(mTimeoutDelayRunnable_);
        mTimeoutDelay_.postDelayed(mTimeoutDelayRunnable_, CLISTVIEW_REFRESH_TIMEOUT);
    }

    /**
     *  下拉刷新回调方法,通过getRecyclerView设置数据，再调用onRefreshComplete，结束刷新
     */
    private void onRefresher(){
        // The timeout is armed only when a listener exists. Without one, the header stays in its
        // refreshing look until onRefreshComplete or detach.
        if(refreshListener!=null) {
            refreshListener.onRefresh();
            startDelayTimeout();
        }
    }

    /**
     *  上拉加载回调方法,通过getRecyclerView设置数据，再调用onMoreComplete，结束加载
     */
    private void onMore(){
        if(moreListener!=null) {
            moreListener.onMore();
            startDelayTimeout();
        }
    }

    /**
     * 根据刷新后，设置headerview
     */
    private void changeHeaderByComplete(){
        // Removing the pending timeout keeps it from firing a false failure toast after a normal
        // completion.
        swipeRefreshLayout.setRefreshing(false);
        progressBar.setVisibility(View.GONE);
        mIvShowBefore.setImageResource(R.drawable.common_frame_ic_loading_12);
        tipsTextview.setText(getResources().getString(R.string.drop_down_refresh));
        if(null!= mTimeoutDelayRunnable_){
            mTimeoutDelay_.removeCallbacks(mTimeoutDelayRunnable_);
        }
    }

    /**
     * 根据上拉后，设置foot状态
     */
    private void changeFootViewByState(){
        footPb.setVisibility(View.GONE);
        footArrow.clearAnimation();
        footArrow.setImageResource(R.drawable.ic_arrow_list);
        footArrow.setRotation(-180);
        footTips.setText(getResources().getString(isAllItemsLoaded() ? R.string.is_All_Items_Loaded : R.string.drop_up_more));
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layout){
        recyclerView.setLayoutManager(layout);
    }

    public void setOnRefreshListener(CListView.OnRefreshListener listener){
        this.refreshListener = listener;
    }

    public void setOnMoreListener(CListView.OnMoreListener listener){
        this.moreListener = listener;
    }

    /**
     *  刷新完成，恢复头部状态
     */
    public void onRefreshComplete(){
        changeHeaderByComplete();
    }

    /**
     *  加载更多完成，更改加载更多UI
     */
    public void onMoreComplete() {
        changeFootViewByState();
    }

    /**
     * Returns false in all cases.
     */
    private boolean isAllItemsLoaded() {
        return false;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops all pending tasks before resetting. The footer reset is guarded because the footer
        // views exist only after setMoreEnable(true).
        mTimeoutDelay_.removeCallbacksAndMessages(null);
        onRefreshComplete();
        if (footView != null) {
            onMoreComplete();
        }
        super.onDetachedFromWindow();
    }
}
