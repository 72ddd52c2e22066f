package com.calnetor.irr.rrp_api.feed.bean;

public class FeedTargetBean {
}
