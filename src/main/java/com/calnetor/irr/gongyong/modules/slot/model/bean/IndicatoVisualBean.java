/*
 * Pairs an indicator ID with a visual type string. Both fields have no default and start null.
 */
package com.calnetor.irr.gongyong.modules.slot.model.bean;

public class IndicatoVisualBean {

    private String indicID;
    private String visualType;

    public String getIndicID() {
        return indicID;
    }

    public void setIndicID(String indicID) {
        this.indicID = indicID;
    }

    public String getVisualType() {
        return visualType;
    }

    public void setVisualType(String visualType) {
        this.visualType = visualType;
    }
}
