/*
 * Issues data-detail requests for the main price screen through a DataDetailManager that is
 * created on first use and then reused. The presenter given to the constructor is passed into each
 * request, together with this model.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.chinesemedical.mainpriceland;

import com.calnetor.bdb.rrp.common.pb.bean.DataDetailNewProto;
import com.calnetor.irr.gongyong.comm.model.network.BaseNetModel;
import com.calnetor.irr.gongyong.modules.slot.model.DataDetailManager;
import com.calnetor.irr.gongyong.utils.ConstantUtils;

class MainPriceModel extends BaseNetModel implements IContract.IMainPriceModel {
    private DataDetailNewProto.DataDetailNewList  dataDetailService;
    private MainPricePresenter mPresenter;
    private DataDetailManager mRequestManager;

    MainPriceModel(MainPricePresenter mainPricePresenter) {
        mPresenter = mainPricePresenter;
    }

    private DataDetailManager getRequestManager(){
        // Created lazily, so each model keeps one manager across all of its requests.
        if(mRequestManager == null){
            mRequestManager = new DataDetailManager();
        }
        return mRequestManager;
    }

    @Override
    public void requestDataDetail(String id, String start, String end, boolean isTsDataRequest, String origin, ConstantUtils.EMonthType dataType) {
        // The caller's arguments are forwarded in their original order, with the presenter placed
        // ahead of them and this model after them.
        getRequestManager().dataDetailRequest(mPresenter,id, start, end, isTsDataRequest, origin,this,null,dataType);
    }

    public DataDetailNewProto.DataDetailNewList getDetailNewList() {
        return dataDetailService;
    }
}
