/*
 * Loads a two-level indicator category tree and turns it into three pieces of state. The first
 * maps each level-1 category to the navigation cells of its level-2 categories. The second caches,
 * for each level-2 name, its indicator cells. The third records the selected level-2 name for each
 * level-1 category. requestIndicTreeData fills all three on an IO coroutine,
 * fetchIndicListBySubCategory reads the cache, and switchCurCategory changes a selection on the
 * main thread.
 */
package com.calnetor.iia_indic.data.indicator

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia_indic.common.APIService
import com.calnetor.iia_indic.common.RRManager
import com.calnetor.iia_indic.common.beans.IndicatorTreeBean
import com.calnetor.iia_indic.data.indicator.model.IndicCellEnum
import com.calnetor.iia_indic.data.indicator.model.IndicContentModel
import com.calnetor.iia_indic.data.indicator.model.IndicNavModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Collections

/**
 * 指标库ViewModel
 *
 */
class IndicatorLibViewModel : ViewModel() {

    private val apiService: APIService by lazy {
        RRManager.getServer().getService(APIService::class.java)
    }

    /**
     * Maps a level-1 category name to one navigation cell per level-2 category, in response order.
     */
    val level1TreeResource = MutableLiveData<Map<String, List<MultiItemEntity>>>()
    /**
     * Keyed by level-2 name alone, so same-named children under different level-1 categories share
     * one entry and the later one wins; synchronized because the IO coroutine writes it while
     * other threads may read it.
     */
    val level2MapCache: MutableMap<String, List<MultiItemEntity>> = Collections.synchronizedMap(mutableMapOf())
    /**
     * Maps a level-1 category name to the name of its selected level-2 category.
     */
    val curMapResource = MutableLiveData<Map<String, String>>()

    /**
     * 获取分类树数据
     */
    fun requestIndicTreeData() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val resEntity = apiService.fetchIndicTreeData(
                    CommonConfig.INSTANCE.adventureSubUrl,
                    2
                )
                // Success needs code 1 and a non-empty list; otherwise, or on any exception, an
                // empty map is posted, which replaces any tree from an earlier load.
                if (resEntity.code == 1 && resEntity.data != null && (resEntity.data as List<*>).isNotEmpty()) {
                    val level1List = resEntity.data as List<IndicatorTreeBean>
                    // The map already held by the LiveData is copied, so entries from an earlier
                    // load are kept and updated in the copy.
                    val level1Map = level1TreeResource.value?.toMutableMap() ?: mutableMapOf()
                    val curMap = curMapResource.value?.toMutableMap() ?: mutableMapOf()
                    // 所有
                    val allMap = mutableMapOf<String, Map<String, List<MultiItemEntity>>>()
                    level1List.forEach { // 1级分类
                        val categoryL1 = it.name
                        val navList: MutableList<MultiItemEntity> = mutableListOf()
                        it.childrenList.forEachIndexed { index, category -> // 2级分类
                            if (index == 0) {
                                // Example: level-1 "A" with children "X" and "Y" gives curMap["A"]
                                // = "X" and navigation cells X (selected) and Y (not selected),
                                // overwriting any earlier selection for "A".
                                curMap[it.name] = category.name
                            }
                            //子指标列表
                            val subIndicList: MutableList<MultiItemEntity> = mutableListOf()
                            category.childrenList.forEach { subIndic ->
                                subIndicList.add(IndicContentModel(subIndic.name, subIndic.indicId))
                            }
                            // Every list ends with a hint-type cell, so a level-2 category with no
                            // indicators still yields a one-item list.
                            subIndicList.add(MultiItemEntity {
                                IndicCellEnum.HINT_TYPE.ordinal
                            })
                            level2MapCache[category.name] = subIndicList
                            navList.add(IndicNavModel(category.name, index == 0))
                        }
                        level1Map[categoryL1] = navList
                        allMap[categoryL1] = level2MapCache
                    }
                    // postValue is used because this runs on an IO thread rather than the main
                    // thread.
                    curMapResource.postValue(curMap)
                    level1TreeResource.postValue(level1Map)
                } else {
                    level1TreeResource.postValue(mutableMapOf())
                }
            } catch (ex: Exception) {
                level1TreeResource.postValue(mutableMapOf())
            }
        }
    }

    /**
     * 获取二级分类下指标列表
     */
    fun fetchIndicListBySubCategory(subCategory: String): List<MultiItemEntity> {
        // Names not in the cache give an empty list, as every name does before the first
        // successful load.
        return level2MapCache[subCategory] ?: listOf()
    }

    /**
     * 切换分类
     */
    fun switchCurCategory(category: String, subCategory: String) {
        // The map is copied so observers get a new instance and the selections of other level-1
        // categories are kept; setting value needs the main thread.
        val curMap = curMapResource.value?.toMutableMap() ?: mutableMapOf()
        curMap[category] = subCategory
        curMapResource.value = curMap
    }
}
