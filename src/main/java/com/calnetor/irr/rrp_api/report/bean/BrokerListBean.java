package com.calnetor.irr.rrp_api.report.bean;

import java.util.List;

/**
 * Every broker (`mobile/whitelist/report/brokers`): code 1 is success, data the brokers' names.
 */
public class BrokerListBean {

    private int code;

    private String message;

    private List<String> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<String> getData() {
        return data;
    }
}
