/*
 * Holds one research-report search result next to the colored text pieces built for it, so click
 * handling can read the report id.
 */
package com.calnetor.irr.gongyong.modules.selfstock.view.yanbao;

import com.calnetor.bdb.rrp.common.pb.bean.SearchResultDetailProto;
import com.calnetor.irr.gongyong.comm.view.holder.bean.CellBean;
import com.calnetor.irr.gongyong.comm.view.holder.bean.StringBean;

public class QuanShangCellBean extends CellBean<StringBean> {
    private SearchResultDetailProto.ExternalReportSearchResult mResult;

    public SearchResultDetailProto.ExternalReportSearchResult getResult() {
        return mResult;
    }

    public QuanShangCellBean(SearchResultDetailProto.ExternalReportSearchResult result) {
        mResult = result;
    }
}
