/*
 * Shows one industry's analysis, split into three segments: funding, technical and fundamental.
 * Picking a segment hides every card except that side's cards and asks the fragment-scoped view
 * model to load that side for the ticker kept in the arguments. Each card is filled by its own
 * LiveData observer, tied to the view lifecycle. The score and its date label come from the view
 * model shared with the host activity. The first load, for segment 0, waits until the fragment is
 * first visible rather than running at view creation.
 */
package com.calnetor.iia.stockmarket.industry.detail.analysis

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.calnetor.iia.module_common.base.BaseFragment
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.industry.detail.IndustryDetailViewModel
import com.calnetor.iia.stockmarket.industry.detail.analysis.cards.FundamentalAnnounceEventWrapper
import com.calnetor.iia.stockmarket.industry.detail.analysis.cards.FundamentalReportOrgWrapper
import com.calnetor.iia.stockmarket.industry.detail.analysis.cards.FundamentalTableWrapper
import com.calnetor.iia.stockmarket.industry.detail.analysis.cards.FundingSideFlowWrapper
import com.calnetor.iia.stockmarket.industry.detail.analysis.cards.FundingSideTableWrapper
import com.calnetor.iia.stockmarket.industry.detail.analysis.cards.TechSideRelativeIndexWrapper
import com.calnetor.iia.stockmarket.industry.detail.analysis.cards.TechSideTableWrapper
import com.calnetor.iia.stockmarket.industry.detail.analysis.cards.TechSideUpDownWrapper
import com.flyco.tablayout.SegmentTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener

class IndustryAnalysisFragment : BaseFragment() {
    /**
     * Holds the per-side data; scoped to this fragment, so each instance loads its own ticker's
     * sides.
     */
    private val viewModel: IndustryAnalysisViewModel by viewModels()
    /**
     * Shared with the host activity, so the score and date shown here match what the activity
     * loaded.
     */
    private val activityViewModel: IndustryDetailViewModel by activityViewModels()

    private var segmentTab: SegmentTabLayout? = null                            // 三面的Tab
    private var fundSideTable: FundingSideTableWrapper? = null                  // 资金面事件
    private var fundSideFlow: FundingSideFlowWrapper? = null                    // 资金面Flow
    private var techSideTable : TechSideTableWrapper? = null                    // 技术面事件
    private var techSideUpDown: TechSideUpDownWrapper? = null                   // 技术面涨跌分布
    private var techSideIndex : TechSideRelativeIndexWrapper? = null            // 技术面相对指标
    private var fundamentalTable: FundamentalTableWrapper? = null               // 基本面事件
    private var fundamentalChart: FundamentalReportOrgWrapper? = null           // 基本面机构研报
    private var fundamentalEvent: FundamentalAnnounceEventWrapper? = null       // 基本面公司事件

    /**
     * Score value and its date caption, both fed from the activity view model.
     */
    private var tvScore: AppCompatTextView? = null
    private var tvScoreHint: AppCompatTextView? = null

    companion object {

        private const val TICKER = "ticker"

        /**
         * The ticker goes into the arguments bundle, not a field, so Android restores it when it
         * recreates the fragment; getTicker reads it back.
         */
        fun newInstance(ticker: String): IndustryAnalysisFragment {
            val fragment = IndustryAnalysisFragment()
            Bundle().run {
                putString(TICKER, ticker)
                fragment.arguments = this
            }
            return fragment
        }
    }

    override fun getContentLayoutRes(): Int = R.layout.stockmarket_industry_analysis_fragment

    /**
     * Views are looked up only when the view is non-null; registerObserver still runs either way,
     * and every later write uses safe calls.
     */
    override fun onViewCreated(view: View?) {
        view?.run {
            segmentTab = findViewById(R.id.segmentTab)
            fundSideTable = findViewById(R.id.fundSideTable)
            fundSideFlow = findViewById(R.id.fundSideFlow)
            techSideTable  = findViewById(R.id.techSideTable)
            techSideUpDown = findViewById(R.id.techSideUpDown)
            techSideIndex = findViewById(R.id.techSideIndex)
            fundamentalTable = findViewById(R.id.fundamentalTable)
            fundamentalChart = findViewById(R.id.fundamentalChart)
            fundamentalEvent = findViewById(R.id.fundamentalEvent)
            tvScore = findViewById(R.id.tvScore)
            tvScoreHint = findViewById(R.id.tvScoreHint)

            segmentTab?.run {
                // Title order fixes the indices used everywhere: 0 funding, 1 technical, 2
                // fundamental, as matched in refreshView and passed to switchTab.
                setTabData(arrayOf("资金面", "技术面", "基本面"))
                setOnTabSelectListener(object : OnTabSelectListener {
                    override fun onTabSelect(position: Int) {
                        // Visibility is switched before the load is requested, so the side's cards
                        // are already shown when the observers deliver its data.
                        refreshView(position)
                        viewModel.switchTab(position, getTicker())
                    }
                    override fun onTabReselect(position: Int) {
                    }
                })
                currentTab = 0
            }
        }
        // Must run after the lookups above and once the view exists, since observers bind to
        // viewLifecycleOwner and write into these fields.
        registerObserver()
    }

