package com.calnetor.iia.module_common.view.recttree;

/**
 * One block of a tree map: its size (value), label (desc), colour, and the bean it stands for;
 * param and param2 are the values a tap hands on (the market segments: id and name).
 */
public class RectTreeMapModel {

    private String desc;
    private float value;
    private int color;
    private Object data;
    private String param;
    private String param2;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public String getParam2() {
        return param2;
    }

    public void setParam2(String param2) {
        this.param2 = param2;
    }
}
