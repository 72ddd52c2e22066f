/*
 * Shows a stock's five sell and five buy price levels, a buy-versus-sell volume comparison and
 * recent trades in a RecyclerView. Assigning viewModel subscribes to two LiveData streams. Each
 * update refreshes the shared lazy Level1DataSkeleton and rebuilds the list through
 * getList(isExpanded). Clicks on level or trade cells flip isExpanded and rebuild. Flings page
 * through v4ViewModel. Title clicks either toggle the list, open the order-detail route or show a
 * toast.
 */
package com.calnetor.iia.stockmarket.marketv3.stock.wrapper.quotations

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common.tracking.Tracking
import com.calnetor.common.tracking.bean.ClickTrackInfo
import com.calnetor.common_view.holder.BaseClickHolder
import com.calnetor.common_view.holder.BaseHolder
import com.calnetor.iia.module_common.base.wrapper.BaseRecyclerWrapper
import com.calnetor.iia.module_common.view.EThemeColor
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.marketv3.stock.level2.Level2ViewModel
import com.calnetor.iia.stockmarket.marketv3.stock.level2.common.CellBean
import com.calnetor.iia.stockmarket.marketv3.stock.level2.common.CellTypeEnum.COMPARE
import com.calnetor.iia.stockmarket.marketv3.stock.level2.common.CellTypeEnum.ITEM
import com.calnetor.iia.stockmarket.marketv3.stock.level2.common.CellTypeEnum.ITEM_BUY
import com.calnetor.iia.stockmarket.marketv3.stock.level2.common.CellTypeEnum.ITEM_SELL
import com.calnetor.iia.stockmarket.marketv3.stock.level2.common.CellTypeEnum.TITLE
import com.calnetor.iia.stockmarket.marketv3.stock.level2.common.CompareHolder
import com.calnetor.iia.stockmarket.marketv3.stock.level2.common.LevelHolder
import com.calnetor.iia.stockmarket.marketv3.stock.level2.common.TitleHolder
import com.calnetor.iia.stockmarket.marketv3.stock.level2.common.TitleTypeEnum
import com.calnetor.iia.stockmarket.marketv3.stock.level2.common.TradeHolder
import com.calnetor.iia.stockmarket.marketv4.StockDetailV4ViewModel
import com.trello.rxlifecycle3.LifecycleTransformer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import skin.support.utils.SkinPreference

/**
 * The context must be a FragmentActivity, because the viewModel setter casts it to one to act as
 * the LiveData lifecycle owner; any other context throws ClassCastException when viewModel is
 * assigned.
 */
