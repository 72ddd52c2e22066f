package com.calnetor.irr.rrp_api.securities.service

import com.alibaba.android.arouter.facade.template.IProvider
import com.calnetor.irr.rrp_api.securities.platform.ISecurities

import io.reactivex.Observable

/**
 * 券商sdk的封装接口
 */
interface ISecuritiesService : IProvider {

    /**
     * 获取最一次的券商实现
     */
    fun getLastSecurities(): Observable<ISecurities?>

    /**
     * 自动切换到下一个券商
     */
    fun switchSecurities(): Observable<ISecurities?>

    /**
     * 通过券商id，找到具体的实现
     *
     * @param domain 券商id，每个具体实现都有个id
     */
    fun findSecuritiesByDomain(domain: String): Observable<ISecurities?>
}
