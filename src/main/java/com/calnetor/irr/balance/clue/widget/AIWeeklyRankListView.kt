/*
 * Shows a card listing the weekly AI rank entries, with an empty-state text when there are none.
 * Once the layout is inflated, it finds its views, adds a row divider, then looks up a
 * ClueExtractionViewModel from the host context. It observes that model's rank list and asks it to
 * fetch. Each non-empty update installs a fresh RankListAdapter. The adapter fills four
 * label/value pairs per row, highlighting the one picked by the item's type, and opens a detail
 * route when the tips text is tapped.
 */
package com.calnetor.irr.balance.clue.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia.module_common.view.divider.HorizontalDividerItemDecoration
import com.calnetor.irr.balance.R
import com.calnetor.irr.balance.clue.ClueExtractionViewModel
import com.calnetor.irr.balance.clue.bean.RankListItemBean

class AIWeeklyRankListView(ctx: Context, attrs: AttributeSet?)
    : BaseStatusCardView(ctx, attrs) {

    private var tvEmpty: AppCompatTextView? = null
    private var viewRecycler: RecyclerView? = null
    /**
     * Comes from the host context's ViewModelStore, so views sharing that owner get the same
     * instance. It stays null when the context is not a ViewModelStoreOwner, which makes the
     * observe and fetch calls below do nothing.
     */
    private var viewModel: ClueExtractionViewModel? = null

    override fun getLayout(): Int {
        return R.layout.balance_ai_weekly_rank_list_layout
    }

    override fun onViewCreated(view: View?) {
        initView(view)
        initLiveData()
    }

    private fun initView(view: View?) {
        tvEmpty = view?.findViewById(R.id.tv_empty)
        // The divider belongs to the RecyclerView, not to an adapter, so it stays when the
        // observer later swaps adapters.
        viewRecycler = view?.findViewById<RecyclerView?>(R.id.view_recycler)?.apply {
            addItemDecoration(
                    HorizontalDividerItemDecoration.Builder(this@AIWeeklyRankListView.context)
                            .color(Color.parseColor("#e5e5e5"))
                            .size(ScreenUtils.dp2px(0.5f))
                            .build())
        }
    }

    private fun initLiveData() {
        val ctx = context
        if (ctx is ViewModelStoreOwner) {
            viewModel = ViewModelProvider(ctx).get(ClueExtractionViewModel::class.java)
        }
        // Updates only arrive when the context is a LifecycleOwner, and LiveData stops delivering
        // them once that owner is destroyed.
        if (ctx is LifecycleOwner) {
            viewModel?.rankListResource?.observe(ctx, Observer {
                val mTvEmpty = tvEmpty
                val mViewRecycler = viewRecycler
                // A null list and an empty list are treated alike: the empty text is shown and the
                // list is hidden.
                if (it.isNullOrEmpty()) {
                    mTvEmpty?.visibility = View.VISIBLE
                    mViewRecycler?.visibility = View.GONE
                } else {
                    // Every non-empty update builds a new adapter, so all rows are rebound rather
                    // than diffed.
                    mViewRecycler?.adapter = RankListAdapter(it)
                    mTvEmpty?.visibility = View.GONE
                    mViewRecycler?.visibility = View.VISIBLE
                }
            })
        }
        // The fetch is requested after the observer is registered so the result is displayed here.
        // It still runs when the context is not a LifecycleOwner, though then nothing in this view
        // shows the result.
        viewModel?.fetchAIWeeklyRankList()
    }

    override fun destroy() {
    }

    private class RankListAdapter(list: MutableList<RankListItemBean>?) : BaseQuickAdapter<RankListItemBean, BaseViewHolder>(R.layout.balance_item_ai_weekly_rank_list, list) {

        /**
         * Both colours are resolved once per adapter from the application context, not per row.
         */
        private val lightColor: Int = ContextCompat.getColor(Utils.getContext(), R.color.color_H23)
        private val darkColor: Int = ContextCompat.getColor(Utils.getContext(), R.color.color_H20)

        override fun convert(helper: BaseViewHolder, item: RankListItemBean?) {
            item?.let { itemBean ->
                helper.setText(R.id.tv_title, itemBean.title)
                        .setText(R.id.tv_tips, itemBean.stockDescPos)
                        .setText(R.id.tv_label_val_01, itemBean.abnormalWinRateStr)
                        .setText(R.id.tv_label_val_02, itemBean.abnormalReturnStr)
                        .setText(R.id.tv_label_val_03, itemBean.bullsRatioStr)
                        .setText(R.id.tv_label_val_04, itemBean.hotValueStr)
                        .setText(R.id.tv_tips1, itemBean.tips)
                        .setGone(R.id.tv_tips1, !itemBean.tips.isNullOrBlank())
                        .setOnClickListener(R.id.tv_tips) {
                            // With a null feedId the tap does nothing; otherwise the id goes to
                            // the detail route as a long.
                            itemBean.feedId?.let { feedId ->
                                ARouter.getInstance().build("/news/clue/detail")
                                        .withLong("id", feedId)
                                        .navigation()
                            }
                        }

                // The type picks which of the four labels is highlighted. For example, type 3
                // gives tv_label_03 the dark colour and star icon, while labels 01, 02 and 04 get
                // the light colour and no icon. Any value outside 1–4, or null, leaves all four
                // plain.
                val type = itemBean.type
                helper.getView<AppCompatTextView?>(R.id.tv_label_01)?.apply {
                    changeLabelUI(this@RankListAdapter, this, type == 1)
                }
                helper.getView<AppCompatTextView?>(R.id.tv_label_02)?.apply {
                    changeLabelUI(this@RankListAdapter, this, type == 2)
                }
                helper.getView<AppCompatTextView?>(R.id.tv_label_03)?.apply {
                    changeLabelUI(this@RankListAdapter, this, type == 3)
                }
                helper.getView<AppCompatTextView?>(R.id.tv_label_04)?.apply {
                    changeLabelUI(this@RankListAdapter, this, type == 4)
                }
            }
        }

        /**
         * Both branches set colour and icon, and resource 0 clears the icon. A recycled row that
         * was highlighted before is therefore fully reset.
         */
        private fun changeLabelUI(adapter: RankListAdapter, view: AppCompatTextView, isHightLight: Boolean) {
            view.setTextColor(if (isHightLight) adapter.darkColor else adapter.lightColor)
            view.setCompoundDrawablesRelativeWithIntrinsicBounds(if (isHightLight) R.drawable.balance_ic_clue_rate_star else 0, 0, 0, 0)
        }
    }
}
