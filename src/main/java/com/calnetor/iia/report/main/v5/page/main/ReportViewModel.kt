/*
 * Keeps the report product page's state in LiveData fields that a screen observes, and fills them
 * from a generated API service and a report service looked up through ARouter. Network work goes
 * through callNetwork, whose trailing lambda receives the failure; most failure paths post null or
 * false, so observers get a reset rather than no update. The product introduction and its popular
 * cases load in parallel, and the loaded goods id then drives the re-sign check. The subscription
 * and free-unlock calls change fields of already posted beans in place and re-post them, so those
 * changes only apply once the introduction and auth beans have been loaded.
 */
package com.calnetor.iia.report.main.v5.page.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_cloud.user.User
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver
import com.calnetor.iia.module_common.ext.callNetwork
import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import com.calnetor.iia.module_common.net.ApiServiceGenerator
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.report.common.net.ReportServiceKt
import com.calnetor.iia.report.main.v5.ReportUtils
import com.calnetor.iia.report.main.v5.bean.ProductIntroBean
import com.calnetor.iia.report.main.v5.bean.ReSignBean
import com.calnetor.iia.report.main.v5.bean.ReportIntroBean
import com.calnetor.iia.report.main.v5.bean.ReportUnlockBean
import com.calnetor.irr.rrp_api.report.IReportService
import com.calnetor.irr.rrp_api.report.bean.AiReportAuthBean
import kotlinx.coroutines.async
import java.util.Calendar
import java.util.Locale

class ReportViewModel : ViewModel() {

    private val api: ReportServiceKt by lazy {
        ApiServiceGenerator.createService(ReportServiceKt::class.java)
    }

    /**
     * Nullable because the routed lookup may find no implementation; every use goes through a safe
     * call, so the auth fetch and the symbol read are then skipped.
     */
    private val reportService: IReportService? by lazy {
        ARouter.getInstance().navigation(IReportService::class.java)
    }

    // 产品权限信息
    val productAuthResource: MutableLiveData<AiReportAuthBean> by lazy {
        MutableLiveData()
    }

    val shouldReSignResource: MutableLiveData<ReSignBean> by lazy {
        MutableLiveData()
    }

    // 产品介绍
    val productIntroductionResource: MutableLiveData<ProductIntroBean> by lazy {
        MutableLiveData()
    }

    // 周报回顾列表
    val weeklyReviewResource: MutableLiveData<List<ReportIntroBean>> by lazy {
        MutableLiveData()
    }

    // 订阅、推送
    val subscribeResource: MutableLiveData<Boolean> by lazy {
        MutableLiveData()
    }

    // 集锦整刊免费解锁
    val freeUnlockResource: MutableLiveData<Boolean> by lazy {
        MutableLiveData()
    }

    /**
     * Runs the auth fetch on every call, so repeated visibility changes are absorbed by the
     * equality check in onNext.
     */
    fun onVisible() {
        fetchProductAuth()
    }

