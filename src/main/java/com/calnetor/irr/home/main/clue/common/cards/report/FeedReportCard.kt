/*
 * Binds one feed list item into a report card view. onViewCreated looks up the child views and
 * wires two click handlers, and setBean fills those views for each item and shows or hides the
 * indicator row and the image. Both click handlers read the card's bean property when the click
 * happens, not when the view is created. Every view field is nullable and used through safe calls,
 * so a setBean before onViewCreated sets nothing. formatReportDate shortens the publish date when
 * it falls in the current year.
 */
package com.calnetor.irr.home.main.clue.common.cards.report

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isVisible

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.iia.news.common.bean.FeedListBean
import com.calnetor.irr.home.R
import com.calnetor.irr.home.main.clue.common.cards.BaseHomeCardV2
import com.calnetor.irr.home.utils.HomeTrackUtils

import java.util.Calendar
import java.util.Locale

/**
 * Desc:研报卡片(type=5)
 */
class FeedReportCard(context: Context) : BaseHomeCardV2(context) {

    private var tvTitle: TextView? = null
    private var tvSource: TextView? = null
    private var tvDate: TextView? = null
    private var ivImg: ImageView? = null
    private var tvTag: TextView? = null
    private var tvIndicName: TextView? = null
    private var tvLabel: TextView? = null
    private var tvIndicValue: TextView? = null
    private var indicLayout: View? = null
    private var llIndicator: LinearLayoutCompat? = null

    override fun getLayout(): Int {
        return R.layout.home_item_feed_report_layout
    }

    override fun onViewCreated(view: View?) {
        tvTitle = view?.findViewById(R.id.tvTitle)
        tvSource = view?.findViewById(R.id.tvSource)
        ivImg = view?.findViewById(R.id.ivImg)
        tvDate = view?.findViewById(R.id.tvDate)
        indicLayout = view?.findViewById(R.id.llIndicator)
        tvTag = view?.findViewById(R.id.tvTag)
        tvIndicName = view?.findViewById(R.id.tvIndicName)
        tvLabel = view?.findViewById(R.id.tvLabel)
        tvIndicValue = view?.findViewById(R.id.tvIndicValue)
        // Takes the llIndicator view only if it is a LinearLayoutCompat, and otherwise falls back
        // to a view tagged "llIndicator". indicLayout above holds the same id lookup as a plain
        // View.
        llIndicator = when (val indicLayout = view?.findViewById<View>(R.id.llIndicator)) {
            is LinearLayoutCompat -> indicLayout
            else -> view?.findViewWithTag("llIndicator")
        }
        // itemClickBlock always runs first. Navigation to the report detail and the click tracking
        // happen only when the bean has an id.
        view?.setOnClickListener {
            itemClickBlock?.invoke()
            // 跳转详情
            bean?.id?.let {
                ARouter.getInstance().build("/outreport/detail").withLong("id", it).navigation()
                HomeTrackUtils.clickFeedCardType5(bean)
            }
        }
        llIndicator?.setOnClickListener {
            val ticker = bean?.targetList?.getOrNull(0)?.targetId
            // Only a targetId of exactly six characters opens the stock detail. A null or
            // other-length id does nothing.
            if (ticker?.length == 6) {
                ARouter.getInstance().build("/stock/detail").withString("ticker", ticker).navigation()
            }
        }
    }

    override fun setBean(bean: FeedListBean.DataBean.ListBean) {
        super.setBean(bean)
        tvTitle?.text = bean.title
        tvSource?.text = bean.orgName
        tvDate?.text = formatReportDate(bean.publishTime)
        val targetBean = bean.targetList?.getOrNull(0)
        // The row is shown only when the first target has a chgTarget, and visibility is set in
        // both branches so a card bound again never keeps its earlier state.
        if (targetBean?.chgTarget != null) {
            llIndicator?.isVisible = true
            tvTag?.text = bean.rating
            // A null targetName shows "--".
            tvIndicName?.text = targetBean.targetName ?: "--"
            // chgTarget is already non-null here, so "--" appears only if the formatter returns
            // null.
            tvIndicValue?.text = targetBean.chgTarget?.let { NumberFormatUtils.anyNumber2StringWithPercent(it, true) }
                ?: "--"
        } else {
            llIndicator?.isVisible = false
        }
        val imgUrl = bean.materialList?.getOrNull(0)?.imgUrl
        // A null or empty URL of the first material hides the image instead of loading it.
        if (imgUrl.isNullOrEmpty()) {
            ivImg?.isVisible = false
        } else {
            ivImg?.let {
                it.isVisible = true
                // The bitmap is center-cropped and then given 4dp rounded corners. The placeholder
                // drawable shows if the load fails.
                Glide.with(context)
                    .asBitmap().load(imgUrl)
                    .dontAnimate()
                    .error(R.drawable.my_ic_empty_placeholder)
                    .transform(
                        CenterCrop(),
                        RoundedCorners(ScreenUtils.dp2px(4f))
                    )
                    .into(it)
            }
        }
    }


    /**
     * Returns "MM-dd" when publishTime falls in the current year on the shared time manager's
     * calendar, and "yyyy-MM-dd" otherwise, both formatted with the CHINA locale.
     */
    private fun formatReportDate(publishTime: Long): String {
        val curCalendar = IiaTimeManager.getSafeCurCalendar(Locale.CHINA)
        val curYear = curCalendar[Calendar.YEAR]
        // curYear must be read before the same calendar is moved to publishTime, or both years
        // would match.
        curCalendar.timeInMillis = publishTime
        val year = curCalendar[Calendar.YEAR]
        return if (year == curYear) {
            IiaTimeManager.format(Locale.CHINA, "MM-dd", publishTime)
        } else {
            IiaTimeManager.format(Locale.CHINA, "yyyy-MM-dd", publishTime)
        }
    }

    /**
     * Nothing is released when the card is destroyed.
     */
    override fun destroy() {
    }
}
