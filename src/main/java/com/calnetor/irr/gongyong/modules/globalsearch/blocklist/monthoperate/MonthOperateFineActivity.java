/*
 * Shows a table whose first item fills a fixed header and whose other items are rows with
 * horizontally scrolling cells kept in step. With a ticker string in the intent, onCreate sends a
 * first request through MonthOperateFineModel, and when that succeeds networkFinished calls
 * requestFineData, whose answer supplies the item list. With no ticker, it takes a ready list of
 * MonthOperateFineBean from the intent instead. In both cases item 0 goes to the header through
 * setHeaderData and the rest go to the adapter. A horizontal scroll in the header or a row reaches
 * onScrollChanged, which stores the offset and scrolls the header and every visible row to it.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.monthoperate;

import android.os.Bundle;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.calnetor.common_utils.Utils;
import com.calnetor.common_view.widget.scrollview.ListenerHorizontalScrollView;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.BaseListActivity1;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.comm.view.CListView;
import com.calnetor.irr.gongyong.modules.globalsearch.model.GlobalSearchRequestManager;
import com.calnetor.irr.gongyong.modules.globalsearch.model.GlobalSearchService;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

public class MonthOperateFineActivity extends BaseListActivity1<MonthOperateFineBean, MonthOperateScrollViewHolder>
        implements ListenerHorizontalScrollView.HorizontalScrollViewChangedListener {

    /**
     * Passed to both requests; supplies the frequency and stat type for the second request and
     * holds the parsed list. It stays null on the intent-list path.
     */
    private MonthOperateFineModel mFineModel;
    private GlobalSearchRequestManager mRequestManager;
    private GlobalSearchService mService;
    /**
     * An empty ticker selects the intent-list path instead of network loading.
     */
    private String mTicker;
    /**
     * Last horizontal offset seen, applied again to rows by refreshScrollViewEvent.
     */
    private int mScrollX = 0;
    private int mScrollY = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The header's scroll listener is attached before any data arrives, on both paths.
        initScrollView();
        if (getIntent() == null) {
            return;
        }
        mTicker = getIntent().getStringExtra("bundle_operat_ticker_info");
        if (!GlobalUtil.checkStringEmpty(mTicker)) {
            showWaitDialog("");
            mFineModel = new MonthOperateFineModel(this);
            getRequestManager().getMonthOperateFineChooseInfo(this, mFineModel, mTicker, this);
        } else {
            // The list must hold at least the header item, since the adapter is given subList(1,
            // size); item 0 goes only to the header.
            mDataList = (List<MonthOperateFineBean>) getIntent().getSerializableExtra("bundle_operat_fine_info");
            mAdapter.setList(mDataList.subList(1, mDataList.size()));
            setHeaderData();
            // getChildCount stays zero until the list has laid out its rows, and
            // refreshScrollViewEvent does nothing then, so the call is posted 50 ms later.
            getHeaderView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshScrollViewEvent();
                }
            }, 50);
        }
    }

    // Header View上的居中的HorizontalScrollView实现同步滑动
    private void initScrollView() {
        // Only the header's hsv_top_scrollView gets the listener here; rows get it in
        // refreshScrollViewEvent.
        if (hasListHeaderView()) {
            View mView = getHeaderView().findViewById(R.id.hsv_top_scrollView);
            if (mView != null && mView instanceof ListenerHorizontalScrollView) {
                ListenerHorizontalScrollView headerScrollView = (ListenerHorizontalScrollView) mView;
                headerScrollView.setOnScrollViewChangedListener(this);
            }
        }
    }

    // 给Header View中的Item赋值
    private void setHeaderData() {
        // With an empty list the header keeps its layout text.
        if (GlobalUtil.checkListEmpty(mDataList)) {
            return;
        }
        // Item 0 holds the header texts: content0 fills the name column and content1 to content5
        // fill the scrolling columns.
        MonthOperateFineBean fineBean = mDataList.get(0);
        View headerView = getHeaderView();
        android.widget.TextView mTvName = (android.widget.TextView) headerView.findViewById(R.id.tv_name);
        android.widget.TextView mTvContent1 = (android.widget.TextView) headerView.findViewById(R.id.tv_content1);
        android.widget.TextView mTvContent2 = (android.widget.TextView) headerView.findViewById(R.id.tv_content2);
        android.widget.TextView mTvContent3 = (android.widget.TextView) headerView.findViewById(R.id.tv_content3);
        android.widget.TextView mTvContent4 = (android.widget.TextView) headerView.findViewById(R.id.tv_content4);
        android.widget.TextView mTvContent5 = (android.widget.TextView) headerView.findViewById(R.id.tv_content5);
        mTvName.setText(fineBean.getTvContent0());
        mTvContent1.setText(fineBean.getTvContent1());
        mTvContent2.setText(fineBean.getTvContent2());
        mTvContent3.setText(fineBean.getTvContent3());
        mTvContent4.setText(fineBean.getTvContent4());
        mTvContent5.setText(fineBean.getTvContent5());
        // tv_content1 is made visible whatever its state in the layout.
        mTvContent1.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mTvContent1, View.VISIBLE);
    }

    private void refreshScrollViewEvent() {
        CListView cListView = getListView();
        // Only rows currently attached to the list are reached.
        int count = cListView.getChildCount();
        if (count <= 0) {
            return;
        }
        // 设置可以滑动的Item的HSV添加监听并使Item与HeaderView同步滑动
        for (int i = 0; i < count; i++) {
            View element = cListView.getChildAt(i);
            if (element != null && element.getTag() instanceof MonthOperateScrollViewHolder) {
                MonthOperateScrollViewHolder viewHolder = (MonthOperateScrollViewHolder) element.getTag();
                ListenerHorizontalScrollView itemScrollView = viewHolder.getHorizontalScrollView();
                if (itemScrollView != null) {
                    // Each visible row reports its own scrolls, so dragging a row moves the header
                    // and the other rows too.
                    itemScrollView.setOnScrollViewChangedListener(this);
                }
                // Rows jump to the last stored offset, which starts at 0.
                itemScrollView.scrollTo(mScrollX, mScrollY);
            }
        }
    }

    @Override
    protected View createHeaderView() {
        return View.inflate(this, R.layout.item_month_operate_fine_title, null);
    }

    @Override
    protected MonthOperateScrollViewHolder createViewHolder(View itemRoot) {
        return new MonthOperateScrollViewHolder(this, itemRoot);
    }

    @Override
    public void onMore() {
    }

    @Override
    protected String getCTitleValue() {
        return Utils.getContext().getString(R.string.month_operate_of_add);
    }

    @Override
    protected boolean hasListHeaderView() {
        return true;
    }

    @Override
    protected boolean getRefreshEnable() {
        return false;
    }

    @Override
    protected boolean getMoreEnable() {
        return false;
    }

    @Override
    protected void handleIntent() {
    }

    @Override
    protected void sendGetListRequest() {
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_month_operate_fine_scroll_layout;
    }

    @Override
    public boolean isAllItemsLoaded() {
        // A total of -1 means the count is unknown, so the list is never reported as fully loaded.
        return mTotalItemCount != -1 && (mTotalItemCount <= mDataList.size());
    }

    // 月度经营-窥豹（添加规则）的Request，包含“添加”界面的动态的二级筛选和获取窥豹的Table数据
    private GlobalSearchRequestManager getRequestManager() {
        if (mRequestManager == null) {
            mRequestManager = new GlobalSearchRequestManager();
        }
        return mRequestManager;
    }

    @Override
    public BaseBusinessProcess initService() {
        if (mService == null) {
            mService = new GlobalSearchService();
        }
        return mService;
    }

    @Override
    public void networkFinished(String url, BaseBusinessProcess baseBusinessProcess, int retCode, String msg) {
        hideWaitDialog();
        // A non-positive result, or the intent-list path where no model exists, leaves the screen
        // unchanged.
        if (retCode <= 0 || mFineModel == null) {
            return;
        }
        // The first request's success starts the table request; only the second response fills the
        // list.
        if ("/whitelist/operatingData/statFilter".equals(url)) {
            requestFineData();
        } else if ("/whitelist/operatingData".equals(url)) {
            // The same split as the intent path: item 0 goes to the header and the rest to the
            // adapter.
            mDataList = mFineModel.getInfoList();
            mAdapter.setList(mDataList.subList(1, mDataList.size()));
            setHeaderData();
            getHeaderView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshScrollViewEvent();
                }
            }, 50);
        }
    }

    /**
     * 月度经营Table数据
     */
    private void requestFineData() {
        // Both the model and the ticker are needed to build the table request.
        if (this.mFineModel == null || mTicker == null) {
            return;
        }
        getRequestManager().getMonthOperateFineData(this, mFineModel, mTicker, mFineModel.getFrequency(), mFineModel.getStatTypeId(), this);
    }


    // ListView中的ScrollView滚动监听
    @Override
    public void onScrollChanged(HorizontalScrollView horizontalScrollView, int x, int y, int oldX, int oldY) {
        // The stored offset lets refreshScrollViewEvent line up rows attached later.
        mScrollX = x;
        mScrollY = y;
        CListView cListView = getListView();
        for (int j = 0; j < cListView.getChildCount(); j++) {
            View element = cListView.getChildAt(j);
            if (element != null && element.getTag() instanceof MonthOperateScrollViewHolder) {
                MonthOperateScrollViewHolder viewHolder = (MonthOperateScrollViewHolder) element.getTag();
                ListenerHorizontalScrollView itemScrollView = viewHolder.getHorizontalScrollView();
                if (itemScrollView != null) {
                    itemScrollView.scrollTo(x, y);
                }
            }
        }
        // The header is scrolled as well, so a drag that starts in a row moves the header too.
        if (hasListHeaderView()) {
            View headerView = getHeaderView().findViewById(R.id.hsv_top_scrollView);
            if (headerView != null && headerView instanceof ListenerHorizontalScrollView) {
                headerView.scrollTo(x, y);
            }
        }
    }

}
