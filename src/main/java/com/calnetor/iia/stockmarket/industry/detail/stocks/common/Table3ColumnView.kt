/*
 * Renders a fixed table of a three-title header and three rows, each holding a name and two values
 * whose text colors come from the item. setData reads only the first three list items and binds
 * each row in turn: it clears the row's name-cell listener, fills text and colors, and adds a
 * stock detail link when the ticker is non-empty. A row with no item gets "--" text in color_H20.
 * For example, a null or empty list puts placeholders in all three rows.
 */
package com.calnetor.iia.stockmarket.industry.detail.stocks.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.stockmarket.R
import com.growingio.android.sdk.autoburry.VdsAgent

/**
 * 三列表格
 */
class Table3ColumnView(context: Context, attr: AttributeSet) : FrameLayout(context, attr) {
    /**
     * Nullable cells looked up once from the inflated layout; tvValueRN is row R's Nth value cell.
     */
    private val tvTableTitle1: AppCompatTextView?
    private val tvTableTitle2: AppCompatTextView?
    private val tvTableTitle3: AppCompatTextView?

    private val tvName1: AppCompatTextView?
    private val tvValue11: AppCompatTextView?
    private val tvValue12: AppCompatTextView?

    private val tvName2: AppCompatTextView?
    private val tvValue21: AppCompatTextView?
    private val tvValue22: AppCompatTextView?

    private val tvName3: AppCompatTextView?
    private val tvValue31: AppCompatTextView?
    private val tvValue32: AppCompatTextView?

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.stockmarket_table_3column_layout, this)

        tvTableTitle1 = view?.findViewById(R.id.tvTableTitle1)
        tvTableTitle2 = view?.findViewById(R.id.tvTableTitle2)
        tvTableTitle3 = view?.findViewById(R.id.tvTableTitle3)

        tvName1 = view?.findViewById(R.id.tvName1)
        tvValue11 = view?.findViewById(R.id.tvValue11)
        tvValue12 = view?.findViewById(R.id.tvValue12)

        tvName2 = view?.findViewById(R.id.tvName2)
        tvValue21 = view?.findViewById(R.id.tvValue21)
        tvValue22 = view?.findViewById(R.id.tvValue22)

        tvName3 = view?.findViewById(R.id.tvName3)
        tvValue31 = view?.findViewById(R.id.tvValue31)
        tvValue32 = view?.findViewById(R.id.tvValue32)
    }

    /**
     * 表格头信息
     * @param title1 第一列标题
     * @param title2 第二列标题
     * @param title3 第三列标题
     */
    fun setTableHeader(title1: String, title2: String, title3: String) {
        tvTableTitle1?.text = title1
        tvTableTitle2?.text = title2
        tvTableTitle3?.text = title3
    }

    /**
     * 设置表内容
     */
    fun setData(data: List<Column3Info>?) {
        // Dropping a handler set earlier through setOnClickListener keeps a row that now has no
        // ticker from opening the previous stock.
        tvName1?.setOnClickListener(null)
        // The elvis branch runs only when index 0 is missing, since also returns the non-null
        // item.
        data?.getOrNull(0)?.also {
            tvName1?.text = it.name
            tvValue11?.text = it.value1
            tvValue12?.text = it.value2
            // Both value colors are set on every bind, so a color from a previous item never
            // lingers on a filled row.
            tvValue11?.setTextColor(it.color1)
            tvValue12?.setTextColor(it.color2)
            // Only a non-empty ticker makes the name clickable.
            tvName1?.let { nameTv ->
                if (it.ticker.isNotEmpty()) {
                    RxJavaUtils.viewClick(nameTv) { v ->
                        VdsAgent.lambdaOnClick(v)
                        // Opens the /stock/detail route carrying this row's ticker, after the
                        // click is reported to VdsAgent.
                        ARouter.getInstance()
                            .build("/stock/detail")
                            .withString("ticker", it.ticker)
                            .navigation()
                    }
                }
            }
        } ?: kotlin.run {
            tvName1?.text = "--"
            tvValue11?.text = "--"
            tvValue12?.text = "--"
            // Resetting to color_H20 matters because a row that held an item before would
            // otherwise keep that item's colors.
            tvValue11?.setTextColor(ContextCompat.getColor(context, R.color.color_H20))
            tvValue12?.setTextColor(ContextCompat.getColor(context, R.color.color_H20))
        }

        // Row two repeats row one's steps with index 1.
        tvName2?.setOnClickListener(null)
        data?.getOrNull(1)?.also {
            tvName2?.text = it.name
            tvValue21?.text = it.value1
            tvValue22?.text = it.value2
            tvValue21?.setTextColor(it.color1)
            tvValue22?.setTextColor(it.color2)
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
            tvValue21?.text = "--"
            tvValue22?.text = "--"
            tvValue21?.setTextColor(ContextCompat.getColor(context, R.color.color_H20))
            tvValue22?.setTextColor(ContextCompat.getColor(context, R.color.color_H20))
        }

        // Row three reads index 2; later items are ignored.
        tvName3?.setOnClickListener(null)
        data?.getOrNull(2)?.also {
            tvName3?.text = it.name
            tvValue31?.text = it.value1
            tvValue32?.text = it.value2
            tvValue31?.setTextColor(it.color1)
            tvValue32?.setTextColor(it.color2)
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
            tvValue31?.text = "--"
            tvValue32?.text = "--"
            tvValue31?.setTextColor(ContextCompat.getColor(context, R.color.color_H20))
            tvValue32?.setTextColor(ContextCompat.getColor(context, R.color.color_H20))
        }
    }

}
