/*
 * Lists the user's available coupons and lets them redeem a typed coupon code. onCreate binds the
 * views, then observes the view model's LiveData. The exchange button checks the code and hands it
 * to the view model, and the message that comes back causes a toast, a cleared input and a reload
 * of the list. The list also reloads on every resume. The list wrapper is built lazily on the
 * first list update, binds each coupon row, and opens the coupon's goods page when a row is
 * clicked. A separate availability flag, fetched once, controls whether the banner is visible.
 */
package com.calnetor.irr.balance.coupon.main

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.common_view.holder.BaseClickHolder
import com.calnetor.common_view.holder.BaseHolder
import com.calnetor.common_view.widget.DYTitleBar
import com.calnetor.iia.module_common.base.BaseTitleActivity
import com.calnetor.iia.module_common.base.wrapper.BaseRecyclerWrapper
import com.calnetor.iia.module_common.view.EThemeColor
import com.calnetor.iia.module_common.view.divider.HorizontalDividerItemDecoration
import com.calnetor.irr.balance.R
import com.calnetor.irr.balance.common.beans.CouponBean
import com.calnetor.irr.balance.coupon.common.ErrorCode
import com.calnetor.irr.balance.coupon.common.jumpGoodsInfo
import java.math.BigDecimal

class CouponMainActivity : BaseTitleActivity() {

    private val viewModel by lazy { ViewModelProvider(this).get(CouponViewModel::class.java) }
    /**
     * Built on first access, which is the first non-null list update. A row click passes the
     * clicked bean's goods type and its id, converted to Long, to jumpGoodsInfo.
     */
    private val rvWrapper by lazy { RvWrapper(this, rootView, BaseClickHolder.IClickListener<CouponBean.ContentBean> { holder ->
        jumpGoodsInfo(holder.bean.goodsType, holder.bean.goodsId.toLong())
    }) }

    override fun getContentLayoutRes(): Int =
        R.layout.balance_activity_coupon_main

    private var commonTitleBar: DYTitleBar? = null

