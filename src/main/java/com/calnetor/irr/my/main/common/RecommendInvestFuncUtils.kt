/*
 * Maps each home record type to the icon shown for it and to the action run when it is tapped.
 * getFuncIcon and onItemAction both switch on the same HomeRecordEnum value, so a caller can pass
 * one record type to get its drawable and later to handle its click. onItemAction routes through
 * ARouter by path and then reports the click to MyTrackUtils under the record's item name.
 */
package com.calnetor.irr.my.main.common

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.irr.my.R
import com.calnetor.irr.my.utils.MyTrackUtils
import com.calnetor.irr.rrp_api.home.enter.HomeRecordEnum

/**
 * 推荐投资功能icon替换工具
 */
object RecommendInvestFuncUtils {

    /**
     * Returns a drawable resource id; any type without its own branch falls through to the mall
     * icon, including QUESTION_SQUARE and CLUE_EXTRACT, which onItemAction does route.
     */
    fun getFuncIcon(recordType: HomeRecordEnum) = when (recordType) {
        HomeRecordEnum.PICTURE_TECHNOLOGY -> R.drawable.my_ic_picture_tech
        HomeRecordEnum.LITTLE_A_WATCH -> R.drawable.my_ic_little_a_watch
        HomeRecordEnum.WATCH_REPORT -> R.drawable.my_ic_read_report
        HomeRecordEnum.STOCK_DIAGNOSE -> R.drawable.my_ic_stock_diagonse
        HomeRecordEnum.INDUSTRY_ROTATION -> R.drawable.my_ic_industry_rotation
        HomeRecordEnum.ANNOUNCE_FIND -> R.drawable.my_ic_announce_find
        HomeRecordEnum.PICTURE_FINANCE_REPORT -> R.drawable.my_ic_picture_finance_report
        HomeRecordEnum.DATA -> R.drawable.my_ic_data
        HomeRecordEnum.RELATION_MAP -> R.drawable.my_ic_relation_map
        HomeRecordEnum.AI_STARE_MARKET -> R.drawable.my_ic_ai_stare_market
        HomeRecordEnum.SMART_REPORT -> R.drawable.my_ic_smart_report
        HomeRecordEnum.HOT_THEME -> R.drawable.my_ic_hot_theme
        HomeRecordEnum.ORIGINAL_ANNOUNCE -> R.drawable.my_ic_original_announce
        HomeRecordEnum.BIG_V_SAID -> R.drawable.my_ic_big_v_said
        HomeRecordEnum.CALENDAR -> R.drawable.my_ic_calendar
        HomeRecordEnum.REPORT_RANK -> R.drawable.my_ic_report_rank

        // ROBO_MALL, FUND_MAIN and BLIND_BOX name the same drawable as the else branch, so
        // removing these three lines would not change what they return.
        HomeRecordEnum.ROBO_MALL -> R.drawable.my_ic_robo_mall
        HomeRecordEnum.FUND_MAIN -> R.drawable.my_ic_robo_mall
        HomeRecordEnum.BLIND_BOX -> R.drawable.my_ic_robo_mall
        else -> R.drawable.my_ic_robo_mall
    }

    /**
     * Being a function-typed property, it can be passed as a value wherever a (HomeRecordEnum) ->
     * Unit click callback is expected.
     */
    val onItemAction: (HomeRecordEnum) -> Unit = {
        when(it) {
            HomeRecordEnum.PICTURE_TECHNOLOGY -> {
                // Each branch builds a route from a plain path and calls navigation() with no
                // context or extras, so the target page receives no data about the tapped record.
                ARouter.getInstance().build("/starmarket/home").navigation()
            }
            HomeRecordEnum.LITTLE_A_WATCH -> {
                ARouter.getInstance().build("/robotforecast/main").navigation()
            }
            HomeRecordEnum.WATCH_REPORT -> {
                ARouter.getInstance().build("/report/main/feed").navigation()
            }
            HomeRecordEnum.STOCK_DIAGNOSE -> {
                ARouter.getInstance().build("/stockmarket/stock/diagnosis/enter").navigation()
            }
            HomeRecordEnum.INDUSTRY_ROTATION -> {
                ARouter.getInstance().build("/rotation/industry/main").navigation()
            }
            HomeRecordEnum.ANNOUNCE_FIND -> {
                ARouter.getInstance().build("/announce/event/main").navigation()
            }
            HomeRecordEnum.PICTURE_FINANCE_REPORT -> {
                ARouter.getInstance().build("/announce/event/financial/report/main").navigation()
            }
            HomeRecordEnum.DATA -> {
                ARouter.getInstance().build("/data/slot/main").navigation()
            }
            HomeRecordEnum.RELATION_MAP -> {
                ARouter.getInstance().build("/relationmap/main").navigation()
            }
            HomeRecordEnum.AI_STARE_MARKET -> {
                ARouter.getInstance().build("/robotmarket/main").navigation()
            }
            HomeRecordEnum.SMART_REPORT -> {
                ARouter.getInstance().build("/rrphome/search/function_intel_report/entrance").navigation()
            }
            HomeRecordEnum.HOT_THEME -> {
                ARouter.getInstance().build("/theme/newslist").navigation()
            }
            HomeRecordEnum.ORIGINAL_ANNOUNCE -> {
                ARouter.getInstance().build("/rrphome/announce/list").navigation()
            }
            HomeRecordEnum.BIG_V_SAID -> {
                ARouter.getInstance().build("/rrphome/v/said").navigation()
            }
            HomeRecordEnum.CALENDAR -> {
                ARouter.getInstance().build("/rrphome/search/function_calendar").navigation()
            }
            HomeRecordEnum.REPORT_RANK -> {
                ARouter.getInstance().build("/research/report/main").navigation()
            }
            HomeRecordEnum.ROBO_MALL -> {
                ARouter.getInstance().build("/mall/home").navigation()
            }
            // FUND_MAIN and BLIND_BOX open their own pages here even though getFuncIcon gives them
            // the mall icon.
            HomeRecordEnum.FUND_MAIN -> {
                ARouter.getInstance().build("/fund/main").navigation()
            }
            HomeRecordEnum.BLIND_BOX -> {
                ARouter.getInstance().build("/box/main").navigation()
            }
            HomeRecordEnum.QUESTION_SQUARE -> {
                ARouter.getInstance().build("/rrpqa/question/home").navigation()
            }
            HomeRecordEnum.CLUE_EXTRACT -> {
                ARouter.getInstance().build("/rrpclue/home").navigation()
            }
        }
        MyTrackUtils.clickMyInvestTrack(it.itemName)
    }
}
