/*
 * Shows a card of stocks whose sentiment changed. It has up to three top positive and three top
 * negative rows, each with a name, an industry rank and an arrow for the sign of hotGrowth. It
 * also has three wrapping lists of stock names, each with its own empty-state text. onViewCreated
 * binds the layout and fetches two view models from the hosting context. initLiveData then
 * observes them, so each new paper date calls requestAffectChangeData and each resulting
 * AffectionChangeBean redraws the card. Tapping any stock name routes to "/stock/detail" with that
 * stock's ticker.
 */
package com.calnetor.iia.paper.main.morning.v2.affection

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.iia.module_common.base.card.BaseLazyStatusCardView
import com.calnetor.iia.paper.R
import com.calnetor.iia.paper.common.beans.response.AffectionChangeBean
import com.calnetor.iia.paper.common.beans.response.StockInfoBean
import com.calnetor.iia.paper.databinding.PaperMorningV2AffectionChangeLayoutBinding
import com.calnetor.iia.paper.main.morning.v2.MorningPaperV2ViewModel
import com.calnetor.iia.paper.main.morning.viewmodel.PaperMainViewModel
import com.google.android.flexbox.FlexboxLayout

class AffectionChangeCard(context: Context, attrs: AttributeSet?) :
    BaseLazyStatusCardView(context, attrs) {

    /**
     * Stays null if the view passed to onViewCreated has no R.id.ll_content; every use goes
     * through ?., so the card then silently shows nothing.
     */
    private var binding: PaperMorningV2AffectionChangeLayoutBinding? = null

    /**
     * Both view models come from the hosting context's ViewModelStore, so other users of that
     * owner share these instances. They stay null when the context is not a ViewModelStoreOwner,
     * and every later call on them is then skipped.
     */
    private var viewModel: MorningPaperV2ViewModel? = null
    private var dateViewModel: PaperMainViewModel? = null

    /**
     * Bounds are set to the drawable's minimum size because setCompoundDrawables, unlike the
     * WithIntrinsicBounds variant, draws nothing for a drawable whose bounds are empty.
     */
    private val upDraw by lazy {
        ContextCompat.getDrawable(Utils.getContext(), R.drawable.common_ic_arrow_up_red_5)?.apply {
            setBounds(0, 0, minimumWidth, minimumHeight)
        }
    }
    private val downDraw by lazy {
        ContextCompat.getDrawable(
            Utils.getContext(),
            R.drawable.common_ic_arrow_down_green_5
        )?.apply {
            setBounds(0, 0, minimumWidth, minimumHeight)
        }
    }
    private val unchangeDraw by lazy {
        ContextCompat.getDrawable(
            Utils.getContext(),
            R.drawable.paper_oval_solid_h20_size_6
        )?.apply {
            setBounds(0, 0, minimumWidth, minimumHeight)
        }
    }

    /**
     * Pixel size of 3 dp, the unit for the flex item margins; on a density of 3 it is 9 px.
     */
    private val dp3Value by lazy { ScreenUtils.dp2px(3F) }

    override fun onViewCreated(view: View?) {
        view?.findViewById<View>(R.id.ll_content)?.let {
            binding = PaperMorningV2AffectionChangeLayoutBinding.bind(it)
        }
        // Must run before initLiveData does its work, since the observers are registered through
        // these view models.
        if (this.context is ViewModelStoreOwner) {
            viewModel = ViewModelProvider(context as ViewModelStoreOwner)
                .get<MorningPaperV2ViewModel>(MorningPaperV2ViewModel::class.java)
            dateViewModel = ViewModelProvider(context as ViewModelStoreOwner)
                .get<PaperMainViewModel>(PaperMainViewModel::class.java)
        }
    }

    override fun getLayout(): Int {
        return R.layout.paper_morning_v2_affection_change_layout
    }

    override fun initLiveData(ctx: Context) {
        // Observers follow ctx's lifecycle, so LiveData drops them when it is destroyed; a context
        // that is not a LifecycleOwner leaves the card never filled.
        if (ctx is LifecycleOwner) {
            viewModel?.affectionChangeResource?.observe(ctx, Observer {
                refreshCardView(it)
            })
            dateViewModel?.paperDateResource?.observe(ctx, Observer {
                // Each date emission starts a fresh request, and its result comes back through
                // affectionChangeResource above; a null resource passes a null date on.
                viewModel?.requestAffectChangeData(it?.date)
            })
        }
    }

    /**
     * A null bean hides the whole card; otherwise every row and list is rewritten, so nothing from
     * the previous date lingers.
     */
    private fun refreshCardView(info: AffectionChangeBean?) {
        if (info != null) {
            binding?.root?.visibility = View.VISIBLE

            // getOrNull turns a short or null list into null slots, which hide their rows; a list
            // of two, for example, hides bull3Group.
            val stockBull1 = info.posStockTop3?.getOrNull(0)
            val stockBull2 = info.posStockTop3?.getOrNull(1)
            val stockBull3 = info.posStockTop3?.getOrNull(2)
            setItemStockView(
                stockBull1,
                binding?.bull1Group,
                binding?.tvBullStock1,
                binding?.tvBullRank1,
                binding?.tvBullChange1
            )
            setItemStockView(
                stockBull2,
                binding?.bull2Group,
                binding?.tvBullStock2,
                binding?.tvBullRank2,
                binding?.tvBullChange2
            )
            setItemStockView(
                stockBull3,
                binding?.bull3Group,
                binding?.tvBullStock3,
                binding?.tvBullRank3,
                binding?.tvBullChange3
            )

            val stockBad1 = info.negStockTop3?.getOrNull(0)
            val stockBad2 = info.negStockTop3?.getOrNull(1)
            val stockBad3 = info.negStockTop3?.getOrNull(2)
            setItemStockView(
                stockBad1,
                binding?.bad1Group,
                binding?.tvBadStock1,
                binding?.tvBadRank1,
                binding?.tvBadChange1
            )
            setItemStockView(
                stockBad2,
                binding?.bad2Group,
                binding?.tvBadStock2,
                binding?.tvBadRank2,
                binding?.tvBadChange2
            )
            setItemStockView(
                stockBad3,
                binding?.bad3Group,
                binding?.tvBadStock3,
                binding?.tvBadRank3,
                binding?.tvBadChange3
            )

            // let is applied without ?., so it also runs for a null list, which createFlexView
            // treats like an empty one.
            info.negStockList.let {
                createFlexView(it, binding?.flCezhongStocks, binding?.tvCezhongEmpty)
            }

            info.conPosStockList.let {
                createFlexView(it, binding?.flBullStocks, binding?.tvBullEmpty)
            }

            info.conNegStockList.let {
                createFlexView(it, binding?.flBadStocks, binding?.tvBadEmpty)
            }

        } else {
            binding?.root?.visibility = View.GONE
        }
    }

    /**
     * Fills one ranked row, or hides its whole Group when the slot has no stock.
     */
    private fun setItemStockView(
        info: AffectionChangeBean.StockTop3Bean?,
        group: Group?,
        tvStock: TextView?,
        tvRank: TextView?,
        tvChange: TextView?
    ) {
        if (info != null) {
            group?.visibility = View.VISIBLE
            tvStock?.text = info.stockName
            tvStock?.setOnClickListener {
                ARouter.getInstance().build("/stock/detail").withString("ticker", info.ticker).navigation()
            }
            // A missing industryRank, rank or total shows "--"; a present rank of 3 out of 40
            // reads "3/40".
            val rank = info.industryRank?.rank
            val total = info.industryRank?.total
            tvRank?.text = if (rank != null && total != null) "$rank/$total" else "--"
            // A null hotGrowth counts as 0.0 and shows the neutral dot; 0.5 shows the up arrow and
            // -0.2 the down arrow. Only tvChange's right-hand drawable is set here, not its text.
            when {
                (info.hotGrowth ?: 0.0) > 0 -> {
                    tvChange?.setCompoundDrawables(null, null, upDraw, null)
                }
                (info.hotGrowth ?: 0.0) < 0 -> {
                    tvChange?.setCompoundDrawables(null, null, downDraw, null)
                }
                else -> {
                    tvChange?.setCompoundDrawables(null, null, unchangeDraw, null)
                }
            }
        } else {
            group?.visibility = View.GONE
        }
    }

    private fun createFlexView(
        list: List<StockInfoBean>?,
        flexView: FlexboxLayout?,
        emptyView: AppCompatTextView?
    ) {
        // Clearing first keeps repeated refreshes from appending a second copy of the names.
        flexView?.removeAllViews()
        // Null and empty lists both show emptyView in place of the flex area.
        if (list.isNullOrEmpty()) {
            flexView?.visibility = View.GONE
            emptyView?.visibility = View.VISIBLE
        } else {
            flexView?.visibility = View.VISIBLE
            emptyView?.visibility = View.GONE
            // Each stock gets its own new TextView, added in list order, so FlexboxLayout wraps
            // them as tags.
            list.forEach {
                val view = AppCompatTextView(context)
                view.layoutParams = FlexboxLayout.LayoutParams(
                    FlexboxLayout.LayoutParams.WRAP_CONTENT,
                    FlexboxLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    // With dp3Value at 9 px, this gives 45 px at start and end, 18 px on top and 9
                    // px below.
                    marginStart = 5 * dp3Value
                    topMargin = 2 * dp3Value
                    bottomMargin = 1 * dp3Value
                    marginEnd = 5 * dp3Value
                }
                view.text = it.stockName
                view.setTextColor(ContextCompat.getColor(context, R.color.color_B13))
                view.textSize = 14F
                // The click's view argument is ignored; it is still the current StockInfoBean, so
                // each tag routes with its own ticker.
                view.setOnClickListener { _ ->
                    ARouter.getInstance().build("/stock/detail").withString("ticker", it.ticker).navigation()
                }
                flexView?.addView(view)
            }
        }
    }

    /**
     * Nothing is released here; the LiveData observers are removed with the lifecycle passed to
     * initLiveData.
     */
    override fun destroy() {

    }
}
