package com.calnetor.irr.rrp_api.notification.bean;

public class UserPermissionNetBean {
}
