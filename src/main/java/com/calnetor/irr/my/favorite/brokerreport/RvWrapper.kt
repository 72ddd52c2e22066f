/*
 * Shows a list of saved broker reports or local PDF files, with one layout and holder kind for the
 * whole list chosen by mCellType. Tapping a report opens a detail route by its id, and tapping a
 * PDF routes to its download address. Long-pressing an item opens a delete popup whose listener
 * asks the shared collection view model to remove it. The view model and popups are created lazily
 * from the host context, which must be a FragmentActivity.
 */
package com.calnetor.irr.my.favorite.brokerreport

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.common_view.holder.BaseHolder
import com.calnetor.iia.module_common.base.wrapper.BaseRecyclerWrapper
import com.calnetor.iia.module_common.view.EThemeColor
import com.calnetor.iia.module_common.view.divider.HorizontalDividerItemDecoration
import com.calnetor.irr.my.R
import com.calnetor.irr.my.common.bean.FavoriteNetBean
import com.calnetor.irr.my.common.view.RoundBackgroundSpan
import com.calnetor.irr.my.dao.entity.PDFEntity
import com.calnetor.irr.my.favorite.CollectionDataViewModel
import com.calnetor.irr.rrp_api.report.bean.LocalPDFBean

class RvWrapper(context: Context, rootView: View): BaseRecyclerWrapper<Any>(context,rootView,EThemeColor.LIGHT),BaseLongClickHolder.IClickListener<Any>{


    /**
     * 1: 普通研报条目
     * 2: PDF 条目
     * 其他值按 1 处理
     */
    var mCellType = 1

    /**
     * The view model is scoped to the activity, so other code that gets CollectionDataViewModel
     * from the same activity sees the same instance. The cast throws ClassCastException if the
     * context is not a FragmentActivity.
     */
    private val viewModel by lazy {
        ViewModelProvider(context as FragmentActivity).get(CollectionDataViewModel::class.java)
    }

    /**
     * Reports and PDFs each have their own popup instance, so each can carry its own delete
     * listener.
     */
    private val reportDeletePopup : DeleteMenuPopupWindow by lazy{
        DeleteMenuPopupWindow(context)
    }

    private val pdfDeletePopup : DeleteMenuPopupWindow by lazy {
        DeleteMenuPopupWindow(context)
    }

