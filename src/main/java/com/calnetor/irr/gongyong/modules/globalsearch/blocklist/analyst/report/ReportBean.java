/*
 * Wraps one external report search result as a clickable list cell whose display strings live in
 * the inherited list; ReportModel fills those strings and ReportPresenter reads the wrapped result
 * back when a cell is clicked.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.analyst.report;

import com.calnetor.bdb.rrp.common.pb.bean.SearchResultDetailProto;
import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces;
import com.calnetor.irr.gongyong.comm.view.holder.bean.CellBean;
import com.calnetor.irr.gongyong.comm.view.holder.bean.StringBean;

public class ReportBean extends CellBean<StringBean> implements IBoxModelInterfaces.IBoxClickCellBean {
    private SearchResultDetailProto.ExternalReportSearchResult mResult;

    public SearchResultDetailProto.ExternalReportSearchResult getResult() {
        return mResult;
    }

    public ReportBean(final SearchResultDetailProto.ExternalReportSearchResult result) {
        mResult = result;
    }

    @Override
    public boolean clickEnable() {
        // Always true, so every report cell accepts clicks and ReportPresenter.onCellClicked can
        // open the report by its id.
        return true;
    }
}
