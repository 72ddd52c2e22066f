package com.calnetor.irr.rrp_api.goods.bean;

public class GoodsPopBean {
}
