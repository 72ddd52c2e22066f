/*
 * Describes a Gson-mapped response about film and TV works: a code and message, plus two blocks of
 * the same shape, one for company productions and one for personal productions. Each block groups
 * works into movies, series and programs, each as a count beside a list of items. Every field is a
 * nullable var, so a key absent from the JSON is left null.
 */
package com.calnetor.iia.search.common.beans

import com.google.gson.annotations.SerializedName

/**
 * @description：影视作品
 */
data class MediaWorksNetBean (
    @SerializedName("code") var code: Int?,
    @SerializedName("message") var message: String?,
    //制作公司
    @SerializedName("kMapMediaCompanyInfo") var kMapMediaCompanyInfo: KMapMediaCompanyInfo?,
    //个人制作
    @SerializedName("kMapMediaPersonProductionsInfo") var kMapMediaPersonProductionsInfo: KMapMediaCompanyInfo?
) {
    /**
     * Each count is its own field, and nothing here ties it to the size of the matching list, so
     * the two may differ.
     */
    data class KMapMediaCompanyInfo (
        //电影数量
        @SerializedName("movieCount") var movieCount: Int?,
        //电影
        @SerializedName("movieItems") var movieItems: List<WorkItemBean>?,
        //TV连续剧
        @SerializedName("seriesCount") var seriesCount: Int?,
        @SerializedName("seriesItems") var seriesItems: List<WorkItemBean>?,
        //综艺总数
        @SerializedName("programCount") var programCount: Int?,
        @SerializedName("programItems") var programItems: List<WorkItemBean>?
    ) {
        /**
         * One work entry, shared by all three categories; the type string says which kind it is,
         * and duties gives the roles as a list beside the single dutyString.
         */
        data class WorkItemBean (
            @SerializedName("type") var type: String?,//影视类型
            @SerializedName("name") var name: String?,//作品名称
            @SerializedName("releaseTime") var releaseTime: Long?,//发布时间
            @SerializedName("baiduIndex") var baiduIndex: Boolean?,//是否泛化
            @SerializedName("hot") var hot: Boolean?,//是否热点
            @SerializedName("recent") var recent: Boolean?,//是否近期
            @SerializedName("boxOffice") var boxOffice: Double?,//票房
            @SerializedName("entityID") var entityID: Int?,//id
            @SerializedName("doubanScore") var doubanScore: Double?,//豆瓣分数
            @SerializedName("doubanRaters") var doubanRaters: Int?,//豆瓣评分人数
            @SerializedName("doubanUrl") var doubanUrl: String?,//豆瓣页面URL
            @SerializedName("dutyString") var dutyString: String?,//影视职位
            @SerializedName("duties") var duties: List<String>?,//职务
            @SerializedName("audienceRatings") var audienceRatings: Double?//收视率
        )
    }
}
