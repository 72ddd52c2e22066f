/*
 * Shows a stock's timeline (future, present, past) and its change this year against its industry,
 * filled from LiveData of the StockPreWarningViewModel shared through the hosting context. The
 * content view is bound before the view model is fetched and observed, and both setters skip
 * updates while the binding or the emitted value is null.
 */
package com.calnetor.irr.balance.prewarning.cards

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.calnetor.iia.module_common.base.bean.CommonTagsMessageBean
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia.module_common.utils.CustomTagHandler
import com.calnetor.irr.balance.R
import com.calnetor.irr.balance.common.beans.ChgPctOfThisYearBean
import com.calnetor.irr.balance.common.beans.TimeLineBean
import com.calnetor.irr.balance.databinding.BalanceTimeLineCardLayoutBinding
import com.calnetor.irr.balance.prewarning.page.stock.StockPreWarningViewModel

class TimeLineCard constructor(context: Context, attrs: AttributeSet?)
    : BaseStatusCardView(context, attrs) {

    private var binding: BalanceTimeLineCardLayoutBinding? = null

    private var viewModel: StockPreWarningViewModel? = null

    override fun getLayout(): Int {
        return R.layout.balance_time_line_card_layout
    }


    /**
     * Binding first matters here, because observing may deliver the current value at once.
     */
    override fun onViewCreated(view: View?) {
        initView(view)
        initLiveData()
    }

    private fun initView(view: View?) {
        // Binds the cl_content child, not the root; if that child is missing, binding stays null
        // and every later update is dropped.
        binding = view?.findViewById<View>(R.id.cl_content)?.let {
            BalanceTimeLineCardLayoutBinding.bind(it)
        }
    }

    private fun initLiveData() {
        // Taking the store from the context gives the same instance as other users of this owner;
        // a context that is not a store owner leaves viewModel null, so nothing is observed.
        if (context is ViewModelStoreOwner) {
            viewModel = ViewModelProvider(context as ViewModelStoreOwner).get(StockPreWarningViewModel::class.java)

        }
        if(context is LifecycleOwner) {
            // Updates arrive only while the context's lifecycle is active.
            viewModel?.timeLineResource?.observe(context as LifecycleOwner, Observer {
                setTimeLineData(it)
            })
            viewModel?.chgPctOfThisYear?.observe(context as LifecycleOwner, Observer {
                setChgPctOfThisYearData(it)
            })
        }

    }

    private fun setTimeLineData(info: TimeLineBean?) {
        val binding = this.binding ?: return
        info?.run {
            // A null future shows "--", while present and past go through CustomTagHandler as
            // tagged rich text.
            binding.tvFuture.text = this.future ?: "--"
            initRichView(binding.tvNow, this.present)
            initRichView(binding.tvPast, this.pass)
        }
    }

    private fun setChgPctOfThisYearData(info: ChgPctOfThisYearBean?) {
        val binding = this.binding ?: return
        info?.run {
            binding.tvChgPct.text = this.stockChgPctStr
            binding.tvChgPctIndustry.text = this.industryChgPctStr
            binding.tvContent1.text = this.compareMarketStr
            binding.tvIndustry.text = this.industry
        }
    }

    private fun initRichView(textView: TextView, richText: CommonTagsMessageBean?) {
        CustomTagHandler.handleRichText(textView, richText)
    }

    override fun destroy() {

    }
}
