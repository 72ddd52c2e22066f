/*
 * Declares the tracking calls obtained through ARouter. PageTrackingInfo.start reads a page's
 * annotation with getPageAnnotationInfo, then calls trackOnPageStart. PageTrackingInfo.end calls
 * trackOnPageEnd. Both pass the same page object and info.
 */
package com.calnetor.irr.rrp_api.track

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.calnetor.irr.rrp_api.track.bean.ClickInfo
import com.calnetor.irr.rrp_api.track.bean.ExposureInfo
import com.calnetor.irr.rrp_api.track.bean.PageTrackingBean
import com.calnetor.irr.rrp_api.track.bean.PageTrackingInfo

/**
 * 埋点服务。
 */
interface ITrackService : IProvider {

    /**
     * A null result leaves PageTrackingInfo's ids at -1.
     */
    fun getPageAnnotationInfo(target: Any): PageTrackingBean?

    fun trackClick(clickInfo: ClickInfo)

    fun trackExposure(exposureInfo: ExposureInfo)

    fun trackOnPageStart(target: Any, info: PageTrackingInfo)

    fun trackOnPageEnd(target: Any, info: PageTrackingInfo)

    /**
     * The only call here that takes a Context, a key and a map of values.
     */
    fun trackCalculate(context: Context, key: String, values: Map<String, Any>)
}
