package com.calnetor.iia.forecast.limitupclue.cluedata.industry.more

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.calnetor.common_view.inter.contract.IPageContract
import com.calnetor.common_view.presenter.BasePagePresenter
import com.calnetor.iia.forecast.limitupclue.common.model.IndustryLimitBean

/**
 * Pages the industries' list into the list view, sorted by mSortField in mSortOrder (both null:
 * the server's order); a null page is a failed request.
 */
class IndustryRecyclerViewHelper(
    context: Context,
    private val mViewModel: IndustryViewModel,
    lifecycleOwner: LifecycleOwner,
    pageView: IPageContract.IPageView<IndustryLimitBean.IndustryBean>
) : BasePagePresenter<IndustryLimitBean.IndustryBean>(context, pageView) {

    var mSortField: String? = null

    var mSortOrder: String? = null

    init {
        mViewModel.mIndustryData.observe(lifecycleOwner) { bean ->
            if (bean == null) {
                onFail(null)
            } else {
                mPageView.setList(onSuccess(mPageView.list, bean.list ?: emptyList(), bean.total))
            }
        }
    }

    override fun start() {
        onRefresh()
    }

    override fun startRequest(page: Int, pageSize: Int) {
        mViewModel.requestIndustryData(mSortField, mSortOrder, page, pageSize)
    }

    override fun onDestroy() {
    }
}
