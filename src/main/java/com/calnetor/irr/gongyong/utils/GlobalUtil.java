/*
 * Gathers stateless UI helpers: soft-keyboard control, splitting a title across two TextViews,
 * number formatting (unit suffixes, thousands commas, file sizes), HTML tag stripping, vertical
 * stacking of two bitmaps, and many date conversions. The date helpers read the current time from
 * IiaTimeManager and move values between epoch milliseconds, Calendar fields and compact
 * "yyyyMMdd" or "yyyy-MM-dd" strings. Many of them share dateAddZero for two-digit padding, and
 * getNewsCellDate is the fallback label for relative-day formatting. Two methods cache a static
 * formatter, Date or Calendar between calls and are synchronized so concurrent callers do not
 * interleave on that shared object.
 */
package com.calnetor.irr.gongyong.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.Settings;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.calnetor.common_utils.Utils;
import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.iia.module_common.manager.time.IiaTimeManager;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.CEditText;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Description :全局工具类
 */
@Deprecated
public class GlobalUtil {
    public static String KEY_APP_FIRST_START = "app_first_start_key";

    /**
     * toggleSoftInput flips the keyboard: it shows it when hidden and hides it when shown.
     * HIDE_NOT_ALWAYS is passed as the hide flag and no show flag is given.
     */
    public static void callUpTheKeyboard(Activity context) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Hides the keyboard bound to the window that holds editText, so the view must already be
     * attached and have a window token.
     */
    public static void hideSoftInputFromWindow(Activity activity, CEditText editText) {
        //如果当前的softInput是打开，则隐藏

        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static boolean checkListEmpty(List<?> list) {
        return CollectionUtil.checkListEmpty(list);
    }

    public static boolean checkStringEmpty(String str) {
        return StringUtil.checkStringEmpty(str);
    }

    /**
     * 转换double的格式
     *
     * @param d
     * @return
     */
    @Deprecated
    public static String dF(double d) {
        return StringUtil.dF2(d);

    }

    /**
     * 直接获取两个字段
     */
    public static String[] CurStringToTwoPartByTextPaint(String fullString, TextView handlerView, TextPaint textPaint) {

        String[] curString = new String[2];
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) handlerView.getLayoutParams();
        int maxWidth = (int) ScreenUtils.getScreenWidth(Utils.getContext()) - marginLayoutParams.leftMargin - marginLayoutParams.rightMargin;
        if (fullString == null || fullString.length() <= 0 || textPaint == null) {
            return new String[]{"", ""};
        }
        int start = 0;
        // breakText measures forward from the start and returns a character count, which is used
        // directly as the split index.
        int firstLineIndex = textPaint.breakText(fullString, true, maxWidth, null);
        curString[0] = fullString.substring(start, firstLineIndex);
        // When the whole string fits, the second part is "" rather than null, so callers can trim
        // it safely.
        if (firstLineIndex < fullString.length()) {
            curString[1] = fullString.substring(firstLineIndex);
        } else {
            curString[1] = "";
        }
        return curString;
    }

    /**
     * Fills first with the part of title that fits on one line. second is shown only when the
     * remainder is non-blank after trimming and is hidden otherwise. Each setVisibility is
     * followed by a VdsAgent.onSetViewVisibility call with the same value.
     */
    public static void formatTitle(TextView first, TextView second, String title) {
        String[] title_temp_arr = GlobalUtil.CurStringToTwoPartByTextPaint(title, first, first.getPaint());   //设置两个，以便显示标题过于长
        if (TextUtils.isEmpty(title_temp_arr[1].trim())) {
            first.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(first, View.VISIBLE);
            second.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(second, View.GONE);
            first.setText(title_temp_arr[0]);
            second.setText("");
        } else {
            first.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(first, View.VISIBLE);
            second.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(second, View.VISIBLE);
            first.setText(title_temp_arr[0]);
            second.setText(title_temp_arr[1]);
        }
    }


    /**
     * 描述：计算显示单位
     */
    public static String getChineseDoubleToString0(double d) {
        double absValue = Math.abs(d);
        if (absValue < TEN_THOUSAND) {
            return String.format(Locale.getDefault(), "%.2f", d);
        } else if (absValue < ONE_BILLION) {
            return String.format(Locale.getDefault(), "%.2f", (d / TEN_THOUSAND)) + Utils.getContext().getString(R.string.unit_of_ten_thousand);
        } else {
            return String.format(Locale.getDefault(), "%.2f", (d / ONE_BILLION)) + Utils.getContext().getString(R.string.unit_of_billion);
        }
    }