class QuotationsRvWrapper(context: Context, view: View, val lifecycleTransformer: LifecycleTransformer<List<CellBean>>) :
        BaseRecyclerWrapper<CellBean>(context, view, EThemeColor.DARK) {

    /**
     * This holds the level, compare and trade rows between updates, so an update to one stream
     * keeps the rows last built from the other.
     */
    private val level1Data by lazy { Level1DataSkeleton() }
    /**
     * Starts true and is passed to getList on every rebuild, so toggling it only takes effect
     * after setList runs again.
     */
    var isExpanded = true
    var v4ViewModel : StockDetailV4ViewModel? = null

    var viewModel: Level2ViewModel? = null
        set(value) {
            // Each assignment adds its own observers, tied to the activity's lifecycle, and its
            // own pool-setup coroutine.
            field = value

            value?.fifthGearPrices?.observe(context as FragmentActivity, Observer {
                // A snapshot missing either book is skipped entirely, so the list keeps its
                // previous rows.
                if (it != null && it.askBook != null && it.bidBook != null) {
                    try {
                        level1Data.refreshSellList(it.askBook, it.prevClosePrice)
                        level1Data.refreshBuyList(it.bidBook, it.prevClosePrice)

                        // Bid volume goes first and ask volume second; bids of 100 and 200 with
                        // one ask of 50 call refreshCompare(300, 50).
                        level1Data.refreshCompare(it.bidBook.sumBy { book -> book.volume }, it.askBook.sumBy { book -> book.volume })
                        setList(level1Data.getList(isExpanded))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })

            value?.fifthTradePrices?.observe(context as FragmentActivity, Observer {
                if (it != null && it.member != null) {
                    try {
                        // The member list is passed in reverse, so [a, b, c] arrives as [c, b, a].
                        val tradeList = it.member.reversed()
                        // Falls back to a previous close of 0.0 when viewModel is null.
                        level1Data?.refreshTradeList(tradeList, viewModel?.prevClosePrice ?: 0.0)
                        setList(level1Data.getList(isExpanded))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })

            // pre-create view holders and size the recycled view pools
            value?.viewModelScope?.launch(Dispatchers.Main) {
                try {
                    recyclerView.isNestedScrollingEnabled = false
                    loadPoolViewHolder(ITEM_SELL.value, 5)
                    loadPoolViewHolder(ITEM_BUY.value, 5)
                    loadPoolViewHolder(ITEM.value, 12)
                    loadPoolViewHolder(COMPARE.value, 1)

                    setRecyclerPool(ITEM_SELL.value, 10)
                    setRecyclerPool(ITEM_BUY.value, 10)
                    setRecyclerPool(ITEM.value, 25)
                    setRecyclerPool(COMPARE.value, 1)
                    setRecyclerPool(TITLE.value, 5)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

    /**
     * This is shared by the level and trade holders, so tapping any of those rows collapses or
     * expands the whole list.
     */
    private val cellClickListener = BaseClickHolder.IClickListener<CellBean> {
        isExpanded = !isExpanded
        refreshView()
    }

    fun refreshView() {
        setList(level1Data.getList(isExpanded))
    }

    /**
     * A positive velocity calls prePage; zero or negative calls nextPage. It returns true in every
     * case.
     */
    private val cellFlingListener:(Float)->Boolean = {
        if (it>0f){
            v4ViewModel?.prePage()
        }else{
            v4ViewModel?.nextPage()
        }
        true
    }

    /**
     * Only TitleHolder receives this listener; the bean's titleType decides the action.
     */
    private val itemClickLister by lazy {
        BaseClickHolder.IClickListener<CellBean>
        { listener ->
            when (listener.bean.titleType) {
                // Both time-sort directions toggle the list just like a cell click, and so do the
                // hand-sort ones below.
                TitleTypeEnum.DEAL_BY_TIME_UP,
                TitleTypeEnum.DEAL_BY_TIME_DOWN -> {
                    isExpanded = !isExpanded
                    refreshView()
                }
                TitleTypeEnum.DEAL_BY_HAND_UP,
                TitleTypeEnum.DEAL_BY_HAND_DOWN -> {
                    isExpanded = !isExpanded
                    refreshView()
                }
                TitleTypeEnum.CHECK_MORE_LEVEL1 -> {
                    // The secId falls back to an empty string when viewModel is unset; the click
                    // is tracked after navigation starts.
                    ARouter.getInstance().build("/stockmarket/detail/orderdetail")
                            .withString("secId", viewModel?.secId ?: "")
                            .navigation()

                    Tracking.INSTANCE.helper.clickTrack(ClickTrackInfo.Builder()
                            .setModuleId(8)
                            .setPageId(2)
                            .setName("明细更多")
                            .setClickId(4)
                            .build()
                    )
                }
                TitleTypeEnum.UPDATE_LEVEL2 -> {
                    Toast.makeText(context, "敬请期待！", Toast.LENGTH_SHORT).show()
                }
                else -> {
                }
            }

        }
    }

    // view types: 0 title, 1/2 sell/buy level, 3 trade item, 4 compare
    override fun createItemView(context: Context, parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(context).run {
            // Types 1, 2 and 3 share one layout; their holders in createItemHolder tell them
            // apart.
            when (viewType) {
                0 -> inflate(R.layout.stockmarket_item_level2_title_dark, parent, false)
                4 -> inflate(R.layout.stockmarket_item_level2_compare, parent, false)
                else -> inflate(R.layout.stockmarket_item_level2_dark, parent, false)
            }
        }
    }

    override fun createItemHolder(context: Context, convertView: View, viewType: Int, holder: RecyclerView.ViewHolder): BaseHolder<CellBean> {
        return when (viewType) {
            0 -> TitleHolder(context, convertView, itemClickLister)
            3 -> TradeHolder(context, convertView, cellClickListener, cellFlingListener)
            4 -> CompareHolder(context, convertView)
            else -> {
                // Only a skin name exactly equal to "light" picks the light style; any other name,
                // including null, gets "dark".
                if (SkinPreference.getInstance().skinName == "light")
                    LevelHolder(context, convertView, "light", cellClickListener, cellFlingListener)
                else LevelHolder(context, convertView, "dark", cellClickListener, cellFlingListener)
            }
        }
    }


    override fun getItemViewType(position: Int, bean: CellBean): Int {
        // Returns the title type 0 when the list is empty; otherwise the cell's own type value
        // picks both the layout and the holder.
        return if (list.isNotEmpty()) list[position].type.value else 0
    }
}
