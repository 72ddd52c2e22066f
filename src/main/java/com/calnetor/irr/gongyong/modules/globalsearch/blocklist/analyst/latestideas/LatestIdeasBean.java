/*
 * Wraps one latest-idea item as a clickable list cell: the raw item is kept for click routing and
 * layout choice, while LatestIdeasModel fills the inherited string list that the holder displays.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.analyst.latestideas;

import com.calnetor.iia.search.common.beans.AnalystLatestIdeaBean;
import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces;
import com.calnetor.irr.gongyong.comm.view.holder.bean.CellBean;
import com.calnetor.irr.gongyong.comm.view.holder.bean.StringBean;

public class LatestIdeasBean extends CellBean<StringBean> implements IBoxModelInterfaces.IBoxClickCellBean {

    private AnalystLatestIdeaBean.KMapExternalReportLatestIdeaInfo.LatestIdeaItem mResult;

    public AnalystLatestIdeaBean.KMapExternalReportLatestIdeaInfo.LatestIdeaItem getResult() {
        return mResult;
    }

    public LatestIdeasBean(AnalystLatestIdeaBean.KMapExternalReportLatestIdeaInfo.LatestIdeaItem result) {
        mResult = result;
    }

    @Override
    public boolean clickEnable() {
        // Every cell reports itself clickable; whether a tap leads anywhere is decided by article
        // type in the presenter.
        return true;
    }
}
