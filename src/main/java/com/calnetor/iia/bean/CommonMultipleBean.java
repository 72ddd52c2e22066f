package com.calnetor.iia.bean;

/**
 * One group of a chart with several values (a grouped bar): its place on the x axis (index), the
 * values and the colour of each, its label and the data it came from (object).
 */
public class CommonMultipleBean {

    private Float index;
    private Float[] value;
    private int[] color;
    private String label;
    private Object object;

    public Float getIndex() {
        return index;
    }

    public Float[] getValue() {
        return value;
    }

    public int[] getColor() {
        return color;
    }

    public String getLabel() {
        return label;
    }

    public Object getObject() {
        return object;
    }

    public static class Builder {
        private final CommonMultipleBean mBean = new CommonMultipleBean();

        public Builder setIndex(Float index) {
            mBean.index = index;
            return this;
        }

        public Builder setValue(Float[] value) {
            mBean.value = value;
            return this;
        }

        public Builder setColor(int[] color) {
            mBean.color = color;
            return this;
        }

        public Builder setLabel(String label) {
            mBean.label = label;
            return this;
        }

        public Builder setObject(Object object) {
            mBean.object = object;
            return this;
        }

        public CommonMultipleBean build() {
            return mBean;
        }
    }
}
