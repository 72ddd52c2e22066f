package com.calnetor.irr.rrp_api.fund.bean;

public class FundBean {
}
