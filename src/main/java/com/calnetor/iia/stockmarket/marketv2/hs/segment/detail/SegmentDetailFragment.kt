/*
 * Shows a sortable list of market segments for one segment type, with eight column headers that
 * each re-sort the list. The type comes in through the fragment arguments and is read in
 * onViewCreated. It is then pushed into the presenter before every start call, both when the page
 * becomes visible and on each sort change. The RvWrapper serves as the page view and the Presenter
 * drives it, linked both ways once per fragment instance. Each header is wrapped in a
 * ChildSortTextView kept in a shared list, so changing one header resets the others to NORMAL.
 */
package com.calnetor.iia.stockmarket.marketv2.hs.segment.detail

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.calnetor.common_view.inter.contract.IPageContract
import com.calnetor.common_view.inter.view.ISortView
import com.calnetor.iia.module_common.base.BaseFragment
import com.calnetor.iia.module_common.view.EThemeColor
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.common.utils.SortKeyUtils
import com.calnetor.iia.stockmarket.common.view.ChildSortTextView
import skin.support.utils.SkinPreference

class SegmentDetailFragment : BaseFragment() {
    companion object {
        /**
         * Stores the type under the "type" key that onViewCreated reads back; if that value is
         * missing there, it falls back to "industry".
         */
        fun getInstance(type: String): SegmentDetailFragment {
            return SegmentDetailFragment().apply {
                arguments = Bundle().apply { putString("type", type) }
            }
        }
    }

    private var presenter: Presenter? = null
    private var rvWrapper: RvWrapper? = null

    private var tvChangePct: TextView? = null
    private var tvUpCount: TextView? = null
    private var tvDownCount: TextView? = null
    private var tvUpLimitCount: TextView? = null
    private var tvDownLimitCount: TextView? = null
    private var tvTurnoverRate: TextView? = null
    private var tvVolume: TextView? = null
    private var tvValue: TextView? = null

    private val sortHeaderList = mutableListOf<ChildSortTextView>()

    private var type = "industry"

    override fun getContentLayoutRes() = R.layout.stockmarket_fragment_market_v2_industry_segment

    /**
     * Loads data only when the fragment turns visible; presenter stays null until onViewCreated
     * has run, so an earlier call starts nothing.
     */
    override fun onVisible(userVisibleHint: Boolean) {
        if (userVisibleHint) {
            presenter?.type = type
            presenter?.start()
        }
        super.onVisible(userVisibleHint)
    }

    override fun onViewCreated(rootView: View) {
        tvChangePct = rootView.findViewById(R.id.tv_change_pct)
        tvUpCount = rootView.findViewById(R.id.tv_up_count)
        tvDownCount = rootView.findViewById(R.id.tv_down_count)
        tvUpLimitCount = rootView.findViewById(R.id.tv_up_limit_count)
        tvDownLimitCount = rootView.findViewById(R.id.tv_down_limit_count)
        tvTurnoverRate = rootView.findViewById(R.id.tv_turnover_rate)
        tvVolume = rootView.findViewById(R.id.tv_volume)
        tvValue = rootView.findViewById(R.id.tv_value)

        // The "!!" throws if the fragment was created without arguments rather than through
        // getInstance.
        type = arguments!!.getString("type") ?: "industry"
        // The guard builds the wrapper and presenter only once per fragment instance, so a
        // recreated view keeps the same presenter and its sort and page fields.
        if (rvWrapper == null) {
            // The theme follows the current skin name: "light" gives LIGHT, and any other name
            // gives DARK.
            rvWrapper = RvWrapper(rootView.context, rootView , type,
                    if (SkinPreference.getInstance().skinName == "light")
                        EThemeColor.LIGHT else EThemeColor.DARK)
            // The cast hands the wrapper to the presenter as its page view, and setPresenter then
            // gives the wrapper the presenter back, completing the two-way link.
            presenter = Presenter(rootView.context, rvWrapper!! as IPageContract.IPageView<Model.CellBean>, bindToLifecycle())
                    .apply {
                        this.type = this@SegmentDetailFragment.type
                    }
                    .also { rvWrapper?.setPresenter(it) }
        }

        // Only the change percent header is built with REVERSE and true; the other seven headers
        // use the constructor defaults.
        ChildSortTextView(rootView.context, tvChangePct, ISortView.ESort.REVERSE, true).also {
            sortHeaderList.add(it)
            // Each listener clears the other headers first, then sorts by this header's label
            // text, so editing a label string changes the key SortKeyUtils produces.
            it.setSortChangedListener { sort ->
                resetSort(it)
                doSort(tvChangePct?.text?.toString() ?: "", sort)
            }
        }

        ChildSortTextView(rootView.context, tvUpCount).also {
            sortHeaderList.add(it)
            it.setSortChangedListener { sort ->
                resetSort(it)
                doSort(tvUpCount?.text?.toString() ?: "", sort)
            }
        }

        ChildSortTextView(rootView.context, tvDownCount).also {
            sortHeaderList.add(it)
            it.setSortChangedListener { sort ->
                resetSort(it)
                doSort(tvDownCount?.text?.toString() ?: "", sort)
            }
        }

        ChildSortTextView(rootView.context, tvUpLimitCount).also {
            sortHeaderList.add(it)
            it.setSortChangedListener { sort ->
                resetSort(it)
                doSort(tvUpLimitCount?.text?.toString() ?: "", sort)
            }
        }

        ChildSortTextView(rootView.context, tvDownLimitCount).also {
            sortHeaderList.add(it)
            it.setSortChangedListener { sort ->
                resetSort(it)
                doSort(tvDownLimitCount?.text?.toString() ?: "", sort)
            }
        }

        ChildSortTextView(rootView.context, tvTurnoverRate).also {
            sortHeaderList.add(it)
            it.setSortChangedListener { sort ->
                resetSort(it)
                doSort(tvTurnoverRate?.text?.toString() ?: "", sort)
            }
        }

        ChildSortTextView(rootView.context, tvVolume).also {
            sortHeaderList.add(it)
            it.setSortChangedListener { sort ->
                resetSort(it)
                doSort(tvVolume?.text?.toString() ?: "", sort)
            }
        }

        ChildSortTextView(rootView.context, tvValue).also {
            sortHeaderList.add(it)
            it.setSortChangedListener { sort ->
                resetSort(it)
                doSort(tvValue?.text?.toString() ?: "", sort)
            }
        }
    }

    /**
     * Sets curPage to 1 so a new sort starts from the first page, and reapplies the type so the
     * reload matches this fragment.
     */
    private fun doSort(sortText: String, eSort: ISortView.ESort) {
        val sortKey = SortKeyUtils.getSortKey(sortText)
        val sortType = SortKeyUtils.getSortType(eSort)
        presenter?.apply {
            this.sortType = sortType
            this.sortKey = sortKey
            this.curPage = 1
            this.type = this@SegmentDetailFragment.type
            start()
        }
    }

    /**
     * Compares by reference; every other header goes back to NORMAL, so after a change only the
     * chosen header keeps a direction.
     */
    private fun resetSort(exclusive: ChildSortTextView) {
        sortHeaderList.filter { it != exclusive }
                .forEach { it.setSort(ISortView.ESort.NORMAL) }
    }
}
