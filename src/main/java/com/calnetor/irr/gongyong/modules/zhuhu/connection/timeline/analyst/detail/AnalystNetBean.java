package com.calnetor.irr.gongyong.modules.zhuhu.connection.timeline.analyst.detail;

import com.calnetor.irr.gongyong.comm.mvp.BaseNetBean;

/**
 * Reply of the older author endpoint (externalReport/author/{id}); no caller reads more than its
 * result code.
 */
public class AnalystNetBean extends BaseNetBean {
}
