/*
 * Maps each report tab to its display title and to a fragment built on demand, and chooses the tab
 * set from an integer authorization code.
 */
package com.calnetor.iia.report.main.v5.page

import androidx.fragment.app.Fragment
import com.calnetor.iia.report.main.v5.page.case_.CaseShareFragment
import com.calnetor.iia.report.main.v5.page.feedback.FeedbackQaFragment
import com.calnetor.iia.report.main.v5.page.plate.PlateFragment
import com.calnetor.iia.report.main.v5.page.recommend.RecommendFragment
import com.calnetor.iia.report.main.v5.page.stock.StockPoolFragment

enum class ReportPageRouterEnum(val title: String) {
    RECOMMEND("推荐"),
    CASE_SHARE("案例分享"),
    PLATE("板块脱水"),
    STOCK_POLL("股票池"),
    FEEDBACK_QA("反馈&问答");

    /**
     * Each call returns a new fragment from that page's newInstance factory. The when has no else
     * branch, so an enum entry added without a branch here fails to compile.
     */
    fun getFragment(): Fragment = when (this) {
        PLATE -> PlateFragment.newInstance()
        RECOMMEND -> RecommendFragment.newInstance()
        FEEDBACK_QA -> FeedbackQaFragment.newInstance()
        STOCK_POLL -> StockPoolFragment.newInstance()
        CASE_SHARE -> CaseShareFragment.newInstance()
    }

    companion object {
        /**
         * For hasAuth 1 or 2 the first slot is RECOMMEND, giving RECOMMEND, PLATE, STOCK_POLL,
         * FEEDBACK_QA. Any other value, such as 0, gives CASE_SHARE, PLATE, STOCK_POLL,
         * FEEDBACK_QA. RECOMMEND appears only for an authorized code and CASE_SHARE only for an
         * unauthorized one.
         */
        fun obtainTabList(hasAuth: Int): List<ReportPageRouterEnum> {
            val normalTabs =
                listOf(CASE_SHARE, PLATE, STOCK_POLL, FEEDBACK_QA)
            return if (hasAuth == 1 || hasAuth == 2) {
                listOf(RECOMMEND, PLATE, STOCK_POLL, FEEDBACK_QA)
            } else normalTabs
        }
    }
}
