package com.calnetor.irr.rrp_api.push.event;

public class PushShowEvent {
}
