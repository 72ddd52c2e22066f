/*
 * Process-wide enum singleton that keeps one filter model alive between openings of the filter
 * screen and turns it into request strings. checkSamePerson records the latest author id so the
 * presenter can reuse the model for the same author and replace it otherwise. Until
 * setInitEnter(false) is called, every getter below that builds a string returns "", so no stored
 * filter is applied.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.connection.timeline.filter;

import android.text.TextUtils;

import com.calnetor.irr.rrp_api.servicestock.bean.StockBean;

import java.util.List;
import java.util.Set;

/**
 * <p>
 * 分析师研报列表数据缓存管理
 */
public enum AnalystResearchFilterManager {
    INSTANCE;

    /**
     * Last author id passed to checkSamePerson; it starts empty, so the first call never counts as
     * a match.
     */
    private String mAuthorId = "";
    private AnalystResearchFilterModel mFilterModel;
    //是否初次进入，不应用已选的筛选条件
    private boolean mIsInitEnter = true;

    public AnalystResearchFilterModel getFilterModel() {
        return mFilterModel;
    }

    public void setFilterModel(AnalystResearchFilterModel model) {
        this.mFilterModel = model;
    }

    /**
     * True only when both ids are non-empty and equal. The new id is stored in every case, so a
     * null id also resets the comparison for the next call.
     */
    public boolean checkSamePerson(String authorId) {
        boolean isSamePerson = false;
        if (!TextUtils.isEmpty(authorId) && !TextUtils.isEmpty(mAuthorId)) {
            isSamePerson = TextUtils.equals(authorId, mAuthorId);
        }
        mAuthorId = authorId;
        return isSamePerson;
    }

    /**
     * @return 所选公司
     */
    public String getSecStr() {
        // Joins the selected companies' secids with commas and drops the exchange suffix:
        // "000001.SZ", "" and "600000.SH" give "000001,600000". A dot at index 0 is not treated as
        // a suffix.
        if (!mIsInitEnter && mFilterModel != null && mFilterModel.getSelectCompanyList() != null && mFilterModel.getSelectCompanyList().size() > 0) {
            List<StockBean> list = mFilterModel.getSelectCompanyList();
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                String secid = list.get(i).getSecid();
                if (!TextUtils.isEmpty(secid)) {
                    if (secid.indexOf(".") > 0) {
                        // 后台接口只接收股票secid 000001 不带 .SZ
                        secid = secid.substring(0, secid.indexOf("."));
                    }
                    // Separators depend on what has already been written, so a skipped empty
                    // secid adds no comma.
                    if (stringBuilder.length() > 0) {
                        stringBuilder.append(",");
                    }
                    stringBuilder.append(secid);
                }
            }
            return stringBuilder.toString();
        }
        return "";
    }

    /**
     * @return 研究行业列表
     */
    public String getIndustryStr() {
        // Joins the selected industry names with commas, in the set's iteration order; empty names
        // are skipped.
        if (!mIsInitEnter && mFilterModel != null && mFilterModel.getSelectIndustry() != null && mFilterModel.getSelectIndustry().size() > 0) {
            Set<String> nameSet = mFilterModel.getSelectIndustry();
            StringBuilder stringBuilder = new StringBuilder();
            for (String name : nameSet) {
                if (TextUtils.isEmpty(name)) continue;
                // A comma goes before every non-empty name after the first, so a skipped empty
                // name adds no comma.
                if (stringBuilder.length() > 0) {
                    stringBuilder.append(",");
                }
                stringBuilder.append(name);
            }
            return stringBuilder.toString();
        }
        return "";
    }

    public String getMinPageCount() {
        // Lower bound of the page range as derived from the model's page type, e.g. "10" for type
        // 3.
        if (mFilterModel != null && !mIsInitEnter) {
            return mFilterModel.getMinPageCount();
        }
        return "";
    }

    public String getMaxPageCount() {
        // Upper bound, where "" means no upper limit, e.g. for type 2.
        if (mFilterModel != null && !mIsInitEnter) {
            return mFilterModel.getMaxPageCount();
        }
        return "";
    }

    public void setInitEnter(boolean isInitData) {
        this.mIsInitEnter = isInitData;
    }
}
