/*
 * Static helpers that turn raw event data into display values. They map a description label to a
 * text color resource or a background drawable resource, with a separate drawable set for the dark
 * theme. They also map English tags, numeric codes and titles to EType constants, build a partly
 * colored SpannableString, and normalize dates, numbers and strings, using "--" or "" for missing
 * ones. The methods share only the three static strings and need no particular call order; each
 * lookup returns a default rather than null when nothing matches.
 */
package com.calnetor.iia.announce.event.common.event;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.calnetor.iia.announce.R;
import com.calnetor.iia.module_common.utils.NumberFormatUtils;
import com.calnetor.iia.module_common.utils.TimeUtils;
import com.calnetor.iia.module_common.view.EThemeColor;
import com.calnetor.irr.rrp_api.announce.event.EType;

import java.util.ArrayList;
import java.util.List;

/**
 * 快讯列表相关常用规则
 */

public class EventItemUtils {
    /**
     * Pattern handed to TimeUtils when a timestamp is formatted; it has no time-of-day fields, so
     * only the day is shown.
     */
    private static String mDateFormat = "yyyy-MM-dd";
    /**
     * Placeholder shown for a missing value when the caller wants a visible gap marker.
     */
    private static String mNoData = "--";
    /**
     * Returned instead of "--" when a missing value should leave the field blank.
     */
    private static String mEmpty = "";

    /**
     * 各事件标题颜色设置
     */
    public static int getColorByDesc(String desc) {
        // Null and empty descriptions share the neutral color that the default branch also uses.
        if (TextUtils.isEmpty(desc)) {
            return R.color.color_H8;
        }
        // The result is an R.color resource id, not a color int, so callers still have to resolve
        // it before drawing.
        int color;
        // Matching is exact string equality on the labels. Any other text falls to the neutral
        // color, including labels such as 董事会预案 that do get a colored background in
        // getBackgroundByDesc.
        switch (desc) {
            case "业绩预警":
            case "业绩不确定":
                color = R.color.color_Y3;
                break;
            case "业绩下降":
            case "预计亏损":
            case "盈利减少":
            case "亏损增加":
            case "减持":
                color = R.color.color_G1;//绿
                break;
            case "业绩上升":
            case "预计盈利":
            case "盈利增加":
            case "亏损减少":
            case "增持":
                color = R.color.color_R1;//红
                break;
            default:
                color = R.color.color_H8;//灰
                break;
        }
        return color;
    }

    /**
     * 各事件背景设置
     * @param themeColor a light or dark application theme
     */
    public static int getBackgroundByDesc(String desc, EThemeColor themeColor) {
        int color;
        // Only the DARK theme uses this drawable set. Any other theme value, including null, goes
        // to the single-argument overload.
        if (themeColor == EThemeColor.DARK) {
            // In dark mode a missing description gets the same 3961b1 drawable as the default
            // branch, whereas the light overload returns the transparent drawable.
            if (TextUtils.isEmpty(desc)) {
                color = R.drawable.announce_rect_solid_3961b1_corner_4;
                return color;
            }
            // The label groups here match the light overload's groups exactly, so a label added to
            // one switch must also be added to the other to keep both themes in step.
            switch (desc) {
                case "业绩下降":
                case "预计亏损":
                case "盈利减少":
                case "亏损增加":
                case "减持":
                case "董事长去世":
                case "总经理去世":
                    color = R.drawable.announce_rect_solid_36884f_corner_4;//绿
                    break;
                case "业绩上升":
                case "预计盈利":
                case "盈利增加":
                case "亏损减少":
                case "增持":
                case "董事会预案":
                case "证监会批文":
                case "定向增发":
                    color = R.drawable.announce_rect_solid_cd3b31_corner_4;//红
                    break;
                // These two labels fall through into default and get the same drawable as any
                // unknown label.
                case "业绩不确定":
                case "业绩预警":
                default:
                    color = R.drawable.announce_rect_solid_3961b1_corner_4;
                    break;
            }
        } else {
            color = getBackgroundByDesc(desc);
        }
        return color;
    }

