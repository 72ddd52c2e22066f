/*
 * Renders a fixed table of a two-title header and three name/value rows, where a name cell links
 * to a stock detail route when its item has a ticker. setData reads only the first three list
 * items and fills rows without an item with "--", so a one-item list shows row one and two
 * placeholder rows. Each call rebinds every row from scratch, and the view stores no list itself.
 */
package com.calnetor.iia.stockmarket.industry.detail.stocks.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.stockmarket.R
import com.growingio.android.sdk.autoburry.VdsAgent

/**
 * 两列表格
 */
class Table2ColumnView(context: Context, attr: AttributeSet) : FrameLayout(context, attr) {
    /**
     * Cells found in the inflated layout; each is nullable and every access uses a safe call, so a
     * layout lacking an id leaves that cell silently unset.
     */
    private val tvTableTitle1: AppCompatTextView?
    private val tvTableTitle2: AppCompatTextView?

    private val tvName1: AppCompatTextView?
    private val tvValue1: AppCompatTextView?

    private val tvName2: AppCompatTextView?
    private val tvValue2: AppCompatTextView?

    private val tvName3: AppCompatTextView?
    private val tvValue3: AppCompatTextView?

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.stockmarket_table_2column_layout, this)

        tvTableTitle1 = view?.findViewById(R.id.tvTableTitle1)
        tvTableTitle2 = view?.findViewById(R.id.tvTableTitle2)

        tvName1 = view?.findViewById(R.id.tvName1)
        tvValue1 = view?.findViewById(R.id.tvValue1)

        tvName2 = view?.findViewById(R.id.tvName2)
        tvValue2 = view?.findViewById(R.id.tvValue2)

        tvName3 = view?.findViewById(R.id.tvName3)
        tvValue3 = view?.findViewById(R.id.tvValue3)
    }

    /**
     * 表格头信息
     * @param title1 第一列标题
     * @param title2 第二列标题
     */
    fun setTableHeader(title1: String, title2: String) {
        tvTableTitle1?.text = title1
        tvTableTitle2?.text = title2
    }

    /**
     * 设置表内容
     */
    fun setData(data: List<Column2Info>?) {
        // Drops any handler set through setOnClickListener on all three name cells first, so a
        // handler set that way in an earlier call does not outlive a row that now lacks a ticker
        // or an item.
        tvName1?.setOnClickListener(null)
        tvName2?.setOnClickListener(null)
        tvName3?.setOnClickListener(null)
        // also returns the item itself, so the run branch below runs only when the list is null or
        // has no item at index 0.
        data?.getOrNull(0)?.also {
            tvName1?.text = it.name
            tvValue1?.text = it.value
            // An empty ticker leaves the name cell without a new handler.
            tvName1?.let { nameTv ->
                if (it.ticker.isNotEmpty()) {
                    RxJavaUtils.viewClick(nameTv) { v ->
                        VdsAgent.lambdaOnClick(v)
                        // Tapping opens the /stock/detail route with this item's ticker, after
                        // reporting the click to VdsAgent.
                        ARouter.getInstance()
                            .build("/stock/detail")
                            .withString("ticker", it.ticker)
                            .navigation()
                    }
                }
            }
        } ?: kotlin.run {
            tvName1?.text = "--"
            tvValue1?.text = "--"
        }

        data?.getOrNull(1)?.also {
            tvName2?.text = it.name
            tvValue2?.text = it.value
            tvName2?.let { nameTv ->
                if (it.ticker.isNotEmpty()) {
                    RxJavaUtils.viewClick(nameTv) { v ->
                        VdsAgent.lambdaOnClick(v)
                        ARouter.getInstance()
                            .build("/stock/detail")
                            .withString("ticker", it.ticker)
                            .navigation()
                    }
                }
            }
        } ?: kotlin.run {
            tvName2?.text = "--"
            tvValue2?.text = "--"
        }

        // Items past index 2 are never read.
        data?.getOrNull(2)?.also {
            tvName3?.text = it.name
            tvValue3?.text = it.value
            tvName3?.let { nameTv ->
                if (it.ticker.isNotEmpty()) {
                    RxJavaUtils.viewClick(nameTv) { v ->
                        VdsAgent.lambdaOnClick(v)
                        ARouter.getInstance()
                            .build("/stock/detail")
                            .withString("ticker", it.ticker)
                            .navigation()
                    }
                }
            }
        } ?: kotlin.run {
            tvName3?.text = "--"
            tvValue3?.text = "--"
        }
    }
}
