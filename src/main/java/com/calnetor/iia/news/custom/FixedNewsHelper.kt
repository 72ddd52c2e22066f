/*
 * Lists the fixed news tabs from the enum and checks whether a display name belongs to one of
 * them.
 */
package com.calnetor.iia.news.custom

object FixedNewsHelper{

    fun getFixedTabList(): List<FixedNewsEnum> {
        return FixedNewsEnum.values().toList()
    }

    fun getFixedNewsList() = getFixedTabList().map { it.fixedName }.toList()


    /**
     * Matches only on the exact fixedName, never on tabName.
     */
    fun isFixedNews(name: String) = getFixedNewsList().contains(name)

    enum class FixedNewsEnum(val fixedName: String, val tabName: String) {
        FLASH_NEWS("7×24", "724"),
        RECOMMEND("推荐", "recommand"),
        HOT("热门", "hot"),
        TECHNOLOGY("科创板", "star");
    }

}
