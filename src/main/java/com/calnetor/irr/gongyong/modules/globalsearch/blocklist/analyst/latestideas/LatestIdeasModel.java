/*
 * Turns the latest-idea payload that the presenter stores here into display cells, one
 * LatestIdeasBean per item, each carrying an ordered list of text fields. The presenter calls
 * setReportLatestIdeaInfo when a response arrives, and getInfoList rebuilds the beans from that
 * stored payload on every call, so the list reflects the last stored response. No paging is
 * offered, and the model returns itself as its service object.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.analyst.latestideas;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.calnetor.irr.gongyong.R;
import com.calnetor.iia.search.common.beans.AnalystLatestIdeaBean;
import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.comm.view.holder.bean.StringBean;
import com.calnetor.irr.gongyong.modules.globalsearch.model.BaseModel;
import com.calnetor.irr.gongyong.utils.GlobalUtil;

import java.util.ArrayList;
import java.util.List;

public class LatestIdeasModel extends BaseModel implements IBoxModelInterfaces.IBoxListModel<LatestIdeasBean> {

    /**
     * Holds the last stored response; while it is null, getInfoList returns an empty list.
     */
    private AnalystLatestIdeaBean.KMapExternalReportLatestIdeaInfo mReportLatestIdeaInfo;

    /**
     * Matched against each item's article type; the same strings are repeated in the presenter and
     * view, so a change must be made in all three.
     */
    public static final String NEWS = "news";
    public static final String WECHAT = "wechat";
    public static final String RESEARCHREPORT = "researchreport";


    public LatestIdeasModel(Context context) {
        super(context);
    }

    @Override
    public List<LatestIdeasBean> getInfoList() {
        List<LatestIdeasBean> result = new ArrayList<>();
        if (mReportLatestIdeaInfo != null) {
            List<AnalystLatestIdeaBean.KMapExternalReportLatestIdeaInfo.LatestIdeaItem> ideaItems = mReportLatestIdeaInfo.getLatestIdeaItems();
            if (ideaItems != null && !ideaItems.isEmpty()) {
                for (AnalystLatestIdeaBean.KMapExternalReportLatestIdeaInfo.LatestIdeaItem ideaItem : ideaItems) {

                    // Items are added even when their type is unknown or null; such beans just
                    // carry an empty string list.
                    LatestIdeasBean bean = new LatestIdeasBean(ideaItem);
                    List<StringBean> stringBeans = new ArrayList<>();


                    if (ideaItem.getArticleType() != null) {
                        switch (ideaItem.getArticleType()) {
                            case NEWS:
                            case WECHAT:

                                stringBeans.add(new StringBean(ideaItem.getArticleTitle()));

                                if (ideaItem.getPublishTime() != null) {
                                    // The publish time must be a numeric string, since
                                    // Long.parseLong throws NumberFormatException otherwise; when
                                    // it is absent the field is left out, so later fields move up
                                    // one slot.
                                    String time = GlobalUtil.getDayFromTodayString(Long.parseLong(ideaItem.getPublishTime()), false);
                                    stringBeans.add(new StringBean(time));
                                }

                                stringBeans.add(new StringBean(ideaItem.getArticleSource()));

                                break;
                            case RESEARCHREPORT:
                            // Accepts both spellings of the research-report type. Fields here, in
                            // order: title, optional time, source, optional page count such as
                            // "12页", rating or the no-data text, then a hidden no-data entry.
                            case "research_report":

                                stringBeans.add(new StringBean(ideaItem.getArticleTitle()));

                                if (ideaItem.getPublishTime() != null) {
                                    String time = GlobalUtil.getDayFromTodayString(Long.parseLong(ideaItem.getPublishTime()), false);
                                    stringBeans.add(new StringBean(time));
                                }

                                stringBeans.add(new StringBean(ideaItem.getArticleSource()));

                                if (ideaItem.getPageNum() != null) {
                                    stringBeans.add(new StringBean(ideaItem.getPageNum() + "页"));
                                }

                                if (!TextUtils.isEmpty(ideaItem.getRating())) {
                                    stringBeans.add(new StringBean(ideaItem.getRating()));
                                } else {
                                    stringBeans.add(new StringBean(mContext.getString(R.string.no_data)));
                                }

                                // Appended last with View.GONE, so it occupies a list slot without
                                // being shown.
                                stringBeans.add(new StringBean(mContext.getString(R.string.no_data)).setVisible(View.GONE));

                                break;
                        }
                    }
                    bean.setList(stringBeans);

                    result.add(bean);
                }
            }
        }
        return result;
    }


    @Override
    public boolean getMoreEnable() {
        // No more-items link for this block; the whole list comes from one response.
        return false;
    }


    @Override
    public BaseBusinessProcess initService() {
        return this;
    }

    public void setReportLatestIdeaInfo(AnalystLatestIdeaBean.KMapExternalReportLatestIdeaInfo reportLatestIdeaInfo) {
        mReportLatestIdeaInfo = reportLatestIdeaInfo;
    }

    public AnalystLatestIdeaBean.KMapExternalReportLatestIdeaInfo getReportLatestIdeaInfo() {
        return mReportLatestIdeaInfo;
    }
}
