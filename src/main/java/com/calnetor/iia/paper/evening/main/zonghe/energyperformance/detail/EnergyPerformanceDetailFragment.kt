/*
 * Shows one energy-performance list as a recycler view backed by EnergyPerformanceDetailViewModel.
 * newInstance stores the tab index and date in the arguments. The view is bound to the view model
 * in onViewCreated, but the first request waits until the fragment first becomes visible, when the
 * arguments are copied into the view model. Row 0 is a header that binds no data, and every other
 * row shows four values and opens the stock detail route when clicked.
 */
package com.calnetor.iia.paper.evening.main.zonghe.energyperformance.detail

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_view.holder.BaseHolder
import com.calnetor.iia.module_common.base.BaseFragment
import com.calnetor.iia.module_common.base.viewmodel.BasePageViewModel
import com.calnetor.iia.module_common.base.wrapper.BaseMoreRecyclerWrapper
import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.module_common.view.EThemeColor
import com.calnetor.iia.paper.R
import com.calnetor.iia.paper.evening.main.zonghe.energyperformance.EnergyPerformanceCellBean
import java.util.Locale

class EnergyPerformanceDetailFragment : BaseFragment() {

    /**
     * The view model is scoped to this fragment, so each pager page has its own view model and its
     * own cached data.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(EnergyPerformanceDetailViewModel::class.java) }

    override fun getContentLayoutRes(): Int {
        return R.layout.common_merge_recyclerview_loadmore_status
    }

    override fun onViewCreated(rootView: View?) {
        // When either is null the method returns before binding, so the list is never attached to
        // the view model.
        if (context == null || rootView == null) {
            return
        }
        RvWrapper(context!!, rootView, viewModel)
    }

    override fun onVisible(userVisibleHint: Boolean) {
        super.onVisible(userVisibleHint)
        // This runs only on the first visible callback, so returning to a page does not refetch.
        // index and date must be set before startRequest, because fetchData reads them.
        if (isFirstVisible && userVisibleHint) {
            // getInt returns 0 for a missing key, so -1 is used only when arguments itself is
            // null.
            viewModel.index = arguments?.getInt("tabIndex") ?: -1
            // The server date is used when arguments lack the key or hold an empty date.
            viewModel.date = arguments?.getString("date")?.takeIf { it.isNotEmpty() }
                    ?: IiaTimeManager.INSTANCE.format(Locale.CHINA, "yyyyMMdd", IiaTimeManager.INSTANCE.serverTimeStamp)
            // Page 1 makes the view model show its loading state before it fetches.
            viewModel.startRequest(1)
        }
    }

    class RvWrapper(context: Context, rootView: View, model: BasePageViewModel<EnergyPerformanceCellBean>?)
        : BaseMoreRecyclerWrapper<EnergyPerformanceCellBean>(context, rootView, EThemeColor.DARK, model) {

        override fun createItemView(context: Context, parent: ViewGroup?, viewType: Int): View {
            return if (viewType == 0) {
                LayoutInflater.from(context).inflate(R.layout.paper_evening_energy_performance_item_header, parent, false)
            } else {
                LayoutInflater.from(context).inflate(R.layout.paper_evening_4_value_item_2, parent, false)
            }
        }

        override fun createItemHolder(context: Context?, view: View, viewType: Int, viewHolder: RecyclerView.ViewHolder?): BaseHolder<EnergyPerformanceCellBean> {
            return if (viewType == 0) {
                // The header holder binds nothing. Its bean is the blank entry that the view model
                // puts first in every non-empty list.
                object : BaseHolder<EnergyPerformanceCellBean>(context, view) {
                    override fun setContent(context: Context?, bean: EnergyPerformanceCellBean?) {
                    }
                }
            } else {
                Holder(context, view)
            }
        }

        // the first row is the column header
        override fun getItemViewType(position: Int, bean: EnergyPerformanceCellBean?): Int {
            return if (position == 0) 0 else 1
        }
    }

    class Holder(context: Context?, view: View) : BaseHolder<EnergyPerformanceCellBean>(context, view) {

        /**
         * This keeps the bean from the last setContent, so the click listener, which is set once
         * in init, acts on the row currently bound.
         */
        private var bean: EnergyPerformanceCellBean? = null

        private var tv0: TextView? = view.findViewById(R.id.tv_value_0)
        private var tv1: TextView? = view.findViewById(R.id.tv_value_1)
        private var tv2: TextView? = view.findViewById(R.id.tv_value_2)
        private var tv3: TextView? = view.findViewById(R.id.tv_value_3)

        init {
            // A click that comes before any bean is bound does nothing.
            RxJavaUtils.viewClick(view) {
                bean?.apply {
                    // Opens the stock detail route with the row's ticker as a serializable extra.
                    ARouter.getInstance().build("/stock/detail").withSerializable("ticker", ticker).navigation()
                }
            }
        }

        override fun setContent(context: Context?, bean: EnergyPerformanceCellBean?) {
            this.bean = bean
            // A null bean leaves the previous texts on screen, but the stored bean becomes null,
            // so clicks stop working.
            bean?.apply {
                tv0?.text = name
                tv1?.text = relation
                tv2?.text = latestRise
                tv3?.text = last10Rise
            }
        }
    }

    companion object {
        /**
         * Stores index under "tabIndex" and date under "date", which are the keys onVisible reads
         * back.
         */
        fun newInstance(index: Int, date: String): EnergyPerformanceDetailFragment {
            return EnergyPerformanceDetailFragment().apply {
                val bundle = Bundle().apply {
                    putInt("tabIndex", index)
                    putString("date", date)
                }
                arguments = bundle
            }
        }
    }
}
