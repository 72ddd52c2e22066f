/*
 * Pairs a view that shows a contact header and starts the tab fragments with a presenter that
 * loads that contact and opens its detail page.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.connection.timeline.personal;

import com.calnetor.irr.gongyong.modules.zhuhu.connection.model.bean.ContactBean;

interface IPersonalContract {

    interface IView {

        void setHeader(ContactBean bean);

        void setFragment();

    }


    /**
     * 业务层抽象
     */
    interface IPresenter{

        void start();

        void openDetail(ContactBean bean);

    }




}
