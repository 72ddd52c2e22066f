package com.calnetor.irr.rrp_api.securities.bean;

public class SecuritiesFuncBean {
}
