/*
 * A mutable list of industry subscription items. Each override only passes through to ArrayList,
 * so it behaves like a plain ArrayList.
 */
package com.calnetor.iia.news.common.bean

class SmartTraceSubscribeBean :ArrayList<SmartTraceSubscribeBeanItem>() {
    /**
     * Matching uses the data-class equals of the items.
     */
    override fun contains(element: SmartTraceSubscribeBeanItem): Boolean {
        return super.contains(element)
    }

    override val size: Int
         get() = super.size

    /**
     * Returns -1 when no equal item exists.
     */
    override fun indexOf(element: SmartTraceSubscribeBeanItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: SmartTraceSubscribeBeanItem): Int {
        return super.lastIndexOf(element)
    }

    /**
     * Removes only the first equal item, and returns false if none matches.
     */
    override fun remove(element: SmartTraceSubscribeBeanItem): Boolean {
        return super.remove(element)
    }

    /**
     * Throws when index is outside 0 until size.
     */
    override fun removeAt(index: Int): SmartTraceSubscribeBeanItem {
        return super.removeAt(index)
    }
}
