/*
 * Implements the securities jump interface. The six page jumps share one pattern: a logged-in user
 * gets a URL made from the configured web base plus a page query, which goes to a service looked
 * up through ARouter; other users are routed to a fixed input page. Stock-detail jumps don't
 * navigate themselves but forward the codes to one listener, which register replaces and
 * unregister clears. Only the latest registrant receives them, and calls made while none is
 * registered are dropped.
 */
package com.calnetor.irr.balance.securities.platform.shgsec

import android.net.Uri
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_cloud.user.User
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.irr.rrp_api.securities.platform.ISecuritiesJump
import com.calnetor.irr.rrp_api.thirdparty.ISunKongService

/**
 * 证券账户 - 跳转管理
 */
class ShgsecJumpManager : ISecuritiesJump {

    /**
     * At most one listener at a time.
     */
    private var block: ((String, String) -> Unit)? = null

    /**
     * Resolved on the first jump and cached, null included, so a missing service makes every later
     * jump a silent no-op.
     */
    private val shgsecService by lazy {
        ARouter.getInstance().navigation(ISunKongService::class.java)
    }

    override fun jumpOpenAccountPage() {
        if (User.INSTANCE.isLogin()) {
            // Errors from parsing or from the service are printed and swallowed, so the caller
            // never sees a failure.
            try {
                // Only the page value differs among the six jump methods.
                val url = CommonConfig.INSTANCE.mRobotWebBaseUrl + "/balance/stock/trade?page=openAccount"
                shgsecService?.goToTradePage(Uri.parse(url))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // Logged-out users get no URL and no service lookup.
            ARouter.getInstance().build("/dycloud/mobile/input").navigation()
        }
    }

    override fun jumpLoginPage() {
        if (User.INSTANCE.isLogin()) {
            try {
                val url = CommonConfig.INSTANCE.mRobotWebBaseUrl + "/balance/stock/trade?page=home"
                shgsecService?.goToTradePage(Uri.parse(url))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            ARouter.getInstance().build("/dycloud/mobile/input").navigation()
        }
    }

    override fun jumpBuyInPage() {
        if (User.INSTANCE.isLogin()) {
            try {
                val url = CommonConfig.INSTANCE.mRobotWebBaseUrl + "/balance/stock/trade?page=buy"
                shgsecService?.goToTradePage(Uri.parse(url))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            ARouter.getInstance().build("/dycloud/mobile/input").navigation()
        }
    }

    override fun jumpSoldPage() {
        if (User.INSTANCE.isLogin()) {
            try {
                val url = CommonConfig.INSTANCE.mRobotWebBaseUrl + "/balance/stock/trade?page=sold"
                shgsecService?.goToTradePage(Uri.parse(url))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            ARouter.getInstance().build("/dycloud/mobile/input").navigation()
        }
    }

    override fun jumpCancelOrderPage() {
        if (User.INSTANCE.isLogin()) {
            try {
                val url = CommonConfig.INSTANCE.mRobotWebBaseUrl + "/balance/stock/trade?page=cancelOrder"
                shgsecService?.goToTradePage(Uri.parse(url))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            ARouter.getInstance().build("/dycloud/mobile/input").navigation()
        }
    }

    override fun jumpHoldSharesPage() {
        if (User.INSTANCE.isLogin()) {
            try {
                val url = CommonConfig.INSTANCE.mRobotWebBaseUrl + "/balance/stock/trade?page=holdShares"
                shgsecService?.goToTradePage(Uri.parse(url))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            ARouter.getInstance().build("/dycloud/mobile/input").navigation()
        }
    }

    override fun jumpStockDetailPage(stockCode: String, marketCode: String) {
        // Does nothing when no listener is registered.
        block?.invoke(stockCode, marketCode)
    }

    override fun registerStockChangeListener(block: (stockCode: String, marketCode: String) -> Unit) {
        // Replaces any earlier listener, which then stops receiving jumps.
        this.block = block
    }

    override fun unregisterStockChangeListener() {
        this.block = null
    }

}
