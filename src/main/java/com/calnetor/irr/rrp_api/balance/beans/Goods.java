package com.calnetor.irr.rrp_api.balance.beans;

public class Goods {
    public static class ParamsBean {
    }
}
