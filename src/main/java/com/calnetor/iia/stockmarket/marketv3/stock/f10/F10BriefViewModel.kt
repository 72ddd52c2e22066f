/*
 * Fetches the F10 data cards for a stock through an F10Service looked up from ARouter, and
 * publishes each card to its own LiveData for the UI to observe. Each request method subscribes to
 * one service call, posts the result with postValue, and posts null when the call fails, so
 * observers must handle null as a failed or empty state. The main-operation ratio and
 * top-10-holders requests keep per-type caches in this ViewModel, so switching tabs back to a type
 * already loaded does not call the service again. A cache hit is delivered with setValue, which
 * LiveData only allows on the main thread, so those two methods must be called from the main
 * thread. The shareholder requests pass today's server date, formatted by formatDate, as a query
 * parameter.
 */
package com.calnetor.iia.stockmarket.marketv3.stock.f10

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver
import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import com.calnetor.iia.stockmarket.common.f10service.F10Service
import com.calnetor.iia.stockmarket.common.f10service.bean.BonusTransferItemBean
import com.calnetor.iia.stockmarket.common.f10service.bean.CompanyProfileBean
import com.calnetor.iia.stockmarket.common.f10service.bean.CompanyReviewBean
import com.calnetor.iia.stockmarket.common.f10service.bean.EquityShareholdersBean
import com.calnetor.iia.stockmarket.common.f10service.bean.F10ConceptionThemeNetBean
import com.calnetor.iia.stockmarket.common.f10service.bean.F10ConsensusNetBean
import com.calnetor.iia.stockmarket.common.f10service.bean.F10FinancialNetBean
import com.calnetor.iia.stockmarket.common.f10service.bean.F10ManagerNetBean
import com.calnetor.iia.stockmarket.common.f10service.bean.F10OrgShareHolderNetBean
import com.calnetor.iia.stockmarket.common.f10service.bean.MainOperateRatioBean
import com.calnetor.iia.stockmarket.common.f10service.bean.Top10ShareHoldersBean
import com.calnetor.iia.stockmarket.marketv3.stock.f10.cards.MainOperateEnum
import com.calnetor.iia.stockmarket.marketv3.stock.f10.cards.Top10HoldersEnum
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean
import java.util.Date
import java.util.Locale

/**
 * description: 个股F10模块数据源
 */
class F10BriefViewModel : ViewModel() {

    var stockBean: StockBean? = null

    /**
     * Resolved once, on first use. If ARouter finds no implementation this is null, and because
     * every request method uses a safe call, each request then does nothing and its LiveData is
     * never updated.
     */
    private val service: F10Service? by lazy {
        createService()
    }

    private fun createService(): F10Service? = ARouter.getInstance().navigation(F10Service::class.java)

    /**
     * 关键财务指标数据
     */
    val financialData: MutableLiveData<F10FinancialNetBean?> = MutableLiveData()

    /**
     * 一致性预期
     */
    val consensusData: MutableLiveData<List<F10ConsensusNetBean>?> = MutableLiveData()

    /**
     * 概念题材信息
     */
    val conceptionThemeData: MutableLiveData<List<F10ConceptionThemeNetBean?>> = MutableLiveData()

    /**
     * 管理层信息
     */
    val managerData: MutableLiveData<List<F10ManagerNetBean>?> = MutableLiveData()

    /**
     * 公司简介
     */
    val companyProfileResource: MutableLiveData<CompanyProfileBean?> = MutableLiveData()

    /**
     * 主营产品收入结构
     */
    val itemMainOperateRatioResource: MutableLiveData<List<MainOperateRatioBean>?> = MutableLiveData()

    /**
     * 公司点评
     */
    val companyReviewResource: MutableLiveData<CompanyReviewBean?> = MutableLiveData()

    /**
     * 十大股东卡片信息
     */
    val top10SHResource: MutableLiveData<Top10ShareHoldersBean?> = MutableLiveData()

    /**
     * 股东人数卡片
     */
    val equityShareHoldersResource: MutableLiveData<EquityShareholdersBean?> = MutableLiveData()

    /**
     * 机构持股卡片
     */
    val orgShareHoldersResource: MutableLiveData<List<F10OrgShareHolderNetBean>?> = MutableLiveData()

    /**
     * 送股转增卡片
     */
    val bonusTransferResource: MutableLiveData<List<BonusTransferItemBean>?> = MutableLiveData()

