/*
 * Shows a vertical list of feedback entries from FeedbackQaViewModel, with a StatusView covering
 * the loading and empty states. onCreate binds the views first and only then starts observing, so
 * the StatusView already exists when showLoading runs before the fetch. Each value posted to
 * feedbackResource goes to bindData. bindData either shows the no-data state or puts in a fresh
 * FeedbackAdapter. A failed fetch posts null, which also ends in the no-data state.
 */
package com.calnetor.iia.report.main.v5.page.feedback

import android.app.Application
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calnetor.common_imageloader.Imageloader
import com.calnetor.common_view.widget.DYTitleBar
import com.calnetor.iia.module_common.base.BaseActivity
import com.calnetor.iia.module_common.view.EThemeColor
import com.calnetor.iia.module_common.view.statusview.StatusView
import com.calnetor.iia.report.R
import com.calnetor.iia.report.main.v5.bean.FeedbackBean

class FeedbackListActivity : BaseActivity() {
    private lateinit var viewModel: FeedbackQaViewModel
    private var statusView: StatusView? = null
    private var recyclerView: RecyclerView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initView must run before initLiveData. Otherwise statusView and recyclerView are still
        // null, and the safe calls skip both the loading indicator and the first result.
        initView()
        initLiveData()
    }

    override fun getContentLayoutRes() = R.layout.activity_feedback_list

    private fun initView() {
        rootView?.findViewById<DYTitleBar>(R.id.common_title_bar)?.setLeftButtonClickListener {
            finish()
        }

        recyclerView = rootView?.findViewById<RecyclerView>(R.id.common_recyclerview)?.apply {
            isNestedScrollingEnabled = false
            val lm = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            layoutManager = lm
        }

        statusView = rootView?.findViewById<StatusView>(R.id.common_status_view)?.apply {
            setThemeStyle(EThemeColor.LIGHT)
        }
    }

    private fun initLiveData() {
        // The view model is scoped to this activity, so a FeedbackQaFragment hosted here gets the
        // same instance, and its fetch also reaches this observer.
        viewModel = ViewModelProvider(this).get(FeedbackQaViewModel::class.java)
        viewModel.feedbackResource?.observe(this, Observer {
            bindData(it)
        })

        statusView?.showLoading()
        viewModel.fetchFeedbackQaList()
    }

    /**
     * A null list and an empty list both hide the list and show the no-data state. Otherwise each
     * update puts in a new adapter in place of any previous one.
     */
    private fun bindData(feedbacks: List<FeedbackBean>?) {
        statusView?.hideLoading()
        recyclerView?.let { listView ->
            listView.visibility = if (feedbacks.isNullOrEmpty()) {
                statusView?.onNoDataFail()
                View.GONE
            } else {
                recyclerView?.adapter = FeedbackAdapter(feedbacks)
                View.VISIBLE
            }
        }
    }

    private class FeedbackAdapter(list: List<FeedbackBean>, layoutResId: Int = R.layout.report_item_feedback_layout)
        :BaseQuickAdapter<FeedbackBean, BaseViewHolder>(layoutResId, list) {
        override fun convert(helper: BaseViewHolder, item: FeedbackBean?) {
            item?.let {
                // The bottom divider is shown unless isLast is exactly true, so a null flag counts
                // as not last. The view model sets the flag only on the final item.
                helper.setText(R.id.tv_name, item.nikeName)
                    ?.setText(R.id.tv_content, item.content)
                    ?.setVisible(R.id.line_bottom, it.isLast != true)

                helper.getView<AppCompatImageView>(R.id.iv_img)?.let {  imageView ->
                    val context = imageView.context.applicationContext as Application
                    Imageloader.showImageViewToCircle(context, R.drawable.report_ic_robo_header, item.avatars, imageView)
                }
            }
        }
    }
}
