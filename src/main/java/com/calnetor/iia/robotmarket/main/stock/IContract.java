/*
 * Declares the stock feed's list view contract and adds a ranged insert notice for items pushed in
 * at the top.
 */
package com.calnetor.iia.robotmarket.main.stock;

import com.calnetor.iia.module_common.contract.IPageListContract;
import com.calnetor.irr.rrp_api.robotmarket.bean.MsgBean;

public interface IContract {

    interface IView extends IPageListContract.IPageListView<MsgBean> {

        void notifyItemRangeInserted(int positionStart, int itemCount);
    }
}
