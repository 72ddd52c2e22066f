/*
 * Shows up to three concept themes of a stock in a card: three radio buttons pick a theme, and the
 * picked theme's description and up to three top-list entries fill the text and item views. Data
 * comes from the view model's conceptionThemeData LiveData, which is observed once viewModel is
 * assigned. initViewModel turns the first three net beans into DataBean values, and setData binds
 * them. visible() asks for data only while none is held. Each button's check listener unchecks the
 * other two and redraws from dataBeans by index.
 */
package com.calnetor.iia.stockmarket.marketv3.stock.f10.cards

import android.content.Context
import android.net.Uri
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia.module_common.utils.SpanUtils
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.common.f10service.bean.F10ConceptionThemeNetBean
import com.calnetor.iia.stockmarket.common.view.SkinCompatExpandableTextView
import com.calnetor.iia.stockmarket.marketv2.common.view.TitleMoreView
import com.calnetor.iia.stockmarket.marketv3.stock.f10.F10BriefViewModel
import com.calnetor.iia.stockmarket.marketv3.stock.f10.utils.RoundBackgroundColorSpan
import com.calnetor.iia.stockmarket.marketv3.stock.f10.view.ConceptionThemeItemView
import com.calnetor.iia.stockmarket.marketv3.stock.f10.view.RadioButtonWithTagView
import com.calnetor.iia.stockmarket.utils.StockMarketTrackUtils

class F10ConceptionThemeView : BaseStatusCardView {
    private var rb1: RadioButtonWithTagView? = null
    private var rb2: RadioButtonWithTagView? = null
    private var rb3: RadioButtonWithTagView? = null
    private var iv1: ConceptionThemeItemView? = null
    private var iv2: ConceptionThemeItemView? = null
    private var iv3: ConceptionThemeItemView? = null
    private var tvDesc: SkinCompatExpandableTextView? = null
    private var titleView: TitleMoreView? = null
    private var tvEmpty: TextView? = null

    /**
     * Null until setData runs. visible() reads it to decide whether to fetch, and the button
     * listeners read it by index 0, 1 or 2.
     */
    private var dataBeans: List<DataBean>? = null

    var viewModel: F10BriefViewModel? = null
        set(value) {
            // Assigning the model at once starts observing its theme data through initViewModel.
            field = value
            initViewModel(value)
        }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun getLayout(): Int {
        return R.layout.stockmarket_view_f10_conception_theme
    }

