/*
 * Adapts the shared card list wrapper to clue columns. It uses a light theme and the given page
 * view model, builds one ClueColumnItemView for each row and binds each ClueColumnBean into it.
 */
package com.calnetor.irr.balance.clue

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.calnetor.iia.module_common.base.card.BaseCardView
import com.calnetor.iia.module_common.base.viewmodel.BasePageViewModel
import com.calnetor.iia.module_common.base.wrapper.BaseCardRvWrapper
import com.calnetor.iia.module_common.view.EThemeColor
import com.calnetor.irr.balance.clue.bean.ClueColumnBean
import com.calnetor.irr.balance.clue.widget.ClueColumnItemView

class AllClueColumnRvWrapper(context: Context, rootView: View, private val viewModel: BasePageViewModel<ClueColumnBean>) :
    BaseCardRvWrapper<ClueColumnBean>(context, rootView, EThemeColor.LIGHT, viewModel) {

    init {
        // recyclerView may be null at this point, and the ?. call then skips the tagging.
        recyclerView?.tag = "balance_all_clue_column_list"
    }

    /**
     * viewType is ignored, so every row gets the same kind of item view.
     */
    override fun createCardView(context: Context, parent: ViewGroup, viewType: Int): BaseCardView {
        return ClueColumnItemView(context)
    }

    override fun setCardContent(context: Context?, cardView: BaseCardView?, bean: ClueColumnBean?) {
        // Cards of any other type are left unbound, and a null bean is still passed to bindData.
        if (cardView is ClueColumnItemView) {
            cardView.bindData(bean)
        }
    }
}
