/*
 * Fetches one page of industry limit-up data at a time from the repository on an io thread. Each
 * result goes to mIndustryData through postValue, which can be called from that background thread.
 * An error posts null, which observers treat as a failed page.
 */
package com.calnetor.iia.forecast.limitupclue.cluedata.industry.more

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calnetor.iia.forecast.limitupclue.common.LimitUpClueRepository
import com.calnetor.iia.forecast.limitupclue.common.model.IndustryLimitBean
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * The industries' limit-up list page by page: each request's page is posted to mIndustryData, a
 * failure posts null.
 */
class IndustryViewModel(private val repository: LimitUpClueRepository) : ViewModel() {

    /**
     * The LiveData is created on first access, whichever side touches it first.
     */
    val mIndustryData: MutableLiveData<IndustryLimitBean?> by lazy {
        MutableLiveData()
    }

    fun requestIndustryData(sortField: String?, sortOrder: String?, pageNow: Int, pageSize: Int) {
        repository.requestIndustryUpDownInfo(sortField, sortOrder, pageNow, pageSize)
            .subscribeOn(Schedulers.io())
            .subscribe(object : Observer<IndustryLimitBean?> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: IndustryLimitBean) {
                    mIndustryData.postValue(t)
                }

                override fun onError(e: Throwable) {
                    // Null stands for failure, so a failed page cannot be told apart from a null
                    // result, and no error detail reaches observers.
                    mIndustryData.postValue(null)
                }

                override fun onComplete() {
                }
            })
    }
}