    /**
     * 各事件背景设置
     */
    public static int getBackgroundByDesc(String desc) {
        // Empty descriptions, the two warning labels and unknown labels all resolve to the
        // transparent drawable.
        if (TextUtils.isEmpty(desc)) {
            return R.drawable.announce_rect_solid_transparent_corner_4;
        }
        int color;
        switch (desc) {
            case "业绩下降":
            case "预计亏损":
            case "盈利减少":
            case "亏损增加":
            case "减持":
            case "董事长去世":
            case "总经理去世":
                color = R.drawable.announce_rect_solid_g4_corner_4;//绿
                break;
            case "业绩上升":
            case "预计盈利":
            case "盈利增加":
            case "亏损减少":
            case "增持":
            case "董事会预案":
            case "证监会批文":
            case "定向增发":
                color = R.drawable.announce_rect_solid_r4_corner_4;//红
                break;
            case "业绩不确定":
            case "业绩预警":
            default:
                color = R.drawable.announce_rect_solid_transparent_corner_4;
                break;
        }
        return color;
    }

    /**
     * 获取快讯类型
     * @param eventType 英文事件名称
     * @return 快讯类型
     */
    public static EType getTag(String eventType) {
        // eventType must not be null, because equals is called on it. Tags are compared in the
        // order written and the first equal one wins. Anything unmatched becomes
        // EXECUTIVE_CHANGES, so the result is never null.
        if (eventType.equals(EType.PERFORMANCE_NOTICE.getTag())) {
            return EType.PERFORMANCE_NOTICE;//业绩预告
        } else if (eventType.equals(EType.VEQUSPO.getTag())) {
            return EType.VEQUSPO;///增发,配股
        } else if (eventType.equals(EType.EQUDIV.getTag())) {
            return EType.EQUDIV;//分红派息,送股,转增
        } else if (eventType.equals(EType.SHARE_FLOATING_NEW.getTag())) {
            return EType.SHARE_FLOATING_NEW;//股份变动，新股上市,新股发行
        } else if (eventType.equals(EType.BLOCK_TRADING.getTag())) {
            return EType.BLOCK_TRADING;//大宗交易
        } else {
            //高管变动, 其它未知类型也默认使用此类型
            return EType.EXECUTIVE_CHANGES;
        }
    }


    /**
     * 获取快讯类型
     * @param eventTypeNum 接口标识
     * @return 快讯类型
     */
    public static EType getType(int eventTypeNum) {

        // The code is compared against each constant's getType() in the order written. A code that
        // matches none of them returns IMPORTANT_TRADING, the same constant as the first branch,
        // so the result is never null.
        if (eventTypeNum == EType.IMPORTANT_TRADING.getType()) {
            //重要交易
            return EType.IMPORTANT_TRADING;
        } else if (eventTypeNum == EType.PERFORMANCE_NOTICE.getType()) {
            return EType.PERFORMANCE_NOTICE;//业绩预告
        } else if (eventTypeNum == EType.VEQUSPO.getType()) {
            return EType.VEQUSPO;///增发,配股
        } else if (eventTypeNum == EType.EQUDIV.getType()) {
            return EType.EQUDIV;//分红派息,送股,转增
        } else if (eventTypeNum == EType.BLOCK_TRADING.getType()) {
            return EType.BLOCK_TRADING;//大宗交易
        }else if (eventTypeNum == EType.EXECUTIVE_CHANGES.getType()) {
            return EType.EXECUTIVE_CHANGES;//高管即将变动
        }else if (eventTypeNum == EType.RIGHTS_CHANGE.getType()) {
            return EType.RIGHTS_CHANGE;//股权变更
        }else if (eventTypeNum == EType.IMPORTANT_CONTRACT.getType()) {
            return EType.IMPORTANT_CONTRACT;//重要合约
        }else if (eventTypeNum == EType.REGULAR_ACCOUNTING.getType()) {
            return EType.REGULAR_ACCOUNTING;//定期报告
        }else if (eventTypeNum == EType.BOARD_NOTICE.getType()) {
            return EType.BOARD_NOTICE;//董事会通知
        }else if (eventTypeNum == EType.RATIONED_SHARES.getType()) {
            return EType.RATIONED_SHARES;//增发配股
        }else if (eventTypeNum == EType.SHARE_FLOATING_NEW.getType()) {
            return EType.SHARE_FLOATING_NEW;//股份变动，新股上市,新股发行
        }else if (eventTypeNum == EType.SHARE_PLEDGE.getType()) {
            return EType.SHARE_PLEDGE;//股权质押
        } else if (eventTypeNum == EType.T_SUSPENSION.getType()) {
            return EType.T_SUSPENSION;
        } else if (eventTypeNum == EType.T_RESUMPTION.getType()) {
            return EType.T_RESUMPTION;
        } else if (eventTypeNum == EType.T_SHARE_FLOATING.getType()) {
            return EType.T_SHARE_FLOATING;
        } else if (eventTypeNum == EType.T_DIVIDEND_TRANSFER.getType()) {
            return EType.T_DIVIDEND_TRANSFER;
        } else if (eventTypeNum == EType.T_FINANCIAL_DISCLOSURE.getType()) {
            return EType.T_FINANCIAL_DISCLOSURE;
        } else if (eventTypeNum == EType.T_SHAREHOLDERS_MEETING.getType()) {
            return EType.T_SHAREHOLDERS_MEETING;
        } else if (eventTypeNum == EType.T_TENDER_OFFER_DEADLINE.getType()) {
            return EType.T_TENDER_OFFER_DEADLINE;
        } else if (eventTypeNum == EType.T_EQUITY_PLEDGE_DEADLINE.getType()) {
            return EType.T_EQUITY_PLEDGE_DEADLINE;
        } else if (eventTypeNum == EType.T_REPURCHASE_DEADLINE.getType()) {
            return EType.T_REPURCHASE_DEADLINE;
        } else if (eventTypeNum == EType.T_MEETING.getType()) {
            return EType.T_MEETING;
        } else if (eventTypeNum == EType.T_CONVERTIBLE_BOND_PRE_ISSUANCE.getType()) {
            return EType.T_CONVERTIBLE_BOND_PRE_ISSUANCE;
        } else {
            return EType.IMPORTANT_TRADING;
        }
    }