    /**
     * Cache of the processed, at most five-item lists, keyed by the main-operation type. It lives
     * as long as the ViewModel and is never cleared here.
     */
    private val mainOperateRatioMap = mutableMapOf<MainOperateEnum, List<MainOperateRatioBean>?>()
    /**
     * Cache of top-10-holder results, keyed by holder type. Only successful responses are stored,
     * so after an error the next request for that type goes back to the service.
     */
    private val top10ShareHoldersMap = mutableMapOf<Top10HoldersEnum, Top10ShareHoldersBean?>()

    /**
     * 关键财务指标数据
     */
    fun getF10FinancialData(ticker: String, reportType: String, year: String) {
        // The observer's callbacks may run off the main thread, so postValue is used. On error,
        // null replaces any earlier value, which clears a card that was showing older data.
        service?.getF10FinancialData(ticker, reportType, year)?.subscribe(object : NextErrorObserver<F10FinancialNetBean?>() {
            override fun onNext(t: F10FinancialNetBean) {
                financialData.postValue(t)
            }

            override fun onError(e: Throwable) {
                financialData.postValue(null)
            }
        })
    }

    /**
     * 一致性预期
     */
    fun getF10ConsensusData(ticker: String) {
        service?.getF10ConsensusData(ticker)?.subscribe(object : NextErrorObserver<List<F10ConsensusNetBean>?>() {
            override fun onNext(t: List<F10ConsensusNetBean>) {
                consensusData.postValue(t)
            }

            override fun onError(e: Throwable) {
                consensusData.postValue(null)
            }
        })
    }

    /**
     * 公司简介
     */
    fun requestCompanyProfileInfo(ticker: String) {
        service?.getCompanyProfileInfo(ticker)?.subscribe(object : NextErrorObserver<CompanyProfileBean?>() {
            override fun onError(e: Throwable) {
                companyProfileResource.postValue(null)
            }

            override fun onNext(t: CompanyProfileBean) {
                companyProfileResource.postValue(t)
            }
        })
    }

    /**
     * 管理层信息
     */
    fun getF10ManagerData(ticker: String) {
        service?.getF10ManagerData(ticker)?.subscribe(object : NextErrorObserver<List<F10ManagerNetBean>?>() {
            override fun onNext(t: List<F10ManagerNetBean>) {
                managerData.postValue(t)
            }

            override fun onError(e: Throwable) {
                managerData.postValue(null)
            }
        })
    }

    /**
     * 概念题材信息
     */
    fun getF10ConceptionThemeData(ticker: String) {
        service?.getF10ConceptionThemeData(ticker)?.subscribe(object : NextErrorObserver<List<F10ConceptionThemeNetBean?>?>() {
            override fun onNext(t: List<F10ConceptionThemeNetBean?>) {
                conceptionThemeData.postValue(t)
            }

            override fun onError(e: Throwable) {
                conceptionThemeData.postValue(null)
            }
        })
    }

    /**
     * 主营产品收入结构
     */
    fun requestMainOperateRatioInfo(type: MainOperateEnum, ticker: String) {
        val value = mainOperateRatioMap[type]
        if (value == null || value.isEmpty()) {
            // Refetches when the cached list is missing or empty. Because a failed call caches an
            // empty list, the next request for that type retries the service.
            service?.getMainOperateRatioInfo(type.classify, ticker)?.subscribe(object : NextErrorObserver<List<MainOperateRatioBean>>() {
                override fun onNext(t: List<MainOperateRatioBean>) {
                    // Highest revenue share first, so the first four items are the four largest.
                    // This ordering is what the merge below relies on.
                    var data = t.sortedByDescending{it.revenuePctge}.toMutableList()

                    // 超过5项时只保留前4项，其余合并为"其他"
                    if (data.size > 5) {
                        // The existing "其他" item is only searched for among the five largest. A
                        // "其他" item ranked lower is summed by the loop below like any other item.
                        val subList = data.subList(0, 5)
                        var outlier = 0f
                        subList.find {
                            it.itemName == "其他"
                        }.also {
                            if (it != null) {
                                // Removing "其他" from the list first keeps it out of the first four
                                // and stops it being counted twice. For example, with seven items
                                // at 30, 20, 15, 10, 其他 8, 7 and 5: removing 其他 adds 8, leaving
                                // six items. The loop then adds 7 and 5 for a total of 20. The
                                // result is 30, 20, 15, 10 and 其他 20.
                                data.remove(it)
                                outlier = it.revenuePctge + outlier
                            }
                        }
                        // Every item from index 4 to the end is folded into the merged share.
                        // Index 4 always exists here, because the list held more than five items
                        // and at most one was removed.
                        val size = data.size - 1
                        for (i in 4..size) {
                            outlier += data[i].revenuePctge
                        }
                        data = data.subList(0, 4)
                        // The merged item gets 0f and "" for its other two constructor fields.
                        // Only the name and the summed revenue share are filled in.
                        data.add(MainOperateRatioBean("其他", 0f, outlier, ""))
                    }

                    // The processed list is cached before it is posted, so a later cache hit
                    // returns the same merged list.
                    mainOperateRatioMap[type] = data
                    itemMainOperateRatioResource.postValue(mainOperateRatioMap[type])
                }

                override fun onError(e: Throwable) {
                    // A failure is treated as an empty result: an empty list is cached and posted,
                    // not null.
                    onNext(listOf())
                }
            })
        } else {
            // Synchronous delivery of the cached list. It must run on the main thread.
            itemMainOperateRatioResource.value = value
        }
    }

