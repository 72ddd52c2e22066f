package com.calnetor.irr.rrp_api.home.enter;

public class GiftEnterBean {
}
