package com.calnetor.irr.rrp_api.servicestock.bean;

import java.util.List;

public class StockNetBean {
    private boolean success;
    private String message;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }
    public static class DataBean {
    }
}
