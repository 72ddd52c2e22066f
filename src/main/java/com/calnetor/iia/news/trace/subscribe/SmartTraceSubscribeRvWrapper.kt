/*
 * Displays a list of subscription items in a RecyclerView, where each item has a name, a stock
 * count and a nested vertical list of stock rows. The wrapper inflates the item layout and creates
 * a Holder for each row. Holder's setContent fills the two title texts and passes the item's
 * stocks to a StockListWrapper built on the same item view. Each StockHolder row opens a detail
 * route when its name is tapped. Tapping its subscribe button hands an unselected stock to a
 * SmartTraceSubscribeViewModel taken from the row's context, and the button's look follows the
 * stock's selected flag.
 */
package com.calnetor.iia.news.trace.subscribe

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_view.holder.BaseHolder
import com.calnetor.iia.module_common.base.viewmodel.BasePageViewModel
import com.calnetor.iia.module_common.base.wrapper.BaseListLinearLayoutWrapper
import com.calnetor.iia.module_common.base.wrapper.BaseRecyclerWrapper
import com.calnetor.iia.module_common.view.EThemeColor
import com.calnetor.iia.news.R
import com.calnetor.iia.news.common.bean.SmartStock
import com.calnetor.iia.news.common.bean.SmartTraceSubscribeBeanItem
import com.calnetor.iia.news.databinding.NewsSmartTraceSubscribeItemBinding
import com.calnetor.iia.news.databinding.NewsSmartTraceSubscribeStockItemBinding

class SmartTraceSubscribeRvWrapper(
    context: Context,
    rootView: View,
    model: BasePageViewModel<SmartTraceSubscribeBeanItem>?
) :
    BaseRecyclerWrapper<SmartTraceSubscribeBeanItem>(context, rootView, EThemeColor.LIGHT, model) {

    class Holder(context: Context?, itemView: View) :
        BaseHolder<SmartTraceSubscribeBeanItem>(context, itemView) {
        private val binding = NewsSmartTraceSubscribeItemBinding.bind(itemView)
        /**
         * Created once per holder, and every bind replaces its contents through setList, using an
         * empty list when the item or its stocks are null.
         */
        private var listWrapper: StockListWrapper = StockListWrapper(itemView)

        override fun setContent(
            context: Context?,
            contentData: SmartTraceSubscribeBeanItem?
        ) {
            binding.tvCellTitle0.text = contentData?.industryName ?: ""
            // The count shown is the size of stocks, or 0 when the item or its stocks are null.
            binding.tvCellTitle1.text =
                "\u7814\u9009\u4e2a\u80a1${contentData?.stocks?.size ?: 0}\u53ea"

            listWrapper.setList(contentData?.stocks ?: arrayListOf())
        }

    }

    override fun createItemHolder(
        context: Context?,
        view: View,
        viewType: Int,
        viewHolder: RecyclerView.ViewHolder?
    ): BaseHolder<SmartTraceSubscribeBeanItem> {
        // Holders receive the wrapper's own context, not the context argument.
        return Holder(this.context, view)
    }

    override fun createItemView(
        context: Context?,
        parent: ViewGroup?,
        viewType: Int
    ): View {
        return LayoutInflater.from(this.context).inflate(R.layout.news_smart_trace_subscribe_item, parent, false)
    }

    class StockListWrapper(listView: View) :
        BaseListLinearLayoutWrapper<SmartStock>(listView, RecyclerView.VERTICAL) {
        override fun getItemLayout(): Int {
            return R.layout.news_smart_trace_subscribe_stock_item
        }

        override fun createItemHolder(context: Context, itemView: View): BaseHolder<SmartStock> {
            return StockHolder(context, itemView)
        }
    }

    class StockHolder(context: Context, itemView: View) :
        BaseHolder<SmartStock>(context, itemView) {
        private val binding = NewsSmartTraceSubscribeStockItemBinding.bind(itemView)
        /**
         * Lazy, so the provider lookup runs only on the first subscribe tap. The cast needs the
         * row's context to be a ViewModelStoreOwner, and if it is not, the exception surfaces
         * inside the click handler's try block.
         */
        private val viewModel by lazy {
            ViewModelProvider(context as ViewModelStoreOwner).get(SmartTraceSubscribeViewModel::class.java)
        }

        init {
            binding.tvStockName.setOnClickListener {
                // Without a bound stock, an empty ticker is sent to the route.
                ARouter.getInstance().build("/stock/detail")
                    .withString("ticker", bean?.ticker?:"")
                    .navigation()
            }
            binding.tvStockSubscribe.setOnClickListener {
                try {
                    // A stock already marked selected ends the click here. Any other tap reaches
                    // addStock, and exceptions are only printed.
                    if (bean?.selected ?: false) {
                        return@setOnClickListener
                    }
                    viewModel.addStock(bean)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }

        override fun setContent(context: Context, contentData: SmartStock?) {
            binding.tvStockName.text = contentData?.shortName ?: ""

            binding.tvStockSubscribe.apply {
                // Only an explicit true gets the subscribed style. Null data or false falls
                // through to the unsubscribed style.
                if (contentData?.selected == true) {
                    background = ContextCompat.getDrawable(context,R.drawable.news_rect_stroke_h23_corners_4)
                    setTextColor(ContextCompat.getColor(context,R.color.color_H23))
                    binding.tvStockSubscribe.text = "\u5df2\u8ba2\u9605"
                } else {
                    background = ContextCompat.getDrawable(context,R.drawable.common_rect_solid_b13_corners_4)
                    setTextColor(ContextCompat.getColor(context,R.color.color_W1))
                    binding.tvStockSubscribe.text = "\u8ba2\u9605"
                }
            }
        }

    }

}
