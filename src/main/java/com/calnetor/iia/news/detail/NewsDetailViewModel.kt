/*
 * Tracks whether a news item is in the user's collection and toggles it, publishing each result
 * through checkCollection. It also records browse history and sales shares. Services are looked up
 * lazily through ARouter on first use. Call checkCollectionState before changeCollectionState,
 * because the toggle chooses add or remove from the flag the check sets. Until the check runs, the
 * flag is false, so the first toggle adds.
 */
package com.calnetor.iia.news.detail

import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_cloud.user.User
import com.calnetor.common_utils.Utils
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.irr.rrp_api.collection.ICollectionService
import com.calnetor.irr.rrp_api.collection.bean.CollectionMessage
import com.calnetor.irr.rrp_api.history.BrowseHistoryEnum
import com.calnetor.irr.rrp_api.history.BrowseHistoryService
import com.calnetor.irr.rrp_api.sales.ISalesService
import com.calnetor.irr.rrp_api.sales.ShareContentEnum

class NewsDetailViewModel : ViewModel() {

    private val collectionService: ICollectionService by lazy { ARouter.getInstance().navigation(ICollectionService::class.java) }

    private val browseHistoryService: BrowseHistoryService? by lazy { ARouter.getInstance().navigation(BrowseHistoryService::class.java) }

    private val salesService: ISalesService? by lazy { ARouter.getInstance().navigation(ISalesService::class.java) }

    /**
     * Local copy of the collected state. The check sets it, and a toggle flips it only when the
     * toggle succeeds.
     */
    private var isCollected = false

    val checkCollection = MutableLiveData<CollectionMessage>()

    fun checkCollectionState(id: String){
        // Unlike the toggle, this subscription applies no thread transformer, so postValue carries
        // the result to observers.
        collectionService.isCollected(id, 2).subscribe(object : NextObserver<CollectionMessage>() {
            override fun onNext(t: CollectionMessage) {
                isCollected = t.success
                checkCollection.postValue(t)
            }
        })
    }

    fun changeCollectionState(id : String){
        val observable = if (!isCollected) {
            collectionService.addCollection(id, 2)
        } else {
            collectionService.removeCollection(id, 2)
        }
        observable.compose(RxJavaUtils.observableIoToMain())
                .subscribe(object : NextObserver<CollectionMessage>() {
                    override fun onNext(t: CollectionMessage) {
                        // Flips the local flag only when the add or remove succeeded.
                        if (t.success) {
                            isCollected = !isCollected
                        }
                        // Posts the local flag rather than t.success, so observers see the current
                        // state. For example, a failed add leaves it false.
                        checkCollection.postValue(CollectionMessage(isCollected,t.message))
                        Toast.makeText(Utils.getContext(), t.message, Toast.LENGTH_SHORT).show()
                    }
                })
    }

    fun addHistory(id : String){
        // Records history only for logged-in users. A missing service makes the call do nothing.
        if (User.INSTANCE.isLogin()) {
            browseHistoryService?.addBrowseHistory(id, BrowseHistoryEnum.NEWS)
                    ?.subscribe(object : NextObserver<Boolean>() {
                        override fun onNext(t: Boolean) {
                            // result is not used
                        }
                    })
        }
    }

    fun recordSalesShare (id : String){
        salesService?.recordSalesShare(id, ShareContentEnum.NEWS)
    }

}
