package com.calnetor.irr.rrp_api.news.bean;

public class StockNewsBean {
}
