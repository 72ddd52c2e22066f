/*
 * Builds news-feed, column, audio, author and collection requests against one service interface,
 * which is created on first use and then reused by every method of the instance. Each method picks
 * a sub-URL, either CommonConfig's mammon sub-URL or ESubUrl.ADVENTURE's URL, and passes it as the
 * first service argument. Arguments are forwarded as they are, mapped to fixed codes, or
 * serialized into a JSON body. The Observable comes straight from the service with no threading or
 * error handling added here.
 */
package com.calnetor.iia.news.common.net

import com.calnetor.common.net.ApiServiceGenerator
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.ESubUrl
import com.calnetor.iia.module_common.utils.TimeUtils
import com.calnetor.iia.news.common.bean.ClueAudioListBean
import com.calnetor.iia.news.common.bean.ColumnAudioListBean
import com.calnetor.iia.news.common.bean.FeedListBean
import com.calnetor.iia.news.common.bean.RoboNumberInfoBean
import com.calnetor.irr.rrp_api.base.BaseRoboBean
import com.calnetor.irr.rrp_api.collection.bean.CollectionAddNetBean
import com.calnetor.irr.rrp_api.collection.bean.CollectionListNetBean
import com.calnetor.irr.rrp_api.collection.bean.CollectionNetBean
import com.calnetor.irr.rrp_api.collection.bean.CollectionStateNetBean
import com.calnetor.irr.rrp_api.feed.bean.FeedColumnBean

import io.reactivex.Observable

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONException
import org.json.JSONObject

/**
 * The news part's requests; each caller keeps one instance.
 */