    /**
     * Reverse lookup from a title to a numeric code: it returns the getType() of the constant
     * whose getTitle() equals title, or IMPORTANT_TRADING's code when none does. Only the
     * constants without the T_ prefix are checked, so the title of a T_ constant also falls back
     * to IMPORTANT_TRADING's code. title must not be null.
     */
    public static int getTypeByTitle(String title) {
        if (title.equals(EType.IMPORTANT_TRADING.getTitle())) {
            //重要交易
            return EType.IMPORTANT_TRADING.getType();
        } else if (title.equals(EType.PERFORMANCE_NOTICE.getTitle())) {
            return EType.PERFORMANCE_NOTICE.getType();//业绩预告
        } else if (title.equals(EType.VEQUSPO.getTitle())) {
            return EType.VEQUSPO.getType();///增发,配股
        } else if (title.equals(EType.EQUDIV.getTitle())) {
            return EType.EQUDIV.getType();//分红派息,送股,转增
        } else if (title.equals(EType.BLOCK_TRADING.getTitle())) {
            return EType.BLOCK_TRADING.getType();//大宗交易
        } else if (title.equals(EType.EXECUTIVE_CHANGES.getTitle())) {
            return EType.EXECUTIVE_CHANGES.getType();//高管即将变动
        } else if (title.equals(EType.RIGHTS_CHANGE.getTitle())) {
            return EType.RIGHTS_CHANGE.getType();//股权变更
        } else if (title.equals(EType.IMPORTANT_CONTRACT.getTitle())) {
            return EType.IMPORTANT_CONTRACT.getType();//重要合约
        } else if (title.equals(EType.REGULAR_ACCOUNTING.getTitle())) {
            return EType.REGULAR_ACCOUNTING.getType();//定期报告
        } else if (title.equals(EType.BOARD_NOTICE.getTitle())) {
            return EType.BOARD_NOTICE.getType();//董事会通知
        } else if (title.equals(EType.RATIONED_SHARES.getTitle())) {
            return EType.RATIONED_SHARES.getType();//增发配股
        } else if (title.equals(EType.BLOCK_TRADING.getTitle())) {
            return EType.BLOCK_TRADING.getType();//大宗交易
        } else if (title.equals(EType.SHARE_FLOATING_NEW.getTitle())) {
            return EType.SHARE_FLOATING_NEW.getType();//股份变动，新股上市,新股发行
        } else if (title.equals(EType.SHARE_PLEDGE.getTitle())) {
            return EType.SHARE_PLEDGE.getType();//股权质押
        }  else {
            return EType.IMPORTANT_TRADING.getType();
        }
    }

