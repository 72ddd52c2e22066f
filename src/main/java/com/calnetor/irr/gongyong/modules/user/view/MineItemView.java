/*
 * Builds a settings-style row from a layout: left icon, title, optional secondary text, right
 * image, count badge, red dot and bottom hint. The three-argument constructor inflates the layout,
 * then reads the XML attributes and applies them, so the view fields must exist before any
 * attribute is used. Each visibility change is reported to VdsAgent right after setVisibility.
 * Public setters let callers change the title, secondary text, count, hint and dot after
 * inflation.
 */
package com.calnetor.irr.gongyong.modules.user.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calnetor.irr.gongyong.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * 个人中心子页面通用Item
 */
public class MineItemView extends RelativeLayout {
    private ImageView mItemIcon;
    private TextView mItemText;
    private TextView mItemOtherText;
    private TextView mItemOtherTextWithImg;
    private ImageView mItemRightImg;
    private View mDotView;
    private TextView mTvItemRightCount;
    private TextView mTvHintText;

    public MineItemView(Context context) {
        this(context, null);
    }

    public MineItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This must run first: it inflates the layout and assigns every view field used below.
        initView();

        // Defaults apply when an attribute is absent. The title color falls back to color_H9 and
        // the right image is visible. Other text, count and hint are hidden. A rightCountColor of
        // 0 keeps the layout's color.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MineItemView);
        Drawable itemIcon = typedArray.getDrawable(R.styleable.MineItemView_itemIcon);
        String itemText = typedArray.getString(R.styleable.MineItemView_itemText);
        int textColor = typedArray.getColor(R.styleable.MineItemView_itemTextColor, ContextCompat.getColor(getContext(), R.color.color_H9));
        String itemOtherText = typedArray.getString(R.styleable.MineItemView_itemOtherText);
        Drawable rightImg = typedArray.getDrawable(R.styleable.MineItemView_itemRightImg);
        boolean imgVisible = typedArray.getBoolean(R.styleable.MineItemView_imgVisible, true);
        boolean otherTextVisible = typedArray.getBoolean(R.styleable.MineItemView_otherTextVisible, false);
        boolean isShowCounts = typedArray.getBoolean(R.styleable.MineItemView_showInnerCounts, false);
        String innerText = typedArray.getString(R.styleable.MineItemView_innerText);
        boolean showBottomHint = typedArray.getBoolean(R.styleable.MineItemView_showBottomHint, false);
        Drawable rightTextBackground = typedArray.getDrawable(R.styleable.MineItemView_rightTextBackground);
        int rightTextColor = typedArray.getColor(R.styleable.MineItemView_rightCountColor, 0);
        // Recycled once all values are read; the TypedArray cannot be used after this.
        typedArray.recycle();

        if (itemIcon != null) {
            mItemIcon.setImageDrawable(itemIcon);
        } else {
            // With no icon attribute, the icon is removed from the layout instead of being left
            // blank.
            mItemIcon.setVisibility(GONE);
        }

        if (itemText != null) {
            mItemText.setText(itemText);
        }

        if (itemOtherText != null) {
            mItemOtherText.setText(itemOtherText);
        }

