/*
 * Lists the home bottom-menu tabs with each tab's index, label and its light and dark drawable
 * resources for icon and text-colour selectors. Every tab shares the same pair of text-colour
 * drawables and differs only in its icon. The light variants come before the dark ones in each
 * constructor call.
 */
package com.calnetor.irr.launch.menu

import com.calnetor.irrpro.R

/**
 * Each icon and colour field is a drawable resource id, not a resolved colour or bitmap.
 */
enum class HomeMenuTabEnum(
    val index: Int,
    val tabName: String,
    val lightSelectorIcon: Int,
    val lightSelectorTxtColor: Int,
    val darkSelectorIcon: Int,
    val darkSelectorTxtColor: Int
) {
    SELF_STOCK(
        0, "自选",
        R.drawable.app_irr_navigation_select_home_self_stock_light,
        R.drawable.app_irr_navigation_text_color_light,
        R.drawable.app_irr_navigation_select_home_self_stock,
        R.drawable.app_irr_navigation_text_color
    ),
    MARKET(
        1, "行情",
        R.drawable.app_irr_navigation_select_home_market_light,
        R.drawable.app_irr_navigation_text_color_light,
        R.drawable.app_irr_navigation_select_home_market,
        R.drawable.app_irr_navigation_text_color
    ),
    /**
     * This tab uses the home_page icon drawables rather than icons named after its own label.
     */
    CLUES(
        2, "线索",
        R.drawable.app_irr_navigation_select_home_page_light,
        R.drawable.app_irr_navigation_text_color_light,
        R.drawable.app_irr_navigation_select_home_page,
        R.drawable.app_irr_navigation_text_color
    ),
    MALL(
        3, "商城",
        R.drawable.app_irr_navigation_select_home_mall_light,
        R.drawable.app_irr_navigation_text_color_light,
        R.drawable.app_irr_navigation_select_home_mall,
        R.drawable.app_irr_navigation_text_color
    ),
    FUNDS(
        3, "基金",
        R.drawable.app_irr_navigation_select_home_fund_light,
        R.drawable.app_irr_navigation_text_color_light,
        R.drawable.app_irr_navigation_select_home_fund,
        R.drawable.app_irr_navigation_text_color
    ),
    MY(
        4, "我的",
        R.drawable.app_irr_navigation_select_home_my_light,
        R.drawable.app_irr_navigation_text_color_light,
        R.drawable.app_irr_navigation_select_home_my,
        R.drawable.app_irr_navigation_text_color
    )
}
