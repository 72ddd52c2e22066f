/*
 * Declares the contract for the personal research-report list. The view is a paged list of
 * ZoneReportBean that also extends IReadyView, and the presenter takes the account to load.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.connection.timeline.personal.researchreport;

import com.calnetor.irr.gongyong.comm.view.inter.IReadyView;
import com.calnetor.irr.gongyong.modules.zhuhu.comment.bean.ZoneReportBean;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.timeline.personal.base.IBasePersonalContract;

interface IContract {

    interface IView extends IBasePersonalContract.IBasePersonalListView<ZoneReportBean>, IReadyView {

    }

    interface IPresenter {

        void setAccount(String account);

    }
}
