/*
 * One page of the detail pager: a header row followed by three-column stock rows, fed by
 * `SimilarKLineDetailViewModel` through `RvWrapper`. `newInstance` stores the tab position and
 * date as arguments. The first time the page becomes visible, those arguments go into the view
 * model before page 1 is requested. `Holder` remembers the last bound bean, so the click handler
 * set once in `init` opens the stock detail route for whichever row is currently shown.
 */
package com.calnetor.iia.paper.evening.main.zonghe.similarkline.detail

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_view.holder.BaseHolder
import com.calnetor.iia.module_common.base.BaseFragment
import com.calnetor.iia.module_common.base.viewmodel.BasePageViewModel
import com.calnetor.iia.module_common.base.wrapper.BaseMoreRecyclerWrapper
import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import com.calnetor.iia.module_common.utils.viewClick
import com.calnetor.iia.module_common.view.EThemeColor
import com.calnetor.iia.paper.R
import com.calnetor.iia.paper.evening.main.zonghe.similarkline.SimilarKLineCellBean
import java.util.Locale

class SimilarKLineDetailFragment : BaseFragment() {

    /**
     * Created on first use and scoped to this fragment, so each tab page keeps its own view model.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(SimilarKLineDetailViewModel::class.java)
    }

    override fun getContentLayoutRes(): Int {
        return R.layout.common_merge_recyclerview_loadmore_status
    }

    override fun onViewCreated(rootView: View?) {
        val ctx = context ?: return
        val view = rootView ?: return
        RvWrapper(ctx, view, viewModel)
    }

    override fun onVisible(userVisibleHint: Boolean) {
        super.onVisible(userVisibleHint)
        // `isFirstVisible` limits loading to the first time this fragment instance is shown, not
        // every swipe back to it.
        if (isFirstVisible && userVisibleHint) {
            // -1 only when there are no arguments at all. A bundle without the key gives
            // `getInt`'s default of 0.
            viewModel.index = arguments?.getInt("tabIndex") ?: -1
            // If the date argument is missing or empty, the request falls back to the server's
            // current day in yyyyMMdd form.
            viewModel.date = arguments?.getString("date")?.takeIf { it.isNotEmpty() }
                    ?: IiaTimeManager.format(Locale.CHINA, "yyyyMMdd", IiaTimeManager.serverTimeStamp)
            viewModel.startRequest(1)
        }
    }

    companion object {
        /**
         * An empty date is stored as is; it is replaced by the server day when the page first
         * becomes visible.
         */
        fun newInstance(position: Int, date: String): SimilarKLineDetailFragment {
            return SimilarKLineDetailFragment().apply {
                arguments = Bundle().apply {
                    putInt("tabIndex", position)
                    putString("date", date)
                }
            }
        }
    }

    class RvWrapper(context: Context, rootView: View, model: BasePageViewModel<SimilarKLineCellBean>?)
        : BaseMoreRecyclerWrapper<SimilarKLineCellBean>(context, rootView, EThemeColor.DARK, model) {

        override fun createItemView(context: Context, parent: ViewGroup?, viewType: Int): View? {
            // View type 0 gets the header layout; every other type gets the three-value row.
            return if (viewType == 0) {
                LayoutInflater.from(context).inflate(R.layout.paper_evening_similar_k_line_item_header, parent, false)
            } else {
                LayoutInflater.from(context).inflate(R.layout.paper_evening_3_value_item_2, parent, false)
            }
        }

        override fun createItemHolder(context: Context?, view: View, viewType: Int, viewHolder: RecyclerView.ViewHolder?): BaseHolder<SimilarKLineCellBean> {
            return if (viewType == 0) {
                // The header layout is static, so its holder binds nothing.
                object : BaseHolder<SimilarKLineCellBean>(context, view) {
                    override fun setContent(context: Context?, bean: SimilarKLineCellBean?) { }
                }
            } else Holder(context, view)
        }

        override fun getItemViewType(position: Int, bean: SimilarKLineCellBean?): Int {
            // The type depends only on position, so whatever bean sits at position 0 goes to the
            // header holder, which ignores it.
            return if (position == 0) 0 else 1
        }

    }

    class Holder(context: Context?, view: View) : BaseHolder<SimilarKLineCellBean>(context, view) {
        private var tv0: TextView? = null
        private var tv1: TextView? = null
        private var tv2: TextView? = null
        private var bean: SimilarKLineCellBean? = null

        init {
            tv0 = view.findViewById(R.id.tv_value_0)
            tv1 = view.findViewById(R.id.tv_value_1)
            tv2 = view.findViewById(R.id.tv_value_2)
            // The bean is read at click time, so a recycled holder opens the row it currently
            // shows. If nothing is bound, the click does nothing.
            view.viewClick {
                bean?.run {
                    ARouter.getInstance().build("/stock/detail")
                            .withSerializable("ticker", ticker)
                            .navigation()
                }
            }
        }

        override fun setContent(context: Context?, bean: SimilarKLineCellBean?) {
            // Assigned before the null checks so that binding null clears the old bean and
            // disables the click.
            this.bean = bean
            bean ?: return
            context ?: return
            tv0?.text = bean.name
            // The name uses a fixed color. The two rise values take the color resources carried in
            // the bean, for example `latestRiseColor` for `tv1`.
            tv0?.setTextColor(ContextCompat.getColor(context, R.color.color_B13))
            tv1?.text = bean.latestRise
            tv1?.setTextColor(ContextCompat.getColor(context, bean.latestRiseColor))
            tv2?.text = bean.future10Rise
            tv2?.setTextColor(ContextCompat.getColor(context, bean.future10RiseColor))
        }
    }

}
