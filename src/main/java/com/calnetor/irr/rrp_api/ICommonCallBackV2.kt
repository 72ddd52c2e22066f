package com.calnetor.irr.rrp_api

/**
 * Extends the old interface, so implementers must still provide onCallBack.
 */
interface ICommonCallBackV2: ICommonCallBack {
    /**
     * @param requestId 请求id，自己定义的
     * @param data 返回数据，可以是任意类型，自己定义
     * @param execSuccess 是否执行成功，成功是true，其他false
     */
    fun onCallBackV2(requestId:String?, data:Any?, execSuccess:Boolean)
}
