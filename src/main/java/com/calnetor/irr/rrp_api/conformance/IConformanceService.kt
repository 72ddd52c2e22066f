package com.calnetor.irr.rrp_api.conformance

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * Boolean flags held by key; reads fall back to the caller's default when no value is stored, and
 * removal reports true unless deleting an existing key fails.
 */
interface IConformanceService : IProvider {
    /**
     * 注册Conformance配置
     */
    fun setupConformanceConfig(configMap: Map<String, Boolean>)

    /**
     * 设置布尔类型的Conformance配置
     *
     * @param key 配置的key
     * @param value 配置的boolean类型的值
     */
    fun setConformanceConfig(key: String, value: Boolean)

    /**
     * 根据key获取布尔类型的Conformance配置，如果key无对应的配置，将返回默认值
     *
     * @param key 配置的key
     * @param defaultValue 默认值
     */
    fun getConformanceConfigByKey(
        key: String,
        defaultValue: Boolean = false
    ): Boolean

    /**
     * 删除布尔类型的Conformance配置，如果key无效或者无对应的配置，都将返回true，
     * 如果key有对于的配置并且删除失败，将返回false
     *
     * @param key 配置的key
     */
    fun removeConformanceConfigByKey(key: String): Boolean
}