        // Without itemRightImg, the row shows the default gray right arrow.
        if (rightImg == null) {
            mItemRightImg.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_arrow_right_gray));
        } else {
            mItemRightImg.setImageDrawable(rightImg);
        }


        int countVisibility = isShowCounts ? View.VISIBLE : View.GONE;
        mTvItemRightCount.setVisibility(countVisibility);
        VdsAgent.onSetViewVisibility(mTvItemRightCount, countVisibility);
        // The count text is applied only when the badge is shown; innerText may be null.
        if (isShowCounts) {
            mTvItemRightCount.setText(innerText);
        }

        int hintVisibility = showBottomHint ? View.VISIBLE : View.GONE;
        mTvHintText.setVisibility(hintVisibility);
        VdsAgent.onSetViewVisibility(mTvHintText, hintVisibility);
        mItemRightImg.setVisibility(imgVisible ? View.VISIBLE : View.GONE);

        // When the right image is visible, tv_item_other_with_img is shown beside it; otherwise
        // tv_item_other_text is shown. Text from itemOtherText went only to tv_item_other_text,
        // while setItemOtherText fills both.
        if (otherTextVisible) {
            int otherVisibility = otherTextVisible ? View.VISIBLE : View.GONE;
            if (imgVisible) {
                mItemOtherTextWithImg.setVisibility(otherVisibility);
                VdsAgent.onSetViewVisibility(mItemOtherTextWithImg, otherVisibility);
            } else {
                mItemOtherText.setVisibility(otherVisibility);
                VdsAgent.onSetViewVisibility(mItemOtherText, otherVisibility);
            }
        }

        // The layout's badge background stays unless the attribute supplies one.
        if (rightTextBackground != null){
            mTvItemRightCount.setBackground(rightTextBackground);
        }
        // Zero means unset here, so a fully transparent color cannot be chosen through this
        // attribute.
        if (rightTextColor != 0){
            mTvItemRightCount.setTextColor(rightTextColor);
        }
        // The title color is always applied, using the color_H9 fallback when no attribute was
        // given.
        mItemText.setTextColor(textColor);

    }


    private void initView() {
        View.inflate(getContext(), R.layout.view_mine_item, this);
        mItemIcon = findViewById(R.id.iv_item_icon);
        mItemText = findViewById(R.id.tv_item_text);
        mItemOtherText = findViewById(R.id.tv_item_other_text);
        mItemOtherTextWithImg = findViewById(R.id.tv_item_other_with_img);
        mItemRightImg = findViewById(R.id.iv_item_right_img);
        mDotView = findViewById(R.id.view_dot);
        mTvItemRightCount = findViewById(R.id.tv_item_right_count);
        mTvHintText = findViewById(R.id.tv_morning_hint);
    }

    /**
     * Sets both variants, so the text appears whichever one the constructor made visible.
     */
    public void setItemOtherText(String itemOtherText) {
        mItemOtherText.setText(itemOtherText);
        mItemOtherTextWithImg.setText(itemOtherText);
    }

    public TextView getItemOtherTextWithImg() {
        return mItemOtherTextWithImg;
    }

    //显示小红点
    public void showRedDot() {
        mDotView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mDotView, View.VISIBLE);
    }

    public void hideRedDot() {
        mDotView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mDotView, View.GONE);
    }

    public void setItemRightCount(String count) {
        mTvItemRightCount.setText(count);
    }

    /**
     * 显示早报提示，同时隐藏右侧计数
     */
    public void setBottomHintShow(boolean isShow){
        // The hint and the count always end up opposite: true shows the hint and hides the count,
        // and false does the reverse.
        int hintVisibility = isShow ? View.VISIBLE : View.GONE;
        mTvHintText.setVisibility(hintVisibility);
        VdsAgent.onSetViewVisibility(mTvHintText, hintVisibility);
        int countVisibility = isShow ? View.GONE : View.VISIBLE;
        mTvItemRightCount.setVisibility(countVisibility);
        VdsAgent.onSetViewVisibility(mTvItemRightCount, countVisibility);
    }

    /**
     * 右侧以红色文字显示内容
     */
    public void setRightRed(String count){
        // The badge is made visible whatever its earlier state. The style set here persists, so
        // later setItemRightCount calls keep the transparent background, R1 color, 14sp size and
        // zero padding.
        mTvItemRightCount.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mTvItemRightCount, View.VISIBLE);
        mTvItemRightCount.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
        mTvItemRightCount.setTextColor(ContextCompat.getColor(getContext(),R.color.color_R1));
        mTvItemRightCount.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        mTvItemRightCount.setPadding(0,0,0,0);
        mTvItemRightCount.setText(count);
    }

    public void setRightCountHintShow(boolean isShow){
        // Only visibility changes; the text and style stay as they are.
        int visibility = isShow ? View.VISIBLE : View.GONE;
        mTvItemRightCount.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(mTvItemRightCount, visibility);
    }


    public void setItemText(String text){
        mItemText.setText(text);
    }

    /**
     * Takes a resolved color value, not a resource id.
     */
    public void setmItemTextColor(int color){
        mItemText.setTextColor(color);
    }
}
