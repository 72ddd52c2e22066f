/*
 * Shows a full-screen promotional dialog built from an ItemActivityInfo: a background image, up to
 * two image-backed buttons and a tap area that routes to the item's jumpUrl. The caller must pass
 * the item through show(fm, activityInfo), which stores it in a field before adding the fragment.
 * When the activity is created, loadActivityView binds images, buttons and click handlers from
 * that field. Each click path either routes through ARouter, starts a phone call after a runtime
 * permission check, or just dismisses, and every dismissal is forwarded to
 * onDialogDismissListener.
 */
package com.calnetor.irr.balance.activity

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.calnetor.common_utils.toast.ToastUtils
import com.calnetor.iia.module_common.base.BaseFullScreenDialogFragment
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver
import com.calnetor.irr.balance.R
import com.calnetor.irr.balance.utils.BalanceTrackUtils
import com.calnetor.irr.rrp_api.balance.beans.ItemActivityInfo
import com.tbruyelle.rxpermissions2.RxPermissions

class CommonActivityDialog : BaseFullScreenDialogFragment() {
    /**
     * Held only in this field and not in fragment arguments, so if the fragment is recreated
     * without going through show it stays null and loadActivityView binds nothing.
     */
    private var activityInfo: ItemActivityInfo? = null
    /**
     * Called from onDismiss after the base handling, for every way the dialog closes (close icon,
     * button, background tap or system dismissal).
     */
    var onDialogDismissListener: DialogInterface.OnDismissListener? = null

    override fun getLayoutResId(): Int {
        return R.layout.balance_dialog_fun_activity
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Closing dismisses first and then reports the close with the item's jumpUrl, which is
        // passed as is even when null.
        view.findViewById<View>(R.id.ivClose)?.setOnClickListener {
            this.dismissAllowingStateLoss()
            BalanceTrackUtils.clickCloseHomeActivityDialogTrack(activityInfo?.jumpUrl)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Binding runs here, after the view exists and the host activity is attached, because
        // loadActivityView reads both view and activity.
        loadActivityView()
    }

    fun show(fm: FragmentManager, activityInfo: ItemActivityInfo) {
        // Must be set before the transaction commits, because loadActivityView reads it once the
        // fragment is attached.
        this.activityInfo = activityInfo
        show(fm, TAG)
    }

    /**
     * Ignores the given tag and always uses TAG, so a lookup by the caller's tag finds nothing.
     * commitAllowingStateLoss lets the dialog be added even after the host has saved its state.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val ft = manager.beginTransaction()
        ft.add(this, TAG)
        ft.commitAllowingStateLoss()
    }

    /**
     * Does nothing when activityInfo or the host activity is null. The background image skips the
     * memory cache but keeps both original and transformed images on disk.
     */
    private fun loadActivityView() {
        activityInfo?.let { item ->
            activity?.run {
                view?.findViewById<ImageView>(R.id.ivActivityBg)?.run {
                    Glide.with(activity!!).load(item.bgImgUrl)
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)// 缓存原始和转换后
                            .skipMemoryCache(true)// 关闭内存缓存
                            .into(this)
                }
                val buttons = item.buttons
                // With a null list the buttons keep their layout visibility. With exactly two
                // entries both are shown and bound. Any other size, including empty or one, hides
                // both.
                if (buttons != null) {
                    if (buttons.size == 2) {
                        view?.findViewById<TextView>(R.id.btn1)?.let { btnView ->
                            btnView.visibility = View.VISIBLE
                            btnView.text = buttons[0].title
                            // Button backgrounds load as bitmaps into a CustomTarget and are
                            // applied only when the load succeeds. onLoadCleared does nothing, so
                            // the last background stays in place.
                            Glide.with(activity!!).asBitmap()
                                    .load(buttons[0].bgImgUrl)
                                    .into(object : CustomTarget<Bitmap?>() {
                                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                                            btnView.background = BitmapDrawable(btnView.resources, resource)
                                        }

                                        override fun onLoadCleared(placeholder: Drawable?) {

                                        }
                                    })
                            // The index is fixed per view: btn1 always uses buttons[0] and btn2
                            // uses buttons[1].
                            btnView.setOnClickListener {
                                ARouter.getInstance().build(Uri.parse(buttons[0].jumpUrl)).navigation()
                                dismissAllowingStateLoss()
                            }
                        }

                        view?.findViewById<TextView>(R.id.btn2)?.let { btnView ->
                            btnView.visibility = View.VISIBLE
                            btnView.text = buttons[1].title
                            Glide.with(activity!!).asBitmap()
                                    .load(buttons[1].bgImgUrl)
                                    .into(object : CustomTarget<Bitmap?>() {
                                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                                            btnView.background = BitmapDrawable(btnView.resources, resource)
                                        }

                                        override fun onLoadCleared(placeholder: Drawable?) {

                                        }
                                    })
                            btnView.setOnClickListener {
                                ARouter.getInstance().build(Uri.parse(buttons[1].jumpUrl)).navigation()
                                dismissAllowingStateLoss()
                            }
                        }
                    } else {
                        view?.findViewById<View>(R.id.btn1)?.visibility = View.GONE
                        view?.findViewById<View>(R.id.btn2)?.visibility = View.GONE
                    }
                }
            }
            // Tapping the background goes through a cascade: no activity or a finishing one
            // ignores the tap, a blank jumpUrl only dismisses, a tel URL asks for the call
            // permission, and anything else is routed, dismissed and tracked.
            view?.findViewById<View>(R.id.bg_click_area)
                    ?.setOnClickListener {
                        try {
                            val activity = activity ?: return@setOnClickListener
                            if (activity.isFinishing) return@setOnClickListener
                            val jumpUrl = item.jumpUrl
                            if (jumpUrl.isNullOrBlank()) {
                                dismissAllowingStateLoss()
                            } else {
                                val uri = Uri.parse(item.jumpUrl)
                                // The phone branch neither dismisses nor tracks, so the dialog
                                // stays open after the call or a refusal. isAdded is checked
                                // because RxPermissions is bound to this fragment.
                                if (uri.scheme == "tel" && isAdded) {
                                    RxPermissions(this)
                                            .request(Manifest.permission.CALL_PHONE)
                                            .subscribe(object : NextErrorObserver<Boolean>() {
                                                override fun onNext(t: Boolean) {
                                                    if (t) {
                                                        val intent = Intent(Intent.ACTION_CALL)
                                                        intent.data = Uri.parse("tel:" + uri.host)
                                                        startActivity(intent)
                                                    } else {
                                                        ToastUtils.showShortToast(context, "拒绝拨打电话的权限")
                                                    }
                                                }

                                                override fun onError(e: Throwable) {
                                                    // A permission-request error is treated as a denial
                                                    // and shows the same refusal toast.
                                                    onNext(false)
                                                }
                                            })
                                } else {
                                    ARouter.getInstance().build(uri).navigation()
                                    dismissAllowingStateLoss()
                                    BalanceTrackUtils.clickHomeActivityDialogTrack(item.jumpUrl)
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDialogDismissListener?.onDismiss(dialog)
    }

    companion object {
        private const val TAG = "CommonActivityDialog"
    }
}
