/*
 * Holds an author's filter data: the companies and industries available for filtering, the user's
 * selections from them, and the chosen page range. The presenter fills the available lists from
 * the network response and writes the selections on confirm. The manager reads the selections and
 * page bounds to build request parameters. Linked hash sets keep industries unique, in first-added
 * order.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.connection.timeline.filter;

import android.text.TextUtils;

import com.calnetor.bdb.rrp.common.pb.bean.ExternalReportInfosProto;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * <p>
 * 数据基础层
 */
class AnalystResearchFilterModel extends BaseBusinessProcess implements IContract.IModel {
    private ExternalReportInfosProto.ExternalReportAuthorDistInfo mExternalReportAuthorDistInfo;
    /**
     * Selected companies are new beans made in setSelectCompanyList, not the research list's own
     * objects.
     */
    private List<StockBean> mSelectCompanyList = new ArrayList<>();
    private List<StockBean> mResearchCompanyList = new ArrayList<>();
    private Set<String> mIndustrySet = new LinkedHashSet<>();
    private Set<String> mSelectIndustrySet = new LinkedHashSet<>();

    /**
     * 页码范围idx 从 1 开始
     * 1 全部
     * 2 20以上
     * 3 10-20
     * 4 0-10
     */
    private int mPageType = 1;
    private String mMaxPageCount = "";
    private String mMinPageCount = "";

    @Override
    public ExternalReportInfosProto.ExternalReportAuthorDistInfo getAuthorDistInfo() {
        return mExternalReportAuthorDistInfo;
    }

    @Override
    public List<StockBean> getSelectCompanyList() {
        return mSelectCompanyList;
    }

    /**
     * 设置已筛选公司集合
     *
     * @param companyList
     */
    @Override
    public void setSelectCompanyList(List<StockBean> companyList) {
        // A null list leaves the previous selection. Otherwise the selection is replaced by new
        // beans that carry only secid and name.
        if (companyList != null) {
            mSelectCompanyList.clear();
            for (StockBean stockBean : companyList) {
                StockBean tmpStockBean = new StockBean();
                tmpStockBean.setSecid(stockBean.getSecid());
                tmpStockBean.setName(stockBean.getName());
                mSelectCompanyList.add(tmpStockBean);
            }
        }
    }


    @Override
    public void addIndustry(String name) {
        // Empty or null names are ignored, and duplicates collapse in the set.
        if (!TextUtils.isEmpty(name)) {
            mIndustrySet.add(name);
        }
    }

    @Override
    public Set<String> getIndustry() {
        return mIndustrySet;
    }

    @Override
    public void addSelectIndustry(String name) {
        if (!TextUtils.isEmpty(name)) {
            mSelectIndustrySet.add(name);
        }
    }

    @Override
    public Set<String> getSelectIndustry() {
        return mSelectIndustrySet;
    }

    private void setPageCount(String min, String max) {
        this.mMinPageCount = min;
        this.mMaxPageCount = max;
    }

    @Override
    public int getPageType() {
        return mPageType;
    }

    @Override
    public void setPageType(int pageType) {
        // Maps the type to min/max bounds, where "" means no bound. Type 1 gives 0 to none, 2
        // gives 20 to none, 3 gives 10 to 20, and 4 gives 0 to 10. Any other value still becomes
        // the type but keeps the old bounds.
        this.mPageType = pageType;
        switch (pageType) {
            case 1:
                setPageCount("0", "");
                break;
            case 2:
                setPageCount("20", "");
                break;
            case 3:
                setPageCount("10", "20");
                break;
            case 4:
                setPageCount("0", "10");
                break;
        }
    }

    @Override
    public List<StockBean> getResearchCompany() {
        return mResearchCompanyList;
    }

    @Override
    public void setResearchCompany(List<StockBean> mResearchCompanyList) {
        // Replaces the current contents with the given list rather than appending to them.
        if (this.mResearchCompanyList != null && this.mResearchCompanyList.size() > 0) {
            this.mResearchCompanyList.clear();
        }
        if (this.mResearchCompanyList != null) {
            this.mResearchCompanyList.addAll(mResearchCompanyList);
        }
    }

    String getMaxPageCount() {
        return mMaxPageCount;
    }

    String getMinPageCount() {
        return mMinPageCount;
    }

    @Override
    public BaseBusinessProcess initService() {
        return this;
    }
}
