/*
 * Shows the top watchlist summary card. It inflates a data-binding layout, sizes its height from
 * the screen width, and gives the layout the shared view model plus this card as its controller.
 * The layout can then call goToSelfStockClue. The host context must be both a ViewModelStoreOwner
 * and a LifecycleOwner, or the casts here throw.
 */
package com.calnetor.iia.news.stockclue.main.topinfo

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_cloud.user.User
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia.news.databinding.NewsStockClueMainTopInfoBinding
import com.calnetor.iia.news.selfclue.SelfClueMainActivity

class StockClueTopInfoCard(context: Context, attrs: AttributeSet?) : BaseStatusCardView(context, attrs) {
    private var binding : NewsStockClueMainTopInfoBinding? = null

    override fun init() {
        // The view model is scoped to the host context, so other views using the same owner share
        // this instance and its data.
        val model = ViewModelProvider(context as ViewModelStoreOwner).get(StockClueTopInfoViewModel::class.java)

        binding = NewsStockClueMainTopInfoBinding.inflate(LayoutInflater.from(context), this, true)
            .apply {
                // 按 1125:828 的宽高比设置高度
                root.layoutParams?.height = (ScreenUtils.getScreenWidth(context) / 1125f * 828).toInt()
                this.model = model
                this.controller = this@StockClueTopInfoCard
                lifecycleOwner = context as LifecycleOwner
            }
        super.init()
    }

    override fun destroy() {

    }

    /**
     * Logged-out users always go to the login route, whatever the count. Logged-in users with a
     * count of zero or below go to the search route.
     */
    fun goToSelfStockClue(selfStockCount : Int) {
        if(User.INSTANCE.isLogin()){
            // 在用户登录的情况下，拥有自选股
            if(selfStockCount > 0) {
                context?.startActivity(Intent(context, SelfClueMainActivity::class.java))
                return
            }
            // 在用户登陆的情况下，拥有自选股为0
            // 弹出搜索自选股的界面
            ARouter.getInstance().build("/selfstock/search").navigation()

        }else{
            // 登陆
            ARouter.getInstance().build("/dycloud/mobile/input").navigation()
        }
    }
}
