/*
 * Turns external report search results into display rows for the report list box. getInfoList
 * builds a fresh ReportBean per result on each call, each holding six strings in fixed order:
 * title, relative publish date, organisation, page count with its unit, rating or the no-data
 * text, and a localised report type. The model also acts as its own request service through
 * initService.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.analyst.report;

import android.content.Context;
import android.text.TextUtils;

import com.calnetor.bdb.rrp.common.pb.bean.SearchResultDetailProto;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.comm.view.holder.bean.StringBean;
import com.calnetor.irr.gongyong.modules.globalsearch.model.BaseModel;
import com.calnetor.irr.gongyong.utils.GlobalUtil;

import java.util.ArrayList;
import java.util.List;

public class ReportModel extends BaseModel implements IBoxModelInterfaces.IBoxListModel<ReportBean> {
    /**
     * Source of every row; while it is null, getInfoList returns an empty list.
     */
    private SearchResultDetailProto.SearchResultDetail mSearchResultDetail;

    public ReportModel(Context context) {
        super(context);
    }

    @Override
    public List<ReportBean> getInfoList() {
        // A new list and new beans are built on every call rather than cached.
        List<ReportBean> newsBeanList = new ArrayList<>();
        if(mSearchResultDetail != null){
            List<SearchResultDetailProto.ExternalReportSearchResult> externalReportSearchResultList = mSearchResultDetail.getExternalReportSearchResultList();
            for (SearchResultDetailProto.ExternalReportSearchResult externalReportSearchResult : externalReportSearchResultList) {
                ReportBean newBean = new ReportBean(externalReportSearchResult);
                List<StringBean> stringBeanList = new ArrayList<>();
                stringBeanList.add(new StringBean(externalReportSearchResult.getTitle()));
                stringBeanList.add(new StringBean(GlobalUtil.getDayFromTodayString(externalReportSearchResult.getPublishTimeStm(), false)));
                stringBeanList.add(new StringBean(externalReportSearchResult.getOrgName()));
                // The page count is concatenated with a localised suffix, e.g. 12 gives "12"
                // followed by the study_page text.
                stringBeanList.add(new StringBean(externalReportSearchResult.getPageCount() + mContext.getString(R.string.study_page)));
                // TextUtils.isEmpty covers both null and empty ratings; either way the fifth slot
                // is still filled with the no-data text, so the type label always stays sixth.
                if(!TextUtils.isEmpty(externalReportSearchResult.getRatingContent())) {
                    stringBeanList.add(new StringBean(externalReportSearchResult.getRatingContent()));
                }else {
                    stringBeanList.add(new StringBean(mContext.getString(R.string.no_data)));
                }
                stringBeanList.add(new StringBean(formatReportType(externalReportSearchResult.getReportType())));
                newBean.setList(stringBeanList);
                newsBeanList.add(newBean);
            }
        }
        return newsBeanList;
    }

    /**
     * Maps a report type code to a localised label; unknown codes keep the hard-coded fallback
     * literal, while the explicit "OTHER" code uses a string resource instead. A null type throws
     * NullPointerException, because a Java switch on a null String does.
     */
    private String formatReportType(String type){
        String result = "其他";
        switch (type){
            case "BOND":
                result = mContext.getString(R.string.bond);
                break;

            case "MACRO":
                result = mContext.getString(R.string.tab_title_marco);
                break;

            case "COMPANY":
                result = mContext.getString(R.string.tab_title_company);
                break;

            case "INDUSTRY":
                result = mContext.getString(R.string.hangye);
                break;

            case "OTHER":
                result = mContext.getString(R.string.share_others);
                break;

            case "MORNING":
                result = mContext.getString(R.string.share_conference);
                break;
        }
        return result;
    }
    @Override
    public boolean getMoreEnable() {
        return true;
    }

    @Override
    public BaseBusinessProcess initService() {
        // Returning this works because BaseModel is itself a BaseBusinessProcess, so the model
        // serves as its own service.
        return this;
    }
}
