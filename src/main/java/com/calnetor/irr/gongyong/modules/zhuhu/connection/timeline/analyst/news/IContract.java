/*
 * Pairs a presenter that only takes the author keyword with a string-bean list view that is also
 * an IReadyView.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.connection.timeline.analyst.news;

import com.calnetor.irr.gongyong.comm.contract.IStringBeanListContract;
import com.calnetor.irr.gongyong.comm.view.inter.IReadyView;

interface IContract {
    interface IPresenter {
        void setKeyword(String keyword);
    }
    interface IView extends IStringBeanListContract.IStringBeanListView<Bean>, IReadyView {

    }
}
