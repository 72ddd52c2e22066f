/*
 * Shows a paged list of Chinese medicine bid records for the entity id passed in the intent, and
 * keeps every row's horizontal scroller lined up with the header's scroller. onCreate reads the id
 * and requests page 1, 20 rows per page, sorted by publishDate descending. networkFinished appends
 * each successful page, advances the page counter and, 50 ms later, re-syncs the visible rows.
 * onMore and sendGetListRequest ask for the next page, and the mOnLoadMore flag stops a second
 * request while one is pending. onScrollChanged stores the latest offset and copies it to all
 * visible rows and to the header.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.chinesemedical;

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

/**
 * 中药 投标信息
 */
public class ChineseMedicalBidActivity extends BaseListActivity1<ChineseMedicalBidBean,ChineseMedicalBidScrollViewHoler>
        implements ListenerHorizontalScrollView.HorizontalScrollViewChangedListener{

    /**
     * Last horizontal offset reported by any scroller. It is reapplied to rows after each page
     * loads, so rows that appear later line up with the others.
     */
    private int mScrollX=0;
    private int mScrollY=0;
    private String mEntityId;
    /**
     * One-based index of the next page to request. It is advanced only after a successful
     * response, so a failed page is asked for again on the next onMore.
     */
    private int mPageNow = 1;
    private int mPageSize = 20;
    private GlobalSearchRequestManager mRequestManager;
    private ChineseMedicalBidModel mBidModel;
    private GlobalSearchService mService;

    @Override
    protected void handleIntent() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initScrollView();
        if (getIntent() != null) {
            mEntityId = getIntent().getStringExtra("bundle_entity_ID");
            // Without an id no request is sent, and the list stays empty.
            if (!GlobalUtil.checkStringEmpty(mEntityId)){
                showWaitDialog("");
                mBidModel=new ChineseMedicalBidModel(this);
                // Raised before the first request so that an onMore arriving during the initial
                // load is ignored.
                mOnLoadMore=true;
                getRequestManager()
                        .getChineseMedicineBidInfo(this, mBidModel, mEntityId, mPageNow, mPageSize,"publishDate","desc",this);
            }
        }
    }

    /**
     * Listens to the header's scroller so that dragging the header columns moves every row. It
     * does nothing if the view with that id is missing or is of another type.
     */
    private void initScrollView() {
        if (hasListHeaderView()) {
            View scrollView =getHeaderView().findViewById(R.id.hsv_top_scrollView);
            if (scrollView!=null&&scrollView instanceof ListenerHorizontalScrollView ){
                ((ListenerHorizontalScrollView) scrollView).setOnScrollViewChangedListener(this);
            }
        }
    }

    /**
     * Registers this activity on each visible row's scroller and moves the scroller to the stored
     * offset. Children whose tag is not a row holder are skipped.
     */
    private void refreshScrollViewEvent() {
        CListView listView = getListView();
        int childCount = listView.getChildCount();
        if (childCount <= 0) {
            return;
        }
        for (int i = 0; i < childCount; i++) {
            View childView = listView.getChildAt(i);
            if (childView == null || !(childView.getTag() instanceof ChineseMedicalBidScrollViewHoler)) {
                continue;
            }
            ListenerHorizontalScrollView scrollView = ((ChineseMedicalBidScrollViewHoler) childView.getTag()).getHorizontalScrollView();
            if (scrollView != null) {
                scrollView.setOnScrollViewChangedListener(this);
            }
            scrollView.scrollTo(mScrollX, mScrollY);
        }
    }

    @Override
    public void networkFinished(String iUrl, BaseBusinessProcess process, int errorCode, String errorInfo) {
        hideWaitDialog();
        mOnLoadMore = false;
        // A positive errorCode counts as success here. Only responses for the bid-info url change
        // the data, and any other case just ends the loading state.
        if (errorCode > 0
                && mBidModel != null && "/whitelist/kmap/medicine/getChineseMedicineBidInfo".equals(iUrl)) {
            // Example: after the first success mPageNow goes from 1 to 2 and mTotalItemCount takes
            // the server's total, say 45.
            mPageNow++;
            mTotalItemCount=mBidModel.getDataTotalCount();
            mDataList.addAll(mBidModel.getInfoList());
            mAdapter.setList(mDataList);
            // Posted on the header view with a 50 ms delay, so the row sync runs after the adapter
            // update instead of in the same pass.
            getHeaderView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshScrollViewEvent();
                }
            },50);
        }
        // Called on both success and failure, so the list always leaves its load-more state.
        getListView().onMoreComplete();
    }

    @Override
    public void onMore() {
        // Drops the call while a request is still pending, which avoids fetching the same page
        // twice.
        if (mOnLoadMore) {
            return;
        }
        sendGetListRequest();
    }

    @Override
    protected String getCTitleValue() {
        return Utils.getContext().getString(R.string.chinese_medical_bid);
    }

    @Override
    protected View createHeaderView() {
        return View.inflate(this, R.layout.item_chinese_medical_bid_title, null);
    }

    @Override
    protected boolean getMoreEnable() {
        return true;
    }

    @Override
    protected boolean getRefreshEnable() {
        return false;
    }

    @Override
    protected void sendGetListRequest() {
        mOnLoadMore = true;
        getRequestManager()
                .getChineseMedicineBidInfo(this, mBidModel, mEntityId, mPageNow, mPageSize,"publishDate","desc",this);
    }

    @Override
    protected ChineseMedicalBidScrollViewHoler createViewHolder(View itemView) {
        return new ChineseMedicalBidScrollViewHoler(this,itemView);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_chinese_medical_bid;
    }

    /**
     * A total of -1 means no count has been received yet. With a total of 45: after two pages (40
     * rows) 45 <= 40 is false, and after the third page (45 rows) it is true.
     */
    @Override
    public boolean isAllItemsLoaded() {
        return mTotalItemCount != -1 && mTotalItemCount <= mDataList.size();
    }

    private GlobalSearchRequestManager getRequestManager() {
        // Created on first use and reused for every page request.
        if (mRequestManager == null) {
            mRequestManager = new GlobalSearchRequestManager();
        }
        return mRequestManager;
    }

    /**
     * 初始化service
     */
    @Override
    public BaseBusinessProcess initService() {
        // Created lazily and then reused, so every call returns the same service instance.
        if (mService == null) {
            mService = new GlobalSearchService();
        }
        return mService;
    }

    @Override
    protected boolean hasListHeaderView() {
        return true;
    }

    /**
     * Any scroller, header or row, drives all the others to the same x and y, and the offset is
     * stored so that rows bound later can match it.
     */
    @Override
    public void onScrollChanged(HorizontalScrollView scrollView, int x, int y,
                                int oldx, int oldy) {
        mScrollX = x;
        mScrollY = y;
        CListView listView = getListView();
        for (int i = 0; i < listView.getChildCount(); i++) {
            View vv =listView.getChildAt(i);
            if (vv==null || !(vv.getTag() instanceof  ChineseMedicalBidScrollViewHoler)){
                continue;
            }
            ListenerHorizontalScrollView item_scrollView = ((ChineseMedicalBidScrollViewHoler)vv.getTag()).getHorizontalScrollView();
            if (item_scrollView != null) {
                item_scrollView.scrollTo(x, y);
            }
        }
        if (hasListHeaderView()) {
            View scrollViewHead =getHeaderView().findViewById(R.id.hsv_top_scrollView);
            if (scrollViewHead!=null&&scrollViewHead instanceof ListenerHorizontalScrollView){
                scrollViewHead.scrollTo(x, y);
            }
        }
    }
}
