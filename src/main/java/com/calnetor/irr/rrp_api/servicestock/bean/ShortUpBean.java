package com.calnetor.irr.rrp_api.servicestock.bean;

public class ShortUpBean {
    public static class FirstFiveDaysBean {
    }
    public static class AfterFiveDaysBean {
    }
}
