/*
 * Shows a stock's industry and subject tags plus a list of performance messages, with a button
 * that opens the full detail page. onViewCreated binds the views, wires the button and the list
 * spacing in initView, then observes industrySubjectRes on the ViewModel taken from the hosting
 * context. Each emission, null included, goes to render, which feeds the two tag cards with their
 * click routes and either fills or hides the message list.
 */
package com.calnetor.iia.stockmarket.stockdiagnose.v2.detail.cards

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.common_utils.toast.ToastUtils
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia.module_common.view.divider.HorizontalDividerItemDecoration
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.databinding.StockDiagnoseIndustrySubjectCardLayoutBinding
import com.calnetor.iia.news.trace.main.event.CustomLinkMovementMethod
import com.calnetor.iia.stockmarket.stockdiagnose.model.IndustrySubjectBean
import com.calnetor.iia.stockmarket.stockdiagnose.v2.detail.StockDiagnoseDetailViewModel

class IndustrySubjectCard(ctx: Context, attr: AttributeSet?) : BaseStatusCardView(ctx, attr) {
    private var binding: StockDiagnoseIndustrySubjectCardLayoutBinding? = null

    private var viewModel: StockDiagnoseDetailViewModel? = null

    override fun getLayout() = R.layout.stock_diagnose_industry_subject_card_layout

    override fun onViewCreated(root: View?) {
        binding = root?.findViewById<View>(R.id.stock_cl_container)?.let { StockDiagnoseIndustrySubjectCardLayoutBinding.bind(it) }
        initView()
        initLiveData()
    }

    override fun destroy() {}

    private fun initView() {
        binding?.run {
            stockTvModuleBtn.setOnClickListener {
                // The ticker is read at click time, after initLiveData has set viewModel; if the
                // context supplied no ViewModel, it is passed as null, and 3 is passed as the tab
                // extra.
                ARouter.getInstance().build("/stockmarket/stock/stockDiagnose/v2/baseplane/detail")
                    .withString("ticker", viewModel?.curTicker)
                    .withInt("tab", 3)
                    .navigation()
            }
            // A transparent 9dp divider acts as spacing between messages; it is added here once
            // per onViewCreated, while render only swaps adapters.
            stockRvDiagnoseIsMessageList.addItemDecoration(HorizontalDividerItemDecoration.Builder(context).color(ContextCompat.getColor(context, R.color.transparent)).size(ScreenUtils.dp2px(9F)).build())
        }
    }

    private fun initLiveData() {
        if (context is ViewModelStoreOwner) {
            viewModel = ViewModelProvider(context as ViewModelStoreOwner)[StockDiagnoseDetailViewModel::class.java]
        }

        if (context is LifecycleOwner) {
            // Unlike the score card, null emissions reach render, which then passes null lists to
            // both tag cards and shows the empty text.
            viewModel?.industrySubjectRes?.observe(context as LifecycleOwner) {
                render(it)
            }
        }
    }

    private fun render(it: IndustrySubjectBean?) {
        binding?.run {
            stockDiagnoseIndustryCard.bindData("行业", "取自申万一级行业和二级行业", it?.industryList) {
                // Level-1 industries show a toast instead of navigating; any other level,
                // including a null level, opens the plate detail with the item's id, type and
                // title.
                if (it.level != null && it.level == 1) {
                    ToastUtils.showShortToast(Utils.getContext(), "一级行业暂不支持跳转")
                } else {
                    ARouter.getInstance().build("/market/plate/detail").withString("id", it.id).withString("type", it.type).withString("market", it.title).navigation()
                }
            }

            stockDiagnoseSubjectCard.bindData("题材", "取最相关和有异动题材", it?.subjectList) {
                // Subject taps open the theme news page with interval fixed to "1".
                ARouter.getInstance().build("/theme/news/detail").withString("id", it.id).withString("interval", "1").navigation()
            }

            stockRvDiagnoseIsMessageList.run {
                // A null or empty performance list shows the empty text and hides the list;
                // otherwise a new adapter is built for each emission with the list as its data.
                if (!it?.performanceList.isNullOrEmpty()) {
                    adapter = MessageAdapter().apply {
                        setNewData(it?.performanceList)
                    }
                    stockTvDiagnoseIsEmpty.visibility = View.GONE
                    visibility = View.VISIBLE
                } else {
                    stockTvDiagnoseIsEmpty.visibility = View.VISIBLE
                    visibility = View.GONE
                }
            }
        }
    }

    private class MessageAdapter : BaseQuickAdapter<CharSequence, BaseViewHolder>(R.layout.stock_item_diagnose_is_message) {
        override fun convert(holder: BaseViewHolder, bean: CharSequence) {
            holder.setText(R.id.stock_tv_text, bean)
            // Rows hold CharSequence, so spans in the text are kept, and each bind sets
            // CustomLinkMovementMethod as the text view's movement method again because holders
            // are recycled.
            holder.getView<AppCompatTextView>(R.id.stock_tv_text)?.movementMethod = CustomLinkMovementMethod.getInstance()
        }
    }
}
