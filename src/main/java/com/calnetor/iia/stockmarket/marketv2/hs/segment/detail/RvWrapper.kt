/*
 * Builds and binds the rows of a horizontally scrolling segment list. The wrapper inflates
 * stockmarket_item_market_v2_segment for each row and wraps it in a Holder. The Holder copies one
 * CellBean's text and colours into its views and makes the row open the plate detail page through
 * ARouter. The type given to the constructor is sent with every navigation, so all rows of one
 * wrapper share it.
 */
package com.calnetor.iia.stockmarket.marketv2.hs.segment.detail

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_view.holder.BaseHolder
import com.calnetor.iia.module_common.base.wrapper.BaseHorizontalScrollRecyclerWrapper
import com.calnetor.iia.module_common.view.EThemeColor
import com.calnetor.iia.stockmarket.R

class RvWrapper(context: Context, rootView: View, private val type: String, themeColor: EThemeColor)
    : BaseHorizontalScrollRecyclerWrapper<Model.CellBean>(context, rootView, themeColor) {

    init {
        setRecyclerPool(0,20)
    }

    override fun createItemView(context: Context?, parent: ViewGroup?, viewType: Int): View {
        return LayoutInflater.from(context).inflate(R.layout.stockmarket_item_market_v2_segment,parent,false)
    }

    override fun createScrollitemHolder(context: Context?, view: View?, viewType: Int, viewHolder: RecyclerView.ViewHolder?): BaseHolder<Model.CellBean>? {
        // When the context or the view is null, no holder is created and null is returned.
        return if (context != null && view != null) Holder(context,view) else null
    }

    /**
     * Each view is looked up lazily on its first access in setContent, and that reference is
     * reused for every later bind of this holder.
     */
    inner class Holder(context: Context,view : View) :BaseHolder<Model.CellBean>(context,view){

        private val container : LinearLayout by lazy { view.findViewById<LinearLayout>(R.id.ll_container) }
        private val content : LinearLayout by lazy { view.findViewById<LinearLayout>(R.id.ll_content) }
        private val tvName : TextView by lazy { view.findViewById<TextView>(R.id.tv_name) }
        private val tvChangePct : TextView by lazy { view.findViewById<TextView>(R.id.tv_change_pct) }
        private val tvTickerName : TextView by lazy { view.findViewById<TextView>(R.id.tv_ticker_name) }
        private val tvTickerChangePct : TextView by lazy { view.findViewById<TextView>(R.id.tv_ticker_change_pct) }
        private val tvUpCount : TextView by lazy { view.findViewById<TextView>(R.id.tv_up_count) }
        private val tvDownCount : TextView by lazy { view.findViewById<TextView>(R.id.tv_down_count) }
        private val tvUpLimitCount : TextView by lazy { view.findViewById<TextView>(R.id.tv_up_limit_count) }
        private val tvDownLimitCount : TextView by lazy { view.findViewById<TextView>(R.id.tv_down_limit_count) }
        private val tvTurnoverRate : TextView by lazy { view.findViewById<TextView>(R.id.tv_turnover_rate) }
        private val tvVolume : TextView by lazy { view.findViewById<TextView>(R.id.tv_volume) }
        private val tvValue : TextView by lazy { view.findViewById<TextView>(R.id.tv_value) }
        private val tvChangePctRateUp : TextView by lazy { view.findViewById<TextView>(R.id.tv_change_pct_rate_up) }
        private val tvChangePctRateDown : TextView by lazy { view.findViewById<TextView>(R.id.tv_change_pct_rate_down) }
        private val tvChangePctRate : TextView by lazy { view.findViewById<TextView>(R.id.tv_change_pct_rate) }


        /**
         * A null bean leaves every view as it was.
         */
        override fun setContent(context: Context?, bean: Model.CellBean?) {
            if(bean != null) {
                tvName.text = bean.shortNM
                // An empty or null ticker name shows the no_data string instead.
                tvTickerName.text = if (TextUtils.isEmpty(bean.tickerNM)) mContext.getString(R.string.no_data) else bean.tickerNM
                tvUpCount.text = bean.upCount
                tvDownCount.text = bean.downCount
                tvUpLimitCount.text = bean.upLimitCount
                tvDownLimitCount.text = bean.downLimitCount
                tvTurnoverRate.text = bean.turnoverRate
                tvVolume.text = bean.volume
                tvValue.text = bean.value
                // The rise and fall counts fill both their own columns and the rate-up and
                // rate-down columns.
                tvChangePctRateUp.text = bean.upCount
                tvChangePctRateDown.text = bean.downCount
                tvChangePctRate.text = bean.changePctRate
                tvTickerChangePct.text = bean.consChgPct
                // Text colours come straight from the bean, so the bean decides how a rise or a
                // fall is coloured.
                tvTickerChangePct.setTextColor(bean.consChgPctColor)
                tvChangePct.text = bean.chgPct
                tvChangePct.setTextColor(bean.chgPctColor)

                // The outer container and the inner content open the same route with the same
                // extras: id is the ticker, type is this wrapper's type and market is the short
                // name. A tap on either area leads to the same detail page.
                container.setOnClickListener {
                    ARouter.getInstance().build("/market/plate/detail")
                            .withString("id", bean.ticker)
                            .withString("type",type)
                            .withString("market",bean.shortNM)
                            .navigation()
                }
                // Same route and extras as the container listener above, so change both together
                // to keep taps consistent.
                content.setOnClickListener {
                    ARouter.getInstance().build("/market/plate/detail")
                            .withString("id", bean.ticker)
                            .withString("type",type)
                            .withString("market",bean.shortNM)
                            .navigation()
                }

            }
        }

    }
}
