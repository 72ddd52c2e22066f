/*
 * Displays a stock diagnosis card with three sections: a filterable indicator list, a K-line
 * forecast, and technical-form texts. onViewCreated binds the layout, resolves the diagnose
 * service, wires click handlers and adapters, then subscribes to the shared detail view model and
 * the service's auth LiveData. Indicator data arrives as a map keyed by period; the keys become
 * sorted display labels, and the selected label (curNosOptionCn) is mapped back to a key whenever
 * renderNOS runs. The indicator observer and renderAuth both set the visibility of the indicator
 * group, the no-auth prompt and the empty view, so whichever emits last decides what shows.
 */
package com.calnetor.iia.stockmarket.stockdiagnose.v2.detail.cards

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ctetin.expandabletextviewlibrary.ExpandableTextView
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.common_utils.text.PatternUtils
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia.module_common.view.bubble.SimpleTextBubbleView
import com.calnetor.iia.module_common.view.dialog.swtich.CommonFilterPopup
import com.calnetor.iia.module_common.view.divider.GridDividerItemDecoration
import com.calnetor.iia.module_common.view.divider.HorizontalDividerItemDecoration
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.databinding.StockDiagnoseShortTermTrendCardLayoutBinding
import com.calnetor.iia.stockmarket.stockdiagnose.model.NosBean
import com.calnetor.iia.stockmarket.stockdiagnose.model.ShortTermTrendBean
import com.calnetor.iia.stockmarket.stockdiagnose.v2.detail.StockDiagnoseDetailViewModel
import com.calnetor.irr.rrp_api.selfstock.bean.DiagnoseAuthBean
import com.calnetor.irr.rrp_api.selfstock.diagnose.IStockDiagnoseService

/**
 * Every renderer returns early while binding is null, so nothing draws until onViewCreated finds
 * stock_cl_container.
 */
class ShortTermTrendCard(ctx: Context, attr: AttributeSet?) : BaseStatusCardView(ctx, attr) {

    private var binding: StockDiagnoseShortTermTrendCardLayoutBinding? = null

    private var viewModel: StockDiagnoseDetailViewModel? = null

    private var diagnoseService: IStockDiagnoseService? = null

    /**
     * Display labels for the period filter, sorted by day count; null until the first indicator
     * data arrives, and the filter click does nothing before then.
     */
    private var nosFilterOptions: List<String>? = null

    /**
     * Indicator data keyed by period key (such as nearly60Days), replaced on every non-null
     * emission.
     */
    private var nosBean: Map<String, NosBean>? = null

    /**
     * The selected period as a display label, not a key; renderNOS turns it back into a key
     * through filterOptionsMap.
     */
    private var curNosOptionCn: String? = null

    /**
     * Created on first access and then reused, so the popup keeps one selection callback that
     * routes picks to onNosFilterSelected.
     */
    private var filterDialog: CommonFilterPopup? = null
        get() {
            if (field == null && context != null) {
                field = CommonFilterPopup(context) { option, _ ->
                    onNosFilterSelected(option)
                }
            }
            return field
        }

    /**
     * Maps period keys to display labels; renderNOS also searches it in reverse, so each label
     * must stay unique.
     */
    private val filterOptionsMap by lazy {
        mapOf(
            "nearly60Days" to "近60日",
            "nearly120Days" to "近120日",
            "nearly250Days" to "近250日"
        )
    }

    override fun getLayout(): Int = R.layout.stock_diagnose_short_term_trend_card_layout

    /**
     * initView runs before initLiveData so the adapters exist before any LiveData can deliver data
     * to render or renderNOS.
     */
    override fun onViewCreated(view: View?) {
        binding = view?.findViewById<View?>(R.id.stock_cl_container)?.let {
            StockDiagnoseShortTermTrendCardLayoutBinding.bind(it)
        }
        diagnoseService = ARouter.getInstance().navigation(IStockDiagnoseService::class.java)
        initView()
        initLiveData()
    }

