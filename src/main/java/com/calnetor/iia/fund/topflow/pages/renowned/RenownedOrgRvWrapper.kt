/*
 * Fits the generic card list wrapper to organisation data. Every card is an OrgContentView, bound
 * with the bean's own position field. The init block adds a 10 dp light-grey divider between rows
 * and, when needPreLoad is true, warms the view holder pool. New lists reach the adapter through a
 * posted runnable, while the visibility change happens at once.
 */
package com.calnetor.iia.fund.topflow.pages.renowned

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.iia.fund.common.beans.OrgBean
import com.calnetor.iia.fund.topflow.widget.OrgContentView
import com.calnetor.iia.module_common.base.card.BaseCardView
import com.calnetor.iia.module_common.base.viewmodel.BasePageViewModel
import com.calnetor.iia.module_common.base.wrapper.BaseCardRvWrapper
import com.calnetor.iia.module_common.view.EThemeColor
import com.calnetor.iia.module_common.view.divider.HorizontalDividerItemDecoration
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class RenownedOrgRvWrapper(context: Context, rootView: View, private val viewModel: BasePageViewModel<OrgBean>, needPreLoad: Boolean) : BaseCardRvWrapper<OrgBean>(context, rootView, EThemeColor.LIGHT, viewModel) {
    init {
        recyclerView?.addItemDecoration(HorizontalDividerItemDecoration
                .Builder(context).color(Color.parseColor("#f3f3f3")).size(ScreenUtils.dp2px(10f))
                .build())
        if (needPreLoad) {
            preLoadCard()
        }
    }

    /**
     * The adapter update is posted, so the list lands after this method returns. The recycler is
     * made visible only for a non-empty list and is never hidden here, so a null or empty list
     * leaves its visibility as it was.
     */
    override fun setList(list: MutableList<OrgBean>?) {
        mAdapter?.apply {
            mRecyclerView?.post {
                setList(list)
            }
        }
        if (list != null && list.isNotEmpty()) {
            mRecyclerView?.visibility = View.VISIBLE
        }
    }

    /**
     * cardType is ignored, so every row uses the same card view.
     */
    override fun createCardView(context: Context, parent: ViewGroup, cardType: Int): BaseCardView {
        return OrgContentView(context)
    }

    /**
     * A null bean binds position 0 with null data, and a card that isn't an OrgContentView is
     * skipped.
     */
    override fun setCardContent(context: Context, baseCardView: BaseCardView, data: OrgBean?) {
        (baseCardView as? OrgContentView)?.bindData(data?.position ?: 0, data)
    }

    // Warms up the view holder pool off the main thread
    private fun preLoadCard() {
        // just(1) emits once, and observeOn hands that emission to a computation thread, so
        // loadPoolViewHolder(0, 1) runs there rather than on the caller's thread.
        io.reactivex.Observable.just(1).observeOn(Schedulers.computation())
                .subscribe {
                    loadPoolViewHolder(0, 1)
                }
    }
}
