/*
 * Wraps the latest-questions RecyclerView. Every row uses view type 1, drawn as a
 * LatestQuestionsCard, with 10dp #f3f3f3 dividers between rows. setList is gated by a visibility
 * flag that the owner sets through onVisible and onInvisible. A list that arrives while hidden is
 * stored, only the newest one is kept, and it is applied on the next onVisible. Card view holders
 * can be preloaded on a background thread.
 */
package com.calnetor.irr.balance.qa.questions

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.iia.module_common.base.card.BaseCardView
import com.calnetor.iia.module_common.base.viewmodel.BasePageViewModel
import com.calnetor.iia.module_common.base.wrapper.BaseCardRvWrapper
import com.calnetor.iia.module_common.view.EThemeColor
import com.calnetor.iia.module_common.view.divider.HorizontalDividerItemDecoration
import com.calnetor.irr.balance.qa.bean.LastQuestionBean
import com.calnetor.irr.balance.qa.widget.LatestQuestionsCard
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class LatestQuestionsRvWrapper(
    context: Context,
    rootView: View,
    private val viewModel: BasePageViewModel<LastQuestionBean>,
    needPreLoad : Boolean
) : BaseCardRvWrapper<LastQuestionBean>(context, rootView, EThemeColor.LIGHT, viewModel ) {

    /**
     * Starts false: lists arriving before the owner calls onVisible are held and shown then.
     */
    private var isVisible = false

    /**
     * hasPendingList tells a held null list apart from nothing held, so a null list is also
     * replayed.
     */
    private var pendingList: List<LastQuestionBean>? = null
    private var hasPendingList = false

    init {
        recyclerView.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(context)
                .color(Color.parseColor("#f3f3f3"))
                .size(ScreenUtils.dp2px(10f))
                .build()
        )
        if(needPreLoad){
            preLoadCard()
        }
    }

    /**
     * 在后台线程预加载类型 1 的卡片 ViewHolder（5 个）
     */
    private fun preLoadCard() {
        // just(1) emits once, and observeOn runs loadPoolViewHolder on the computation scheduler,
        // creating five type-1 holders off the main thread.
        Observable.just(1).observeOn(Schedulers.computation())
            .subscribe {
                loadPoolViewHolder(1, 5)
            }
    }

    override fun createCardView(context: Context?, parent: ViewGroup?, viewType: Int): BaseCardView {
        // Requires a non-null context.
        return LatestQuestionsCard(context!!)
    }

    override fun setCardContent(context: Context?, cardView: BaseCardView?, bean: LastQuestionBean?) {
        (cardView as? LatestQuestionsCard)?.bindData(bean)
    }

    override fun getCardType(position: Int, bean: LastQuestionBean): Int {
        // Always 1, the same type that preLoadCard pools, so preloaded holders can be reused.
        return 1
    }

    fun addScrollViewListener(scrollViewListener: RecyclerView.OnScrollListener) {
        recyclerView.addOnScrollListener(scrollViewListener)
    }

    override fun setList(list: List<LastQuestionBean>?) {
        // Data delivered while hidden is held; the latest such list is applied on becoming
        // visible.
        if (!isVisible) {
            pendingList = list
            hasPendingList = true
            return
        }
        if (mAdapter != null) {
            // The adapter update runs in a later main-thread pass, not immediately.
            mRecyclerView.post { mAdapter.setList(list) }
        }
        mRecyclerView?.let {
            // A non-empty list makes the view visible; an empty or null list leaves its visibility
            // unchanged.
            if (list?.isNotEmpty() == true) {
                it.visibility = View.VISIBLE
            }
        }
    }

    fun onInvisible() {
        isVisible = false
    }

    fun onVisible() {
        isVisible = true
        // State is cleared before setList, and isVisible is already true, so the replay goes to
        // the adapter instead of being stored again.
        if (hasPendingList) {
            val list = pendingList
            pendingList = null
            hasPendingList = false
            setList(list)
        }
    }



}
