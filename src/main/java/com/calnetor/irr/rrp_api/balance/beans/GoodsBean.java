package com.calnetor.irr.rrp_api.balance.beans;

public class GoodsBean {
    public static class OtherData {
    }
}
