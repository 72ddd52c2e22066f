/*
 * Shows the full, paged list of insurance companies for one company id, which arrives as an intent
 * extra and is read in handleIntent. onCreate sends the request for the first page, and
 * networkFinished turns each returned proto company into a MainBusinessCompanyBean and appends it
 * to the inherited mDataList. onMore asks for the next page while no request is in flight.
 * mPageNow, mTotalItemCount and mOnLoadMore decide whether another page exists. Tapping a row
 * opens that company's performance report URL.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.mainbusiness;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.calnetor.bdb.rrp.common.pb.bean.KMapInsuranceInfoProto;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.BaseListActivity1;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.comm.router.RouteHelper;
import com.calnetor.irr.gongyong.modules.globalsearch.model.GlobalSearchRequestManager;
import com.calnetor.irr.gongyong.modules.globalsearch.model.GlobalSearchService;
import com.calnetor.irr.gongyong.utils.GlobalUtil;

import java.util.List;

/*
 * 主营业务-保险公司
 * URL = /whitelist/kmap/insurance/companies
 * */
public class MainBusinessCompanyActivity extends BaseListActivity1<
        MainBusinessCompanyBean, MainBusinessCompanyViewHolder>
        implements BaseListActivity1.OnCellClickListener<MainBusinessCompanyBean>{

    /**
     * Stays empty unless the intent carries the extra; while it is empty, sendGetListRequest sends
     * nothing.
     */
    private String mCompanyId = "";
    private GlobalSearchService mService;
    private GlobalSearchRequestManager mRequestManager;

    /**
     * Page numbers start at 1, and networkFinished moves to the next page after each successful
     * response.
     */
    private int mPageNow = 1;
    private int mPageSize = 20;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setOnCellClickListener(this);
        showWaitDialog("");
        sendGetListRequest();
    }

    @Override
    public void networkFinished(String url, BaseBusinessProcess process, int nResult, String strInfo) {
        hideWaitDialog();
        // Clears the in-flight flag so that onMore can send the next request.
        mOnLoadMore = false;
        // A failed result or a missing process ends paging for this response and keeps the page
        // number unchanged, so the same page is asked for again.
        if (nResult <= 0 || process == null) {
            getListView().onMoreComplete();
            showEmptyView();
            return;
        }
        // The page counter advances before the URL is checked, so any successful response moves
        // paging forward.
        mPageNow += 1;
        if ("/whitelist/kmap/insurance/companies".equals(url)) {
            KMapInsuranceInfoProto.KMapInsuranceCompanyInfo item = mService.getMainCompanyInfo();

            if (item != null && item.getCount() > 0) {
                // The total is taken only from the first response with a count; later pages do not
                // overwrite it.
                if (mTotalItemCount == -1) {
                    mTotalItemCount = item.getCount();
                }
                List<KMapInsuranceInfoProto.KMapInsuranceCompanyItem> companies = item.getCompaniesList();
                if (!GlobalUtil.checkListEmpty(companies)) {
                    for (KMapInsuranceInfoProto.KMapInsuranceCompanyItem company : companies) {
                        MainBusinessCompanyBean bean = new MainBusinessCompanyBean();
                        bean.setCompanyCode(company.getCompanyCode());
                        bean.setCompanyName(company.getCompanyName());
                        bean.setInvestIncome(company.getInvestIncome());
                        bean.setCompensationExpense(company.getCompensationExpense());
                        bean.setPremium(company.getPremium());
                        bean.setPerformanceReportUrl(company.getPerformanceReportUrl());
                        bean.setPerformanceReportName(company.getPerformanceReportName());
                        // Rows are appended, so after page 2 the list holds the rows of pages 1
                        // and 2.
                        mDataList.add(bean);
                    }
                }
                if (!GlobalUtil.checkListEmpty(mDataList)) {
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
        // Blocks a second load-more while a request is in flight, which would otherwise fetch the
        // same page twice.
        if (mOnLoadMore) return;
        sendGetListRequest();
    }

    @Override
    protected boolean hasListHeaderView() {
        return false;
    }

    @Override
    protected View createHeaderView() {
        return null;
    }

    @Override
    protected void handleIntent() {
        if (getIntent() != null && getIntent().hasExtra("bundle_main_company_info")) {
            mCompanyId = getIntent().getStringExtra("bundle_main_company_info");
        }
    }

    @Override
    protected String getCTitleValue() {
        return getString(R.string.main_business_company);
    }

    @Override
    protected void sendGetListRequest() {
        if (TextUtils.isEmpty(mCompanyId)) {
            return;
        }
        // A total of -1 means it is not known yet, so the request is allowed. With a total of 45
        // and a page size of 20 the limit is ceil(2.25) = 3, so pages 1 to 3 are fetched and page
        // 4 is not requested.
        if (mTotalItemCount == -1
                || mPageNow <= Math.ceil(1.0 * mTotalItemCount / mPageSize)) {
            mOnLoadMore = true;
            getRequestManager().getCompaniesData(this, this, mPageNow, mPageSize, null,
                    null, mCompanyId, this);
        }
    }

    @Override
    protected MainBusinessCompanyViewHolder createViewHolder(View itemView) {
        return new MainBusinessCompanyViewHolder(this, itemView);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_main_business_company;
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
    public boolean isAllItemsLoaded() {
        // Compares the total the server reported with the number of rows already appended.
        return mTotalItemCount <= mDataList.size();
    }

    @Override
    public BaseBusinessProcess initService() {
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
    public void onCellClick(int position, View view, MainBusinessCompanyBean mainBusinessCompanyBean) {
        // A null bean, or one with an empty report URL, does nothing.
        if (mainBusinessCompanyBean != null && !TextUtils.isEmpty(mainBusinessCompanyBean.getPerformanceReportUrl())) {
            RouteHelper.launchUrl(mainBusinessCompanyBean.getPerformanceReportUrl());
        }
    }
}
