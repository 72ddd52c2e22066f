package com.calnetor.irr.rrp_api.report;

public class ReportApi {
}
