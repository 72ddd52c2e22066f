/*
 * Handles WeChat subscriptions by passing one-time subscription requests to
 * ServiceThirdParty.weiXin and by calling a Retrofit interface for push-permission and bind
 * checks. Each suspend method builds its request, with a JSON body where the endpoint needs one,
 * and calls the lazily created IServiceKt with a sub-server path taken from ServiceThirdParty. It
 * then reduces the BaseRoboBean response to a Boolean. Other exceptions are printed and turned
 * into false, but CancellationException is rethrown. The FromFund methods either delegate to the
 * plain ones or call separate fund endpoints.
 */
package com.calnetor.servicethirdparty.weixin

import android.content.Context

import com.calnetor.common.net.ApiServiceGenerator
import com.calnetor.irr.rrp_api.base.BaseRoboBean
import com.calnetor.irr.rrp_api.login.IWxSubscribeService
import com.calnetor.irr.rrp_api.notification.bean.UserCollectionNetBean
import com.calnetor.irr.rrp_api.notification.bean.UserPermissionNetBean
import com.calnetor.servicethirdparty.ServiceThirdParty

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import org.json.JSONObject

import java.util.concurrent.CancellationException

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

class WxSubscribeImpl : IWxSubscribeService { 

    /**
     * Built on first use, so ApiServiceGenerator is not touched until the first network call.
     */
    private val service: IServiceKt by lazy {
        ApiServiceGenerator.createService(IServiceKt::class.java)
    }

    /**
     * Needs no setup, so callers may skip it.
     */
    override fun init(context: Context) {
    }

    override fun doWxSubscribe(context: Context, scene: Int, templateId: String, reserved: String) {
        // Any exception from the subscription call is printed and swallowed, so the caller gets no
        // sign of failure.
        try {
            ServiceThirdParty.weiXin.weiXinOneTimeSubscription(context,scene, templateId, reserved)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    override fun doWxSubscribeFromFund(context: Context, scene: Int, templateId: String, reserved: String) {
        doWxSubscribe(context,scene,templateId,reserved)
    }

    override suspend fun isFollowSubscribe(type: String): Boolean {
        // Stays false when the request fails or no entry matches.
        var isFollow = false
        try {
            val response = service.fetchUserPushPermission(ServiceThirdParty.adventureSubUrl)
            // The loop does not stop early, so any matching entry with push on gives true. For
            // example, entries (type "a", push off) and (type "a", push on) with type "a" give
            // true.
            for (bean in response.data.collection) {
                if (bean.type == type && bean.isIsPush) {
                    isFollow = true
                }
            }
        }catch (e:CancellationException){
            throw e
        }catch (e:Exception){
            e.printStackTrace()
        }
        return isFollow
    }

    override suspend fun isFollowSubscribeFromFund(type: String): Boolean {
        return isFollowSubscribe(type)
    }

    override suspend fun setFollowSubscribe(type: String, isPush: Boolean): Boolean {
        try {
            // The body is {"id":0,"isPush":...,"type":...}, with id always 0.
            val requestBody = JSONObject().apply {
                put("id", 0)
                put("isPush", isPush)
                put("type", type)
            }
            val response = service.updateUserPushPermission(ServiceThirdParty.adventureSubUrl,
                    RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), requestBody.toString()))
            // Returns the push state the server reports back, which can differ from the isPush
            // that was sent.
            return response.data.isIsPush
        }catch (e:CancellationException){
            throw e
        }catch (e:Exception){
            e.printStackTrace()
        }
        return false
    }

    override suspend fun setFollowSubscribeFromFund(type: String, isPush: Boolean): Boolean {
        return setFollowSubscribe(type,isPush)
    }

    override suspend fun isWeChartTriggerBind(): Boolean {
        try {
            val response = service.fetchIsUserFollowWeChart(ServiceThirdParty.rrpPublicAccountSubUrl)
            // Passes on the server's Boolean data directly.
            return response.data
        }catch (e:CancellationException){
            throw e
        }catch (e:Exception){
            e.printStackTrace()
        }
        return false
    }

    override suspend fun isWeChartTriggerBindFromFund(): Boolean {
        try {
            // Same flow as isWeChartTriggerBind but against the fund endpoint.
            val response = service.fetchIsUserFollowWeChartFromFund(ServiceThirdParty.rrpPublicAccountSubUrl)
            return response.data
        }catch (e:CancellationException){
            throw e
        }catch (e:Exception){
            e.printStackTrace()
        }
        return false
    }

    override suspend fun setWeChartTriggerBind(scene: Int, templateId: String, openId: String): Boolean {
        try {
            // The body carries the openId as "toUser", plus templateId and scene.
            val requestBody = JSONObject().apply {
                put("toUser",openId)
                put("templateId",templateId)
                put("scene",scene)
            }
            val response = service.weChartTriggerBind(ServiceThirdParty.rrpPublicAccountSubUrl,
                RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), requestBody.toString()))
            // Success is judged only by a code of zero or more, and the Boolean data is ignored.
            // Code 0 gives true, while code -1 falls through to false.
            if(response.code >= 0) return true
        }catch (e:CancellationException){
            throw e
        }catch (e:Exception){
            e.printStackTrace()
        }
        return false
    }

    override suspend fun setWeChartTriggerBindFromFund(scene: Int, templateId: String, openId: String): Boolean {
        try {
            val requestBody = JSONObject().apply {
                put("toUser",openId)
                put("templateId",templateId)
                put("scene",scene)
            }
            val response = service.weChartTriggerBindFromFund(ServiceThirdParty.rrpPublicAccountSubUrl,
                    RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), requestBody.toString()))
            // Same check as the non-fund bind: a code of zero or more returns true.
            if(response.code >= 0) return true
        }catch (e:CancellationException){
            throw e
        }catch (e:Exception){
            e.printStackTrace()
        }
        return false
    }

    /**
     * Every path starts with the subServer segment, and encoded = true keeps any slashes in that
     * value unescaped.
     */
    interface IServiceKt {

        @GET("{subServer}/mobile/wechat/robo/fund/isFollow")
        suspend fun fetchIsUserFollowWeChartFromFund(@Path(value = "subServer", encoded = true) subService: String): BaseRoboBean<Boolean>

        @GET("{subServer}/mobile/wechat/isFollow")
        suspend fun fetchIsUserFollowWeChart(@Path(value = "subServer", encoded = true) subService: String): BaseRoboBean<Boolean>

        /**
         * The GET and the PUT below share this path, one reading the permission list and the other
         * updating one entry.
         */
        @GET("{subServer}/message/push/manage")
        suspend fun fetchUserPushPermission(@Path(value = "subServer", encoded = true) subService: String): BaseRoboBean<UserPermissionNetBean>

        @PUT("{subServer}/message/push/manage")
        suspend fun updateUserPushPermission(@Path(value = "subServer", encoded = true) subService: String,
                                             @Body request: RequestBody): BaseRoboBean<UserCollectionNetBean>

        @POST("{subServer}/mobile/wechat/triggerBind")
        suspend fun weChartTriggerBind(@Path(value = "subServer", encoded = true) subService: String,
                                       @Body request: RequestBody): BaseRoboBean<Boolean>


        /**
         * The fund counterpart of triggerBind; it takes the same body and is judged the same way.
         */
        @POST("{subServer}/mobile/wechat/robo/fund/triggerBind")
        suspend fun weChartTriggerBindFromFund(@Path(value = "subServer", encoded = true) subService: String,
                                       @Body request: RequestBody): BaseRoboBean<Boolean>

    }
}
