package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.analyst.viewpoint;

import com.calnetor.bdb.rrp.common.pb.bean.KMapExternalReportInfoProto;
import com.calnetor.irr.gongyong.comm.model.bean.AnalystViewInfoBean;
import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces;
import com.calnetor.irr.gongyong.comm.view.holder.bean.CellBean;
import com.calnetor.irr.gongyong.comm.view.holder.bean.StringBean;

/**
 * Holds one analyst viewpoint as a clickable list cell, built from either a protobuf article item
 * or an AnalystViewInfoBean item; whichever source was not passed stays null. ViewpointPresenter
 * builds cells from the info bean and reads mInfoBean on click.
 */
public class ViewpointBean extends CellBean<StringBean> implements IBoxModelInterfaces.IBoxClickCellBean {
    private KMapExternalReportInfoProto.KMapExternalReportArticleItem mResult;
    /**
     * Public and read directly by ViewpointPresenter.onCellClicked, which ignores the click when
     * it is null.
     */
    public AnalystViewInfoBean.ItemInfoBean mInfoBean;

    public KMapExternalReportInfoProto.KMapExternalReportArticleItem getResult() {
        return mResult;
    }

    public ViewpointBean(final KMapExternalReportInfoProto.KMapExternalReportArticleItem result) {
        mResult = result;
    }

    public ViewpointBean(final AnalystViewInfoBean.ItemInfoBean infoBean) {
        this.mInfoBean = infoBean;
    }

    @Override
    public boolean clickEnable() {
        return true;
    }
}
