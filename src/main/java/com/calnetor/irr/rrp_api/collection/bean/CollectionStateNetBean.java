package com.calnetor.irr.rrp_api.collection.bean;

public class CollectionStateNetBean {
}
