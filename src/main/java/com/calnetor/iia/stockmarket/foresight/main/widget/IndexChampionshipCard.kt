/*
 * Fills up to four index championship slots, one per period, from
 * MagicLampViewModel.indexChampionResource. onViewCreated binds ll_content and only then calls
 * initLiveData, which gets the view model from the hosting context, observes the list and requests
 * a fetch. Each bean is routed by its dimension to a slot whose views are looked up by resource
 * name. Tapping a slot opens the index detail route for that bean's secId.
 */
package com.calnetor.iia.stockmarket.foresight.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.Utils
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.databinding.StockmarketIndexChampionshipLayoutBinding
import com.calnetor.iia.stockmarket.foresight.common.bean.IndexChampionBean
import com.calnetor.iia.stockmarket.foresight.main.MagicLampUtils
import com.calnetor.iia.stockmarket.foresight.main.MagicLampViewModel

class IndexChampionshipCard(context: Context, attrs: AttributeSet?) : BaseStatusCardView(context, attrs) {

    private var viewModel: MagicLampViewModel? = null
    private var binding: StockmarketIndexChampionshipLayoutBinding? = null

    override fun getLayout(): Int {
        return R.layout.stockmarket_index_championship_layout
    }

    override fun onViewCreated(rootView: View?) {
        rootView?.findViewById<View>(R.id.ll_content)?.let {
            binding = StockmarketIndexChampionshipLayoutBinding.bind(it)
            initLiveData()
        }
    }

    private fun initLiveData() {
        val activityContext = context
        if (activityContext is ViewModelStoreOwner) {
            viewModel = ViewModelProvider(activityContext).get(MagicLampViewModel::class.java)
        }
        if (activityContext is LifecycleOwner) {
            viewModel?.indexChampionResource?.observe(activityContext) { beans ->
                if (beans != null) {
                    for (bean in beans) {
                        // Each bean gets its own try, so an exception on one slot does not stop
                        // the remaining beans from rendering.
                        try {
                            renderItem(bean)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
        // Runs whenever the view model was found, even if the context is not a LifecycleOwner and
        // nothing observes the result.
        viewModel?.fetchIndexChampionship()
    }

    private fun renderItem(bean: IndexChampionBean) {
        // Maps the period to slot 1 to 4; any other value gives 0 and the bean is skipped.
        val index = when (bean.dimension) {
            "week" -> 1
            "month" -> 2
            "quarter" -> 3
            "year" -> 4
            else -> 0
        }
        if (index != 0) {
            // For example, "month" gives slot 2 and the ids tv_index_name_2, tv_chgPct_2,
            // tv_label_2 and v_area_2. Two beans with the same dimension write to the same slot,
            // and the later one wins.
            val indexNameTv = findViewById<TextView>(resources.getIdentifier("tv_index_name_$index", "id", context.packageName))
            val indexChgPctTv = findViewById<TextView>(resources.getIdentifier("tv_chgPct_$index", "id", context.packageName))
            val dimensionTv = findViewById<TextView>(resources.getIdentifier("tv_label_$index", "id", context.packageName))
            val cardView = findViewById<View>(resources.getIdentifier("v_area_$index", "id", context.packageName))
            indexNameTv?.text = bean.indexName
            dimensionTv?.text = bean.dimensionStr
            indexChgPctTv?.text = bean.accChgPctStr
            // getColorByChgPct yields a color resource id, resolved here through the context from
            // Utils.
            indexChgPctTv?.setTextColor(ContextCompat.getColor(Utils.getContext(), MagicLampUtils.getColorByChgPct(bean.accChgPct)))
            cardView?.setOnClickListener {
                // A null secId makes the tap do nothing.
                val secId = bean.secId
                if (secId != null) {
                    ARouter.getInstance()
                        .build("/stock/index/detail")
                        .withString("secId", secId)
                        .navigation()
                }
            }
        }
    }

    override fun destroy() {

    }

}
