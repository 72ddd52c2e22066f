package com.calnetor.irr.rrp_api.robotmarket.bean;

import com.calnetor.irr.rrp_api.robotmarket.constant.ESct;

public class StockChangeCellBean {
    private String time;
    private String name;
    private String ticker;
    private String desc;
    private String value;

    /**
     * One row of a watch message: its time, the stock's name and ticker, the signal's text (the
     * message's own, else the name of its sct) and the value text the message carries.
     */
    public StockChangeCellBean(MsgBean bean) {
        time = bean.getTm();
        name = bean.getN();
        ticker = bean.getT();
        desc = bean.getD();
        if (desc == null) {
            for (ESct sct : ESct.values()) {
                if (sct.getSCtValue() == bean.getSct()) {
                    desc = sct.getDesc();
                }
            }
        }
        value = bean.getV();
    }

    public String getTime() {
        return time;
    }

    public String getName() {
        return name;
    }

    public String getTicker() {
        return ticker;
    }

    public String getDesc() {
        return desc;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
