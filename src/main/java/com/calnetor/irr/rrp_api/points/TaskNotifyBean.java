package com.calnetor.irr.rrp_api.points;

public class TaskNotifyBean {
}
