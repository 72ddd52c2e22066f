package com.calnetor.irr.rrp_api.config

import com.alibaba.android.arouter.facade.template.IProvider

import io.reactivex.Observable

/**
 * @Dese: 配置服务接口
 */
interface ConfigService: IProvider {
    /**
     * 通过key获取配置
     *
     */
    suspend fun fetchConfigByKey(key: String, type: String): ConfigInfoBean?

    /**
     * 通过key获取配置(RxJava)
     *
     */
    fun <T> fetchConfigByKey(key: String, resultClazz: Class<T>): Observable<T>
}
