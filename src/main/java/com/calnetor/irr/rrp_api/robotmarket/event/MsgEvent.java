/*
 * Holds one MsgBean given at construction; it cannot be replaced afterwards.
 */
package com.calnetor.irr.rrp_api.robotmarket.event;

import com.calnetor.irr.rrp_api.robotmarket.bean.MsgBean;

public class MsgEvent {
    private MsgBean bean;

    public MsgEvent(MsgBean bean) {
        this.bean = bean;
    }

    public MsgBean getBean() {
        return bean;
    }
}
