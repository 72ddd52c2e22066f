package com.calnetor.iia.robotmarket.common.manager.msg;

import com.calnetor.irr.rrp_api.robotmarket.bean.MsgBean;

/**
 * A message pushed on the long connection: the clue itself under "d".
 */
public class MsgReceiveBean {

    private MsgBean d;

    public MsgBean getD() {
        return d;
    }

    public void setD(MsgBean d) {
        this.d = d;
    }
}
