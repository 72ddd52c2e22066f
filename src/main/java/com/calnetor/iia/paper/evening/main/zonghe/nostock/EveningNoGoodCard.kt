/*
 * Fills in the evening-report card shown when the user's watchlist stocks did poorly, and makes
 * its button open a web page. onViewCreated gets the evening view model scoped to the host
 * activity, so it shares whatever evening data that activity has already loaded. If that data is
 * still null, the layout's default text and image stay as they are.
 */
package com.calnetor.iia.paper.evening.main.zonghe.nostock

import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia.paper.R
import com.calnetor.iia.paper.evening.main.EveningPaperMainViewModel

/**
 * Describe:今日个股表现均不佳
 */
class EveningNoGoodCard(
    context: Context
) : BaseStatusCardView(context) {

    override fun getLayout(): Int = R.layout.paper_evening_no_good_card

    override fun onViewCreated(view: View?) {
        if (null != view) {
            // The cast throws if the view's context is not a FragmentActivity itself, such as a
            // wrapped context.
            val mainViewModel = ViewModelProvider((view.context as FragmentActivity)).get(EveningPaperMainViewModel::class.java)
            mainViewModel.getEveningInfoData().value?.let {
                if (it.noneGood) {
                    //位于下方的股票大都表现不佳
                    view.findViewById<TextView>(R.id.tv_not_des).text = "今天，沪深A股其他股票表现得太优秀了，你的自选们显得平平无奇…"
                    view.findViewById<ImageView>(R.id.im_not_type)
                        .setImageDrawable(ContextCompat.getDrawable(view.context, R.drawable.paper_ic_evening_not_good))
                }
                // The flag checks run in order and each match overwrites the same text, so if all
                // three flags are true the limit-down text is shown. Only noneGood swaps the
                // image.
                if (it.allSuspension) {
                    //自选股均为停牌股
                    view.findViewById<TextView>(R.id.tv_not_des).text = "今天，你的自选们集体停牌了…"
                }
                if (it.allLimitDown) {
                    //自选股均为跌停股
                    view.findViewById<TextView>(R.id.tv_not_des).text = "今天，你的自选们集体跌停了…"
                }
            }
            // The target is the common config's base URL plus a fixed path, resolved through
            // ARouter when tapped.
            view.findViewById<View>(R.id.btn_not_good).setOnClickListener {
                ARouter.getInstance()
                    .build(Uri.parse(CommonConfig.INSTANCE.mRobotWebBaseUrl + "/rrpapp/main?tab=home"))
                    .navigation()
            }
        }
    }

    override fun destroy() {

    }
}
