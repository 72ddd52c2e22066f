/*
 * Issues the three western-medicine sales requests (top companies, drug types, top products)
 * through a GlobalSearchRequestManager and exposes getters for the matching protobuf results. Each
 * request passes the caller's NetCallBack, this model, the entity id and the paging offset and
 * limit, with null as the last argument in all three.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.westernmedical.sales;

import com.calnetor.bdb.rrp.common.pb.bean.KMapWesternMedicineInfoProto;
import com.calnetor.irr.gongyong.comm.model.network.BaseNetModel;
import com.calnetor.irr.gongyong.comm.model.network.NetCallBack;
import com.calnetor.irr.gongyong.modules.globalsearch.model.GlobalSearchRequestManager;

/**
 * 发送销售相关请求，并提供对应的销售数据
 */
class SalesModel extends BaseNetModel implements IContract.ISalesModel{
    protected GlobalSearchRequestManager mRequestManager;

    /**
     * The presenter argument is not kept; the constructor only creates the request manager.
     */
    SalesModel(IContract.ISalesPresenter presenter){
        mRequestManager = new GlobalSearchRequestManager();
    }

    @Override
    public void sendComanyRequest(NetCallBack netCallBack, String entityId, int offset, int limit) {
        // Requests the company ranking for entityId; offset and limit page through it, and this
        // model goes in as the second argument.
        mRequestManager.getWesternMedicineTopCompInfo(netCallBack, this, entityId, offset, limit , null);

    }

    @Override
    public void sendDragRequest(NetCallBack netCallBack, String entityId, int offset, int limit) {
        // Same call shape as the company request, but asks for sales grouped by drug type.
        mRequestManager.getWesternMedicineDrugTypeInfo(netCallBack, this, entityId, offset, limit, null);
    }
    @Override
    public void sendImportantDragRequest(NetCallBack netCallBack, String entityId, int offset, int limit) {
        // Same call shape again, for the top-product ranking.
        mRequestManager.getWesternMedicineTopProductInfo(netCallBack, this, entityId, offset, limit, null);
    }

    /**
     * Returned as is by getCompanySalesInfo, so it stays null until something assigns it.
     */
    private KMapWesternMedicineInfoProto.KMapWesternMedicineTopCompInfo mTopCompanyInfo;
    @Override
    public KMapWesternMedicineInfoProto.KMapWesternMedicineTopCompInfo getCompanySalesInfo() {
        return mTopCompanyInfo;
    }

    private KMapWesternMedicineInfoProto.KMapWesternMedicineDrugInfo mDrugInfo;
    @Override
    public KMapWesternMedicineInfoProto.KMapWesternMedicineDrugInfo getDragSalesInfo() {
        return mDrugInfo;
    }
    private KMapWesternMedicineInfoProto.KMapWesternMedicineTopProductInfo mTopProductInfo;
    @Override
    public KMapWesternMedicineInfoProto.KMapWesternMedicineTopProductInfo getTopProductInfo() {
        return mTopProductInfo;
    }
}
