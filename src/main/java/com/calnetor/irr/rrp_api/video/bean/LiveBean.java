package com.calnetor.irr.rrp_api.video.bean;

public class LiveBean {
}
