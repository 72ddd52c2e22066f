/*
 * A card that stays hidden until a pair of daily promotion and banner beans arrives, then shows
 * the promotion text, a highlighted contact nickname and a clickable banner image. onViewCreated
 * wires the "more" and copy click handlers. It then subscribes to dailyPromoteData on the
 * activity-scoped EveningZongHeViewModel and only afterwards calls fetchDailyPromote. refreshView
 * fills the views and stores the nickname that the copy handler later puts on the clipboard. The
 * context must be a FragmentActivity, since it serves as both ViewModel owner and lifecycle owner.
 */
package com.calnetor.iia.paper.evening.main.zonghe.everydayskill

import android.content.Context
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.toast.ToastDsl
import com.calnetor.common_utils.toast.ToastUtils
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia.module_common.utils.ClipboardUtils
import com.calnetor.iia.paper.R
import com.calnetor.iia.paper.evening.common.bean.EveningDailyBannerBean
import com.calnetor.iia.paper.evening.common.bean.EveningDailyPromoteBean
import com.calnetor.iia.paper.evening.main.zonghe.EveningZongHeViewModel

class EveryDaySkillCard constructor(context: Context) : BaseStatusCardView(context) {


    /**
     * Set by refreshView from the promote bean. The copy click does nothing while this is null or
     * empty, which holds until the first data arrives.
     */
    private var weChartName: String? = ""

    /**
     * Nothing to release here: the observer added in onViewCreated is bound to the activity
     * lifecycle.
     */
    override fun destroy() {

    }


    override fun getLayout(): Int {
        return R.layout.paper_evening_every_day_skill_card
    }

    override fun onViewCreated(contentView: View?) {

        // Hidden until refreshView runs, so the card takes no space if only null values are
        // emitted.
        visibility = View.GONE
        contentView?.findViewById<View>(R.id.tv_every_day_more)?.apply {
            setOnClickListener {
                ARouter.getInstance().build(Uri.parse("${CommonConfig.INSTANCE.mRobotWebBaseUrl}/mall/course/list")).navigation()
            }
        }
        contentView?.findViewById<TextView>(R.id.tv_every_day_we_chart)?.apply {
            setOnClickListener {
                if (!weChartName.isNullOrEmpty()) {
                    ClipboardUtils.copyToClipboard(this@EveryDaySkillCard.context, weChartName!!)
                    val dsl = ToastDsl()
                    dsl.text = "已复制到剪贴板"
                    // Falls back to the context from Utils when the DSL carries none. Because text
                    // was just set to a non-empty string, the text toast branch is the one taken.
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
        }
        // Keyed on the activity, so every caller using the same activity receives this same
        // ViewModel instance and its dailyPromoteData.
        val model = ViewModelProvider(context as FragmentActivity).get(EveningZongHeViewModel::class.java)
        model.dailyPromoteData.observe(context as FragmentActivity) {
            if (it != null) {
                refreshView(it)
            }
        }
        // Fetch is triggered after observe, so the emitted pair reaches refreshView. Null
        // emissions are ignored by the observer above.
        model.fetchDailyPromote()
    }

    private fun refreshView(bean: Pair<EveningDailyPromoteBean, EveningDailyBannerBean>) {
        // Visibility is set first, so if a later step throws, the card still shows and the error
        // is only printed.
        try {
            visibility = View.VISIBLE
            val promoteBean = bean.first
            val bannerBean = bean.second
            findViewById<TextView>(R.id.tv_every_day_title).text = promoteBean.title
            findViewById<TextView>(R.id.tv_every_day_desc_title).text = promoteBean.subTitle
            findViewById<TextView>(R.id.tv_every_day_desc_value).text = promoteBean.content
            weChartName = promoteBean.nickName
            val descStr = "数据看不懂？解读有困难？请加 学习服务班长 微信：${promoteBean.nickName} 将提供个性定制化学习服务，帮助提高股市技能。"
            val spannable = SpannableString(descStr)
            // An empty or null nickname gives -1, so no span is applied. For nickname "abc" found
            // at index 20, characters 20 to 23 get the colour.
            val index = if (promoteBean.nickName.isNullOrEmpty()) -1 else descStr.indexOf(promoteBean.nickName!!)
            if (index >= 0) {
                spannable.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_B13)),
                    index,
                    index + promoteBean.nickName!!.length,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
            }
            findViewById<TextView>(R.id.tv_every_day_we_chart).text = spannable

            val imageView = findViewById<ImageView>(R.id.tv_every_day_banner)
            // This has its own try because the click runs later, outside the surrounding try, and
            // a bad linkUrl must not crash the tap.
            imageView.setOnClickListener {
                try {
                    ARouter.getInstance().build(Uri.parse(bannerBean.linkUrl)).navigation()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Skips the memory cache and keeps only the decoded resource on disk. A failed load
            // shows the banner placeholder drawable.
            Glide.with(context)
                .load(bannerBean.imgUrl)
                .error(R.drawable.common_ic_banner_placeholder)
                .dontAnimate()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView)
        } catch (e: Exception) {
            e.printStackTrace()

        }
    }
}
