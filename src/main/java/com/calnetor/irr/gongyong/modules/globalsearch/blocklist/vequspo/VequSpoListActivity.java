/*
 * Shows all records for one ticker in a paged list, 20 records per page. handleIntent fills the
 * ticker code and name that the requests and the title use, and onCreate sends the first request.
 * Each successful networkFinished converts the response items to beans, appends them to mDataList,
 * advances mPageNow and gives the adapter the whole list. onMore and sendGetListRequest send no
 * new request while one is pending, or once the page count worked out from the first response's
 * total has been passed.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.vequspo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.bdb.rrp.common.pb.bean.EventsForStocksProto;
import com.calnetor.bdb.rrp.common.pb.bean.KMapVequSpoProto;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.BaseListActivity1;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.modules.globalsearch.model.GlobalSearchRequestManager;
import com.calnetor.irr.gongyong.modules.globalsearch.model.GlobalSearchService;
import com.calnetor.irr.gongyong.utils.GlobalUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VequSpoListActivity extends BaseListActivity1<VequSpoInfoBean, VequSpoViewHolder> implements BaseListActivity1.OnCellClickListener<VequSpoInfoBean> {

    /**
     * Next page to ask for. It starts at 1 and moves on only after a successful response.
     */
    private int mPageNow = 1;
    private int mPageSize = 20;
    /**
     * Reused for every request; all three keys are overwritten before each send.
     */
    private Map<String, String> mQueryMap = new HashMap<>();
    private String mTickerCode, mTickerName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setOnCellClickListener(this);
        // The wait dialog shown for the first load is hidden at the start of networkFinished.
        showWaitDialog("");
        sendGetListRequest();
    }

    @Override
    public void networkFinished(String path, BaseBusinessProcess requestService, int errCode, String errMsg) {
        hideWaitDialog();
        // Cleared before the success check, so a failed request does not block later onMore calls.
        mOnLoadMore = false;
        // Only a positive errCode with a non-null service counts as success, and the page counter
        // moves on only then. A failed page is therefore asked for again with the same number.
        if (errCode > 0 && requestService != null) {
            mPageNow++;
            if ("/whitelist/vequSpo".equals(path)) {
                KMapVequSpoProto.KMapVequSpoInfo bodyInfos = mService.getVequSpoInfo();
                if (bodyInfos == null || bodyInfos.getCount() <= 0) {
                    getListView().onMoreComplete();
                    showEmptyView();
                    return;
                }

                // -1 means the total is not yet known, so the total is taken from the first
                // successful response only. Later pages keep that value even if their count
                // differs.
                if(mTotalItemCount == -1){
                    mTotalItemCount = bodyInfos.getCount();
                }

                List<EventsForStocksProto.VequSpoItem> modelList = bodyInfos.getVequSpoInfoList();
                // Items are converted with the same field mapping as VequSpoInfoModel and appended
                // after the beans from earlier pages.
                if (!GlobalUtil.checkListEmpty(modelList)) {
                    VequSpoInfoBean bean;
                    for (EventsForStocksProto.VequSpoItem model : modelList) {
                        bean = new VequSpoInfoBean();
                        bean.setAdvanceDate(model.getAdvanceDate());
                        bean.setChangePercent(model.getChangePercent());
                        bean.setEventProcedure(model.getEventProcedure());
                        bean.setIssueObject(model.getIssueObject());
                        bean.setsASACApprovalDate(model.getSASACApprovalDate());
                        bean.setIssuePrice(model.getIssuePrice());
                        bean.setIssueVol(model.getIssueVol());
                        bean.setsASACApprovalDate(model.getSASACApprovalDate());
                        bean.setsMDeciPublDate(model.getSMDeciPublDate());
                        bean.setsNIProceeds(model.getSNIProceeds());
                        bean.setcSRCApprovalDate(model.getCSRCApprovalDate());
                        if (model.hasAnnouncementId()) {
                            bean.setAnnouncementId(String.valueOf(model.getAnnouncementId()));
                        }
                        mDataList.add(bean);
                    }
                }

                // The adapter gets the whole accumulated list, not just the new page.
                if(!GlobalUtil.checkListEmpty(mDataList)){
                    showContentView();
                    mAdapter.setList(mDataList);
                }
            }
        }
        getListView().onMoreComplete();
        showEmptyView();
    }

    @Override
    public void onMore() {
        // Ignores the scroll trigger while a request is pending; networkFinished clears the flag.
        if (mOnLoadMore) {
            return;
        }

        sendGetListRequest();
    }

    /**
     * Opens the same detail route as the search box cell, using the ticker name taken from the
     * intent.
     */
    @Override
    public void onCellClick(int position, View view, VequSpoInfoBean model) {
        ARouter.getInstance().build("/search/vequ/spo/detail")
                .withParcelable("bundle_vequ_spo_info", model)
                .withString("bundle_ticker_name", mTickerName)
                .navigation();
    }

    /**
     * Each extra is read only if present, so a missing extra leaves its field null.
     */
    @Override
    protected void handleIntent() {
        if(getIntent() != null){
            if(getIntent().hasExtra("tickerCode")){
                mTickerCode = getIntent().getStringExtra("tickerCode");
            }
            if(getIntent().hasExtra("bundle_ticker_name")){
                mTickerName = getIntent().getStringExtra("bundle_ticker_name");
            }
        }
    }

    /**
     * Falls back to no_data as the title when no ticker name came with the intent.
     */
    @Override
    protected String getCTitleValue() {
        if(!TextUtils.isEmpty(mTickerName)){
            return String.format(getString(R.string.stock_deliver_detail), mTickerName);
        } else {
            return getString(R.string.no_data);
        }
    }

    /**
     * Pull to refresh is off; the list only grows through onMore.
     */
    @Override
    protected boolean getRefreshEnable() {
        return false;
    }

    @Override
    protected boolean getMoreEnable() {
        return true;
    }

    @Override
    protected View createHeaderView() {
        return null;
    }

    @Override
    protected void sendGetListRequest() {
        // Without a ticker code no request is sent.
        if(TextUtils.isEmpty(mTickerCode)){ return; }
        // With 45 records and 20 per page, ceil(45/20) = 3, so pages 1 to 3 are sent and the call
        // for page 4 does nothing. While the total is still -1 the request always goes out.
        if(mTotalItemCount == -1 || mPageNow <= Math.ceil((double)mTotalItemCount/mPageSize)){
            mOnLoadMore = true;
            mQueryMap.put("ticker", mTickerCode);
            mQueryMap.put("pageNow", String.valueOf(mPageNow));
            mQueryMap.put("pageSize", String.valueOf(mPageSize));
            // This activity is both the callback and the lifecycle holder passed with the request.
            getRequestManager().getVequSpoInfo(this, this, mQueryMap, this);
        }
    }

    @Override
    protected boolean hasListHeaderView() {
        return false;
    }

    @Override
    protected VequSpoViewHolder createViewHolder(View convertView) {
        return new VequSpoViewHolder(this, convertView);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_vequ_spo_layout;
    }

    /**
     * True once the list holds at least the total from the first response. While the total is -1
     * this is also true, since any size is at least -1.
     */
    @Override
    public boolean isAllItemsLoaded() {
        return mTotalItemCount <= mDataList.size();
    }

    //******************************* 数据请求 *****************************//
    private GlobalSearchRequestManager mRequestManager;
    private GlobalSearchService mService;

    /**
     * Created on first use and then kept. networkFinished reads the parsed response from mService.
     */
    @Override
    public BaseBusinessProcess initService() {
        if (mService == null) {
            mService = new GlobalSearchService();
        }
        return mService;
    }

    /**
     * Created on first use and reused for every page.
     */
    private GlobalSearchRequestManager getRequestManager() {
        if (mRequestManager == null) {
            mRequestManager = new GlobalSearchRequestManager();
        }
        return mRequestManager;
    }
}
