/*
 * Renders the industry prosperity screen: a bubble chart plus three category summaries, shown only
 * once a purchase is confirmed. onViewCreated styles the static views, builds the chart
 * controller, then gets the ViewModel and observes its data and purchase LiveData. The purchase
 * observer swaps between the pay overlay and the content. When purchased and visible, it triggers
 * loadData, while onVisible calls start. The data observer pushes descriptions and bubble data
 * into the views, bolding each text's prefix after its text is set.
 */
package com.calnetor.iia.stockmarket.industry.forecast.third

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.calnetor.common_chart_v2.controller_calnetor.bubble.SimpleBubbleController
import com.calnetor.iia.module_common.base.BaseFragment
import com.calnetor.iia.module_common.utils.ShapeUtils
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.industry.common.bean.Desc
import com.calnetor.iia.stockmarket.industry.common.bean.IndustryProsperityBean
import com.github.mikephil.charting.charts.BubbleChart

/**
 * Description: 行业景气度
 */
class IndustryProsperityFragment : BaseFragment() {

    /**
     * Set only inside the activity check in onViewCreated, so the click listener and onVisible use
     * safe calls and do nothing before that.
     */
    private var viewModel: IndustryProsperityViewModel? = null
    /**
     * Assigned only when rootView is non-null; if it stays null, incoming bubble data is silently
     * skipped.
     */
    private var chartController: SimpleBubbleController? = null

    override fun getContentLayoutRes(): Int {
        return R.layout.stockmarket_industry_jing_qi_fragment
    }

    override fun onViewCreated(rootView: View?) {
        rootView?.let {
            // One drawable instance is shared by both description containers.
            val industryDescDrawable = ShapeUtils.createRectRadiusNoSkin(R.color.color_E6EEFA, 4)
            rootView.findViewById<View>(R.id.ll_top_desc_container)?.run { background = industryDescDrawable }
            rootView.findViewById<View>(R.id.ll_bottom_desc_container)?.run { background = industryDescDrawable }
            // The second argument is the prefix length to style, so each TextView's layout text
            // must be at least that many characters long.
            rootView.findViewById<TextView>(R.id.tv_industry_bottom_desc_0)?.run { spanTextBoldAndSize(this, 4) }
            rootView.findViewById<TextView>(R.id.tv_industry_bottom_desc_1)?.run { spanTextBoldAndSize(this, 4) }
            rootView.findViewById<TextView>(R.id.tv_industry_bottom_desc_2)?.run { spanTextBoldAndSize(this, 5) }
            rootView.findViewById<TextView>(R.id.tv_industry_bottom_desc_3)?.run { spanTextBoldAndSize(this, 5) }
            initChart(rootView)

            rootView.findViewById<View>(R.id.fl_pay_page)?.setOnClickListener { viewModel?.jumpSubscribe() }
        }


        // The ViewModel is scoped to this fragment, not the activity; the activity check only
        // gates whether it is created and observed.
        if (activity is ViewModelStoreOwner) {
            viewModel = ViewModelProvider(this).get(IndustryProsperityViewModel::class.java)
            viewModel?.data?.observe(viewLifecycleOwner, Observer<IndustryProsperityBean> {
                it?.let {
                    // At least three entries are required because refreshDesc reads indices 0 to
                    // 2; a two-entry list leaves all three descriptions unchanged.
                    if (!it.descList.isNullOrEmpty() && it.descList.size >= 3) {
                        refreshDesc(it.descList)
                    }

                    // The chart is updated independently of the descriptions, so it refreshes even
                    // when descList is too short.
                    if (it.bubbleData != null) {
                        chartController?.setData(it.bubbleData!!)
                    }
                }
            })

            viewModel?.isPurchase?.observe(viewLifecycleOwner, Observer {
                // A null value is treated the same as not purchased.
                if (it == true) {
                    rootView?.findViewById<View>(R.id.common_scrollview)?.background = null
                    rootView?.findViewById<View>(R.id.fl_pay_page)?.visibility = View.GONE
                    rootView?.findViewById<View>(R.id.ll_industry_v2_container)?.visibility = View.VISIBLE
                    // Data is loaded here only if the fragment is visible; otherwise onVisible's
                    // start call covers the load path.
                    if (isUserVisible()) {
                        viewModel?.loadData()
                    }
                } else {
                    rootView?.findViewById<View>(R.id.common_scrollview)?.setBackgroundColor(Color.parseColor("#224ed1"))
                    rootView?.findViewById<View>(R.id.fl_pay_page)?.visibility = View.VISIBLE
                    rootView?.findViewById<View>(R.id.ll_industry_v2_container)?.visibility = View.GONE
                }
            })
        }
    }

    private fun initChart(rootView: View) {
        chartController = object : SimpleBubbleController(rootView.findViewById<BubbleChart>(R.id.bubble_chart)) {}
    }

    /**
     * Calls start on the ViewModel each time the fragment becomes user-visible.
     */
    override fun onVisible(userVisibleHint: Boolean) {
        super.onVisible(userVisibleHint)
        if (userVisibleHint) {
            viewModel?.start()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun refreshDesc(descList: List<Desc>) {
        // Any exception here, such as from indexing or spanning, is only printed, which can leave
        // some descriptions updated and others not.
        try {
            mRootView.findViewById<TextView>(R.id.tv_industry_desc_0)?.run {
                // Each fixed prefix is seven characters (值得关注行业：), which matches boldLen 7. A null
                // industryNames concatenates as the text "null".
                text = "值得关注行业：" + descList[0].industryNames?.joinToString() + "等行业"
                spanTextBoldAndSize(this, 7)
            }
            mRootView.findViewById<TextView>(R.id.tv_industry_desc_1)?.run {
                text = "趋势延续行业：" + descList[1].industryNames?.joinToString() + "等行业"
                spanTextBoldAndSize(this, 7)
            }
            mRootView.findViewById<TextView>(R.id.tv_industry_desc_2)?.run {
                text = "短期拥挤行业：" + descList[2].industryNames?.joinToString() + "等行业"
                spanTextBoldAndSize(this, 7)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Wraps the current text in a SpannableString that is bold and 14dp over characters 0 to
     * boldLen. EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge unstyled.
     */
    private fun spanTextBoldAndSize(tv: TextView, boldLen: Int) {
        tv.text = SpannableString(tv.text ?: "").also { spannable ->
            spannable.setSpan(StyleSpan(Typeface.BOLD), 0, boldLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(AbsoluteSizeSpan(14, true), 0, boldLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
