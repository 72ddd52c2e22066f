/*
 * Shows a paged list of bulk-commodity product rows for one party and product type, and opens the
 * chart route for a tapped row. onCreate asks for the first page. networkFinished turns each reply
 * into beans appended to mDataList, advances mPageNow and recomputes mTotalItemCount. onMore and
 * sendGetListRequest then decide whether another page is due. handleIntent fills the party, type
 * and ticker fields from intent extras, which the title, the request and the chart route read.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.bulkcommodity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.bdb.rrp.common.pb.bean.KMapBulkCommodityProto;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.BaseListActivity1;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.modules.globalsearch.model.GlobalSearchRequestManager;
import com.calnetor.irr.gongyong.modules.globalsearch.model.GlobalSearchService;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class BulkCommodityProductListActivity extends BaseListActivity1<BulkCommodityProductBean, BulkCommodityProductViewHolder> implements AdapterView.OnItemClickListener, BaseListActivity1.OnCellClickListener<BulkCommodityProductBean> {

    private GlobalSearchRequestManager mRequestManager;
    private GlobalSearchService mService;

    private String mPartyID;
    /**
     * Stays 0 when the extra is absent, which getCTitleValue shows as the material title; 1 gives
     * the deliver title and any other value the no-data string.
     */
    private int mProductType; // 原料, 交付

    /**
     * Starts at 1 and goes up after every successful reply, even an empty one.
     */
    private int mPageNow = 1;// 页码
    private int mPageSize = 20;// 每页的条数

    /**
     * Left empty unless the intent carries the extra; both ticker fields go unchanged to the chart
     * route.
     */
    private String mTickerCode = "";
    private String mTickerName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 列表的item的点击事件
        setOnCellClickListener(this);
        // The wait dialog stays up until networkFinished hides it on the first reply.
        showWaitDialog("");
        sendGetListRequest();
    }

    @Override
    public void networkFinished(String requestUrl, BaseBusinessProcess businessProcess, int errCode, String errMsg) {
        hideWaitDialog();
        // Cleared on every reply, success or failure, so onMore may send the next request.
        mOnLoadMore = false;
        // Only a positive errCode with a process counts as success; on failure the page number
        // stays put and the same page is asked for again.
        if (errCode > 0 && businessProcess != null) {
            mPageNow++;
            if ("/whitelist/kmap/bulkCommodity/product/list".equals(requestUrl)) {
                KMapBulkCommodityProto.KMapBulkCommodityProductInfo productInfo = mService.getBulkCommodityProductInfo();
                if (productInfo != null && productInfo.getProductItemsCount() > 0) {
                    // The reply carries no total: it is the rows loaded so far, one more while a
                    // page comes back full, so the next page is still asked for.
                    mTotalItemCount = mDataList.size() + productInfo.getProductItemsCount()
                            + (productInfo.getProductItemsCount() < mPageSize ? 0 : 1);
                    for (KMapBulkCommodityProto.KMapBulkCommodityProductInfo.KMapBulkCommodityProductItem item : productInfo.getProductItemsList()) {
                        BulkCommodityProductBean bean = new BulkCommodityProductBean();
                        bean.setName(item.getName());
                        bean.setEntityID(item.getEntityID());
                        bean.setType(item.getType());
                        bean.setSearchType(item.getSearchType());
                        bean.setPreviousDay(item.getPreviousDay());
                        bean.setPreviousPrice(item.getPreviousPrice());
                        bean.setLastDay(item.getLastDay());
                        bean.setLastPrice(item.getLastPrice());
                        bean.setPriceChangeRate(item.getPriceChangeRate());
                        mDataList.add(bean);
                    }
                    if (!GlobalUtil.checkListEmpty(mDataList)) {
                        showContentView();
                        mAdapter.setList(mDataList);
                    }
                }
            }
        }
        // Runs after failures too, so the empty view appears whenever nothing has been loaded yet.
        if (GlobalUtil.checkListEmpty(mDataList)) {
            showEmptyView();
        }
    }

    @Override
    protected void handleIntent() {
        if (getIntent() != null) {
            if (getIntent().hasExtra("bundle_party_id")) {
                mPartyID = getIntent().getStringExtra("bundle_party_id");
            }
            if (getIntent().hasExtra("bundle_product_type")) {
                mProductType = getIntent().getIntExtra("bundle_product_type", -1);
            }
            if (getIntent().hasExtra("tickerCode")) {
                mTickerCode = getIntent().getStringExtra("tickerCode");
            }
            if (getIntent().hasExtra("bundle_ticker_name")) {
                mTickerName = getIntent().getStringExtra("bundle_ticker_name");
            }
        }
    }

    @Override
    protected String getCTitleValue() {
        switch (mProductType) {
            case 0: {
                return getString(R.string.material_detail);
            }
            case 1: {
                return getString(R.string.deliver_product_detail);
            }
            default: {
                return getString(R.string.no_data);
            }
        }
    }

    @Override
    protected View createHeaderView() {
        return View.inflate(this, R.layout.item_bulk_commodity_header, null);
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
        // A total of -1 lets the request through. Example: page 1 returns 20 rows, so the total is
        // 0+20+1=21 and ceil(21/20)=2, letting page 2 go out; page 2 returns 5 rows, so the total
        // is 20+5=25, ceil gives 2 and mPageNow is 3, which stops requests.
        if (mTotalItemCount == -1 || mPageNow <= Math.ceil(mTotalItemCount * 1.0 / mPageSize)) {
            mOnLoadMore = true;
            getRequestManager().getBulkCommodityProductList(
                    this, this, mPartyID, mProductType, mPageNow, mPageSize, this
            );
        }
    }

    @Override
    protected BulkCommodityProductViewHolder createViewHolder(View view) {
        return new BulkCommodityProductViewHolder(view, this);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_bulk_commodity_product;
    }

    @Override
    protected boolean hasListHeaderView() {
        return true;
    }

    @Override
    public BaseBusinessProcess initService() {
        // Created once and cached; networkFinished reads the parsed reply from this same instance.
        return mService == null ? mService = new GlobalSearchService() : mService;
    }

    private GlobalSearchRequestManager getRequestManager() {
        return mRequestManager == null ? mRequestManager = new GlobalSearchRequestManager() : mRequestManager;
    }

    @Override
    public void onMore() {
        if(!mOnLoadMore) {
            sendGetListRequest();
        }
    }

    @Override
    public boolean isAllItemsLoaded() {
        // While pages come back full, the total is one above the row count, so this stays false;
        // after a short page the two match.
        return mTotalItemCount == mDataList.size() || mDataList.size() >= mTotalItemCount;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        // Positions beyond the loaded rows are ignored.
        if (position >= mDataList.size()) return;
        BulkCommodityProductBean bean = mDataList.get(position);
        if (bean != null) {
            ARouter.getInstance().build("/search/bulk/chart")
                .withParcelable("bundle_bulk_commodity_info", bean)
                .withString("tickerCode", mTickerCode)
                .withString("bundle_ticker_name", mTickerName).navigation();
        }
    }

    @Override
    public void onCellClick(int position, View view, BulkCommodityProductBean bean) {
        // Both the view and the bean must be non-null before the chart route opens, with the same
        // extras as onItemClick.
        if (view != null && bean != null) {
            ARouter.getInstance().build("/search/bulk/chart")
                .withParcelable("bundle_bulk_commodity_info", bean)
                .withString("tickerCode", mTickerCode)
                .withString("bundle_ticker_name", mTickerName).navigation();
        }
    }
}
