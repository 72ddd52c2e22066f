/*
 * Drives a dark-themed, horizontally scrolling list of self-selected stocks. onVisible registers
 * this object on the event bus and calls refreshList, which takes the sorted list from SortHelper
 * and switches between the list and the empty state. It then asks the injected socket service to
 * stream quotes for the listed codes. Market pushes repaint only the visible rows whose code
 * matches, while stock and group change events rebuild the whole list. onInvisible must pair with
 * onVisible: it unregisters from the bus and stops all streams.
 */
package com.calnetor.irr.selfstock.main.list;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.ocr.BaiduOcr;
import com.calnetor.common_bus.BusManager;
import com.calnetor.common_bus.Subscribe;
import com.calnetor.common_bus.ThreadMode;
import com.calnetor.common_cloud.user.User;
import com.calnetor.common_utils.toast.ToastUtils;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.module_common.base.wrapper.BaseHorizontalScrollRecyclerWrapper;
import com.calnetor.iia.module_common.base.x5webview.X5WebViewManager;
import com.calnetor.iia.module_common.utils.PermissionManager;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.view.EThemeColor;
import com.calnetor.iia.module_common.view.widget.FontSizeChangeView;
import com.calnetor.irr.rrp_api.selfstock.event.SelfStockChangedEvent;
import com.calnetor.irr.rrp_api.selfstock.event.SelfStockCurGroupChangedEvent;
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean;
import com.calnetor.irr.selfstock.R;
import com.calnetor.irr.selfstock.common.manager.bean.StockMarketSnapshotBean;
import com.calnetor.irr.selfstock.main.list.service.IStockMarketSocketService;
import com.calnetor.irr.selfstock.main.list.service.StockMarketSocketEvent;

import java.util.ArrayList;
import java.util.List;

public class RvWrapper extends BaseHorizontalScrollRecyclerWrapper<StockBean> {

    /**
     * Hidden once the title row is scrolled fully to its right end, and shown otherwise.
     */
    private final View mScrollIndicator;

    private final View mNoStockContainer;
    private final View mStockTitleBar;
    private final Group mQuickLoginGroup;
    private final View mBtnQuickLogin;

    /**
     * Its refresh() supplies the list that refreshList shows and subscribes to.
     */
    private final SortHelper mSortHelper;

    /**
     * Set by ARouter.inject in the constructor. While it is null, refreshList skips the list work
     * and onInvisible skips stopping the streams.
     */
    @Autowired
    IStockMarketSocketService mMarketSocketService;

    /**
     * Font size seen at the last check. refreshList compares it with the current setting to decide
     * whether visible rows must be redrawn.
     */
    private FontSizeChangeView.FontEnum curFontEnum;

