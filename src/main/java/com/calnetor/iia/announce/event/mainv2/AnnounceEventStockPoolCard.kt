/*
 * A status card that inflates a fixed layout and wires three clickable areas to ARouter
 * navigation. Two areas open web column pages under the configured web base URL. The third opens
 * the native feed column list route, filtered by a keyword. The card holds no state, so destroy
 * does nothing.
 */
package com.calnetor.iia.announce.event.mainv2

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.announce.R
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia.module_common.utils.RxJavaUtils

class AnnounceEventStockPoolCard(context: Context, attrs: AttributeSet?) : BaseStatusCardView(context, attrs) {

    override fun getLayout(): Int {
        return R.layout.announce_event_main_card_stock_pool
    }

    override fun onViewCreated(view: View) {
        // Opens the web column page whose columnId is in the query string.
        RxJavaUtils.viewClick(view.findViewById<View>(R.id.cl_lhxxsq)) {
            ARouter.getInstance()
                .build(Uri.parse("${CommonConfig.INSTANCE.mRobotWebBaseUrl}/mall/goods/detail/column?columnId=109"))
                .navigation()
        }
        RxJavaUtils.viewClick(view.findViewById<View>(R.id.cl_lksjyj)) {
            // The keyword extra selects which columns the list route shows.
            ARouter.getInstance().build("/feed/column/list")
                    .withString("keyword", "利空公告事件预警").navigation()
        }
        RxJavaUtils.viewClick(view.findViewById<View>(R.id.cl_wjlhgg)) {
            // Same web column route with a different columnId. hideNavBar=1 is also passed to the
            // page.
            ARouter.getInstance()
                    .build(Uri.parse("${CommonConfig.INSTANCE.mRobotWebBaseUrl}/mall/goods/detail/column?columnId=45&hideNavBar=1"))
                    .navigation()
        }
    }

    override fun destroy() {}
}
