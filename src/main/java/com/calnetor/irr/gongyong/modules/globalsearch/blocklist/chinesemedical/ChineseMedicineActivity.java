/*
 * Shows the full, paged list of medicines for the company ticker received as the "tickerCode"
 * extra. onCreate shows a wait dialog and requests page 1 through sendGetListRequest.
 * networkFinished turns each returned proto item into a ChineseMedicineBean, appends it to
 * mDataList and advances mPageNow. A click on a row expands that row and collapses the one
 * expanded before it.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.chinesemedical;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.calnetor.bdb.rrp.common.pb.bean.KMapChineseMedicineInfoProto;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.BaseListActivity1;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.modules.globalsearch.model.GlobalSearchRequestManager;
import com.calnetor.irr.gongyong.modules.globalsearch.model.GlobalSearchService;
import com.calnetor.irr.gongyong.utils.GlobalUtil;

import java.util.List;

/**
 * 中药列表页
 */
public class ChineseMedicineActivity extends
        BaseListActivity1<ChineseMedicineBean, ChineseMedicineViewHolder>
        implements BaseListActivity1.OnCellClickListener<ChineseMedicineBean> {

    /**
     * The next page to request, 1-based. It goes up by one after each successful response.
     */
    private int mPageNow = 1;
    private int mPageSize = 20;
    private String mTicker = "";
    private GlobalSearchService mService;
    private GlobalSearchRequestManager mRequestManager;
    /**
     * The index of the row that is currently expanded. It starts at 0.
     */
    private int mSelectedPosition;


    @Override
    protected void handleIntent() {
        if (getIntent() != null && getIntent().hasExtra("tickerCode")) {
            mTicker = getIntent().getStringExtra("tickerCode");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setOnCellClickListener(this);
        showWaitDialog("");
        sendGetListRequest();
    }

    @Override
    protected String getCTitleValue() {
        return this.getString(R.string.chinese_medicine);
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
    protected View createHeaderView() {
        return View.inflate(this, R.layout.item_chinese_medicine_title, null);
    }

    @Override
    protected boolean hasListHeaderView() {
        return true;
    }

    @Override
    protected void sendGetListRequest() {
        // A missing ticker stops all loading. mTotalItemCount is -1 until the first response, and
        // after that pages stop past ceil(total / pageSize). For example, 45 items with a page
        // size of 20 allow pages 1 to 3, and page 4 returns here.
        if (TextUtils.isEmpty(mTicker)
                || (mTotalItemCount != -1
                && mPageNow > Math.ceil(mTotalItemCount * 1.0 / mPageSize))) {
            return;
        }
        // The flag is cleared in networkFinished whatever the result.
        mOnLoadMore = true;
        getRequestManager().getCompanyChineseMedicineList(this, this,
                mTicker, mPageNow, mPageSize, this);
    }

    @Override
    protected ChineseMedicineViewHolder createViewHolder(View view) {
        return new ChineseMedicineViewHolder(this, view);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_chinese_medicine;
    }

    @Override
    public boolean isAllItemsLoaded() {
        // While the total is still -1, this is true even for an empty list.
        return mTotalItemCount <= mDataList.size();
    }

    @Override
    public BaseBusinessProcess initService() {
        if (null == mService) {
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
    public void networkFinished(String url, BaseBusinessProcess bp, int code,
                                String content) {
        // The dialog and the loading flag are reset before the result is checked, so a failed call
        // also ends the loading state.
        hideWaitDialog();
        mOnLoadMore = false;
        if (code > 0 && bp != null) {
            // The page advances on any positive code with a business process, before the url is
            // checked.
            mPageNow++;
            if ("/whitelist/kmap/medicine/getChineseMedicine".equals(url)) {
                KMapChineseMedicineInfoProto.KMapChineseMedicineInfo KMapChineseMedicineInfo = mService.getKMapChineseMedicineInfo();
                if (KMapChineseMedicineInfo != null && KMapChineseMedicineInfo.getCount() > 0) {
                    // The total is taken from the first response only, and later counts are
                    // ignored.
                    if (mTotalItemCount == -1) {
                        mTotalItemCount = KMapChineseMedicineInfo.getCount();
                    }
                    List<KMapChineseMedicineInfoProto.KMapChineseMedicineItem>  listList =KMapChineseMedicineInfo.getMedicineListList();
                    if (!GlobalUtil.checkListEmpty(listList)) {
                        ChineseMedicineBean item;
                        for (KMapChineseMedicineInfoProto.KMapChineseMedicineItem currentdata : listList) {
                            item = new ChineseMedicineBean();
                            item.setTicker(currentdata.getTicker());
                            item.setDrugName(currentdata.getDrugName());
                            item.setImportant(currentdata.getIsImportant());
                            item.setDrugSpec(currentdata.getDrugSpec());
                            item.setApprDate(currentdata.getApprDate());
                            item.setAgentType(currentdata.getAgentType());
                            item.setEntityID(currentdata.getEntityID());
                            mDataList.add(item);
                        }
                    }
                    // The adapter always receives the whole accumulated list, not just the new
                    // page.
                    if (!GlobalUtil.checkListEmpty(mDataList)) {
                        showContentView();
                        mAdapter.setList(mDataList);
                    }
                }
            }
        }
        // These calls run on success and on failure alike.
        getListView().onMoreComplete();
        showEmptyView();
    }

    @Override
    public void onCellClick(int pos, View v, ChineseMedicineBean item) {
        // The new row is set first and the old one is cleared second. Clicking the row that is
        // already selected therefore leaves it collapsed.
        mDataList.get(pos).setShowAll(true);
        mDataList.get(mSelectedPosition).setShowAll(false);
        mSelectedPosition = pos;
        getListAdapter().notifyDataSetChanged();
    }


}
