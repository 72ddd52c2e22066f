/*
 * Models a feed page as mutable Kotlin classes: FeedListBean wraps DataBean, which holds the
 * ListBean items and the more-pages flag, and each item nests its column, media, materials, goods
 * and target stocks. Every property has a default, so an empty instance can be used as is.
 * roboColumn and media start as fresh instances and are never null, while the lists start as null.
 * The only logic is getsPublishTime, which turns publishTime into display text.
 */
package com.calnetor.irr.rrp_api.feed.bean

/**
 * A page of feed items (clues, videos) as the feed service sends it: code 1 is success, data
 * carries the items and whether more pages follow.
 */
class FeedListBean {
    var code: Int = 0
    var message: String? = null
    var data: DataBean? = null

    class DataBean {
        var list: List<ListBean>? = null
        /**
         * A Kotlin property named isHasMore gets the JVM accessors isHasMore() and setHasMore();
         * the same rule applies to isThumbsUp, isFreePreview and the other is-prefixed flags of
         * ListBean.
         */
        var isHasMore: Boolean = false

        /**
         * One feed item: its text, the column that publishes it, its media, the goods it sells,
         * the stocks it names and the reader's unlock and order state.
         */
        class ListBean {
            var id: Long = 0
            var contentType: Int = 0
            var title: String? = null
            var content: String? = null
            var link: String? = null
            var clickNum: Long = 0
            var position: Int = 0
            var publishTime: Long = 0
            var updateTime: Long = 0
            var authorName: String? = null
            var roboColumnId: Long? = null
            var roboColumn: RoboColumnBean = RoboColumnBean()
            var media: MediaBean = MediaBean()
            var imgUrls: List<String>? = null
            var materialList: List<MaterialListBean>? = null
            /**
             * relatedGoods holds the nested Goods class declared below, not the balance Goods
             * class.
             */
            var relatedGoods: List<Goods>? = null
            var targetList: List<BullishBean>? = null
            var isThumbsUp: Boolean = false
            var thumbsUpCount: Long = 0
            var columnType: Int = 0
            var isFreePreview: Boolean = false
            var isNeedsToOrder: Boolean = false
            var isOrdered: Boolean = false
            var isUnLock: Boolean = false
            /**
             * locked is a nullable Boolean next to the non-null isUnLock and shareUnlocked, so
             * here null stays distinct from false.
             */
            var locked: Boolean? = null
            var shareUnlocked: Boolean = false
            var contentText: String? = null

            /**
             * The publish time as the feed shows it: today's items their clock time ("HH:mm"), this
             * year's their date and time ("MM-dd HH:mm"), older ones their date ("yyyy-MM-dd").
             */
            fun getsPublishTime(): String {
                // Both Calendars use the default time zone, and the SimpleDateFormat below formats
                // in the default time zone too, so the chosen pattern and the printed time agree.
                val now = java.util.Calendar.getInstance()
                val time = java.util.Calendar.getInstance().apply { timeInMillis = publishTime }
                val pattern = when {
                    // Year is checked first because DAY_OF_YEAR repeats every year: day 100 now
                    // and day 100 of an earlier year must not read as today. Within one year, day
                    // 100 against day 100 gives HH:mm and day 100 against day 99 gives MM-dd
                    // HH:mm, as does a later day of the same year. The default publishTime of 0
                    // falls in an earlier year, so it prints as yyyy-MM-dd.
                    now.get(java.util.Calendar.YEAR) != time.get(java.util.Calendar.YEAR) -> "yyyy-MM-dd"
                    now.get(java.util.Calendar.DAY_OF_YEAR) == time.get(java.util.Calendar.DAY_OF_YEAR) -> "HH:mm"
                    else -> "MM-dd HH:mm"
                }
                // A new formatter is built on each call; Locale.CHINA fixes the symbols used in
                // the output.
                return java.text.SimpleDateFormat(pattern, java.util.Locale.CHINA).format(time.time)
            }

            class RoboColumnBean {
                var id: Long = 0
                var name: String? = null
                var icon: String? = null
                var desc: String? = null
                var logo: String? = null
                var summary: String? = null
                var memberColumn: Boolean? = null
                var memberAuth: Boolean? = null
            }

            class MediaBean {
                var url: String? = null
                var name: String? = null
                var originId: String? = null
                var duration: Int = 0
                var width: Int = 0
                var height: Int = 0
                var size: Long = 0
                var type: Int = 0
            }

            class MaterialListBean {
                var imgUrl: String? = null
            }

            class Goods {
                var feedId: Long = 0
                var goodsId: Long = 0
                var originId: Long = 0
                var logo: String? = null
                var name: String? = null
                var status: Int = 0
                var type: String = ""
            }

            class BullishBean {
                var id: Long = 0
                var feedId: Long = 0
                var tag: String? = null
                var type: Int = 0
                var targetId: String? = null
                var targetName: String? = null
                var secId: String? = null
                var lastPrice: Double? = null
                var chgPct: Double? = null
                var chgPrice: Double? = null
                var suspension: Int? = null
                var targetPrice: Double? = null
                var chgTarget: Double? = null
            }
        }
    }
}
