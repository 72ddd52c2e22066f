/*
 * Keeps a list of search inputs, most recent first, as one JSON array string under a single
 * preference key in the Search storage. Each change reads the whole list, edits it in memory and
 * writes it back. removeAll deletes the key, so the next read parses the "[]" default and gives an
 * empty list. sendGetSearchHistoryList reads nothing until it is subscribed to, on whatever
 * scheduler the caller picks.
 */
package com.calnetor.iia.search.common.histroy

import com.calnetor.common_storage.SPUtils
import com.calnetor.common_utils.Utils
import com.calnetor.iia.search.Search
import io.reactivex.Observable
import org.json.JSONArray

/**
 * The search screen's input history, kept in the search module's storage: newest first, a repeated
 * input moves to the top, at most HISTORY_LIMIT_COUNT entries.
 */
object GlobalSearchHistoryDataManager {

    private const val HISTORY_LIMIT_COUNT = 20

    private const val HISTORY_KEY = "globalSearchHistoryKey"

    /**
     * Example: with ["b","a"] stored, add("a") drops the old "a" and puts it at the front, giving
     * ["b"] then ["a","b"]. A 21st distinct entry pushes the oldest entry off the end.
     */
    fun add(input: String) {
        val list = read()
        list.remove(input)
        list.add(0, input)
        while (list.size > HISTORY_LIMIT_COUNT) {
            list.removeAt(list.size - 1)
        }
        write(list)
    }

    fun remove(input: String) {
        val list = read()
        // Storage is written only when the input was found, so removing an unknown input changes
        // nothing.
        if (list.remove(input)) {
            write(list)
        }
    }

    fun removeAll() {
        SPUtils.getInstance().remove(Utils.getContext(), HISTORY_KEY, Search)
    }

    /** The stored history, newest first, read when subscribed. */
    fun sendGetSearchHistoryList(): Observable<List<String>> {
        // fromCallable puts off the read until subscription, so each subscriber sees the history
        // as it is at that moment.
        return Observable.fromCallable { read() as List<String> }
    }

    private fun read(): MutableList<String> {
        val list = mutableListOf<String>()
        try {
            // A missing key reads as "[]". A value that is not a string or not a JSON array is
            // caught, and the list read so far is returned.
            val json = SPUtils.getInstance().get(Utils.getContext(), HISTORY_KEY, "[]", Search) as String
            val array = JSONArray(json)
            for (i in 0 until array.length()) {
                list.add(array.getString(i))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return list
    }

    private fun write(list: List<String>) {
        val array = JSONArray()
        list.forEach { array.put(it) }
        SPUtils.getInstance().put(Utils.getContext(), HISTORY_KEY, array.toString(), Search)
    }
}
