/*
 * Holds the shared defaults for the MPAndroidChart-based charts: label texts, float sizes named
 * after their values, chart type codes, style keys, named colors, and palettes sized by series
 * count. Several colors are read from app resources through Utils.getContext() during static
 * initialization, so that context must be ready before any field of this class is first read. The
 * dp stroke width is likewise computed once, when the class loads.
 */
package com.calnetor.irr.gongyong.comm.view.mpcharts;

import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.calnetor.common_utils.Utils;
import com.calnetor.irr.gongyong.R;

/**
 * 图表表格默认值
 */
public class ChartConstant {

    /**
     * Label prefix meaning "Unit:", followed by the text shown when there is no data to display.
     */
    public static final String UNIT = "单位：";
    public static final String NO_DATA_DESC = "暂无数据";
    /**
     * These constants are named after their values, so changing a value would leave its name
     * stating the old number.
     */
    public static final float _10F = 10f;
    public static final float _9F = 9F;
    public static final float _12F = 12F;
    public static final float _5F = 5F;
    public static final float _3F = 3f;
    public static final float _4F = 4f;
    public static final float _0F = 0F;

    /**
     * The type codes are not contiguous (there is no 2), so they cannot be used directly as
     * indexes into an array of types.
     */
    public static final int LINE_TYPE = 0;
    public static final int BAR_TYPE = 1;
    public static final int COMBINED_TYPE = 3;

    public static final String LINE_BASE = "line_base";
    public static final String LINE_BLUE = "line_blue";
    public static final String BAR_BASE = "bar_base";

    /**
     * Thirty-two keys, where index i holds "type" followed by i + 1, from type1 up to type32.
     */
    public static final String[] SLOT_TYPE = {
            "type1",
            "type2",
            "type3",
            "type4",
            "type5",
            "type6",
            "type7",
            "type8",
            "type9",
            "type10",
            "type11",
            "type12",
            "type13",
            "type14",
            "type15",
            "type16",
            "type17",
            "type18",
            "type19",
            "type20",
            "type21",
            "type22",
            "type23",
            "type24",
            "type25",
            "type26",
            "type27",
            "type28",
            "type29",
            "type30",
            "type31",
            "type32"
    };

    /**
     * Palette of 24 slot colors; any index of 24 or higher is out of range for this array.
     */
    public static final int[] SLOT_COLOR = {
            Color.parseColor("#3d77c7"),
            Color.parseColor("#f9d10e"),
            Color.parseColor("#0bb908"),
            Color.parseColor("#e6514a"),
            Color.parseColor("#8a177e"),
            Color.parseColor("#65541d"),
            Color.parseColor("#0492e2"),
            Color.parseColor("#f29701"),
            Color.parseColor("#10a60f"),
            Color.parseColor("#c11108"),
            Color.parseColor("#bb37ae"),
            Color.parseColor("#8e7a3a"),
            Color.parseColor("#4aabe2"),
            Color.parseColor("#f27101"),
            Color.parseColor("#0a8865"),
            Color.parseColor("#e01921"),
            Color.parseColor("#dc58b9"),
            Color.parseColor("#c2ae6d"),
            Color.parseColor("#087356"),
            Color.parseColor("#ff726b"),
            Color.parseColor("#fc7fdb"),
            Color.parseColor("#ecb894"),
            Color.parseColor("#ffe463"),
            Color.parseColor("#ff9c97"),
    };

    /**
     * Two pixels expressed in dp through MPAndroidChart's converter, evaluated once when the class
     * loads.
     */
    public static final float DP_STROKE_DEFAULT = (float) com.github.mikephil.charting.utils.Utils.convertPixelsToDp(2f);

    /**
     * Resolved from the app's color resource once, at class load; as a static final int, it does
     * not follow a later configuration change.
     */
    public static final int COLOR_BASE = ContextCompat.getColor(Utils.getContext(), R.color.color_B13);
    /**
     * COLOR_BAR, and COLOR_B1 through it, are aliases of COLOR_BASE and share its resource color.
     */
    public static final int COLOR_BAR = COLOR_BASE;
    public static final int COLOR_MA5 = Color.parseColor("#f9d10e");
    public static final int COLOR_MA10 = Color.parseColor("#99c9ff");
    public static final int COLOR_MA20 = Color.parseColor("#e6514a");
    /**
     * Red and green are resource colors too, so they carry the same class-load precondition on
     * Utils.getContext().
     */
    public static final int COLOR_RED = ContextCompat.getColor(Utils.getContext(), R.color.chart_market_red_light);
    public static final int COLOR_GREEN = ContextCompat.getColor(Utils.getContext(), R.color.chart_market_green_light);
    public static final int COLOR_B1 = COLOR_BAR;
    public static final int COLOR_G1 = Color.parseColor("#0bb908");
    public static final int COLOR_H9 = Color.parseColor("#404040");
    public static final int COLOR_P1 = Color.parseColor("#dd60bc");
    public static final int COLOR_H13 = Color.parseColor("#000000");

    public static final int COLOR_B9 = Color.parseColor("#99c9ff");
    public static final int COLOR_Y3 = Color.parseColor("#f9d10e");
    public static final int COLOR_R1 = Color.parseColor("#e6514a");

    public static final int COLOR_WHITE = Color.parseColor("#ffffff");
    public static final int COLOR_FONT_GREY = Color.parseColor("#a5a5a5");
    /**
     * Eight hex digits are read as ARGB, so the leading ff makes this color fully opaque.
     */
    public static final int COLOR_DESC_BLUE = Color.parseColor("#ff4c9bff");
    public static final int COLOR_GRID_GREY = Color.parseColor("#c7c7c7");
    public static final int COLOR_BORDER_GREY = Color.parseColor("#e5e5e5");
    public static final int COLOR_HIGHLIGHT = Color.parseColor("#7e7e7e");

    /**
     * The palettes for one to five series each have a length equal to the number in their name;
     * the three- to five-entry sets reuse the same blue shades.
     */
    public static final int COLORS_SERIES_1[] =
            {
                    Color.parseColor("#3d77c7")
            };
    public static final int COLORS_SERIES_2[] =
            {
                    Color.parseColor("#2fbee8"),
                    Color.parseColor("#006c89")
            };
    public static final int COLORS_SERIES_3[] =
            {
                    Color.parseColor("#31defe"),
                    Color.parseColor("#2fbee8"),
                    Color.parseColor("#008db5")
            };
    public static final int COLORS_SERIES_4[] =
            {
                    Color.parseColor("#31defe"),
                    Color.parseColor("#2fbee8"),
                    Color.parseColor("#008db5"),
                    Color.parseColor("#006c89")
            };
    public static final int COLORS_SERIES_5[] =
            {
                    Color.parseColor("#8dd9fc"),
                    Color.parseColor("#31defe"),
                    Color.parseColor("#2fbee8"),
                    Color.parseColor("#008db5"),
                    Color.parseColor("#006c89")
            };

    /**
     * Eight fixed colors built from the named constants above, in the order listed; COLOR_B1
     * resolves to the resource-based base color.
     */
    public static final int[] COLORS_SERIES_TYPE_CAST_CAR = new int[]{COLOR_B1, COLOR_G1, COLOR_B9, COLOR_R1, COLOR_H9, COLOR_Y3, COLOR_P1, COLOR_H13};

}
