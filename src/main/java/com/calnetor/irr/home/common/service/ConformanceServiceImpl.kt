/*
 * Keeps boolean conformance flags in an in-memory map that is filled by set or setup calls and
 * read back with a default chosen by the caller; init does nothing.
 */
package com.calnetor.irr.home.common.service

import android.content.Context

import com.calnetor.irr.rrp_api.conformance.IConformanceService

class ConformanceServiceImpl : IConformanceService {

    override fun init(context: Context?) {

    }

    private val configMap by lazy { mutableMapOf<String, Boolean>() }

    override fun getConformanceConfigByKey(key: String, defaultValue: Boolean): Boolean {
        return configMap[key] ?: defaultValue
    }

    override fun removeConformanceConfigByKey(key: String): Boolean {
        // Returns the removed value, or true when the key was absent.
        return configMap.remove(key) ?: true
    }

    override fun setConformanceConfig(key: String, value: Boolean) {
        configMap[key] = value
    }

    override fun setupConformanceConfig(map: Map<String, Boolean>) {
        // Keys already in the map are overwritten by the incoming values.
        configMap.putAll(map)
    }
}
