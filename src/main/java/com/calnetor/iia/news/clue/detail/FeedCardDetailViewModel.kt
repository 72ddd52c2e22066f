/*
 * Backs a feed card detail screen: it toggles the card's favorite state with the collection
 * service and loads the card's thumbs-up and favorite counts. It also fetches video info, records
 * browse history, shares and video plays, and decides whether the video player may be shown. The
 * mutable isCollected and favorCount fields are shared by changeCollectionState and checkStateNum.
 * checkStateNum overwrites both from the server, so calling it before the first toggle makes the
 * add/remove choice start from the server state. Results reach the view through checkCollection,
 * stateNum and videoInfoResource, and failures are posted as null on stateNum and
 * videoInfoResource.
 */
package com.calnetor.iia.news.clue.detail

import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calnetor.common_bus.BusManager
import com.calnetor.common_cloud.user.User
import com.calnetor.common_utils.Utils
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver
import com.calnetor.iia.module_common.ext.callNetwork
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.irr.rrp_api.action.cowfeeding.CowFeedingType
import com.calnetor.irr.rrp_api.action.event.ActionEvent
import com.calnetor.irr.rrp_api.collection.ICollectionService
import com.calnetor.irr.rrp_api.collection.bean.CollectionMessage
import com.calnetor.irr.rrp_api.collection.bean.CollectionStateNetBean
import com.calnetor.irr.rrp_api.feed.IFeedService
import com.calnetor.irr.rrp_api.feed.bean.FeedListBean
import com.calnetor.irr.rrp_api.history.BrowseHistoryEnum
import com.calnetor.irr.rrp_api.history.BrowseHistoryService
import com.calnetor.irr.rrp_api.sales.ISalesService
import com.calnetor.irr.rrp_api.sales.ShareContentEnum
import com.calnetor.irr.rrp_api.video.IVideoService

class FeedCardDetailViewModel : ViewModel() {

    private val collectionService: ICollectionService by lazy { ICollectionService.newInstance() }
    private val feedService: IFeedService by lazy { IFeedService.newInstance() }
    private val browseHistoryService: BrowseHistoryService? by lazy { BrowseHistoryService.newInstance() }
    private val salesService: ISalesService? by lazy { ISalesService.newInstance() }
    private val videoService: IVideoService? by lazy { IVideoService.newInstance() }

    /**
     * isCollected decides whether the next toggle adds or removes. Only checkStateNum or a
     * successful toggle changes it.
     */
    var isCollected = false
    var favorCount = 0
    val checkCollection = MutableLiveData<CollectionMessage>()

    val videoInfoResource: MutableLiveData<FeedListBean.DataBean.ListBean> by lazy { MutableLiveData<FeedListBean.DataBean.ListBean>() }

    private val _stateNum = MutableLiveData<FeedStateData?>()
    val stateNum: LiveData<FeedStateData?> = _stateNum

    fun changeCollectionState(id: String) {
        // The current flag picks the request: false sends addCollection and true sends
        // removeCollection, both with the same type argument 15.
        val networkObservable = if (!isCollected) {
            collectionService.addCollection(id, 15)
        } else {
            collectionService.removeCollection(id, 15)
        }
        networkObservable
            .compose(RxJavaUtils.observableIoToMain())
            .subscribe(object : NextObserver<CollectionMessage>() {
                override fun onNext(t: CollectionMessage) {
                    // The local flag flips only when t.success is true, so the UI state follows the
                    // server result.
                    if (t.success) {
                        isCollected = !isCollected
                        val map = HashMap<String, String>()
                        map["id"] = id
                        BusManager.getBus().post(ActionEvent(CowFeedingType.CLUE_COLLECTION.name, map))
                    }
                    // favorCount follows the new flag. For example, 3 with a successful add
                    // becomes 4, and a successful remove from 0 gives -1, which is clamped back to
                    // 0 below. On failure neither value changes, but checkCollection still
                    // receives the unchanged flag and the message is still toasted.
                    if (t.success && isCollected) {
                        favorCount++
                    } else if (t.success) {
                        favorCount--
                    }
                    if (favorCount < 0) {
                        favorCount = 0
                    }
                    // This sets value directly, while checkStateNum uses postValue.
                    checkCollection.value = CollectionMessage(isCollected, t.message)
                    Toast.makeText(Utils.getContext(), t.message, Toast.LENGTH_SHORT).show()
                }
            })
    }

