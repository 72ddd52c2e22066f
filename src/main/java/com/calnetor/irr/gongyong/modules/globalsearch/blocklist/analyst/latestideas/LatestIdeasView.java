/*
 * Builds the row view for each latest-idea cell, inflating the layout of the ELatestIdeasType that
 * matches the cell's article type; no header is shown.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.analyst.latestideas;

import android.content.Context;
import android.view.View;

import com.calnetor.irr.gongyong.modules.globalsearch.common.view.base.BaseClickListView;

public class LatestIdeasView extends BaseClickListView<LatestIdeasBean, LatestIdeasViewHolder> {


    /**
     * Remembers the last chosen type across calls; it starts as NEWS, so an untyped first cell
     * gets the news layout.
     */
    private ELatestIdeasType mType = ELatestIdeasType.NEWS;

    public static final String NEWS = "news";
    public static final String WECHAT = "wechat";
    public static final String RESEARCHREPORT = "researchreport";
    /**
     * The alternate research-report spelling, accepted alongside RESEARCHREPORT.
     */
    public static final String RESEARCHREPORT2 = "research_report";

    @Override
    protected View createHeadView() {
        return null;
    }

    public LatestIdeasView(Context context) {
        super(context);

    }


    @Override
    protected LatestIdeasViewHolder createCellViewHold(int viewType, LatestIdeasBean bean) {
        // unknown or missing type keeps the previously chosen layout
        if(bean.getResult() == null || bean.getResult().getArticleType() == null) {
            return new LatestIdeasViewHolder(mContext, View.inflate(mContext, mType.getLayout(), null));
        }
        // Example: a cell typed "research_report" sets mType to RESEARCHREPORT and inflates
        // item_broker_report; a following cell with an unrecognised type reuses that same layout.
        switch (bean.getResult().getArticleType()) {
            case NEWS:
                mType = ELatestIdeasType.NEWS;
                break;
            case WECHAT:
                mType = ELatestIdeasType.WECHAT;
                break;
            case RESEARCHREPORT:
            case RESEARCHREPORT2:
                mType = ELatestIdeasType.RESEARCHREPORT;
                break;
        }

        return new LatestIdeasViewHolder(mContext, View.inflate(mContext, mType.getLayout(), null));
    }

    @Override
    protected void afterCellViewHoldCreated(LatestIdeasViewHolder holder) {

    }
}
