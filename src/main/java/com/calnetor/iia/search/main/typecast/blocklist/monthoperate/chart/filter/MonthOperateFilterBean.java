package com.calnetor.iia.search.main.typecast.blocklist.monthoperate.chart.filter;

import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.monthoperate.MonthOperateChooseBean;

/**
 * One option button of the filter screen: the global search's option bean (name and code, the
 * filter and level it belongs to, whether it is the "unlimited" option) under the name this
 * screen uses.
 */
class MonthOperateFilterBean extends MonthOperateChooseBean {
}
