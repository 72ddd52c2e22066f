/*
 * Loads a ticker's land list page by page. handleIntent fills mTicker, onCreate resets paging and
 * asks for page 1, and each successful reply advances mPageIndex, appends the rows to mDataList
 * and hands the whole list to the adapter. onMore asks for the next page unless a request is in
 * flight. mOnLoadMore is that in-flight guard, shared by sendGetListRequest, onMore and
 * networkFinished. mTotalItemCount from the replies bounds the pages and ends loading.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.estateproject;

import android.os.Bundle;
import android.view.View;

import com.calnetor.bdb.rrp.common.pb.bean.KMapEstateProto;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.BaseListActivity1;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.modules.globalsearch.model.GlobalSearchRequestManager;
import com.calnetor.irr.gongyong.modules.globalsearch.model.GlobalSearchService;
import com.calnetor.irr.gongyong.utils.GlobalUtil;

import java.util.List;

/**
 * Route /search/estate/land/list, the "more" of the land info box (RealEstateLandInfoPresenter
 * passes the ticker as "tickerCode"): the company's land reserve, page by page as the user
 * scrolls. A land row opens nothing, as in the box.
 */
public class EstateLandListActivity extends BaseListActivity1<RealEstateLandBean, RealEstateLandViewHolder> {

    /**
     * 1-based number of the next page to request; set to 1 in onCreate.
     */
    private int mPageIndex;
    private int mPageSize;
    /**
     * Stays empty when the intent has no "tickerCode", and the request is still sent with it.
     */
    private String mTicker = "";

    private GlobalSearchRequestManager mRequestManager;

    private GlobalSearchService mService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPageIndex = 1;
        mPageSize = 20;
        showWaitDialog("");
        sendGetListRequest();
    }

    @Override
    protected void handleIntent() {
        // Overwritten only when the extra exists, so a missing extra keeps the empty default.
        if (getIntent() != null && getIntent().hasExtra("tickerCode")) {
            mTicker = getIntent().getStringExtra("tickerCode");
        }
    }

    @Override
    public void networkFinished(String method, BaseBusinessProcess process, int state, String msg) {
        hideWaitDialog();
        // The guard is cleared on every reply, success or not, so the next scroll can ask for a
        // failed page again.
        mOnLoadMore = false;
        if (state > 0 && process != null) {
            // Advanced on every successful reply before the URL is checked; after page 1 succeeds
            // the next request asks for page 2.
            mPageIndex += 1;
            if ("/whitelist/estate/land".equals(method)) {
                KMapEstateProto.KMapEstateLandInfo landInfo = mService.getEstateLandInfo();
                if (landInfo != null && landInfo.getEstateItemsCount() > 0) {
                    // Server total, used for the page bound in sendGetListRequest and for
                    // isAllItemsLoaded.
                    mTotalItemCount = (int) landInfo.getCount();
                    List<KMapEstateProto.KMapEstateLandInfo.KMapEstateItem> items = landInfo.getEstateItemsList();
                    if (!GlobalUtil.checkListEmpty(items)) {
                        // The same fields and placeholders as the box (RealEstateLandInfoModel).
                        for (KMapEstateProto.KMapEstateLandInfo.KMapEstateItem estateItem : items) {
                            RealEstateLandBean landBean = new RealEstateLandBean();
                            landBean.setEntityID(estateItem.getEntityID());
                            landBean.setCity(estateItem.getCity());
                            landBean.setName(estateItem.getName());
                            // Missing values get placeholders: the no_data text for text fields,
                            // NaN for the area and -1 for the cost, which the row view has to read
                            // as absent.
                            landBean.setPublishDate(estateItem.hasPublishDate() ? estateItem.getPublishDate() : getString(R.string.no_data));
                            landBean.setOwnershipPeriod(estateItem.hasOwnershipPeriod() ? estateItem.getOwnershipPeriod() : getString(R.string.no_data));
                            landBean.setLandArea(estateItem.hasLandArea() ? estateItem.getLandArea() : Double.NaN);
                            landBean.setLandAreaUnit(estateItem.getLandAreaUnit());
                            landBean.setLandLocation(estateItem.hasLandLocation() ? estateItem.getLandLocation() : getString(R.string.no_data));
                            landBean.setPurchaseCost(estateItem.hasPurchaseCost() ? estateItem.getPurchaseCost() : -1);
                            landBean.setPurchaseCostUnit(estateItem.getPurchaseCostUnit());
                            // Rows are appended, so mDataList grows across pages and the full list
                            // is passed to the adapter each time.
                            mDataList.add(landBean);
                        }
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
        // Ignores scrolls while a page is still loading.
        if (mOnLoadMore) {
            return;
        }
        sendGetListRequest();
    }

    @Override
    protected String getCTitleValue() {
        return getString(R.string.estate_land_info);
    }

    @Override
    protected void sendGetListRequest() {
        // -1 means the total count is not known yet
        if (mTotalItemCount == -1 || mPageIndex <= Math.ceil(mTotalItemCount * 1d / mPageSize)) {
            mOnLoadMore = true;
            getRequestManager().getRealEstateLand(this, this, mTicker, "ticker", mPageIndex, mPageSize, "", "", this);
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
    protected RealEstateLandViewHolder createViewHolder(View rootView) {
        return new RealEstateLandViewHolder(rootView, this);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_global_search_real_estate_1;
    }

    @Override
    protected boolean getRefreshEnable() {
        // Pull-to-refresh is off; the list only grows through load-more.
        return false;
    }

    @Override
    protected boolean getMoreEnable() {
        return true;
    }

    private GlobalSearchRequestManager getRequestManager() {
        if (mRequestManager == null) {
            // Created on first use; the assignment expression returns the new instance.
            return mRequestManager = new GlobalSearchRequestManager();
        }
        return mRequestManager;
    }

    @Override
    public BaseBusinessProcess initService() {
        if (mService == null) {
            // The same service receives every page, so networkFinished always reads the latest
            // page from it.
            return mService = new GlobalSearchService();
        }
        return mService;
    }

    @Override
    public boolean isAllItemsLoaded() {
        // True once the loaded rows reach the server total; while the total is -1, the second test
        // holds for any list size.
        return mTotalItemCount == mDataList.size() || mDataList.size() >= mTotalItemCount;
    }

}