    /**
     * 公司点评
     */
    fun requestCompanyReviewInfo(ticker: String) {
        service?.getCompanyReviewInfo(ticker)?.subscribe(object : NextErrorObserver<CompanyReviewBean?>() {
            override fun onError(e: Throwable) {
                companyReviewResource.postValue(null)
            }

            override fun onNext(t: CompanyReviewBean) {
                companyReviewResource.postValue(t)
            }
        })
    }

    /**
     * 十大股东卡片信息
     */
    fun requestTop10ShareHoldersInfo(type: Top10HoldersEnum, ticker: String) {
        // The apply receiver is the cached value for this type; null means it has not been loaded
        // yet.
        top10ShareHoldersMap[type].apply {
            if (this == null) {
                // formatDate is read when the request is made, so it uses the server date at that
                // moment.
                service?.getTop10ShareHoldersData(ticker, formatDate, type.shType)?.subscribe(object : NextErrorObserver<Top10ShareHoldersBean?>() {
                    override fun onError(e: Throwable) {
                        // The error is posted as null but not cached, so this type is fetched
                        // again on the next request.
                        top10SHResource.postValue(null)
                    }

                    override fun onNext(t: Top10ShareHoldersBean) {
                        top10ShareHoldersMap[type] = t
                        top10SHResource.postValue(t)
                    }
                })
            } else {
                // Cache hit: the stored bean is delivered at once with setValue, on the main
                // thread.
                top10SHResource.value = this
            }
        }
    }

    /**
     * 股东人数卡片
     */
    fun requestEquitySHInfo(ticker: String) {
        // Uncached. Every call queries the service with the current server date.
        service?.getEquityShareHoldersData(ticker, formatDate)?.subscribe(object : NextErrorObserver<EquityShareholdersBean?>() {
            override fun onError(e: Throwable) {
                equityShareHoldersResource.postValue(null)
            }

            override fun onNext(t: EquityShareholdersBean) {
                equityShareHoldersResource.postValue(t)
            }
        })
    }

    /**
     * 机构持股卡片
     */
    fun requestOrgSHInfo(ticker: String) {
        // Uncached. Like the shareholder-count card, this uses the current server date as its
        // query date.
        service?.getOrgShareHoldersData(ticker, formatDate)?.subscribe(object : NextErrorObserver<List<F10OrgShareHolderNetBean>?>() {
            override fun onError(e: Throwable) {
                orgShareHoldersResource.postValue(null)
            }

            override fun onNext(t: List<F10OrgShareHolderNetBean>) {
                orgShareHoldersResource.postValue(t)
            }
        })
    }

    /**
     * 送股转增卡片
     */
    fun requestBonusTransferInfo(ticker: String) {
        service?.getBonusTransferData(ticker)?.subscribe(object : NextErrorObserver<List<BonusTransferItemBean>?>() {
            override fun onNext(t: List<BonusTransferItemBean>) {
                bonusTransferResource.postValue(t)
            }

            override fun onError(e: Throwable) {
                bonusTransferResource.postValue(null)
            }
        })
    }

    /**
     * Recomputed on every read, so a session that passes midnight on the server clock sends the
     * new day's date. The result is the server date as eight digits: year, month and day.
     */
    private val formatDate: String
        get() {
            //使用当前服务时间
            val currentTime = IiaTimeManager.getServerTimeStamp()
            // The fixed pattern and Locale.CHINA make the digits and their order independent of
            // the device's locale settings.
            val sdf = IiaTimeManager.getDateFomat(Locale.CHINA, "yyyyMMdd")
            return sdf.format(Date(currentTime))
        }
}
