/*
 * Shows the trend data for one TabParams entry and controls polling on the view model it shares
 * with its host activity. Its starting entry comes from the arguments that newInstance sets.
 * Whenever the shared tabResource emits, the entry is replaced, BullOrBearDataHolder is cleared
 * and fetchApiWithInterval restarts with the new secId. Polling stops when the fragment becomes
 * invisible, and the cached series is cleared again when the fragment is destroyed.
 */
package com.calnetor.iia.stockmarket.foresight.main

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.calnetor.iia.module_common.base.BaseFragment
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.databinding.StockmarketFragmentMagicLampBinding
import com.calnetor.iia.stockmarket.magictrend.TabParams

class MagicLampFragment : BaseFragment() {

    private var binding: StockmarketFragmentMagicLampBinding? = null

    private var curEnum: TabParams? = null

    private var viewModel: MagicLampViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        if (null != arguments) {
            val contains: Boolean = arguments.containsKey(KEY_ENUM)
            if (contains) {
                // The arguments are cleared after this read, so curEnum is set only on this first
                // pass.
                curEnum = arguments.getSerializable(KEY_ENUM) as TabParams
                arguments.clear()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        BullOrBearDataHolder.clear()
    }

    override fun getContentLayoutRes(): Int {
        return R.layout.stockmarket_fragment_magic_lamp
    }

    override fun onViewCreated(rootView: View?) {
        rootView?.let {
            binding = StockmarketFragmentMagicLampBinding.bind(it)
            initLiveData()
        }
    }

    private fun initLiveData() {
        // The context is used as the owner instead of the fragment, so this resolves the
        // activity's view model and the tab changes made there reach the observer below.
        if (context is ViewModelStoreOwner) {
            viewModel = ViewModelProvider(context as ViewModelStoreOwner).get(MagicLampViewModel::class.java)
        }
        if (context is LifecycleOwner) {
            viewModel?.tabResource?.observe(context as LifecycleOwner, Observer {
                curEnum = it
                // The cache is emptied before fetching, so points of the previous tab are never
                // merged into the new tab's series.
                BullOrBearDataHolder.clear()
                viewModel?.fetchApiWithInterval(it.secId)
            })
        }
    }

    override fun onInvisible() {
        super.onInvisible()
        viewModel?.stop()
    }

    override fun onVisible(isFirstVisible: Boolean) {
        super.onVisible(isFirstVisible)
        // Only the first visible pass starts polling here, using the enum read from the arguments.
        // Later tab changes restart polling through the observer.
        if (isFirstVisible) {
            if (null != curEnum) {
                viewModel?.fetchApiWithInterval(curEnum!!.secId)
            }
        }
    }

    companion object {
        private const val KEY_ENUM = "enum"
        fun newInstance(enum: TabParams): MagicLampFragment {
            val magicLampFragment = MagicLampFragment()
            val argument = Bundle().apply {
                putSerializable(KEY_ENUM, enum)
            }
            magicLampFragment.arguments = argument
            return magicLampFragment
        }
    }
}
