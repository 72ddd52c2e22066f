package com.calnetor.irr.rrp_api.balance.beans

import com.google.gson.annotations.SerializedName

/**
 * 活动信息
 */
data class CommonActivityBean(
    /**
     * 股票首页弹窗
     */
    @SerializedName("iiaHomePageDialog")
    var iiaHomePageDialog: ItemActivityInfo?,
    /**
     * 首页弹窗
     */
    @SerializedName("homePageDialog")
    var homePageDialog: ItemActivityInfo?,
    /**
     * 首页标签
     */
    @SerializedName("homePageTag")
    var homePageTag: ItemActivityInfo?,
    /**
     * 个人中心标签
     */
    @SerializedName("minePageTag")
    var minePageTag: ItemActivityInfo?,
    /**
     * 首页宣传Banner
     */
    @SerializedName("homePageBanner")
    var homePageBanner: ItemActivityInfo?,
    /**
     * 搜索页活动Banner
     */
    @SerializedName("searchPageBanner")
    var searchPageBanner: ItemActivityInfo?,
    /**
     * 萝卜股票客服热线
     */
    @SerializedName("customerServiceInfo")
    var customerServiceInfo: ItemActivityInfo?,
    /**
     * 自选股顶部走马灯
     */
    var noticeInfoForMarket: ItemActivityInfo?,
    /**
     * 返现活动
     */
    @SerializedName("cashbackActivity")
    var cashbackActivity: ItemActivityInfo?,
    /**
     * 618首页图标
     */
    @SerializedName("activity618Icon")
    var activity618Icon: ItemActivityInfo?,
    /**
     * 1111首页图标
     */
    @SerializedName("activity1111Info")
    var activity1111Info: ItemActivityInfo?,
    /**
     * 首页活动信息
     */
    @SerializedName("activityInStoreInfo")
    var activityInStoreInfo: ItemActivityInfo?,
    /**
     * 直播入口
     */
    @SerializedName("liveMainPageInfo")
    var liveMainPageInfo: ItemActivityInfo?
)
