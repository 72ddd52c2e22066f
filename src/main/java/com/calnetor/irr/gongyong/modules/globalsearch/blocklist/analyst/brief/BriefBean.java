/*
 * Brief card data type, reusing every inherited analyst field unchanged.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.analyst.brief;

import com.calnetor.irr.gongyong.modules.zhuhu.connection.model.bean.AnalystBean;

public class BriefBean extends AnalystBean {

}
