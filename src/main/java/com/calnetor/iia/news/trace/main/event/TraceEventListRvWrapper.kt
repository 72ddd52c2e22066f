/*
 * Drives the trace event list, which has two row types: event items (0) and tips rows (1). A
 * non-LOADING status from the view model is ignored, and LOADING only reveals the news_sv_empty
 * view. setList swaps the recycler for that empty view, or the reverse, depending on whether the
 * list is empty. ItemHolder fills each event row: date, label, top line and a title whose "tag" is
 * replaced with a clickable stock name. Tapping the row opens a web detail URI through ARouter,
 * and tapping the name opens stock detail.
 */
package com.calnetor.iia.news.trace.main.event

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.text.RichTextUtils
import com.calnetor.common_utils.text.UnderLineClickSpan
import com.calnetor.common_view.holder.BaseHolder
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.viewmodel.BasePageViewModel
import com.calnetor.iia.module_common.base.wrapper.BaseMoreRecyclerWrapper
import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import com.calnetor.iia.module_common.view.EThemeColor
import com.calnetor.iia.news.R
import com.calnetor.iia.news.databinding.NewsItemTraceStockLayoutBinding
import com.calnetor.iia.news.trace.bean.TraceEventBean
import java.util.Locale

class TraceEventListRvWrapper(context: Context, rootView: View,
                              viewModel: BasePageViewModel<MultiItemEntity>
) : BaseMoreRecyclerWrapper<MultiItemEntity>(context, rootView, EThemeColor.LIGHT, viewModel) {

    private var svEmpty: View? = null

    init {
        recyclerView?.tag = "trace_event_list_recycler_view"
        svEmpty = rootView.findViewById<View>(R.id.news_sv_empty)
        // The status is observed only when the context is a LifecycleOwner; otherwise status
        // changes never touch svEmpty.
        if (context is LifecycleOwner) {
            viewModel.status.observe(context) {
                if (it == BasePageViewModel.EStatus.LOADING) {
                    svEmpty?.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * The non-empty branch runs at once, before the posted block. The posted block checks the
     * adapter's list after updating it, so for an empty or null input (or a null adapter) it shows
     * the no-data state. For example, 3 items hide loading and show the recycler immediately, with
     * rows appearing once the post runs, while 0 items change nothing until the post runs and then
     * show svEmpty.
     */
    override fun setList(list: MutableList<MultiItemEntity>?) {
        mRecyclerView?.post {
            mAdapter?.setList(list)
            if (mAdapter?.list.isNullOrEmpty()) {
                onNoDataFail()
                svEmpty?.visibility = View.VISIBLE
                mRecyclerView?.visibility = View.GONE
            }
        }
        if (list.isNullOrEmpty().not()) {
            hideLoading()
            svEmpty?.visibility = View.GONE
            mRecyclerView?.visibility = View.VISIBLE
        }
    }

    override fun createItemHolder(context: Context, view: View, viewType: Int, viewHolder: RecyclerView.ViewHolder?): BaseHolder<MultiItemEntity> {
        // Any type other than TIPS gets an ItemHolder.
        return if (viewType == TRACE_EVENT_LIST_TYPE_TIPS) {
            TipsHolder(context, view)
        } else ItemHolder(context, view)
    }

    override fun createItemView(context: Context, parent: ViewGroup, viewType: Int): View {
        val view: View = if (viewType == TRACE_EVENT_LIST_TYPE_TIPS) {
            LayoutInflater.from(context).inflate(
                R.layout.news_merge_trace_product_tips_layout,
                parent, false
            )
        } else {
            LayoutInflater.from(context).inflate(
                R.layout.news_item_trace_stock_layout,
                parent, false
            )
        }
        return view
    }

    override fun getItemViewType(position: Int, bean: MultiItemEntity?): Int {
        // A null bean falls back to the event-item type.
        return bean?.itemType ?: TRACE_EVENT_LIST_TYPE_ITEM
    }

    private class ItemHolder(context: Context, view: View): BaseHolder<MultiItemEntity>(context, view){

        private val binding = NewsItemTraceStockLayoutBinding.bind(view)

        /**
         * Data that is not a TraceEventItemBean is skipped.
         */
        override fun setContent(context: Context?, data: MultiItemEntity?) {
            (data as? TraceEventItemBean)?.let { bean ->
                binding.apply {
                    newsTvTraceDate.text = bean.bean.timeStr
                    newsTvLabel.text = bean.bean.classify
                    // The top line is hidden only when the bean's position is 0.
                    newsLineTop.visibility = if (bean.bean.position == 0) View.GONE else View.VISIBLE
                    // 设置点击跳转逻辑
                    newsClItemRoot.setOnClickListener {
                        jumpTraceDetail(bean.bean)
                    }
                    // Lets the stock-name span inside the intro text receive taps.
                    newsTvTraceIntro.movementMethod = CustomLinkMovementMethod.getInstance()
                    // Replaces the "tag" marker in the title with shortName, or "--" when it is
                    // null.
                    newsTvTraceIntro.text = RichTextUtils.ReplaceBuilder(Utils.getContext(), bean.bean.title)
                        .replaceTagWithSpanList("tag", bean.bean.shortName ?: "--", UnderLineClickSpan(
                            ContextCompat.getColor(Utils.getContext(), R.color.color_B13)
                        ) {
                            jumpStockDetail(bean.bean.ticker)
                        }).build()
                }
            }
        }

        private fun jumpStockDetail(ticker: String?) {
            // A null ticker is sent as an empty string.
            ARouter.getInstance().build("/stock/detail").withString("ticker", ticker ?: "").navigation()
        }

        private fun jumpTraceDetail(bean: TraceEventBean?) {
            if (bean == null) return
            try {
                // The ticker and externalId are always appended, while eventId, index and date are
                // added only when non-null. The date is converted to a long and formatted as
                // yyyyMMdd.
                val builder = Uri.parse(CommonConfig.INSTANCE.mRobotWebBaseUrl + "/intel/track/detail").buildUpon()
                //标的
                builder.appendQueryParameter("ticker", bean.ticker)
                //事件id
                bean.eventId?.run {
                    builder.appendQueryParameter("eventId", toString())
                }
                builder.appendQueryParameter("externalId", bean.externalId)
                bean.index?.run { builder.appendQueryParameter("index", toString()) }
                bean.date?.run {
                    builder.appendQueryParameter("date", IiaTimeManager.safeFormat(Locale.CHINA, "yyyyMMdd", toLong()))
                }

                //隐藏nav bar
                builder.appendQueryParameter("hideNavBar", "1")
                val uri = builder.build()
                ARouter.getInstance().build(uri).navigation()
            } catch (e: Exception) {
                // Any exception while building the URI or navigating, including the date
                // conversion, is printed, and the tap then does nothing.
                e.printStackTrace()
            }
        }
    }

    /**
     * Binds nothing per item, so a tips row shows only its inflated layout.
     */
    private class TipsHolder(context: Context, view: View): BaseHolder<MultiItemEntity>(context, view){

        override fun setContent(context: Context?, data: MultiItemEntity?) {
        }
    }

    companion object {
        /**
         * The default type, also used for null beans and by TraceEventItemBean.
         */
        const val TRACE_EVENT_LIST_TYPE_ITEM = 0

        /**
         * The only type that gets the tips layout and TipsHolder.
         */
        const val TRACE_EVENT_LIST_TYPE_TIPS = 1
    }
}
