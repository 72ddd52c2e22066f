/*
 * Declares the brief card's contract: the view shows messages and follow state, the presenter adds
 * follow toggling to network callbacks.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.analyst.brief;

import com.calnetor.irr.gongyong.comm.model.network.NetCallBack;

interface IContract {
    interface IModel {

    }

    interface IView {
        void showMessage(String message);

        void setFollow(boolean isFollow);
    }

    interface IPresenter extends NetCallBack, NetCallBack.InitService {
        void onFollow();
    }
}
