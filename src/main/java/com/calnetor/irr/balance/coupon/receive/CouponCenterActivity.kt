/*
 * Shows the coupons that can be received and lets the user act on each one, with
 * CouponReceiveViewModel doing the data work. Data flows back through three LiveData streams
 * observed in init: the available-coupon list drives the adapter and the status view, the activity
 * info opens a goods page, and the pick result shows a toast. A successful pick posts a bus event
 * and reloads the list. The list is also requested again on every onResume, so it refreshes
 * whenever the screen comes back into view.
 */
package com.calnetor.irr.balance.coupon.receive

import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_bus.BusManager
import com.calnetor.common_cloud.user.User
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.common_view.widget.DYTitleBar
import com.calnetor.iia.module_common.base.BaseTitleActivity
import com.calnetor.iia.module_common.view.EThemeColor
import com.calnetor.iia.module_common.view.divider.HorizontalDividerItemDecoration
import com.calnetor.iia.module_common.view.statusview.StatusView
import com.calnetor.irr.balance.R
import com.calnetor.irr.balance.coupon.common.CouponStatusEnum
import com.calnetor.irr.balance.coupon.common.jumpGoodsInfo
import com.calnetor.irr.balance.coupon.receive.model.CouponModel
import com.calnetor.irr.rrp_api.action.cowfeeding.CowFeedingType
import com.calnetor.irr.rrp_api.action.event.ActionEvent
import com.growingio.android.sdk.autoburry.VdsAgent

/**
 * 优惠券领取
 */
class CouponCenterActivity : BaseTitleActivity() {

    private var commonTitleBar: DYTitleBar? = null

    private var recyclerView: RecyclerView? = null

    private val viewModel by viewModels<CouponReceiveViewModel>()

    /**
     * Created once and shared: the adapter shows it as its empty view, and the observers switch it
     * between loading, no-data and normal states.
     */
    private val emptyView by lazy {
        StatusView(this).apply {
            setThemeStyle(EThemeColor.LIGHT)
        }
    }

    /**
     * Built lazily on first access, which is the adapter assignment in init, so the empty view and
     * click handling are in place before any data arrives.
     */
    private val rvAdapter: CouponReceiveAdapter by lazy {
        CouponReceiveAdapter().apply {
            setEmptyView(this@CouponCenterActivity.emptyView)

            setOnItemClickListener { adapter, _, position ->
                val item = adapter.data.getOrNull(position)
                if (item is CouponModel) {
                    when (item.type) {
                        CouponStatusEnum.AVAILABLE_RECEIVE -> {
                            // A user who is not logged in sends no pick request and is routed to
                            // another screen instead.
                            if (User.INSTANCE.isLogin()) {
                                viewModel.pickCoupon(item.code)
                            } else {
                                ARouter.getInstance().build("/dycloud/mobile/input").navigation()
                            }

                        }
                        CouponStatusEnum.TO_USE -> {
                            // Only the exact strings VENDOR and GOODS lead anywhere; any other
                            // range does nothing.
                            when (item.goodsRange) {
                                "VENDOR" -> {
                                    // 跳转商城首页
                                    ARouter.getInstance().build("/mall/home").navigation()
                                }
                                "GOODS" -> {
                                    // The result comes back through the couponActivityData
                                    // observer, which opens the first goods entry.
                                    viewModel.getCouponActivityInfo(item.code)
                                }
                                else -> {

                                }
                            }

                        }
                        else -> {

                        }
                    }
                }
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    override fun onResume() {
        super.onResume()
        // This also runs on first start, right after onCreate has registered the observers, so the
        // first result is not missed.
        viewModel.requestAvailableCoupon()
    }

    override fun getContentLayoutRes(): Int {
        return R.layout.balance_activity_coupon_receive
    }

    private fun init() {
        commonTitleBar = findViewById(R.id.common_title_bar)
        recyclerView = findViewById(R.id.recyclerView)


        commonTitleBar?.titleTextView?.paint?.isFakeBoldText = true

        recyclerView?.run {
            // Adds a 10dp transparent gap between rows; showLastDivider adds the same gap after
            // the last row.
            this.addItemDecoration(
                HorizontalDividerItemDecoration.Builder(this@CouponCenterActivity)
                    .size(ScreenUtils.dp2px(10f))
                    .color(ContextCompat.getColor(this@CouponCenterActivity, R.color.transparent))
                    .showLastDivider().build()
            )

            adapter = rvAdapter
        }

        // The loading state stays until availableCouponData first emits.
        emptyView.showLoading()

        viewModel.availableCouponData.observe(this, Observer {

            // A null or empty list shows the no-data state and leaves the adapter's data as it
            // was.
            if (it.isNullOrEmpty()) {
                emptyView.onNoDataFail()
            } else {
                emptyView.onNormal()
                rvAdapter.setNewData(it)
            }
        })

        viewModel.couponActivityData.observe(this, Observer {
            // Only the first goods detail is used; if the list is null or empty, no jump happens.
            it?.goodsDetails?.getOrNull(0)?.run {
                jumpGoodsInfo(type, id)
            }

        })

        viewModel.couponPickData.observe(this, Observer {
            // Comparing with true makes a null result count as a failure.
            if (it == true) {
                val toast = Toast.makeText(this, "优惠券领取成功", Toast.LENGTH_SHORT)
                toast.show()
                VdsAgent.showToast(toast)
                completeCouponPickTask()

                // Reloading lets the list show the picked coupon's new state.
                viewModel.requestAvailableCoupon()
            } else {
                val toast = Toast.makeText(this, "优惠券领取失败", Toast.LENGTH_SHORT)
                toast.show()
                VdsAgent.showToast(toast)
            }
        })


    }


    /**
     * 完成优惠券领取任务
     */
    private fun completeCouponPickTask(){
        // Subscribers to the bus receive an ActionEvent carrying the GET_COUPONS task name.
        BusManager.getBus().post(ActionEvent(CowFeedingType.GET_COUPONS.taskName))
    }
}
