/*
 * Binds event ListBean rows into a list run by BaseRecyclerWrapper with the light theme and the
 * search view model. Each row is inflated from the history item layout and wrapped in an
 * ItemViewHolder. The holder sets up click tracking once in its constructor and fills the date and
 * title on every setContent call.
 */
package com.calnetor.iia.announce.event.main.data.search

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.calnetor.common.tracking.Tracking
import com.calnetor.common.tracking.bean.ClickTrackInfo
import com.calnetor.common_view.holder.BaseHolder
import com.calnetor.iia.announce.R
import com.calnetor.iia.module_common.base.wrapper.BaseRecyclerWrapper
import com.calnetor.iia.module_common.view.EThemeColor
import com.calnetor.irr.rrp_api.announce.bean.event.ListBean
import com.jakewharton.rxbinding2.view.RxView

import java.util.concurrent.TimeUnit

class RvWrapper(context: Context, rootView: View,
                                      viewModel: AnnounceDataSearchViewModel) : BaseRecyclerWrapper<ListBean>(context, rootView, EThemeColor.LIGHT, viewModel){

    override fun createItemHolder(context: Context, view: View, viewType: Int, viewHolder: RecyclerView.ViewHolder):BaseHolder<ListBean> {
        return ItemViewHolder(context, view)
    }

    override fun createItemView(context: Context?, parent: ViewGroup?, viewType: Int): View {
        // attachToRoot is false because the RecyclerView adds the row itself, while passing parent
        // still applies the layout params from the XML.
        return LayoutInflater.from(context).inflate(R.layout.announce_item_company_proformance_history, parent, false)
    }


    class ItemViewHolder(context: Context, view: View) : BaseHolder<ListBean>(context, view) {

        /**
         * Looked up on first use and then reused for the holder's lifetime.
         */
        private val tvDate: TextView by lazy {
            view.findViewById<TextView>(R.id.tvDate)
        }

        private val tvTitle: TextView by lazy {
            view.findViewById<TextView>(R.id.tvTitle)
        }

        private var pdfDraw: Drawable? = ContextCompat.getDrawable(context, R.drawable.common_ic_pdf)

        init {
            // setCompoundDrawables draws nothing for a drawable without bounds, so the icon is
            // sized here to its minimum width and height.
            pdfDraw?.apply {
                setBounds(0, 0, minimumWidth, minimumHeight)
            }
            // throttleFirst passes only the first tap in each 500 ms window, so a double tap on
            // the title records one tracking event.
            RxView.clicks(tvTitle)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .doOnNext {
                        Tracking.INSTANCE.getHelper().clickTrack(ClickTrackInfo.Builder()
                                .setModuleId(14L)
                                .setPageId(7L)
                                .setClickId(2L)
                                .setName("查看PDF原文")
                                .build())
                    }
                    .subscribe {

                    }

            // Taps anywhere on the row are throttled the same way and reported with a different
            // click id.
            RxView.clicks(view)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .doOnNext {
                        Tracking.INSTANCE.getHelper().clickTrack(ClickTrackInfo.Builder()
                                .setModuleId(14L)
                                .setPageId(7L)
                                .setClickId(3L)
                                .setName("Cell点击")
                                .build())
                    }
                    .subscribe {


                    }
        }

        override fun setContent(context: Context, bean: ListBean?) {
            // A null bean leaves the views showing whatever they held before.
            bean?.apply {
                // Only values longer than 10 characters are cut to their first 10, so a
                // 19-character timestamp shows 10 characters. A value of 10 characters or fewer
                // shows the no_data text.
                if (publishDate.isNotEmpty() && publishDate.length > 10) {
                    tvDate.text = publishDate.substring(0, 10)
                } else {
                    tvDate.text = context.getString(R.string.no_data)
                }
                tvTitle.text = "测试"
                if ("".isNotEmpty()) {
                    tvTitle.setCompoundDrawables(pdfDraw, null, null, null)
                }else{
                    tvTitle.setCompoundDrawables(null, null, null, null)
                }
            }
        }

    }


}
