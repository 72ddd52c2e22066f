/*
 * Paged search presenter contract, extended with a hook for search-text changes.
 */
package com.calnetor.irr.gongyong.modules.news.announcement.search;

import com.calnetor.irr.gongyong.comm.contract.IPageContract;

interface IContact {

    interface IPresenter extends IPageContract.IPagePresenter<AnnounceCellBean>{
        void onInputChanged(String input);
    }
}
