package com.calnetor.iia.stockmarket.signal

import android.content.Context
import androidx.lifecycle.Observer
import com.calnetor.common_view.inter.contract.IPageContract
import com.calnetor.common_view.presenter.BasePagePresenter
import com.calnetor.iia.stockmarket.signal.model.ClueFocusItemBean
import com.trello.rxlifecycle3.LifecycleTransformer

/**
 * The list presenter of a clue focus tab: a refresh or a next page asks the view model for the
 * clues, and each list the view model publishes (pages and pushed clues) is shown.
 */
class ClueFocusRvPresenter(
    context: Context,
    view: IPageContract.IPageView<ClueFocusItemBean>,
    transformer: LifecycleTransformer<Any>,
    private val viewModel: ClueFocusViewModel
) : BasePagePresenter<ClueFocusItemBean>(context, view, transformer), Observer<List<ClueFocusItemBean?>> {

    override fun start() {
        mPageView.showLoading()
        onRefresh()
    }

    override fun startRequest(page: Int, pageSize: Int) {
        viewModel.requestSignalData(page == 1)
    }

    override fun isAllLoaded(): Boolean {
        return viewModel.isAllLoaded
    }

    override fun onChanged(list: List<ClueFocusItemBean?>?) {
        mPageView.hideLoading()
        val rows = list?.filterNotNull()?.toMutableList() ?: mutableListOf()
        mPageView.setList(rows)
        if (rows.isEmpty()) {
            mPageView.onNoDataFail()
        } else if (mCurPage > 1) {
            mPageView.onMoreComplete()
        } else {
            mPageView.onRefreshComplete()
        }
    }

    override fun onDestroy() {
    }
}
