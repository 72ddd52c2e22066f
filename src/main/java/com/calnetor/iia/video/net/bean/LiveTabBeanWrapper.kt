/*
 * Puts a local tab in front of the given tabs and builds a name list, so tabs[i] names srcTabs[i],
 * with null names as empty strings.
 */
package com.calnetor.iia.video.net.bean

data class LiveTabBeanWrapper(
    var srcTabs: MutableList<LiveTabBean>?
) {
    var tabs: MutableList<String> = mutableListOf()

    init {
        // the local "all" tab always comes first
        val localTab = getLocalTab()
        if (srcTabs.isNullOrEmpty()) {
            srcTabs = localTab
        } else {
            // The caller's list itself gains the local tab at index zero.
            srcTabs?.addAll(0, localTab)
        }
        srcTabs?.forEach {
            tabs.add(it.name.orEmpty())
        }
    }

    private fun getLocalTab(): MutableList<LiveTabBean> {
        val local : MutableList<LiveTabBean> = mutableListOf()
        local.add(LiveTabBean(name = "全部"))
        return local
    }
}
