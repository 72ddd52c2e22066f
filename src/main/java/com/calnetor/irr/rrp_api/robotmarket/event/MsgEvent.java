package com.calnetor.irr.rrp_api.robotmarket.event;

public class MsgEvent {
}
