/*
 * Shows one row of an industry history increase list, with a name and a change value. Each
 * constructor inflates the item layout into this view and finds its text views. setData either
 * sets the name and the change, colors the change from the bean and adds a click that opens the
 * plate detail route, or shows the no_data string in the H7 color and removes the click action. It
 * can be called again on the same view, since each call rewrites the change color and the
 * listener.
 */
package com.calnetor.iia.stockmarket.industry.history.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.stockmarket.R

/**
 * 行业历史 涨幅列表条目
 */
class IncreaseAppearanceItemView : LinearLayout {
    /**
     * These are set in every constructor after the layout is inflated into this view, and a layout
     * used here must contain views with all three ids.
     */
    private val tvName: TextView
    private val tvDesc: TextView
    private val tvChange: TextView

    /**
     * The three constructors repeat the same steps, so a change to the layout or its ids must be
     * made in each of them.
     */
    constructor(context: Context?) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.stockmarket_item_increase_appearance, this, true)
        tvName = findViewById(R.id.tv_name)
        tvDesc = findViewById(R.id.tv_desc)
        tvChange = findViewById(R.id.tv_change)

    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.stockmarket_item_increase_appearance, this, true)
        tvName = findViewById(R.id.tv_name)
        tvDesc = findViewById(R.id.tv_desc)
        tvChange = findViewById(R.id.tv_change)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(R.layout.stockmarket_item_increase_appearance, this, true)
        tvName = findViewById(R.id.tv_name)
        tvDesc = findViewById(R.id.tv_desc)
        tvChange = findViewById(R.id.tv_change)
    }

    fun setData(dataBean: DataBean?) {
        if (dataBean == null) {
            tvName.text = context.getString(R.string.no_data)
            tvChange.text = context.getString(R.string.no_data)
            tvChange.setTextColor(ContextCompat.getColor(context, R.color.color_H7))
            // Without this, a row with no data would keep the click action of the bean it showed
            // before.
            setOnClickListener(null)
        } else {
            tvName.text = dataBean.name
            tvChange.text = dataBean.change
            // changeColor is a color resource id that ContextCompat.getColor turns into a color.
            tvChange.setTextColor(ContextCompat.getColor(context, dataBean.changeColor))
            setOnClickListener {
                // The captured bean gives the route its ticker as "id" and its name as "market",
                // with type fixed to "industry".
                ARouter.getInstance().build("/market/plate/detail")
                    .withString("id", dataBean.ticker)
                    .withString("type", "industry")
                    .withString("market", dataBean.name)
                    .navigation()
            }
        }
    }

    data class DataBean constructor(
        val ticker: String,
        val name: String,
        val change: String,
        val changeColor: Int
    )
}
