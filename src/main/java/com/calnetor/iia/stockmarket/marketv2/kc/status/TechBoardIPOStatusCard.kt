/*
 * Shows the previous trading day's date and up to six IPO state slots, each made of a clickable
 * area, a label, a company count and a dot. The data comes from the ipoStatusResource LiveData of
 * the activity-scoped MarketTechBoardViewModel. getLayout names the layout whose views
 * onViewCreated binds, after which onViewCreated subscribes to that LiveData. Each emission writes
 * element i of stateList into slot i+1 through setTextValue. Registering with SkinCompatManager
 * routes skin changes to applySkin, which replays the last stored value through the same
 * setTextValue path so colours and dot drawables are fetched again.
 */
package com.calnetor.iia.stockmarket.marketv2.kc.status

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_view.utils.SkinColorUtils
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.common.bean.KcIPOStatusBean
import com.calnetor.iia.stockmarket.marketv2.kc.MarketTechBoardViewModel
import java.util.Locale
import skin.support.SkinCompatManager
import skin.support.widget.SkinCompatSupportable
import skin.support.widget.SkinCompatTextView
import skin.support.widget.SkinCompatView

class TechBoardIPOStatusCard(context: Context, attrs: AttributeSet) : BaseStatusCardView(context, attrs),
    SkinCompatSupportable {

    private var tvTodayDate: SkinCompatTextView? = null

    /**
     * Each slot's four views are nullable and every write to them uses a safe call, so a view the
     * layout lacks is skipped rather than crashing.
     */
    private var vArea1: View? = null
    private var tvLabel1: SkinCompatTextView? = null
    private var tvCount1: SkinCompatTextView? = null
    private var ivDot1: SkinCompatView? = null

    private var vArea2: View? = null
    private var tvLabel2: SkinCompatTextView? = null
    private var tvCount2: SkinCompatTextView? = null
    private var ivDot2: SkinCompatView? = null

    private var vArea3: View? = null
    private var tvLabel3: SkinCompatTextView? = null
    private var tvCount3: SkinCompatTextView? = null
    private var ivDot3: SkinCompatView? = null

    private var vArea4: View? = null
    private var tvLabel4: SkinCompatTextView? = null
    private var tvCount4: SkinCompatTextView? = null
    private var ivDot4: SkinCompatView? = null

    private var vArea5: View? = null
    private var tvLabel5: SkinCompatTextView? = null
    private var tvCount5: SkinCompatTextView? = null
    private var ivDot5: SkinCompatView? = null

    private var vArea6: View? = null
    private var tvLabel6: SkinCompatTextView? = null
    private var tvCount6: SkinCompatTextView? = null
    private var ivDot6: SkinCompatView? = null

    /**
     * Assigned only in onViewCreated and only when the context is a FragmentActivity. While it is
     * null, no data is ever shown and applySkin does nothing.
     */
    private var viewModel: MarketTechBoardViewModel? = null

    init {
        // Registers this view with the skin library so that a skin change calls applySkin on it.
        SkinCompatManager.addSkinView(context, this)
    }

    override fun getLayout(): Int {
        return R.layout.stockmarket_tech_board_ipo_status_layout
    }

    override fun onViewCreated(view: View?) {
        view?.let {
            tvTodayDate = it.findViewById(R.id.tvTodayDate)

            vArea1 = it.findViewById(R.id.vArea1)
            tvLabel1 = it.findViewById(R.id.tvLabel1)
            tvCount1 = it.findViewById(R.id.tvCount1)
            ivDot1 = it.findViewById(R.id.ivDot1)

            vArea2 = it.findViewById(R.id.vArea2)
            tvLabel2 = it.findViewById(R.id.tvLabel2)
            tvCount2 = it.findViewById(R.id.tvCount2)
            ivDot2 = it.findViewById(R.id.ivDot2)

            vArea3 = it.findViewById(R.id.vArea3)
            tvLabel3 = it.findViewById(R.id.tvLabel3)
            tvCount3 = it.findViewById(R.id.tvCount3)
            ivDot3 = it.findViewById(R.id.ivDot3)

            vArea4 = it.findViewById(R.id.vArea4)
            tvLabel4 = it.findViewById(R.id.tvLabel4)
            tvCount4 = it.findViewById(R.id.tvCount4)
            ivDot4 = it.findViewById(R.id.ivDot4)

            vArea5 = it.findViewById(R.id.vArea5)
            tvLabel5 = it.findViewById(R.id.tvLabel5)
            tvCount5 = it.findViewById(R.id.tvCount5)
            ivDot5 = it.findViewById(R.id.ivDot5)

            vArea6 = it.findViewById(R.id.vArea6)
            tvLabel6 = it.findViewById(R.id.tvLabel6)
            tvCount6 = it.findViewById(R.id.tvCount6)
            ivDot6 = it.findViewById(R.id.ivDot6)
        }

        // With any other kind of context, the card keeps the layout's default texts and never
        // subscribes.
        if (context is FragmentActivity) {
            viewModel = ViewModelProvider(context as FragmentActivity)
                .get(MarketTechBoardViewModel::class.java)

            // The latest card to get here subscribes. Observers the activity already holds on this
            // resource, such as an earlier card's, are removed first.
            viewModel?.ipoStatusResource?.removeObservers(context as FragmentActivity)
            // The observer is tied to the activity's lifecycle, so LiveData delivers the current
            // value on subscribe and keeps delivering only while the activity is active.
            if (viewModel?.ipoStatusResource != null) {
                viewModel?.ipoStatusResource?.observe(context as FragmentActivity, Observer {
                    it?.let { data ->
                        val dateStr = IiaTimeManager.format(Locale.CHINA, "yyyy-MM-dd E", data.prevTradeDate)
                        // prevTradeDate is formatted with Locale.CHINA as date plus weekday and
                        // wrapped in full-width parentheses.
                        tvTodayDate?.text = "（$dateStr）"
                        // Only indices 0 to 5 are drawn and further states are ignored. A null
                        // list changes nothing. If a list of 4 follows a list of 6, slots 5 and 6
                        // keep their previous values.
                        data.stateList?.forEachIndexed { index, state ->
                            when (index) {
                                0 -> {
                                    setTextValue(vArea1, tvLabel1, tvCount1, ivDot1, state)
                                }
                                1 -> {
                                    setTextValue(vArea2, tvLabel2, tvCount2, ivDot2, state)
                                }
                                2 -> {
                                    setTextValue(vArea3, tvLabel3, tvCount3, ivDot3, state)
                                }
                                3 -> {
                                    setTextValue(vArea4, tvLabel4, tvCount4, ivDot4, state)
                                }
                                4 -> {
                                    setTextValue(vArea5, tvLabel5, tvCount5, ivDot5, state)
                                }
                                5 -> {
                                    setTextValue(vArea6, tvLabel6, tvCount6, ivDot6, state)
                                }
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * Fills one slot and sets its click listener, which opens the company list with state.state
     * passed as the "status" int. Because setOnClickListener replaces the previous listener,
     * calling this again on every emission or skin change does not stack clicks.
     */
    private fun setTextValue(area: View?, label: TextView?,
                             count: TextView?, dotView: View?,
                             state: KcIPOStatusBean.State) {
        area?.setOnClickListener {
            ARouter.getInstance().build("/starmarket/company/list")
                .withInt("status", state.state)
                .navigation()
        }
        // A companyCount of 3 is shown as "3家".
        count?.text = "${state.companyCount}家"
        label?.text = state.stateDesc
        // A zero count gets color_50W1 and the stockmarket_oval_kechuang_dot_2 drawable, while any
        // other count gets color_W1 and stockmarket_oval_kechuang_dot. For example, a count of 0
        // takes the first branch and a count of 1 takes the second.
        if (state.companyCount == 0) {
            count?.setTextColor(ContextCompat.getColor(context, R.color.color_50W1))

            // The dot drawable is looked up by name through SkinColorUtils on each call, and that
            // per-call lookup is what lets applySkin restyle the dots by rerunning this method.
            val drawable = SkinColorUtils.getSkinDrawable(context, "stockmarket_oval_kechuang_dot_2")
            dotView?.background = drawable
        } else {
            count?.setTextColor(ContextCompat.getColor(context, R.color.color_W1))

            val drawable = SkinColorUtils.getSkinDrawable(context, "stockmarket_oval_kechuang_dot")
            dotView?.background = drawable
        }
    }

    /**
     * Uses the LiveData's stored value instead of waiting for a new emission. Only the slots are
     * redrawn; the date text is left as it is.
     */
    override fun applySkin() {
        val data = viewModel?.ipoStatusResource?.value
        data?.stateList?.forEachIndexed { index, state ->
            when (index) {
                0 -> {
                    setTextValue(vArea1, tvLabel1, tvCount1, ivDot1, state)
                }
                1 -> {
                    setTextValue(vArea2, tvLabel2, tvCount2, ivDot2, state)
                }
                2 -> {
                    setTextValue(vArea3, tvLabel3, tvCount3, ivDot3, state)
                }
                3 -> {
                    setTextValue(vArea4, tvLabel4, tvCount4, ivDot4, state)
                }
                4 -> {
                    setTextValue(vArea5, tvLabel5, tvCount5, ivDot5, state)
                }
                5 -> {
                    setTextValue(vArea6, tvLabel6, tvCount6, ivDot6, state)
                }
            }
        }
    }

    /**
     * The LiveData observer is bound to the activity lifecycle, and LiveData removes it when that
     * activity is destroyed.
     */
    override fun destroy() {

    }
}