    /**
     * Touching the popups here creates both lazy instances during construction, but the view model
     * is only created when a listener first fires.
     */
    init {
        mRecyclerView.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(context).margin(ScreenUtils.dp2px(15f))
                .color(ContextCompat.getColor(context, R.color.color_H2)).showLastDivider().build())
        reportDeletePopup.setListener {
            // A null value from the popup is ignored; any other value is passed to removeFavorite
            // as its string form.
            if (it!=null){
                viewModel.removeFavorite(7, it.toString())
            }
        }
        pdfDeletePopup.setListener {
            if (it!=null) {
                // The popup value is turned into an Int and wrapped in a one-element array, since
                // removePDF takes an array of ids.
                viewModel.removePDF(7, IntArray(1) { _ ->
                    it.toInt()
                })
            }
        }
    }


    override fun getItemViewType(position: Int, bean: Any?): Int {
        return mCellType
    }

    override fun createItemView(context: Context, parent: ViewGroup, viewType: Int): View {
        return when (mCellType) {
            1 -> {
                LayoutInflater.from(context).inflate(R.layout.my_item_collection_broker_report, parent, false)
            }
            2 -> {
                LayoutInflater.from(context).inflate(R.layout.my_item_collection_broker_report_pdf, parent, false)
            }
            else -> {
                LayoutInflater.from(context).inflate(R.layout.my_item_collection_broker_report, parent, false)
            }
        }

    }

    /**
     * A viewType other than 1 or 2 falls back to the report holder, matching the fallback layout
     * in createItemView.
     */
    override fun createItemHolder(context: Context, view: View, viewType: Int, viewHolder: RecyclerView.ViewHolder): BaseHolder<Any> {
        return when(viewType){
            1 -> {
                FavoriteHolder(context, view,this)
            }
            2 -> {
                PDFHolder(context, view,this)
            }
            else -> {
                FavoriteHolder(context, view,this)
            }
        }
    }


    inner class FavoriteHolder(context: Context?, itemView: View, listener: BaseLongClickHolder.IClickListener<Any>) :
        BaseLongClickHolder<Any>(context, itemView, listener) {
        private val tvTitle by lazy { itemView.findViewById<TextView>(R.id.tv_title) }
        private val tvSource by lazy { itemView.findViewById<TextView>(R.id.tv_source) }
        private val tvDate by lazy { itemView.findViewById<TextView>(R.id.tv_date) }

        override fun setContent(context: Context?, bean: Any?) {
            // Any bean of another type leaves the three views unchanged, so a recycled view keeps
            // its old text.
            if (bean != null && bean is FavoriteNetBean.FavoriteList.Favorite) {
                tvTitle.text = bean.title
                tvSource.text = bean.sourceInfo
                tvDate.text = bean.publishDate
            }
        }
    }

    inner class PDFHolder(
        context: Context?,
        itemView: View,
        listener: BaseLongClickHolder.IClickListener<Any>
    ) :
        BaseLongClickHolder<Any>(context, itemView, listener) {
        private val tvTitle by lazy { itemView.findViewById<TextView>(R.id.tv_title) }
        private val tvSource by lazy { itemView.findViewById<TextView>(R.id.tv_source) }
        private val tvDate by lazy { itemView.findViewById<TextView>(R.id.tv_date) }
        override fun setContent(context: Context?, bean: Any?) {
            if (bean != null && bean is LocalPDFBean) {
                if (context != null) {
                    // The span draws a rounded badge using the two theme colours, a 12sp text size
                    // and a 2dp value, both converted to pixels.
                    val roundBgSpan = RoundBackgroundSpan(ContextCompat.getColor(context, R.color.color_R5),ContextCompat.getColor(context, R.color.color_W1) ,ScreenUtils.sp2px(12f), ScreenUtils.dp2px(2f))
                    val sb = SpannableStringBuilder()
                    // append returns the builder, so the span covers exactly indices 0 to 3, the
                    // three letters of "PDF". The exclusive flags stop the later appended title
                    // from joining the badge.
                    sb.append("PDF").setSpan(roundBgSpan, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sb.append(" ")
                    sb.append(bean.title)
                    tvTitle.text = sb
                }
                tvSource.text = bean.sourceInfo
                val realTime = bean.publishDate
                // publishDate is read as digits in year, month, day order, so "12345678" becomes
                // "1234-56-78". A null or shorter string leaves the date view untouched.
                if (realTime != null && realTime.length >= 8) {
                    val yearStr = realTime.substring(0, 4)
                    val monthStr = realTime.substring(4, 6)
                    val dayStr = realTime.substring(6, 8)
                    val reformatTime = "$yearStr-$monthStr-$dayStr"
                    tvDate.text = reformatTime
                }

            }
        }

    }

    /**
     * A null holder or bean does nothing, and a report without an objectId is not opened.
     */
    override fun onHolderClicked(holder: BaseHolder<Any>?) {
        if (holder!=null){
            val bean = holder.bean
            if (bean!=null){
                if (bean is FavoriteNetBean.FavoriteList.Favorite) {
                    val objectId = bean.objectId
                    if (objectId!=null){
                        ARouter.getInstance().build("/outreport/detail").withLong("id",objectId).navigation()
                    }

                }
                if (bean is LocalPDFBean){
                    // The PDF is opened by routing to a Uri built from its download URL, with
                    // FLAG_ACTIVITY_NEW_TASK added to the launch.
                    val pdfUri = Uri.parse(bean.downloadUrl)
                    if (pdfUri != null) {
                        ARouter.getInstance().build(pdfUri).withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation()
                    }
                }
            }
        }
    }

    /**
     * Each popup is anchored to the pressed item's layoutView and given the item's id, which its
     * listener later receives.
     */
    override fun onHolderLongClicked(holder: BaseHolder<Any>?) {
        if (holder!=null){
            val bean = holder.bean
            if (bean!=null){
                if (bean is FavoriteNetBean.FavoriteList.Favorite){
                    reportDeletePopup.show(holder.layoutView,bean.objectId)
                }
                if (bean is PDFEntity){
                    // The PDF id is widened to Long before it is shown; a null id stays null.
                    pdfDeletePopup.show(holder.layoutView,bean.objectId?.toLong())

                }
            }
        }
    }





}
