package com.calnetor.iia.announce.common.beans.response;

/**
 * Reply payload of the current report period of the financial-report home (whitelist/fdmt/report/current). No screen of the build reads its fields yet (the financial-report screens
 * that would are absent), so it holds none.
 */
public class GraphReportHomeBean {
}
