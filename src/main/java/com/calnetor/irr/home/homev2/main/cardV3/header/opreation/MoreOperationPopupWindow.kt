/*
 * Builds a popup with collect, follow and share actions for a feed card header, and keeps the
 * collect and follow icons in step with server state. A caller passes a HeaderModel through
 * setModel, which stores it and asks the collection and follow services for the current state. The
 * results land in isCollected and isFollowed and are drawn by setCollectionIcon and setFollowIcon.
 * Each click handler reads the stored model, starts the matching request or navigation, and
 * dismisses the popup at once, so request callbacks finish after dismissal and only update the
 * views and flags. setModel has to run before a click does anything beyond dismissing.
 */
package com.calnetor.irr.home.homev2.main.cardV3.header.opreation

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_cloud.user.User
import com.calnetor.common_utils.image.ImageUtils
import com.calnetor.common_utils.toast.toast
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.irr.home.R
import com.calnetor.irr.home.homev2.main.cardV3.header.HeaderModel
import com.calnetor.irr.home.homev2.share.FeedFuncCardShareActivity
import com.calnetor.irr.home.utils.HomeTrackUtils
import com.calnetor.irr.rrp_api.collection.ICollectionService
import com.calnetor.irr.rrp_api.collection.bean.CollectionMessage
import com.calnetor.irr.rrp_api.feed.column.IColumnAttentionService

class MoreOperationPopupWindow(private val context: Context) : PopupWindow() {

    /**
     * Both services are looked up through ARouter on first use, so building the popup does no
     * lookup; the first setModel call triggers it.
     */
    private val collectionService by lazy {
        ARouter.getInstance().navigation(ICollectionService::class.java)
    }

    private val followService by lazy {
        ARouter.getInstance().navigation(IColumnAttentionService::class.java)
    }

    /**
     * Null until setModel runs; every click handler skips its action while it is null.
     */
    private var headerModel: HeaderModel? = null

    /**
     * Both start false, so a collect tap made before checkCollectionState answers sends an add
     * request.
     */
    private var isCollected = false
    private var isFollowed = false
    private val tvCollection: TextView
    private val tvFollow: TextView
    private val tvShare: TextView

    /**
     * Each icon gets its bounds set in init because setCompoundDrawables draws with the drawable's
     * existing bounds, which would otherwise be empty.
     */
    private val drawableCollectionUnChecked: Drawable?
    private val drawableCollectionChecked: Drawable?

    private val drawableFollowUnChecked: Drawable?
    private val drawableFollowChecked: Drawable?

    init {
        val contentView = LayoutInflater.from(context).inflate(R.layout.home_popup_more_opreation_layout, null)
        setContentView(contentView)
        tvCollection = contentView.findViewById(R.id.tv_collection)
        tvFollow = contentView.findViewById(R.id.tv_follow)
        tvShare = contentView.findViewById(R.id.tv_share)

        drawableCollectionUnChecked = ContextCompat.getDrawable(context, R.drawable.common_ic_popup_collection_unchecked)
        drawableCollectionUnChecked?.setBounds(0, 0, drawableCollectionUnChecked.intrinsicWidth, drawableCollectionUnChecked.intrinsicHeight)

        drawableCollectionChecked = ContextCompat.getDrawable(context, R.drawable.common_ic_popup_collection)
        drawableCollectionChecked?.setBounds(0, 0, drawableCollectionChecked.intrinsicWidth, drawableCollectionChecked.intrinsicHeight)

        drawableFollowUnChecked = ContextCompat.getDrawable(context, R.drawable.common_ic_popup_follow_unchecked)
        drawableFollowUnChecked?.setBounds(0, 0, drawableFollowUnChecked.intrinsicWidth, drawableFollowUnChecked.intrinsicHeight)

        drawableFollowChecked = ContextCompat.getDrawable(context, R.drawable.common_ic_popup_follow)
        drawableFollowChecked?.setBounds(0, 0, drawableFollowChecked.intrinsicWidth, drawableFollowChecked.intrinsicHeight)

        this.width = ViewGroup.LayoutParams.WRAP_CONTENT
        this.height = ViewGroup.LayoutParams.WRAP_CONTENT

        isOutsideTouchable = true
        isTouchable = true
        isFocusable = true
        // A background drawable is set so that outside touches can dismiss the popup on platform
        // versions that ignore isOutsideTouchable without one.
        setBackgroundDrawable(ColorDrawable())

        // Logged-out users are sent to the given route instead of changing state, and the popup is
        // dismissed in both cases.
        RxJavaUtils.viewClick(tvCollection) {
            if (User.INSTANCE.isLogin()) {
                headerModel?.let {
                    changeCollectionState(it.bean.id.toString())
                    HomeTrackUtils.clickColumnCollectionTrack(it.bean.id)
                }
            } else {
                ARouter.getInstance().build("/dycloud/mobile/input").navigation()
            }
            dismiss()
        }

        RxJavaUtils.viewClick(tvFollow) {
            if (User.INSTANCE.isLogin()) {
                headerModel?.let {
                    // Following uses the column id from roboColumn, while collection uses the bean
                    // id.
                    changeFollowingState(it.bean.roboColumn.id)
                    HomeTrackUtils.clickFollowColumnTrack(it.bean.id,it.bean.roboColumn.id)

                }
            } else {
                ARouter.getInstance().build("/dycloud/mobile/input").navigation()
            }
            dismiss()
        }

        RxJavaUtils.viewClick(tvShare) {
            headerModel?.let {
                // Type 0 sends the bean and feedType through the share route. Any other type
                // renders shareView to a bitmap, and nothing happens when shareView is null.
                if (it.type == 0) {
                    ARouter.getInstance().build("/home/feed/card/share")
                            .withObject("bean", it.bean)
                            .withString("type", it.feedType)
                            .navigation()
                    HomeTrackUtils.clickFeedShareTrack(it.bean.id)
                } else {
                    it.shareView?.let { view ->
                        FeedFuncCardShareActivity.startFeedShareActivity(context, ImageUtils.view2Bitmap(view))
                    }
                }
            }
            dismiss()
        }
    }

