package com.calnetor.iia.module_common.utils;

import android.text.TextUtils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * 将数字转为 String 工具类
 * 包含四舍五入位数控制，单位（万、亿、万亿）转换等
 */
public class NumberFormatUtils {

    /**
     * 万
     */
    private static final double TEN_THOUSAND = 10000;
    /**
     * 亿
     */
    private static final double HUNDRED_MILLION = 100_000_000;
    /**
     * 万亿
     */
    private static final double TRILLION = 1E12;

    /**
     * One shared formatter, reused by every caller; the synchronized method guards its lazy
     * creation and its per-call precision.
     */
    private static NumberFormat mNumberFormat;

    /**
     * 用给定的精度抹掉尾数也就是四舍五入
     *
     * @param input     输入的值
     * @param precision 保留精度
     * @return 经过四舍五入后输出的字符串
     */
    public synchronized static String number2Round(double input, int precision) {
        // Created once with a fixed locale so the decimal separator is always a point.
        if (mNumberFormat == null) {
            mNumberFormat = NumberFormat.getInstance(Locale.US);
            mNumberFormat.setRoundingMode(RoundingMode.HALF_UP);
            // 去掉三个一组的逗号 例 1,222 -> 1222
            mNumberFormat.setGroupingUsed(false);
        }
        // Precision is set on every call because the formatter is shared, e.g. 1.005 with
        // precision 2 gives "1.01" under HALF_UP with grouping off.
        mNumberFormat.setMaximumFractionDigits(precision);
        mNumberFormat.setMinimumFractionDigits(precision);
        return mNumberFormat.format(input);
    }

    /**
     * 用默认精度抹掉尾数也就是四舍五入 默认精度，2位
     *
     * @param input 输入的值
     * @return 经过四舍五入后输出的字符串
     */
    public static String number2Round(double input) {
        return number2Round(input, 2);
    }

    /**
     * 四舍五入，可选择不保留小数
     *
     * @param input  输入的值
     * @param convertRatio 为 true 时不保留小数，否则保留2位
     * @return 经过四舍五入后输出的字符串
     */
    public static String number2Round(double input, boolean convertRatio) {
        if (convertRatio) {
            return number2Round(input, 0);
        } else {
            return number2Round(input);
        }
    }

    /**
     * 用默认精度抹掉尾数也就是四舍五入
     *
     * @param input 输入的值
     * @return 经过四舍五入后输出的字符串，空值返回 "--"
     */
    public static String number2RoundCheckNull(Double input) {
        // NaN is treated like null so either shows "--".
        return input == null || input.isNaN() ? "--" : number2Round(input);
    }

    /**
     * 用指定精度抹掉尾数也就是四舍五入
     *
     * @param input 输入的值
     * @return 经过四舍五入后输出的字符串，空值返回 "--"
     */
    public static String number2RoundCheckNull(Double input, int precision) {
        return input == null || input.isNaN() ? "--" : number2Round(input, precision);
    }

