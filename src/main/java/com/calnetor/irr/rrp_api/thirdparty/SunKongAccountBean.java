package com.calnetor.irr.rrp_api.thirdparty;

public class SunKongAccountBean {
}
