/*
 * Shows a dismissible, auto-scrolling strip of stock clue announcements for the transaction trend
 * area. setDatas flattens the clue groups into NoticeEntity items, hands them to the inner
 * NoticeAdapter and starts the AutoScrollNoticeView, or hides the strip when no usable item
 * remains. Each row inflates its own item layout, and tapping its title passes the underlying
 * ClueBean to the clue service looked up through ARouter. The close icon stops scrolling, hides
 * the strip and then reports the dismissal to the attached view model.
 */
package com.calnetor.iia.stockmarket.marketv3.common.view.transaction

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.time.DateUtil
import com.calnetor.common_view.widget.notice.AutoScrollNoticeAdapter
import com.calnetor.common_view.widget.notice.AutoScrollNoticeView
import com.calnetor.common_view.widget.notice.NoticeEntity
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.marketv3.common.TransactionTrendViewModel
import com.calnetor.irr.rrp_api.feed.IFeedStockClueService
import com.calnetor.irr.rrp_api.feed.bean.StockClueGroupBean

import skin.support.widget.SkinCompatTextView

class TransactionTrendAnnouncementView: FrameLayout{

    /**
     * Optional; when it is null, closing still stops and hides the strip but nothing is reported.
     */
    var viewModel: TransactionTrendViewModel? = null
    private val vNotice: AutoScrollNoticeView
    private val ivClose: AppCompatImageView
    private val noticeAdapter by lazy {
        NoticeAdapter()
    }

    /**
     * Looked up on the first tap; if ARouter finds no implementation it stays null and taps on
     * titles do nothing.
     */
    private val announcementService: IFeedStockClueService? by lazy {
        ARouter.getInstance().navigation(IFeedStockClueService::class.java)
    }

    constructor(context: Context) : super(context){
        // With a root given, inflate attaches the layout and returns this view itself, so the
        // whole strip starts hidden until setDatas finds items.
        val view = View.inflate(context, R.layout.stockmarket_view_transaction_trend_announcement, this).apply {
            visibility = View.GONE
        }
        vNotice = view.findViewById(R.id.v_notice)
        ivClose = view.findViewById(R.id.iv_close)
        // Scrolling is stopped and the strip hidden before the view model is told that the notice
        // was closed.
        ivClose.setOnClickListener {
            cleanView()
            viewModel?.closeNotice()
        }
    }

    /**
     * Same setup as the single-argument constructor; all three must be kept in step when the
     * layout or the close handling changes.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs){
        val view = View.inflate(context, R.layout.stockmarket_view_transaction_trend_announcement, this).apply {
            visibility = View.GONE
        }
        vNotice = view.findViewById(R.id.v_notice)
        ivClose = view.findViewById(R.id.iv_close)
        ivClose.setOnClickListener {
            cleanView()
            viewModel?.closeNotice()
        }
    }

    /**
     * Same setup as the other constructors.
     */
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        val view = View.inflate(context, R.layout.stockmarket_view_transaction_trend_announcement, this).apply {
            visibility = View.GONE
        }
        vNotice = view.findViewById(R.id.v_notice)
        ivClose = view.findViewById(R.id.iv_close)
        ivClose.setOnClickListener {
            cleanView()
            viewModel?.closeNotice()
        }
    }

    /**
     * Each call builds a fresh list and replaces the adapter's items rather than appending to
     * them.
     */
    fun setDatas(datas: List<StockClueGroupBean>) {
        val list = ArrayList<NoticeEntity>()
        datas.forEach { beanClues->
            val clues = beanClues.clues ?: return@forEach
            clues.forEach {
                // A clue without a publish time is dropped, so a group whose clues all lack one
                // adds nothing either.
                val time = it.publishTime ?: return@forEach
                // For example, a clue titled X with publish time t is shown as the day text that
                // DateUtil.getDay(t) returns, a space, then X.
                val title = "${DateUtil.getDay(time)} ${it.title}"
                list.add(NoticeEntity(title, it))
            }
        }
        if (list.isNullOrEmpty().not()){
            // The items are set before the adapter is attached because getItem dereferences them
            // with !!.
            noticeAdapter?.datas = list
            vNotice.adapter = noticeAdapter
            visibility = View.VISIBLE
            vNotice.start()
        }else{
            // An empty result hides the strip.
            visibility = View.GONE
        }

    }

    fun stop(){
        vNotice.stop()
    }

    /**
     * Also run by the close icon before the view model is notified.
     */
    fun cleanView(){
        stop()
        visibility = View.GONE
    }

    data class DataBean(
        val title: String = "--",
        val id: String? = "",
        var ticker: String? = "",
        var name: String? = "",
        val date: String? = "",
        val type: Int
    )

    inner class NoticeAdapter : AutoScrollNoticeAdapter {
        var datas: List<NoticeEntity>? = null

        override fun getCount(): Int {
            return datas?.size ?: 0
        }

        override fun getItem(position: Int): NoticeEntity {
            // Requires datas to be set and position to be below getCount, otherwise this throws.
            return datas!![position]
        }

        override fun getView(parent: AutoScrollNoticeView?): View {
            // Inflated without a parent, so layout_ attributes on the item root are not applied
            // here.
            return LayoutInflater.from(parent?.context).inflate(R.layout.stockmarket_item_auto_scroll_notice, null)
        }

        override fun bindData(view: View?, notice: NoticeEntity?) {
            notice ?: return
            view?.findViewById<SkinCompatTextView>(R.id.tv_title)?.apply {
                text = notice.title
                setOnClickListener {
                    // Null data ends the click quietly; non-null data of another type makes this
                    // cast throw.
                    val bean: StockClueGroupBean.ClueBean = notice.data as StockClueGroupBean.ClueBean? ?:return@setOnClickListener
                    announcementService?.stockClueJump(bean)
                }
            }
        }
    }

    companion object {
        const val KEY_ANNOUNCEMENT_TIMESTAMP = "key_announcement_timestamp"
    }
}