    fun checkStateNum(id: String) {
        // The result is not moved to another scheduler here, so postValue is used to hand each
        // result to the main thread from whatever thread the observer runs on.
        collectionService.getStateList(id, CommonConfig.INSTANCE.deviceId)
            .subscribe(object : NextErrorObserver<List<CollectionStateNetBean>>() {
                override fun onError(e: Throwable) {
                    _stateNum.postValue(null)
                }

                override fun onNext(t: List<CollectionStateNetBean>) {
                    // Only the first entry is used, and an empty list posts null just as an error
                    // does. A non-empty result also pushes the like state into feedService and
                    // resets favorCount and isCollected, so later toggles start from the server
                    // values.
                    if (t.isNotEmpty()) {
                        val item = t.first()
                        favorCount = item.favoriteNum
                        feedService.setLikeId(item.feedId,item.isThumbsUp,item.thumbsUpNum)
                        isCollected = item.isFavorite
                        _stateNum.postValue(
                            FeedStateData(
                                item.feedId, StateBean(item.isThumbsUp, item.thumbsUpNum), StateBean(
                                    item.isFavorite, item.favoriteNum
                                )
                            )
                        )
                    } else {
                        _stateNum.postValue(null)
                    }
                }
            })
    }

    /**
     * History is recorded only for a logged-in user, and nothing is sent when browseHistoryService
     * is null.
     */
    fun addHistory(id: String) {
        if (User.INSTANCE.isLogin()) {
            // the result of recording the history is not used
            browseHistoryService?.addBrowseHistory(id, BrowseHistoryEnum.CLUE)?.subscribe(
                object : NextErrorObserver<Boolean>() {
                    override fun onError(e: Throwable) {

                    }

                    override fun onNext(t: Boolean) {

                    }
                }
            )
        }
    }

    fun recordSalesShare(id: String) {
        // Nothing is recorded when salesService is null.
        salesService?.recordSalesShare(id, ShareContentEnum.CLUE)
    }

    fun requestVideoInfo(feedId: String) {
        // On success this posts the fetched info, which is null when videoService is null. On
        // failure it also posts null, so observers of videoInfoResource must handle null.
        callNetwork(block = {
            videoInfoResource.postValue(
                videoService?.fetchVideoInfo(
                    feedId
                )
            )
        }, onFailed = {
            videoInfoResource.postValue(null)
        })

    }

    fun recordVideoPlay(ossId: Long) {
        videoService?.recordVideoPlay(ossId.toString())
    }

    /**
     * The checks run in order and the first match decides: a null bean gives false, then a free
     * preview gives true. An order-required bean needs to be ordered and also have columnType 1 or
     * be unlocked. A member column needs memberAuth true, a locked bean needs shareUnlocked, and
     * anything else shows. For example, an ordered bean with columnType 2 that is not unlocked
     * gives false. Because memberColumn and memberAuth are compared with true, null counts as
     * false.
     */
    fun checkShowVideoPlayer(listBean: FeedListBean.DataBean.ListBean?): Boolean {
        return if (listBean == null) {
            false
        } else {
            var showFlag = true
            if (listBean.isFreePreview) {
                showFlag = true
            } else if (listBean.isNeedsToOrder) {
                showFlag = if (listBean.isOrdered) {
                    listBean.columnType == 1 || listBean.isUnLock
                } else {
                    false
                }
            } else if (listBean.roboColumn.memberColumn == true) {
                showFlag =  if (listBean.roboColumn.memberAuth == true) {
                    true
                } else {
                    false
                }
            } else if (listBean.locked == true) {
                showFlag = listBean.shareUnlocked
            }

            return showFlag
        }
    }
}
