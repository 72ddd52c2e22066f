/*
 * Pairs a presenter that only takes the ID passed to setWechatID with a string-bean list view that
 * is also an IReadyView.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.connection.timeline.analyst.officialaccount;

import com.calnetor.irr.gongyong.comm.contract.IStringBeanListContract;
import com.calnetor.irr.gongyong.comm.view.inter.IReadyView;

interface IContract {
    interface IPresenter {
        void setWechatID(String wechatID);
    }

    interface IView extends IStringBeanListContract.IStringBeanListView<Bean>,IReadyView {
    }
}
