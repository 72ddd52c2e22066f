/*
 * Wraps F10 stock-profile requests from a lazily built Request and reshapes each reply into the
 * type the F10Service interface returns. Each method passes its arguments to one Request call and
 * maps the response envelope, keeping the payload only when code equals 1 and giving null
 * otherwise. Some methods reshape the payload further: they pad consensus rows to five, trim bonus
 * lists, keep the first top-10 entry, or format institutional holding dates and amounts. The
 * org-hold-date path skips the network entirely when no user is logged in.
 */
package com.calnetor.iia.stockmarket.common.f10service

import android.content.Context

import com.calnetor.common_chart_v2.utils.NumberFormatUtils
import com.calnetor.common_cloud.user.User
import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import com.calnetor.iia.stockmarket.common.Request
import com.calnetor.iia.stockmarket.common.createRequest
import com.calnetor.iia.stockmarket.common.bean.response.OrgHoldResponseBean
import com.calnetor.iia.stockmarket.common.f10service.bean.BonusTransferItemBean
import com.calnetor.iia.stockmarket.common.f10service.bean.CompanyProfileBean
import com.calnetor.iia.stockmarket.common.f10service.bean.CompanyReviewBean
import com.calnetor.iia.stockmarket.common.f10service.bean.EquityShareholdersBean
import com.calnetor.iia.stockmarket.common.f10service.bean.F10ConceptionThemeNetBean
import com.calnetor.iia.stockmarket.common.f10service.bean.F10ConsensusNetBean
import com.calnetor.iia.stockmarket.common.f10service.bean.F10FinancialNetBean
import com.calnetor.iia.stockmarket.common.f10service.bean.F10ManagerNetBean
import com.calnetor.iia.stockmarket.common.f10service.bean.F10OrgShareHolderNetBean
import com.calnetor.iia.stockmarket.common.f10service.bean.HoldBean
import com.calnetor.iia.stockmarket.common.f10service.bean.MainOperateRatioBean
import com.calnetor.iia.stockmarket.common.f10service.bean.OrgHoldSharesBean
import com.calnetor.iia.stockmarket.common.f10service.bean.Top10ShareHoldersBean

import io.reactivex.Observable

import java.util.Locale

class F10ServiceImpl : F10Service {

    override fun init(context: Context?) {

    }

    /**
     * Built by createRequest on first access and shared by every method after that; Kotlin's lazy
     * delegate is synchronized by default.
     */
    private val request: Request by lazy {
        createRequest()
    }

    /**
     * Any response code other than 1 maps to null instead of the payload, the same rule every
     * method below uses.
     */
    override fun getF10FinancialData(ticker: String, reportType: String, year: String): Observable<F10FinancialNetBean?> {
        return request.getF10FinancialData(ticker, reportType, year)
                .map { it.takeIf { it.code == 1 }?.data }
    }

    override fun getF10ConsensusData(ticker: String): Observable<List<F10ConsensusNetBean>> {
        return request.getF10ConsensusData(ticker)
                .map {
                    it.takeIf { it.code == 1 }?.run {
                        ArrayList<F10ConsensusNetBean?>().apply {
                            val size = data.size
                            // Positions run from size-5 to size-1, so the result always has five
                            // slots; with 3 items they are -2..2, giving null, null, item0, item1,
                            // item2, while with 8 items only items 3..7 are kept.
                            for (position in size - 5 until size) { //固定取最后5条，不足的补空
                                // Casting to a list of nullable elements lets getOrNull's null
                                // padding be added.
                                add((data as List<F10ConsensusNetBean?>).getOrNull(position))
                            }
                        }
                    } as List<F10ConsensusNetBean>?
                }
    }

    override fun getF10ManagerData(ticker: String): Observable<List<F10ManagerNetBean>?> {
        return request.getF10ManagerData(ticker)
                .map { it.takeIf { it.code == 1 }?.data as List<F10ManagerNetBean>?}
    }

    override fun getF10ConceptionThemeData(ticker: String): Observable<List<F10ConceptionThemeNetBean>> {
        return request.getF10ConceptionThemeData(ticker)
                .map { it.takeIf { it.code == 1 }?.data as List<F10ConceptionThemeNetBean>?}
    }

    override fun getCompanyProfileInfo(ticker: String, isHomePage: Boolean): Observable<CompanyProfileBean?> {
        return request.getF10CompanyProfileInfo(ticker)
                .map { it.takeIf { it.code == 1 }?.data }
    }

    override fun getMainOperateRatioInfo(classify: Int, ticker: String, year: String, reportType: String): Observable<List<MainOperateRatioBean>> {
        // Request takes reportType before ticker and year, so the order here differs from this
        // method's own parameters.
        return request.getMainOperateRatioInfo(classify, reportType, ticker, year)
                .map { it.takeIf { it.code == 1 }?.data }
    }

    override fun getCompanyReviewInfo(ticker: String, year: String, reportType: String): Observable<CompanyReviewBean> {
        return request.getCompanyReviewData(ticker, year, reportType)
                .map { it.takeIf { it.code == 1 }?.data }
    }

