/*
 * Holds one row of the viewpoint list: CellBean's list of StringBean lines to show, plus the
 * record the row came from. Each constructor fills only one of the two source fields, so the other
 * stays null. ViewpointPresenter builds rows from ItemInfoBean and reads mInfoBean back when a row
 * is tapped.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.connection.timeline.analyst.viewpoint;

import com.calnetor.bdb.rrp.common.pb.bean.KMapExternalReportInfoProto;
import com.calnetor.irr.gongyong.comm.model.bean.AnalystViewInfoBean;
import com.calnetor.irr.gongyong.comm.view.holder.bean.CellBean;
import com.calnetor.irr.gongyong.comm.view.holder.bean.StringBean;

class Bean extends CellBean<StringBean> {
    private KMapExternalReportInfoProto.KMapExternalReportArticleItem mResult;

    public AnalystViewInfoBean.ItemInfoBean mInfoBean;

    public KMapExternalReportInfoProto.KMapExternalReportArticleItem getResult() {
        return mResult;
    }


    public Bean(AnalystViewInfoBean.ItemInfoBean infoBean){
        this.mInfoBean = infoBean;
    }


    public Bean(KMapExternalReportInfoProto.KMapExternalReportArticleItem result) {
        mResult = result;
    }
}
