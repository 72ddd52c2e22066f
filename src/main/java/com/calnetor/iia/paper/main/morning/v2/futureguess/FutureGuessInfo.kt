/*
 * Holds the stock details and the matching potential-stock content for one future-guess entry.
 */
package com.calnetor.iia.paper.main.morning.v2.futureguess

import com.calnetor.iia.paper.common.beans.response.PotentialStockBean
import com.calnetor.iia.paper.common.beans.response.StockInfoBean

class FutureGuessInfo  {
    var stockInfo: StockInfoBean? = null
    var contentInfo: PotentialStockBean? = null
}
