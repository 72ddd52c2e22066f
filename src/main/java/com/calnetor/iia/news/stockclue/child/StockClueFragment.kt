/*
 * Shows a stock's clue feed in a fragment. ARouter injects ticker and name from the arguments in
 * onCreate. onViewCreated then gets or creates a StockClueViewModel scoped to the fragment and
 * resyncs it if it holds a different stock. It then builds InnerRvWrapper, which maps each item
 * type to a layout and a holder. The first request starts only the first time the fragment becomes
 * visible. newInstance writes the arguments only when the ticker is non-blank.
 */
package com.calnetor.iia.news.stockclue.child

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnetor.common_view.holder.BaseHolder
import com.calnetor.common_view.utils.SkinColorUtils
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.BaseFragment
import com.calnetor.iia.module_common.base.wrapper.BaseMoreRecyclerWrapper
import com.calnetor.iia.module_common.view.EThemeColor
import com.calnetor.iia.news.R
import com.calnetor.iia.news.stockclue.child.infos.StockGuessBean
import com.calnetor.iia.news.stockclue.holders.InvestSignalSectionHolder
import com.calnetor.iia.news.stockclue.holders.InvestSignalViewHolder
import com.calnetor.iia.news.stockclue.holders.ListenMarketViewHolder
import com.calnetor.iia.news.stockclue.holders.NewsNormalViewHolder

class StockClueFragment : BaseFragment() {

    /**
     * Assigned in onViewCreated. An onVisible call that comes before that skips the request
     * through the safe call.
     */
    private var viewModel: StockClueViewModel? = null

    /**
     * Keeps its empty default when newInstance received a blank ticker, because no arguments are
     * set then.
     */
    @JvmField
    @Autowired(name = "ticker")
    var ticker: String = ""
    @JvmField
    @Autowired(name = "name")
    var name: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs first, so ticker and name hold their argument values by the time
        // onViewCreated builds the view model.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(rootView: View?) {
        // The factory runs only when the provider has no stored instance for this fragment, and it
        // seeds the new model with the current ticker and name.
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return StockClueViewModel(ticker, name) as T
            }
        }).get(StockClueViewModel::class.java)

        // a retained view model may still hold another stock
        if (ticker != viewModel?.ticker || name != viewModel?.name) {
            // For example, if the model was created for ticker A and the fragment now holds B,
            // syncData(B, name) updates it.
            viewModel?.syncData(ticker, name)
        }
        // This check comes after the sync, so the view model is synced even when no wrapper is
        // built.
        if (rootView == null || viewModel == null) return
        // The theme is read from the current skin once, at creation, and the wrapper is not kept
        // in a field.
        InnerRvWrapper(rootView.context, rootView, viewModel!!, if (SkinColorUtils.isLight()) EThemeColor.LIGHT else EThemeColor.DARK)
    }

    override fun getContentLayoutRes() = R.layout.common_merge_recyclerview_loadmore_status

    inner class InnerRvWrapper(context: Context, rootView: View, val viewModel: StockClueViewModel, themeStyle: EThemeColor): BaseMoreRecyclerWrapper<MultiItemEntity>(context, rootView, themeStyle, viewModel) {
        override fun createItemHolder(context: Context, view: View, viewType: Int, viewHolder: RecyclerView.ViewHolder?): BaseHolder<MultiItemEntity> {
            // Types 3, 4 and 5 and any unknown type all use NewsNormalViewHolder with the
            // fragment's ticker; only their layouts differ, as chosen in createItemView.
            return when(viewType) {
                0 -> InvestSignalSectionHolder(context, view, viewModel)
                1 -> InvestSignalViewHolder(context, view, viewModel)
                2 -> ListenMarketViewHolder(context, view)
                // divider, nothing to bind
                6 -> object : BaseHolder<MultiItemEntity>(context, view) {
                    override fun setContent(context: Context?, bean: MultiItemEntity?) {
                    }
                }
                7 -> object : BaseHolder<MultiItemEntity>(context, view) {
                    override fun setContent(context: Context?, bean: MultiItemEntity?) {
                        // The title comes from viewModel.name rather than from the bean. The text
                        // is set only for StockGuessBean, but the click listeners are attached for
                        // any bean.
                        if (bean is StockGuessBean) {
                            view.findViewById<AppCompatTextView>(R.id.tv_content)?.text = viewModel.name + " 看涨还是看跌？"
                        }

                        // Tapping the card opens the page for this ticker, while tv_more opens the
                        // general list.
                        view.setOnClickListener {
                            jumpHotStockGuess(false)
                        }

                        view.findViewById<View>(R.id.tv_more)?.setOnClickListener {
                            jumpHotStockGuess(true)
                        }
                    }
                }
                else -> NewsNormalViewHolder(context, view, ticker)
            }
        }

        override fun createItemView(context: Context, parent: ViewGroup, viewType: Int): View {
            // Must stay in step with createItemHolder, because a type added here without a holder
            // case falls through to NewsNormalViewHolder.
            return LayoutInflater.from(context).inflate(when(viewType) {
                0 -> R.layout.news_item_invest_signal_section_layout
                1 -> R.layout.news_item_stock_invest_signal_layout
                2 -> R.layout.news_item_market_listen_layout
                3 -> R.layout.news_item_main_noimage_theme
                4 -> R.layout.news_item_main_oneimage_theme
                5 -> R.layout.news_item_main_threeimage_theme
                6 -> R.layout.news_item_divider_layout
                7 -> R.layout.news_item_hot_stock_guess_layout
                else -> R.layout.news_item_main_oneimage
            }, parent, false)
        }

        override fun getItemViewType(position: Int, bean: MultiItemEntity?): Int {
            // A null bean maps to type 0, which is the section layout and holder.
            return bean?.itemType ?: 0
        }

        /**
         * For example, with isMore false and ticker T1, the route is mRobotWebBaseUrl +
         * "/hot-stock?ticker=T1&hideNavBar=1". With isMore true, the ticker parameter is left out.
         */
        fun jumpHotStockGuess(isMore: Boolean) {
            try {
                ARouter.getInstance().build(Uri.parse(if (isMore) {
                    "${CommonConfig.INSTANCE.mRobotWebBaseUrl}/hot-stock?hideNavBar=1"
                } else {
                    "${CommonConfig.INSTANCE.mRobotWebBaseUrl}/hot-stock?ticker=${viewModel.ticker}&hideNavBar=1"
                })).navigation()
            } catch (e: Exception) {
                // Any exception from parsing or navigating is printed and swallowed, so the tap
                // does nothing.
                e.printStackTrace()
            }
        }

    }

    override fun onVisible(isVisibleToUser: Boolean) {
        super.onVisible(isVisibleToUser)
        // Because of isFirstVisible, becoming visible again later does not issue startRequest(0) a
        // second time.
        if (isVisibleToUser && isFirstVisible()) {
            viewModel?.startRequest(0)
        }
    }


    companion object {
        fun newInstance(ticker: String?, name: String?): StockClueFragment {
            return StockClueFragment().apply {
                // When the ticker is null or blank, the name is dropped too, and injection leaves
                // both fields at their defaults.
                if (!ticker.isNullOrBlank()) {
                    val bundle = Bundle()
                    bundle.putString("ticker", ticker)
                    bundle.putString("name", name)
                    this.arguments = bundle
                }
            }
        }
    }
}
