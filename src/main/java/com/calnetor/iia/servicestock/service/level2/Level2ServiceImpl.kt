/*
 * Serves Level-2 order-book and trade data, and checks whether the logged-in user has bought the
 * Level-2 tool. Each data method takes a response from Request, drops any response whose code is
 * negative or whose data is null, decrypts the payload with AesUtils and parses the JSON into
 * beans. getTenPrices also copies the fifty-price entries onto the first ask or bid level by side
 * and pads both books to ten levels.
 */
package com.calnetor.iia.servicestock.service.level2

import android.content.Context
import com.calnetor.common_cloud.user.User
import com.calnetor.common_utils.parse.GsonUtils
import com.calnetor.irr.rrp_api.balance.EMallToolKit
import com.calnetor.irr.rrp_api.balance.IBalanceService
import com.calnetor.irr.rrp_api.stock.level2.ILevel2Service
import com.calnetor.irr.rrp_api.stock.level2.bean.DealListBean
import com.calnetor.irr.rrp_api.stock.level2.bean.EntrustListBean
import com.calnetor.irr.rrp_api.stock.level2.bean.FiftyPricesBean
import com.calnetor.irr.rrp_api.stock.level2.bean.TenPricesBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable

class Level2ServiceImpl : ILevel2Service {
    private val request = Request()
    /**
     * Built on first use, so a user who is not logged in never creates the balance service.
     */
    private val balanceService: IBalanceService by lazy { createBalanceService() }

    override fun init(context: Context) {

    }

    /**
     * Emits only the isPurchase flag of the LEVEL2_10_BOOK purchase record.
     */
    override fun checkPurchaseStatus(): Observable<Boolean> {
        return if (User.INSTANCE.isLogin()) {
            balanceService.fetchPurchaseStatus(EMallToolKit.LEVEL2_10_BOOK)
                .map {
                    it.isPurchase
                }
        } else {
            // A logged-out user is reported as not purchased, without any request.
            Observable.just(false)
        }

    }

    override fun getTenPrices(secId: String): Observable<TenPricesBean?> {
        return request.getTenPrices(secId)
            .filter { it.code >= 0 && it.data != null }
            .map {
                // A negative code or null data is filtered out above, so the stream completes
                // without emitting a bean.
                if(it.code >= 0 && it.data!=null) {
                    // Decryption and parsing run inside map, so any exception they throw reaches
                    // the subscriber as an error.
                    val result = AesUtils.decrypt(it.data)
                    val tenPricesBean = GsonUtils.changeGsonToBean(result, TenPricesBean::class.java)
                    val askBook = tenPricesBean.askBook
                    val bidBook = tenPricesBean.getBidBook()
                    // Each entry whose side is "S" or "B" overwrites the first ask or bid level.
                    // If several entries share a side, the last one wins.
                    tenPricesBean.getPrices50().forEach { fiftyPricesBean ->
                        if (fiftyPricesBean.orderBook == null) {
                            // Gives the first level a non-null order list, because the same list
                            // object is assigned to it below.
                            fiftyPricesBean.orderBook = mutableListOf()
                        }
                        if (fiftyPricesBean.side == "S" && askBook != null && askBook.isNotEmpty()) {
                            askBook[0].apply {
                                orderNum = fiftyPricesBean.orderNum
                                dataTime = fiftyPricesBean.dataTime
                                exchangeCD = fiftyPricesBean.exchangeCD
                                noOrder = fiftyPricesBean.noOrder
                                // Assigns the same list instance, not a copy, so the entry and the
                                // first book level share one order list.
                                orderBook = fiftyPricesBean.orderBook
                                shortNM = fiftyPricesBean.shortNM
                                side = fiftyPricesBean.side
                                ticker = fiftyPricesBean.ticker
                            }
                        }
                        if (fiftyPricesBean.side == "B" && bidBook != null && bidBook.isNotEmpty()) {
                            bidBook[0].apply {
                                orderNum = fiftyPricesBean.orderNum
                                dataTime = fiftyPricesBean.dataTime
                                exchangeCD = fiftyPricesBean.exchangeCD
                                noOrder = fiftyPricesBean.noOrder
                                orderBook = fiftyPricesBean.orderBook
                                shortNM = fiftyPricesBean.shortNM
                                side = fiftyPricesBean.side
                                ticker = fiftyPricesBean.ticker
                            }
                        }
                    }
                    // pad to 10 entries
                    if (askBook != null && askBook.size < 10) {
                        // For example, an ask book with 7 levels gets 3 blank FiftyPricesBean
                        // objects appended, making 10. A book of 10 or more is left as it is.
                        askBook.addAll(MutableList(10 - askBook.size) { FiftyPricesBean() })
                    }
                    // pad to 10 entries
                    if (bidBook != null && bidBook.size < 10) {
                        bidBook.addAll(MutableList(10 - bidBook.size) { FiftyPricesBean() })
                    }
                    return@map tenPricesBean
                }else{
                    return@map null
                }
            }

    }

    /**
     * The decrypted JSON array becomes the list. A response dropped by the filter completes the
     * stream without emitting anything.
     */
    override fun getFiftyPrices(ticker: String): Observable<MutableList<FiftyPricesBean>?> {
        return request.getFiftyPrices(ticker)
                .filter { it.code >= 0 && it.data != null }
                .map {
                    if(it.code >= 0 && it.data!=null) {
                        val result = AesUtils.decrypt(it.data)
                        return@map GsonUtils.changeGsonToList(result, FiftyPricesBean::class.java) as MutableList<FiftyPricesBean>
                    }
                    return@map null
                }
    }

    /**
     * The optional indexes, side and size are passed to Request unchanged. Nulls are not replaced
     * with defaults here.
     */
    override fun getEntrustList(ticker: String, sellIndex: Int?, buyIndex: Int?, side: String?, size: Int?): Observable<EntrustListBean?> {
        return request.getEntrustList(ticker, sellIndex, buyIndex, side, size)
            .filter { it.code >= 0 && it.data != null }
            .map {
                if(it.code >= 0 && it.data!=null) {
                    val result = AesUtils.decrypt(it.data)
                    // Parses one EntrustListBean from the decrypted text.
                    return@map GsonUtils.changeGsonToBean(result, EntrustListBean::class.java)
                }
                return@map null
            }
    }

    override fun getDealList(ticker: String, index: Int?, side: String?, size: Int?): Observable<MutableList<DealListBean>?> {
        return request.getDealList(ticker, index, side, size)
            .filter { it.code >= 0 && it.data != null }
            .map {
                if(it.code >= 0 && it.data!=null) {
                    val result = AesUtils.decrypt(it.data)
                    // Uses a TypeToken so Gson keeps the DealListBean element type when it parses
                    // the decrypted JSON array.
                    return@map Gson().fromJson(result, object : TypeToken<List<DealListBean>>() {}.type)
                }
                return@map null
            }
    }
}
