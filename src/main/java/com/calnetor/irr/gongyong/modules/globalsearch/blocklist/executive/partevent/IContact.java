/*
 * Defines the contracts for the part event list page. The view and presenter narrow the paged list
 * contracts to rows of Info arrays. IModel adds a paged request by ticker and name, the flat row
 * list, and the total count that paging needs.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.executive.partevent;

import com.calnetor.irr.gongyong.comm.contract.IPageContract;
import com.calnetor.irr.gongyong.comm.contract.IPageListContract;
import com.calnetor.irr.gongyong.comm.model.bean.BaseTitleListViewHoldBean;
import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces;
import com.calnetor.irr.gongyong.comm.model.network.NetCallBack;

import java.util.List;

interface IContact {
    interface IPartEventListView extends IPageListContract.IPageListView<BaseTitleListViewHoldBean.Info[]>{

    }

    interface IPartEventListPresenter extends IPageContract.IPagePresenter<BaseTitleListViewHoldBean.Info[]> {

    }

    interface IModel extends IBoxModelInterfaces.IBoxCellTitleAndListModel<BaseTitleListViewHoldBean> {
        /**
         * from and size are forwarded to the request unchanged; PartEventDetailPresenter fills
         * them with its current page and page size.
         */
        void sendProductInfoRequest(NetCallBack callback, String ticker, String Name, int from, int size);

        /**
         * Returns one Info array per event row.
         */
        List<BaseTitleListViewHoldBean.Info[]> getPartSellDetailList();

        int getTotalCount();
    }
}
