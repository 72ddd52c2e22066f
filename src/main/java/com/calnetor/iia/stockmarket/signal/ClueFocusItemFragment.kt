/*
 * Shows one list of signal items for a single ClueFocusEnum value, chosen by the "tabIndex"
 * argument that newInstance writes. That value is handed to a fragment-scoped ClueFocusViewModel.
 * When the view is created, a list wrapper and a ClueFocusRvPresenter are linked to each other,
 * and the presenter observes the view model's signalLiveData. The presenter is started the first
 * time the page becomes visible. Tapping a row opens the stock detail route for that row's ticker.
 */
package com.calnetor.iia.stockmarket.signal

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_view.holder.BaseHolder
import com.calnetor.common_view.utils.SkinColorUtils
import com.calnetor.iia.module_common.base.BaseFragment
import com.calnetor.iia.module_common.base.wrapper.BaseMoreRecyclerWrapper
import com.calnetor.iia.module_common.view.EThemeColor
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.signal.model.ClueFocusItemBean
import skin.support.utils.SkinPreference
import skin.support.widget.SkinCompatTextView

class ClueFocusItemFragment : BaseFragment() {

    /**
     * A missing argument reads as -1, and any index outside the enum's range gives null. For
     * example, with three values, only 0 to 2 map to a value and 3 gives null.
     */
    private val clueFocusType: ClueFocusEnum? by lazy {
        val intValue = arguments?.getInt("tabIndex") ?: -1
        if (intValue in 0..(ClueFocusEnum.values().size - 1)) ClueFocusEnum.values()[intValue] else null
    }

    /**
     * The apply block runs only on the first access, and it copies the current tab's type into the
     * view model scoped to this fragment.
     */
    private val clueFocusViewModel: ClueFocusViewModel by lazy {
        ViewModelProvider(this@ClueFocusItemFragment).get(ClueFocusViewModel::class.java).apply {
            signalEnum = clueFocusType
        }
    }

    private var presenter: ClueFocusRvPresenter? = null

    override fun getContentLayoutRes(): Int {
        return R.layout.stockmarket_fragment_item_clue_focus
    }

    override fun onViewCreated(rootView: View?) {
        // This guard keeps a second presenter and observer from being created if onViewCreated
        // runs again. It also skips setup when there is no root view.
        if (presenter != null || rootView == null) return

        val skinName = SkinPreference.getInstance().skinName
        // Only the skin name "light" selects LIGHT; every other skin name, including null, falls
        // back to DARK.
        val p = RvWrapper(context!!, mRootView, if ("light" == skinName) EThemeColor.LIGHT else EThemeColor.DARK)
            .let { pwV ->
                ClueFocusRvPresenter(context!!, pwV, bindToLifecycle(), clueFocusViewModel)
                    .apply {
                        // Wrapper and presenter point at each other, so the presenter is passed
                        // back into the wrapper right after it is built.
                        pwV.setPresenter(this)
                    }
            }

        presenter = p.also {
            // The presenter is registered as the LiveData observer, with this fragment as the
            // lifecycle owner.
            clueFocusViewModel.signalLiveData.observe(this, it)
        }
    }

    override fun onVisible(userVisibleHint: Boolean) {
        super.onVisible(userVisibleHint)
        // The presenter starts only on the first visible call with a true hint, so later tab
        // switches do not start it again.
        if (isFirstVisible && userVisibleHint) {
            presenter?.start()
        }
    }

    companion object {
        fun newInstance(position: Int): ClueFocusItemFragment {
            return ClueFocusItemFragment().apply {
                arguments = Bundle().apply {
                    // This key must match the one read in clueFocusType. Otherwise the page gets
                    // -1 and a null type.
                    this.putInt("tabIndex", position)
                }
            }
        }
    }

    class RvWrapper(context: Context, rootView: View, themeColor: EThemeColor) : BaseMoreRecyclerWrapper<ClueFocusItemBean>(context, rootView, themeColor) {
        override fun createItemView(context: Context?, parent: ViewGroup?, viewType: Int): View {
            return LayoutInflater.from(context).inflate(R.layout.stockmarket_item_clue_focus_layout, parent, false)
        }

        override fun createItemHolder(context: Context, view: View, viewType: Int, viewHolder: RecyclerView.ViewHolder?): BaseHolder<ClueFocusItemBean> {
            return ItemViewHolder(context, view)
        }

        inner class ItemViewHolder(context: Context, view: View) : BaseHolder<ClueFocusItemBean>(context, view) {
            private val tvTime: SkinCompatTextView = view.findViewById(R.id.tvTime)
            private val tvTickerName: SkinCompatTextView = view.findViewById(R.id.tvTickerName)
            private val tvTicker: SkinCompatTextView = view.findViewById(R.id.tvTicker)
            private val tvUpDown: SkinCompatTextView = view.findViewById(R.id.tvUpDown)

            init {
                view.setOnClickListener {
                    if (this.bean != null && !TextUtils.isEmpty(this.bean!!.ticker)) {
                        // The tickers of every row currently in the list are joined with commas.
                        // For example, rows A and B give "A,B", which is sent alongside the tapped
                        // ticker.
                        val tickers = this@RvWrapper.list.joinToString(",") { it.ticker }
                        ARouter.getInstance().build("/stock/detail")
                                .withString("ticker", this.bean!!.ticker)
                                .withString("tickers", tickers)
                                .navigation()
                    }
                }
            }

            override fun setContent(context: Context?, bean: ClueFocusItemBean?) {
                // A null bean leaves the views untouched, so a recycled row keeps its previous
                // text.
                if (bean == null) return
                getLayoutView().apply {
                    tvTime.text = bean.timeStr
                    tvTickerName.text = bean.tickerName
                    tvTicker.text = bean.ticker
                    tvUpDown.text = bean.changeRatio
                    // The colour key depends only on the sign of signalType. For example, 1.5
                    // gives tc_market_zhang, 0.0 gives tc_market_default, and -0.2 gives
                    // tc_market_die.
                    val textColorId = when {
                        bean.signalType > 0.0 -> "tc_market_zhang"
                        bean.signalType == 0.0 -> "tc_market_default"
                        else -> "tc_market_die"
                    }
                    tvUpDown.setTextColor(SkinColorUtils.getSkinColor(context, textColorId))
                }
            }
        }
    }
}
