/*
 * Shows an industry's stock cards under a row of filter tabs that choose which cards are visible.
 * newInstance puts the ticker in the arguments, and the first time the fragment becomes visible it
 * is passed to the view model to start loading. Each view model LiveData is observed and pushed
 * into its own card. The tab RecyclerView's TabInfo items hold the checked state: the click
 * handler changes it, then refreshCardList reads it back to show or hide every card and scroll to
 * the top.
 */
package com.calnetor.iia.stockmarket.industry.detail.stocks

import android.os.Bundle
import android.view.View
import android.widget.CheckedTextView
import android.widget.ScrollView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calnetor.iia.module_common.base.BaseFragment
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.industry.detail.stocks.cards.ChangeLeaderCard
import com.calnetor.iia.stockmarket.industry.detail.stocks.cards.DiagnoseStockCard
import com.calnetor.iia.stockmarket.industry.detail.stocks.cards.ForecastGrowthRankCard
import com.calnetor.iia.stockmarket.industry.detail.stocks.cards.MarketLeaderCard
import com.calnetor.iia.stockmarket.industry.detail.stocks.cards.ProfitEventCard
import com.calnetor.iia.stockmarket.industry.detail.stocks.cards.PublicSentimentCard
import com.calnetor.iia.stockmarket.industry.detail.stocks.cards.ReportRecommendStockCard
import com.calnetor.iia.stockmarket.industry.detail.stocks.cards.RevenueLeaderCard
import com.calnetor.iia.stockmarket.industry.detail.stocks.common.IndustryStockEnum
import com.growingio.android.sdk.autoburry.VdsAgent

class IndustryStocksFragment : BaseFragment() {

    /**
     * Scoped to this fragment, so the loaded data outlives the view and the observers registered
     * in onViewCreated get the latest values again.
     */
    private val viewModel by viewModels<IndustryStocksViewModel>()

    /**
     * These view fields stay null if rootView is null or an id is missing; every later use goes
     * through a safe call, so such a card is simply skipped.
     */
    private var tabView: RecyclerView? = null
    private var marketLeaderCard: MarketLeaderCard? = null
    private var changeLeaderCard: ChangeLeaderCard? = null
    private var revenueLeaderCard: RevenueLeaderCard? = null
    private var forecastCard: ForecastGrowthRankCard? = null
    private var diagnoseStockCard: DiagnoseStockCard? = null
    private var publicSentimentCard: PublicSentimentCard? = null
    private var profitEventCard: ProfitEventCard? = null
    private var recommendCard: ReportRecommendStockCard? = null
    private var scrollView: ScrollView? = null

    override fun getContentLayoutRes(): Int = R.layout.stockmarket_industry_stocks_fragment

    companion object {
        /**
         * The ticker is stored under the "ticker" key, which onVisible reads back.
         */
        fun newInstance(ticker: String) = IndustryStocksFragment().apply {
            val bundle = Bundle().apply {
                putString("ticker", ticker)
            }
            arguments = bundle
        }
    }

    override fun onVisible(userVisibleHint: Boolean) {
        super.onVisible(userVisibleHint)
        // The request starts only on the first visible pass, so returning to the tab does not
        // reload. A missing ticker becomes an empty string rather than null.
        if (userVisibleHint && this.isFirstVisible()) {
            val ticker = arguments?.getString("ticker").orEmpty()
            viewModel.startRequest(ticker)
        }
    }