    override fun getTop10ShareHoldersData(ticker: String, endDate: String,
                                          shType: Int, shSize: Int,
                                          size: Int): Observable<Top10ShareHoldersBean?> {
        // Only the first element of the returned list is emitted; an empty or null list gives
        // null.
        return request.requestTop10ShareHoldersInfo(ticker, endDate, shType, shSize, size)
                .map { it.takeIf { it.code == 1 }?.data?.getOrNull(0) }
    }

    override fun getEquityShareHoldersData(ticker: String, endDate: String): Observable<EquityShareholdersBean?> {
        return request.requestEquityShareHoldersInfo(ticker, endDate)
                .map { it.takeIf { it.code == 1 }?.data }
    }

    override fun getOrgShareHoldersData(ticker: String, endDate: String): Observable<List<F10OrgShareHolderNetBean>> {
        return request.requestOrgShareHoldersInfo(ticker, endDate)
                .map { it.takeIf { it.code == 1 }?.data }
    }

    override fun getBonusTransferData(ticker: String, type: String, size: Int): Observable<List<BonusTransferItemBean>?> {
        return request.requestBonusTransferInfo(ticker, type)
                .map {
                    it.takeIf { res ->
                        res.code == 1
                    }?.run {
                        // Keeps at most size entries from the start, e.g. 12 rows with size 5
                        // gives rows 0..4; null, empty or shorter lists pass through unchanged.
                        if (!data.isNullOrEmpty() && data.size > size) data.subList(0, size) else data
                    }
                }
    }

    override fun getOrgHoldDate(ticker: String, beginDate: String, endDate: String): Observable<List<OrgHoldSharesBean>> {
        // Logged-out users get an empty list at once, and the request is never made.
        return if (User.INSTANCE.isLogin()) {
            request.requestOrgHoldData(ticker, beginDate, endDate).flatMap {
                // A failing code or null data becomes an empty list, so the mapping below still
                // runs and emits an empty result; each element is handed to OrgHoldSharesBean as
                // its date.
                it.takeIf { it.code == 1 }?.data?.run {
                    Observable.just(this)
                } ?: Observable.just(listOf<Long>())
            }.map {
                val dateFormat = IiaTimeManager.INSTANCE.getSafeDateFomat(Locale.CHINA, "yyyy-MM-dd")
                val dateFormat2 = IiaTimeManager.INSTANCE.getSafeDateFomat(Locale.CHINA, "yyyyMMdd")
                val result = ArrayList<OrgHoldSharesBean>()
                it.forEach { date ->
                    result.add(OrgHoldSharesBean(date, null).apply {
                        // date gets the yyyy-MM-dd form and tradeDateStr the yyyyMMdd form of
                        // tradeDate; if either format throws, tradeDateStr is null, and date stays
                        // set only if the first format succeeded.
                        tradeDateStr = try {
                            this.date = dateFormat.format(tradeDate)
                            dateFormat2.format(tradeDate)
                        } catch (e: Exception) {
                            null
                        }
                    })
                }
                return@map result
            }
        } else {
            Observable.just(emptyList())
        }

    }

    override fun getOrgHold(ticker: String, tradeDate: String?, pageNow: Int?): Observable<OrgHoldResponseBean> {
        return request.requestOrgHold(ticker, tradeDate, pageNow).map {
            val dateFormat = IiaTimeManager.INSTANCE.getSafeDateFomat(Locale.CHINA, "yyyy-MM-dd")
            val dateFormat2 = IiaTimeManager.INSTANCE.getSafeDateFomat(Locale.CHINA, "yyyyMMdd")
            // Reset on every response so holdings gathered below come only from this reply.
            it.data?.curHoldList = ArrayList<HoldBean>()
            it.data?.list?.map { entry ->
                entry.tradeDateStr = try {
                    entry.date = dateFormat2.format(entry.tradeDate)
                    dateFormat.format(entry.tradeDate)
                } catch (e: Exception) {
                    null
                }

                entry.holdList?.apply {
                    map {
                        // Here it is each holding; the amount is converted to text before the list
                        // is collected.
                        it.holdValStr = formatNumber(it.holdVal)
                        it.holdVolStr = "${formatNumber(it.holdVol)}股"
                    }
                    // Here it is the outer response again, so each entry's holdList is appended in
                    // order, building a new list each time, and curHoldList ends with every
                    // entry's holdings.
                    it.data?.curHoldList = it.data?.curHoldList.orEmpty() + this
                }
            }
            // Emits only the payload, whatever the response code.
            return@map it.data
        }
    }

    /**
     * Null gives "--"; a whole part of at least 10000 is divided by 10000 and tagged 亿, otherwise
     * it is tagged 万. For example, 25000.0 becomes number2Round(2.5) plus 亿 and 3500.0 stays as
     * number2Round(3500.0) plus 万; -20000.0 gives -2 from the division, so it stays in 万.
     */
    private fun formatNumber(number: Double?): String {
        return if (null == number) "--"
        else {
            if (number.toInt() / 10000 > 0) {
                NumberFormatUtils.number2Round(number / 10000) + "亿"
            } else {
                NumberFormatUtils.number2Round(number) + "万"
            }
        }
    }
}
