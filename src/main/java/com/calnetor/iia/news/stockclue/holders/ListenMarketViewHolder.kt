/*
 * Renders a MarketListenInfo as a row of tappable tag chips, one TextView per WatchMessageBean.
 * Each chip is styled by whether its bean carries params. A tap first hands landingType and params
 * to StockClueHelper, then reports a click through NewsTrackUtils.
 */
package com.calnetor.iia.news.stockclue.holders

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.common_view.holder.BaseHolder
import com.calnetor.common_view.utils.SkinColorUtils
import com.calnetor.iia.news.R
import com.calnetor.iia.news.common.bean.WatchMessageBean
import com.calnetor.iia.news.databinding.NewsItemMarketListenLayoutBinding
import com.calnetor.iia.news.stockclue.child.StockClueViewModel
import com.calnetor.iia.news.stockclue.child.infos.MarketListenInfo
import com.calnetor.iia.news.utils.NewsTrackUtils
import com.calnetor.iia.news.utils.StockClueHelper
import com.calnetor.irr.rrp_api.track.ITrackService

class ListenMarketViewHolder(context: Context, view: View) : BaseHolder<MultiItemEntity>(context, view) {
    /**
     * Rebound from layoutView on every setContent call, so it always refers to the current row's
     * views.
     */
    private var binding: NewsItemMarketListenLayoutBinding? = null
    private val viewModel: StockClueViewModel by lazy {
        ViewModelProvider(context as FragmentActivity).get(StockClueViewModel::class.java)
    }
    private val trackService: ITrackService by lazy {
        ARouter.getInstance().navigation(ITrackService::class.java)
    }

    override fun setContent(context: Context, bean: MultiItemEntity?) {
        binding = NewsItemMarketListenLayoutBinding.bind(layoutView).apply {
            llTags.apply {
                // Holders are reused, so old chips are removed first; without this each rebind
                // would append to the previous tags. A bean that is not a MarketListenInfo leaves
                // the row empty.
                removeAllViews()
                if (bean is MarketListenInfo) {
                    bean.list.forEachIndexed { index, tagBean ->
                        addView(createTagView(context, index, tagBean))
                    }
                }
            }
        }
    }

    private fun createTagView(context: Context, index: Int, tagBean: WatchMessageBean): View {
        // A tag without params gets the muted background and text colors below. Nothing else about
        // the chip depends on this flag.
        val enable = tagBean.params != null
        val bgColor = if (enable) {
                SkinColorUtils.getSkinColor(context, "color_20b13_ebf2ff")
            } else {
                SkinColorUtils.getSkinColor(context, "color_10w1_h14")
            }
        val textColor = if (enable) {
                ContextCompat.getColor(context, R.color.color_B13)
            } else {
                SkinColorUtils.getSkinColor(context, "color_80w1_666")
            }
        val view = TextView(context).apply {
            setTextColor(textColor)
            background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setColor(bgColor)
                cornerRadius = ScreenUtils.dp2px(2F).toFloat()
            }
            setTextSize(13F)
            typeface = Typeface.DEFAULT_BOLD
            minHeight = ScreenUtils.dp2px(26F)
            ScreenUtils.dp2px(6F).let { setPadding(it, 0, it, 0) }
            gravity = Gravity.CENTER
            text = tagBean.tagName
            // Only chips after the first get a 5dp left margin. With three tags the margins are 0,
            // 5 and 5dp, so gaps appear only between chips. The first chip keeps the default
            // params that LinearLayout assigns in addView.
            if (0 < index) {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    leftMargin = ScreenUtils.dp2px(5F)
                }
            }
            // The listener is attached to every chip, including those drawn muted, and passes
            // params on even when it is null.
            setOnClickListener {
                StockClueHelper.stockClueJump(tagBean.landingType, tagBean.params)
                onListenMarketClickTrack(tagBean)
            }
        }
        return view
    }


    /**
     * Sends the event only when both the bean and its landingType are non-null. A null ticker or
     * id is passed through as null.
     */
    fun onListenMarketClickTrack(tagBean : WatchMessageBean?){
        val type = tagBean?.landingType
        if (tagBean != null && type != null){
            NewsTrackUtils.clickStareMarketTrack(type, tagBean.params?.ticker,  tagBean.params?.id)
        }
    }
}
