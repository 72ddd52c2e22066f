package com.calnetor.irr.rrp_api.rrpvip.beans;

public class RrpVipBean {
}
