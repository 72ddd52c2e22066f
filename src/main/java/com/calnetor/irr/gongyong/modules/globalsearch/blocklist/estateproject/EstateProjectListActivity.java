/*
 * Shows a paged, load-more list of real-estate projects for one ticker code, which handleIntent
 * takes from the launching Intent's "tickerCode" extra. onCreate sets page 1 and size 20 and sends
 * the first request. Each reply arrives in networkFinished, which reads the parsed data from
 * mService (made by initService), turns every item into a RealEstateProjectBean, appends it to
 * mDataList and advances mPageIndex. onMore asks for the next page, and mOnLoadMore, set in
 * sendGetListRequest and cleared in networkFinished, keeps one request in flight at a time. The
 * reply's total count limits paging, and tapping a row opens the detail route with that row's
 * bean.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.estateproject;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.bdb.rrp.common.pb.bean.KMapEstateProto;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.BaseListActivity1;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.modules.globalsearch.model.GlobalSearchRequestManager;
import com.calnetor.irr.gongyong.modules.globalsearch.model.GlobalSearchService;
import com.calnetor.irr.gongyong.utils.GlobalUtil;

import java.util.List;

public class EstateProjectListActivity extends BaseListActivity1<RealEstateProjectBean, RealEstateProjectViewHolder>
        implements BaseListActivity1.OnCellClickListener<RealEstateProjectBean> {

    /**
     * 1-based number of the next page to fetch; it moves on only after a successful reply, so a
     * failed request asks for the same page again.
     */
    private int mPageIndex;
    private int mPageSize;
    /**
     * Empty unless the Intent carries "tickerCode"; it is sent together with the query type
     * "ticker".
     */
    private String mTicker = "";

    /**
     * Created on first use by getRequestManager and then reused for every page request.
     */
    private GlobalSearchRequestManager mRequestManager;

    /**
     * Holds the parsed reply that networkFinished reads; it is assigned only in initService.
     */
    private GlobalSearchService mService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paging state is set before the first request because sendGetListRequest reads both
        // values.
        mPageIndex = 1;
        mPageSize = 20;
        setOnCellClickListener(this);
        showWaitDialog("");
        sendGetListRequest();
    }

    @Override
    protected void handleIntent() {
        if (getIntent() != null && getIntent().hasExtra("tickerCode")) {
            mTicker = getIntent().getStringExtra("tickerCode");
        }
    }

    @Override
    public void networkFinished(String method, BaseBusinessProcess process, int state, String msg) {
        // Hide wait dialog
        hideWaitDialog();

        // Recovery Flag
        mOnLoadMore = false;

        // Any successful reply counts as a page, even one with no items, so the index advances
        // before the method and content checks.
        if (state > 0 && process != null) {
            mPageIndex += 1;
            if ("/whitelist/estate/projects".equals(method)) {
                KMapEstateProto.KMapEstateProjectInfo projectInfo = mService.getEstateProjectInfo();
                if (projectInfo != null && projectInfo.getProjectItemsCount() > 0) {
                    // The total is taken from the reply's count, cast to int, and is updated only
                    // when the reply carries items.
                    mTotalItemCount = (int) projectInfo.getCount();
                    List<KMapEstateProto.KMapEstateProjectInfo.KMapEstateProjectItem> items = projectInfo.getProjectItemsList();
                    if (!GlobalUtil.checkListEmpty(items)) {
                        for (KMapEstateProto.KMapEstateProjectInfo.KMapEstateProjectItem item : items) {
                            RealEstateProjectBean projectBean = new RealEstateProjectBean();
                            projectBean.setName(item.getName());
                            projectBean.setType(item.getType());
                            projectBean.setEntityID(item.getEntityID());
                            projectBean.setCityArea(item.getCityArea());
                            projectBean.setCity(item.getCity());
                            projectBean.setArea(item.getArea());
                            projectBean.setFloorArea(item.getFloorArea());
                            projectBean.setBuildingArea(item.getBuildingArea());
                            projectBean.setGreeningRate(item.getGreeningRate());
                            projectBean.setPlotRatio(item.getPlotRatio());
                            // Optional fields the reply lacks become the no_data text for strings
                            // and -1 for the two prices, so absent values are marked rather than
                            // left as protobuf defaults.
                            projectBean.setNewOpenDate(item.hasNewOpenDate() ? item.getNewOpenDate() : getString(R.string.no_data));
                            projectBean.setOwnershipPeriod(item.hasOwnershipPeriod() ? item.getOwnershipPeriod() : getString(R.string.no_data));
                            projectBean.setAvgPrice(item.hasAvgPrice() ? item.getAvgPrice() : -1);
                            projectBean.setAvgPriceUnit(item.getAvgPriceUnit());
                            projectBean.setAvgPriceArea(item.hasAvgPriceArea() ? item.getAvgPriceArea() : -1);
                            projectBean.setPeripheralMatching(item.getPeripheralMatching());
                            projectBean.setAreaUnit(item.getAreaUnit());
                            mDataList.add(projectBean);
                        }
                        // The adapter is handed the whole accumulated list on each page, not just
                        // the newly added items.
                        if (!GlobalUtil.checkListEmpty(mDataList)) {
                            showContentView();
                            mAdapter.setList(mDataList);
                        }
                    }
                }
            }
        }
        showEmptyView();
    }

    @Override
    public void onMore() {
        // a request is already in progress
        if (mOnLoadMore) {
            return;
        }
        // Whether anything is actually sent is decided by the page guard inside
        // sendGetListRequest.
        sendGetListRequest();
    }

    @Override
    protected String getCTitleValue() {
        return getString(R.string.estate_project_info);
    }

    /**
     * Requests a page only while the count is unknown or mPageIndex is within the page total. With
     * 45 items and a size of 20, ceil(45 / 20) = 3, so pages 1 to 3 are fetched; after the third
     * reply mPageIndex is 4 and nothing more is sent.
     */
    @Override
    protected void sendGetListRequest() {
         // -1 means the total count is not known yet
         if (mTotalItemCount == -1 || mPageIndex <= Math.ceil(mTotalItemCount * 1d / mPageSize)) {
             // Set before sending so that onMore ignores further calls until networkFinished
             // clears it; when the guard fails, the flag is left unchanged.
             mOnLoadMore = true;
             // Asks for one page of projects for mTicker, with the two trailing strings left
             // empty.
             getRequestManager().getRealEstateProject(EstateProjectListActivity.this, EstateProjectListActivity.this, mTicker, "ticker", mPageIndex, mPageSize, "", "", EstateProjectListActivity.this);
        }
    }

    @Override
    protected View createHeaderView() {
        return null;
    }

    @Override
    protected boolean hasListHeaderView() {
        return false;
    }

    @Override
    protected RealEstateProjectViewHolder createViewHolder(View rootView) {
        return new RealEstateProjectViewHolder(rootView, this);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_global_search_real_estate_1;
    }

    @Override
    protected boolean getRefreshEnable() {
        return false;
    }

    @Override
    protected boolean getMoreEnable() {
        return true;
    }

    private GlobalSearchRequestManager getRequestManager() {
        if (mRequestManager == null) {
            return mRequestManager = new GlobalSearchRequestManager();
        }
        return mRequestManager;
    }

    /**
     * Returns the single GlobalSearchService for this activity, creating it once; networkFinished
     * reads replies from this same instance.
     */
    @Override
    public BaseBusinessProcess initService() {
        if (mService == null) {
            return mService = new GlobalSearchService();
        }
        return mService;
    }

    @Override
    public void onCellClick(int position, View view, RealEstateProjectBean projectBean) {
        // Taps with no view or no bean are ignored.
        if (view == null || projectBean == null) {
            return;
        }

        // The bean travels as a Parcelable under "bundle_estate_project_info", so it passes
        // through RealEstateProjectBean.writeToParcel and its CREATOR.
        ARouter.getInstance().build("/search/estate/project/detail")
                .withParcelable("bundle_estate_project_info", projectBean)
                .navigation();
    }

    @Override
    public boolean isAllItemsLoaded() {
        // True once the list holds at least the reported total; for example, 45 loaded of 45 gives
        // true and 40 of 45 gives false.
        return mTotalItemCount == mDataList.size() || mDataList.size() >= mTotalItemCount;
    }

}
