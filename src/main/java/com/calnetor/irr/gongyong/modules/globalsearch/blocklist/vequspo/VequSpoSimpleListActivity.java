/*
 * Shows a paged list of records fetched from the /whitelist/vequSpo endpoint, where each row and
 * the header hold a horizontal scroll view kept at one shared offset. onCreate fills the query map
 * and sends page 1. networkFinished turns each returned proto item into a VequSpoInfoBean, appends
 * it to mDataList and rebinds the adapter, while onMore and sendGetListRequest fetch the following
 * pages until the server-reported total is reached. mOnLoadMore, mPageNow and mTotalItemCount are
 * shared by these methods and keep requests from overlapping or going past the last page.
 * Scrolling any row or the header moves all the others through onScrollChanged.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.vequspo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.calnetor.bdb.rrp.common.pb.bean.EventsForStocksProto;
import com.calnetor.bdb.rrp.common.pb.bean.KMapVequSpoProto;
import com.calnetor.common_utils.Utils;
import com.calnetor.common_view.widget.scrollview.ListenerHorizontalScrollView;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.BaseListActivity1;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.comm.view.CListView;
import com.calnetor.irr.gongyong.modules.globalsearch.model.GlobalSearchRequestManager;
import com.calnetor.irr.gongyong.modules.globalsearch.model.GlobalSearchService;
import com.calnetor.irr.gongyong.utils.GlobalUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 增发
 */
