/*
 * Loads and deletes collected items for one screen and publishes the loaded lists through two
 * LiveData fields. Each call subscribes on the io scheduler without switching back, so results are
 * delivered with postValue. A failed load posts null, which observers must handle. After any
 * delete attempt, the matching list is reloaded with the same type, so the LiveData reflects
 * storage whether or not the delete worked, and failures also show a short toast.
 */
package com.calnetor.irr.my.favorite

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.toast.ToastDsl
import com.calnetor.common_utils.toast.ToastUtils
import com.calnetor.irr.my.R
import com.calnetor.irr.my.common.bean.FavoriteNetBean
import com.calnetor.irr.my.favorite.brokerreport.CellBean
import com.calnetor.irr.rrp_api.report.bean.LocalPDFBean
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class CollectionDataViewModel : ViewModel() {
    private  val repository by lazy {  CollectionDataRepository() }

    /**
     * Holds the fetch subscriptions so onCleared can cancel work still running when the ViewModel
     * goes away.
     */
    private val disposables = CompositeDisposable()


    /**
     * Favorites arrive as a CellBean tagged 1 with the list in its second slot, while mPdfListData
     * uses tag 2 and the third slot.
     */
    val mCollectionListData by lazy { MutableLiveData<CellBean>() }

    fun getFavoriteList(type : Int) {
        repository.requestCollectionFavoriteList(type).subscribeOn(Schedulers.io()).subscribe(object : Observer<FavoriteNetBean.FavoriteList> {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
                disposables.add(d)
            }

            override fun onNext(t: FavoriteNetBean.FavoriteList) {
                // Null entries from the server are dropped; if favorite itself is null, the
                // CellBean carries null rather than an empty list.
                mCollectionListData.postValue(CellBean(1,t.favorite?.filterNotNull(), null))
            }

            override fun onError(e: Throwable) {
                mCollectionListData.postValue(null)
            }
        })

    }



    val mPdfListData by lazy { MutableLiveData<CellBean>() }

    fun getPdfList(type: Int){
        repository.requestCollectionPdfList(type).subscribeOn(Schedulers.io())
            .subscribe(object : Observer<List<LocalPDFBean>> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onNext(t: List<LocalPDFBean>) {
                    mPdfListData.postValue(CellBean(2,null, t))
                }

                override fun onError(e: Throwable) {
                    mPdfListData.postValue(null)
                }
            })
    }


    fun removeFavorite(type: Int, ids: String) {
        repository.removeCollectionFavorites(type, ids).subscribeOn(Schedulers.io()).subscribe(object : Observer<Boolean>{
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: Boolean) {
                // 无论成功与否都刷新列表
                getFavoriteList(type)
                // False here means the server replied with a code other than 1; transport failures
                // arrive in onError instead.
                if (!t) {
                    val dsl = ToastDsl()
                    dsl.res = R.string.my_res_report
                    dsl.text = "取消收藏失败！"
                    // Uses dsl.con when it is set, otherwise the context that Utils supplies.
                    val con = dsl.con ?: Utils.getContext()
                    val text = dsl.text
                    val res = dsl.res
                    // Text takes priority; the string resource id is only used when the text is
                    // empty and res is not -1.
                    if (!text.isNullOrEmpty()) {
                        ToastUtils.showShortToastSafe(con, text)
                    } else if (res != -1) {
                        ToastUtils.showShortToastSafe(con, res)
                    }
                }
            }

            override fun onError(e: Throwable) {
                // 无论成功与否都刷新列表
                getFavoriteList(type)
                val dsl = ToastDsl()
                dsl.text = "取消收藏失败！"
                val con = dsl.con ?: Utils.getContext()
                val text = dsl.text
                val res = dsl.res
                if (!text.isNullOrEmpty()) {
                    ToastUtils.showShortToastSafe(con, text)
                } else if (res != -1) {
                    ToastUtils.showShortToastSafe(con, res)
                }
            }
        })
    }


    fun removePDF(type: Int, ids: IntArray) {
        repository.removeCollectionPdf(type, ids).subscribeOn(Schedulers.io()).subscribe(object : Observer<Boolean>{
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(t: Boolean) {
                // 无论成功与否都刷新列表
                getPdfList(type)
                // False comes from the repository's removeCollectionPdf, which passes the
                // service's result through unchanged.
                if (!t) {
                    val dsl = ToastDsl()
                    dsl.text = "取消收藏失败！"
                    val con = dsl.con ?: Utils.getContext()
                    val text = dsl.text
                    val res = dsl.res
                    if (!text.isNullOrEmpty()) {
                        ToastUtils.showShortToastSafe(con, text)
                    } else if (res != -1) {
                        ToastUtils.showShortToastSafe(con, res)
                    }
                }
            }

            override fun onError(e: Throwable) {
                // 无论成功与否都刷新列表
                getPdfList(type)
                // Same toast as in onNext, built without a resource id.
                val dsl = ToastDsl()
                dsl.text = "取消收藏失败！"
                val con = dsl.con ?: Utils.getContext()
                val text = dsl.text
                val res = dsl.res
                if (!text.isNullOrEmpty()) {
                    ToastUtils.showShortToastSafe(con, text)
                } else if (res != -1) {
                    ToastUtils.showShortToastSafe(con, res)
                }
            }
        })
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels pending fetches so their observers don't post into LiveData after the screen is
        // gone.
        disposables.dispose()
    }
}
