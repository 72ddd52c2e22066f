/*
 * Holds one pie slice, filled step by step through Builder. Its setters write straight into a
 * single bean instance, and build returns that instance.
 */
package com.calnetor.iia.bean;

/**
 * One slice of a pie chart: its value, colour and label (index: its place, object: the data it
 * came from).
 */
public class CommonPieBean {

    private float index;
    /**
     * value is a boxed Float, so it stays null until setValue is called, while index and color
     * default to 0.
     */
    private Float value;
    private String label;
    private int color;
    private Object object;

    public float getIndex() {
        return index;
    }

    public Float getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    public int getColor() {
        return color;
    }

    public Object getObject() {
        return object;
    }

    public static class Builder {
        /**
         * Every call to build returns this same instance, so setters called after build also
         * change the bean already handed out.
         */
        private final CommonPieBean mBean = new CommonPieBean();

        public Builder setIndex(float index) {
            mBean.index = index;
            return this;
        }

        /**
         * The float parameter is autoboxed into the Float field, so a built value is never null
         * once this has been called.
         */
        public Builder setValue(float value) {
            mBean.value = value;
            return this;
        }

        public Builder setLabel(String label) {
            mBean.label = label;
            return this;
        }

        public Builder setColor(int color) {
            mBean.color = color;
            return this;
        }

        public Builder setObject(Object object) {
            mBean.object = object;
            return this;
        }

        public CommonPieBean build() {
            return mBean;
        }
    }
}
