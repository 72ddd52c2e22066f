/*
 * Defines the fixed catalogue of home-screen function entries, each bundling a display title, a
 * type key, the matching HomeRecordEnum, a tag colour, an icon drawable, a router path and a click
 * id. Callers holding a type string resolve it through typeOf, which scans the entries in
 * declaration order, so the order below decides which entry wins when two share a type key.
 */
package com.calnetor.irr.home.homev2.main.enter.common

import android.text.TextUtils
import com.calnetor.irr.home.R
import com.calnetor.irr.rrp_api.home.enter.ETagColor
import com.calnetor.irr.rrp_api.home.enter.HomeRecordEnum

/**
 * title is a var on an enum constant, so assigning it changes the title every user of that entry
 * sees for the rest of the process; the other fields cannot be reassigned.
 */
enum class EHomeEnter constructor(
        var title: String,
        val type: String,
        val homeRecord: HomeRecordEnum,
        val tagColor: ETagColor,
        val drawRes: Int,
        val routerPath: String,
        val clickId: Long) {

    /**
     * PICTURE_TECHNOLOGY and GOODS_LIST both use the type key ERROR_TYPE, and typeOf returns the
     * first match, so the string ERROR_TYPE always resolves to PICTURE_TECHNOLOGY and GOODS_LIST
     * is never returned by typeOf.
     */
    PICTURE_TECHNOLOGY("图解科创板", "ERROR_TYPE", HomeRecordEnum.PICTURE_TECHNOLOGY, ETagColor.COLD, R.drawable.home_ic_function_technology, "/starmarket/home", 53L),
    LITTLE_A_WATCH("小A看盘", "WATCH_MARKET", HomeRecordEnum.LITTLE_A_WATCH, ETagColor.COLD, R.drawable.home_ic_function_little_a, "/robotforecast/main", 7L),
    LITTER_I_READ_REPORT_NEW("看研报", "INTELLIGENT_REPORT", HomeRecordEnum.WATCH_REPORT, ETagColor.WARM, R.drawable.home_ic_function_little_i, "/report/main/feed", 8L),
    QUESTION_SQUARE("问答广场", "QUESTION_SQUARE", HomeRecordEnum.QUESTION_SQUARE, ETagColor.WARM, R.drawable.home_ic_question_square, "/rrpqa/question/home", 100L),
    GOODS_LIST("萝卜商城", "ERROR_TYPE", HomeRecordEnum.ROBO_MALL, ETagColor.COLD, R.drawable.home_ic_function_mall, "/mall/home", 52L),
    FUND_MAIN("基金", "FUND_MAIN", HomeRecordEnum.FUND_MAIN, ETagColor.COLD, R.drawable.home_ic_function_fund, "/fund/main", 57L),
    STOCK_DIAGNOSE("个股诊断", "STOCK_DIAGNOSE", HomeRecordEnum.STOCK_DIAGNOSE, ETagColor.COLD, R.drawable.home_ic_function_diagnose, "/stockmarket/stock/diagnosis/enter", 55L),
    INDUSTRY_ROTATION("看行业", "INDUSTRY_ROTATION", HomeRecordEnum.INDUSTRY_ROTATION, ETagColor.COLD, R.drawable.home_ic_function_industry, "/rotation/industry/main", 56L),
    CLUE_EXTRACT("线索萃取", "CLUE_EXTRACT", HomeRecordEnum.CLUE_EXTRACT, ETagColor.WARM, R.drawable.home_ic_function_clue_extract, "/rrpclue/home", 59L),
    ANNOUNCE_FIND("公告挖金", "ANNOUNCENT_EVENT", HomeRecordEnum.ANNOUNCE_FIND, ETagColor.WARM, R.drawable.home_ic_function_announce_find, "/announce/event/main", 6L),
    BLIND_BOX("最强涨幅", "BLIND_BOX", HomeRecordEnum.BLIND_BOX, ETagColor.COLD, R.drawable.home_ic_function_blind_box, "/box/main", 58L),
    DATA("数据", "INDICATOR", HomeRecordEnum.DATA, ETagColor.WARM, R.drawable.home_ic_function_data, "/data/slot/main", 9L),

    PICTURE_FINANCE_REPORT("一图看财报", "FDMT_REPORT", HomeRecordEnum.PICTURE_FINANCE_REPORT, ETagColor.COLD, R.drawable.home_ic_function_picture_finance_report, "/announce/event/financial/report/main", 52L),

    RELATION_MAP("关系图谱", "RELATION_MAP", HomeRecordEnum.RELATION_MAP, ETagColor.WARM, R.drawable.home_ic_function_relationmap, "/relationmap/main", 47L),
    AI_STARE_MARKET("AI智能盯盘", "INTELLIGENT_STARING", HomeRecordEnum.AI_STARE_MARKET, ETagColor.COLD, R.drawable.home_ic_function_ai_stare, "/robotmarket/main", 44L),
    SMART_REPORT("智能研报", "INTELLIGNET_RESREPORT", HomeRecordEnum.SMART_REPORT, ETagColor.COLD, R.drawable.home_ic_function_intelli_report, "/rrphome/search/function_intel_report/entrance", 45L),
    HOT_THEME("热门主题", "HOT_THEME", HomeRecordEnum.HOT_THEME, ETagColor.WARM, R.drawable.home_ic_function_theme, "/theme/newslist", 46L),
    ANNOUNCEMENT("原始公告", "ORIGINAL_ANNOUNCE", HomeRecordEnum.ORIGINAL_ANNOUNCE, ETagColor.WARM, R.drawable.home_ic_function_original_announce, "/rrphome/announce/list", 48L),
    BIG_V_SAID("大V说", "BIG_V_SAY", HomeRecordEnum.BIG_V_SAID, ETagColor.COLD, R.drawable.home_ic_function_big_v, "/rrphome/v/said", 49L),
    CALENDAR("日历", "CALENDAR", HomeRecordEnum.CALENDAR, ETagColor.COLD, R.drawable.home_ic_function_calendar, "/rrphome/search/function_calendar", 50L),
    LITTLE_I_READ_REPORT("研报排行", "RESREPORT_SIGHT", HomeRecordEnum.REPORT_RANK, ETagColor.WARM, R.drawable.home_ic_function_report, "/research/report/main", 51L),
    ;

    companion object {

        @JvmStatic
        fun typeOf(type: String?): EHomeEnter? {
            // values() builds a new array on each call and the match is a linear scan over the 21
            // entries; TextUtils.equals treats two nulls as equal, but every type here is
            // non-null, so a null or unknown key returns null.
            return EHomeEnter.values().firstOrNull { TextUtils.equals(type, it.type) }
        }
    }
}
