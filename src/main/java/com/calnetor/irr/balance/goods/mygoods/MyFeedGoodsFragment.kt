/*
 * Shows a paged list of paid goods orders. This fragment builds an RvWrapper as the list view and
 * a Presenter that loads pages into it. isIrr picks the empty-state jump route here and, in the
 * Presenter, whether stockpool and strategy goods are hidden. The list refreshes whenever the
 * fragment becomes visible, and each Holder binds one Goods, sending taps on the card or pay
 * button to IBalanceService.
 */
package com.calnetor.irr.balance.goods.mygoods

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.common_view.holder.BaseClickHolder
import com.calnetor.iia.module_common.base.BaseFragment
import com.calnetor.iia.module_common.base.wrapper.BaseRecyclerWrapper
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.iia.module_common.utils.TimeUtils
import com.calnetor.iia.module_common.view.EThemeColor
import com.calnetor.iia.module_common.view.divider.HorizontalDividerItemDecoration
import com.calnetor.iia.module_common.view.image.RoundCornerImageView
import com.calnetor.iia.module_common.view.statusview.PayStatusView
import com.calnetor.irr.balance.R
import com.calnetor.irr.rrp_api.balance.IBalanceService
import com.calnetor.irr.rrp_api.balance.beans.Goods

class MyFeedGoodsFragment : BaseFragment() {

    private var isIrr: Boolean = false
    private lateinit var presenter: Presenter

    /**
     * Resolved through ARouter on first use, which happens only when a Holder click fires.
     */
    private val balanceService: IBalanceService by lazy {
        ARouter.getInstance().navigation(
            IBalanceService::class.java
        )
    }

