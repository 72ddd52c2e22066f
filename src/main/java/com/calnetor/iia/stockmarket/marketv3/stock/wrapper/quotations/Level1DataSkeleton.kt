package com.calnetor.iia.stockmarket.marketv3.stock.wrapper.quotations

import com.calnetor.iia.stockmarket.common.bean.response.FifthGearBean
import com.calnetor.iia.stockmarket.common.bean.response.TradeDetailBean
import com.calnetor.iia.stockmarket.marketv3.stock.level2.common.CellBean
import com.calnetor.iia.stockmarket.marketv3.stock.level2.common.CellTypeEnum
import com.calnetor.iia.stockmarket.marketv3.stock.level2.common.TitleTypeEnum

/**
 * The level-1 quotations list kept between updates: five sell levels (卖5 at the top down to
 * 卖1), the compare row, five buy levels (买1 to 买5) and, unfolded, the latest trades under their
 * title and a "more" row. Each refresh replaces one block; getList joins them.
 */
class Level1DataSkeleton {

    private var sellList: List<CellBean> = emptyList()
    private var buyList: List<CellBean> = emptyList()
    private val compare = CellBean(type = CellTypeEnum.COMPARE)
    private var tradeList: List<CellBean> = emptyList()

    fun refreshSellList(askBook: List<FifthGearBean.BookBean>, prevClosePrice: Double) {
        sellList = askBook.take(LEVELS).mapIndexed { i, book ->
            levelCell(CellTypeEnum.ITEM_SELL, "卖${i + 1}", book, prevClosePrice)
        }.reversed()
        refreshVolumePct()
    }

    fun refreshBuyList(bidBook: List<FifthGearBean.BookBean>, prevClosePrice: Double) {
        buyList = bidBook.take(LEVELS).mapIndexed { i, book ->
            levelCell(CellTypeEnum.ITEM_BUY, "买${i + 1}", book, prevClosePrice)
        }
        refreshVolumePct()
    }

    fun refreshCompare(buyVolume: Int, sellVolume: Int) {
        compare.buyVolume = buyVolume
        compare.sellVolume = sellVolume
    }

    /**
     * Trades come oldest first; each is compared with the one before it (the first with the
     * previous close) for its arrow and side. The latest MAX_TRADES are kept, newest first.
     */
    fun refreshTradeList(trades: List<TradeDetailBean.DataBean.MemberData>, prevClosePrice: Double) {
        var before = prevClosePrice
        tradeList = trades.map { trade ->
            val cell = CellBean(
                type = CellTypeEnum.ITEM,
                title = trade.datatime ?: "",
                price = trade.price,
                priceStr = trade.priceStr ?: "",
                prevClosePrice = prevClosePrice,
                volume = trade.volume.toInt(),
                comparePrice = before,
                side = when {
                    trade.price > before -> 0
                    trade.price < before -> 1
                    else -> -1
                }
            )
            before = trade.price
            cell
        }.takeLast(MAX_TRADES).reversed()
    }

    fun getList(isExpanded: Boolean): List<CellBean> {
        val list = ArrayList<CellBean>()
        list.addAll(sellList)
        list.add(compare)
        list.addAll(buyList)
        if (isExpanded) {
            list.add(CellBean(type = CellTypeEnum.TITLE, titleType = TitleTypeEnum.DEAL_BY_TIME_UP,
                    title = TitleTypeEnum.DEAL_BY_TIME_UP.title))
            list.addAll(tradeList)
            list.add(CellBean(type = CellTypeEnum.TITLE, titleType = TitleTypeEnum.CHECK_MORE_LEVEL1,
                    title = TitleTypeEnum.CHECK_MORE_LEVEL1.title))
        } else {
            list.add(CellBean(type = CellTypeEnum.TITLE, titleType = TitleTypeEnum.DEAL_BY_TIME_DOWN,
                    title = TitleTypeEnum.DEAL_BY_TIME_DOWN.title))
        }
        return list
    }

    private fun levelCell(type: CellTypeEnum, title: String, book: FifthGearBean.BookBean,
                          prevClosePrice: Double): CellBean {
        return CellBean(
                type = type,
                title = title,
                price = book.price,
                priceStr = book.priceStr ?: "",
                prevClosePrice = prevClosePrice,
                volume = book.volume
        )
    }

    /** A level's bar is its volume as a percentage of the largest volume among the ten levels. */
    private fun refreshVolumePct() {
        val max = (sellList + buyList).maxOfOrNull { it.volume } ?: 0
        (sellList + buyList).forEach {
            it.volumePct = if (max > 0) it.volume * 100 / max else 0
        }
    }

    companion object {
        private const val LEVELS = 5
        private const val MAX_TRADES = 12
    }
}
