/*
 * Serves securities platforms from an in-memory cache that is filled by one network round trip.
 * syncSecuritiesListAndCache zips the platform list with a separate trade config, and attaches
 * that config to entries whose domain matches SecuritiesEnum.SHGSEC. It then wraps each bean
 * through SecuritiesFactory and stores the result. getLastSecurities and switchSecurities reuse
 * the first cached platform once it is known, while findSecuritiesByDomain searches the cached
 * list.
 */
package com.calnetor.irr.balance.securities.service

import android.content.Context
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.net.ApiServiceGenerator
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.irr.balance.common.IService
import com.calnetor.irr.balance.securities.platform.SecuritiesEnum
import com.calnetor.irr.balance.securities.platform.SecuritiesFactory
import com.calnetor.irr.rrp_api.base.BaseRoboBean
import com.calnetor.irr.rrp_api.securities.bean.SecuritiesBean
import com.calnetor.irr.rrp_api.securities.platform.ISecurities
import com.calnetor.irr.rrp_api.securities.service.ISecuritiesService
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

class SecuritiesServiceImpl: ISecuritiesService {
    /**
     * Once this is non-null, getLastSecurities returns it directly and never requests the network
     * again.
     */
    private var lastSecurities: ISecurities? = null
    /**
     * Holds the wrapped list from the last successful sync; an empty list is treated like null and
     * triggers a refetch.
     */
    private var securitiesList: List<ISecurities?>? = null
    private val apiService by lazy { ApiServiceGenerator.createService(IService::class.java) }

    //1.先从内存读取最后一次的机构数据，直接返回
    //2.如果第一次获取，则访问网络获取列表并缓存第一个机构
    override fun getLastSecurities(): Observable<ISecurities?> =
            lastSecurities?.let { Observable.just(it) } ?:
            syncSecuritiesListAndCache()
                    .compose(RxJavaUtils.observableIo())
                    .flatMap {
                        // The list is non-empty by this point, but if its first entry is null,
                        // lastSecurities stays null and the next call syncs again.
                        lastSecurities = it.getOrNull(0)
                        Observable.just(lastSecurities)
                    }

    /**
     * Returns exactly what getLastSecurities returns, so no different platform is chosen here.
     */
    override fun switchSecurities(): Observable<ISecurities?> = getLastSecurities()

    /**
     * Goes through the cache-or-fetch path and emits null when no entry's bean has the given
     * domain; comparing calls getBean, which for this platform type also rewrites the promotion.
     */
    override fun findSecuritiesByDomain(domain: String): Observable<ISecurities?> = syncSecuritiesListAndCache()
            .compose(RxJavaUtils.observableIo())
            .map { it.find { securities -> securities?.getBean()?.domain == domain } }

    override fun init(context: Context) {
    }

    // 机构列表为空时请求网络，并把上海证券的交易配置合并进列表
    private fun syncSecuritiesListAndCache(): Observable<List<ISecurities?>> =
            securitiesList?.takeIf { it.isNotEmpty() }
            ?.let {
                Observable.just(it)
            } ?:
            Observable.zip(
                    apiService.fetchSecuritiesList(CommonConfig.INSTANCE.rrpMammonSubUrl),
                    apiService.fetchShgsecSecuritiesConfig(CommonConfig.INSTANCE.rrpMammonSubUrl),
                    BiFunction<BaseRoboBean<*>, BaseRoboBean<*>, List<SecuritiesBean>> { t1, t2 ->
                        val securitiesList = t1.getData<List<SecuritiesBean>>()
                        // Zip emits only when both requests succeed, so an error from either one
                        // fails the whole stream.
                        val tradeConfig = t2.getData<SecuritiesBean.Config>()
                        if (securitiesList.isNullOrEmpty()) {
                            // Throwing inside the BiFunction reaches subscribers as onError, so an
                            // empty or missing list is never cached.
                            throw NullPointerException("securities list is empty")
                        } else {
                            securitiesList.forEach {
                                // Every entry with the SHGSEC domain gets the same config object,
                                // which is null if the second response carried no data.
                                if (it.domain == SecuritiesEnum.SHGSEC.domain) it.config = tradeConfig
                            }
                        }
                        securitiesList
                    })
                    .compose(RxJavaUtils.observableIo())
                    .flatMap {
                        val list = it.map { securities -> SecuritiesFactory.obtainSecurities(securities) }
                        // Stored only after every bean has been wrapped, so later calls reuse
                        // these same instances.
                        securitiesList = list
                        Observable.just(list)
                    }
}
