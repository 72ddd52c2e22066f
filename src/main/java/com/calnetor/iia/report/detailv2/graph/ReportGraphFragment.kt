/*
 * Keeps the report id in its arguments. Once a view exists, it builds a ReportGraphViewModel for
 * that id and wraps the recycler in GraphRvWrapper, which draws each chart row. Charts are first
 * requested when the tab first becomes visible, not at creation. A tap sends the row position, the
 * loaded chart list and the PDF address to the preview route. The PDF address comes from the
 * activity-scoped ReportDetailViewModel.
 */
package com.calnetor.iia.report.detailv2.graph

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.calnetor.common_view.holder.BaseHolder
import com.calnetor.iia.module_common.base.BaseFragment
import com.calnetor.iia.module_common.base.wrapper.BaseRecyclerWrapper
import com.calnetor.iia.module_common.view.EThemeColor
import com.calnetor.iia.report.R
import com.calnetor.iia.report.common.bean.ReportGraphListBean.GraphItemBean
import com.calnetor.iia.report.detailv2.ReportDetailViewModel
import com.calnetor.iia.report.detailv2.graph.common.ReportGraphInfo

/**
 * The charts tab of the report detail screen: the report's charts (ReportGraphViewModel), each
 * with its title; a tap opens the chart preview (/outreport/graph/preview) on that chart.
 */
class ReportGraphFragment : BaseFragment() {

    companion object {
        /**
         * Use this instead of the bare constructor; without the argument, reportId falls back to
         * 0.
         */
        fun newInstance(reportId: Long): ReportGraphFragment {
            val fragment = ReportGraphFragment()
            fragment.arguments = Bundle().apply { putLong("reportId", reportId) }
            return fragment
        }
    }

    /**
     * Lazy, so arguments are read on first use, after they are attached; 0 when absent.
     */
    private val reportId by lazy { arguments?.getLong("reportId") ?: 0L }

    private var viewModel: ReportGraphViewModel? = null
    private var rvWrapper: GraphRvWrapper? = null

    override fun getContentLayoutRes() = R.layout.common_merge_recycler_view_refresh

    override fun onViewCreated(rootView: View?) {
        val ctx = context ?: return
        // An existing wrapper ends the call, so each fragment instance builds one model and one
        // wrapper.
        if (rootView == null || rvWrapper != null) return
        // A custom factory because the model needs reportId in its constructor; it is scoped to
        // this fragment, not the activity.
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = ReportGraphViewModel(reportId) as T
        })[ReportGraphViewModel::class.java]
        rvWrapper = GraphRvWrapper(ctx, rootView, viewModel!!)
    }

    override fun onVisible(userVisibleHint: Boolean) {
        super.onVisible(userVisibleHint)
        // Requests only on the first showing with a visible hint, so coming back to the tab does
        // not reload.
        if (isFirstVisible && userVisibleHint) {
            viewModel?.startRequest(1)
        }
    }

    private fun openPreview(index: Int) {
        // Without a loaded list nothing opens. The tapped position indexes this same list, so a
        // tap on position 2 opens the third chart.
        val list = viewModel?.graphListResource?.value ?: return
        // Read from the detail screen's shared model. It is null when the header has not arrived
        // or the fragment has no activity, and the preview still opens.
        val pdfUrl = activity?.let {
            ViewModelProvider(it)[ReportDetailViewModel::class.java].pdfInfoResource.value?.downloadUrl
        }
        ARouter.getInstance().build("/outreport/graph/preview")
            .withInt("index", index)
            .withSerializable("graphInfo", ReportGraphInfo(reportId, pdfUrl, list))
            .navigation()
    }

    inner class GraphRvWrapper(context: Context, rootView: View, viewModel: ReportGraphViewModel) :
        BaseRecyclerWrapper<GraphItemBean>(context, rootView, EThemeColor.LIGHT, viewModel) {

        override fun createItemView(context: Context, parent: ViewGroup, type: Int): View {
            return LayoutInflater.from(context).inflate(R.layout.rrp_report_item_graph_layout, parent, false)
        }

        override fun createItemHolder(context: Context, convertView: View, type: Int, holder: RecyclerView.ViewHolder): BaseHolder<GraphItemBean> {
            return object : BaseHolder<GraphItemBean>(context, convertView) {
                init {
                    // The position is read at tap time, so it follows the row's current place;
                    // RecyclerView gives NO_POSITION (-1) during a layout change.
                    convertView.setOnClickListener { openPreview(holder.adapterPosition) }
                }

                override fun setContent(context: Context, bean: GraphItemBean) {
                    convertView.findViewById<TextView>(R.id.tv_title)?.text = bean.title
                    convertView.findViewById<ImageView>(R.id.iv_graph)?.let {
                        // The same drawable shows while loading and on failure, a null imgUrl
                        // included, since an error drawable is set.
                        Glide.with(it).load(bean.imgUrl)
                            .placeholder(R.drawable.rrp_report_ic_placeholder)
                            .error(R.drawable.rrp_report_ic_placeholder)
                            .into(it)
                    }
                }
            }
        }
    }
}
