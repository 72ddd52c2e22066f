package com.calnetor.irr.rrp_api.report.bean;

public class AiPaperUpdateBean {
    private int count;

    public int getCount() {
        return count;
    }
}
