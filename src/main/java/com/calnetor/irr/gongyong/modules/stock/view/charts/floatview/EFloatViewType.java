/*
 * Float view kinds a chart can request: none, time-line panel or K-line panel, each with a numeric
 * code and a description.
 */
package com.calnetor.irr.gongyong.modules.stock.view.charts.floatview;

/**
 * [枚举不同的浮层view类型，]
 *
 */

public enum  EFloatViewType {
    NONE_TYPE(0, "浮层view不显示"),     //0:不显示浮层view
    TIME_LINE_TYPE(1, "显示分时图浮层view"),      //1:显示分时图浮层view
    K_LINE_TYPE(2, "显示K线图浮层view"),          //2:显示K线图浮层view
    ;
    public int type;
    private String desc;
    EFloatViewType(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }
}
