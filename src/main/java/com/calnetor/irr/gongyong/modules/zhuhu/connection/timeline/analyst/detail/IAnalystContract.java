/*
 * Pairs the analyst screen's view and presenter. AnalystActivity implements IView and
 * AnalystPresenter implements IPresenter, and the presenter calls updateAttentionBtn and
 * showMessage after a follow change succeeds.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.connection.timeline.analyst.detail;

import com.calnetor.irr.gongyong.modules.zhuhu.connection.timeline.analyst.detail.v2.AnalystNewBean;

interface IAnalystContract {

    interface IView {
        void showMessage(String msg);
        void updateUserInfo(String userName, boolean isFollow, String wechatId, String authorId);
        void updateAttentionBtn(boolean isFollow);
    }

    interface IPresenter {
        void start();

        void onFollow();

        boolean checkIsFollow();

        AnalystNewBean getAuthorInfo();
    }
}
