/*
 * Drives a paged list screen in which every request first asks the repository whether a commitment
 * dialog is needed, and only a true answer loads banners, icons and the list. queryInfo starts
 * four independent coroutines that post to separate LiveData fields, so their results arrive in no
 * fixed order. The list result goes to the base class through onNewDataList, always led by a
 * type-1 header item. agreeAuto records agreement, fires an auth call whose outcome is ignored,
 * and restarts from page 1.
 */
package com.calnetor.modulehighpoint.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calnetor.iia.module_common.base.viewmodel.BasePageViewModel
import com.calnetor.modulehighpoint.common.bean.CommonBannerBean
import com.calnetor.modulehighpoint.common.bean.HighPointBean
import com.calnetor.modulehighpoint.common.bean.IconItemBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class HighPointViewModel :
    BasePageViewModel<HighPointBean>() {
    /**
     * The repository is created on first use, so the view model builds nothing until a method
     * needs data.
     */
    private val repository by lazy {
        HighPointRepository()
    }

    val content: String = "\u82e5\u60a8\u6709\u610f\u8fdb\u884c\u79c1\u52df\u4ea7\u54c1\u6295\u8d44\uff0c\u8bf7\u786e\u8ba4\u60a8\u7b26\u5408\u6cd5\u89c4\u89c4\u5b9a\u7684\u201c\u5408\u683c\u6295\u8d44\u8005\u201d\u6807\u51c6\uff0c\u5373\u5177\u5907\u76f8\u5e94\u7684\u98ce\u9669\u8bc6\u522b\u80fd\u529b\u548c\u98ce\u9669\u627f\u62c5\u80fd\u529b\uff0c\u6295\u8d44\u4e8e\u5355\u53ea\u4ea7\u54c1\u7b26\u5408\u4ea7\u54c1\u5408\u540c\u7ea6\u5b9a\u7684\u8d77\u6295\u91d1\u989d\uff0c\u4e14\u9700\u5177\u67092\u5e74\u4ee5\u4e0a\u6295\u8d44\u7ecf\u5386\uff0c\u5e76\u6ee1\u8db3\u4ee5\u4e0b\u6761\u4ef6\u4e4b\u4e00\uff1a\n\u4e2a\u4eba\u91d1\u878d\u8d44\u4ea7\u2265300\u4e07\u5143\n\u5bb6\u5ead\u91d1\u878d\u8d44\u4ea7\u2265500\u4e07\u5143\n\u8fd13\u5e74\u672c\u4eba\u5e74\u5747\u6536\u5165\u226540\u4e07\u5143"
    val bannerTopLive = MutableLiveData<List<CommonBannerBean.BannerShowItem>>()
    val bannerBottomLive = MutableLiveData<List<CommonBannerBean.BannerShowItem>>()
    val iconLive = MutableLiveData<List<IconItemBean>>()
    /**
     * Receives false when the dialog check throws or returns false; in those cases no content is
     * loaded.
     */
    val alertInfoLive = MutableLiveData<Boolean>()

    fun agreeAuto() {
        repository.agreeAuto()
        // The auth result and any error are discarded, and this launch is not awaited, so
        // startRequest below can run before it finishes.
        viewModelScope.launch {
            flow {
                emit(repository.highPointAuth())
            }.catch { }.collect { }
        }
        startRequest(1)
    }

    fun hasAgree(): Boolean {
        return repository.hasAgreeCommitment()
    }

    fun queryAlertInfo() {
        viewModelScope.launch {
            flow {
                emit(repository.queryCommitmentDialog())
            }.onStart { loading() }
                .catch { alertInfoLive.postValue(false) }
                .collect {
                    // Only a true result leads on to the content queries; false is handed to the
                    // observer instead.
                    if(it){
                        queryInfo()
                    }else{
                        alertInfoLive.postValue(it)
                    }
                }
        }
    }

    /**
     * Every request, whatever its page, first goes through the alert check; the page is not used
     * here.
     */
    override fun startRequest(page: Int) {
        queryAlertInfo()
    }

    /**
     * With showStatus false there is no loading call and no empty-list callback on error, so a
     * failed refresh leaves the list as it was.
     */
    fun queryInfo(showStatus: Boolean = true) {
        viewModelScope.launch {
            flow {
                emit(repository.queryBanner())
            }.flowOn(Dispatchers.IO)
                .catch { }
                .collect {
                    bannerTopLive.postValue(it)
                }
        }
        viewModelScope.launch {
            flow {
                emit(repository.queryIcon())
            }.flowOn(Dispatchers.IO)
                .catch { }
                .collect {
                    iconLive.postValue(it)
                }
        }
        viewModelScope.launch {
            flow {
                emit(repository.queryBannerBottom())
            }.flowOn(Dispatchers.IO)
                .catch { }
                .collect {
                    bannerBottomLive.postValue(it)
                }
        }
        viewModelScope.launch {
            // The header item with type 1 sits at index 0, so if the repository returns 5 items
            // the list holds 6 and onNewDataList receives a size of 6.
            val tempList = mutableListOf<HighPointBean>()
            tempList.add(HighPointBean().apply { type = 1 })

            flow {
                emit(repository.queryListInfo())
            }
                .map {
                    tempList.addAll(it)
                    tempList
                }
                .onStart {
                    if (showStatus) {
                        loading()
                    }
                }
                .catch {
                    if (showStatus) {
                        // Reports an empty list with a count of 0 when the list query fails.
                        onNewDataList(mutableListOf(), 0)
                    }
                }
                .collect {
                    onNewDataList(it, it.size)
                }
        }
    }
}
