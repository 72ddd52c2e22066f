/*
 * Shows the user's coupon history as a list that cannot be refreshed. On creation the activity
 * shows loading and asks the view model for the history; each time the couponHistory value
 * arrives, the observer hides the loading state and shows either the empty state or the list.
 * RvWrapper owns the RecyclerView, inflates one item layout per row, and binds each
 * CouponBean.ContentBean through its ViewHolder.
 */
package com.calnetor.irr.balance.coupon.history

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.common_view.holder.BaseHolder
import com.calnetor.iia.module_common.base.BaseTitleActivity
import com.calnetor.iia.module_common.base.wrapper.BaseRecyclerWrapper
import com.calnetor.iia.module_common.view.EThemeColor
import com.calnetor.iia.module_common.view.divider.HorizontalDividerItemDecoration
import com.calnetor.irr.balance.R
import com.calnetor.irr.balance.common.beans.CouponBean
import java.math.BigDecimal

class CouponHistoryActivity : BaseTitleActivity() {

    private val viewModel: CouponHistoryViewModel by viewModels()

    override fun getContentLayoutRes(): Int {
        return R.layout.balance_activity_coupon_history
    }

    /**
     * Lazy creation defers building the wrapper until initView first touches it, which happens
     * after super.onCreate has run.
     */
    private val rvWrapper: RvWrapper by lazy {
        RvWrapper(this, rootView)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        observe()
    }

    /**
     * The request is started here, before observe() registers the observer.
     */
    private fun initView() {
        rvWrapper.setCanRefresh(false)
        rvWrapper.showLoading()
        viewModel.getCouponHistory_2()
    }

    private fun observe() {
        viewModel.couponHistory.observe(this) {
            rvWrapper.hideLoading()
            // A null list and an empty list both lead to the same empty state.
            if (it.isNullOrEmpty()) {
                rvWrapper.onNoDataFail()
            } else {
                rvWrapper.setList(it)
            }
        }
    }

    internal class RvWrapper(context: Context, rootView: View) : BaseRecyclerWrapper<CouponBean.ContentBean>(context, rootView, EThemeColor.LIGHT) {

        init {
            // This draws a 10dp gap in color_H1 between rows.
            recyclerView.addItemDecoration(HorizontalDividerItemDecoration.Builder(context)
                    .size(ScreenUtils.dp2px(10f))
                    .color(ContextCompat.getColor(context, R.color.color_H1))
                    .build())
        }

        override fun createItemHolder(context: Context, view: View, viewType: Int, viewHolder: RecyclerView.ViewHolder): BaseHolder<CouponBean.ContentBean>? {
            return ViewHolder(context, view)
        }

        override fun createItemView(context: Context, parent: ViewGroup, viewType: Int): View {
            return LayoutInflater.from(context).inflate(R.layout.balance_item_coupon_history, parent, false)
        }

        /**
         * Each holder binds one row. It looks up its views lazily on first bind and reuses them
         * when the row is rebound.
         */
        internal inner class ViewHolder(context: Context, view: View) : BaseHolder<CouponBean.ContentBean>(context, view) {

            private val tvPrice: AppCompatTextView by lazy {
                view.findViewById<AppCompatTextView>(R.id.tv_price)
            }
            private val tvCondition: AppCompatTextView by lazy {
                view.findViewById<AppCompatTextView>(R.id.tv_condition)
            }
            private val tvTitle: AppCompatTextView by lazy {
                view.findViewById<AppCompatTextView>(R.id.tv_title)
            }
            private val tvDesc: AppCompatTextView by lazy {
                view.findViewById<AppCompatTextView>(R.id.tv_desc)
            }
            private val tvDate: AppCompatTextView by lazy {
                view.findViewById<AppCompatTextView>(R.id.tv_date)
            }

            private val ivStatus: AppCompatImageView by lazy {
                view.findViewById<AppCompatImageView>(R.id.iv_status)
            }

            override fun setContent(context: Context, bean: CouponBean.ContentBean?) {
                // For a null bean nothing is set, so a reused row keeps whatever it showed before.
                bean?.let {
                    // Amounts arrive in hundredths of a yuan and keep their fraction, e.g. 1999
                    // shows as 19.99.
                    tvPrice.text = BigDecimal.valueOf(it.value, 2).stripTrailingZeros().toPlainString()
                    // A zero or negative minimum hides the condition. For example, 5000 becomes
                    // "满50元可用", because 50.00 is stripped to 50.
                    if (it.minOrderValue <= 0) {
                        tvCondition.visibility = View.GONE
                    } else {
                        tvCondition.text = "满" + BigDecimal.valueOf(it.minOrderValue, 2).stripTrailingZeros().toPlainString() + "元可用"
                        tvCondition.visibility = View.VISIBLE
                    }
                    tvTitle.text = it.name
                    tvDesc.text = it.note
                    // endDate is shown as it arrives, with no parsing or formatting.
                    tvDate.text = it.endDate + "到期"

                    // A "USED" coupon gets the used icon. "EXPIRED" and every other status get the
                    // expired icon, loaded as a bitmap through Glide.
                    Glide.with(context).asBitmap()
                            .load(
                                    when (it.status) {
                                        "USED" -> R.drawable.balance_ic_coupon_used
                                        "EXPIRED" -> R.drawable.balance_ic_coupon_expired
                                        else -> R.drawable.balance_ic_coupon_expired
                                    })
                            .into(ivStatus)
                }
            }
        }
    }
}
