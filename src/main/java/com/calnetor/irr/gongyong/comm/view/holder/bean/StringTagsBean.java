/*
 * String model that also holds a growable list of tag strings and an optional click listener. Tags
 * are appended in call order, and getTags hands back the live list. setColor and setLeftRes are
 * overridden to return this subclass so chains keep it.
 */
package com.calnetor.irr.gongyong.comm.view.holder.bean;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 和 StringBean 类似，StringTagsBean 可附带不固定个数的"tag"
 */
@Deprecated
public class StringTagsBean extends StringBean {

    /**
     * Created eagerly so getTags never returns null and addTag needs no null check; null tags are
     * accepted.
     */
    private List<String> mTags = new ArrayList<>();
    private View.OnClickListener mOnClickListener;

    public StringTagsBean(CharSequence content) {
        super(content);
    }

    /**
     * The only constructor taking a listener; the others leave it null until setOnClickListener is
     * called.
     */
    public StringTagsBean(CharSequence content, View.OnClickListener clickListener) {
        this(content);
        mOnClickListener = clickListener;
    }

    public StringTagsBean(CharSequence content, int color) {
        super(content, color);
    }

    public StringTagsBean(CharSequence content, int color, boolean isBold) {
        super(content, color, isBold);
    }

    public List<String> getTags() {
        return mTags;
    }

    public StringTagsBean addTag(String str) {
        mTags.add(str);
        return this;
    }

    @Override
    public StringTagsBean setColor(int color) {
        super.setColor(color);
        return this;
    }

    @Override
    public StringTagsBean setLeftRes(int leftRes) {
        return (StringTagsBean) super.setLeftRes(leftRes);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        mOnClickListener = listener;
    }

    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }
}