    public RvWrapper(Context context, @NonNull View rootView) {
        super(context, rootView, EThemeColor.DARK);

        // Must run before anything reads mMarketSocketService.
        ARouter.getInstance().inject(this);

        curFontEnum = getFontEnum();

        mSortHelper = new SortHelper(this, rootView);

        mNoStockContainer = rootView.findViewById(R.id.rl_no_stock_container);

        mStockTitleBar = rootView.findViewById(R.id.cl_stock_title_bar);

        mQuickLoginGroup = rootView.findViewById(R.id.quickGroup);
        mBtnQuickLogin = rootView.findViewById(R.id.btnQuickLogin);

        mScrollIndicator = rootView.findViewById(R.id.iv_horizontal_scroll_indicator);

        // View type 0 (stock rows) keeps up to 20 spare views, while type 1 (the single bottom add
        // cell) needs only one.
        setRecyclerPool(0, 20);
        setRecyclerPool(1, 1);

        //添加自选
        RxJavaUtils.viewClick(rootView.findViewById(R.id.tv_no_stock_add), view -> ARouter.getInstance()
                .build("/selfstock/search")
                .withString("themeColor", EThemeColor.DARK.name())
                .withBoolean("hasAiScan", true)
                .navigation());

        //智能识别
        RxJavaUtils.viewClick(rootView.findViewById(R.id.tv_no_stock_scan), view -> {

            final Activity activity;

            // If this activity is hosted inside a parent activity, the parent is used for the
            // permission request and for opening the OCR screen.
            Activity _activity = (Activity) this.mContext;
            if (_activity.getParent() != null) {
                _activity = _activity.getParent();
            }
            // A final copy is needed so the permission callback lambda can capture it.
            activity = _activity;

            PermissionManager.INSTANCE.request(
                    (FragmentActivity) _activity,
                    "我们需要访问您的摄像头或相册来获取包含股票名称或代码的图片",
                    () -> {
                        BaiduOcr baiduOcr = BaiduOcr.getInstance();
                        // getInstance can return null while OCR is still initializing, so the user
                        // is told to retry in a few seconds.
                        if (baiduOcr != null) {
                            baiduOcr.open(activity);
                        } else {
                            ToastUtils.showShortToastSafe(activity, "机器图片识别初始化中,请几秒后重试！");
                        }
                        return null;
                    },
                    new String[]{android.Manifest.permission.CAMERA}
            );
        });

        //快速登录点击
        RxJavaUtils.viewClick(mBtnQuickLogin, view -> {
            // A click while already logged in does nothing.
            if (!User.INSTANCE.isLogin()) {
                ARouter.getInstance().build("/dycloud/mobile/input").navigation();
            }
        });

        // 关闭item刷新动画
        if (getRecyclerView().getItemAnimator() != null) {
            ((SimpleItemAnimator) getRecyclerView().getItemAnimator()).setSupportsChangeAnimations(false);
        }

        // View.setOnScrollChangeListener exists only from API 23, so on older devices the
        // indicator never reacts to scrolling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mTitleScrollView.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                try {
                    // w is the largest possible scrollX: content width minus viewport width. For
                    // example, with 1200 px of content and an 800 px viewport, w is 400, so the
                    // indicator hides exactly at scrollX 400.
                    int w = mTitleScrollView.getChildAt(0).getMeasuredWidth() - mTitleScrollView.getMeasuredWidth();
                    mScrollIndicator.setVisibility(scrollX == w ? View.GONE : View.VISIBLE);
                } catch (Exception e) {
                    // A missing child makes getChildAt return null; the resulting exception is
                    // caught here and the indicator is left visible.
                    e.printStackTrace();
                    mScrollIndicator.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    private FontSizeChangeView.FontEnum getFontEnum() {
        // The stored font size is 1-based, so size 1 maps to the first FontEnum constant. A value
        // outside 1..values().length throws ArrayIndexOutOfBoundsException.
        return FontSizeChangeView.FontEnum.values()[X5WebViewManager.INSTANCE.getFontSize() - 1];
    }

    /**
     * Stock edits and group switches (next handler) both rebuild the list. Delivery on the main
     * thread is required because refreshList touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_THREAD)
    public void onSelfStockChanged(SelfStockChangedEvent event) {
        refreshList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_THREAD)
    public void onStockGroupChanged(SelfStockCurGroupChangedEvent event) {
        refreshList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_THREAD)
    public void onStockMarketChanged(StockMarketSocketEvent event) {
        // An empty or null push changes nothing.
        List<StockMarketSnapshotBean.SnapshotListBean> snapshotList = event.getList();
        if (snapshotList == null || snapshotList.isEmpty()) {
            return;
        }
        List<StockBean> list = getList();
        if (list == null) {
            return;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) getRecyclerView().getLayoutManager();
        if (linearLayoutManager != null) {
            int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
            int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            // For each pushed snapshot, only the rows currently on screen are scanned. Off-screen
            // rows pick up new data when they are next bound.
            for (StockMarketSnapshotBean.SnapshotListBean snapshot : snapshotList) {
                for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
                    StockBean item = list.get(i);
                    // break notifies only the first visible row with that code, so a later
                    // duplicate of the same code in range is not repainted.
                    if (snapshot.getStockId().equals(item.getCode())) {
                        mAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        }
    }

    @Override
    protected BaseHolder<StockBean> createScrollitemHolder(Context context, View itemView, int type, RecyclerView.ViewHolder parent) {
        // Type 1 is the bottom add-stock cell; every other type gets a normal stock row.
        return type == 1 ? new BottomAddStockHolder(context, itemView) : new Holder(context, itemView);
    }

    @Override
    protected View createItemView(Context context, ViewGroup parent, int viewType) {
        return viewType == 1 ?
                LayoutInflater.from(parent.getContext()).inflate(R.layout.selfstock_main_stock_item_add_stock, parent, false) :
                LayoutInflater.from(parent.getContext()).inflate(R.layout.selfstock_main_stock_item, parent, false);
    }

    @Override
    protected int getItemViewType(int position, StockBean item) {
        // The sentinel code marks the add-stock cell. Its type 1 is matched in createItemView and
        // createScrollitemHolder.
        if (item != null && item.getCode().equals("BOTTOM_ADD_STOCK_CELL")) {
            return 1;
        }
        return super.getItemViewType(position, item);
    }

    @Override
    public void setList(List<StockBean> list) {
        if (mAdapter != null) {
            mAdapter.setList(list);
        }
        if (mRecyclerView != null && list != null && !list.isEmpty()) {
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    private void refreshList() {
        if (mMarketSocketService != null) {
            //刷新个股数据
            List<StockBean> filterOptionalList = mSortHelper.refresh();
            // A null result is treated as an empty list, which brings up the empty state.
            if (filterOptionalList == null) {
                filterOptionalList = new ArrayList<>();
            }
            List<String> stockIdList = new ArrayList<>();
            for (StockBean bean : filterOptionalList) {
                if (bean != null) {
                    String code = bean.getCode();
                    // The sentinel row is not a real stock and is kept out of the socket
                    // subscription. For example, [A, B, sentinel] subscribes to [A, B].
                    if (!"BOTTOM_ADD_STOCK_CELL".equals(code)) {
                        stockIdList.add(code);
                    }
                }
            }

            // A list holding only the sentinel counts as non-empty, so the list is shown rather
            // than the empty container.
            mNoStockContainer.setVisibility(filterOptionalList.isEmpty() ? View.VISIBLE : View.GONE);
            getRecyclerView().setVisibility(filterOptionalList.isEmpty() ? View.GONE : View.VISIBLE);
            mStockTitleBar.setVisibility(filterOptionalList.isEmpty() ? View.GONE : View.VISIBLE);
            // The quick-login group is only updated in the empty state; with stocks present its
            // visibility is left as it was.
            if (filterOptionalList.isEmpty()) {
                if (User.INSTANCE.isLogin()) {
                    mQuickLoginGroup.setVisibility(View.GONE);
                } else {
                    mQuickLoginGroup.setVisibility(View.VISIBLE);
                }
            }

            // Called even when stockIdList is empty.
            mMarketSocketService.startStockSocket(stockIdList);
        }

        // Runs whether or not the socket service was injected.
        if (curFontEnum != getFontEnum()) {
            curFontEnum = getFontEnum();
            refreshFontSize();
        }
    }

    private void refreshFontSize() {
        RecyclerView.LayoutManager layoutManager = getRecyclerView().getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
            // findFirstVisibleItemPosition returns -1 when nothing is laid out, so the start is
            // clamped to 0.
            if (firstVisibleItem < 0) {
                firstVisibleItem = 0;
            }
            int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            // The end is capped at the last item, and the count passed includes the last visible
            // row itself.
            if (lastVisibleItem >= mAdapter.getItemCount()) {
                lastVisibleItem = mAdapter.getItemCount() - 1;
            }
            // For example, rows 3 to 8 visible gives notifyItemRangeChanged(3, 6).
            mAdapter.notifyItemRangeChanged(firstVisibleItem, lastVisibleItem - firstVisibleItem + 1);
        }
    }

    public void onVisible() {
        // Registering before refreshList ensures events sent after the refresh are received.
        BusManager.getBus().register(this);

        refreshList();
    }

    public void onInvisible() {
        // Unregistering stops list rebuilds and row repaints while hidden; the socket streams are
        // stopped separately below.
        BusManager.getBus().unregister(this);
        // Skipped if injection found no socket service.
        if (mMarketSocketService != null) {
            mMarketSocketService.stopStockAll();
        }
    }

    public void applySkin() {
        // Only the sort header is re-skinned here.
        if (mSortHelper != null) {
            mSortHelper.applySkin();
        }
    }
}
