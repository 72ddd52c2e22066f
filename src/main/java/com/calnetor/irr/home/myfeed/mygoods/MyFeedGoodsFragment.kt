/*
 * Shows a paged, refreshable list of Goods items inside a recycler view with load-more and an
 * empty-state view. onViewCreated builds the RvWrapper, which is the page view, and a Presenter
 * tied to the fragment lifecycle, then links the two. Each time the fragment becomes visible, the
 * presenter reloads. Each row's Holder binds one Goods record. Taps on a row or its pay button go
 * to the routed IBalanceService.
 */
package com.calnetor.irr.home.myfeed.mygoods

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.calnetor.common_utils.parse.GsonUtils
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.common_view.holder.BaseClickHolder
import com.calnetor.iia.module_common.base.BaseFragment
import com.calnetor.iia.module_common.base.wrapper.BaseMoreRecyclerWrapper
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.iia.module_common.utils.TimeUtils
import com.calnetor.iia.module_common.view.EThemeColor
import com.calnetor.iia.module_common.view.divider.HorizontalDividerItemDecoration
import com.calnetor.iia.module_common.view.image.RoundCornerImageView
import com.calnetor.iia.module_common.view.statusview.PayStatusView
import com.calnetor.irr.home.R
import com.calnetor.irr.rrp_api.balance.IBalanceService
import com.calnetor.irr.rrp_api.balance.beans.Goods

class MyFeedGoodsFragment : BaseFragment() {

    companion object {
        fun instance(): MyFeedGoodsFragment = MyFeedGoodsFragment()
    }

    override fun getContentLayoutRes(): Int = R.layout.home_my_feed_recyclerview_loadmore_status

    /**
     * Stays null if the fragment had no context when its view was created, so the calls in
     * onVisible and onDestroy are skipped in that case.
     */
    var presenter: Presenter? = null
    override fun onViewCreated(rootView: View) {
        context?.let {
            val wrapper = RvWrapper(it, rootView)
            val presenter = Presenter(it, wrapper, bindToLifecycle())
            this.presenter = presenter
            wrapper.setPresenter(presenter)
        }
    }

    override fun onVisible(userVisibleHint: Boolean) {
        super.onVisible(userVisibleHint)
        // The list refreshes every time the fragment turns visible, not just the first time, so
        // returning to this tab reloads the data.
        if (userVisibleHint) {
            presenter?.onRefresh()
        }
    }

    override fun onDestroy() {
        presenter?.onDestroy()
        super.onDestroy()
    }

    /**
     * Resolved through ARouter on first use, so the service is looked up only when a row or pay
     * button is first tapped.
     */
    val balanceService: IBalanceService by lazy { ARouter.getInstance().navigation(IBalanceService::class.java) }

    /**
     * Acts as the page view handed to Presenter. The base wrapper owns the recycler view and the
     * list, and this subclass supplies the empty-state setup, the row layout and the holders.
     */
    inner class RvWrapper(context: Context, rootView: View) : BaseMoreRecyclerWrapper<Goods>(context, rootView, EThemeColor.LIGHT) {

        private var noDataStatusView: PayStatusView? = null

        init {
            val statusView = rootView.findViewById<View>(R.id.common_status_view)
            // The status view is configured only when the layout's common_status_view is a
            // PayStatusView; otherwise noDataStatusView stays null and no empty-state text or jump
            // action is set.
            if (statusView is PayStatusView) {
                noDataStatusView = statusView
                noDataStatusView?.setNoDataContent("暂无相关订单")
                noDataStatusView?.onEmptyData(55F, "", "逛逛萝卜商城")
                // The empty-state button opens the "/mall/home" route.
                noDataStatusView?.setOnJumpClickListener {
                    ARouter.getInstance().build("/mall/home").navigation()
                }
            }
        }

        override fun initRecyclerView() {
            super.initRecyclerView()

            mRecyclerView?.apply {
                // The divider is transparent, so it only adds 10dp of spacing between rows against
                // the color_H1 background set below.
                addItemDecoration(HorizontalDividerItemDecoration.Builder(this@RvWrapper.context)
                        .color(ContextCompat.getColor(this@RvWrapper.context, R.color.transparent))
                        .size(ScreenUtils.dp2px(10F))
                        .build()
                )
                setBackgroundColor(ContextCompat.getColor(this@RvWrapper.context, R.color.color_H1))
            }
        }

        override fun createItemView(context: Context, parent: ViewGroup, viewType: Int): View {
            return LayoutInflater.from(context).inflate(R.layout.home_my_feed_goods_item, parent, false)
        }

        override fun createItemHolder(context: Context, view: View, viewType: Int, viewHolder: RecyclerView.ViewHolder?): BaseClickHolder<Goods> {
            // Row clicks need no listener here because Holder sets its own click handlers in its
            // init block.
            return Holder(view) {

            }
        }
    }

