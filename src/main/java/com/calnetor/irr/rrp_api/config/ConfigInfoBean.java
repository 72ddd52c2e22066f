package com.calnetor.irr.rrp_api.config;

public class ConfigInfoBean {
}
