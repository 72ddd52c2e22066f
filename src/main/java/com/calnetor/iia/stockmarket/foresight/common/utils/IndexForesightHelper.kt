/*
 * Holds fixed two-part introduction texts for four stock index tabs, looked up by TabParams
 * constants, and builds a small rounded-rectangle drawable with preset bounds.
 */
package com.calnetor.iia.stockmarket.foresight.common.utils

import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.iia.module_common.utils.ShapeUtils
import com.calnetor.iia.stockmarket.magictrend.TabParams

object IndexForesightHelper {

    private val HS_300_INTRO = arrayOf(
        "沪深300代表大盘蓝筹股，是A股市场晴雨表，他的上涨或下跌是整个A股市场风向标，完美的体现了A股市场走势，是非常具有代表性的指数。",
        "该指数行业权重前三为：金融服务、食品饮料、采掘"
    )

    private val SZ_50_INTRO = arrayOf(
        "上证50代表大盘蓝筹股（沪深300精华版），较为客观的记录了 A 股大蓝筹的表现，该指数可以帮助判断行情在蓝筹股还是小盘股方向。",
        "该指数行业权重前三为：金融服务、食品饮料、采掘"
    )

    private val ZZ_500_INTRO = arrayOf(
        "中证500代表中盘股，反应A股市场中中小市值公司的股票价格表现。",
        "该指数行业权重前三为：电子、医药生物、信息服务"
    )

    private val CYBZ_INTRO = arrayOf(
        "创业板指代表中小盘，全面的表现出创业板股票走势全貌，是值得短线投资者重视的指数。",
        "该指数行业权重前三为：信息技术、工业、医疗环保"
    )

    /**
     * Each value is a two-element array with a description first and a top-three industry weights
     * line second; looking up any other tab key returns null.
     */
    val INDEX_INTRO_MAP = mapOf(
        TabParams.HS300 to HS_300_INTRO,
        TabParams.SZ50 to SZ_50_INTRO,
        TabParams.ZZ500 to ZZ_500_INTRO,
        TabParams.CYB to CYBZ_INTRO
    )

    /**
     * Bounds are set here so the drawable can be used where explicit bounds are needed; the width
     * is four times the height, e.g. 2dp converting to 6px gives a 24 by 6 rectangle.
     */
    fun createIndicDraw(@ColorRes colorRes: Int): Drawable {
        val drawable = ShapeUtils.createRectRadius(colorRes, 1)
        val width = ScreenUtils.dp2px(2f)
        drawable.setBounds(0, 0, width * 4, width)
        return drawable
    }
}
