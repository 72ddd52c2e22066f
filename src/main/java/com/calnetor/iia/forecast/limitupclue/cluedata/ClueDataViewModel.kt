/*
 * Holds the screen's data in five lazily created LiveData fields and fills them from
 * LimitUpClueRepository through RxJava observables subscribed on the IO scheduler. Because onNext
 * runs off the main thread, results go out with postValue. Three request methods issue a request
 * only while their LiveData is still empty, so they act as a cache for the ViewModel's lifetime.
 * requestSummaryComment does this for type 1 only, and requestLimitUpData always fetches. On
 * errors, some methods keep the old value and others post null so observers can show an empty
 * state.
 */
package com.calnetor.iia.forecast.limitupclue.cluedata

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calnetor.iia.forecast.common.bean.response.LimitStocksBean
import com.calnetor.iia.forecast.limitupclue.common.LimitUpClueRepository
import com.calnetor.iia.forecast.limitupclue.common.model.CommentBean
import com.calnetor.iia.forecast.limitupclue.common.model.IndustryLimitBean
import com.calnetor.iia.forecast.limitupclue.common.model.LimitUpStockBean
import com.calnetor.irr.rrp_api.forecast.bean.UpDownLimitBean
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ClueDataViewModel(private val repository: LimitUpClueRepository) : ViewModel() {

    /**
     * Only comments of type 1 are stored here, by requestSummaryComment.
     */
    val mPerformCommentData: MutableLiveData<CommentBean> by lazy {
        MutableLiveData()
    }
    //涨跌停分布信息（收盘摘要）
    val mLimitUpDownData: MutableLiveData<UpDownLimitBean> by lazy {
        MutableLiveData()
    }
    //涨跌停个股今日表现信息
    val mLimitStocksData: MutableLiveData<LimitStocksBean> by lazy {
        MutableLiveData()
    }

    //行业涨跌停分布
    val mIndustryData: MutableLiveData<IndustryLimitBean> by lazy {
        MutableLiveData()
    }

    //涨跌停分布信息详情 - 涨跌停分组
    val mLimitUpData: MutableLiveData<LimitUpStockBean> by lazy {
        MutableLiveData()
    }

    /**
     * Type 1 with a stored value makes no request. Any other type, such as the 3 sent by
     * IndustryOverviewCard, gets data == null, so it fetches on every call, and onNext keeps
     * nothing for it.
     */
    fun requestSummaryComment(type: Int) {
        val data = if (type == 1) mPerformCommentData.value else null
        if (data == null) {
            repository.requestLimitUpComment(type)
                .subscribeOn(Schedulers.io())
                .subscribe(object : Observer<CommentBean?> {
                    override fun onSubscribe(d: Disposable) {
                        // do nothing
                    }

                    // LiveData.setValue throws on a background thread, so postValue hands the bean
                    // to the main thread.
                    override fun onNext(t: CommentBean) {
                        if (type == 1) {
                            mPerformCommentData.postValue(t)
                        }
                    }

                    // The value stays null, so the next call with type 1 tries again.
                    override fun onError(e: Throwable) {
                        // do nothing
                    }

                    override fun onComplete() {
                        // do nothing
                    }
                })
        }
    }

    fun requestCloseSummaryData() {
        // postValue is asynchronous, so a second call made before the first response arrives still
        // sees null and starts another request.
        if (mLimitUpDownData.value == null) {
            repository.requestCloseSummary()
                .subscribeOn(Schedulers.io())
                .subscribe(object : Observer<UpDownLimitBean?> {
                    override fun onSubscribe(d: Disposable) {
                        // do nothing
                    }

                    override fun onNext(t: UpDownLimitBean) {
                        mLimitUpDownData.postValue(t)
                    }

                    // The error is ignored and mLimitUpDownData stays null, so a later call
                    // retries.
                    override fun onError(e: Throwable) {
                        // do nothing
                    }

                    override fun onComplete() {
                        // do nothing
                    }
                })
        }
    }

    fun requestLimitPercentData() {
        // Same cache rule: once a LimitStocksBean is held, later calls return without a request.
        if (mLimitStocksData.value == null) {
            repository.requestLimitStocks()
                .subscribeOn(Schedulers.io())
                .subscribe(object : Observer<LimitStocksBean?> {
                    override fun onSubscribe(d: Disposable) {
                        // do nothing
                    }

                    override fun onNext(t: LimitStocksBean) {
                        mLimitStocksData.postValue(t)
                    }

                    override fun onError(e: Throwable) {
                        // do nothing
                    }

                    override fun onComplete() {
                        // do nothing
                    }
                })
        }
    }

    /**
     * The null check ignores the arguments. Once a bean is held, a call with another sort or page
     * issues no request.
     */
    fun requestIndustryData(sortField: String?, sortOrder: String?, pageNow: Int = 1) {
        if (mIndustryData.value == null) {
            repository.requestIndustryUpDownInfo(sortField, sortOrder, pageNow)
                .subscribeOn(Schedulers.io())
                .subscribe(object : Observer<IndustryLimitBean?> {
                    override fun onSubscribe(d: Disposable) {
                        // do nothing
                    }

                    override fun onNext(t: IndustryLimitBean) {
                        mIndustryData.postValue(t)
                    }

                    override fun onError(e: Throwable) {
                        // A null value reaches IndustryOverviewCard's observer, which shows the
                        // no-data state. It also leaves the value null, so that card's next
                        // visible() shows loading and requests again.
                        mIndustryData.postValue(null)
                    }

                    override fun onComplete() {
                        // do nothing
                    }
                })
        }
    }

    /**
     * The defaults ask for page 1 sorted by sealRatio, descending. The repository takes pageNow
     * before the sort arguments, unlike this method.
     */
    fun requestLimitUpData(
        type: Int,
        sortField: String = "sealRatio",
        sortOrder: String = "desc",
        pageNow: Int = 1
    ) {
        // There is no cache check here, so every call goes to the repository and replaces
        // mLimitUpData.
        repository.requestLimitUpStocks(type, pageNow, sortField, sortOrder)
            .subscribeOn(Schedulers.io())
            .subscribe(object : Observer<LimitUpStockBean?> {
                override fun onSubscribe(d: Disposable) {
                    // do nothing
                }

                override fun onNext(t: LimitUpStockBean) {
                    mLimitUpData.postValue(t)
                }

                override fun onError(e: Throwable) {
                    // Posting null lets observers tell a failed load apart from a load that has
                    // not finished.
                    mLimitUpData.postValue(null)
                }

                override fun onComplete() {
                    // do nothing
                }
            })
    }
}
