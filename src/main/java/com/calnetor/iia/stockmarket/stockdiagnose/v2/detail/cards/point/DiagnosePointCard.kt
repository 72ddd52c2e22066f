/*
 * Hosts four tabbed panels and a link to a detail page, all sharing one view model taken from the
 * hosting context. init runs the base card setup first, inflates the layout and then wires the
 * views in onViewCreated. Selecting a tab shows exactly the matching panel and hides the others.
 * For BrokerView, being shown is what sends its data request.
 */
package com.calnetor.iia.stockmarket.stockdiagnose.v2.detail.cards.point

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia.stockmarket.databinding.StockmarketDiagnosePointCardBinding
import com.flyco.tablayout.listener.OnTabSelectListener

class DiagnosePointCard(context: Context, attrs: AttributeSet?) : BaseStatusCardView(context, attrs) {

    private var binding: StockmarketDiagnosePointCardBinding? = null
    private var viewModel: DiagnosePointCardViewModel? = null

    override fun init() {
        super.init()
        binding = StockmarketDiagnosePointCardBinding.inflate(LayoutInflater.from(context), this, true)
        if (context is ViewModelStoreOwner) {
            // This uses the same owner and class as BrokerView, so both get one instance.
            viewModel = ViewModelProvider(context as ViewModelStoreOwner).get(DiagnosePointCardViewModel::class.java)
        }
        onViewCreated(binding?.root)
    }

    override fun onViewCreated(view: View?) {
        binding?.tvPointMore?.setOnClickListener {
            val postcard = ARouter.getInstance().build("/stockmarket/stock/stockDiagnose/v2/baseplane/detail")
            // The ticker is read when the link is clicked, so it reflects the view model's value
            // at that moment.
            postcard.withString("ticker", viewModel?.ticker).withInt("tab", 4).navigation()
        }
        binding?.stlTabLayout?.let {
            it.setTabData(
                    arrayOf(
                            "北上资金",
                            "分析师评级",
                            "机构持股",
                            "顶流机构持仓"
                    )
            )
            // Only the first tab's panel shows at first; its north data comes with the ticker.
            it.setOnTabSelectListener(object : OnTabSelectListener {
                // Positions map to panels in tab order: 0 north, 1 analyst, 2 broker, 3 top
                // broker.
                override fun onTabSelect(position: Int) {
                    onTabSelected(position)
                }

                // Reselecting does nothing, so tapping the current tab never requests data again.
                override fun onTabReselect(position: Int) {

                }
            })
            // BrokerView.hide only changes visibility, so hiding it here requests nothing until
            // its tab is selected.
            binding?.analystView?.hide()
            binding?.brokerView?.hide()
            binding?.topBrokerView?.hide()
        }
    }

    private fun onTabSelected(pos: Int) {
        val binding = binding ?: return
        // A position outside 0 to 3 hides all four panels.
        if (pos == 0) {
            binding.northView.show()
        } else {
            binding.northView.hide()
        }

        if (pos == 1) {
            binding.analystView.show()
        } else {
            binding.analystView.hide()
        }

        if (pos == 2) {
            binding.brokerView.show()
        } else {
            binding.brokerView.hide()
        }

        if (pos == 3) {
            binding.topBrokerView.show()
        } else {
            binding.topBrokerView.hide()
        }
    }

    /**
     * No cleanup happens here. BrokerView's observer is bound to the owner's lifecycle.
     */
    override fun destroy() {

    }

}
