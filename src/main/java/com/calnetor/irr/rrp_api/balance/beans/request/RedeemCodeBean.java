package com.calnetor.irr.rrp_api.balance.beans.request;

public class RedeemCodeBean {
}
