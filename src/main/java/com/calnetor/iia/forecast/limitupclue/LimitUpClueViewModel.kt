/*
 * Loads data for the clue screen through LimitUpClueRepository and publishes it in three LiveData
 * that the activity observes. Each request subscribes on the io scheduler and uses postValue, so
 * results can be set from a background thread. Failures post null, which observers treat as "no
 * data". The remind load first checks RemindHelper's cache and calls the network only when that
 * check emits true.
 */
package com.calnetor.iia.forecast.limitupclue

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calnetor.iia.forecast.limitupclue.common.LimitUpClueRepository
import com.calnetor.iia.forecast.utils.RemindHelper
import com.calnetor.irr.rrp_api.balance.beans.GoodsBean
import com.calnetor.irr.rrp_api.forecast.bean.LimitUpRemindBean
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class LimitUpClueViewModel(private val repository: LimitUpClueRepository) : ViewModel() {

    /**
     * Holds the purchase count, or null after a failed request.
     */
    val mPurchaseData by lazy {
        MutableLiveData<Int>()
    }
    val mRemindData by lazy {
        MutableLiveData<LimitUpRemindBean.RemindBean>()
    }
    val mLimitUpGoodsData by lazy {
        MutableLiveData<GoodsBean>()
    }

    fun getPurchaseCount() {
        repository.requestPurchaseCount()
                .subscribeOn(Schedulers.io())
                .subscribe(object : Observer<Int?> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(data: Int) {
                        mPurchaseData.postValue(data)
                    }

                    override fun onError(e: Throwable) {
                        // Null lets the activity show its placeholder text.
                        mPurchaseData.postValue(null)
                    }
                })
    }

    fun getClueRemindData() {
        RemindHelper.readCache()
                .flatMap {
                    // A false cache result becomes an error, so onError posts null and no dot is
                    // shown.
                    if (it) repository.requestLimitUpRemind()
                    else Observable.error(Throwable("获取小红点信息失败"))
                }
                .subscribeOn(Schedulers.io())
                .subscribe(object : Observer<List<LimitUpRemindBean.RemindBean>> {
                    override fun onError(e: Throwable) {
                        mRemindData.postValue(null)
                    }

                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(list: List<LimitUpRemindBean.RemindBean>) {
                        // Posts only the first item whose type is 2. An empty list or a list
                        // without one posts nothing and leaves the previous value.
                        if (list.isNotEmpty()) {
                            for (item in list) {
                                if (item.type == 2) {
                                    mRemindData.postValue(item)
                                    break
                                }
                            }
                        }
                    }
                })
    }

    /**
     * Called from the activity's click handler. Each click starts a new request, and the activity
     * navigates on each non-null result.
     */
    fun requestLimitUpGoodsInfo() {
        repository.fetchLimitUpGoodsInfo()
                .subscribeOn(Schedulers.io())
                .subscribe(object : Observer<GoodsBean> {
                    override fun onError(e: Throwable) {
                        mLimitUpGoodsData.postValue(null)
                    }

                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(t: GoodsBean) {
                        mLimitUpGoodsData.postValue(t)
                    }
                })
    }
}
