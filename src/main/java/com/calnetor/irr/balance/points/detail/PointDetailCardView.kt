/*
 * Shows one IPointWrapper record's name, date and points, and on tap opens its entity path through
 * ARouter, but only for point types 4 and 5. bindData writes only to views found in onViewCreated.
 * The click handler reads mBean at tap time, so rebinding changes the tap target without adding a
 * new listener.
 */
package com.calnetor.irr.balance.points.detail

import android.content.Context
import android.net.Uri
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.irr.balance.R

class PointDetailCardView(ctx: Context) : BaseStatusCardView(ctx) {
    private var tvTitle: AppCompatTextView? = null
    private var tvDate: AppCompatTextView? = null
    private var tvPoint: AppCompatTextView? = null
    /**
     * Last bound record, kept even when null, so a tap after binding null does nothing.
     */
    private var mBean: IPointWrapper? = null

    override fun getLayout(): Int {
        return R.layout.balance_point_detail_item
    }

    override fun onViewCreated(view: View?) {
        view?.let { rootView ->
            tvTitle = rootView.findViewById(R.id.tv_title)
            tvDate = rootView.findViewById(R.id.tv_date)
            tvPoint = rootView.findViewById(R.id.tv_point)

            rootView.setOnClickListener {
                // only point types 4 and 5 open their entity path
                when (mBean?.getPointType()) {
                    4,
                    5 -> {
                        val path = mBean?.getEntityPath()
                        if (!path.isNullOrBlank()) {
                            try {
                                // Any failure from parsing or navigating is caught and printed, so
                                // a bad path does not crash the tap.
                                ARouter.getInstance().build(Uri.parse(path)).navigation()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
        }
    }

    fun bindData(bean: IPointWrapper?) {
        // A null bean leaves the previous text on screen, but mBean is still cleared below.
        bean?.let {
            tvTitle?.text = it.getName()
            tvDate?.text = it.getDate()
            tvPoint?.text = it.getPoint()
        }
        mBean = bean

    }
    override fun destroy() {

    }
}