    override fun onViewCreated(rootView: View?) {
        tabView = rootView?.findViewById(R.id.tabLayout)
        marketLeaderCard = rootView?.findViewById(R.id.marketLeaderCard)
        changeLeaderCard = rootView?.findViewById(R.id.changeLeaderCard)
        revenueLeaderCard = rootView?.findViewById(R.id.revenueLeaderCard)
        forecastCard = rootView?.findViewById(R.id.forecastCard)
        diagnoseStockCard = rootView?.findViewById(R.id.diagnoseStockCard)
        publicSentimentCard = rootView?.findViewById(R.id.publicSentimentCard)
        profitEventCard = rootView?.findViewById(R.id.profitEventCard)
        recommendCard = rootView?.findViewById(R.id.recommendCard)
        scrollView = rootView?.findViewById(R.id.scrollView)
        // Removing the item animator lets notifyItemChanged(0) redraw the first tab without the
        // default change animation.
        tabView?.apply {
            itemAnimator = null
            // One tab per enum value, in declaration order, with only index 0 checked at first. So
            // the initial state is the show-everything tab and all cards keep their layout
            // visibility.
            val adapter = RvAdapter(IndustryStockEnum.values().mapIndexed { index, type ->
                TabInfo(type, index == 0)
            })
            // Tab 0 shows every card; the other tabs toggle single cards, but the last checked one can't be unchecked
            adapter.setOnItemClickListener { _, view, position ->
                if (view is CheckedTextView) {
                    // The view's current checked state is read before anything changes, and it
                    // decides between checking and unchecking.
                    val oldState = view.isChecked
                    if (position == 0) {
                        // Tapping tab 0 while it is already checked does nothing. Otherwise every
                        // other tab is cleared, so tab 0 is only ever checked alone.
                        if (!oldState) {
                            adapter.data.forEachIndexed { index, tabInfo ->
                                tabInfo.checked = index == 0
                            }
                            adapter.notifyDataSetChanged()
                            refreshCardList()
                        }
                    } else {
                        // Any tap on another tab clears tab 0 first. Tab 0 and the single tabs are
                        // therefore never checked together.
                        adapter.data[0].checked = false
                        adapter.notifyItemChanged(0)

                        if (!oldState) {
                            adapter.data[position].checked = true
                            // The clicked view is updated directly instead of being rebound; the
                            // data is updated too, so a later rebind shows the same state.
                            view.isChecked = true

                            refreshCardList()
                        } else {
                            // Counts checked tabs other than tab 0 and the clicked one. For
                            // example, with tabs 1 and 2 checked, tapping 1 unchecks it; tapping 2
                            // afterwards finds nothing else checked and leaves it on.
                            var hasOtherCheck = false
                            adapter.data.forEachIndexed { index, tabInfo ->
                                if (index != 0 && index != position && tabInfo.checked) {
                                    hasOtherCheck = tabInfo.checked
                                }
                            }
                            if (hasOtherCheck) {
                                adapter.data[position].checked = false
                                view.isChecked = false

                                refreshCardList()
                            }
                        }
                    }
                }
            }
            this.adapter = adapter
        }

        registerObserver()
    }

