/*
 * Turns the ViewModel's comment, prediction and purchase LiveData into the row list of a paged
 * clue view. startRequest resets a response counter and fires the comment and prediction requests.
 * Each of the two handlers stores its result and increments the counter, and whichever response
 * arrives second builds the rows and pushes them to the page view. When both results are present,
 * real rows are built; otherwise a placeholder list of the same shape is made. The purchase state
 * is only recorded here and is copied into the rows the next time they are built.
 */
package com.calnetor.iia.forecast.limitupclue.stock.list

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.calnetor.common_view.inter.contract.IPageContract
import com.calnetor.common_view.presenter.BasePagePresenter
import com.calnetor.iia.forecast.limitupclue.common.model.CommentBean
import com.calnetor.iia.forecast.limitupclue.common.model.LimitPredictionBean
import com.calnetor.iia.forecast.limitupclue.stock.ClueStockViewModel
import com.calnetor.irr.rrp_api.balance.beans.PurchaseBean

class ClueStockRecyclerViewHelper(context: Context,
                                  private val mViewModel: ClueStockViewModel,
                                  mLifecycleOwner: LifecycleOwner,
                                  rootView: IPageContract.IPageView<ClueStockBean>) : BasePagePresenter<ClueStockBean>(context, rootView) {


    var clueStockData = mutableListOf<ClueStockBean>()

    /**
     * Counts comment and prediction responses since the last startRequest, and the rows are built
     * only when it reaches exactly 2.
     */
    var reqeustedCount = 0

    var prediction: LimitPredictionBean? = null

    var comment: CommentBean? = null

    var isPurchase = false


    init {
        mViewModel.mCommentData.observe(mLifecycleOwner) {
            handleComment(it)
        }
        mViewModel.mPredictionData.observe(mLifecycleOwner) {
            handlePrediction(it)
        }
        mViewModel.mPurchaseData.observe(mLifecycleOwner) {
            handlePurchase(it)
        }
    }

    private fun handleComment(bean: CommentBean?){
        reqeustedCount++
        comment = bean
        if(reqeustedCount == 2){
            if(comment != null && prediction != null){
                createClueBeans()
            }else{
                mockFakeClueBeans()
            }
            updateView()
        }
    }

    private fun handlePrediction(bean: LimitPredictionBean?){
        reqeustedCount++
        prediction = bean
        if(reqeustedCount == 2){
            if(comment != null && prediction != null){
                createClueBeans()
            }else{
                mockFakeClueBeans()
            }
            updateView()
        }
    }

    private fun handlePurchase(bean: PurchaseBean?){
        // A null bean, which comes from a logout, a missing login or a failed request, becomes
        // false. Rows that were already built keep the old flag until the next build.
        isPurchase = bean?.isPurchase == true
    }


    private fun updateView() {
        // With no rows, the page shows its normal state if nothing is displayed yet, or the
        // no-data failure state if older items are still shown.
        if(clueStockData.size == 0){
            //没有数据
            if(mPageView.list.isNullOrEmpty()){
                mPageView.onNormal()
            }else{
                mPageView.onNoDataFail()
            }
        }else{
            mPageView.setList(onSuccess(null,clueStockData,clueStockData.size))
        }
    }

    // item types: 1 comment, 2 prediction, 4 button, 3 bottom
    private fun createClueBeans() {
        clueStockData.clear()
        comment?.let {
            //添加评论数据
            clueStockData += ClueStockBean(1, it,isPurchase)
        }
        // Each prediction item becomes a type-2 row that carries the bean's nextTradeDate. For ten
        // items, the list ends up with 1 + 10 + 2 = 13 rows.
        prediction?.let {
            //添加预测数据
            it.dataList?.forEach { item ->
                clueStockData += ClueStockBean(2, item,isPurchase,it.nextTradeDate)
            }
        }
        clueStockData += ClueStockBean(4,Any())
        clueStockData += ClueStockBean(3, Any())

    }
    private fun  mockFakeClueBeans(){
        clueStockData.clear()
        //添加评论数据
        val commentDate = comment?.date?:1L
        val nextTradeDate = comment?.nextTradeDate?:1L

        // The placeholder comment row reuses the real comment's dates if that comment arrived, or
        // 1L for each date otherwise, with empty text. Ten untyped prediction rows follow, which
        // gives 13 rows, the same as a full real result.
        clueStockData += ClueStockBean(1, CommentBean(commentDate, nextTradeDate,""),isPurchase)
        //添加预测数据
        for(i in 1..10){
            clueStockData += ClueStockBean(2, Any(),isPurchase)
        }
        clueStockData += ClueStockBean(4,Any())
        clueStockData += ClueStockBean(3, Any())

    }

    override fun start() {
        mPageView.run {
            // Loading is shown only on an empty page, so a reload keeps the existing rows visible.
            if (list.isNullOrEmpty()) {
                showLoading()
            }
        }
        startRequest(curPage, pageSize)
    }

    override fun onRefresh() {
        mPageView.run {
            if (!list.isNullOrEmpty()) {
                scrollToPosition(0)
            }
        }
        super.onRefresh()
    }

    override fun onDestroy() {

    }

    override fun startRequest(curPage: Int, pageSize: Int) {
        // The counter is reset before both requests are fired, so the next pair of responses
        // triggers exactly one rebuild; curPage and pageSize are not used.
        reqeustedCount = 0
        mViewModel.requestComment()
        mViewModel.requestPredictionData()
    }



}
