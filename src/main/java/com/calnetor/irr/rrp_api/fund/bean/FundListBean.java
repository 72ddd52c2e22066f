package com.calnetor.irr.rrp_api.fund.bean;

public class FundListBean {
    public static class FundInfoBean {
    }
}
