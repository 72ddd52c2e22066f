/*
 * Names the activity slots, each keyed by a type string that equals the JSON field name of the
 * matching CommonActivityBean property, such as homePageDialog or liveMainPageInfo.
 */
package com.calnetor.irr.rrp_api.balance.activity

/**
 * info is a plain constructor parameter, not a property, so only type can be read from an entry
 * and the description text is not kept after construction.
 */
enum class ActivityEnum(val type: String, info: String) {
    /**
     * 首页弹窗
     */
    IIA_HOME_PAGE_DIALOG("iiaHomePageDialog", "股票-首页活动弹框"),

    /**
     * 首页弹窗
     */
    HOME_PAGE_DIALOG("homePageDialog", "首页活动弹框"),

    /**
     * 首页标签
     */
    HOME_PAGE_TAG("homePageTag", "首页标签"),

    /**
     * 首页宣传Banner
     */
    HOME_PAGE_BANNER("homePageBanner", "首页宣传Banner"),

    /**
     * 个人中心标签
     */
    MINE_PAGE_TAG("minePageTag", "个人中心标签"),

    /**
     * 搜索页活动Banner
     */
    SEARCH_PAGE_BANNER("searchPageBanner", "搜索页活动Banner"),

    /**
     * 萝卜股票客服热线
     */
    IRA_CUSTOMER_SERVICE("customerServiceInfo", "萝卜股票客服热线"),

    /**
     * 自选股顶部走马灯
     */
    NOTICE_INFO_FOR_MARKET("noticeInfoForMarket", "自选股顶部走马灯"),

    /**
     * 返现活动
     */
    CASH_BACK_ACTIVITY("cashbackActivity", "返现活动"),

    /**
     * 618首页图标
     */
    HOME_PAGE_ICON_618("activity618Icon", "618首页图标"),

    /**
     * 1111首页图标
     */
    HOME_PAGE_ICON_1111("activity1111Info", "1111首页图标"),

    /**
     * 首页活动信息
     */
    HOME_PAGE_ACTIVITY_STORE_INFO("activityInStoreInfo", "首页活动信息"),

    /**
     * 直播入口
     */
    LIVE_PAGE_INFO("liveMainPageInfo", "直播入口");
}
