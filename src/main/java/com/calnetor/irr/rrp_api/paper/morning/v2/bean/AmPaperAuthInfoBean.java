package com.calnetor.irr.rrp_api.paper.morning.v2.bean;

public class AmPaperAuthInfoBean {
}
