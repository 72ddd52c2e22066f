package com.calnetor.irr.rrp_api.action.event;

import java.util.HashMap;

/**
 * Posted on the bus when the user does something a points or cow-feeding task counts:
 * actionName is a CowFeedingType's name or taskName, extra carries details such as a clue's id.
 */
public class ActionEvent {
    private String actionName;
    private HashMap<String, String> extra;

    public ActionEvent(String actionName) {
        this(actionName, null);
    }

    public ActionEvent(String actionName, HashMap<String, String> extra) {
        this.actionName = actionName;
        this.extra = extra;
    }

    public String getActionName() {
        return actionName;
    }

    public HashMap<String, String> getExtra() {
        return extra;
    }
}
