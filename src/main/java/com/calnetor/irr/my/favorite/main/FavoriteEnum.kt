/*
 * Holds the entries of the favorites screen, each with a display label, an onlyZuhu flag and an
 * optional route, and handles a tap on one. Callers show either all values or normalUserItems,
 * which drops each entry whose onlyZuhu is true. onItemClick opens the matching screen through
 * ARouter and then reports one click event.
 */
package com.calnetor.irr.my.favorite.main

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.irr.rrp_api.track.ITrackService
import com.calnetor.irr.rrp_api.track.bean.ClickInfo

/**
 * Rows appear in declaration order, since both lists keep values() order; onlyZuhu defaults to
 * true, so an entry must pass false to stay in normalUserItems.
 */
enum class FavoriteEnum constructor(
    val intro: String,
    val onlyZuhu: Boolean = true,
    val router: String = ""
) {
    INVEST_CLUE("投资线索", onlyZuhu = false, "/rrpmy/collection/clue"),
    WEXIN_INFO("微信资讯"),
    WEIXIN_FILE("微信文件"),
    NEWS("信息", onlyZuhu = false, router = "/rrpuser/collections/news/list"),
    ANNOUNCE("公告", onlyZuhu = false, router = "/rrpuser/collections/announcement"),
    INDUSTRY_RESEARCH(
        "行业投研", router = "/rrpuser/collections/industry/framework"
    ),
    REPORT("券商研报", onlyZuhu = false, router = "/rrpmy/collection/brokerreport"),
    STOCK_INDUSTRY(
        "个股产业链", router = "/rrpuser/collections/stock/research"
    ),
    RELATION_MAP("关系图谱", router = "/rrpuser/collections/relation/map"),
    REPORT_DATA("研报数据", onlyZuhu = false),
    QUESTION(
        "问答", onlyZuhu = false, router = "/rrpmy/favorite/question"
    );

    companion object {
        /**
         * This is a getter, so the filter runs again on each read; of the eleven entries, six
         * remain: INVEST_CLUE, NEWS, ANNOUNCE, REPORT, REPORT_DATA and QUESTION.
         */
        val normalUserItems: List<FavoriteEnum>
            get() {
                return values().filter {
                    return@filter !it.onlyZuhu
                }
            }

        fun onItemClick(item: FavoriteEnum) {
            when (item) {
                // WEXIN_INFO, WEIXIN_FILE and REPORT_DATA set no router, so each needs its own
                // branch; the first two share one route and differ only in the type passed under
                // bundle_collection_info.
                WEXIN_INFO -> {
                    //微信资讯
                    ARouter.getInstance().build("/rrpuser/collections")
                        .withSerializable(
                            "bundle_collection_info",
                            "WeiChatType"
                        )
                        .navigation()
                }

                WEIXIN_FILE -> {
                    //微信文件
                    ARouter.getInstance().build("/rrpuser/collections")
                        .withSerializable(
                            "bundle_collection_info",
                            "OtherType"
                        )
                        .navigation()
                }

                REPORT_DATA -> {
                    ARouter.getInstance().build("/rrpuser/favorite/report/data")
                        .navigation()
                }

                else -> {
                    ARouter.getInstance().build(item.router).navigation()
                }
            }

            // This runs after every navigation above with the same fixed ids; nothing is tracked
            // when no ITrackService is found.
            ARouter.getInstance().navigation(ITrackService::class.java)?.apply {
                trackClick(ClickInfo().apply {
                    moduleId = 5L
                    pageId = 7L
                    clickId = 1L
                    name = "收藏页面Cell点击"
                })
            }
        }

    }
}