    /**
     * 将一个数字转为字符串，NaN 时返回空串
     *
     * @param input 输入的值
     * @return 输出的字符串
     */
    public static String number2String(double input) {
        try {
            // NaN gives an empty string, which the showIfZero overload turns into "--".
            if (Double.isNaN(input)) {
                return "";
            }

            return String.valueOf(input);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 将一个数字转为字符串
     *
     * @param input      输入的值
     * @param showIfZero 为空时是否显示 '--'
     * @return 输出的字符串
     */
    public static String number2String(double input, boolean showIfZero) {
        if (showIfZero) {
            String number = number2String(input);
            return TextUtils.isEmpty(number) ? "--" : number;
        }
        return number2String(input);
    }

    /**
     * 带单位的字符串展示，单位保留2位小数
     * 实现转换后的方法见：{@link #getFormattedStringWithUnit(double)}
     *
     * @param input 输入的值
     * @return 将一个数字转为字符串 遇到0的时候，返回0.00
     */
    public static String number2StringWithUnit(int input) {
        return number2StringWithUnit((double) input);
    }

    public static String number2StringWithUnit(double input) {
        if (Double.isNaN(input)) {
            return "--";
        }
        // Exact zero skips unit handling and always shows "0.00", whatever the precision.
        if (input == 0) {
            return "0.00";
        }
        String value = getFormattedStringWithUnit(input);
        return TextUtils.isEmpty(value) ? "" : value;
    }

    /**
     * 将一个数字转为带单位的字符串，自动判断空值、0的显示
     *
     * @param input     输入的值
     * @param precision 保留精度
     * @return 将一个数字转为字符串 遇到0的时候，返回0.00
     */
    public static String number2StringWithUnit(double input, int precision) {
        if (Double.isNaN(input)) {
            return "--";
        }
        if (input == 0) {
            return "0.00";
        }
        String value = getFormattedStringWithUnit(input, precision);
        return TextUtils.isEmpty(value) ? "" : value;
    }

    /**
     * 将一个非负整数（如成交量）转为带单位字符串
     *
     * @param input 输入的值，负数返回空串
     * @return 带单位（万、亿、万亿）的字符串
     */
    public static String number2VolumeString(long input) {
        if (input < 0) {
            return "";
        }
        // Zero shows "0" without decimals, unlike number2StringWithUnit.
        if (input == 0) {
            return "0";
        }
        return getFormattedStringWithUnit(input, false);
    }

    /**
     * 将一个非负数字转为带单位字符串
     *
     * @param input 输入的值
     * @return 将一个数字转为字符串   1000000  ---> 100.00万
     */
    public static String number2ValueString(double input, boolean includeDecimalValue) {
        if (input < 0) {
            return "";
        }
        if (input == 0) {
            return "0";
        }
        return getFormattedStringWithUnit(input, includeDecimalValue);
    }

    /**
     * 将一个数字转为 带正负号带单位字符串
     *
     * @param input 输入的值
     * @return 将一个数字转为带单位字符串
     */
    public static String anyNumber2StringWithUnit(double input) {
        return anyNumber2StringWithUnit(input, false);
    }

    /**
     * The same for a boxed float (Kotlin's Float, which does not widen to double); null gives "--".
     */
    public static String anyNumber2StringWithUnit(Float input) {
        return input == null ? "--" : anyNumber2StringWithUnit(input.doubleValue());
    }

    /**
     * 将一个数字转为 带正负号带单位字符串
     *
     * @param input        输入的值
     * @param isShowPlus   正数的前面是否是要显示 +
     * @return 将一个数字转为带单位字符串, 正数的前面是否是要显示 +
     */
    public static String anyNumber2StringWithUnit(double input, boolean isShowPlus) {
        if (Double.isNaN(input)) {
            return "--";
        }
        if (input >= 0) {
            return isShowPlus ? "+" + number2StringWithUnit(input) : number2StringWithUnit(input);
        }
        // Negatives are formatted as absolute value then prefixed, so unit choice uses magnitude,
        // e.g. -25000 gives "-2.50万".
        return "-" + number2StringWithUnit(Math.abs(input));
    }

    /**
     * 将一个数字转为 带正负号带单位字符串
     *
     * @param input        输入的值
     * @param isShowPlus   正数的前面是否是要显示 +
     * @param precision 保留小数位数
     * @return 将一个数字转为带单位字符串, 正数的前面是否是要显示 +
     */
    public static String anyNumber2StringWithUnit(double input, boolean isShowPlus, int precision) {
        if (Double.isNaN(input)) {
            return "--";
        }
        if (input >= 0) {
            return isShowPlus ? "+" + number2StringWithUnit(input, precision) : number2StringWithUnit(input, precision);
        }
        return "-" + number2StringWithUnit(Math.abs(input), precision);
    }

    /**
     * 将一个数字转为 带正负号带单位字符串
     *
     * @param input 输入的值
     * @return 将一个数字转为带单位字符串，空值返回 "--"
     */
    public static String anyNumber2StringWithUnitCheckNull(Double input) {
        return anyNumber2StringWithUnitCheckNull(input, false);
    }

    /**
     * 将一个数字转为 带正负号带单位字符串
     *
     * @param input      输入的值
     * @param isShowPlus 正数的前面是否是要显示 +
     * @return 将一个数字转为带单位字符串;正数的前面是否是要显示 +
     */
    public static String anyNumber2StringWithUnitCheckNull(Double input, boolean isShowPlus) {
        return input == null || input.isNaN() ? "--" : anyNumber2StringWithUnit(input, isShowPlus);
    }

    /**
     * 将一个数字转为 带正负号带单位字符串
     *
     * @param input      输入的值
     * @param isShowPlus 正数的前面是否是要显示 +
     * @param precision 保留小数位数
     * @return 将一个数字转为带单位字符串;正数的前面是否是要显示 +
     */
    public static String anyNumber2StringWithUnitCheckNull(Double input, boolean isShowPlus, int precision) {
        return input == null || input.isNaN() ? "--" : anyNumber2StringWithUnit(input, isShowPlus, precision);
    }

    /**
     * 将一个数字转为百分比
     *
     * @param input 输入的值
     * @return 百分比 * 100  带单位% ex: 0.4363  --> 43.63%
     */
    public static String number2StringWithPercent(double input) {
        // Scaling before rounding: 0.4363 becomes 43.63 then "43.63%"; NaN becomes "--%".
        return number2RoundCheckNull(input * 100) + "%";
    }

    /**
     * 将一个数字转为百分比，显示小数位数
     *
     * @param input 输入的值
     * @return 百分比 * 100  带单位% ex: 0.4363  --> 43.63%
     */
    public static String number2StringWithPercent(double input, int precision) {
        return number2RoundCheckNull(input * 100, precision) + "%";
    }

    /**
     * 将一个数字转为百分比
     *
     * @param input        输入的值
     * @param isZeroBefore 为 true 时不带百分号
     * @return 百分比 * 100  例：0.4363  --> 43.63
     */
    public static String number2StringWithPercent(double input, boolean isZeroBefore) {
        if (isZeroBefore) {
            return number2RoundCheckNull(input * 100);
        } else {
            return number2StringWithPercent(input);
        }
    }

    /**
     * 将一个，可正可负数字转为百分比
     *
     * @param input 输入的值
     * @return 百分比 * 100  带单位% ex: 0.4363  --> 43.63%
     */
    public static String anyNumber2StringWithPercent(double input) {
        return anyNumber2StringWithPercent(input, false);
    }

    /**
     * 将一个，可正可负数字转为百分比，保留2位小数
     *
     * @param input      输入的值
     * @param isShowPlus 正数的前面是否是要显示 +
     * @return 百分比 * 100  例：0.4363  --> 43.63%
     */
    public static String anyNumber2StringWithPercent(double input, boolean isShowPlus) {
        // NaN fails the >= 0 test and falls into the negative branch, giving "---%".
        if (input >= 0) {
            return isShowPlus ? "+" + number2StringWithPercent(input) : number2StringWithPercent(input);
        } else {
            return "-" + number2StringWithPercent(Math.abs(input));
        }
    }

    /**
     * 将一个，可正可负数字转为百分比，可自定义小数位数
     *
     * @param input      输入的值
     * @param isShowPlus 正数的前面是否是要显示 +
     * @return 百分比 * 100  例：0.4363  --> 43.63%
     */
    public static String anyNumber2StringWithPercent(double input, boolean isShowPlus, int precision) {
        if (input >= 0) {
            return isShowPlus ? "+" + number2StringWithPercent(input, precision) : number2StringWithPercent(input, precision);
        } else {
            return "-" + number2StringWithPercent(Math.abs(input), precision);
        }
    }

    /**
     * 将一个，可正可负数字转为百分比，保留2位小数
     *
     * @param input 输入的值
     * @return 百分比 * 100  例：0.4363  --> 43.63%
     */
    public static String anyNumber2StringWithPercentCheckNull(Double input) {
        return anyNumber2StringWithPercentCheckNull(input, false);
    }

    /**
     * 将一个，可正可负数字转为百分比，保留2位小数
     *
     * @param input      输入的值
     * @param isShowPlus 正数的前面是否是要显示 +
     * @return 百分比 * 100  例：0.4363  --> 43.63%
     */
    public static String anyNumber2StringWithPercentCheckNull(Double input, boolean isShowPlus) {
        return input == null || input.isNaN() ? "--" : anyNumber2StringWithPercent(input, isShowPlus);
    }

    /**
     * 公用方法，拆分为数值和单位返回
     * @param input 输入
     * @return 由相应数量和单位组成的字符串数组
     */
    public static String[] number2StringArray(double input) {
        if (Double.isNaN(input)) {
            return new String[]{"", ""};
        }

        if (input == 0) {
            return new String[]{"0", ""};
        }

        String unit = "";
        String formatValue;

        double trillion = input / TRILLION;
        // Thresholds are strict, so exactly 1E12 stays in the 亿 branch and shows "10000.00亿".
        if (trillion > 1) {
            // Appending "000" guarantees enough characters after the point before cutting to two
            // decimals, e.g. "3.5" gives "3.5000" then "3.50".
            formatValue = number2Round(trillion) + "000";
            formatValue = formatValue.substring(0, formatValue.indexOf(".") + 3);
            unit = "万亿";
        } else {
            double hundredBillion = input / HUNDRED_MILLION;
            if (hundredBillion > 1) {
                formatValue = number2Round(hundredBillion) + "000";
                formatValue = formatValue.substring(0, formatValue.indexOf(".") + 3);
                unit = "亿";
            } else {
                double tenThousand = input / TEN_THOUSAND;
                if (tenThousand > 1) {
                    formatValue = number2Round(tenThousand) + "000";
                    formatValue = formatValue.substring(0, formatValue.indexOf(".") + 3);
                    unit = "万";
                } else {
                    // Values at or below 10000 get no unit, so 10000 itself shows "10000.00".
                    formatValue = number2Round(input) + "000";
                    formatValue = formatValue.substring(0, formatValue.indexOf(".") + 3);
                }
            }
        }

        return new String[]{formatValue, unit};
    }

    // 以下为私有方法

    private static String getFormattedStringWithUnit(double value) {
        return getFormattedStringWithUnit(value, 2);
    }

    /**
     * 将一个数字转为带单位（万、亿）的字符串(基础应用方法)
     *
     * @param value     输入的值
     * @param precision 保留精度
     * @return 经过四舍五入后输出的字符串
     */
    private static String getFormattedStringWithUnit(double value, int precision) {
        String formatStr = "";
        double temp = value / HUNDRED_MILLION;
        try {
            if (temp > 1) {
                // With zero precision the formatter emits no decimal point, so the indexOf-based
                // cut is skipped.
                if (precision == 0) {
                    formatStr = number2Round(temp, precision) + "亿";
                } else {
                    formatStr = number2Round(temp, precision) + "000";
                    // Cuts at the point plus precision digits, e.g. 123456789 with precision 2
                    // gives "1.23" then "1.23亿".
                    formatStr = formatStr.substring(0, formatStr.indexOf(".") + precision + 1) + "亿";
                }
            } else {
                temp = value / TEN_THOUSAND;
                if (temp > 1) {
                    if (precision == 0) {
                        formatStr = number2Round(temp, precision) + "万";
                    } else {
                        formatStr = number2Round(temp, precision) + "000";
                        formatStr = formatStr.substring(0, formatStr.indexOf(".") + precision + 1) + "万";
                    }
                } else {
                    temp = value;
                    if (precision == 0) {
                        formatStr = number2Round(temp, precision);
                    } else {
                        formatStr = number2Round(temp, precision) + "000";
                        formatStr = formatStr.substring(0, formatStr.indexOf(".") + precision + 1);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            formatStr = "";
        }
        return formatStr;
    }

    /**
     * 将一个数字转为带单位（万、亿、万亿）的字符串
     *
     * @param value             输入的值
     * @param includeDecimalValue 为 true 时按万、亿单位保留两位小数
     * @return 经过四舍五入后输出的字符串
     */
    private static String getFormattedStringWithUnit(double value, boolean includeDecimalValue) {
        // The decimal path never uses 万亿, so large values show in 亿.
        if (includeDecimalValue) {
            return getFormattedStringWithUnit(value);
        }

        double temp = value / TRILLION;
        String formatStr;
        try {
            if (temp > 1) {
                formatStr = number2Round(temp) + "000";
                formatStr = formatStr.substring(0, formatStr.indexOf(".") + 3) + "万亿";
            } else {
                temp = value / HUNDRED_MILLION;
                if (temp > 1) {
                    formatStr = number2Round(temp) + "000";
                    formatStr = formatStr.substring(0, formatStr.indexOf(".") + 3) + "亿";
                } else {
                    temp = value / TEN_THOUSAND;
                    if (temp > 1) {
                        formatStr = number2Round(temp) + "000";
                        formatStr = formatStr.substring(0, formatStr.indexOf(".") + 3) + "万";
                    } else {
                        temp = value;
                        // Below 万 the value is shown as a whole number, e.g. 9999.6 gives "10000".
                        formatStr = number2Round(temp, 0);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            formatStr = "";
        }
        return formatStr;
    }


    /**
     * 将计数转为带英文单位的简写字符串
     *
     * @param fLikeCount 计数
     * @return 例：1500 --> 1.5k，空值或负数返回 "0"
     */
    public static String formatCountWithEng(Long fLikeCount){
        String likeCount = "0";
        if(fLikeCount==null || fLikeCount < 0){
            return likeCount;
        }
        // Thresholds: under 1000 plain, under 10,000 in k, under 10,000,000 in w, above in kw,
        // e.g. 1500 gives "1.5k".
        if(fLikeCount < 1000){ // 小于1000
            likeCount = String.valueOf(fLikeCount);
        }else if(fLikeCount < 10_000) { // 小于1w
            DecimalFormat df = new DecimalFormat("0.0k");
            // DecimalFormat rounds half-even and float division loses precision for large counts.
            likeCount = df.format(fLikeCount/1000f);
        }else if(fLikeCount < 10_000_000) { // 小于1千w
            DecimalFormat df = new DecimalFormat("0.0w");
            likeCount = df.format(fLikeCount/10000f);
        }else{ // 大于1千w，统一用 kw 表示
            DecimalFormat df = new DecimalFormat("0.0kw");
            likeCount = df.format(fLikeCount/10000000f);
        }
        return likeCount;
    }

}