    override fun onVisible(userVisibleHint: Boolean) {
        super.onVisible(userVisibleHint)
        // Only the first time the fragment becomes visible does it load tab 0; later visits keep
        // whatever data the observers last received.
        if (userVisibleHint && isFirstVisible) {
            viewModel.switchTab(0, getTicker())
        }
    }

    /**
     * Shows the selected side's cards and hides the rest with GONE, so hidden cards take no space.
     * For example, tab 1 makes the three technical cards visible and the five others gone. Nothing
     * changes if mRootView is null.
     */
    private fun refreshView(tab: Int) {
        when (tab) {
            // any tab other than the technical and fundamental ones shows the funding side
            !in 1..2 -> mRootView?.run {
                fundSideTable?.visibility = View.VISIBLE
                fundSideFlow?.visibility = View.VISIBLE
                techSideTable?.visibility = View.GONE
                techSideUpDown?.visibility = View.GONE
                techSideIndex?.visibility = View.GONE
                fundamentalTable?.visibility = View.GONE
                fundamentalChart?.visibility = View.GONE
                fundamentalEvent?.visibility = View.GONE
            }
            1 -> mRootView?.run {
                fundSideTable?.visibility = View.GONE
                fundSideFlow?.visibility = View.GONE
                techSideTable?.visibility = View.VISIBLE
                techSideUpDown?.visibility = View.VISIBLE
                techSideIndex?.visibility = View.VISIBLE
                fundamentalTable?.visibility = View.GONE
                fundamentalChart?.visibility = View.GONE
                fundamentalEvent?.visibility = View.GONE
            }
            2 -> mRootView?.run {
                fundSideTable?.visibility = View.GONE
                fundSideFlow?.visibility = View.GONE
                techSideTable?.visibility = View.GONE
                techSideUpDown?.visibility = View.GONE
                techSideIndex?.visibility = View.GONE
                fundamentalTable?.visibility = View.VISIBLE
                fundamentalChart?.visibility = View.VISIBLE
                fundamentalEvent?.visibility = View.VISIBLE
            }
        }
    }

    private fun getTicker(): String {
        // With no arguments or no stored ticker this yields an empty string, which is still passed
        // on to switchTab.
        return arguments?.getString(TICKER) ?: ""
    }

    private fun registerObserver() {
        // If registration throws, the error is only printed; observers registered before the
        // failure stay active and the rest are skipped.
        try {
            activityViewModel.scoreResource.observe(viewLifecycleOwner) {
                // A null score shows "--" instead of clearing the text.
                tvScore?.text = it ?: "--"
            }

            activityViewModel.updateDateResource.observe(viewLifecycleOwner) {
                // A null date falls back to the placeholder, and the fixed suffix is appended in
                // both cases.
                tvScoreHint?.text = (it ?: "*月*日") + "看多指数值"
            }

            // Each resource is handed to its card unchanged; the card alone decides how to render
            // it, including null or empty data.
            viewModel.fundsTableResource.observe(viewLifecycleOwner) {
                fundSideTable?.setTableData(it)
            }

            viewModel.fundsFlowChartResource.observe(viewLifecycleOwner) {
                fundSideFlow?.setChartData(it)
            }

            viewModel.techSideTableResource.observe(viewLifecycleOwner) {
                techSideTable?.setTableData(it)
            }

            viewModel.upDownPreviewResource.observe(viewLifecycleOwner) {
                techSideUpDown?.setUpDownData(it)
            }

            viewModel.industryRelativeIndexResource.observe(viewLifecycleOwner) {
                techSideIndex?.setChartData(it)
            }

            viewModel.fundamentalTableResource.observe(viewLifecycleOwner) {
                fundamentalTable?.setTableData(it)
            }

            viewModel.reportOrgChartResource.observe(viewLifecycleOwner) {
                fundamentalChart?.setChartData(it)
            }

            viewModel.eventReviewResource.observe(viewLifecycleOwner) {
                fundamentalEvent?.setPreviewData(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
