package com.calnetor.irr.rrp_api.notification.event;

public class NotificationInsideEvent {
}
