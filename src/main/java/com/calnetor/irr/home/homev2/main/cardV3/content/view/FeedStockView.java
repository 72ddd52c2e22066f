/*
 * Key/value tag view that only picks its layout, home_view_v3_feed_stock, for the shared base; the
 * nested TagBean carries the data one tag is built from.
 */
package com.calnetor.irr.home.homev2.main.cardV3.content.view;

import android.content.Context;
import android.util.AttributeSet;

import com.calnetor.irr.home.R;

public class FeedStockView extends BaseKeyValueView {

    public FeedStockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedStockView(Context context) {
        super(context);
    }

    public FeedStockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_view_v3_feed_stock;
    }

    /**
     * Holds one tag: key is the shown label, value is a number whose sign FeedStockGroupView uses
     * to pick the value color, and object, when a BullishBean, supplies the shown value text via
     * getsChgPct. Every constructor takes value as float and widens it to double; fields a
     * constructor omits keep Java defaults, 0 for type and null for object.
     */
    public static class TagBean {
        private String key;
        private double value;
        private int type;
        private Object object;

        /**
         * A tag built here has a null object, so FeedStockGroupView shows its key with an empty
         * value.
         */
        public TagBean(String key, float value) {
            this.key = key;
            this.value = value;
        }

        public TagBean(String key, float value, int type) {
            this.key = key;
            this.value = value;
            this.type = type;
        }

        public TagBean(String key, float value, Object object) {
            this.key = key;
            this.value = value;
            this.object = object;
        }

        public TagBean(String key, float value, int type, Object object) {
            this.key = key;
            this.value = value;
            this.type = type;
            this.object = object;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public double getValue() {
            return value;
        }

        public void setValue(double value) {
            this.value = value;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public Object getObject() {
            return object;
        }

        public void setObject(Object object) {
            this.object = object;
        }
    }
}
