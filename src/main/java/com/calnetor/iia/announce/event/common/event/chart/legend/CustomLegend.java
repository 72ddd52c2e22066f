/*
 * Legend row shown beneath a pie chart. It inflates a layout holding a label container and a
 * description text, then builds one TextView per DataBean with a small colored dot drawn to the
 * left of its text. setLegend rebuilds the container on each call and gives each label an explicit
 * width from its measured text. setDesc and setDescVisible control the trailing description and
 * report each visibility change to VdsAgent. normalLayoutParams supplies centered, margined params
 * for placing the legend inside a FrameLayout.
 */
package com.calnetor.iia.announce.event.common.event.chart.legend;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.iia.announce.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

/**
 * 饼状图下面的标签
 */

public class CustomLegend extends LinearLayout {

    /**
     * Pixel sizes are converted from dp once, when the class loads; setLegend adds PADDING_RIGHT,
     * DRAWABLE_SIZE and PADDING_DRAWABLE into each label's width.
     */
    public static final int MARGIN_TOP = ScreenUtils.dp2px(8);
    public static final int MARGIN_BOTTOM = ScreenUtils.dp2px(10);
    public static final int DRAWABLE_SIZE = ScreenUtils.dp2px(6);
    public static final int PADDING_RIGHT = ScreenUtils.dp2px(20);
    public static final int PADDING_DRAWABLE = ScreenUtils.dp2px(3);

    //添加标签的空间
    private LinearLayout mContainer;
    //在后面添加描述
    private TextView mTvDesc;

    public CustomLegend(Context context) {
        this(context,null);
    }

    public CustomLegend(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomLegend(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        // With attachToRoot true, inflate returns this legend itself, so both lookups search the
        // children just inflated into it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.announce_event_view_legend,this,true);
        mContainer = view.findViewById(R.id.container);
        mTvDesc = view.findViewById(R.id.tv_desc);
    }

    public void setLegend(List<DataBean> data){
        // Old labels are cleared first, so a null or empty list leaves the container empty rather
        // than showing stale labels.
        mContainer.removeAllViews();
        if(data==null || data.isEmpty()){
            return;
        }

        for(int i = 0; i< data.size(); i++){
            DataBean dataBean = data.get(i);
            TextView tvLabel = new TextView(getContext());

            ShapeDrawable shapeDrawable = new ShapeDrawable(new OvalShape());
            // setCompoundDrawables uses the bounds already on the drawable, and a ShapeDrawable
            // has no size of its own, so the oval must be sized here or it would not show.
            shapeDrawable.setBounds(0,0,DRAWABLE_SIZE,DRAWABLE_SIZE);
            // getColor() is a color resource id resolved through ContextCompat; a raw ARGB value
            // would fail the resource lookup.
            shapeDrawable.getPaint().setColor(ContextCompat.getColor(getContext(),dataBean.getColor()));
            tvLabel.setCompoundDrawables(shapeDrawable,null,null,null);
            tvLabel.setCompoundDrawablePadding(PADDING_DRAWABLE);

            tvLabel.setText(dataBean.getDesc());
            tvLabel.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.color_H8));
            tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
            // Only the last label gets no right padding, so no gap trails it.
            if(i!=data.size()-1){
                tvLabel.setPadding(0,0,PADDING_RIGHT,0);
            }
            //drawable的整个宽高都要算进去
            int labelWidth = PADDING_RIGHT+DRAWABLE_SIZE+PADDING_DRAWABLE+ calcTextWidth(tvLabel.getPaint(),dataBean.getDesc());
            LinearLayout.LayoutParams params = new LayoutParams(labelWidth,ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity= Gravity.CENTER_VERTICAL;
            mContainer.addView(tvLabel,params);
        }
    }

    public void setDesc(String desc){
        // Always makes the description visible; VdsAgent is told the same visibility so the
        // analytics SDK stays in step.
        mTvDesc.setText(desc);
        mTvDesc.setVisibility(VISIBLE);
        VdsAgent.onSetViewVisibility(mTvDesc, VISIBLE);
    }

    public void setDescVisible(int visibility) {
        mTvDesc.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(mTvDesc, visibility);
    }

    /**
     * 计算文本的宽度，如果文本里面有\n需要调用split("\n")在分别计算，每段的宽度
     */
    public static int calcTextWidth(Paint paint, String text) {
        // Casting truncates the float measurement, so a fractional width loses up to one pixel.
        return (int) paint.measureText(text);
    }

    /**
     * Returns a new instance on each call, so a caller can change it without affecting other
     * legends.
     */
    public static FrameLayout.LayoutParams normalLayoutParams(){
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.topMargin = MARGIN_TOP;
        layoutParams.bottomMargin = MARGIN_BOTTOM;
        return layoutParams;
    }

    /**
     * Pairs a color resource id with the label text for one legend entry; both are fixed once
     * constructed.
     */
    public static class DataBean{
        private int color;
        private String desc;

        public DataBean(@ColorRes int color, String desc){
            this.color = color;
            this.desc = desc;
        }

        public int getColor() {
            return color;
        }

        public String getDesc() {
            return desc;
        }
    }
}
