/*
 * Renders one column result row and lets the user toggle following that column. setContent binds
 * the name, intro, avatar and follow button from the bean. It also tags the root view with the
 * track info, so injectSearchInfo must run before setContent for the tag to be set. The follow
 * button calls the follow service, and on success it updates both the bean's isFollow and the
 * button. The bean therefore carries the state that the presenter's onVisible later overwrites.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.feed.column

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckedTextView
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.search.v2.utils.toast
import com.calnetor.irr.gongyong.R
import com.calnetor.irr.gongyong.comm.view.inter.IBaseViewHold
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.feed.common.beans.FeedColumnViewBean
import com.calnetor.irr.gongyong.modules.globalsearch.track.BlockCellTrackInfo
import com.calnetor.irr.gongyong.modules.globalsearch.track.IInjectSearchInfo
import com.calnetor.irr.rrp_api.feed.column.IColumnAttentionService

class FeedColumnViewHolder(context: Context) : IBaseViewHold<FeedColumnViewBean>, IInjectSearchInfo {
    override fun getRootView(): View {
        return rootView
    }

    override fun setBottomLineVisible(visible: Int) {}

    /**
     * Inflated once at construction with no parent. Every setContent call rebinds this same view.
     */
    private val rootView: View = LayoutInflater.from(context).inflate(R.layout.search_item_column_layout, null)

    private var trackInfo: BlockCellTrackInfo? = null

    private val columnFollowService by lazy {
        ARouter.getInstance().navigation(IColumnAttentionService::class.java)
    }

    override fun injectSearchInfo(info: BlockCellTrackInfo) {
        trackInfo = info
    }

    override fun setContent(position: Int, model: FeedColumnViewBean) {
        rootView.let { rootView ->

            rootView.findViewById<View>(R.id.columnLayout)?.run {
                // Top padding is 11 dp and bottom padding is 18 dp, converted to pixels through
                // ScreenUtils.dp2px.
                setPadding(0, ScreenUtils.dp2px(11f), 0, ScreenUtils.dp2px(18f))
            }

            rootView.findViewById<TextView>(R.id.tvColumnName)?.run {
                text = model.columnName
            }
            rootView.findViewById<TextView>(R.id.tvColumnIntro).run {
                text = model.intro
            }

            // The checked state and the label both follow model.isFollow, and the label is one of
            // two fixed strings chosen by that flag.
            val btnFollow = rootView.findViewById<CheckedTextView>(R.id.btnFollow).apply {
                val isFollow = model.isFollow
                isChecked = isFollow
                text = if (isFollow) "\u5df2\u5173\u6ce8" else "+\u5173\u6ce8"
                setOnClickListener {
                    // Stays disabled until a request reaches onNext, which blocks repeat taps
                    // while a follow or unfollow call is in flight.
                    isEnabled = false
                    columnFollowService?.let {
                        // The branch is chosen by the bean's flag rather than the checked state,
                        // so it reflects the last successful toggle.
                        if (model.isFollow) {
                            it.removeFollow(model.columnId).compose(RxJavaUtils.observableIoToMain()).subscribe(object : NextErrorObserver<Boolean>() {
                                override fun onNext(t: Boolean) {
                                    // Only a true result flips model.isFollow and the button. A
                                    // false result leaves both unchanged and just shows a toast.
                                    if (t) {
                                        toast("\u53d6\u6d88\u5173\u6ce8\u6210\u529f")
                                        model.isFollow = false
                                        isChecked = model.isFollow
                                        text = if (model.isFollow) "\u5df2\u5173\u6ce8" else "+\u5173\u6ce8"
                                    } else {
                                        toast("\u53d6\u6d88\u5173\u6ce8\u5931\u8d25")
                                    }
                                    isEnabled = true
                                }

                                // Errors go through onNext(false), so a failure shows the failure
                                // toast and re-enables the button in the same way as a rejected
                                // request.
                                override fun onError(e: Throwable) {
                                    onNext(false)
                                }
                            })
                        } else {
                            it.addFollow(model.columnId).compose(RxJavaUtils.observableIoToMain()).subscribe(object : NextErrorObserver<Boolean>() {
                                override fun onNext(t: Boolean) {
                                    if (t) {
                                        toast("\u5173\u6ce8\u6210\u529f")
                                        model.isFollow = true
                                        isChecked = model.isFollow
                                        text = if (model.isFollow) "\u5df2\u5173\u6ce8" else "+\u5173\u6ce8"
                                    } else {
                                        toast("\u5173\u6ce8\u5931\u8d25")
                                    }
                                    isEnabled = true
                                }

                                override fun onError(e: Throwable) {
                                    onNext(false)
                                }
                            })
                        }
                    }
                }
            }

            // Loads the avatar as a bitmap, centre-cropped and without animation. The same
            // drawable is shown while loading and when the load fails.
            Glide.with(rootView.context).asBitmap().load(model.avatar)
                    .centerCrop()
                    .dontAnimate()
                    .error(R.drawable.search_ic_column_avatar)
                    .placeholder(R.drawable.search_ic_column_avatar)
                    .into(rootView.findViewById<ImageView>(R.id.ivAvatar))

            // Set only when track info was injected. Otherwise the root view keeps whatever tag it
            // already had.
            trackInfo?.let {
                rootView.tag = it
            }
        }
    }
}
