/*
 * Defines the four volume-price categories, each with a title for display and an index equal to
 * its tab position. The companion lookups turn an index or a title back into a constant and return
 * null when nothing matches.
 */
package com.calnetor.iia.paper.evening.main.zonghe.energyperformance

enum class EnergyPerformanceEnum(
        /**
         * 标题
         */
        val title: String,

        /**
         * 类型值：index
         */
        val index: Int
) {

    /** 放量上涨 */
    LARGE_UP(title = "放量上涨", index = 0),

    /** 放量下跌 */
    LARGE_DOWN(title = "放量下跌", index = 1),

    /** 缩量上涨 */
    REDUCE_UP(title = "缩量上涨", index = 2),

    /** 缩量下跌 */
    REDUCE_DOWN(title = "缩量下跌", index = 3);

    companion object {

        /**
         * Builds a new list on every access, holding the titles in declaration order.
         */
        val list: List<String>
            get() {
                val list = ArrayList<String>(values().size)
                for (type in values()) {
                    list.add(type.title)
                }
                return list
            }


        /**
         * Linear scan over the four constants; for example 1 returns LARGE_DOWN, while any value
         * outside 0 to 3 returns null.
         */
        fun getEnumByIndex(index: Int): EnergyPerformanceEnum? {
            for (type in values()) {
                if (type.index == index) {
                    return type
                }
            }
            return null
        }

        /**
         * Needs an exact, case-sensitive title match; any other string returns null.
         */
        fun getEnumByTitle(title: String): EnergyPerformanceEnum? {
            for (type in values()) {
                if (type.title == title) {
                    return type
                }
            }
            return null
        }
    }
}