    /**
     * 合并图片的方法,合并上下两张图片 bitmapBottom在bitmapTop下方
     */
    public static Bitmap convertMergeBitmap(Bitmap bitmapTop, Bitmap bitmapBottom) {
        Bitmap bitmap = null;
        int width = Math.max(bitmapTop.getWidth(), bitmapBottom.getWidth());
        int height = bitmapTop.getHeight() + bitmapBottom.getHeight();
        bitmap = Bitmap.createBitmap(width, height, bitmapTop.getConfig());
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(bitmapTop, 0, 0, null);
        // The bottom image is drawn starting at the top image's height, so the two touch without
        // overlapping.
        canvas.drawBitmap(bitmapBottom, 0, bitmapTop.getHeight(), null);
        return bitmap;
    }

    public static String convertStringListToString(List<String> stringArray) {

        return StringUtil.convertStringListToString(stringArray, ",");
    }

    /**
     * Returns the no_data resource string for null or empty input, and the value itself otherwise.
     */
    public static String formatStrEmpty(String value) {
        String result;
        if (!TextUtils.isEmpty(value)) {
            result = value;
        } else {
            result = Utils.getContext().getString(R.string.no_data);
        }
        return result;
    }

    /**
     * 如果有千位分隔符需要显示
     *
     * @param num
     * @param isOmitDecimal 是否需要忽略小数点之后的数字
     * @return
     */
    public static String numberToCommaStr(double num, boolean isOmitDecimal) {
        // Formats with '.' as the decimal separator, which the parsing and the split below rely on.
        String numText = String.format(Locale.US, "%.2f", num);
        if (isOmitDecimal) {
            // setScale runs on the already two-decimal text, so the half-up rule applies to the
            // rounded value and not to the raw double.
            numText = new BigDecimal(numText).setScale(0, BigDecimal.ROUND_HALF_UP).toString();
        }
        String[] numberArr = numText.split("\\.");
        if (numberArr.length > 0) {
            StringBuilder resultText = new StringBuilder();
            String tmpStr = numberArr[0];
            // Walks the integer part from its last character to its first, prepending each one. i
            // counts how many digits have already been placed.
            for (int i = 0; i < tmpStr.length(); i++) {
                char ch = tmpStr.charAt(tmpStr.length() - 1 - i);
                resultText.insert(0, ch);
                // This adds a comma after every third digit counted from the right, but never in
                // front of the leading digit or between it and a minus sign.
                if ((i + 1) % 3 == 0 && (i + 1) < tmpStr.length() && tmpStr.charAt(tmpStr.length() - 2 - i) != '-') {
                    resultText.insert(0, ",");
                }
            }

            // The fraction is re-attached unchanged. It is absent only after rounding to a whole
            // number.
            if (numberArr.length > 1) {
                resultText.append(".").append(numberArr[1]);
            }
            return resultText.toString();

        } else {
            return numText;
        }
    }

    /**
     * 过滤超文本
     *
     * @param htmlStr
     * @return
     */
    public static String delHTMLTag(String htmlStr) {
        String regEx_script = REGEX_SCRIPT;
        String regEx_style = REGEX_STYLE;
        String regEx_html = REGEX_HTML;
        Pattern p_script = Pattern.compile(regEx_script, Pattern.CASE_INSENSITIVE);
        Matcher m_script = p_script.matcher(htmlStr);
        htmlStr = m_script.replaceAll("");
        Pattern p_style = Pattern.compile(regEx_style, Pattern.CASE_INSENSITIVE);
        Matcher m_style = p_style.matcher(htmlStr);
        htmlStr = m_style.replaceAll("");
        Pattern p_html = Pattern.compile(regEx_html, Pattern.CASE_INSENSITIVE);
        Matcher m_html = p_html.matcher(htmlStr);
        htmlStr = m_html.replaceAll("");
        return htmlStr.trim();
    }


    /**
     * Pads numbers below 10 with one leading zero, so 7 gives "07" and 12 gives "12". It is used
     * for month and day fields.
     */
    public static String dateAddZero(int num) {
        if (num < 10) {
            return "0" + num;
        }
        return num + "";
    }