public class VequSpoSimpleListActivity extends BaseListActivity1<VequSpoInfoBean, VequSpoScrollViewHolder>
        implements ListenerHorizontalScrollView.HorizontalScrollViewChangedListener {
    /**
     * Created lazily by initService; networkFinished reads the parsed page from it through
     * getVequSpoInfo.
     */
    private GlobalSearchService mService;
    private GlobalSearchRequestManager mRequestManager;
    /**
     * Next page to request; starts at 1 and advances after every successful response for the list
     * URL, even one that carries no items.
     */
    private int mPageNow = 1;  //当前第几页
    private int mPageSize = 20; //每个数量20个
    /**
     * Request parameters reused for every page: the date range and page size are set once in
     * onCreate, and pageNow is overwritten before each send.
     */
    private Map<String, String> mQueryMap = new HashMap<>();
    /**
     * Update-time keys already shown, kept across pages so a key appears only on its first row;
     * later rows with the same key get an empty string.
     */
    private List<String> mDateList = new ArrayList<>();

    @Override
    protected void handleIntent() {}

    //标题
    @Override
    protected String getCTitleValue() {
        return Utils.getContext().getString(R.string.stock_detail_of_add);
    }

    @Override
    protected boolean getRefreshEnable() {
        return false;//不允许刷新
    }

    @Override
    protected boolean getMoreEnable() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mQueryMap.put("beginDate", GlobalUtil.beforeMonthDate(-3));
        mQueryMap.put("endDate", GlobalUtil.nowDate());
        mQueryMap.put("pageSize", String.valueOf(mPageSize));
        initScrollView();
        // The first page is requested straight away, and networkFinished hides the wait dialog
        // again whatever the outcome.
        showWaitDialog("");
        sendGetListRequest();
    }

    /**
     * Last horizontal offset reported by any row or the header, reapplied to rows bound later so
     * every row stays aligned.
     */
    private int mScrollX = 0;
    private int mScrollY = 0;

    //init HorizontalScrollView
    private void initScrollView() {
        if (hasListHeaderView()) {
            View headerScrollView = getHeaderView().findViewById(R.id.hsv_top_scrollView);
            if (headerScrollView instanceof ListenerHorizontalScrollView) {
                ((ListenerHorizontalScrollView) headerScrollView).setOnScrollViewChangedListener(this);
            }
        }
    }

    //设置scrollview回调
    private void refreshScrollViewEvent() {
        // Only rows currently attached to the list are visited, and each row's holder is read from
        // its view tag, so a row whose tag is not a VequSpoScrollViewHolder is skipped.
        CListView listView = (CListView) getListView();
        int childCount = listView.getChildCount();
        if (childCount <= 0) {
            return;
        }
        for (int i = 0; i < childCount; i++) {
            View itemView = listView.getChildAt(i);
            if (itemView != null && itemView.getTag() instanceof VequSpoScrollViewHolder) {
                VequSpoScrollViewHolder viewHolder = (VequSpoScrollViewHolder) itemView.getTag();
                ListenerHorizontalScrollView scrollView = viewHolder.getHorizontalScrollView();
                if (scrollView != null) {
                    // Registering this activity on every row lets any row drive the shared scroll,
                    // and scrollTo brings freshly bound rows to the stored offset.
                    scrollView.setOnScrollViewChangedListener(this);
                    //reset scroll
                    scrollView.scrollTo(mScrollX, mScrollY);
                }
            }
        }
    }

    //接口返回数据
    @Override
    public void networkFinished(String url, BaseBusinessProcess bp, int errCode, String errString) {
        hideWaitDialog();
        // Cleared on every response, success or not, so that onMore can send the next page.
        mOnLoadMore = false;

        // A non-positive error code or a missing process counts as no data: nothing is added, and
        // control falls through to finishing the load-more state and the empty-view check.
        if (errCode <= 0 || bp == null) {
            //无数据
        } else if ("/whitelist/vequSpo".equals(url)) {
            mPageNow++;
            KMapVequSpoProto.KMapVequSpoInfo bean = mService.getVequSpoInfo();
            if (bean != null && bean.getCount() > 0) {

                // The total is taken only from the first response with a positive count and then
                // stays fixed; it bounds paging in sendGetListRequest and isAllItemsLoaded.
                if (mTotalItemCount == -1) {
                    mTotalItemCount = bean.getCount();
                }

                List<EventsForStocksProto.VequSpoItem> list = bean.getVequSpoInfoList();
                if (!GlobalUtil.checkListEmpty(list)) {

                    for (EventsForStocksProto.VequSpoItem dto : list) {
                        VequSpoInfoBean b = new VequSpoInfoBean();

                        if (!TextUtils.isEmpty(dto.getUpdateTime())) {
                            // Keeps characters 5 to 9 of the update time as the grouping key; for
                            // a value laid out as year-month-day this is its month-day part.
                            String timeStr = dto.getUpdateTime().substring(5,10);
                            if (mDateList.contains(timeStr)){
                                b.setUpdateTime("");
                            }else {
                                mDateList.add(timeStr);
                                b.setUpdateTime(timeStr);
                            }

                        } else {
                            // Null, unlike the empty string used for repeated keys, marks the time
                            // as missing.
                            b.setUpdateTime(null);
                        }
                        b.setAdvanceDate(dto.getAdvanceDate());
                        b.setcSRCApprovalDate(dto.getCSRCApprovalDate());
                        b.setEventProcedure(dto.getEventProcedure());
                        b.setIssueObject(dto.getIssueObject());
                        b.setsASACApprovalDate(dto.getSASACApprovalDate());
                        b.setsMDeciPublDate(dto.getSMDeciPublDate());
                        b.setsNIProceeds(dto.getSNIProceeds());
                        b.setStockId(dto.getStockId());
                        b.setStockName(dto.getStockName());
                        // Absent optional numbers become NaN and an absent announcement id becomes
                        // an empty string, so the row views can tell missing values apart from
                        // zero.
                        b.setChangePercent(dto.hasChangePercent() ? dto.getChangePercent() : Double.NaN);
                        b.setIssuePrice(dto.hasIssuePrice() ? dto.getIssuePrice() : Double.NaN);
                        b.setIssueVol(dto.hasIssueVol() ? dto.getIssueVol() : Double.NaN);
                        b.setAnnouncementId(dto.hasAnnouncementId() ? String.valueOf(dto.getAnnouncementId()) : "");

                        mDataList.add(b);
                    }
                    if (!mDataList.isEmpty()) {
                        showContentView();
                        // The whole accumulated list is handed to the adapter each time, so
                        // earlier pages stay in place.
                        mAdapter.setList(mDataList);

                        // Posted 50 ms later rather than run now, so it reaches the rows present
                        // after the adapter has taken the new data; those rows need the listener
                        // and the current offset.
                        getHeaderView().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                refreshScrollViewEvent();
                            }
                        }, 50);
                    }
                }
            }
        }
        getListView().onMoreComplete();
        showEmptyView();

    }

    @Override
    public boolean isAllItemsLoaded() {  //现在总数是否刚刚好， 这个需要后台传值
        // Paging ends once the loaded items reach the server count, and while the count is unknown
        // (-1) this never reports complete; for example, with a total of 45 it is complete once 45
        // or more rows are held.
        if (mTotalItemCount != -1
                && mTotalItemCount <= mDataList.size()) {
            return true;
        }

        return false;
    }

    @Override
    public void onMore() {  //加载更多
        // Ignored while a page request is outstanding, so two requests never go out for the same
        // pageNow.
        if (mOnLoadMore) {
            return;
        }
        //send more request
        sendGetListRequest();
    }

    //发送数据请求
    @Override
    protected void sendGetListRequest() {
        // Sends only while the total is unknown or the page is in range: a total of 45 with page
        // size 20 gives ceil(2.25) = 3, so pages 1 to 3 are sent and page 4 is not.
        if (mTotalItemCount == -1 || mPageNow <= Math.ceil(1.0 * mTotalItemCount / mPageSize)) {
            mQueryMap.put("pageNow", String.valueOf(mPageNow));
            mOnLoadMore = true;
            getRequestManager().getVequSpoInfo(this, this, mQueryMap, this);
        }
    }

    //头部
    @Override
    protected boolean hasListHeaderView() {
        return true;
    }

    @Override
    protected View createHeaderView() {
        // The header holds hsv_top_scrollView, which initScrollView and onScrollChanged look up.
        return View.inflate(this, R.layout.item_vequ_spo_scroll_header, null);
    }

    @Override
    protected VequSpoScrollViewHolder createViewHolder(View convertView) {
        return new VequSpoScrollViewHolder(this, convertView);
    }

    @Override
    public BaseBusinessProcess initService() {
        // Created once and reused, so networkFinished reads results from the same instance.
        if (mService == null) {
            mService = new GlobalSearchService();
        }
        return mService;
    }

    private GlobalSearchRequestManager getRequestManager() {
        if (mRequestManager == null) {
            mRequestManager = new GlobalSearchRequestManager();
        }
        return mRequestManager;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_vequ_spo_scroll_layout;
    }

    @Override
    public void onScrollChanged(HorizontalScrollView view, int x, int y, int oldX, int oldY) {
        // Stores the offset so refreshScrollViewEvent can apply it to rows bound later, then
        // pushes it to every visible row and to the header, keeping all columns in step whichever
        // view was scrolled.
        mScrollX = x;//keep public scroll location.
        mScrollY = y;
        //View list scroll.
        CListView listView = (CListView) getListView();
        for (int i = 0; i < listView.getChildCount(); i++) {
            View itemView = listView.getChildAt(i);
            if (itemView != null && itemView.getTag() instanceof VequSpoScrollViewHolder) {
                VequSpoScrollViewHolder viewHolder = (VequSpoScrollViewHolder) itemView.getTag();
                ListenerHorizontalScrollView scrollView = viewHolder.getHorizontalScrollView();
                if (scrollView != null) {
                    scrollView.scrollTo(x, y);
                }
            }
        }
        // Sync header scroll.
        if (hasListHeaderView()) {
            View headerScrollView = getHeaderView().findViewById(R.id.hsv_top_scrollView);
            if (headerScrollView instanceof ListenerHorizontalScrollView) {
                headerScrollView.scrollTo(x, y);
            }
        }
    }
}
