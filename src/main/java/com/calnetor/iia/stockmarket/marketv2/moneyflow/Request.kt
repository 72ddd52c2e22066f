/*
 * Fetches money-flow data for a single index, for sectors and for individual stocks through
 * Service, passing the sub-server path from CommonConfig on every call. A response is used only
 * when its code is 1 and its data is present. The sector and stock methods each make two calls,
 * one sorted "U" and one "D", and merge the rows into one MoneyFlowItemData of up and down lists.
 * Any exception yields null.
 */
package com.calnetor.iia.stockmarket.marketv2.moneyflow

import com.calnetor.common_cloud.net.ApiServiceGenerator
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.stockmarket.marketv2.moneyflow.bean.IndexMoneyFlowNetBean
import com.calnetor.iia.stockmarket.marketv2.moneyflow.common.MoneyFlowItemData

class Request {

    /**
     * Created on first use, so the service is built only when a request is actually made.
     */
    private val service: Service by lazy {
        ApiServiceGenerator.createService(Service::class.java)
    }

    suspend fun getIndexData(secId: String): IndexMoneyFlowNetBean? {
        return try {
            val bean = service.getIndexMoneyFlow(CommonConfig.INSTANCE.marketAdvSubUrl, secId)

            // Code 1 with non-null data counts as success; any other code returns null, just as an
            // exception does.
            if (bean.code == 1 && bean.data != null) {
                return bean.data
            }

            null
        } catch (ex: Exception) {
            null
        }
    }

    suspend fun getSegmentData(type: Int): MoneyFlowItemData? {
        return try {
            // Type 0 maps to "theme"; any other value, such as 1 or -1, maps to "industry".
            val typeStr = if (type == 0) { "theme" } else { "industry" }
            // The two calls run one after the other in the coroutine, each with start 0 and end 5,
            // one sorted "U" and one "D".
            val bean = service.getPlateMoneyFlow(CommonConfig.INSTANCE.marketAdvSubUrl, typeStr, "U", 0, 5)
            val beanDown = service.getPlateMoneyFlow(CommonConfig.INSTANCE.marketAdvSubUrl, typeStr, "D", 0, 5)

            val listUp = ArrayList<MoneyFlowItemData.Item>()
            val listDown = ArrayList<MoneyFlowItemData.Item>()

            // A failed or empty response leaves only its own list empty, so the result can have
            // rows on one side and none on the other.
            if (bean.code == 1 && bean.data != null && bean.data.list != null) {
                for (item in bean.data.list) {
                    listUp.add(MoneyFlowItemData.Item(item.name, item.netflowT, item.code))
                }
            }

            if (beanDown.code == 1 && beanDown.data != null && beanDown.data.list != null) {
                for (item in beanDown.data.list) {
                    listDown.add(MoneyFlowItemData.Item(item.name, item.netflowT, item.code))
                }
            }

            return MoneyFlowItemData(listUp, listDown)

        } catch (ex: Exception) {
            null
        }
    }

    /**
     * Follows the same pattern as getSegmentData, but requests stock rows from 0 to 10 and uses
     * the ticker as each item's code.
     */
    suspend fun getStockData(): MoneyFlowItemData? {
        return try {
            val bean = service.getStockMoneyFlow(CommonConfig.INSTANCE.marketAdvSubUrl, "U", 0, 10)
            val beanDown = service.getStockMoneyFlow(CommonConfig.INSTANCE.marketAdvSubUrl, "D", 0, 10)

            val listUp = java.util.ArrayList<MoneyFlowItemData.Item>()
            val listDown = java.util.ArrayList<MoneyFlowItemData.Item>()

            if (bean.code == 1 && bean.data != null && bean.data.list != null) {
                for (item in bean.data.list) {
                    listUp.add(MoneyFlowItemData.Item(item.stockName, item.netflowT, item.ticker))
                }
            }

            if (beanDown.code == 1 && beanDown.data != null && beanDown.data.list != null) {
                for (item in beanDown.data.list) {
                    listDown.add(MoneyFlowItemData.Item(item.stockName, item.netflowT, item.ticker))
                }
            }

            return MoneyFlowItemData(listUp, listDown)
        } catch (ex: Exception) {
            null
        }
    }
}
