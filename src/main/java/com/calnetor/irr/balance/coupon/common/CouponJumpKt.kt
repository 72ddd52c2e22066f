/*
 * Opens the detail screen for a goods item, chosen by its type string, and does nothing unless the
 * type is non-blank and the id is non-null. For "column" and "imageText" it fetches the item's
 * robot info and opens a feed page with the returned id; "tool" fetches tool info and opens the
 * tools page; "course" opens its page straight away. Any other type falls through to a generic
 * path that fetches robot info and hands a built Goods to the balance service, or opens the mall
 * home if that request fails.
 */
package com.calnetor.irr.balance.coupon.common

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.irr.rrp_api.balance.IBalanceService
import com.calnetor.irr.rrp_api.balance.beans.Goods
import com.calnetor.irr.rrp_api.balance.beans.GoodsRoboInfo
import com.calnetor.irr.rrp_api.balance.beans.ToolInfoBean

fun jumpGoodsInfo(type: String?, goodsId: Long?) {
    if (!type.isNullOrBlank() && goodsId != null) {
        // The balance service is resolved through ARouter by its interface, and every branch below
        // uses this one instance.
        val service = ARouter.getInstance().navigation(IBalanceService::class.java)
        when(type) {
            "column" -> {
                // If the returned id is null, nothing opens and the caller gets no sign of it.
                service.fetchGoodsRoboInfo(goodsId.toString()).compose(RxJavaUtils.observableIoToMain()).subscribe(object: NextObserver<GoodsRoboInfo>() {
                    override fun onNext(t: GoodsRoboInfo) {
                        if (t.id != null) {
                            ARouter.getInstance().build("/feed/goods/detail/column")
                                    .withLong("columnId", t.id!!).navigation()
                        }
                    }
                })
                // Each matched branch returns right after subscribing so that the generic request
                // below runs only for types none of these cases match.
                return
            }
            "tool" -> {
                service.fetchToolInfoByGoodsId(goodsId).compose(RxJavaUtils.observableIoToMain()).subscribe(object: NextObserver<ToolInfoBean>() {
                    override fun onNext(t: ToolInfoBean) {
                        val postcard = ARouter.getInstance().build("/mall/goods/detail/tools")
                                .withString("goodsId", goodsId.toString())
                                .withString("type", t.getSymbol())
                        val host: String? = t.getVendorUrl()
                        // The check uses startsWith("http"), so both "http" and "https" hosts are
                        // passed as "domain"; any other value is left off the route.
                        if (!host.isNullOrBlank() && host.startsWith("http")) {
                            postcard.withString("domain", host)
                        }
                        postcard.navigation()
                    }
                })
                return
            }
            "imageText" -> {
                service.fetchGoodsRoboInfo(goodsId.toString()).compose(RxJavaUtils.observableIoToMain()).subscribe(object: NextObserver<GoodsRoboInfo>() {
                    override fun onNext(t: GoodsRoboInfo) {
                        if (t.id != null) {
                            ARouter.getInstance().build("/feed/detail")
                                    .withLong("id", t.id!!).navigation()
                        }
                    }
                })
                return
            }
            "course" -> {
                // This is the only case that needs no network call, so it navigates synchronously.
                ARouter.getInstance().build("/mall/goods/detail/course")
                        .withString("goodsId", goodsId.toString()).navigation()
                return
            }
        }

        //走正常机器人详情
        service.fetchGoodsRoboInfo(goodsId.toString()).compose(RxJavaUtils.observableIoToMain()).subscribe(object: NextObserver<GoodsRoboInfo>() {
            override fun onNext(t: GoodsRoboInfo) {
                if (t.id != null) {
                    val id = t.id!!
                    // Both ids are narrowed to Int with toInt(), so values outside the Int range
                    // wrap. type!! holds because the guard at the top rejected null or blank
                    // types.
                    val goods = Goods(0, false, id.toInt(), goodsId.toInt(), -1, type!!, -1, "",
                            "", -1, 0, 0, "",
                            0, "", "", "", "", "", "")
                    service?.goToGoodsDetail(goods)
                }
            }

            // Only the generic path overrides onError, so a failure here opens the mall home. The
            // other branches use whatever NextObserver does by default.
            override fun onError(e: Throwable) {
                ARouter.getInstance().build("/mall/home").navigation()
            }
        })
    }

}
