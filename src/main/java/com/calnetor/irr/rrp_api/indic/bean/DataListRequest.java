package com.calnetor.irr.rrp_api.indic.bean;

public class DataListRequest {
}