    /**
     * Stores the model and refreshes both icons. The collection state arrives later on the main
     * thread, while the follow state is set before this method returns.
     */
    fun setModel(model: HeaderModel) {
        this.headerModel = model
        checkCollectionState(model.bean.id.toString())
        checkFollowingState(model.bean.roboColumn.id)
    }

    internal fun setCollectionIcon(isCollected: Boolean) {
        if (isCollected) {
            tvCollection.setCompoundDrawables(drawableCollectionChecked, null, null, null)
        } else {
            tvCollection.setCompoundDrawables(drawableCollectionUnChecked, null, null, null)
        }
    }

    /**
     * Besides the icon, the label text and colour also switch, and the followed state uses the
     * half-alpha colour resource.
     */
    internal fun setFollowIcon(isFollowed: Boolean) {
        if (isFollowed) {
            tvFollow.text = "已关注"
            tvFollow.setTextColor(ContextCompat.getColor(context, R.color.color_W1_50Alpha))
            tvFollow.setCompoundDrawables(drawableFollowChecked, null, null, null)

        } else {
            tvFollow.text = "关注"
            tvFollow.setTextColor(ContextCompat.getColor(context, R.color.color_W1))
            tvFollow.setCompoundDrawables(drawableFollowUnChecked, null, null, null)
        }
    }

    /**
     * The icon follows t.success. On error the icon shows unchecked, but isCollected keeps its
     * previous value, so the next tap still picks its request from that older value.
     */
    private fun checkCollectionState(id: String) {
        collectionService.isCollected(id, 15)
                .compose(RxJavaUtils.observableIoToMain())
                .subscribe(object : NextErrorObserver<CollectionMessage>() {
                    override fun onNext(t: CollectionMessage) {
                        isCollected = t.success
                        setCollectionIcon(isCollected)
                    }

                    override fun onError(e: Throwable) {
                        setCollectionIcon(false)
                    }
                })
    }

    /**
     * The request direction comes from isCollected at tap time: false sends an add, true sends a
     * remove.
     */
    private fun changeCollectionState(id: String) {
        val observable = if (!this@MoreOperationPopupWindow.isCollected) {
            collectionService.addCollection(id, 15)
        } else {
            collectionService.removeCollection(id, 15)
        }
        observable.compose(RxJavaUtils.observableIoToMain())
                .subscribe(object : NextErrorObserver<CollectionMessage>() {
                    override fun onNext(t: CollectionMessage) {
                        // The flag flips only when the server reports success, so a rejected
                        // request redraws the unchanged state.
                        if (t.success) {
                            isCollected = !isCollected
                        }

                        setCollectionIcon(isCollected)
                        // The server message is shown whether or not the request succeeded.
                        toast { text = t.message }
                    }

                    // A failed request redraws the icon from isCollected and leaves it as it was.
                    override fun onError(e: Throwable) {
                        setCollectionIcon(isCollected)
                    }
                })
    }

    private fun checkFollowingState(id: Long) {
        // Read synchronously from the follow service, unlike the collection check, so no callback
        // is involved.
        isFollowed = followService.checkFollowStatus(id)
        setFollowIcon(isFollowed)
    }

    private fun changeFollowingState(id: Long) {
        // true when this request adds a follow
        val cover = !isFollowed

        val observable = if (!isFollowed) {
            followService.addFollow(id)
        } else {
            followService.removeFollow(id)
        }

        observable.compose(RxJavaUtils.observableIoToMain())
                .subscribe(object : NextErrorObserver<Boolean>() {
                    override  fun onNext(t: Boolean) {
                        // A true result flips isFollowed; false leaves it as it was and redraws
                        // the current state.
                        if (t) {
                            isFollowed = !isFollowed
                        }

                        setFollowIcon(isFollowed)

                        // Only a successful change shows a toast, and cover picks the add or
                        // remove text. For example, isFollowed false at tap time gives cover true,
                        // an addFollow call and the add message.
                        if (t) toast {
                            text = if (cover) "添加关注成功" else "取消关注成功"
                        }
                    }

                    override fun onError(e: Throwable) {
                        setFollowIcon(isFollowed)
                    }
                })
    }
}