    /**
     * Labels a timestamp as "MM-dd" when it falls in the current year from IiaTimeManager, and as
     * "yyyy-MM-dd" otherwise. Calendar months are zero-based, hence the +1.
     */
    public static String getNewsCellDate(long l) {
        Calendar now = IiaTimeManager.INSTANCE.getCurCalendar(Locale.CHINESE);
        Calendar calendar = IiaTimeManager.INSTANCE.getSafeCurCalendar(Locale.CHINESE);
        calendar.setTimeInMillis(l);
        if (now.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)) {
            return dateAddZero(calendar.get(Calendar.MONTH) + 1) + "-" + dateAddZero(calendar.get(Calendar.DATE));
        } else {
            return calendar.get(Calendar.YEAR) + "-" + dateAddZero(calendar.get(Calendar.MONTH) + 1) + "-" + dateAddZero(calendar.get(Calendar.DATE));
        }
    }

    /**
     * Expects digits at positions 0-3, 5-6 and 8-9, as in "yyyy-MM-dd"; the characters at 4 and 7
     * are not checked. Null gives "" and strings shorter than 10 come back unchanged. Non-digits
     * in those positions throw NumberFormatException. The output format matches getNewsCellDate.
     */
    public static String getNewsCellByDate(String date) {
        if (date == null) {
            return "";
        }
        if (date.length() < 10) {
            return date;
        }
        Calendar now = IiaTimeManager.INSTANCE.getCurCalendar(Locale.CHINESE);
        Calendar calendar = IiaTimeManager.INSTANCE.getSafeCurCalendar(Locale.CHINESE);
        calendar.set(Integer.valueOf(date.substring(0, 4)), Integer.valueOf(date.substring(5, 7)) - 1, Integer.valueOf(date.substring(8, 10)));
        if (now.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)) {
            return dateAddZero(calendar.get(Calendar.MONTH) + 1) + "-" + dateAddZero(calendar.get(Calendar.DATE));
        } else {
            return calendar.get(Calendar.YEAR) + "-" + dateAddZero(calendar.get(Calendar.MONTH) + 1) + "-" + dateAddZero(calendar.get(Calendar.DATE));
        }
    }

    /**
     * Parses secondDateStr with a formatter from IiaTimeManager and returns its epoch
     * milliseconds. On empty input, a null locale or a parse failure it returns the server's
     * current timestamp instead, so callers cannot tell a bad string from "now".
     */
    public static synchronized long formatDateToMillionSecond(String secondDateStr, String dateFormatType, Locale locale) {
        if (!TextUtils.isEmpty(secondDateStr) && !TextUtils.isEmpty(dateFormatType) && locale != null) {
            SimpleDateFormat dateFormat = null;
            dateFormat = IiaTimeManager.INSTANCE.getDateFomat(locale, dateFormatType);
            Date date = null;
            try {
                date = dateFormat.parse(secondDateStr);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (date != null) {
                return date.getTime();
            }
        }
        return IiaTimeManager.INSTANCE.getServerTimeStamp();
    }

    /**
     * Re-formats a date string by going through epoch milliseconds. Empty arguments give "". An
     * unparseable date that passes the emptiness checks comes out as the current server time in
     * otherFormat, because of the fallback above.
     */
    public static String formatDateToOtherFormatType(String secondDateStr, String dateFormat, String otherFormat, Locale locale) {
        if (!TextUtils.isEmpty(secondDateStr) && !TextUtils.isEmpty(dateFormat) && !TextUtils.isEmpty(otherFormat) && locale != null) {
            return formatMillionSecond(formatDateToMillionSecond(secondDateStr, dateFormat, locale), otherFormat);
        } else {
            return "";
        }
    }

    /**
     * Any failure, including a non-numeric millionSecondStr or an exception from format, is
     * printed and turned into "".
     */
    public static String formatMillionSecond(String millionSecondStr, String dateFormatType) {
        String formatString = "";
        try {
            long millionSecond = Long.valueOf(millionSecondStr);
            return IiaTimeManager.INSTANCE.format(Locale.CHINESE, dateFormatType, millionSecond);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formatString;
    }

    public static String formatMillionSecond(long millionSecond, String dateFormatType) {
        return IiaTimeManager.INSTANCE.format(Locale.CHINESE, dateFormatType, millionSecond);
    }

    /**
     * Cached between calls to safeFormatMillsonSecond and guarded by that method's class-level
     * lock.
     */
    private static SimpleDateFormat sMillinToDateFormat = null;
    private static Date sMillinToDate = null;

    /**
     * Reuses one formatter and one Date for every call. The formatter is created with
     * Locale.CHINESE on first use and later calls only swap its pattern with applyPattern. The
     * synchronized modifier keeps one caller's applyPattern, setTime and format from mixing with
     * another's. An empty pattern returns "" and leaves the cached objects unchanged.
     */
    public static synchronized String safeFormatMillsonSecond(long millionSecond, String dateFormatType) {
        if (!TextUtils.isEmpty(dateFormatType)) {
            if (sMillinToDateFormat == null) {
                sMillinToDateFormat = IiaTimeManager.INSTANCE.getSafeDateFomat(Locale.CHINESE, dateFormatType);
            } else {
                sMillinToDateFormat.applyPattern(dateFormatType);
            }
            if (sMillinToDate == null) {
                sMillinToDate = new Date();
            }
            sMillinToDate.setTime(millionSecond);
            return sMillinToDateFormat.format(sMillinToDate);
        }
        return "";
    }

    /**
     * Shared Calendar reused by getTimestampByMonthOffset, created on first call with the default
     * locale at that moment.
     */
    private static Calendar mMonthOffsetCalendar;

    /**
     * Moves timestamp back by month months; a negative month moves it forward. Calendar.add clamps
     * the day when the target month is shorter, so the 31st minus one month into a 30-day month
     * lands on the 30th. The time of day is kept.
     */
    public static synchronized long getTimestampByMonthOffset(long timestamp, int month) {
        if (mMonthOffsetCalendar == null) {
            mMonthOffsetCalendar = IiaTimeManager.INSTANCE.getSafeCurCalendar(Locale.getDefault());
        }
        mMonthOffsetCalendar.setTimeInMillis(timestamp);
        mMonthOffsetCalendar.add(Calendar.MONTH, -month);
        return mMonthOffsetCalendar.getTimeInMillis();
    }

    /**
     * Takes a compact "yyyyMMdd" value, ignores anything after eight characters, and shifts it
     * back by length months. Null gives "" and strings under eight characters come back unchanged.
     */
    public static String getLastMonthDate(String lengthMonthAgoDate, int length) {

        if (lengthMonthAgoDate == null) {
            return "";
        }
        if (lengthMonthAgoDate.length() < 5) {
            return lengthMonthAgoDate;
        }
        if (lengthMonthAgoDate.length() < 8) {
            return lengthMonthAgoDate;
        }
        lengthMonthAgoDate = lengthMonthAgoDate.substring(0, 8);
        String year = lengthMonthAgoDate.substring(0, 4);
        String month = lengthMonthAgoDate.substring(4, 6);
        String days = lengthMonthAgoDate.substring(6);
        int yearInt = Integer.valueOf(year);
        int monthInt = Integer.valueOf(month);
        int daysInt = Integer.valueOf(days);
        //获取lengthMonth个月前的时间
        Calendar date = IiaTimeManager.INSTANCE.getSafeCurCalendar(Locale.CHINESE);
        // set changes only year, month and day, so the other fields keep whatever the calendar
        // held when it was obtained. A day past the month's end rolls forward under Calendar's
        // lenient default.
        date.set(yearInt, monthInt - 1, daysInt);
        date.add(Calendar.MONTH, -length);
        // The integers are added before the + "" concatenation, so year*10000 + month*100 + day
        // yields a compact number. Month 3 and day 5 end in "0305", which gives the zero padding
        // without dateAddZero.
        return date.get(Calendar.YEAR) * 10000 + (date.get(Calendar.MONTH) + 1) * 100 + date.get(Calendar.DAY_OF_MONTH) + "";
    }

    /**
     * Current date from IiaTimeManager as a compact "yyyyMMdd" string.
     */
    public static String nowDate() {
        String nowDate;
        Calendar now = IiaTimeManager.INSTANCE.getCurCalendar(Locale.CHINESE);
        int year1 = now.get(Calendar.YEAR);
        int month1 = now.get(Calendar.MONTH) + 1;
        String month2 = dateAddZero(month1);
        int date = now.get(Calendar.DATE);
        String date2 = dateAddZero(date);
        nowDate = year1 + month2 + date2;
        return nowDate;
    }

    /**
     * 当前时间n个月以前
     */
    public static String beforeMonthDate(int beforeMonth) {
        String beforeMonthDate;
        Calendar instance = IiaTimeManager.INSTANCE.getCurCalendar(Locale.CHINA);
        //下一个月; 上一个月减1，依此就可
        instance.add(Calendar.MONTH, beforeMonth);
        int year = instance.get(Calendar.YEAR);
        int month = instance.get(Calendar.MONTH) + 1;
        String month1 = dateAddZero(month);
        int date = instance.get(Calendar.DATE);
        String date1 = dateAddZero(date);
        beforeMonthDate = year + month1 + date1;
        return beforeMonthDate;
    }

    /**
     * 当前时间一年以前
     */
    public static String beforeDate() {
        return earlierYearDate(-1);
    }

    /**
     * Adds earlierYearCount years to the current date (a negative value means earlier) and returns
     * "yyyyMMdd". A shift landing on the 29th of February in a non-leap year falls back to the
     * 28th.
     */
    private static String earlierYearDate(int earlierYearCount) {
        String beforeDate;
        Calendar beforCalendar = IiaTimeManager.INSTANCE.getCurCalendar(Locale.CHINESE);
        beforCalendar.add(Calendar.YEAR, earlierYearCount);
        int year1 = beforCalendar.get(Calendar.YEAR);
        int month1 = beforCalendar.get(Calendar.MONTH) + 1;
        String month2 = dateAddZero(month1);
        int date = beforCalendar.get(Calendar.DATE);
        String date2 = dateAddZero(date);
        beforeDate = year1 + month2 + date2;
        return beforeDate;
    }

    /**
     * 当前时间n个年以前
     */
    public static String beforeDate(int earlierYearCount) {
        // Negates the count, so a positive earlierYearCount moves back in time.
        return earlierYearDate(-earlierYearCount);
    }

    /**
     * Keeps the first four characters, which are the year as long as it has four digits.
     */
    public static String beforeYear(int earlierYearCount) {
        return earlierYearDate(-earlierYearCount).substring(0, 4);
    }

    /**
     * @param needShowTimeWhenSameDay 如果和今天同一天的时候，是否显示具体时间
     * @return
     */
    public static String getDayFromTodayString(long daySeconds, boolean needShowTimeWhenSameDay) {
        int fromToday = getDayFromToday(daySeconds);
        if (fromToday == -2) return Utils.getContext().getString(R.string.before_yestoday);
        else if (fromToday == -1) return Utils.getContext().getString(R.string.yestoday);
        else if (fromToday == 0)
            return needShowTimeWhenSameDay ? formatMillionSecond(daySeconds, "HH:mm") :
                    Utils.getContext().getString(R.string.today);
        else if (fromToday == 1) return Utils.getContext().getString(R.string.tomorrow);
        else if (fromToday == 2) return Utils.getContext().getString(R.string.after_tomorrow);
        else return getNewsCellDate(daySeconds);
    }

    /**
     * Same relative labels as getDayFromTodayString, but the offset comes from getOffsetDay and
     * today never shows a time.
     */
    public static String formatTimestamp(long timeStamp){
        int fromToday = getOffsetDay(timeStamp);
        if (fromToday == -2) return Utils.getContext().getString(R.string.before_yestoday);
        else if (fromToday == -1) return Utils.getContext().getString(R.string.yestoday);
        else if (fromToday == 0) return Utils.getContext().getString(R.string.today);
        else if (fromToday == 1) return Utils.getContext().getString(R.string.tomorrow);
        else if (fromToday == 2) return Utils.getContext().getString(R.string.after_tomorrow);
        else return getNewsCellDate(timeStamp);
    }

    /**
     * Truncates both instants to midnight by formatting them as "yyyyMMdd" and parsing that back.
     * The difference is then divided by 86,400,000 ms; integer division drops any partial day. A
     * parse failure returns 0, which callers show as today.
     */
    private static int getOffsetDay(long timeStamp){
        SimpleDateFormat dateFormat;
        try {
            dateFormat = IiaTimeManager.INSTANCE.getDateFomat(Locale.CHINA, "yyyyMMdd");
            long nowTime = dateFormat.parse(dateFormat.format(IiaTimeManager.INSTANCE.getServerTimeStamp())).getTime();
            long time = dateFormat.parse(dateFormat.format(timeStamp)).getTime();
            long offsetDay = (time - nowTime) / (24 * 60 * 60 * 1000);
            return (int) offsetDay;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 从今天开始,隔了多少天
     *
     * @param daySeconds
     * @return
     */
    private static int getDayFromToday(long daySeconds) {
        Calendar now = IiaTimeManager.INSTANCE.getCurCalendar(Locale.CHINESE);
        Calendar daySecondCalendar = IiaTimeManager.INSTANCE.getSafeCurCalendar(Locale.CHINESE);
        daySecondCalendar.setTimeInMillis(daySeconds);
        String text = Settings.System.getString(Utils.getContext().getContentResolver(), Settings.System.TIME_12_24);
        if (text == null || "24".equals(text)) {
            now.set(Calendar.HOUR_OF_DAY, 0);
            daySecondCalendar.set(Calendar.HOUR_OF_DAY, 0);
        } else {
            now.set(Calendar.HOUR, 0);
            daySecondCalendar.set(Calendar.HOUR, 0);
        }
        now.set(Calendar.MINUTE, 0);
        now.set(Calendar.SECOND, 0);
        daySecondCalendar.set(Calendar.MINUTE, 0);
        daySecondCalendar.set(Calendar.SECOND, 0);
        long time_second = daySecondCalendar.getTimeInMillis() - now.getTimeInMillis(); //得出的时间，精确到秒
        return (int) (time_second / (24 * 60 * 60 * 1000));
    }


    /**
     * Compares whole days counted from the epoch in UTC, because only the raw milliseconds are
     * divided. 0 and 86,399,999 count as the same day; 86,400,000 is the next.
     */
    public static boolean isSameDate(long day1, long day2) {
        return day1 / (1000 * 60 * 60 * 24) == day2 / (1000 * 60 * 60 * 24);
    }


    /**
     * Splits an int laid out as yyyyMMdd: 12345678 gives year 1234, month 56 and day 78. The "月"
     * type adds day-based suffixes only for December; other months get just the month. The "季"
     * type labels months 1-12 by quarter with start and end markers. A type equal to the
     * unit_of_year string marks January and December. Anything else, or a quarter month outside
     * 1-12, falls through to "yyyy-MM-dd". dateType must not be null once it reaches the third
     * comparison.
     */
    public static String ySMDateF(int date, String dateType) {

        int year = date / 10000;
        int month = date / 100 % 100;
        int day = date % 100;
        if ("月".equals(dateType)) {
            if (month == 12) {
                // Day 31 gives the month-end label, 21-30 the late label, 2-10 the early label and
                // 1 the month-start label. Days 11-20 and 0 reach the plain month form.
                if (day == 31) {
                    return year + Utils.getContext().getString(R.string.unit_of_year) + dateAddZero(month) + "月底";
                } else if (day > 20) {
                    return year + Utils.getContext().getString(R.string.unit_of_year) + dateAddZero(month) + "月下旬";
                } else if (day <= 10 && day > 1) {
                    return year + Utils.getContext().getString(R.string.unit_of_year) + dateAddZero(month) + "月上旬";
                } else if (day == 1) {
                    return year + Utils.getContext().getString(R.string.unit_of_year) + dateAddZero(month) + "月初";
                } else {
                    return year + Utils.getContext().getString(R.string.unit_of_year) + dateAddZero(month) + "月";
                }
            } else {
                return year + Utils.getContext().getString(R.string.unit_of_year) + dateAddZero(month) + "月";
            }
        } else if ("季".equals(dateType)) {
            if (month == 1) {
                return year + "年Q1初";
            } else if (month == 2) {
                return year + "年Q1";
            } else if (month == 3) {
                return year + "年Q1末";
            } else if (month == 4) {
                return year + "年Q2初";
            } else if (month == 5) {
                return year + "年Q2";
            } else if (month == 6) {
                return year + "年Q2末";
            } else if (month == 7) {
                return year + "年Q3初";
            } else if (month == 8) {
                return year + "年Q3";
            } else if (month == 9) {
                return year + "年Q3末";
            } else if (month == 10) {
                return year + "年Q4初";
            } else if (month == 11) {
                return year + "年Q4";
            } else if (month == 12) {
                return year + "年Q4末";
            }
        } else if (dateType.equals(Utils.getContext().getString(R.string.unit_of_year))) {
            if (month == 1) {
                return year + "年初";
            } else if (month == 12) {
                return year + "年底";
            } else {
                return year + Utils.getContext().getString(R.string.unit_of_year);
            }
        }
        return year + "-" + dateAddZero(month) + "-" + dateAddZero(day);
    }

    /**
     * 和当前日期比较
     *
     * @param date
     * @return
     */
    public static int compareCurrentDate(String date) {

        if (!TextUtils.isEmpty(date) && date.length() == 10) {
            int year = Integer.valueOf(date.substring(0, 4));
            int month = Integer.valueOf(date.substring(5, 7));
            int day = Integer.valueOf(date.substring(8, 10));
            Calendar now = IiaTimeManager.INSTANCE.getCurCalendar(Locale.CHINESE);

            if (now.get(Calendar.YEAR) == year && now.get(Calendar.MONTH) + 1 == month && now.get(Calendar.DAY_OF_MONTH) == day) {
                return 0;
            }
            Calendar calendar = IiaTimeManager.INSTANCE.getSafeCurCalendar(Locale.CHINESE);
            calendar.set(year, month - 1, day);
            return calendar.compareTo(now);
        }
        return 0;
    }


    /**
     * 比较两个时间
     *
     * @param firstDate  比较的第一个时间
     * @param secondDate 比较的第二个时间
     * @return -1：firstDate<secondDate
     * 0：firstDate=secondDate
     * 1：firstDate>secondDate
     */
    public static int compareTwoDate(String firstDate, String secondDate) {
        Calendar firstCalendar = IiaTimeManager.INSTANCE.getSafeCurCalendar(Locale.CHINESE);
        Calendar secondCalendar = IiaTimeManager.INSTANCE.getSafeCurCalendar(Locale.CHINESE);
        if (!TextUtils.isEmpty(firstDate) && firstDate.length() == 10) {

            firstCalendar.set(Integer.valueOf(firstDate.substring(0, 4)), Integer.valueOf(firstDate.substring(5, 7)) - 1, Integer.valueOf(firstDate.substring(8, 10)));
        }
        if (!TextUtils.isEmpty(secondDate) && secondDate.length() == 10) {

            secondCalendar.set(Integer.valueOf(secondDate.substring(0, 4)), Integer.valueOf(secondDate.substring(5, 7)) - 1, Integer.valueOf(secondDate.substring(8, 10)));
        }

        return firstCalendar.compareTo(secondCalendar);
    }

    /**
     * 格式化文件大小
     *
     * @param num
     * @return
     */
    public static String getFileSize(long num) {
        final long gNum = 1024 * 1024 * 1024;
        final long mNum = 1024 * 1024;
        final long kNum = 1024;
        String numStr = "";
        if (num >= gNum) {
            numStr = dF((double) num / gNum) + "G";
        } else if (num >= mNum) {
            numStr = dF((double) num / mNum) + "M";
        } else if (num >= kNum) {

            numStr = dF((double) num / kNum) + "KB";
        } else {

            numStr = num + "B";
        }
        return numStr;
    }

    /**
     * Thresholds for getChineseDoubleToString0. ONE_BILLION holds 100,000,000.
     */
    private static final int TEN_THOUSAND = 10000;
    private static final long ONE_BILLION = 100000000;

    /**
     * 将括号、书名号和冒号替换为竖排标点形式
     */
    public static String formatString(String name) {
        if (TextUtils.isEmpty(name)) {
            return name;
        }
        return name.replace('(', '\ufe35').replace(')', '\ufe36').replace('<', '\ufe3f').replace('>', '\ufe40')
                .replace('[', '\ufe39').replace(']', '\ufe3a').replace('（', '\ufe35').replace('）', '\ufe36')
                .replace('《', '\ufe3d').replace('》', '\ufe3e').replace('【', '\ufe3b').replace('】', '\ufe3c')
                .replace('{', '\ufe37').replace('}', '\ufe38').replace(':', '\u00A8').replace('：', '\u00A8');
    }

    /**
     * Lazy match from an opening style tag with any attributes up to the first closing tag. [\s\S]
     * lets the body span line breaks.
     */
    private static final String REGEX_STYLE = "<style[^>]*?>[\\s\\S]*?<\\/style>";

    private static final String REGEX_SCRIPT = "<script[^>]*?>[\\s\\S]*?<\\/script>";

    /**
     * Matches any run between '<' and the next '>', so a stray '<' with a later '>' is removed
     * together with the text between them.
     */
    private static final String REGEX_HTML = "<[^>]+>";

}
