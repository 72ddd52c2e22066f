/*
 * Loads four pieces of limit-up clue data from LimitUpClueRepository and publishes each one into
 * its own LiveData. A failed request posts null, so observers can tell a failure apart from real
 * data. Each request method subscribes on the RxJava io scheduler and writes with postValue, which
 * LiveData accepts from background threads. The instance registers with the bus when created and
 * unregisters in onCleared, so a login event refreshes the purchase state and a logout event
 * clears it. Apart from a login, nothing is fetched until a caller invokes one of the request
 * methods.
 */
package com.calnetor.iia.forecast.limitupclue.stock

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.calnetor.common_bus.BusManager
import com.calnetor.common_bus.Subscribe
import com.calnetor.common_bus.ThreadMode
import com.calnetor.common_cloud.user.User
import com.calnetor.common_cloud.user.event.LoginEvent
import com.calnetor.common_cloud.user.event.LogoutEvent
import com.calnetor.iia.forecast.limitupclue.common.LimitUpClueRepository
import com.calnetor.iia.forecast.limitupclue.common.model.CommentBean
import com.calnetor.iia.forecast.limitupclue.common.model.LimitPredictionBean
import com.calnetor.irr.rrp_api.balance.beans.GoodsBean
import com.calnetor.irr.rrp_api.balance.beans.PurchaseBean

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ClueStockViewModel(private val repository: LimitUpClueRepository) : ViewModel() {

    val mCommentData by lazy { MutableLiveData<CommentBean?>() }

    val mPredictionData by lazy { MutableLiveData<LimitPredictionBean?>() }

    /**
     * Null means not logged in, logged out, or a failed purchase request; otherwise it holds the
     * fetched PurchaseBean.
     */
    val mPurchaseData by lazy { MutableLiveData<PurchaseBean?>() }

    val mLimitUpGoodsData by lazy { MutableLiveData<GoodsBean?>() }

    init {
        // This is paired with the unregister in onCleared, so event delivery is tied to this
        // ViewModel's lifetime.
        BusManager.getBus().register(this)
    }

    @Subscribe(threadMode = ThreadMode.IO)
    fun onLoginReceived(event: LoginEvent) {
        // A fresh login fetches the purchase state again, and requestLimitUpPurchase re-checks the
        // login before it sends the request.
        requestLimitUpPurchase()
    }

    @Subscribe(threadMode = ThreadMode.IO)
    fun onLogoutReceived(event: LogoutEvent) {
        // postValue is used because this handler is declared for the IO thread mode rather than
        // the main thread.
        mPurchaseData.postValue(null)
    }


    override fun onCleared() {
        BusManager.getBus().unregister(this)
    }

    fun requestPredictionData() {
        repository.requestPredictionTop10()
            .subscribeOn(Schedulers.io())
            .subscribe(object : Observer<LimitPredictionBean?> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: LimitPredictionBean) {
                    mPredictionData.postValue(t)
                }

                override fun onError(e: Throwable) {
                    // An error replaces any earlier prediction with null instead of keeping the
                    // last successful value.
                    mPredictionData.postValue(null)
                }

                override fun onComplete() {
                }
            })
    }

    fun requestComment(){
        repository.requestLimitUpComment(2).subscribeOn(Schedulers.io()).subscribe(object :Observer<CommentBean?>{
            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(t: CommentBean) {
                mCommentData.postValue(t)
            }

            override fun onError(e: Throwable) {
                mCommentData.postValue(null)
            }

            override fun onComplete() {
            }

        })
    }

    fun requestLimitUpPurchase() {
        // Without a login the request is skipped and null is posted, so observers handle this the
        // same way as a logout or a failure.
        if (User.INSTANCE.isLogin()) {
            repository.fetchLimitUpPurchase()
                .subscribeOn(Schedulers.io())
                .subscribe(object : Observer<PurchaseBean> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(logReportResponse: PurchaseBean) {
                        mPurchaseData.postValue(logReportResponse)
                    }

                    override fun onError(e: Throwable) {
                        mPurchaseData.postValue(null)
                    }

                    override fun onComplete() {
                    }
                })
        } else {
            mPurchaseData.postValue(null)
        }
    }

    fun requestLimitUpGoodsInfo() {
        repository.fetchLimitUpGoodsInfo()
            .subscribeOn(Schedulers.io())
            .subscribe(object : Observer<GoodsBean> {
                override fun onSubscribe(d: Disposable) {
                }
                override fun onNext(goodsBean: GoodsBean) {
                    mLimitUpGoodsData.postValue(goodsBean)
                }
                override fun onError(e: Throwable) {
                    mLimitUpGoodsData.postValue(null)
                }
                override fun onComplete() {
                }

            })
    }
}