class RequestKt {

/**
 * Created lazily from IServiceKt, so ApiServiceGenerator is consulted only when the first request
 * method runs.
 */
private val service: IServiceKt by lazy { ApiServiceGenerator.createService(IServiceKt::class.java) }

/***
 * 喜欢 1   不喜欢 0
 */

fun setFeedThumbsUp(id: Long, like: Boolean): Observable<BaseRoboBean<Any>> {
    val jsonObject = JSONObject()
    // A failure while filling the object is only printed, and the request is still sent with
    // whatever fields were put before it.
    try {
        jsonObject.put("id", id)
        jsonObject.put("deviceId", CommonConfig.INSTANCE.getDeviceId())
        // The like flag maps to 1 and an unlike to 0, unlike the column follow call, which sends
        // -1 for unfollow.
        jsonObject.put("operation", if (like) 1 else 0)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    // The same JSON UTF-8 media type is built inline again in addCollection and
    // setTrainCampRecord.
    val body = jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
    return service.setFeedThumbsUp(CommonConfig.INSTANCE.getRrpMammonSubUrl(), body)
}

/**
 * 获取获取专栏热门列表
 */
fun columnPopularList(): Observable<BaseRoboBean<List<FeedColumnBean>>> {
    return service.columnPopularList(CommonConfig.INSTANCE.getRrpMammonSubUrl())
}

//专栏全量列表
fun allColumnList(): Observable<BaseRoboBean<List<FeedColumnBean>>> {
    return service.fetchAllColumnList(CommonConfig.INSTANCE.getRrpMammonSubUrl())
}

//专栏查关注列表

fun columnFollowList(): Observable<BaseRoboBean<List<FeedColumnBean>>> {
    return service.columnFollowList(CommonConfig.INSTANCE.getRrpMammonSubUrl())
}

//未关注专栏推荐列表

fun columnRecommondList(): Observable<BaseRoboBean<List<FeedColumnBean>>> {
    return service.columnRecommondList(CommonConfig.INSTANCE.getRrpMammonSubUrl())
}

/**
 * 关注或者取关专栏
 * @param columnId 专栏Id
 */

fun columnFollowList(columnId: Long, follow: Boolean): Observable<BaseRoboBean<Any>> {
    // This overload shares its name with the no-argument follow-list query, but it changes state:
    // follow sends 1 and unfollow sends -1.
    return service.columnFollowList(CommonConfig.INSTANCE.getRrpMammonSubUrl(), columnId, if (follow) 1 else -1)
}

//无空余位置时候，获取推荐专栏
fun fetchRecommendColumnWhenFree(): Observable<BaseRoboBean<List<FeedColumnBean>>> {
    return service.fetchRecommendColumnFree(CommonConfig.INSTANCE.getRrpMammonSubUrl())
}

//获取作者数据
fun fetchRoboNumberInfo(author: String?): Observable<BaseRoboBean<RoboNumberInfoBean>> {
    // Unlike most column calls, this one goes to the ADVENTURE sub-URL, and a null author is
    // handed on unchanged.
    return service.fetchRoboNumberInfo(ESubUrl.ADVENTURE.url, author)
}

//获取机器人音频数据
fun getColumnAudioList(columnId: Long, columnType: Int): Observable<BaseRoboBean<ColumnAudioListBean>> {
    return service.getColumnAudioList(CommonConfig.INSTANCE.getRrpMammonSubUrl(), columnId, columnType)
}

/**
 *
 * @param clueId 线索ID
 * @param columnId 专栏ID
 * @param columnType 专栏类别
 * @param pageNow 当前页码
 * @param pageSize 每页拉取数量
 */

fun fetchClueAudioList(clueId: Long?, columnId: Long, columnType: Int, pageNow: Int, pageSize: Int): Observable<BaseRoboBean<ClueAudioListBean>> {
    return service.fetchClueAudioList(CommonConfig.INSTANCE.getRrpMammonSubUrl(), clueId, columnId, columnType, pageNow, pageSize)
}

/**
 * A positive timestamp is formatted as yyyyMMddHHmmss, while zero or a negative value sends an
 * empty string instead. The device id comes from CommonConfig, and the fixed 2, true and 10 are
 * passed as they stand.
 */
fun getColumnFeedList(timeStamp: Long, feedIds: String, roboColumnId: Int): Observable<FeedListBean> {
    return service.getColumnFeedList(CommonConfig.INSTANCE.getRrpMammonSubUrl(), CommonConfig.INSTANCE.getDeviceId(),
            2,
            if (timeStamp > 0) TimeUtils.formatMillionSecond(timeStamp, "yyyyMMddHHmmss") else "",
            feedIds, true, roboColumnId.toString(), 10)
}

/**
 * Follows the same timestamp rule as getColumnFeedList, but passes 5 where that method passes 2,
 * and sends the keyword instead of the column id.
 */
fun getTargetFeedList(timeStamp: Long, feedIds: String, targetKeyword: String): Observable<FeedListBean> {
    return service.getTargetFeedList(CommonConfig.INSTANCE.getRrpMammonSubUrl(),
            CommonConfig.INSTANCE.getDeviceId(), 5,
            if (timeStamp > 0) TimeUtils.formatMillionSecond(timeStamp, "yyyyMMddHHmmss") else "",
            feedIds, true, targetKeyword, 10)
}


/**
 * Here the caller supplies the device id rather than it being read from CommonConfig.
 */
fun getStateList(ids: String, deviceId: String): Observable<BaseRoboBean<List<CollectionStateNetBean>>> {
    return service.getStateList(CommonConfig.INSTANCE.getRrpMammonSubUrl(), ids, deviceId)
}

/**
 * Has no try/catch, unlike setFeedThumbsUp. The id is sent as the body field objectId.
 */
fun addCollection(id: String, type: Int): Observable<CollectionAddNetBean> {
    val json = JSONObject()
    json.put("objectId", id)
    json.put("type", type)
    return service.addCollection(ESubUrl.ADVENTURE.url, json.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()))
}

/**
 * Removal and the isCollected check pass id and type as separate service arguments, whereas
 * addCollection puts them in a JSON body.
 */
fun removeCollection(id: String, type: Int): Observable<CollectionNetBean> {
    return service.removeCollection(ESubUrl.ADVENTURE.url, id, type)
}

fun isCollected(id: String, type: Int): Observable<CollectionNetBean> {
    return service.isCollected(ESubUrl.ADVENTURE.url, id, type)
}

fun getCollectionList(type: Int, pageIndex: Int, pageSize: Int): Observable<BaseRoboBean<CollectionListNetBean>> {
    return service.getCollectionList(ESubUrl.ADVENTURE.url, type, pageIndex, pageSize)
}

/**
 * 投研训练营 记录 当前读取相应feed流
 */
@Throws(JSONException::class)
fun setTrainCampRecord(feedId: Int, id: Long): Observable<BaseRoboBean<Any>> {
    // Any JSONException from building the body reaches the caller, as declared by @Throws.
    val jsonObject = JSONObject()
    jsonObject.put("id", id)
    jsonObject.put("feedId", feedId)
    return service.setTrainCampRecord(CommonConfig.INSTANCE.getRrpMammonSubUrl(), jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()))
}
}
