package com.calnetor.iia.search.main.typecast.blocklist.executive.list;

import com.calnetor.iia.search.main.typecast.common.holder.titlelist.TitleListBean;

/**
 * The listed companies of an executive's box: the column heads (units) and one row per company
 * (company, gender, birth year, education, and the stock id a tap opens the person with).
 */
class CellBean extends TitleListBean {
}
