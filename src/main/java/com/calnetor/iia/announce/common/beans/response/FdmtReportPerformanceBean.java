package com.calnetor.iia.announce.common.beans.response;

/**
 * Reply payload of one page of companies' report performance (whitelist/fdmt/report/performance/list). No screen of the build reads its fields yet (the financial-report screens
 * that would are absent), so it holds none.
 */
public class FdmtReportPerformanceBean {
}
