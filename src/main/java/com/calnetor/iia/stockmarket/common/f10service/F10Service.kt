/*
 * Declares a provider contract for per-ticker data lookups, where each method returns an RxJava
 * Observable of response beans rather than a value, so callers subscribe to it and handle
 * emissions and errors asynchronously. Because it extends ARouter's IProvider, an implementation
 * can be obtained through ARouter's service lookup, so callers depend only on this interface. The
 * default parameter values declared here apply to every implementation, because a Kotlin override
 * may not redeclare them.
 */
package com.calnetor.iia.stockmarket.common.f10service

import com.alibaba.android.arouter.facade.template.IProvider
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
import com.calnetor.iia.stockmarket.common.f10service.bean.MainOperateRatioBean
import com.calnetor.iia.stockmarket.common.f10service.bean.OrgHoldSharesBean
import com.calnetor.iia.stockmarket.common.f10service.bean.Top10ShareHoldersBean
import io.reactivex.Observable

interface F10Service : IProvider {

    fun getOrgShareHoldersData(ticker: String, endDate: String): Observable<List<F10OrgShareHolderNetBean>>

    fun getEquityShareHoldersData(ticker: String, endDate: String): Observable<EquityShareholdersBean?>

    /**
     * Callers that pass only ticker, endDate and shType get shSize 5 and size 1. The bean type is
     * nullable, so subscribers must handle a null result.
     */
    fun getTop10ShareHoldersData(ticker: String, endDate: String, shType: Int, shSize: Int = 5, size: Int = 1):
            Observable<Top10ShareHoldersBean?>

    fun getF10ConsensusData(ticker: String): Observable<List<F10ConsensusNetBean>>

    fun getF10ConceptionThemeData(ticker: String): Observable<List<F10ConceptionThemeNetBean>>

    fun getF10ManagerData(ticker: String): Observable<List<F10ManagerNetBean>?>

    /**
     * reportType defaults to "LAST", as it does in getCompanyReviewInfo, so both calls receive the
     * same year and reportType unless the caller overrides them.
     */
    fun getMainOperateRatioInfo(classify: Int, ticker: String, year: String = "", reportType: String = "LAST"): Observable<List<MainOperateRatioBean>>

    fun getBonusTransferData(ticker: String, type: String = "ALL", size: Int = 5): Observable<List<BonusTransferItemBean>?>

    fun getCompanyReviewInfo(ticker: String, year: String = "", reportType: String = "LAST"): Observable<CompanyReviewBean>

    /**
     * tradeDate and pageNow are nullable but have no default, so callers must pass null explicitly
     * to leave them unset.
     */
    fun getOrgHold(ticker: String, tradeDate: String?, pageNow: Int?): Observable<OrgHoldResponseBean>

    fun getOrgHoldDate(ticker: String, beginDate: String, endDate: String): Observable<List<OrgHoldSharesBean>>

    fun getF10FinancialData(ticker: String, reportType: String, year: String): Observable<F10FinancialNetBean?>

   fun getCompanyProfileInfo(ticker: String, isHomePage: Boolean = true): Observable<CompanyProfileBean?>
}
