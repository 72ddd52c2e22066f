/*
 * Keeps one in-memory list of recent search keywords, loaded from key-value storage on first use
 * and saved as a JSON array after each addition. The list is held oldest-first, historyData
 * returns it newest-first, and clearAllHistory empties both storage and memory.
 */
package com.calnetor.iia.search.v2.history.common

import com.calnetor.common_storage.SPUtils
import com.calnetor.common_utils.Utils
import com.calnetor.iia.search.Search
import org.json.JSONArray
import java.util.LinkedList

object SearchHistoryManager {
    /**
     * 最大缓存45条记录
     */
    private const val HISTORY_LIMIT_COUNT = 45 //最大缓存记录数

    /**
     * Oldest entry at the head, newest at the tail.
     */
    private val historyList = LinkedList<String>()

    private const val SEARCH_HISTORY_KEY = "searchHistoryKey"

    /**
     * Builds a new reversed list on each read, so the newest keyword comes first.
     */
    val historyData: List<String>
        get() = historyList.reversed()

    init {
        // 单例 一次加载 后面需要的直接去读内存
        readHistory()
    }

    fun addHistory(item: String) {
        // Dropping an existing copy first moves a repeated keyword to the newest position instead
        // of duplicating it.
        historyList.remove(item)

        // Trims to one below the limit so the add leaves at most 45: with 45 stored and a new
        // keyword, the oldest goes and the list ends at 45 again.
        while (historyList.size >= HISTORY_LIMIT_COUNT) {
            historyList.removeFirst()
            // 因为列表反转了 队头元素是最早的记录 删除
        }

        // 元素加入成功后 把当前列表存本地
        if (historyList.add(item)) {
            // LinkedList.add always returns true, so every call saves the whole list.
            restore()
        }
    }

    fun clearAllHistory(): Boolean {
        // Storage is cleared too, so a later load starts empty; the result is always true.
        SPUtils.getInstance().remove(Utils.getContext(), SEARCH_HISTORY_KEY, Search)
        historyList.clear()
        return true
    }

    /**
     * 读取保存的搜索历史
     */
    private fun readHistory() {
        try {
            val historyJson = SPUtils.getInstance().get(Utils.getContext(), SEARCH_HISTORY_KEY, "[]", Search) as String
            if (historyJson.isBlank()) return
            val array = JSONArray(historyJson)
            for (i in 0 until array.length()) {
                // Appending in stored order rebuilds the oldest-first layout that restore wrote.
                historyList.add(array.getString(i))
            }
        } catch (e: Exception) {
            // Bad data is only logged; entries appended before the failure stay in memory.
            e.printStackTrace()
        }
    }

    /**
     * 持久化搜索历史
     */
    private fun restore() {
        try {
            // An empty list writes nothing; addHistory always calls this with at least one entry.
            if (historyList.isNotEmpty()) {
                val set = JSONArray()
                historyList.forEach {
                    set.put(it)
                }

                SPUtils.getInstance().put(Utils.getContext(), SEARCH_HISTORY_KEY, set.toString(), Search)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
