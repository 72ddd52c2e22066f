package com.calnetor.irr.rrp_api.robotmarket.bean;

import java.util.List;

public class PriceRuleBean {
    private List<DataBean> data;
    private boolean success;

    public List<DataBean> getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }
    public static class DataBean {
    }
}