    /**
     * 获取类型值小于30000的事件标题
     */
    public static List<String> getTitleList() {
        // A new list is built on each call, in EType declaration order. Types whose code is 30000
        // or more are left out.
        List<String> resultList = new ArrayList<>();
        for (EType eType : EType.values()) {
            if (eType.getType() < 30000) {
                resultList.add(eType.getTitle());
            }
        }
        return resultList;
    }

    /**
     * 局部彩色字体
     */
    public static SpannableString textWithPartlyColored(String text, String sp, int color) {
        SpannableString ss = new SpannableString(text);
        // Only the first occurrence of sp is colored. sp must occur in text, because indexOf
        // returns -1 otherwise and setSpan rejects a negative start. For text "增持 5%" and sp "5%",
        // i is 3 and the span covers offsets 3 to 5.
        int i = text.indexOf(sp);//text(全部)中 开始 的位置
        // color here must be a resolved color int, unlike the resource id that getColorByDesc
        // returns. With INCLUSIVE_EXCLUSIVE, text inserted later at the span's start takes the
        // color, but text inserted at its end does not.
        ss.setSpan(new ForegroundColorSpan(color), i, i + sp.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return ss;
    }


    /**
     * 时间字段是否正常显示
     */
    public static String checkDate(Long timestamp) {
        // In this overload a missing timestamp shows as "--".
        return checkDate(timestamp, true);
    }

    /**
     * 时间字段是否正常显示
     */
    public static String checkDate(Long timestamp, boolean showDate) {
        // A non-null timestamp is formatted by TimeUtils with the yyyy-MM-dd pattern.
        if (timestamp != null) {
            return TimeUtils.formatMillionSecond(timestamp, mDateFormat);
        } else {
            // showDate only chooses between "--" and an empty string for a null timestamp; it
            // never hides a date that is present.
            return showDate ? mNoData : mEmpty;
        }
    }

    /**
     * 时间字段是否正常显示
     */
    public static String checkDate(String dateStr, boolean showDate) {
        if (TextUtils.isEmpty(dateStr)) {
            return showDate ? mNoData : mEmpty;
        } else if(dateStr.length() >= 10){
            return dateStr.substring(0, 10);
        } else {
            return dateStr;
        }
    }

    /**
     * 时间字段是否正常显示
     */
    public static String checkDate(String dateStr) {
        // Unlike the two-argument overload, a null or empty input always yields an empty string,
        // never "--".
        if (TextUtils.isEmpty(dateStr)) {
            return mEmpty;
        } else if(dateStr.length() >= 10){
            return dateStr.substring(0, 10);
        } else {
            return dateStr;
        }
    }

    /**
     * 数字字段是否正常显示
     */
    public static String checkNumber(Double value) {
        // The check rejects null, NaN and both infinities (their absolute value is not below
        // Double.MAX_VALUE), and also plus or minus Double.MAX_VALUE itself; all of these show as
        // "--". Valid values are formatted with a unit by NumberFormatUtils.
        if (value != null && !value.isNaN() && Math.abs(value)<Double.MAX_VALUE) {
            return NumberFormatUtils.anyNumber2StringWithUnit(value);
        } else {
            return mNoData;
        }
    }

    /**
     * 数字字段是否正常显示
     */
    public static String checkNumber(String formatStr, Double value) {
        if (value != null && !value.isNaN() && Math.abs(value)<Double.MAX_VALUE) {
            // The unit-formatted number is substituted into formatStr as a string argument, so
            // formatStr needs a placeholder such as %s for the number to appear.
            return String.format(formatStr, NumberFormatUtils.anyNumber2StringWithUnit(value));
        } else {
            return mNoData;
        }
    }

    /**
     * 数字字段是否正常显示
     */
    public static String checkNumber(Double value, double ratio) {
        if (value != null && !value.isNaN() && Math.abs(value)<Double.MAX_VALUE) {
            // The validity check looks at the raw value, but the scaled product is what gets
            // formatted. With value 0.25 and ratio 100, the formatter receives 25.0.
            return NumberFormatUtils.anyNumber2StringWithUnit(value*ratio);
        } else {
            return mNoData;
        }
    }

    /**
     * 文字字段是否正常显示
     */
    public static String checkString(String s) {
        // Null and empty strings show as "--". Whitespace-only strings are not empty for
        // TextUtils, so they pass through unchanged.
        if (TextUtils.isEmpty(s)) {
            return mNoData;
        } else {
            return s;
        }
    }

}
