/*
 * Lists investor questions for one date in a paged recycler. onCreate sets the title, passes the
 * "date" extra to QuestionListViewModel, builds RvWrapper on the content view and then starts the
 * first load with onRefresh. The wrapper draws each item with one layout and a QuestionHolder, as
 * the summary card does.
 */
package com.calnetor.iia.paper.evening.main.msg.question.list

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.calnetor.common_view.holder.BaseHolder
import com.calnetor.iia.module_common.base.BaseTitleActivity
import com.calnetor.iia.module_common.base.viewmodel.BasePageViewModel
import com.calnetor.iia.module_common.base.wrapper.BaseMoreRecyclerWrapper
import com.calnetor.iia.module_common.view.EThemeColor
import com.calnetor.iia.paper.R

class QuestionListActivity: BaseTitleActivity() {

    /**
     * Created on first use, which happens in onCreate after super.onCreate.
     */
    private val viewModel: QuestionListViewModel by lazy {
        ViewModelProvider(this).get(QuestionListViewModel::class.java)
    }
    private var date: String? = null

    override fun getContentLayoutRes() = R.layout.paper_evening_quest_list_activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        titleStr = "投资者问答"
        intent?.run {
            // A missing extra becomes an empty string, and setDate runs before onRefresh so the
            // first load uses this date.
            viewModel.setDate(getStringExtra("date").orEmpty())
        }
        RvWrapper(this, rootView, viewModel)
        viewModel.onRefresh()
    }

    class RvWrapper(context: Context, rootView: View, model: BasePageViewModel<QuestionHolder.QuestionHolderBean>?) : BaseMoreRecyclerWrapper<QuestionHolder.QuestionHolderBean>(context, rootView, EThemeColor.DARK, model) {
        /**
         * Every viewType gets the same layout, and attachToRoot is false because the recycler
         * attaches the row itself.
         */
        override fun createItemView(context: Context, parent: ViewGroup, viewType: Int): View {
            return LayoutInflater.from(context)
                .inflate(R.layout.paper_evening_msg_question_card_item_0, parent, false)
        }

        override fun createItemHolder(context: Context?, root: View, viewType: Int, viewHolder: RecyclerView.ViewHolder): BaseHolder<QuestionHolder.QuestionHolderBean> {
            return QuestionHolder(context, root)
        }
    }

}
