package com.calnetor.iia.robotmarket.common.manager.set.event;

import com.calnetor.irr.rrp_api.robotmarket.bean.GeneralRuleBean;

import java.util.List;

/**
 * Bus event of RobotMarketSetImpl: the message-type rules changed.
 */
public class MsgTypeChangeEvent {

    private final List<GeneralRuleBean> msgTypes;

    public MsgTypeChangeEvent(List<GeneralRuleBean> msgTypes) {
        this.msgTypes = msgTypes;
    }
}
