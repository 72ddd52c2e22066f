/*
 * Defines the two similar-K-line directions, each with a display title and a tab index, and looks
 * them up by index or title.
 */
package com.calnetor.iia.paper.evening.main.zonghe.similarkline

enum class SimilarKLineEnum(val title: String, val index: Int) {
    UP("未来10日看好", 0),
    DOWN("未来10日看空", 1);

    companion object {
        /**
         * A linear scan that returns null for any index other than 0 or 1, such as a tab position
         * outside the two defined tabs.
         */
        fun getEnumByIndex(index: Int): SimilarKLineEnum? {
            for (e in values()) {
                if (e.index == index) {
                    return e
                }
            }
            return null
        }

        fun getEnumByTitle(title: String): SimilarKLineEnum? {
            for (e in values()) {
                if (e.title == title) {
                    return e
                }
            }
            return null
        }

        fun getList(): List<String> {
            val titleList = ArrayList<String>(values().size)

            for (e in values()) {
                titleList.add(e.title)
            }

            return titleList
        }
    }


}
