package com.calnetor.iia.forecast.limitupclue.stock.list

/**
 * One row of the limit-up clue stock list. type: 1 the day's comment header (data a CommentBean),
 * 2 a predicted stock (data a LimitPredictionBean.InnerPredictionBean), 3 the risk warning at the
 * bottom, 4 the divider; isPurchase whether the user bought the clues (else the rows are masked);
 * nextTradeDate the trade day the prediction is for.
 */
class ClueStockBean(
    val type: Int,
    val data: Any?,
    val isPurchase: Boolean = false,
    val nextTradeDate: Long = 0L
)
