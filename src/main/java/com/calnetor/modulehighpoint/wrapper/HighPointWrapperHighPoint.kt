/*
 * Sets up a list of HighPointBean rows with refresh and load-more turned off, a transparent
 * divider and a dark background, and builds one of two row views. getItemViewType passes each
 * bean's type to createItemHolder, which picks a header view for type 1 and a normal view for any
 * other type. Only the normal holder binds the bean.
 */
package com.calnetor.modulehighpoint.wrapper

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.calnetor.modulehighpoint.common.bean.HighPointBean
import com.calnetor.modulehighpoint.model.HighPointViewModel
import com.calnetor.modulehighpoint.utils.Utils
import com.calnetor.modulehighpoint.utils.XLineDivider
import com.calnetor.modulehighpoint.widget.HighPointHeardView
import com.calnetor.modulehighpoint.widget.HighPointNormalView
import com.calnetor.modulehighpoint.wrapper.holder.RobotRecycleHolder

/**
 * 高点机器人
 */
class HighPointWrapperHighPoint(
    context: Context, rootView: View, viewModel: HighPointViewModel) : HighPointRobotRecyclerWrapper<HighPointBean>(context, rootView, viewModel) {
    /**
     * Exposes the constructor's view model as a public property; the same object is also passed to
     * the base class.
     */
    val viewModel = viewModel

    override fun initRecyclerView() {
        super.initRecyclerView()
        // These run after the base setup, so they act on the layout it prepared; pulling down or
        // up does not start refresh or load-more in this list.
        pullToRefresh?.setEnableRefresh(false)
        pullToRefresh?.setEnableLoadMore(false)
        // The transparent colour makes the divider a 10 dp gap between rows rather than a visible
        // line.
        recyclerView?.addItemDecoration(XLineDivider().apply {
            setDividerColor(Color.TRANSPARENT)
            setOrientation(LinearLayoutManager.VERTICAL)
            setDividerHeight(Utils.dp2px(10f).toInt())
            setBottomGap(0, Utils.dp2px(20f).toInt())
            hideLast(false)
        })
        recyclerView?.setBackgroundColor(Color.parseColor("#2e2e45"))
    }

    override fun createItemHolder(
        context: Context, parent: ViewGroup, viewType: Int): RobotRecycleHolder<HighPointBean> {
        // Type 1 comes from bean.type through getItemViewType; any other value, 0 included, gets
        // the normal card.
        return if (viewType == 1) {
            val view = HighPointHeardView(parent.context)
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return HeardHolder(view)
        } else {
            val view = HighPointNormalView(parent.context)
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return  Holder(view)
        }
    }

    override fun getItemViewType(position: Int, bean: HighPointBean): Int {
        return bean.type
    }

    inner class Holder(val itemCard: HighPointNormalView) : RobotRecycleHolder<HighPointBean>(itemCard) {
        override fun setContent(t: HighPointBean, position: Int) {
            itemCard.setContent(t)
        }
    }

    /**
     * Header rows show no bean data, so binding does nothing and the header view shows only what
     * it sets up itself.
     */
    inner class HeardHolder(val itemCard: View) : RobotRecycleHolder<HighPointBean>(itemCard) {
        override fun setContent(t: HighPointBean, position: Int) {
        }
    }
}
