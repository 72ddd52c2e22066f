/*
 * Shows a card listing news titles taken from a message summary held in the shared
 * PaperMainViewModel. onViewCreated binds the inner content view and sets up the list with a
 * divider. initLiveData then observes the view model in two ways: each paper date triggers a
 * hot-news fetch, and each summary either hides the card or fills it. Tapping the title opens a
 * column list, and tapping a row hands the news to OuterNewsService. onViewCreated must run before
 * a summary arrives, or the binding is still null and the list stays empty even though the card
 * turns visible.
 */
package com.calnetor.iia.paper.main.morning.v2.selfimport

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.iia.module_common.base.card.BaseLazyStatusCardView
import com.calnetor.iia.module_common.view.divider.HorizontalDividerItemDecoration
import com.calnetor.iia.paper.R
import com.calnetor.iia.paper.common.beans.response.News
import com.calnetor.iia.paper.common.beans.response.PaperMessageSummaryBean
import com.calnetor.iia.paper.databinding.PaperItemTextBinding
import com.calnetor.iia.paper.databinding.PaperMessageSummaryCardBinding
import com.calnetor.iia.paper.main.morning.v2.base.BaseRVAdapter
import com.calnetor.iia.paper.main.morning.v2.base.BaseRVViewHolder
import com.calnetor.iia.paper.main.morning.viewmodel.PaperMainViewModel
import com.calnetor.irr.rrp_api.news.OuterNewsService

class MessageSummaryCard @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : BaseLazyStatusCardView(context, attrs) {
    /**
     * Stays null until initLiveData finds a ViewModelStoreOwner, and every later use is null-safe.
     */
    private var viewModel: PaperMainViewModel? = null
    /**
     * Set only when the layout contains ll_content. Otherwise every title and list update is
     * skipped without error.
     */
    private var mBinding: PaperMessageSummaryCardBinding? = null
    override fun getLayout(): Int {
        return R.layout.paper_message_summary_card
    }

    override fun onViewCreated(view: View?) {
        if (null != view) {
            // The binding covers only this inner content view, not the whole card root.
            val contentView = view.findViewById<View>(R.id.ll_content)
            if (null != contentView) {
                mBinding = PaperMessageSummaryCardBinding.bind(contentView)
                mBinding?.commonRecyclerview?.let { recyclerView ->
                    recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
                    // The divider is inset by 10dp, converted to pixels for the current screen.
                    val dividerItemDecoration: RecyclerView.ItemDecoration = HorizontalDividerItemDecoration.Builder(recyclerView.context)
                            .margin(ScreenUtils.dp2px(10f))
                            .color(ContextCompat.getColor(recyclerView.context, R.color.color_H2))
                            .build()
                    recyclerView.addItemDecoration(dividerItemDecoration)
                }
            }
        }
    }

    override fun initLiveData(ctx: Context) {
        if (ctx is ViewModelStoreOwner) {
            // ViewModelProvider returns one instance per owner, so cards hosted by the same owner
            // share this PaperMainViewModel and its LiveData.
            viewModel = ViewModelProvider(context as ViewModelStoreOwner).get(PaperMainViewModel::class.java)
        }
        if (ctx is LifecycleOwner) {
            viewModel?.let {
                // Every non-null paper date asks the view model to fetch hot news for that date,
                // and null dates are ignored.
                it.paperDateResource?.observe(context as LifecycleOwner, Observer { morningPaperInfo ->
                    if (null != morningPaperInfo) {
                        viewModel?.fetchHotNews(morningPaperInfo.date)
                    }
                })
                it.messageSummaryResource?.observe(context as LifecycleOwner, Observer { bean ->
                    if (null == bean) {
                        // A null summary hides the whole card; a later non-null value sets the card
                        // and the list back to visible.
                        this@MessageSummaryCard.visibility = GONE
                    } else {
                        this@MessageSummaryCard.visibility = VISIBLE
                        with(mBinding) {
                            // The listener is replaced on every emission, so it always reads the
                            // latest bean's tagId. A null tagId makes the tap do nothing.
                            this?.ctvTitle?.onActionListener = {
                                val columnId: Long? = bean.tagId
                                if (columnId != null) {
                                    ARouter.getInstance().build("/feed/column/list").withString("id", columnId.toString()).navigation()
                                }
                            }
                            this?.commonRecyclerview?.run {
                                // A fresh adapter is built for each summary instead of updating
                                // the old one. Null entries in newsList are dropped by the
                                // adapter.
                                adapter = MessageAdapter(bean.newsList)
                                visibility = View.VISIBLE
                            }
                        }
                    }
                })
            }

        }
    }

    override fun destroy() {}
    /**
     * Null items are filtered out before they reach BaseRVAdapter, so bindData only ever gets
     * non-null News. A null list is passed through as null.
     */
    inner class MessageAdapter(datas: List<News?>?) : BaseRVAdapter<News, MessageViewHolder>(datas?.filterNotNull()) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
            return MessageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.paper_item_text, parent, false))
        }
    }

    inner class MessageViewHolder(view: View) : BaseRVViewHolder<News>(view) {

        /**
         * Bound once when the holder is created and reused each time the recycled row is rebound.
         */
        private val mBinding: PaperItemTextBinding = PaperItemTextBinding.bind(view)

        override fun bindData(data: News) {

            mBinding?.apply {
                text?.apply {
                    this.text = data.newsTitle
                    // The listener is reset on each bind, so a recycled row opens the news it
                    // currently shows. A null newsId is passed on as null, not as a string.
                    setOnClickListener {
                        ARouter.getInstance().navigation(OuterNewsService::class.java)?.adaptNewsJump(data.newsId?.toString(), data.newsUrl, data.copyrightLock)
                    }
                }
            }

        }
    }
}
