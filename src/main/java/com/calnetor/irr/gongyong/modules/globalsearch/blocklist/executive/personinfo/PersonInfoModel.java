/*
 * Search model for the executive person-info block. It exposes the first basic item of its
 * executive info, turns off loading more, titles the cell with the block item's input when that is
 * present, and sends executive list requests through GlobalSearchRequestManager.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.executive.personinfo;

import android.content.Context;

import com.calnetor.bdb.rrp.common.pb.bean.KMapExecutiveInfoProto;
import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces;
import com.calnetor.irr.gongyong.comm.model.network.NetCallBack;
import com.calnetor.irr.gongyong.modules.globalsearch.model.BaseModel;
import com.calnetor.irr.gongyong.modules.globalsearch.model.GlobalSearchRequestManager;

public class PersonInfoModel extends BaseModel implements IBoxModelInterfaces.IBoxTitleModel, IContract.IPersonInfoModel {
    private KMapExecutiveInfoProto.KMapExecutiveInfo mKMapExecutiveInfo;

    protected GlobalSearchRequestManager mRequestManager = new GlobalSearchRequestManager();

    public PersonInfoModel(Context context) {
        super(context);
    }

    public KMapExecutiveInfoProto.KMapExecutiveBasicItem getBasicItem() {
        // Returns null when no info is held or the info has no basic items; otherwise it returns
        // the item at index 0.
        if (mKMapExecutiveInfo != null && mKMapExecutiveInfo.getBasicItemsCount() > 0) {
            return mKMapExecutiveInfo.getBasicItems(0);
        }
        return null;
    }


    @Override
    public boolean getMoreEnable() {
        return false;
    }

    @Override
    public String getCellTitle() {
        if (getBlockItem() != null && getBlockItem().getInput() != null) {
            return getBlockItem().getInput();
        }
        return super.getCellTitle();
    }

    @Override
    public void sendProductInfoRequest(NetCallBack netCallBack, String ticker, String companyId, int page, int pageSize) {
        // A null ticker or companyId drops the request without notice, so the callback is never
        // called.
        if (ticker == null || companyId == null) {
            return;
        }
        // The interface names this parameter type, but here it is passed on as the page number.
        mRequestManager.getExecutiveListInfo(netCallBack, this, ticker, companyId, page, pageSize, null);
    }

}
