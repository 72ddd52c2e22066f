/*
 * Shows a list of question-and-answer pairs that come from the activity-scoped
 * FeedbackQaViewModel. onViewCreated finds the views first and then observes qaResource. Each
 * emission goes to bindData, which puts in a new adapter for a non-empty list. It hides the whole
 * container when the list is null or empty.
 */
package com.calnetor.iia.report.main.v5.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia.module_common.view.statusview.StatusView
import com.calnetor.iia.report.R
import com.calnetor.iia.report.main.v5.bean.QaBean
import com.calnetor.iia.report.main.v5.page.feedback.FeedbackQaViewModel

/**
 * Q&A 展示view
 */
class QaCardView(ctx: Context, attrs: AttributeSet?) : BaseStatusCardView(ctx, attrs) {

    private var viewModel: FeedbackQaViewModel? = null

    private var containerView: View? = null
    private var statusView: StatusView? = null
    private var recyclerView: RecyclerView? = null

    override fun getLayout(): Int = R.layout.report_qa_card_layout

    override fun onViewCreated(view: View?) {
        initView()
        initLiveData()
    }

    private fun initView() {
        // Looks up children through rootView rather than the view argument of onViewCreated.
        containerView = rootView?.findViewById(R.id.cl_container)
        recyclerView = rootView?.findViewById<RecyclerView>(R.id.common_recyclerview)?.apply {
            // Turned off so the list does not take scroll events from an enclosing scrolling
            // parent.
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }
        statusView = rootView?.findViewById(R.id.common_status_view)
    }

    private fun initLiveData() {
        if (context is FragmentActivity) {
            viewModel = ViewModelProvider(context as FragmentActivity)[FeedbackQaViewModel::class.java]
            viewModel?.qaResource?.observe(context as FragmentActivity, { data ->
                bindData(data)
            })

        }
    }

    override fun destroy() {

    }

    private fun bindData(data: List<QaBean>?) {
        if (containerView != null) {
            // A null or empty emission keeps the previous adapter; the list is hidden only through
            // the container.
            if (!data.isNullOrEmpty()) {
                recyclerView?.adapter = QaAdapter(data)
            }
            val showView = !data.isNullOrEmpty()
            containerView?.visibility = if (showView) View.VISIBLE else View.GONE
        }
    }

    /**
     * Each row shows one question and its answer, with a divider under every row except the last.
     */
    private class QaAdapter(list: List<QaBean>, layoutId: Int = R.layout.report_item_qa_layout): BaseQuickAdapter<QaBean, BaseViewHolder>(layoutId, list) {
        override fun convert(helper: BaseViewHolder, item: QaBean?) {
            if (item != null) {
                // The divider is hidden only when isLast is exactly true; a null isLast still
                // shows it.
                helper.setText(R.id.tv_title, item.question)?.setText(R.id.tv_content, item.answer)
                        ?.setVisible(R.id.line1, item.isLast != true)
            }
        }
    }
}
