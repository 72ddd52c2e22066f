/*
 * Public-field holder: active flag, operation type, change value.
 */
package com.calnetor.irr.gongyong.modules.remind.model;

public class SlotItemRemindBean {
    public boolean isActive;
    public int operateType;
    public double changeValue;
}