    private fun initView() {
        binding ?: return
        binding?.apply {

            stockTvNosNoAuth.setOnClickListener {
                diagnoseService?.jumpDiagnoseGoodsDetailPage()
            }

            stockTvModuleBtn.setOnClickListener {
                ARouter.getInstance().build("/stockmarket/stock/stockDiagnose/v2/shorttermtrend/detail")
                    .withString("ticker", viewModel?.curTicker)
                    .withInt("tab", 1)
                    .navigation()
            }

            // indexOf gives -1 when the current label is not in the list; the popup opens shifted
            // 32dp to the left of the filter text.
            stockTvNosFilter.setOnClickListener {
                filterDialog?.run {
                    nosFilterOptions ?: return@setOnClickListener
                    val curIdx = nosFilterOptions!!.indexOf(curNosOptionCn)
                    resetList(curIdx, nosFilterOptions!!)
                    val offset = ScreenUtils.dp2px(-32f)
                    showAsDropDown(it, offset, 0, Gravity.BOTTOM)
                }
            }

            // Unlike the other buttons, this one passes no tab, so the detail page opens on its
            // own default tab.
            stockTvNosBtn.setOnClickListener {
                ARouter.getInstance().build("/stockmarket/stock/stockDiagnose/v2/shorttermtrend/detail")
                    .withString("ticker", viewModel?.curTicker)
                    .navigation()
            }

            stockTvKlineBtn.setOnClickListener {
                ARouter.getInstance().build("/stockmarket/stock/stockDiagnose/v2/shorttermtrend/detail")
                    .withString("ticker", viewModel?.curTicker)
                    .withInt("tab", 3)
                    .navigation()
            }

            stockTvTechFormBtn.setOnClickListener {
                ARouter.getInstance().build("/stockmarket/stock/stockDiagnose/v2/shorttermtrend/detail")
                    .withString("ticker", viewModel?.curTicker)
                    .withInt("tab", 1)
                    .navigation()
            }

            // Tapping an item's left title shows its prompt in a bubble; nothing opens when the
            // prompt is null.
            stockRvNos.addItemDecoration(GridDividerItemDecoration(7f, 7f))
            stockRvNos.adapter = NosAdapter().apply {
                setOnItemChildClickListener { _, view, position ->
                    if (view.id == R.id.stock_tv_left_title) {
                        getItem(position)?.prompt?.let {
                            SimpleTextBubbleView.Builder(context, view)
                                .setContent(it).show()
                        }
                    }
                }
            }

            stockRvTechForm.apply {
                addItemDecoration(HorizontalDividerItemDecoration.Builder(context)
                    .color(ContextCompat.getColor(context, R.color.transparent))
                    .size(ScreenUtils.dp2px(10f))
                    .build())
                adapter = TechFormAdapter(ContextCompat.getColor(context, R.color.color_H20))
            }
        }
    }

    /**
     * The view model comes from the hosting context's store, so this card shares state with
     * whatever else uses that store. If the context is not a LifecycleOwner, no observers are
     * attached and the card stays blank.
     */
    private fun initLiveData() {
        val ctx = context
        if (ctx is ViewModelStoreOwner) {
            viewModel = ViewModelProvider(ctx).get(StockDiagnoseDetailViewModel::class.java)
        }
        if (ctx is LifecycleOwner) {
            viewModel?.trendFactorOverviewRes?.observe(ctx) {
                binding ?: return@observe
                if (it != null) {
                    binding?.stockSvNosEmpty?.visibility = View.GONE
                    nosBean = it

                    // Keys missing from filterOptionsMap become "--", which renderNOS cannot map
                    // back, so selecting one shows the empty state. The order follows the map's
                    // iteration and is fixed by the sort below.
                    val filterOptions = nosBean?.map { (key, _) ->
                        filterOptionsMap[key] ?: "--"
                    } ?: emptyList()

                    // order the options by the day count in their label
                    val sortedFilterOptions = filterOptions.sortedWith { o1, o2 ->
                        val num1 = try {
                            PatternUtils.newInstance().matcher("\\d+", o1)?.text?.toString()?.toInt() ?: 0
                        } catch (e: NumberFormatException) {
                            0
                        }
                        val num2 = try {
                            PatternUtils.newInstance().matcher("\\d+", o2)?.text?.toString()?.toInt() ?: 0
                        } catch (e: NumberFormatException) {
                            0
                        }
                        num1.compareTo(num2)
                    }

                    // Each new emission resets the selection to the shortest period, discarding
                    // any earlier pick from the popup.
                    nosFilterOptions = sortedFilterOptions
                    curNosOptionCn = nosFilterOptions?.firstOrNull()
                    renderNOS()

                    binding?.stockGroupNos?.visibility = View.VISIBLE
                    binding?.stockTvNosNoAuth?.visibility = View.GONE
                } else {
                    binding?.stockGroupNos?.visibility = View.GONE
                    binding?.stockTvNosNoAuth?.visibility = View.GONE
                    binding?.stockSvNosEmpty?.visibility = View.VISIBLE
                }
            }

            viewModel?.shortTermTrendRes?.observe(ctx) {
                it?.run {
                    render(this)
                }
            }

            // Auth state comes from the diagnose service, not the view model, so it can change
            // visibility after the indicator data has rendered.
            diagnoseService?.authLiveData?.observe(ctx) {
                it?.run {
                    renderAuth(this)
                }
            }
        }
    }