    override fun onViewCreated(view: View?) {
        rb1 = view?.findViewById(R.id.rb_button_01)
        rb2 = view?.findViewById(R.id.rb_button_02)
        rb3 = view?.findViewById(R.id.rb_button_03)

        iv1 = view?.findViewById(R.id.iv_01)
        iv2 = view?.findViewById(R.id.iv_02)
        iv3 = view?.findViewById(R.id.iv_03)

        tvDesc = view?.findViewById(R.id.tv_desc)
        titleView = view?.findViewById(R.id.title_view)
        tvEmpty = view?.findViewById(R.id.tv_empty)

        // Opens the stock's subject page, built from the robot web base URL and the stock code,
        // and then records the header click. Nothing happens when the model has no stockBean.
        titleView?.setOnClickListener {
            viewModel?.stockBean?.let {
                val url = CommonConfig.INSTANCE.mRobotWebBaseUrl + "/stockf/subject?&ticker=" + it.code
                ARouter.getInstance().build(Uri.parse(url)).navigation()

                StockMarketTrackUtils.clickF10CardHeaderTrack("概念题材")
            }
        }
        // Only a check event redraws. With no data, or an empty list, the buttons are toggled but
        // the description and items keep their old content.
        rb1?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                rb1?.setChecked(true)
                rb2?.setChecked(false)
                rb3?.setChecked(false)
                if (dataBeans == null) return@setOnCheckedChangeListener
                dataBeans?.takeIf { it.isNotEmpty() }?.let {
                    val bean = it[0]
                    tvDesc?.setText(fillTag(bean.contentTag, bean.content))
                    setItem(bean)
                }
            }
        }

        rb2?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                rb1?.setChecked(false)
                rb2?.setChecked(true)
                rb3?.setChecked(false)
                if (dataBeans == null) return@setOnCheckedChangeListener
                // Index 1 needs at least two themes. With a single theme this button is hidden by
                // setData, and the guard leaves the views unchanged.
                dataBeans?.takeIf { it.size > 1 }?.let {
                    val bean = it[1]
                    tvDesc?.setText(fillTag(bean.contentTag, bean.content))
                    setItem(bean)
                }
            }
        }

        rb3?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                rb1?.setChecked(false)
                rb2?.setChecked(false)
                rb3?.setChecked(true)
                if (dataBeans == null) return@setOnCheckedChangeListener
                dataBeans?.takeIf { it.size > 2 }?.let {
                    val bean = it[2]
                    tvDesc?.setText(fillTag(bean.contentTag, bean.content))
                    setItem(bean)
                }
            }
        }
    }

    override fun visible() {
        super.visible()
        // A fetch starts when the list is null or empty, so showing the card again after data has
        // loaded does not request it again.
        if (dataBeans == null || dataBeans?.isEmpty() == true) viewModel?.stockBean?.let {
            viewModel?.getF10ConceptionThemeData(it.code)
        }
        // Exposure is recorded only while the card is actually visible after super.visible().
        if (isVisible) StockMarketTrackUtils.exposureF10CardTrack("概念题材")
    }

    override fun destroy() {
    }

    private fun initViewModel(vm: F10BriefViewModel?) {
        // The context is cast to FragmentActivity to serve as lifecycle owner; any other context
        // type throws here.
        vm?.conceptionThemeData?.observe((context as FragmentActivity)) {
            // A null or empty result only shows the empty hint. It returns before setData, so
            // dataBeans and the views keep any earlier content.
            if (it.isNullOrEmpty()) {
                tvEmpty?.visibility = View.VISIBLE
                return@observe
            }
            tvEmpty?.visibility = View.GONE
            var position = 0
            val dataList = ArrayList<DataBean>()
            // Only the first three themes are shown
            do {
                // Positions past the end yield null and are skipped. For example, two themes give
                // positions 0 and 1, position 2 adds nothing, and dataList holds 2.
                val bean: F10ConceptionThemeNetBean? = if (it.size > position) {
                    (it[position] as F10ConceptionThemeNetBean)
                } else {
                    null
                }
                bean?.let { item ->
                    val label = item.themeName ?: "--"
                    val relDesc = item.relDesc ?: "--"
                    val topList = item.topList ?: emptyList()
                    val dataBean = DataBean(label, "概念解析", relDesc, topList)
                    dataList.add(dataBean)
                }
                position++
            } while (position < 3)
            setData(dataList)
        }
    }

    /**
     * Always selects the first theme, tags its button with the "most relevant" text and clears the
     * others' tags. It then labels one, two or three buttons by list size, hiding unused ones. A
     * size above three sets no labels at all.
     */
    fun setData(dataBeans: List<DataBean>) {
        this.dataBeans = dataBeans
        if (dataBeans.isNotEmpty()) {
            tvEmpty?.visibility = View.GONE
            rb1?.setTag("最相关")
            rb2?.setTag("")
            rb3?.setTag("")
            rb1?.setChecked(true)
            setItem(dataBeans[0])
            tvDesc?.setText(fillTag(dataBeans[0].contentTag, dataBeans[0].content))
            when (dataBeans.size) {
                1 -> {
                    rb1?.setLabel(dataBeans[0].label)
                    rb2?.visibility = View.GONE
                    rb3?.visibility = View.GONE
                }
                2 -> {
                    rb1?.setLabel(dataBeans[0].label)
                    rb2?.setLabel(dataBeans[1].label)
                    rb3?.visibility = View.GONE
                }
                3 -> {
                    rb1?.setLabel(dataBeans[0].label)
                    rb2?.setLabel(dataBeans[1].label)
                    rb3?.setLabel(dataBeans[2].label)
                }
            }

        } else {
            tvEmpty?.visibility = View.VISIBLE
        }
    }

    /**
     * Fills the three item views in order and passes null where the theme has fewer entries. For
     * example, a one-entry list gives iv1 that entry and iv2 and iv3 null.
     */
    private fun setItem(bean: DataBean) {
        if (bean.list.isNotEmpty())
            iv1?.setBean(bean.list[0])
        else iv1?.setBean(null)

        if (bean.list.size > 1) iv2?.setBean(bean.list[1])
        else iv2?.setBean(null)

        if (bean.list.size > 2) iv3?.setBean(bean.list[2])
        else iv3?.setBean(null)
    }

    /**
     * One selectable theme: button label, highlighted tag, description text and its top-list
     * entries.
     */
    data class DataBean(
        val label: String,
        val contentTag: String,
        val content: String,
        val list: List<F10ConceptionThemeNetBean.TopListBean>
    )

    companion object {
        /**
         * An empty tag yields just the content. Otherwise the tag is drawn with a rounded colored
         * background bounded to the tag text and the content follows directly, e.g. the fixed tag
         * then relDesc.
         */
        fun fillTag(tag: String, content: String): SpannableStringBuilder {
            return SpanUtils().apply {
                if (tag.isNotEmpty()) {
                    append(tag)
                        .setSpans(
                            RoundBackgroundColorSpan(
                                R.color.color_20ff4439_ffe9e7,
                                R.color.color_R7
                            ).setBounds(tag)
                        )
                }
                append(content)
            }.create()
        }
    }
}
