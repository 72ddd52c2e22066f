/*
 * Package-private contract pairing the executive list presenter, a paged presenter over
 * StringTagClickBeans, with its view. The view is a string-bean list that also accepts a plain
 * heading string.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.executive.executiveList;

import com.calnetor.irr.gongyong.comm.contract.IPageContract;
import com.calnetor.irr.gongyong.comm.contract.IStringBeanListContract;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.beans.newbean.StringTagClickBeans;

interface Icontract {
    interface  IExecutiveListPresenter extends IPageContract.IPagePresenter<StringTagClickBeans> {

    }
    interface IExecutiveListView extends IStringBeanListContract.IStringBeanListView<StringTagClickBeans> {
        /**
         * Lets the presenter set the heading text.
         */
        void setTitleStr(String s);

    }
}
