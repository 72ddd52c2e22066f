package com.calnetor.irr.rrp_api.theme.bean;

public class ThemedNewsBean {
    public static class ThemeStockListBean {
    }
    public static class BasicInfoBean {
    }
}