    /**
     * Uses the fragment's context, so holders must only be created while the fragment is attached.
     */
    inner class Holder(view: View, listener: BaseClickHolder.IClickListener<Goods>) : BaseClickHolder<Goods>(context!!, view, listener) {

        private val ivImage = view.findViewById(R.id.iv_image) as RoundCornerImageView

        private val tvName = view.findViewById(R.id.tv_name) as TextView
        private val tvDesc = view.findViewById(R.id.tv_desc) as TextView

        private val tvPrice = view.findViewById(R.id.tv_price) as TextView
        private val tvViewPrice = view.findViewById(R.id.tv_view_price) as TextView

        private val tvTime = view.findViewById(R.id.tv_time) as TextView
        private val tvPay = view.findViewById(R.id.tv_pay) as TextView

        init {
            ivImage.setBorder(10, 1, ContextCompat.getColor(context!!, R.color.color_W1))
            // Replacing the paint flags strikes through the reference price shown beside the
            // actual price.
            tvViewPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG

            tvPay.setOnClickListener {
                bean?.let {
                    try {
                        // The bound bean is serialized to a JSON string and parsed back as Goods
                        // through GsonUtils before it reaches the balance service. Any exception
                        // is only printed, and the tap then does nothing.
                        val goods = GsonUtils.changeGsonToBean(GsonUtils.createGsonString(it), Goods::class.java)
                        balanceService.xuDingGoods(goods)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            view.setOnClickListener {
                bean?.let {
                    try {
                        val goods = GsonUtils.changeGsonToBean(GsonUtils.createGsonString(it), Goods::class.java)
                        balanceService.goToGoodsDetail(goods)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

        override fun setContent(context: Context, bean: Goods) {
            tvName.text = bean.tradeName
            tvDesc.text = bean.tradeDesc

            // Prices are stored in hundredths, so a price of 1990 becomes 19.9 before number2Round
            // formats it.
            tvPrice.text = "¥" + NumberFormatUtils.number2Round(bean.price / 100.0)
            tvViewPrice.text = "￥" + NumberFormatUtils.number2Round(bean.referPrice / 100.0)

            // The pay button is reset to visible on every bind because holders are recycled.
            // Without this, a row reused from a permanent item would keep it hidden.
            tvPay.visibility = View.VISIBLE
            tvTime.text = if (bean.expired) {
                "您的订阅已过期"
            } else {
                val endTime = TimeUtils.formatMillionSecond(bean.endTime, "yyyy-MM-dd")
                // An end date whose formatted year starts with 2099 is treated as permanent. The
                // pay button is hidden and a permanent-validity label is shown instead of a date
                // range.
                if (endTime.startsWith("2099", true)) {
                    tvPay.visibility = View.GONE
                    "有效期：永久"
                } else {
                    val startTime = TimeUtils.formatMillionSecond(bean.startTime, "yyyy-MM-dd")
                    "有效期：${startTime}至${endTime}"
                }
            }

            // The same default drawable covers loading, a failed load and a null URL.
            Glide.with(context)
                    .load(bean.imgUrl)
                    .placeholder(R.drawable.balance_ic_pay_pc_default)
                    .error(R.drawable.balance_ic_pay_pc_default)
                    .fallback(R.drawable.balance_ic_pay_pc_default)
                    .into(ivImage)
        }
    }

}
