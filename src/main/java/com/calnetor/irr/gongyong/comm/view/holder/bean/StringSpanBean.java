/*
 * String model with a span type that is fixed at construction and a highlight string that defaults
 * to empty. setLeftRes is overridden to return this subclass so chains keep the subtype.
 */
package com.calnetor.irr.gongyong.comm.view.holder.bean;

@Deprecated
public class StringSpanBean extends StringBean {


    /**
     * Leaves mSpanType at 0 because no span type is given.
     */
    public StringSpanBean(CharSequence content) {
        super(content);
    }

    public StringSpanBean(CharSequence content, int spanType) {
        super(content);
        mSpanType = spanType;
    }

    public StringSpanBean(CharSequence content, int color, int spanType) {
        super(content, color);
        mSpanType = spanType;
    }

    public StringSpanBean(CharSequence content, int color, boolean isBold, int spanType) {
        super(content, color, isBold);
        mSpanType = spanType;
    }

    // 高亮文字
    private String spanString = "";

    /**
     * Assigned only in constructors, since there is no setter.
     */
    private int mSpanType;

    public String getSpanString() {
        return spanString;
    }

    /**
     * Replaces the empty default; a null argument is stored as given.
     */
    public StringSpanBean setSpanString(String spanString) {
        this.spanString = spanString;
        return this;
    }

    public int getSpanType() {
        return mSpanType;
    }

    @Override
    public StringSpanBean setLeftRes(int leftRes) {
        return (StringSpanBean)super.setLeftRes(leftRes);
    }
}
