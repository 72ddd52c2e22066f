package com.calnetor.irr.rrp_api.sales.bean;

public class SalesInfoBean {
}