    private var btnExchange: AppCompatTextView? = null
    private var btnHistory: AppCompatTextView? = null
    private var etExchange: AppCompatEditText? = null
    private var ivCouponBanner: AppCompatImageView? = null
    private var ivClear: ImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initData()
    }

    override fun onResume() {
        super.onResume()
        // Runs on the first start and on every return to the foreground, so the list refreshes
        // after the user comes back from the screens opened below.
        viewModel.getAvailableCouponList_2()
    }

    fun initView() {

        commonTitleBar = findViewById(R.id.common_title_bar)

        btnExchange = findViewById(R.id.btn_exchange)
        btnHistory = findViewById(R.id.btn_history)
        etExchange = findViewById(R.id.et_exchange)
        ivCouponBanner = findViewById(R.id.ivCouponBanner)
        ivClear = findViewById(R.id.iv_clear)

        commonTitleBar?.setRightTextClickListener { ARouter.getInstance().build("/balance/pay/coupon/intro").navigation() }

        // 兑换
        btnExchange?.setOnClickListener {
            // A null text ends the click silently. onTextChanged enables the button only while
            // there is text, but these checks still run on every click.
            val couponId = etExchange?.text ?: return@setOnClickListener
            if (couponId.toString() == "") {
                Toast.makeText(this, ErrorCode.COUPON_EMPTY_ERROR.toast, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // The length is counted on the raw text, so spaces count too. For example, 11 or 13
            // characters show the format error and no request is made.
            if (couponId.length != 12) {
                Toast.makeText(this, ErrorCode.COUPON_FORM_ERROR.toast, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            viewModel.useCoupon(couponId.toString())
        }

        // 点击banner，优惠券领取中心
        ivCouponBanner?.setOnClickListener {
            ARouter.getInstance().build("/balance/mall/coupon/center").navigation()
        }

        // 兑换记录
        btnHistory?.setOnClickListener {
            ARouter.getInstance().build("/balance/pay/coupon/history").navigation()
        }

        // 根据输入内容切换兑换按钮和清除按钮状态
        etExchange?.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.apply {
                    // Enables exchange and shows the clear icon only while there is text. Clearing
                    // the field, whether by the icon or after a result, disables it again through
                    // this same callback.
                    btnExchange?.isEnabled = length > 0
                    ivClear?.visibility = if (length > 0) View.VISIBLE else View.GONE
                }
            }
        })

        // 点击X清除
        ivClear?.setOnClickListener { etExchange?.text?.clear() }

    }

    private fun initData() {
        // Whatever message the view model posts for a redemption is toasted as is. A non-null
        // message then empties the input, restores the hint and refetches the list.
        viewModel.useCoupon.observe(this, androidx.lifecycle.Observer {
            it?.let {
                Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
                etExchange?.text?.clear()
                etExchange?.hint = EDIT_HINT
                viewModel.getAvailableCouponList_2()
            }
        })
        viewModel.availableCouponList.observe(this){
            it?.let {
                // Each non-null emission replaces the whole list in the wrapper. Null emissions
                // are ignored, so the previous list stays.
                rvWrapper.setList(it)
            }
        }
        viewModel.availReceiveCoupon.observe(this){
            // Only an exact true shows the banner; false or null hides it.
            ivCouponBanner?.visibility = if(it == true) View.VISIBLE else View.GONE
        }
        // Fetched once here, unlike the list, so the banner state is not refreshed on resume.
        viewModel.getAvailReceiveCouponStatus()
    }

    companion object {
        const val EDIT_HINT = "点击兑换优惠券"
    }

    /**
     * Wraps the coupon RecyclerView found under rootView with the light theme. It hands the row
     * click listener to every holder it creates.
     */
    class RvWrapper(context: Context, rootView: View, val listener :  BaseClickHolder.IClickListener<CouponBean.ContentBean>): BaseRecyclerWrapper<CouponBean.ContentBean>(context, rootView, EThemeColor.LIGHT) {

        init {
            // Adds a 10 dp gap between rows, painted in color_H1.
            recyclerView.addItemDecoration(HorizontalDividerItemDecoration.Builder(context)
                    .size(ScreenUtils.dp2px(10f))
                    .color(ContextCompat.getColor(context, R.color.color_H1))
                    .build())
        }

        override fun createItemView(context: Context, parent: ViewGroup, viewType: Int): View {
            return LayoutInflater.from(context).inflate(R.layout.balance_item_coupon, parent, false)
        }

        override fun createItemHolder(context: Context, view: View, viewType: Int, viewHolder: RecyclerView.ViewHolder): BaseHolder<CouponBean.ContentBean> {
            return ViewHolder(context, view, listener)
        }

        class ViewHolder(context: Context, view: View, listener: BaseClickHolder.IClickListener<CouponBean.ContentBean>) : BaseClickHolder<CouponBean.ContentBean>(context, view, listener) {

            /**
             * Each view is looked up on its holder's first bind and then reused.
             */
            private val tvPrice by lazy { view.findViewById<AppCompatTextView>(R.id.tv_price) }
            private val tvCondition by lazy { view.findViewById<AppCompatTextView>(R.id.tv_condition) }
            private val tvTitle by lazy { view.findViewById<AppCompatTextView>(R.id.tv_title) }
            private val tvDesc by lazy { view.findViewById<AppCompatTextView>(R.id.tv_desc) }
            private val tvDate by lazy { view.findViewById<AppCompatTextView>(R.id.tv_date) }

            override fun setContent(context: Context, bean: CouponBean.ContentBean?) {
                // A null bean leaves the row's views as they were.
                bean?.let {
                    // The amount is in cents and keeps its fraction: a value of 1050 shows as 10.5.
                    tvPrice.text = BigDecimal.valueOf(it.value, 2).stripTrailingZeros().toPlainString()
                    if(it.minOrderValue <= 0){
                        tvCondition.visibility = View.GONE
                    }else{
                        // The same for the threshold: 2999 shows as "满29.99元可用"; zero or negative
                        // hides the line.
                        tvCondition.text = "满${BigDecimal.valueOf(it.minOrderValue, 2).stripTrailingZeros().toPlainString()}元可用"
                        tvCondition.visibility = View.VISIBLE
                    }
                    tvTitle.text = it.name
                    tvDesc.text = it.note
                    // Shows endDate as given, followed by the expiry suffix, with no date
                    // formatting here.
                    tvDate.text = "${it.endDate}到期"
                }
            }
        }
    }
}
