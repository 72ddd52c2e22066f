/*
 * Groups the viewpoint page's contracts: a view that joins the string-bean list view for Bean rows
 * with IReadyView, and an empty presenter interface that ViewpointPresenter implements.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.connection.timeline.analyst.viewpoint;

import com.calnetor.irr.gongyong.comm.contract.IStringBeanListContract;
import com.calnetor.irr.gongyong.comm.view.inter.IReadyView;

interface IContract {
    interface IView extends IStringBeanListContract.IStringBeanListView<Bean>, IReadyView {

    }

    interface IPresenter {

    }
}
