/*
 * Declares the Retrofit endpoints for live shows and videos. Each method puts a server prefix into
 * the URL through a path parameter marked encoded = true, so the prefix is inserted unescaped and
 * slashes in it stay path separators. Most methods are suspend functions that return the response
 * wrapped in BaseRoboBean. recordVideoPlay instead returns an RxJava Observable, which sends
 * nothing until it is subscribed. fetchVideoFullscreenList returns a bare FeedListBean rather than
 * a wrapped one. fetchVideoInfo likewise inserts the id unescaped.
 */
package com.calnetor.iia.video.net

import com.calnetor.iia.video.net.bean.LiveResponse
import com.calnetor.iia.video.net.bean.LiveSubscribeResponse
import com.calnetor.iia.video.net.bean.LiveTabBean
import com.calnetor.iia.video.net.bean.PolyvSignBean
import com.calnetor.iia.video.net.bean.PolyvSignPostBean
import com.calnetor.iia.video.net.bean.VideoResponse
import com.calnetor.iia.video.net.bean.VideoTagResponse
import com.calnetor.irr.rrp_api.base.BaseRoboBean
import com.calnetor.irr.rrp_api.feed.bean.FeedListBean
import com.calnetor.irr.rrp_api.video.bean.LiveShowsResponse

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Booking and cancelling use the same path with different verbs. liveshowsBook sends liveShowId as
 * a form-encoded POST field. cancelLiveshowsBook sends it as a DELETE query parameter.
 * postLiveInfo sends the whole PolyvSignPostBean as the request body, serialized by the Retrofit
 * converter. fetchVideoList defaults tagId to "", so a caller may leave it out and the empty value
 * is still sent as a query parameter. fetchLiveShowsHint passes minutes as a string.
 * fetchVideoFullscreenList pages with pageNow and pageSize and also sends the rollUp direction and
 * a time value.
 */
interface IService {

    /**
     * 直播标签
     */
    @GET("{subServer}/whitelist/liveshow/tags")
    suspend fun fetchLiveTab(
        @Path(value = "subServer", encoded = true) subServer: String
    ): BaseRoboBean<MutableList<LiveTabBean>>

    /**
     * 直播列表
     */
    @GET("{subServer}/whitelist/liveshows/list")
    suspend fun fetchLiveList(
        @Path(value = "subServer", encoded = true) subServer: String,
        @Query("tagId") tagid : String,
        @Query("pageNow") pageNow: Int
    ): BaseRoboBean<LiveResponse>

    /**
     * 直播最近列表
     */
    @GET("{subServer}/whitelist/liveshows/recent/list")
    suspend fun fetchLiveshowsRecentList(
        @Path(value = "subServer", encoded = true) subServer: String
    ): BaseRoboBean<LiveResponse>

    /**
     * 订阅直播
     * @param subServer
     * @param liveId
     */
    @FormUrlEncoded
    @POST("{subServer}/liveshows/book")
    suspend fun liveshowsBook(
        @Path(value = "subServer", encoded = true) subServer: String,
        @Field("liveShowId") liveId:String
        ): BaseRoboBean<LiveSubscribeResponse>

    /**
     * 取消订阅
     * @param subServer
     * @param liveId
     */
    @DELETE("{subServer}/liveshows/book")
    suspend fun cancelLiveshowsBook(
        @Path(value = "subServer", encoded = true) subServer: String,
        @Query("liveShowId") liveId: String
    ): BaseRoboBean<LiveSubscribeResponse>

    /**
     * 直播心跳接口
     */
    @GET("{subServer}/whitelist/liveshows/hint")
    suspend fun fetchLiveShowsHint(
        @Path(value = "subServer", encoded = true) subServer: String,
        @Query("minutes") minutes: String
    ): BaseRoboBean<LiveShowsResponse>

    /**
     * 获取保利威视提供的直播签名
     */
    @POST("{subPath}/whitelist/liveshow/polyv/sign")
    suspend fun postLiveInfo(
        @Path(value = "subPath", encoded = true) subPath: String,
        @Body bean: PolyvSignPostBean
    ): BaseRoboBean<PolyvSignBean>

    /**
     *  视频标签
     */
    @GET("{subServer}/whitelist/video/myPrograms")
    suspend fun fetchVideoTab(
        @Path(value = "subServer", encoded = true) subServer: String
    ): BaseRoboBean<VideoTagResponse>

    /**
     * 视频列表
     */
    @GET("{subServer}/whitelist/video/list")
    suspend fun fetchVideoList(
        @Path(value = "subServer", encoded = true) subServer: String,
        @Query("pageNow") pageNow: Int,
        @Query("tagId") tagId: String = "",
    ): BaseRoboBean<VideoResponse>


    /**
     * 视频重新添加 浏览事件
     * @param subPath
     * @param feedId
     */
    @PUT("{subPath}/whitelist/feed/click")
    fun recordVideoPlay(
        @Path(value = "subPath", encoded = true) subPath: String,
        @Query("feedId") feedId: String,
        @Query("deviceId") deviceId: String
    ): Observable<BaseRoboBean<Any>>


    /**
     * 视频详情页
     * @param subPath
     * @param id
     */
    @GET("{subPath}/whitelist/video/{id}")
    suspend fun fetchVideoInfo(
        @Path(value = "subPath", encoded = true) subPath: String,
        @Path(value = "id", encoded = true) id: String
    ): BaseRoboBean<FeedListBean.DataBean.ListBean>


    /**
     *
     * 视频详情页(推荐视频列表)
     */
    @GET("{subPath}/whitelist/video/fullScreen/list")
    suspend fun fetchVideoFullscreenList(
        @Path(value = "subPath", encoded = true) subPath: String,
        @Query("feedId") feedId: String,
        @Query("pageNow") pageNow: Int,
        @Query("pageSize") pageSize: Int,
        @Query("rollUp") rollUp: Boolean,
        @Query("time") time: Long
    ): FeedListBean


}
