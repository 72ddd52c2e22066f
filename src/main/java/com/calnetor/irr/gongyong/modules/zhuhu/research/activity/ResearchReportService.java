/*
 * Business process that ResearchReportFragment supplies through initService and then reads for the
 * report rows and total count after a successful /reports response.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.research.activity;

import com.calnetor.bdb.rrp.common.pb.bean.ReportListProto;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;

public class ResearchReportService extends BaseBusinessProcess {
    private ReportListProto.ReportList mReportList;

    public ReportListProto.ReportList getReportList() {
        return mReportList;
    }
}
