/*
 * Declares favorite operations as an ARouter IProvider. Add, remove and check each emit a
 * CollectionMessage, while the state and list queries emit beans; every call returns an RxJava
 * Observable. Each item is named by a string id and an int type.
 */
package com.calnetor.irr.rrp_api.collection

import com.alibaba.android.arouter.facade.template.IProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.irr.rrp_api.collection.bean.CollectionListNetBean
import com.calnetor.irr.rrp_api.collection.bean.CollectionMessage
import com.calnetor.irr.rrp_api.collection.bean.CollectionStateNetBean
import io.reactivex.Observable

/**
 * 收藏服务：线索的收藏、取消与收藏状态。
 */
interface ICollectionService : IProvider {

    fun addCollection(id: String, type: Int): Observable<CollectionMessage>

    fun removeCollection(id: String, type: Int): Observable<CollectionMessage>

    fun isCollected(id: String, type: Int): Observable<CollectionMessage>

    /**
     * ids are passed as one string, not a list.
     */
    fun getStateList(ids: String, deviceId: String): Observable<List<CollectionStateNetBean>>

    /**
     * Emits only the page's items, so CollectionListNetBean's total never reaches the caller.
     */
    fun getCollectionList(type: Int, pageIndex: Int, pageSize: Int): Observable<List<CollectionListNetBean.ListBean>>

    companion object {
        /** The implementation registered in the route tables. */
        fun newInstance(): ICollectionService = ARouter.getInstance().navigation(ICollectionService::class.java)
    }
}
