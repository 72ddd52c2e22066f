/*
 * Pairs the meeting list view, which adds ready-view callbacks to the personal ZoneMeetingBean
 * list view, with a presenter that only needs the account.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.connection.timeline.personal.morningmeeting;

import com.calnetor.irr.gongyong.comm.view.inter.IReadyView;
import com.calnetor.irr.gongyong.modules.zhuhu.comment.bean.ZoneMeetingBean;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.timeline.personal.base.IBasePersonalContract;

interface IContract {

    interface IView extends IBasePersonalContract.IBasePersonalListView<ZoneMeetingBean>, IReadyView {

    }

    interface IPresenter{

        void setAccount(String acc);
    }
}