    /**
     * 获取 【研报产品】AI看报产品权限、免费解锁次数和是否购买(带鉴权)
     */
    private fun fetchProductAuth() {
        reportService?.fetchReportV5Auth()
            ?.compose(RxJavaUtils.observableIoToMain())
            ?.subscribe(object : NextErrorObserver<AiReportAuthBean>() {
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    // 获取失败
                    productAuthResource.postValue(null)
                }

                override fun onNext(t: AiReportAuthBean) {
                    val oldProductAuthBean = productAuthResource.value
                    // 取出当前页面权限与接口响应不一致的情况下刷新，防止无效刷新
                    if (oldProductAuthBean != null) {
                        // Only these three fields are compared; a response that differs in any
                        // other field is dropped while these match. For example, freeTimes 3
                        // stored and 2 received is posted.
                        if (oldProductAuthBean.hasAuth != t.hasAuth ||
                            oldProductAuthBean.freeTimes != t.freeTimes ||
                            oldProductAuthBean.purchase != t.purchase
                        ) {
                            productAuthResource.postValue(t)
                        }
                    } else {
                        productAuthResource.postValue(t)
                    }
                }
            })
    }

    /**
     * Reads goodsId from the last posted introduction, so it does nothing until
     * fetchProductIntroduction has delivered a bean with a goods id.
     */
    fun fetchShouldReSign() {
        fetchShouldReSign(productIntroductionResource.value?.goodsId)
    }

    /**
     * 查询是否需要重新签约
     */
    private fun fetchShouldReSign(goodsId: Long?) {
        // Both guards return without posting, so observers of shouldReSignResource keep their
        // previous value.
        if (!User.INSTANCE.isLogin()) {
            return
        }
        if (goodsId == null) {
            return
        }
        callNetwork({
            val shouldReSign = api.fetchShouldReSign(CommonConfig.INSTANCE.rrpMammonSubUrl, goodsId).data
            shouldReSignResource.postValue(shouldReSign)
        }) {
            it.printStackTrace()
        }
    }

    /**
     * 获取产品简介
     */
    fun fetchProductIntroduction(symbol: String?) {
        callNetwork({
            // Both requests start before either is awaited, so they run concurrently. Each catches
            // its own exception and yields null, so one failing does not cancel the other.
            val introductionDeferred = viewModelScope.async {
                try {
                    api.fetchProductIntroduction(CommonConfig.INSTANCE.rrpMammonSubUrl).data
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }

            val caseDeferred = viewModelScope.async {
                try {
                    api.fetchPopularCase(CommonConfig.INSTANCE.rrpMammonSubUrl, symbol).data
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }

            val introductionBean = introductionDeferred.await()
            val caseList = caseDeferred.await()

            // 经典案例的涨幅在数据层转换为百分比字符串
            caseList?.forEach {
                // A missing change value is formatted as zero with one decimal place, not left
                // empty.
                it.chgPctStr = NumberFormatUtils.number2StringWithPercent(it.chgPct ?: 0.0, 1)
            }

            // If the introduction failed, the case list is discarded and null is posted below.
            introductionBean?.popularCase = caseList

            // The goods id is passed directly because the introduction has not been posted yet,
            // and the public overload would still read the old value.
            fetchShouldReSign(introductionBean?.goodsId)

            productIntroductionResource.postValue(introductionBean)
        }) {
            productIntroductionResource.postValue(null)
        }
    }

    /**
     * 【马蒙】近期周报回顾
     */
    fun fetchRecommendWeeklyReview() {
        callNetwork({
            val reviewList = api.fetchReportV5Recommend(CommonConfig.INSTANCE.rrpMammonSubUrl, 3, 1, 3).data
            reviewList?.list?.forEach {
                // Uses a fresh calendar for each item. A null publishTime falls back to the epoch.
                val timeCal = IiaTimeManager.getCurCalendar(Locale.CHINA)
                timeCal.timeInMillis = it.publishTime ?: 0L
                // Calendar.MONTH counts from zero, so a March timestamp gives 2 + 1 = 3 and the
                // label starts with "3月".
                val month = timeCal[Calendar.MONTH] + 1
                val weekOfMonth = timeCal[Calendar.WEEK_OF_MONTH]
                it.date = month.toString() + "月" + ReportUtils.weekOfMonthFormat(weekOfMonth)

                it.targets?.forEach { foresight ->
                    foresight.highestChgPctStr =
                        if (foresight.highestChgPct != null)
                            // A null highest change shows as "--" and is not passed to the
                            // formatter.
                            NumberFormatUtils.anyNumber2StringWithPercentCheckNull(
                                foresight.highestChgPct,
                                true
                            )
                        else "--"
                }
            }
            weeklyReviewResource.postValue(reviewList?.list)
        }) {
            weeklyReviewResource.postValue(null)
        }
    }

    /**
     * 用户订阅和推送
     */
    fun followAndPush(followAndPush: Boolean) {
        callNetwork({
            // If the report service is absent, the symbol sent is null.
            val symbol = reportService?.symbol
            val postSubscribe = api.putFollowAndPush(
                CommonConfig.INSTANCE.rrpMammonSubUrl,
                followAndPush,
                symbol
            ).data
            // Only the exact string "SUCCESS" counts; null or any other reply is treated as a
            // failed change.
            val followAndPushNext = postSubscribe == "SUCCESS"
            subscribeResource.postValue(followAndPushNext)
            if (followAndPushNext) {
                // 只切换 productIntroductionResource 中的 followAndPush 字段
                var productIntroductionBean = productIntroductionResource.value
                // A successful call sets the flag to the requested value, whatever it held before.
                if (productIntroductionBean != null) {
                    productIntroductionBean.followAndPush = followAndPush
                }
                // Re-posts the same bean object even when it is null, so observers are notified
                // after the in-place change.
                productIntroductionResource.postValue(productIntroductionBean)
            } else {
                // Re-posts the unchanged value so observers redraw from the stored flag.
                productIntroductionResource.postValue(productIntroductionResource.value)
            }
        }) {
            // Null here means the request threw, which observers can tell apart from false, a
            // reply that was not "SUCCESS".
            subscribeResource.postValue(null)
            productIntroductionResource.postValue(productIntroductionResource.value)
        }
    }

    fun freeUnLock(reportId: String) {
        callNetwork({
            val reportUnlockBean = api.postFreeUnlock(
                CommonConfig.INSTANCE.rrpMammonSubUrl,
                reportId,
                "TRUMP_AI_PAPER_D"
            ).data
            // The request id is written into the reply so the program unlock below receives the
            // same id that was requested.
            reportUnlockBean?.unlockId = reportId
            if (reportUnlockBean?.unlock == true) {
                // 一次免费解锁消息处理
                val authBean = productAuthResource.value
                // The stored bean is changed in place, for example 3 becomes 2. A null freeTimes
                // becomes 0, and a null bean skips both the assignment and its right side.
                authBean?.freeTimes = authBean?.freeTimes?.minus(1) ?: 0
                productAuthResource.postValue(authBean)
                freeUnlockResource.postValue(true)
            } else if (reportUnlockBean?.unlock == false) {
                // 跳转鉴权解锁
                ReportUtils.unlockReportWithProgram(reportUnlockBean.unlockId)
            } else {
                // Reached when the reply or its unlock flag is null. The program-unlock branch
                // above posts nothing to freeUnlockResource.
                freeUnlockResource.postValue(false)
            }
        }) {
            // A failed request posts the same false as an empty reply, so observers cannot tell
            // the two apart.
            freeUnlockResource.postValue(false)
        }
    }
}
