/*
 * Declares the contract for the western-medicine sales lists: a model that sends three kinds of
 * paged request for an entity ID and exposes the parsed results, a list view of SalesCellBean
 * rows, a view variant that also takes tag clicks, and a paging presenter. The presenters in this
 * package build a SalesModel, pass themselves as the NetCallBack and read the getters once the
 * callback fires.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.westernmedical.sales;

import com.calnetor.bdb.rrp.common.pb.bean.KMapWesternMedicineInfoProto;
import com.calnetor.irr.gongyong.comm.contract.IPageContract;
import com.calnetor.irr.gongyong.comm.contract.IStringBeanListContract;
import com.calnetor.irr.gongyong.comm.model.network.NetCallBack;
import com.calnetor.irr.gongyong.comm.view.TagsTextView;

interface IContract {

    interface ISalesModel extends IStringBeanListContract.IStringBeanListModel {
        void sendDragRequest(NetCallBack callBack, String entityID, int curPage, int pageSize);

        void sendComanyRequest(NetCallBack callBack, String entityID, int curPage, int pageSize);

        void sendImportantDragRequest(NetCallBack callBack, String entityID, int curPage, int pageSize);

        KMapWesternMedicineInfoProto.KMapWesternMedicineTopProductInfo getTopProductInfo();

        KMapWesternMedicineInfoProto.KMapWesternMedicineDrugInfo getDragSalesInfo();

        KMapWesternMedicineInfoProto.KMapWesternMedicineTopCompInfo getCompanySalesInfo();
    }

    interface ISalesView extends IStringBeanListContract.IStringBeanListView<SalesCellBean> {

    }

    /**
     * Only the important-drug presenter uses this view, to register itself for clicks on tags in
     * name cells.
     */
    interface IImportDrugSalesView extends ISalesView {
        void setTagClickListener(TagsTextView.OnTagClickListener listener);
    }

    interface ISalesPresenter extends IPageContract.IPagePresenter<SalesCellBean> {

    }
}