    /**
     * Each observer is tied to viewLifecycleOwner, so it is removed when the view is destroyed.
     * Any exception while registering is only printed, which leaves the cards after the failing
     * one without data.
     */
    private fun registerObserver() {
        try {
            // The pairings are as follows: market value goes to the market leader card, stock
            // change and revenue go to their leader cards, and income speed goes to the forecast
            // card. Diagnose score goes to the diagnose card, news score to the sentiment card,
            // profit events to the event card, and recommended stocks to the recommend card.
            viewModel.marketValueResource.observe(viewLifecycleOwner){ listData ->
                if (marketLeaderCard != null) {
                    marketLeaderCard?.setData(listData)
                }
            }

            viewModel.stockChangeResource.observe(viewLifecycleOwner){ treeMap ->
                if (changeLeaderCard != null) {
                    changeLeaderCard?.setData(treeMap)
                }
            }

            viewModel.revenueResource.observe(viewLifecycleOwner){ treeMap ->
                if (revenueLeaderCard != null) {
                    revenueLeaderCard?.setData(treeMap)
                }
            }

            viewModel.incomeSpeedResource.observe(viewLifecycleOwner){ listData ->
                if (forecastCard != null) {
                    forecastCard?.setData(listData)
                }
            }

            viewModel.diagnoseScoreResource.observe(viewLifecycleOwner){ listData ->
                if (diagnoseStockCard != null) {
                    diagnoseStockCard?.setData(listData)
                }
            }

            viewModel.newsScoreResource.observe(viewLifecycleOwner){ listData ->
                if (publicSentimentCard != null) {
                    publicSentimentCard?.setData(listData)
                }
            }

            viewModel.profitEventResource.observe(viewLifecycleOwner){ listData ->
                if (profitEventCard != null) {
                    profitEventCard?.setData(listData)
                }
            }

            viewModel.recommendStockResource.observe(viewLifecycleOwner){ listData ->
                if (recommendCard != null) {
                    recommendCard?.setData(listData)
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun refreshCardList() {
        val rvAdapter = tabView?.adapter
        if (rvAdapter is RvAdapter) {
            // The set holds the types of all checked tabs. Because of the click rules it is either
            // exactly {ALL} or a set of single card types.
            val checkList = rvAdapter.data.filter { it.checked }.map { it.type }.toHashSet()
            // If the set is empty, no card visibility changes and there is no scroll. The click
            // rules never uncheck the last tab, so this case is not reached through taps.
            if (!checkList.isNullOrEmpty()) {

                // ALL is only ever checked alone, so when it is present it is the set's only
                // element and firstOrNull returns it.
                if (checkList.firstOrNull() == IndustryStockEnum.ALL) {
                    marketLeaderCard?.let { showCard(it, true) }
                    changeLeaderCard?.let { showCard(it, true) }
                    revenueLeaderCard?.let { showCard(it, true) }
                    forecastCard?.let { showCard(it, true) }
                    diagnoseStockCard?.let { showCard(it, true) }
                    publicSentimentCard?.let { showCard(it, true) }
                    recommendCard?.let { showCard(it, true) }
                    profitEventCard?.let { showCard(it, true) }
                } else {
                    // Every card is set explicitly from membership, so cards of previously checked
                    // tabs are hidden again. Enum values with no card fall to the empty else
                    // branch.
                    for (item in IndustryStockEnum.values()) {
                        val isContain = checkList.contains(item)
                        when (item) {
                            IndustryStockEnum.MARKET_LEADER -> {
                                marketLeaderCard?.let { showCard(it, isContain) }
                            }
                            IndustryStockEnum.CHANGE_LEADER -> {
                                changeLeaderCard?.let { showCard(it, isContain) }
                            }
                            IndustryStockEnum.REVENUE_LEADER -> {
                                revenueLeaderCard?.let { showCard(it, isContain) }
                            }
                            IndustryStockEnum.FORECAST_RATE_RANK -> {
                                forecastCard?.let { showCard(it, isContain) }
                            }
                            IndustryStockEnum.DIAGNOSE_STOCK -> {
                                diagnoseStockCard?.let { showCard(it, isContain) }
                            }
                            IndustryStockEnum.PUBLIC_SENTIMENT -> {
                                publicSentimentCard?.let { showCard(it, isContain) }
                            }
                            IndustryStockEnum.REPORT_RECOMMEND -> {
                                recommendCard?.let { showCard(it, isContain) }
                            }
                            IndustryStockEnum.ANNOUNCE_EVENT_GOOD -> {
                                profitEventCard?.let { showCard(it, isContain) }
                            }
                            else -> {}
                        }
                    }
                }

                // After the visible cards change, the list returns to the top so the first
                // remaining card is in view.
                scrollView?.scrollTo(0,0)
            }
        }
    }

    private fun showCard(cardView: View, show: Boolean) {
        // GONE, unlike INVISIBLE, removes the card from layout, so the remaining cards close up.
        val visibility = if (show) View.VISIBLE else View.GONE
        cardView.visibility = visibility
        VdsAgent.onSetViewVisibility(cardView, visibility)
    }

    /**
     * checked is mutable and shared by reference between the adapter's data list and the click
     * handler, which changes it in place.
     */
    private data class TabInfo(val type: IndustryStockEnum, var checked: Boolean)

    private class RvAdapter(tabList: List<TabInfo>) : BaseQuickAdapter<TabInfo, BaseViewHolder>(R.layout.stockmarket_item_tab_layout, tabList) {
        /**
         * Both the text and the checked state come from the item, so a recycled row always shows
         * its own tab's state.
         */
        override fun convert(helper: BaseViewHolder, item: TabInfo) {
            helper.setText(R.id.tvTabTitle, item.type.intro)
                .setChecked(R.id.tvTabTitle, item.checked)

        }
    }
}