    companion object {
        /**
         * isIrr travels in the arguments Bundle so it survives fragment recreation; onViewCreated
         * reads it back under the same key.
         */
        fun instance(isIrr: Boolean): MyFeedGoodsFragment {
            val bundle = Bundle()
            bundle.putBoolean("isIrr", isIrr)
            val fragment = MyFeedGoodsFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getContentLayoutRes() = R.layout.balance_my_goods_list_loadmore_status

    override fun onViewCreated(rootView: View) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter is created only here, and only when both context and arguments exist.
        // isIrr must be read before RvWrapper is built, because its init block picks the
        // empty-state route from it.
        if (context != null && arguments != null) {
            isIrr = arguments!!.getBoolean("isIrr")
            val recyclerWrapper = RvWrapper(context!!, view)
            // Wrapper and presenter each need the other, so the wrapper gets its presenter only
            // after both exist.
            presenter = Presenter(isIrr, context!!, recyclerWrapper, bindToLifecycle())
            recyclerWrapper.setPresenter(presenter)
        }
    }

    override fun onVisible(userVisibleHint: Boolean) {
        super.onVisible(userVisibleHint)
        // Refreshes on every change to visible, not only the first, so the list reloads each time
        // the user returns to it.
        if (userVisibleHint) {
            presenter.onRefresh()
        }
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    /**
     * Inflates balance_my_goods_item for each row and sets up the empty-state view. A failure
     * while finding or configuring the status view is printed and swallowed, so the list still
     * works without the jump button.
     */
    inner class RvWrapper(context: Context, view: View?) :
        BaseRecyclerWrapper<Goods>(context, view!!, EThemeColor.LIGHT) {
        private var noDataStatusView: PayStatusView? = null

        init {
            try {
                noDataStatusView = view!!.findViewById(R.id.common_status_view)
                if (isIrr) {
                    noDataStatusView?.onEmptyData(55f, "暂无相关订单", "逛逛萝卜商城")
                    noDataStatusView?.setOnJumpClickListener {
                        ARouter.getInstance().build("/mall/home").navigation()
                    }
                } else {
                    noDataStatusView?.onEmptyData(55f, "暂无相关订单", "逛逛高端商城")
                    noDataStatusView?.setOnJumpClickListener {
                        ARouter.getInstance().build("/mall/vip").navigation()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * A transparent 10dp divider lets the color_H1 background show as a gap between cards.
         */
        override fun initRecyclerView() {
            super.initRecyclerView()
            if (null != mRecyclerView) {
                mRecyclerView.addItemDecoration(
                    HorizontalDividerItemDecoration.Builder(context)
                        .color(ContextCompat.getColor(context, R.color.transparent))
                        .size(ScreenUtils.dp2px(10f)).build()
                )
                mRecyclerView.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_H1
                    )
                )
            }
        }

        override fun createItemView(context: Context, parent: ViewGroup, itemType: Int): View {
            return LayoutInflater.from(context).inflate(R.layout.balance_my_goods_item, parent, false)!!
        }

        /**
         * Clicks are wired inside Holder itself, so an empty listener goes to BaseClickHolder and
         * onHolderClickListener is unused.
         */
        override fun createItemHolder(
            context: Context,
            itemView: View,
            itemType: Int,
            onHolderClickListener: RecyclerView.ViewHolder?
        ): Holder {
            return Holder(itemView) {}
        }
    }

    /**
     * Click handlers read bean when the click happens, and bean?.let skips a click that comes
     * before any bean is bound.
     */
    inner class Holder(view: View, listener: BaseClickHolder.IClickListener<Goods>) :
        BaseClickHolder<Goods>(this@MyFeedGoodsFragment.context!!, view, listener) {
        private val ivImage = view.findViewById<RoundCornerImageView>(R.id.iv_image)
        private val tvName = view.findViewById<TextView>(R.id.tv_name)
        private val tvDesc = view.findViewById<TextView>(R.id.tv_desc)
        private val tvPrice = view.findViewById<TextView>(R.id.tv_price)
        private val tvViewPrice = view.findViewById<TextView>(R.id.tv_view_price)
        private val tvTime = view.findViewById<TextView>(R.id.tv_time)
        private val tvPay = view.findViewById<TextView>(R.id.tv_pay)

        init {
            ivImage.setBorder(
                10, 1,
                ContextCompat.getColor(this@MyFeedGoodsFragment.context!!, R.color.color_W1)
            )
            tvViewPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            tvPay.setOnClickListener {
                bean?.let { balanceService.xuDingGoods(it) }
            }
            view.setOnClickListener {
                bean?.let { balanceService.goToGoodsDetail(it) }
            }
        }

        override fun setContent(context: Context, bean: Goods) {
            tvName.text = bean.tradeName
            tvDesc.text = bean.tradeDesc
            // Prices arrive in hundredths: a price of 1990 becomes 19.9 before number2Round
            // formats it.
            tvPrice.text = "¥${NumberFormatUtils.number2Round(bean.price / 100.0)}"
            tvViewPrice.text = "￥${NumberFormatUtils.number2Round(bean.referPrice / 100.0)}"

            // Holders are recycled, so the pay button is made visible again on every bind; only
            // the permanent branch hides it.
            tvPay.visibility = View.VISIBLE
            // An expired subscription shows the expired text and keeps the pay button. Otherwise
            // the yyyy-MM-dd end date chooses between a permanent label and a start-to-end range.
            val endTimeStr = if (bean.expired) {
                "您的订阅已过期"
            } else {
                val endTime: String = TimeUtils.formatMillionSecond(bean.endTime, "yyyy-MM-dd")
                // an end date in 2099 marks a permanent subscription
                if (endTime.startsWith("2099", true)) {
                    tvPay.visibility = View.GONE
                    "有效期：永久"
                } else {
                    val startTime = TimeUtils.formatMillionSecond(bean.startTime, "yyyy-MM-dd")
                    "有效期：$startTime" + "至$endTime"
                }
            }
            tvTime.text = endTimeStr
            // One default drawable covers loading, load errors and a null imgUrl.
            Glide.with(context)
                .load(bean.imgUrl)
                .placeholder(R.drawable.balance_ic_pay_pc_default)
                .error(R.drawable.balance_ic_pay_pc_default)
                .fallback(R.drawable.balance_ic_pay_pc_default)
                .into(ivImage)
        }
    }
}
