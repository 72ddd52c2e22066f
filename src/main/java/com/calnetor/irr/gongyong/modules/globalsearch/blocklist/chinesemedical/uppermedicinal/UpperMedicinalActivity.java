/*
 * Shows the full, paged list of materials for one ticker taken from the launching intent, adding
 * each page as it arrives. sendGetListRequest asks the request manager for the current page.
 * networkFinished reads the parsed response from mService, maps each item into an
 * UpperMedicinalBean, appends it to mDataList and refreshes the adapter, and onMore triggers the
 * next request. mPageNow, mTotalItemCount and the mOnLoadMore flag are shared across these calls
 * and decide whether another page exists and whether a request is already in flight. Tapping a row
 * opens the material detail route with the tapped bean.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.chinesemedical.uppermedicinal;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.bdb.rrp.common.pb.bean.KMapChineseMedicineInfoProto;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.BaseListActivity1;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.modules.globalsearch.model.GlobalSearchRequestManager;
import com.calnetor.irr.gongyong.modules.globalsearch.model.GlobalSearchService;
import com.calnetor.irr.gongyong.utils.GlobalUtil;

import java.util.ArrayList;
import java.util.List;

public class UpperMedicinalActivity extends BaseListActivity1<UpperMedicinalBean, UpperMedicinalViewHolder>
        implements BaseListActivity1.OnCellClickListener<UpperMedicinalBean> {

    /**
     * Ticker from the "tickerCode" extra; while it is empty sendGetListRequest sends nothing.
     */
    private String mTicker = "";
    /**
     * 1-based number of the next page to request; it is advanced after every successful response.
     */
    private int mPageNow = 1;
    /**
     * Rows requested per page, used with mTotalItemCount to find the last page.
     */
    private int mPageSize = 20;
    private String mTitle = "";

    private GlobalSearchRequestManager mRequestManager;
    private GlobalSearchService mService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setOnCellClickListener(this);
        showWaitDialog("");
        // The first page is requested here; later pages come only through onMore.
        sendGetListRequest();
    }

    @Override
    public void networkFinished(String callBackId, BaseBusinessProcess process, int errorCode, String errMsg) {
        hideWaitDialog();
        // Cleared before any checks so that a failed response still lets onMore request again.
        mOnLoadMore = false;
        // A positive errorCode with a non-null process counts as success; otherwise only the list
        // footer and empty view are updated below.
        if (errorCode > 0 && null != process) {
            mPageNow ++;
            if(("/whitelist/kmap/medicine/getChineseMedicineMaterial").equals(callBackId)){
                KMapChineseMedicineInfoProto. KMapChineseMedicineMaterialInfo medInfo = mService.getMedicineMaterialInfo();
                if(medInfo != null && medInfo.getCount() > 0){
                    // -1 marks the total as unknown, so the total from the first response is kept
                    // and later responses do not change it.
                    if (mTotalItemCount == -1) {
                        mTotalItemCount = medInfo.getCount();
                    }
                    List<KMapChineseMedicineInfoProto.KMapChineseMedicineMaterialItem> medList = medInfo.getMaterialListList();
                    if(!GlobalUtil.checkListEmpty(medList)){
                        for (KMapChineseMedicineInfoProto.KMapChineseMedicineMaterialItem item:medList){
                            UpperMedicinalBean bean = new UpperMedicinalBean();

                            bean.setName(item.getName());
                            bean.setType(item.getType());
                            bean.setSearchType(item.getSearchType());
                            bean.setPreviousDay(item.getPreviousDay());
                            bean.setPreviousPrice(GlobalUtil.dF(item.getPreviousPrice()));
                            bean.setLastDay(item.getLastDay());
                            bean.setLastPrice(GlobalUtil.dF(item.getLastPrice()));
                            // The rate is stored already formatted with a trailing percent sign,
                            // so the view holder shows it as is.
                            bean.setPriceChangeRate(GlobalUtil.dF(item.getPriceChangeRate()) + "%");
                            bean.setFirstBindName(item.getFirstBindName());
                            bean.setUnit(item.getUnit());
                            List<UpperMedicinalItem> indicList = new ArrayList<>();
                            List<KMapChineseMedicineInfoProto.KMapChineseMedicineIndicItem> indics =  item.getIndicListList();
                            for (KMapChineseMedicineInfoProto.KMapChineseMedicineIndicItem indic : indics){
                                UpperMedicinalItem indicBean = new UpperMedicinalItem();
                                indicBean.setIndicID(String.valueOf(indic.getIndicID()));
                                indicBean.setIndicName(indic.getIndicName());
                                indicBean.setSource(indic.getSource());
                                indicBean.setUnit(indic.getUnit());
                                indicList.add(indicBean);
                            }
                            bean.setIndicDataList(indicList);
                            mDataList.add(bean);
                        }
                    }
                    if (!GlobalUtil.checkListEmpty(mDataList)) {
                        showContentView();
                        // The adapter always receives the whole accumulated list, not just the new
                        // page.
                        mAdapter.setList(mDataList);
                    }
                }
            }
        }
        // Runs on success and failure alike so the load-more footer leaves its loading state.
        getListView().onMoreComplete();
        showEmptyView();
    }

    @Override
    public void onMore() {
        // Ignores scroll-triggered calls while a request is in flight, so the same page is not
        // requested twice.
        if(mOnLoadMore){
            return;
        }
        sendGetListRequest();
    }

    @Override
    protected void handleIntent() {
        // These extra keys match the ones UpperMedicinalPresenter.onMoreClicked puts on the route;
        // a missing extra leaves the empty default.
        if(getIntent() != null){
            if(getIntent().hasExtra("tickerCode")) {
                mTicker = getIntent().getStringExtra("tickerCode");
            }
            if(getIntent().hasExtra("bundleTitleName")){
                mTitle = getIntent().getStringExtra("bundleTitleName");
            }
        }
    }

    @Override
    protected String getCTitleValue() {
        return mTitle;
    }

    @Override
    protected View createHeaderView() {
        return View.inflate(UpperMedicinalActivity.this, R.layout.item_upper_medicine_title,null);
    }

    @Override
    protected void sendGetListRequest() {
        // Requests only when there is a ticker and the total is still unknown or mPageNow has not
        // passed the last page. Example: a total of 45 with a page size of 20 gives ceil(45 /
        // 20.0) = 3, so pages 1 to 3 are fetched; after the third response mPageNow is 4 and no
        // request goes out. The multiplication by 1.0 keeps the division from truncating to 2.
        if(!TextUtils.isEmpty(mTicker) &&(mTotalItemCount == -1 || (mPageNow <= Math.ceil(mTotalItemCount * 1.0 / mPageSize)))){
            // Set before the call so onMore stays blocked until networkFinished clears it.
            mOnLoadMore = true;
            getRequestManager().getCompanyChineseMedicineMaterialList(UpperMedicinalActivity.this,this,mTicker,mPageNow,mPageSize,this);
        }
    }

    @Override
    protected UpperMedicinalViewHolder createViewHolder(View rootView) {
        return new UpperMedicinalViewHolder(UpperMedicinalActivity.this,rootView);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_upper_medicine;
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
        return true;
    }

    @Override
    public boolean isAllItemsLoaded() {
        // Compares the reported total with the rows held; for example, 45 reported and 40 loaded
        // gives false.
        return mTotalItemCount <= mDataList.size();
    }

    @Override
    public BaseBusinessProcess initService() {
        // Created once; networkFinished reads the parsed response from this same instance.
        if(mService == null){
            mService = new GlobalSearchService();
        }
        return mService;
    }

    private GlobalSearchRequestManager getRequestManager() {
        if(mRequestManager == null){
            mRequestManager = new GlobalSearchRequestManager();
        }
        return mRequestManager;
    }

    @Override
    public void onCellClick(int position, View view, UpperMedicinalBean model) {
        if(model != null){
            // Passes the whole bean, including its indicator list, through the parcel to the
            // detail screen.
            ARouter.getInstance().build("/search/chinese/medical/material")
            .withParcelable("bundle_medicine_info",model).navigation();
        }
    }

}
