package com.calnetor.irr.rrp_api.track.bean;

public class PageTrackingInfo {
}
