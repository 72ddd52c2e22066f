/*
 * Status overlay for the trace page that switches between a loading spinner, an empty message and
 * being hidden. onViewCreated binds the layout root into a nullable binding; every state method
 * reaches the child views only through it, so before binding they change just this view's own
 * visibility. A network failure shows the same empty message as having no data. The empty message
 * holds a clickable span that hands navigation to the choice page, carrying goodsId, to
 * RfLoginCallBack.
 */
package com.calnetor.iia.news.trace.main

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.text.RichTextUtils
import com.calnetor.common_utils.text.UnderLineClickSpan
import com.calnetor.iia.module_common.manager.click.RfLoginCallBack
import com.calnetor.iia.module_common.view.statusview.StatusView
import com.calnetor.iia.news.R
import com.calnetor.iia.news.databinding.NewsSmartTraceStatusViewBinding
import com.calnetor.iia.module_common.R as CommonR

class TraceStatusView constructor(context: Context, attrs: AttributeSet?): StatusView(context, attrs) {

    /**
     * Sent as the "goodsId" extra on navigation; null is sent as an empty string.
     */
    var goodsId: String? = ""

    /**
     * Stays null if the view or the news_cl_trace_status_root id isn't found, and then the state
     * methods leave the children untouched.
     */
    private var binding: NewsSmartTraceStatusViewBinding? = null

    override fun getContentLayoutRes(): Int {
        return R.layout.news_smart_trace_status_view
    }

    override fun onViewCreated(view: View?) {
        binding = view?.findViewById<View>(R.id.news_cl_trace_status_root)?.let {
            NewsSmartTraceStatusViewBinding.bind(it)
        }
        binding?.apply {
            // Without a link movement method the underlined span would not receive taps.
            newsTvTraceEmptyTips.movementMethod = LinkMovementMethod.getInstance()
            newsTvTraceEmptyTips.text = RichTextUtils.MultiBuilder(Utils.getContext())
                    .appendText("你的追踪包目前暂未追踪任何个股\n")
                    .appendText("请 ")
                    .appendSpanList("添加", UnderLineClickSpan(ContextCompat.getColor(Utils.getContext(),
                            R.color.color_B13)) { jumpTraceSubscribePage() })
                    .appendText(" 你想追踪的股票")
                    .build()

            // Both drawables get the same animation list, so the bar looks the same whether it
            // runs indeterminate or not.
            pbProgressBar.indeterminateDrawable = ContextCompat.getDrawable(
                    context, CommonR.drawable.common_animation_list_view_loading)
            pbProgressBar.progressDrawable = ContextCompat.getDrawable(
                    context, CommonR.drawable.common_animation_list_view_loading)
        }
    }

    override fun onNormal() {
        hideLoading()
    }

    override fun showLoading(vararg args: String?) {
        binding?.apply {
            newsClEmptyContainer.visibility = GONE
            pbProgressBar.visibility = VISIBLE
        }
        // The child visibilities are set first, then the whole overlay is shown.
        visibility = VISIBLE
    }

    override fun hideLoading() {
        binding?.apply {
            newsClEmptyContainer.visibility = GONE
            pbProgressBar.visibility = GONE
        }
        visibility = GONE
    }

    /**
     * The error is not used; a failed request falls into the no-data state.
     */
    override fun onNetFail(error: Throwable?) = onNoDataFail()

    override fun onNoDataFail() {
        binding?.apply {
            newsClEmptyContainer.visibility = VISIBLE
            pbProgressBar.visibility = GONE
        }
        visibility = VISIBLE
    }

    private fun jumpTraceSubscribePage() {
        // The navigation is only registered here as the callback; it runs only when
        // RfLoginCallBack invokes it.
        RfLoginCallBack.setLoginListener {
            ARouter.getInstance()
                .build("/news/trace/choice")
                .withString("goodsId", goodsId ?: "")
                .navigation()
        }
    }
}
