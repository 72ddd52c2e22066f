package com.calnetor.irr.rrp_api.balance.beans;

public class RelateQuestion {
}
