package com.calnetor.irr.rrp_api.servicestock.type;

public class ETradingType {
}
