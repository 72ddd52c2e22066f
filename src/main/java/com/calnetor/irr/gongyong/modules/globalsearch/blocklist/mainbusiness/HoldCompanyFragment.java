/*
 * Lists, page by page, the holdings returned for one company id, under a header row whose
 * horizontal scroll position stays in step with the list rows. The id arrives through the
 * arguments bundle and is copied to mInput in onCreate. Each request asks the global search
 * request manager for page mPageNow of mPageSize items. networkFinished turns the response parsed
 * into mService into HoldCompanyBean rows and appends them to the shared list. mOnLoadMore keeps a
 * second request from starting while one is out, and scrolling any row or the header moves all
 * visible rows and the header to the same offset.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.mainbusiness;

import android.os.Bundle;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.calnetor.bdb.rrp.common.pb.bean.KMapInsuranceInfoProto;
import com.calnetor.common_utils.Utils;
import com.calnetor.common_view.widget.scrollview.ListenerHorizontalScrollView;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.fragment.BaseListFragment1;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.comm.view.CListView;
import com.calnetor.irr.gongyong.modules.globalsearch.model.GlobalSearchRequestManager;
import com.calnetor.irr.gongyong.modules.globalsearch.model.GlobalSearchService;
import com.calnetor.irr.gongyong.utils.GlobalUtil;

import java.util.List;

public class HoldCompanyFragment extends BaseListFragment1<HoldCompanyBean,HoldCompanyScrollViewHolder> implements
        ListenerHorizontalScrollView.HorizontalScrollViewChangedListener {
    private String mInput;
    private GlobalSearchRequestManager mRequestManager;
    private GlobalSearchService mService;
    /**
     * Last horizontal offset reported by any scroll view. It is reapplied to rows bound after a
     * page loads.
     */
    private int mScrollX = 0;
    private int mScrollY = 0;

    /**
     * Next page to request. It starts at 1 and rises by one after each successful response.
     */
    private int mPageNow = 1;
    private int mPageSize = 20;

    public void setInput(String input) {
        this.mInput = input;
    }

    private static final String PARAM_ARG = "params";

    /**
     * Stores the id in the arguments bundle, which onCreate reads back into mInput.
     */
    public static HoldCompanyFragment newInstance(String param) {
        HoldCompanyFragment fragment = new HoldCompanyFragment();
        Bundle args = new Bundle();
        args.putString(PARAM_ARG, param);
        fragment.setArguments(args);
        return fragment;
    }

    public HoldCompanyFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String params = getArguments().getString(PARAM_ARG);
            setInput(params);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initScrollView();
        // Marked as loading before the first request, so onMore cannot send a duplicate page-1
        // request in the meantime.
        mOnLoadMore = true;
        getRequestManager().getInvesteeData(this, this, mInput, mPageNow, mPageSize, null,null, this);
    }

    private void initScrollView() {
        if (hasListHeaderView()) {
            View headerView = getHeaderView();
            View childView = headerView.findViewById(R.id.hsv_top_scrollView);
            // Only the header's top scroll view is registered here. Row scroll views are
            // registered per visible row in refreshScrollViewEvent.
            if (childView != null && childView instanceof ListenerHorizontalScrollView) {
                ListenerHorizontalScrollView horizontalScrollView = (ListenerHorizontalScrollView) childView;
                horizontalScrollView.setOnScrollViewChangedListener(this);
            }
        }
    }

    /**
     * Registers this fragment on each visible row's scroll view and moves that view to the stored
     * offset, so rows that appeared after a load line up with the header. Views whose tag is not a
     * HoldCompanyScrollViewHolder are skipped.
     */
    private void refreshScrollViewEvent() {
        CListView  listView =getListView();
        int childNum = listView.getChildCount();
        if (childNum > 0) {
            for (int index = 0; index < childNum; index++) {
                View view = listView.getChildAt(index);
                if (view == null) {
                    continue;
                }
                Object holder = view.getTag();
                if (holder instanceof HoldCompanyScrollViewHolder) {
                    HoldCompanyScrollViewHolder itemHolder = (HoldCompanyScrollViewHolder) holder;
                    ListenerHorizontalScrollView horizontalScrollView = itemHolder.getHorizontalScrollView();
                    if (horizontalScrollView != null) {
                        horizontalScrollView.setOnScrollViewChangedListener(this);
                    }
                    horizontalScrollView.scrollTo(mScrollX, mScrollY);
                }
            }
        }
    }

    @Override
    public void networkFinished(String url, BaseBusinessProcess process, int code, String msg) {
        hideWaitDialog();
        mOnLoadMore = false;
        // A non-positive code or a missing process counts as failure and shows the empty view. The
        // page number is then not advanced, so a later request asks for the same page again.
        if (code <= 0 || process == null) {
            showEmptyView();
        } else {
            mPageNow++;
            if ("/whitelist/kmap/insurance/investee".equals(url)) {
                // The server's total count drives isAllItemsLoaded.
                mTotalItemCount = mService.getInvesteeCompanyInfo().getCount();

                List<KMapInsuranceInfoProto.KMapInvesteeCompanyItem> list = mService.getInvesteeCompanyInfo().getCompaniesList();
                if (!GlobalUtil.checkListEmpty(list)) {
                    for (KMapInsuranceInfoProto.KMapInvesteeCompanyItem item : list) {
                        HoldCompanyBean bean = new HoldCompanyBean();
                        bean.setInsCompanyName(item.getInsCompanyName());
                        bean.setFullInsName(item.getFullInsName());
                        bean.setProductType(item.getProductType());
                        bean.setEndDate(item.getEndDate());
                        bean.setSecuShortName(item.getSecuShortName());
                        bean.setSecuCode(item.getSecuCode());
                        bean.setShareHold(item.getShareHold());
                        bean.setMarketValueHold(item.getMarketValueHold());
                        bean.setProportionTradableShares(item.getProportionTradableShares());
                        bean.setShareChange(item.getShareChange());
                        bean.setRecordType(item.getRecordType());

                        // Appended, not replaced: mDataList accumulates every page, for example 20
                        // rows after page 1 and 40 after page 2.
                        mDataList.add(bean);
                    }
                }

                if (!GlobalUtil.checkListEmpty(mDataList)) {
                    showContentView();
                    mAdapter.setList(mDataList);
                }

                // Delayed 50 ms on the header view, so the row sync runs after the adapter has had
                // a chance to lay out the new rows.
                getHeaderView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshScrollViewEvent();
                    }
                }, 50);
            }
        }
        // Reached on success and failure alike, ending the list's load-more state.
        getListView().onMoreComplete();
    }

    @Override
    protected String getCTitleValue() {
        return Utils.getContext().getString(R.string.month_operate_of_add);
    }

    @Override
    protected View createHeaderView() {
        return View.inflate(mContext, R.layout.item_scroll_hold_company_title, null);
    }

    @Override
    protected void handleIntent() {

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
    protected boolean hasListHeaderView() {
        return true;
    }

    @Override
    protected void sendGetListRequest() {
        mOnLoadMore = true;
        getRequestManager().getInvesteeData(this, this, mInput, mPageNow, mPageSize,null, null, this);
    }

    @Override
    public void onMore() {
        // Ignores the call while a request is out; networkFinished clears the flag.
        if(mOnLoadMore){
            return;
        }
        sendGetListRequest();
    }

    @Override
    protected HoldCompanyScrollViewHolder createViewHolder(View convertView) {
        return new HoldCompanyScrollViewHolder(mContext, convertView);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_scroll_hold_company;
    }

    @Override
    public boolean isAllItemsLoaded() {
        // A count of -1 is treated as unknown and keeps loading on. Otherwise loading stops once
        // the list holds the total: with a total of 45, 40 rows return false and 45 rows return
        // true.
        if (mTotalItemCount == -1 || mTotalItemCount > mDataList.size()) {
            return false;
        } else {
            return true;
        }
    }

    private GlobalSearchRequestManager getRequestManager() {
        if (mRequestManager == null) {
            mRequestManager = new GlobalSearchRequestManager();
        }
        return mRequestManager;
    }

    @Override
    public BaseBusinessProcess initService() {
        // Creates the service once and returns that same instance each time; networkFinished reads
        // the parsed investee data from it.
        if (mService == null) {
            mService = new GlobalSearchService();
        }
        return mService;
    }

    @Override
    public void onScrollChanged(HorizontalScrollView scrollView, int left, int top, int oldLeft, int oldTop) {
        // The offsets are stored first, so refreshScrollViewEvent can apply them to rows bound
        // later.
        mScrollX = left;
        mScrollY = top;
        CListView listView = getListView();
        for (int index = 0; index < listView.getChildCount(); index++) {
            View view = listView.getChildAt(index);
            if (view == null) {
                continue;
            }
            Object holder = view.getTag();
            if (holder instanceof HoldCompanyScrollViewHolder) {
                HoldCompanyScrollViewHolder itemHolder = (HoldCompanyScrollViewHolder) holder;
                ListenerHorizontalScrollView horizontalScrollView = itemHolder.getHorizontalScrollView();
                if (horizontalScrollView != null) {
                    horizontalScrollView.scrollTo(left, top);
                }
            }
        }

        // The header is moved too, so scrolling a row keeps the column titles aligned with it.
        if (hasListHeaderView()) {
            View headerView = getHeaderView();
            View childView = headerView.findViewById(R.id.hsv_top_scrollView);
            if (childView != null && childView instanceof ListenerHorizontalScrollView) {
                ((HorizontalScrollView)childView).scrollTo(left, top);
            }
        }
    }
}
