/*
 * Deprecated callback that ICommonCallBackV2 extends, so implementers still provide onCallBack.
 */
package com.calnetor.irr.rrp_api

/**
 * 废弃，请继承ICommonCallBackV2
 */
@Deprecated("废弃， 请继承ICommonCallBackV2")
interface ICommonCallBack {
    @Deprecated("废弃， 请调用ICommonCallBackV2.onCallBackV2")
    fun onCallBack(data: Any?, tag: Any?)
}
