/*
 * A header view that inflates its own layout, fills a title, change percentage and score from a
 * DataBean, and turns two areas into click targets. The left area routes to the plate detail
 * screen with the bean's industry id and name. The right area shows a popup below the header with
 * the bean's popup data. setData stores the bean that both click handlers read later, so clicks
 * before any setData, or after setData(null), do nothing.
 */
package com.calnetor.iia.stockmarket.marketv3.common.view.transaction

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.marketv3.common.view.popup.TransactionTrendHeaderPopupWindow
import com.calnetor.iia.stockmarket.marketv3.common.view.popup.content.HeaderContentView

class TransactionTrendHeaderView : FrameLayout {

    private val tvTitle: TextView
    private val tvChgPct: TextView
    private val tvScore: TextView
    private val tvLevel2: TextView
    private val ivCheckMore: AppCompatImageView
    private val clLeft: View
    private val clRight: View

    private var dataBean: DataBean? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Runs for each constructor after its FrameLayout super call, so every way of creating the
     * view inflates the layout into itself and binds the same children.
     */
    init {
        val headerView  = View.inflate(context, R.layout.stockmarket_view_transaction_trend_header, this)
        tvTitle = headerView.findViewById(R.id.tv_title)
        tvChgPct = headerView.findViewById(R.id.tv_chg_pct)
        tvScore = headerView.findViewById(R.id.tv_score)
        tvLevel2 = headerView.findViewById(R.id.tv_level2)
        ivCheckMore = headerView.findViewById(R.id.iv_check_more)
        clLeft = headerView.findViewById(R.id.cl_left)
        clRight = headerView.findViewById(R.id.cl_right)


        // The lambda reads the dataBean field when the click happens, so a later setData changes
        // where the click goes without registering the handler again.
        RxJavaUtils.viewClick(clLeft) {
            jumpToPlateDetail(dataBean)
        }

        RxJavaUtils.viewClick(clRight) {
            openPopupWindow()
        }
    }

    fun setData(dataBean: DataBean?) {
        this.dataBean = dataBean
        if (dataBean != null) {
            if (dataBean.chgPct == "--") {
                tvChgPct.visibility = View.INVISIBLE
            } else {
                tvChgPct.visibility = View.VISIBLE
            }

            // A null or empty title makes the title and tvChgPct GONE; otherwise tvChgPct stays
            // INVISIBLE while chgPct is "--" and is VISIBLE for any other value.
            if (dataBean.title.isNullOrEmpty()) {
                tvTitle.visibility = View.GONE
                tvChgPct.visibility = View.GONE
            } else {
                tvTitle.text = dataBean.title
                tvChgPct.text = dataBean.chgPct
                tvTitle.visibility = View.VISIBLE
                tvChgPct.visibility = if (dataBean.chgPct == "--") View.INVISIBLE else View.VISIBLE
            }
            // The cast picks the setText(CharSequence) overload, and since score is a String it
            // always succeeds.
            tvScore.setText(dataBean.score as CharSequence)
            // Example: a bean built without a title keeps the default "--", so the title text
            // shows "--" while the left area turns INVISIBLE, which keeps its space but hides it;
            // any other title shows it again.
            if (dataBean.title == "--") {
                clLeft.visibility = View.INVISIBLE
            } else {
                clLeft.visibility = View.VISIBLE
            }
        } else {
            // With no bean, score falls back to "--" and the title, the change and the left area
            // are all hidden.
            tvScore.setText("--")
            tvChgPct.visibility = View.INVISIBLE
            tvTitle.visibility = View.GONE
            tvChgPct.visibility = View.GONE
            clLeft.visibility = View.INVISIBLE
        }
    }

    /**
     * Created on the first right-area click that gets past the checks in openPopupWindow, then
     * reused for every later one.
     */
    private val popupWindow: TransactionTrendHeaderPopupWindow by lazy {
        TransactionTrendHeaderPopupWindow(context)
    }

    private fun jumpToPlateDetail(dataBean: DataBean?) {
        if (dataBean != null) {
            // The type extra is always "industry", and id and market fall back to empty strings
            // when the bean was built without them.
            ARouter.getInstance().build("/market/plate/detail")
                .withString("id", dataBean.industryId)
                .withString("type", "industry")
                .withString("market", dataBean.industryName)
                .navigation()
        }
    }

    private fun openPopupWindow() {
        // The isShowing check stops a second click from setting data on and re-showing a popup
        // that is already open.
        if (dataBean != null && !popupWindow.isShowing){
            popupWindow.setData(dataBean!!.popupDataBean)
            popupWindow.showAsDropDown(this)
        }
    }

    /**
     * Text fields default to "--", which setData treats as having no value; only popupDataBean
     * must be given.
     */
    data class DataBean(
        val title : String = "--",
        val chgPct : String = "--",
        val score : String = "--",
        val popupDataBean: HeaderContentView.DataBean,
        val industryId : String = "",
        val industryName : String = ""
    )
}
