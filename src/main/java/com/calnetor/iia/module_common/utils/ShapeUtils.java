package com.calnetor.iia.module_common.utils;

import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RectShape;

import androidx.core.content.ContextCompat;

import com.calnetor.common_utils.Utils;
import com.calnetor.common_utils.sys.ScreenUtils;

import skin.support.content.res.SkinCompatResources;

/**
 * Plain shape backgrounds built in code: colours are resources (taken through the skin, except
 * the NoSkin variants) or colour values where the name says so, radii and stroke widths in dp,
 * and the sized shapes carry their size as bounds (for compound drawables).
 */
public final class ShapeUtils {

    private ShapeUtils() {
    }

    private static int skinColor(int colorRes) {
        return SkinCompatResources.getColor(Utils.getContext(), colorRes);
    }

    public static GradientDrawable createRect(int colorRes) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(skinColor(colorRes));
        return drawable;
    }

    public static GradientDrawable createRectRadius(int colorRes, int radiusDp) {
        GradientDrawable drawable = createRect(colorRes);
        drawable.setCornerRadius(ScreenUtils.dp2px(radiusDp));
        return drawable;
    }

    public static GradientDrawable createRectRadiusNoSkin(int colorRes, int radiusDp) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(ContextCompat.getColor(Utils.getContext(), colorRes));
        drawable.setCornerRadius(ScreenUtils.dp2px(radiusDp));
        return drawable;
    }

    /** Radii in dp for the corners top-left, top-right, bottom-right, bottom-left, x then y each. */
    public static GradientDrawable createRectRadii(int colorRes, int topLeftX, int topLeftY, int topRightX, int topRightY,
                                                   int bottomRightX, int bottomRightY, int bottomLeftX, int bottomLeftY) {
        GradientDrawable drawable = createRect(colorRes);
        drawable.setCornerRadii(new float[]{
                ScreenUtils.dp2px(topLeftX), ScreenUtils.dp2px(topLeftY),
                ScreenUtils.dp2px(topRightX), ScreenUtils.dp2px(topRightY),
                ScreenUtils.dp2px(bottomRightX), ScreenUtils.dp2px(bottomRightY),
                ScreenUtils.dp2px(bottomLeftX), ScreenUtils.dp2px(bottomLeftY)});
        return drawable;
    }

    public static GradientDrawable createRectStrokeRadius(int solidColorRes, int strokeColorRes, int strokeWidthDp, int radiusDp) {
        GradientDrawable drawable = createRectRadius(solidColorRes, radiusDp);
        drawable.setStroke(ScreenUtils.dp2px(strokeWidthDp), skinColor(strokeColorRes));
        return drawable;
    }

    /** A rectangle of the colour value, its bounds width by height pixels. */
    public static ShapeDrawable createRectShape(int color, int width, int height) {
        return sized(new ShapeDrawable(new RectShape()), color, width, height);
    }

    /** An oval of the colour value, its bounds width by height pixels. */
    public static ShapeDrawable createOvalShape(int color, int width, int height) {
        return sized(new ShapeDrawable(new OvalShape()), color, width, height);
    }

    private static ShapeDrawable sized(ShapeDrawable drawable, int color, int width, int height) {
        drawable.getPaint().setColor(color);
        drawable.setIntrinsicWidth(width);
        drawable.setIntrinsicHeight(height);
        drawable.setBounds(0, 0, width, height);
        return drawable;
    }
}
