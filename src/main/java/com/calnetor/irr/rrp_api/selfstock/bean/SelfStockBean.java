package com.calnetor.irr.rrp_api.selfstock.bean;

public class SelfStockBean {
}
