/*
 * Shows a crash-warning card whose light and probability text follow data from the shared
 * MagicLampViewModel. Each value emitted by tabResource triggers fetchCrashWarning with that tab's
 * secId. The resulting crashWarningResource value drives the UI: a bean is rendered, and null
 * switches the warning off. onWarningUISwitch is the one place that toggles the off text, the
 * light image and the on group together.
 */
package com.calnetor.iia.stockmarket.foresight.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.databinding.StockmarketCrashWarningLayoutBinding
import com.calnetor.iia.stockmarket.foresight.common.bean.CrashWarningBean
import com.calnetor.iia.stockmarket.foresight.main.MagicLampViewModel

/**
 * 崩盘预警
 *
 */
class CrashWarningCard(
        context: Context,
        attrs: AttributeSet?
) : BaseStatusCardView(context, attrs) {

    private var binding: StockmarketCrashWarningLayoutBinding? = null

    private var viewModel: MagicLampViewModel? = null

    override fun getLayout(): Int {
        return R.layout.stockmarket_crash_warning_layout
    }

    override fun onViewCreated(view: View?) {
        // Observers are registered only when cl_content is found and bound.
        view?.findViewById<View>(R.id.cl_content)?.let {
            binding = StockmarketCrashWarningLayoutBinding.bind(it)
            initLiveData()
        }
    }

    private fun initLiveData() {
        if (context is ViewModelStoreOwner) {
            viewModel = ViewModelProvider(context as ViewModelStoreOwner).get(MagicLampViewModel::class.java)
        }

        if (context is LifecycleOwner) {
            // Every tab change requests a new warning, and its result arrives through the
            // crashWarningResource observer below.
            viewModel?.tabResource?.observe(context as LifecycleOwner, { tab ->
                viewModel?.fetchCrashWarning(tab.secId)
            })
            viewModel?.crashWarningResource?.observe(context as LifecycleOwner, { bean ->
                if (bean != null) {
                    render(bean)
                } else {
                    onWarningUISwitch(false)
                }
            })
        }
    }

    private fun onWarningUISwitch(on: Boolean) {
        binding?.run {
            val crashWarningOn = on
            // The off label and the on group are always in opposite states, and the light image
            // swaps between the lit and unlit drawables.
            tvWarningOff.visibility = if (crashWarningOn) View.GONE else View.VISIBLE
            ivLight.setImageResource(if (crashWarningOn) R.drawable.stockmarket_ic_warning_light else R.drawable.stockmarket_ic_warning_unlight)
            groupWarningOn.visibility = if (crashWarningOn) View.VISIBLE else View.GONE
        }
    }

    private fun render(bean: CrashWarningBean) {
        binding?.run {
            // A null light counts as off. The value text is set only when the warning is on, so an
            // earlier value stays in the hidden group while it is off.
            val crashWarningOn = bean.light == true
            if (crashWarningOn) {
                tvWarningValue.text = bean.slumpProbStr
            }
            onWarningUISwitch(crashWarningOn)
        }
    }

    override fun destroy() {
    }

}
