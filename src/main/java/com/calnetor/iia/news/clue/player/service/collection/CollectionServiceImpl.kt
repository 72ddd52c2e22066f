/*
 * Wraps RequestKt's favorites calls in Rx Observables. Each raw response becomes either a
 * CollectionMessage holding a success flag and a user-facing message, or a plain list. A negative
 * code counts as failure in every call, and a code of zero or more still has to pass the call's
 * own check. The request object is created on first use and shared by all methods.
 */
package com.calnetor.iia.news.clue.player.service.collection

import android.content.Context

import com.calnetor.iia.news.common.net.RequestKt
import com.calnetor.irr.rrp_api.collection.ICollectionService
import com.calnetor.irr.rrp_api.collection.bean.CollectionListNetBean
import com.calnetor.irr.rrp_api.collection.bean.CollectionMessage
import com.calnetor.irr.rrp_api.collection.bean.CollectionStateNetBean

import io.reactivex.Observable

class CollectionServiceImpl : ICollectionService{

    private val request: RequestKt by lazy { RequestKt() }

    override fun addCollection(id: String, type: Int): Observable<CollectionMessage> {
        return request.addCollection(id, type).map { bean ->
            if (bean.code >= 0 && bean.favorite?.getFavoriteId() != null) {
                CollectionMessage(true, "添加收藏成功，请至我的-我的收藏查看")
            } else {
                CollectionMessage(false, "添加收藏失败")
            }
        }
    }

    override fun removeCollection(id: String, type: Int): Observable<CollectionMessage> {
        return request.removeCollection(id, type).map { bean ->
            if (bean.code >= 0 && id == bean.info) {
                CollectionMessage(true, "取消收藏")
            } else {
                CollectionMessage(false, "取消收藏失败")
            }
        }
    }

    override fun isCollected(id: String, type: Int): Observable<CollectionMessage> {
        return request.isCollected(id, type).map { bean ->
            if (bean.code >= 0) {
                // Only the exact string "true" counts as collected, so null or any other text
                // reads as not collected.
                if ("true" == bean.info) {
                    CollectionMessage(true, "已收藏");
                } else {
                    CollectionMessage(false, "未收藏");
                }
            } else {
               // A negative code also gives false, so callers must check the message to tell it
               // from "not collected".
               CollectionMessage(false, "未知");
            }
        }
    }

    override fun getStateList(ids: String, deviceId: String): Observable<List<CollectionStateNetBean>> {
        return request.getStateList(ids, deviceId).map { bean ->
            if (bean.code < 0 || bean.data.isEmpty()) {
                emptyList<CollectionStateNetBean>()
            } else {
                bean.data as MutableList<CollectionStateNetBean>
            }
        }
    }

    override fun getCollectionList(type: Int, pageIndex: Int, pageSize: Int): Observable<List<CollectionListNetBean.ListBean>> {
        return request.getCollectionList(type, pageIndex, pageSize).map { bean ->
            if (bean.code < 0 || bean.data == null) {
                null
            } else {
                val list = (bean.data as CollectionListNetBean).list
                // A null or empty list becomes a new empty ArrayList.
                if (list.isNullOrEmpty()) {
                    ArrayList()
                } else {
                    list as MutableList<CollectionListNetBean.ListBean>
                }
            }
        }
    }

    override fun init(context: Context?) {
    }
}
