package com.calnetor.irr.rrp_api.rookie.bean;

public class AppRookieGiftBean {
}
