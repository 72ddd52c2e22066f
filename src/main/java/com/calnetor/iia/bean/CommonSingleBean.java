package com.calnetor.iia.bean;

/**
 * One point of a chart with one value: its place on the x axis (index), its value, label and the
 * data it came from (object).
 */
public class CommonSingleBean {

    private float index;
    private float value;
    private String label;
    private Object object;

    public float getIndex() {
        return index;
    }

    public float getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    public Object getObject() {
        return object;
    }

    public static class Builder {
        private final CommonSingleBean mBean = new CommonSingleBean();

        public Builder setIndex(float index) {
            mBean.index = index;
            return this;
        }

        public Builder setValue(float value) {
            mBean.value = value;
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

        public CommonSingleBean build() {
            return mBean;
        }
    }
}
