/*
 * Holds paging state for a list. startRequest fetches a page, and the results come back through
 * onNewDataList, onFail or onNoData. These update the accumulated list and the loaded and total
 * counts, then post either a copy of the list to listData or a status. Page 1 replaces the list
 * and later pages append to it.
 */
package com.calnetor.iia.module_common.base.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.calnetor.common_utils.collection.CollectionUtils

abstract class BasePageViewModel<T> : ViewModel() {

    val listData = MutableLiveData<List<T>>()
    val status = MutableLiveData<EStatus>()
    var list: List<T>? = null
    protected var maxSize = 0
    protected var curSize = 0
    var curPage = 1
    /**
     * Example: a total of 25 loaded in pages of 10 gives curSize 10, 20 and then 25, so onMore
     * stops requesting after page 3.
     */
    open fun isAllLoaded(): Boolean {
        return curSize >= maxSize
    }


    open fun onRefresh() {
        reset()
        startRequest(curPage)
    }

    open fun reset(){
        curPage = 1
    }

    open fun onMore() {
        if (!isAllLoaded()) {
            startRequest(++curPage)
        }
    }

    /*页码回退一页，最小为1*/
    fun onFail() {
        // Undoes the increment from onMore so a retry asks for the same page: a failed page 3
        // leaves curPage at 2, while a failed refresh stays at 1.
        if (--curPage < 1) {
            curPage = 1
        }
        status.postValue(EStatus.FAIL)
    }

    fun onNoData(){
        if (--curPage < 1) {
            curPage = 1
        }
        status.postValue(EStatus.NO_DATA)
    }

    open fun loading() {
        // Posts LOADING only while nothing is shown, so a reload over existing items leaves them
        // in place.
        if (CollectionUtils.isEmpty(list)) {
            status.postValue(EStatus.LOADING)
        }
    }

    abstract fun startRequest(page: Int)

    open fun onNewDataList(dataList: List<T>, maxCount: Int) {
        maxSize = maxCount
        if (list == null || curPage == 1) {
            list = ArrayList(dataList)
            if (CollectionUtils.isEmpty(dataList)) {
                maxSize = 0
                curSize = 0
                onNoData()
            } else {
                curSize = list!!.size
                listData.postValue(ArrayList(list!!))
            }
        } else {
            if (CollectionUtils.isEmpty(dataList)) {
                curSize = list!!.size
                // An empty later page ends paging by making maxSize equal to the number of items
                // already held.
                maxSize = curSize
                listData.postValue(ArrayList(list!!))
            } else {
                (list as MutableList<T>?)?.addAll(dataList)
                curSize = list!!.size
                listData.postValue(ArrayList(list!!))
            }
        }

    }

    enum class EStatus {
        LOADING, FAIL, NO_DATA, LOAD_FINISH
    }

    open fun setList(dataList: List<T>?, maxCount: Int){
        maxSize = maxCount
        list = dataList
        if (CollectionUtils.isEmpty(dataList)) {
            maxSize = 0
            curSize = 0
            onNoData()
        } else {
            curSize = list!!.size
            listData.postValue(ArrayList(list!!))
        }
    }

    open fun clean(){
        reset()
        setList(null, 0)
    }

}
