/*
 * Declares an ARouter provider that emits GoodsPopBean through an RxJava Observable; pop defaults
 * to true when omitted.
 */
package com.calnetor.irr.rrp_api.goods.service

import com.alibaba.android.arouter.facade.template.IProvider
import com.calnetor.irr.rrp_api.goods.bean.GoodsPopBean

import io.reactivex.Observable

interface IGoodsService : IProvider {
    fun fetchGoodsPop(pop: Boolean = true): Observable<GoodsPopBean>
}