    /**
     * Only hasAuth == true counts as authorised; false and null both hide the indicator group and
     * the tech-form button and show the no-auth prompt.
     */
    private fun renderAuth(auth: DiagnoseAuthBean) {
        binding ?: return
        binding?.run {
            stockTvTechFormBtn.visibility = if (auth.hasAuth == true) View.VISIBLE else View.GONE
            if (auth.hasAuth == true) {
                stockGroupNos.visibility = View.VISIBLE
                stockTvNosNoAuth.visibility = View.GONE
            } else {
                stockSvNosEmpty.visibility = View.GONE
                stockGroupNos.visibility = View.GONE
                stockTvNosNoAuth.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Called from the popup callback; it marks the filter text bold in color_H20, then redraws the
     * indicators for the new label.
     */
    private fun onNosFilterSelected(option: String) {
        curNosOptionCn = option
        binding?.stockTvNosFilter?.run {
            typeface = Typeface.DEFAULT_BOLD
            setTextColor(ContextCompat.getColor(context, R.color.color_H20))
        }
        renderNOS()
    }

    private fun renderNOS() {
        binding ?: return
        binding?.run {
            // Reverse lookup from label to key. For example, the 120-day label finds key
            // nearly120Days, which then selects nosBean["nearly120Days"]. A missing label, key or
            // entry leaves it null, and the empty branch shows.
            val it = filterOptionsMap.filter { it.value == curNosOptionCn }.keys.firstOrNull()?.let { key ->
                nosBean?.get(key)
            }

            // The tag is hidden when blank, so the "--" fallback on the next lines is never shown.
            stockTvNosTag.visibility = if (it?.propertyTag.isNullOrBlank()) View.GONE else View.VISIBLE
            if (!it?.propertyTag.isNullOrBlank()) {
                stockTvNosTag.text = it?.propertyTag ?: "--"
            }

            stockTvNosFilter.text = curNosOptionCn ?: "--"
            stockRvNos.visibility = if (it?.nosList?.isNotEmpty() == true) View.VISIBLE else View.GONE
            // The adapter is replaced only when the list has items; an empty list hides the
            // RecyclerView but keeps the old items in the adapter.
            if (it?.nosList?.isNotEmpty() == true) {
                stockRvNos.adapter.apply {
                    if (this is NosAdapter) {
                        setNewData(it.nosList)
                    }
                }
                stockSvNosEmpty.visibility = View.GONE
            } else {
                stockSvNosEmpty.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Fills the K-line and technical-form sections from one ShortTermTrendBean; the auth-dependent
     * tech-form button is left to renderAuth.
     */
    private fun render(shortTermTrendBean: ShortTermTrendBean) {
        binding ?: return
        binding?.apply {
            stockTvKlineTips.text = shortTermTrendBean.kline?.forecastStr ?: ""

            // The performance text shows only when it is non-blank; otherwise the K-line empty
            // view takes its place.
            stockRvKlinePerformance.visibility =
                if (shortTermTrendBean.kline?.performance.isNullOrBlank().not()) View.VISIBLE else View.GONE
            if (shortTermTrendBean.kline?.performance.isNullOrBlank().not()) {
                stockTvText.text = shortTermTrendBean.kline?.performance
                stockTvKlineEmpty.visibility = View.GONE
            } else {
                stockTvKlineEmpty.visibility = View.VISIBLE
            }

            // A null or empty techForm shows the empty view but leaves any earlier list in the
            // adapter.
            if (shortTermTrendBean.techForm?.isNotEmpty() == true) {
                stockRvTechForm.adapter.apply {
                    if (this is TechFormAdapter) {
                        setNewData(shortTermTrendBean.techForm)
                    }
                }
                stockSvTechFormEmpty.visibility = View.GONE
            } else {
                stockSvTechFormEmpty.visibility = View.VISIBLE
            }
        }
    }

    override fun destroy() {

    }

    /**
     * Each row shows name and value on the left and desc and avg on the right; the left title is
     * registered for child clicks so the card can show its prompt.
     */
    private class NosAdapter : BaseQuickAdapter<NosBean.ItemBean, BaseViewHolder>(R.layout.stock_item_diagnose_nos) {
        override fun convert(helper: BaseViewHolder, item: NosBean.ItemBean) {
            // setGone here takes a visible flag, so the avg text stays visible only when avg is
            // non-blank, and the "--" fallback is never seen.
            helper.setText(R.id.stock_tv_right_title, item.desc ?: "--")
                .setText(R.id.stock_tv_right_content, item.avg ?: "--")
                .setGone(R.id.stock_tv_right_content, item.avg.isNullOrBlank().not())
                .setText(R.id.stock_tv_left_title, item.name)
                .setText(R.id.stock_tv_left_content, item.value)
                .addOnClickListener(R.id.stock_tv_left_title)
            // The prompt icon is placed at the end of the left title only when the item has a
            // prompt, which matches the card's click handler.
            helper.getView<AppCompatTextView>(R.id.stock_tv_left_title)?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                if (item.prompt.isNullOrBlank().not()) R.drawable.stock_ic_prompt else 0,
                0
            )
        }
    }

    /**
     * The text colour is passed in because the adapter has no context of its own; each string goes
     * into an expandable text view, and null items show "--".
     */
    private class TechFormAdapter(private val textColor: Int) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.stock_item_diagnose_tech_form) {
        override fun convert(helper: BaseViewHolder, item: String?) {
            helper.setTextColor(R.id.stock_tv_text, textColor)

            helper.getView<ExpandableTextView?>(R.id.stock_tv_text)?.apply {
                setContent(item ?: "--")
            }
        }
    }
}
