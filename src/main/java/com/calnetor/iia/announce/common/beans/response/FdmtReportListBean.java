package com.calnetor.iia.announce.common.beans.response;

/**
 * Reply payload of the report periods of the financial-report charts (whitelist/fdmt/report/periodList). No screen of the build reads its fields yet (the financial-report screens
 * that would are absent), so it holds none.
 */
public class FdmtReportListBean {
}
