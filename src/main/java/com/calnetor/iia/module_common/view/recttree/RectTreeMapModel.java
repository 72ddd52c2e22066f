package com.calnetor.iia.module_common.view.recttree;

/**
 * One block of a tree map: its size (value), label (desc), colour, and the bean it stands for.
 */
public class RectTreeMapModel {

    private String desc;
    private float value;
    private int color;
    private Object data;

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
}
