/*
 * Lists a drug's production items for the ticker code passed in the intent, fetching pages of 20
 * rows from the global search request manager. onCreate shows a wait dialog and asks for the first
 * page. networkFinished reads the reply from the cached service and turns each item into a
 * three-column row: name with a tag, comma-grouped yearly sales, and rounded percent. The raw
 * items are kept in a parallel list. Refresh and load more share the mOnRefresh and mOnLoadMore
 * flags, so only one runs at a time. Tapping a row opens the product info screen with that raw
 * item; tapping a name tag starts a global search.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.westernmedical;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.bdb.rrp.common.pb.bean.KMapWesternMedicineInfoProto;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.BaseListActivity1;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.comm.view.TagsTextView;
import com.calnetor.irr.gongyong.comm.view.holder.bean.StringTagsBean;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.beans.newbean.StringTagClickBeans;
import com.calnetor.irr.gongyong.modules.globalsearch.common.viewholder.ThreeStringCellViewHolder;
import com.calnetor.irr.gongyong.modules.globalsearch.model.GlobalSearchRequestManager;
import com.calnetor.irr.gongyong.modules.globalsearch.model.GlobalSearchService;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.calnetor.irr.gongyong.utils.NumberFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class WesternMedicineProductListActivity extends BaseListActivity1<StringTagClickBeans, ThreeStringCellViewHolder> implements BaseListActivity1.OnCellClickListener<StringTagClickBeans>, TagsTextView.OnTagClickListener {
    private GlobalSearchRequestManager mRequestManager;
    private GlobalSearchService mService;
    private String mTicker; //受控变量
    /**
     * The last page loaded. Refresh resets it to 1, and each load-more reply raises it by one.
     */
    private int mPageNow = 1;
    /**
     * Row count of the latest successful reply; a page shorter than 20 ends load more.
     */
    private int mCurrPageSize = 0;

    /**
     * Raw items in the same order as the mDataList rows and cleared with them on refresh, so a row
     * index finds its source item in onCellClick. Stays null until the first reply with a positive
     * count.
     */
    private List<KMapWesternMedicineInfoProto.KMapWesternMedicineProductionItem> mOriginalDataList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setOnCellClickListener(this);
        showWaitDialog("");
        sendGetListRequest();
    }

    @Override
    protected void handleIntent() {
        // When the extra is absent, mTicker stays null and sendGetListRequest sends nothing.
        if (getIntent().hasExtra("tickerCode")) {
            mTicker = getIntent().getStringExtra("tickerCode");
        }
    }


    @Override
    protected String getCTitleValue() {
        return getString(R.string.medicine_product);
    }

    @Override
    public void networkFinished(String requestTag, BaseBusinessProcess
            model, int statusCode, String errMessage) {
        hideWaitDialog();
        // A non-positive status or a null model skips all data handling but still clears both
        // flags and shows the empty view below when no rows are held.
        if (statusCode > 0 && model != null) {
            // A load-more reply moves mPageNow to the page just fetched, before the data is
            // checked. After page 1, load more asks for page 2 and this step makes mPageNow 2.
            if (mOnLoadMore) {
                mPageNow++;
                mOnLoadMore = false;
                getListView().onMoreComplete();
            }

            KMapWesternMedicineInfoProto.KMapWesternMedicineProductionInfo wmProductInfo = mService.getWMProductInfo();
            // A null info counts as 0 rows, which also ends load more.
            mCurrPageSize = wmProductInfo != null ? wmProductInfo.getMedicineListList().size() : 0;
            // Rows are taken only when the reply's count is positive. With a zero count, the held
            // rows stay as they were, even on refresh.
            if (wmProductInfo != null && wmProductInfo.getCount() > 0) {

                // A refresh reply replaces rows rather than appending, so both lists are emptied
                // first.
                if (mOnRefresh) {
                    if (mOriginalDataList != null) {
                        mOriginalDataList.clear();
                    }
                    mDataList.clear();
                    mOnRefresh = false;
                    getListView().onRefreshComplete();
                }

                if (mOriginalDataList == null) {
                    mOriginalDataList = new ArrayList<>();
                }

                mOriginalDataList.addAll(wmProductInfo.getMedicineListList());

                //转化成适合此界面显示的数据
                List<KMapWesternMedicineInfoProto.KMapWesternMedicineProductionItem> medicineListList = wmProductInfo.getMedicineListList();
                for (int i = 0; i < medicineListList.size(); i++) {
                    KMapWesternMedicineInfoProto.KMapWesternMedicineProductionItem kitem = medicineListList.get(i);
                    List tagBeanList = new ArrayList<>();
                    // The first column shows the drug name and also carries it as a tag.
                    tagBeanList.add(new StringTagsBean(kitem.getDrugName()).addTag(kitem.getDrugName()));
                    tagBeanList.add(new StringTagsBean(GlobalUtil.numberToCommaStr(kitem.getYearSales(), false)));
                    tagBeanList.add(new StringTagsBean(NumberFormatUtils.number2Round(kitem.getSalePercent()) + "%"));
                    StringTagClickBeans stringTagBeans = new StringTagClickBeans();
                    stringTagBeans.setList(tagBeanList);
                    mDataList.add(stringTagBeans);
                }
                // The adapter always gets the whole accumulated list, so earlier pages stay shown
                // after load more.
                if (!GlobalUtil.checkListEmpty(mDataList)) {
                    getListView().onRefreshComplete();
                    showContentView();
                    mAdapter.setList(mDataList);
                }

            }
        }
        // Also reached on failure or a zero count, so a pending refresh spinner stops and both
        // flags clear, which lets the next refresh or load more start.
        if (mOnRefresh) {
            getListView().onRefreshComplete();
        }
        mOnRefresh = false;
        mOnLoadMore = false;
        // Shown only when no rows are held.
        if (GlobalUtil.checkListEmpty(mDataList)) {
            showEmptyView();
        }
    }

    @Override
    public BaseBusinessProcess initService() {
        // Created once and reused. networkFinished reads each reply from this same instance
        // through mService.
        if (null == mService) {
            mService = new GlobalSearchService();
        }
        return mService;
    }

    @Override
    protected boolean hasListHeaderView() {
        return true;
    }

    @Override
    protected View createHeaderView() {
        return View.inflate(this, R.layout.item_three_string_header, null);
    }

    @Override
    protected ThreeStringCellViewHolder createViewHolder(View view) {
        // Each holder reports tag taps back to this activity's onTagClick.
        ThreeStringCellViewHolder threeStringCellViewHolder = new ThreeStringCellViewHolder(this, view);
        threeStringCellViewHolder.setTagClickListener(this);
        return threeStringCellViewHolder;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_three_string_cell_layout;
    }

    @Override
    public void onRefresh() {
        // Ignored while either request is pending. Page 1 is requested, and its reply clears the
        // held rows before adding new ones.
        if (!mOnRefresh && !mOnLoadMore) {
            mPageNow = 1;
            mOnRefresh = true;
            sendGetListRequest();
        }
    }

    @Override
    public void onMore() {
        // mPageNow is not changed here: the request asks for mPageNow + 1, and the reply stores
        // that value.
        if (!mOnLoadMore && !mOnRefresh) {
            mOnLoadMore = true;
            sendGetListRequest();
        }
    }

    @Override
    protected boolean getRefreshEnable() {
        return true;
    }

    @Override
    protected boolean getMoreEnable() {
        return true;
    }

    @Override
    protected void sendGetListRequest() {
        if (!TextUtils.isEmpty(mTicker)) {
            // mPageNow is the last page loaded, so load more asks for the page after it.
            getRequestManager().getWesternMedicineProductionList(this, this, mTicker, mOnLoadMore ? mPageNow + 1 : mPageNow, 20, this);
        }
    }

    private GlobalSearchRequestManager getRequestManager() {
        // Created on first use and reused for every page request.
        if (mRequestManager == null) {
            mRequestManager = new GlobalSearchRequestManager();
        }
        return mRequestManager;
    }

    @Override
    public boolean isAllItemsLoaded() {
        return mCurrPageSize < 20;
    }

    @Override
    public void onCellClick(int id, View view, StringTagClickBeans stringTagClickBeans) {

        Postcard postcard = ARouter.getInstance().build("/search/western/medicine/product_info");
        // id indexes the raw items kept in the same order as the shown rows across every loaded page.
        KMapWesternMedicineInfoProto.KMapWesternMedicineProductionItem medicineList = mOriginalDataList != null && id >= 0 && id < mOriginalDataList.size() ? mOriginalDataList.get(id) : null;
        // The item is passed as its protobuf bytes, under the same key the sales presenter uses
        // for its bean. If id falls outside the held items, the product info screen opens without
        // them.
        if (medicineList != null) {
            postcard.withByteArray("bundle_medicine_info", medicineList.toByteArray());
        }
        postcard.navigation();
    }

    @Override
    public void onTagClick(String keyWord) {
        // Opens global search in link mode, with the tapped tag text as the search key.
        ARouter.getInstance()
                .build("/rrphome/search/global_search")
                .withBoolean("searchByLink", true)
                .withString("searchkey", keyWord)
                .navigation();
    }
}
