/*
 * Drives the third menu tab's icon and text color, and swaps in a downloaded promotional icon set
 * while a store activity is running. start fetches activity info through IBalanceService and sets
 * isActivityState by comparing the current time with the start and end times. When the activity is
 * active, it downloads four icon variants with Glide, and each finished download calls
 * refreshIconsDrawable. refreshIconsDrawable uses the bundled icon when no activity runs, and the
 * downloaded pair for the current skin once all four images have loaded. In any other case it
 * leaves the tab unchanged, rereading the shared fields on every call.
 */
package com.calnetor.irr.launch.menu

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.calnetor.common_view.utils.SkinColorUtils
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.irr.rrp_api.balance.IBalanceService
import com.calnetor.irr.rrp_api.balance.activity.ActivityEnum
import com.calnetor.irr.rrp_api.balance.beans.ItemActivityInfo
import com.calnetor.irrpro.R

class MenuTabActivityWrapper constructor(val context: Context, private val tab3: TextView) {

    /**
     * Resolved through ARouter on first use, which is the call in start.
     */
    private val service by lazy {
        ARouter.getInstance().navigation(IBalanceService::class.java)
    }

    fun start() {
        service.fetchActivityInfoByType(ActivityEnum.HOME_PAGE_ACTIVITY_STORE_INFO)
                .compose(RxJavaUtils.observableIoToMain())
                .subscribe(object : NextObserver<ItemActivityInfo>() {
                    override fun onNext(itemActivityInfo: ItemActivityInfo) {
                        // Counts as active only strictly between startTime and endTime, compared
                        // with System.currentTimeMillis, so both are read as epoch milliseconds; a
                        // response outside that window sets the flag to false and downloads
                        // nothing.
                        isActivityState =
                                (System.currentTimeMillis() > itemActivityInfo.startTime
                                        && System.currentTimeMillis() < itemActivityInfo.endTime)
                        if (isActivityState) {
                            downLoadActivityIcon(itemActivityInfo?.bgImgUrl)
                        }

                    }
                })
    }


    fun refreshIconsDrawable() {
        // Light skin uses the white fields and dark skin the black fields, but all four downloads
        // must finish before either set is used. Until then drawable is null, and the tab keeps
        // its current icon and color.
        var drawable: Drawable? = when {
            SkinColorUtils.isLight() -> {
                when {
                    isActivityState.not() -> {
                        ContextCompat.getDrawable(context, R.drawable.app_irr_navigation_select_home_mall_light)
                    }
                    activityBlackSelDrawable == null ||
                            activityBlackUnSelDrawable == null ||
                            activityWhiteSelDrawable == null ||
                            activityWhiteUnSelDrawable == null -> {
                        null
                    }
                    else -> {
                        // The selected entry is added first because StateListDrawable picks the
                        // first state that matches; the second entry matches whenever
                        // state_selected is absent.
                        StateListDrawable().apply {
                            addState(intArrayOf(android.R.attr.state_selected), activityWhiteSelDrawable)

                            addState(intArrayOf(-android.R.attr.state_selected), activityWhiteUnSelDrawable)
                        }
                    }
                }
            }
            else -> {
                when {
                    isActivityState.not() -> {
                        ContextCompat.getDrawable(context, R.drawable.app_irr_navigation_select_home_mall)
                    }
                    activityBlackSelDrawable == null ||
                            activityBlackUnSelDrawable == null ||
                            activityWhiteSelDrawable == null ||
                            activityWhiteUnSelDrawable == null -> {
                        null
                    }
                    else -> {
                        StateListDrawable().apply {
                            addState(intArrayOf(android.R.attr.state_selected), activityBlackSelDrawable)

                            addState(intArrayOf(-android.R.attr.state_selected), activityBlackUnSelDrawable)
                        }
                    }
                }
            }
        }

        // Sizes the icon as a square whose side is the hover icon's intrinsic width, or 79 pixels
        // if that drawable is missing; for example, a 79-wide hover icon gives bounds 0,0,79,79.
        // setCompoundDrawables draws with these bounds as given, so they must be set first.
        drawable?.run {
            val w: Int
            val drawableHover = ContextCompat.getDrawable(context, R.drawable.app_home_mall_hover)
            w = drawableHover?.intrinsicWidth ?: 79
            setBounds(0, 0, w, w)
            tab3.setCompoundDrawables(null, this, null, null)
            // During an activity the text takes the single color_R3 color in every state;
            // otherwise a color state list for the current skin is used.
            if (isActivityState) {
                tab3.setTextColor(ContextCompat.getColor(context, com.calnetor.pdf.R.color.color_R3))
            } else {
                when {
                    SkinColorUtils.isLight() -> {
                        tab3.setTextColor(ContextCompat.getColorStateList(context, R.color.app_color_irr_navigation_text_light))
                    }
                    else -> {
                        tab3.setTextColor(ContextCompat.getColorStateList(context, R.color.app_color_irr_navigation_text))
                    }
                }
            }
        }
    }

    /**
     * Each field is filled by its own Glide callback, in any order: the _b images go to the black
     * fields, the _w images to the white fields, and the _sel images to the selected fields.
     */
    private var activityWhiteSelDrawable: Drawable? = null
    private var activityWhiteUnSelDrawable: Drawable? = null
    private var activityBlackSelDrawable: Drawable? = null
    private var activityBlackUnSelDrawable: Drawable? = null
    private var isActivityState = false

    /**
     * Builds four image addresses by appending suffixes to the base url; for example, a base X
     * gives X_b_sel.png, X_b.png, X_w_sel.png and X_w.png. A null or empty url loads nothing.
     * Every arrival triggers a refresh, so the tab changes only when the last of the four lands.
     */
    private fun downLoadActivityIcon(url: String?) {
        url?.run {
            if (isNotEmpty()) {
                Glide.with(context).asDrawable().load("${url}_b_sel.png").into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        activityBlackSelDrawable = resource
                        refreshIconsDrawable()
                    }

                    // When Glide clears this load, the drawable already saved in the field stays
                    // in place.
                    override fun onLoadCleared(placeholder: Drawable?) {

                    }
                })
                Glide.with(context).asDrawable().load("${url}_b.png").into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        activityBlackUnSelDrawable = resource
                        refreshIconsDrawable()
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {

                    }
                })
                Glide.with(context).asDrawable().load("${url}_w_sel.png").into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        activityWhiteSelDrawable = resource
                        refreshIconsDrawable()
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {

                    }
                })
                Glide.with(context).asDrawable().load("${url}_w.png").into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        activityWhiteUnSelDrawable = resource
                        refreshIconsDrawable()
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {

                    }
                })
            }
        }
    }


}
