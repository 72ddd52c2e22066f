/*
 * Shows one tab of the physical-goods order list. The fragment reads its order type from its
 * arguments and stores it on a RealGoodsOrderViewModel. It then wraps the layout's recycler and
 * status view in RvWrapper, which draws rows from that same view model through OrderViewHolder.
 * The first time the tab becomes visible, it shows loading and asks the view model for page 1.
 * newInstance is the path that puts the type into the arguments.
 */
package com.calnetor.irr.balance.order.realgoods

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.calnetor.common_view.holder.BaseHolder
import com.calnetor.iia.module_common.base.BaseFragment
import com.calnetor.iia.module_common.base.wrapper.BaseMoreRecyclerWrapper
import com.calnetor.iia.module_common.utils.ShapeUtils
import com.calnetor.iia.module_common.view.EThemeColor
import com.calnetor.iia.module_common.view.statusview.PayStatusView
import com.calnetor.irr.balance.R
import com.calnetor.irr.balance.order.realgoods.model.OrderViewBean

class InnerOrderListFragment : BaseFragment() {

    /**
     * Stays null until onViewCreated builds it; it also serves as the marker that setup has
     * already been done.
     */
    private var rvWrapper: RvWrapper? = null
    private var viewModel: RealGoodsOrderViewModel? = null

    override fun getContentLayoutRes() = R.layout.balance_merge_recycler_and_pay_status_view

    override fun onViewCreated(rootView: View?) {
        // The guard means the view model and wrapper are built only once, even if the view
        // callback runs again. Setup is skipped while the context or root view is missing.
        if (rvWrapper == null && context != null && rootView != null) {
            val orderViewModel = ViewModelProvider(this).get(RealGoodsOrderViewModel::class.java)
            // If there is no "type" argument, the cast gives null, and the view model then
            // requests all order states.
            orderViewModel.orderType = arguments?.getSerializable("type") as RealGoodsOrderEnum?
            viewModel = orderViewModel
            rvWrapper = RvWrapper(context!!, rootView, viewModel!!)
        }
    }

    override fun onVisible(userVisibleHint: Boolean) {
        super.onVisible(userVisibleHint)
        // Loading happens only on the first visible call; later visits keep the list that is
        // already shown.
        if (userVisibleHint && isFirstVisible) {
            rvWrapper?.showLoading()
            viewModel?.startRequest(1)
        }
    }

    /**
     * Binds OrderViewBean rows to the recycler. It drives paging and empty states through the
     * shared view model.
     */
    class RvWrapper(
        context: Context,
        rootView: View,
        viewModel: RealGoodsOrderViewModel
    ) : BaseMoreRecyclerWrapper<OrderViewBean>(context, rootView, EThemeColor.LIGHT, viewModel) {

        override fun createItemView(context: Context, parent: ViewGroup, viewType: Int): View {
            return LayoutInflater.from(context)
                .inflate(R.layout.balance_order_list_item, parent, false)
        }

        override fun createItemHolder(
            context: Context,
            view: View,
            viewType: Int,
            viewHolder: RecyclerView.ViewHolder
        ): BaseHolder<OrderViewBean> {
            return OrderViewHolder(context, view)
        }

        /**
         * The empty-order drawable is set before the base no-data handling runs. The empty message
         * and button label are set after it.
         */
        override fun onNoDataFail() {
            (statusView as? PayStatusView)?.apply {
                setNoDataDrawable(ContextCompat.getDrawable(this@RvWrapper.context, R.drawable.balance_ic_empty_order))
            }
            super.onNoDataFail()
            (statusView as? PayStatusView)?.apply {
                onEmptyData(60f, "暂无相关实物订单", "去选购")
                setOnJumpClickListener {
                }
            }
        }

        class OrderViewHolder(context: Context, view: View) : BaseHolder<OrderViewBean>(context, view) {

            /**
             * Each view is looked up in the row layout and filled only if it is found, so a layout
             * missing a view just skips that field.
             */
            override fun setContent(context: Context, bean: OrderViewBean) {
                layoutView?.apply {
                    findViewById<AppCompatTextView>(R.id.tv_order_id)?.apply {
                        text = "订单编号：".plus(bean.orderNum)
                    }
                    findViewById<AppCompatTextView>(R.id.tv_title)?.apply {
                        text = bean.name
                    }
                    findViewById<AppCompatTextView>(R.id.tv_desc)?.apply {
                        text = bean.intro
                    }
                    findViewById<AppCompatTextView>(R.id.tv_discount)?.apply {
                        text = bean.deductStr
                    }
                    findViewById<AppCompatTextView>(R.id.tv_pay_money)?.apply {
                        text = bean.price
                    }
                    findViewById<AppCompatTextView>(R.id.tv_order_state)?.apply {
                        text = bean.statusStr
                    }
                    findViewById<AppCompatImageView>(R.id.iv_desc)?.apply {
                        // The same default drawable is shown while the cover loads and when
                        // loading fails.
                        Glide.with(context).asBitmap()
                            .load(bean.coverUrl)
                            .dontAnimate()
                            .placeholder(R.drawable.balance_ic_pay_default)
                            .error(R.drawable.balance_ic_pay_default)
                            .into(this)
                    }
                    // The pay and cancel buttons appear only when showOperateBtn is true. The view
                    // model sets that flag for pending orders and for orders in the
                    // handle-existing state.
                    findViewById<Group>(R.id.btnGroup)?.apply {
                        visibility = if (bean.showOperateBtn) View.VISIBLE else View.GONE
                    }
                    findViewById<AppCompatTextView>(R.id.tv_pay)?.apply {
                        setBackgroundDrawable(
                            ShapeUtils.createRectStrokeRadius(
                                R.color.color_W1,
                                R.color.color_R3,
                                1,
                                2
                            )
                        )
                        // Tapping does nothing when the bean has no payBlock.
                        setOnClickListener {
                            bean.payBlock?.invoke()
                        }
                    }
                    findViewById<AppCompatTextView>(R.id.tv_cancel)?.apply {
                        setBackgroundDrawable(
                            ShapeUtils.createRectStrokeRadius(
                                R.color.color_W1,
                                R.color.color_H2,
                                1,
                                2
                            )
                        )
                        // Tapping does nothing when the bean has no cancelBlock.
                        setOnClickListener {
                            bean.cancelBlock?.invoke()
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Puts the order type into the arguments under "type", which is the key onViewCreated
         * reads it from.
         */
        fun newInstance(type: RealGoodsOrderEnum): InnerOrderListFragment {
            return InnerOrderListFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("type", type)
                }
            }
        }
    }
}
