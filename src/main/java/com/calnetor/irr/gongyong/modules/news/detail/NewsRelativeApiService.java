/*
 * Retrofit declarations for a news item's related-indicator list and its paged comment list, each
 * fetched under a caller-supplied sub-server prefix and returned as an RxJava Observable.
 */
package com.calnetor.irr.gongyong.modules.news.detail;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Each path starts with subServer, declared encoded so a prefix made of several segments keeps its
 * slashes. The indicator request also sends a public Cache-Control header with max-age 86400
 * seconds, one day.
 */
public interface NewsRelativeApiService {

    /**
     * 获取相关指标列表
     * @return 指标列表
     */
    @Headers({"Accept:application/json", "Cache-Control: public, max-age=86400"})
    @GET("{subServer}/mobile/whitelist/mobileInfo/{infoType}/{infoId}")
    Observable<RelativeIndicatorNetBean> getRelativeIndicListInfo(@Path(value = "subServer", encoded = true) String subServer,
                                                                  @Path(value = "infoType", encoded = true) int infoType,
                                                                  @Path(value = "infoId", encoded = true) long infoId,
                                                                  @Query("highlightType") int highlightType, @Query("returnType") int returnType);

    /**
     * 获取评论列表
     * @param infoId 资讯ID
     * @return 评论列表
     */
    @Headers("Accept:application/json")
    @GET("{subServer}/mobile/comments/{id}")
    Observable<CommentsNetBean> getCommentsInfo(@Path(value = "subServer", encoded = true) String subServer,
                                                    @Path("id") long infoId, @Query("infoType") int infoType, @Query("pageNow") int pageNow, @Query("pageSize") int pageSize);

}
