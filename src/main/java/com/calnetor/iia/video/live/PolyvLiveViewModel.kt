/*
 * Requests a live-room signature for the logged-in user and publishes it to observers.
 * fetchLiveSignInfo builds a PolyvSignPostBean from the user id, the server timestamp, the display
 * name from formatUsername and the avatar URL from formatUserHeader. It posts that bean off the
 * main thread and, on success, records the bean's timestamp in signTs before handing the sign to
 * signResource. A caller should read signTs together with the delivered sign. Nothing here changes
 * shareTitle.
 */
package com.calnetor.iia.video.live

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.calnetor.common_cloud.Cloud
import com.calnetor.common_cloud.user.User
import com.calnetor.common_cloud.user.UserInfoManager
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import com.calnetor.iia.module_common.net.ApiServiceGenerator
import com.calnetor.iia.video.net.IService
import com.calnetor.iia.video.net.bean.PolyvSignPostBean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PolyvLiveViewModel: ViewModel() {

    /**
     * 初始化 Retrofit 接口
     */
    private val apiService by lazy { ApiServiceGenerator.createService(IService::class.java) }

    //直播签名信息
    val signResource = MutableLiveData<String>()
    //分享标题
    var shareTitle = "直播间"
    //签名所用的时间戳，随签名一起放进直播页地址
    var signTs = 0L

    /**
     * Returns at once. The work runs on the IO dispatcher inside viewModelScope, so it stops when
     * the ViewModel is cleared. A user who is not logged in gets no result and no error.
     */
    fun fetchLiveSignInfo(){
        viewModelScope.launch(Dispatchers.IO) {
            try{
                if(!User.INSTANCE.isLogin()) return@launch
                val bean = PolyvSignPostBean(
                    User.INSTANCE.getAccountBean().userId,
                    IiaTimeManager.getServerTimeStamp(),
                    formatUsername() ?: "",
                    formatUserHeader()
                )
                val response = apiService.postLiveInfo(CommonConfig.INSTANCE.rrpMammonSubUrl, bean)
                // A call counts as a success only when the code is 1 and data is non-null. Any
                // other response leaves both signTs and signResource unchanged. Exceptions are
                // printed and swallowed.
                if (response.code == 1 && response.data != null) {
                    // Set before postValue, so the timestamp already matches the sign when the
                    // main thread delivers it.
                    signTs = bean.ts
                    signResource.postValue(response.data!!.sign)
                }
            }catch (e: Exception){
                e.printStackTrace()
            }
        }
    }

    //用户名称
    fun formatUsername(): String?{
        // Prefers the profile nickname and falls back to userName when the nickname is null or
        // empty. The result may still be null, which fetchLiveSignInfo turns into "".
        return if (User.INSTANCE.getAccountBean()?.profile?.nickName.isNullOrEmpty()) User.INSTANCE.getAccountBean()?.userName
        else  User.INSTANCE.getAccountBean()?.profile?.nickName
    }

    //用户头像
    fun formatUserHeader(): String {
        // A missing account, user or imageId gives null, so "" is returned without calling
        // Cloud.getUserHeader.
        val headerIcon = UserInfoManager.getAccountInfo()?.user?.imageId?.toString()
        return if (headerIcon.isNullOrEmpty()) "" else Cloud.getUserHeader(headerIcon)
    }
}
