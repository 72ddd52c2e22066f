/*
 * Pairs the comment list view, which adds ready-view callbacks to the personal ZoneCommentBean
 * list view, with a presenter that only needs the account.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.connection.timeline.personal.comment;

import com.calnetor.irr.gongyong.comm.view.inter.IReadyView;
import com.calnetor.irr.gongyong.modules.zhuhu.comment.bean.ZoneCommentBean;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.timeline.personal.base.IBasePersonalContract;

interface IContract {

    interface IView extends IBasePersonalContract.IBasePersonalListView<ZoneCommentBean>, IReadyView {

    }

    interface IPresenter{

        void setAccount(String acc);
    }
}
