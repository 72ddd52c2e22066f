package com.calnetor.irr.rrp_api.balance.beans;

import java.util.List;

public class BasePay2Bean<T> {
    private String message;
    private BalanceBean content;
    private int code;
    private List<GoodsBean> data;

    public String getMessage() {
        return message;
    }

    public BalanceBean getContent() {
        return content;
    }

    public int getCode() {
        return code;
    }

    public List<GoodsBean> getData() {
        return data;
    }
}
