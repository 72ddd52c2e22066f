/*
 * Holds one search-result row: the StringBean cells the list holder displays, plus the raw
 * announcement result that onItemClick reads to open the detail page.
 */
package com.calnetor.irr.gongyong.modules.news.announcement.search;

import com.calnetor.iia.search.common.beans.SearchV2ResultBean;
import com.calnetor.irr.gongyong.comm.view.holder.bean.CellBean;
import com.calnetor.irr.gongyong.comm.view.holder.bean.StringBean;

class AnnounceCellBean extends CellBean<StringBean> {
    SearchV2ResultBean.SearchResultDetail.AnnounceSearchResultBean result;

    AnnounceCellBean(SearchV2ResultBean.SearchResultDetail.AnnounceSearchResultBean result) {
        this.result = result;
    }
}
