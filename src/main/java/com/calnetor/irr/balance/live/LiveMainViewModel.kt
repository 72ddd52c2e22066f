/*
 * Gets a sign for the live room from the server and hands it to the activity through signResource,
 * together with signTs, the timestamp the sign was requested with. The request carries the user
 * id, server time, display name and avatar URL from formatUsername and formatUserHeader. The
 * activity calls these same methods, so the address it loads matches what was signed.
 */
package com.calnetor.irr.balance.live

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.calnetor.common_cloud.Cloud
import com.calnetor.common_cloud.user.User
import com.calnetor.common_cloud.user.UserInfoManager
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import com.calnetor.iia.module_common.net.ApiServiceGenerator
import com.calnetor.irr.balance.common.ApiService
import com.calnetor.irr.balance.common.beans.LiveSignPostBean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LiveMainViewModel : ViewModel() {
    private val apiService by lazy { ApiServiceGenerator.createService(ApiService::class.java) }
    val signResource = MutableLiveData<String>()
    var shareTitle: String = "直播间"
    // the time the sign was made for, which the live address carries with it
    var signTs = 0L

    fun fetchLiveSignInfo() {
        // Runs on the IO dispatcher, so the result is sent with postValue. Any exception is only
        // printed and leaves signResource unchanged.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                if (User.INSTANCE.isLogin().not()) {
                    return@launch
                }
                val requestBody = LiveSignPostBean(User.INSTANCE.accountBean.userId,
                    IiaTimeManager.getServerTimeStamp(), formatUsername() ?: "", formatUserHeader())

                val response =
                    apiService.postLiveInfo(CommonConfig.INSTANCE.rrpMammonSubUrl, requestBody)
                if (response.code == 1 && response.data != null) {
                    // signTs is set before posting, so the observer reads the timestamp belonging
                    // to this sign.
                    signTs = requestBody.timestamp
                    signResource.postValue(response.data.sign)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun formatUsername(): String? {
        // Uses userName when the nickname is null or empty. The result can still be null if there
        // is no account or userName is null.
        return if (User.INSTANCE.accountBean?.profile?.nickName.isNullOrEmpty()) {
            User.INSTANCE.accountBean?.userName
        } else {
            User.INSTANCE.accountBean?.profile?.nickName
        }
    }

    fun formatUserHeader(): String {
        val header = UserInfoManager.getAccountInfo()?.user?.imageId?.toString()
        val imageUrl = if (header.isNullOrEmpty()) {
            ""
        } else {
            Cloud.getUserHeader(header)
        }
        return imageUrl
    }
}
