package com.calnetor.irr.rrp_api.share.event;

public class ShareClickEvent {
}
