/*
 * Text view styled as a 22dp-high gradient label with a right-pointing arrow after the text. init
 * applies the size, color, padding and default background, whose left corners are square and right
 * corners rounded. setAllRadius swaps in a background rounded on all four corners. Each call to
 * createDraw builds a new GradientDrawable.
 */
package com.calnetor.irr.home.homev2.main.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.calnetor.irr.home.R;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class RadiusTextView extends AppCompatTextView {
    public RadiusTextView(Context context) {
        super(context);
        init();
    }

    public RadiusTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setHeight(UIUtil.dip2px(getContext(), 22));
        setGravity(Gravity.CENTER_VERTICAL);
        setTextColor(ContextCompat.getColor(getContext(), R.color.color_W1));
        setBackgroundDrawable(createDraw(false));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        setCompoundDrawablePadding(UIUtil.dip2px(getContext(), 3));
        Drawable nav_up = ContextCompat.getDrawable(getContext(), R.drawable.common_ic_arrow_right2_white);

        // setCompoundDrawables does not size its drawables, so the arrow's bounds are set to its
        // minimum size first.
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        this.setCompoundDrawables(null, null, nav_up, null);
        setPadding(UIUtil.dip2px(getContext(), 12), 0, UIUtil.dip2px(getContext(), 6), 0);
    }

    public void setAllRadius(boolean isAll) {
        setBackgroundDrawable(createDraw(isAll));
    }

    private Drawable createDraw(boolean isAll) {
        // Left-to-right gradient between two theme colors on a rectangle.
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[] {ContextCompat.getColor(getContext(), R.color.color_B21),
                        ContextCompat.getColor(getContext(), R.color.color_B22)});
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        // setCornerRadii takes x,y pairs for the top-left, top-right, bottom-right and bottom-left
        // corners, in that order.
        float[] floats = new float[8];
        // 11dp is half of the 22dp height, so the rounded ends form full semicircles.
        int round = UIUtil.dip2px(getContext(), 11);
        if (isAll) {
            for (int i = 0; i < 8; i++) {
                floats[i] = round;
            }
        } else {
            // Default shape: entries 2 to 5 round only the top-right and bottom-right corners,
            // leaving the left edge square.
            floats = new float[8];
            floats[0] = 0;
            floats[1] = 0;
            floats[2] = round;
            floats[3] = round;
            floats[4] = round;
            floats[5] = round;
            floats[6] = 0;
            floats[7] =  0;
        }
        gradientDrawable.setCornerRadii(floats);
        return gradientDrawable;
    }

}
