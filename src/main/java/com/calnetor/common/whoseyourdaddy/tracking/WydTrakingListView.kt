/*
 * A RecyclerView list of WydTrackingMsg entries that registers with the WhoseYourDaddy message
 * center in init and unregisters when detached from the window. Each row shows the entry's time
 * and a detail text built from the message fields according to eventId.
 */
package com.calnetor.common.whoseyourdaddy.tracking

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.calnetor.common.whoseyourdaddy.R
import com.calnetor.common.whoseyourdaddy.WhoseYourDaddy
import com.calnetor.common.whoseyourdaddy.common.base.BaseListRecyclerView
import com.calnetor.whoseyourdaddy_api.msg.WydTrackingMsg
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class WydTrakingListView(context: Context) : BaseListRecyclerView<WydTrackingMsg>(context) {

    /**
     * Short time style with Locale.CHINA, so rows show the time of day without the date.
     */
    private val timeInstance: DateFormat = SimpleDateFormat.getTimeInstance(DateFormat.SHORT, Locale.CHINA)

    init {
        WhoseYourDaddy.INSTANCE.msgCenter.registerReceive(WydTrackingMsg::class.java, this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        WhoseYourDaddy.INSTANCE.msgCenter.unregisterReceive(this)
    }

    override fun getItemHolder(parent: ViewGroup, viewType: Int): BaseListRecyclerView.BaseHolder<WydTrackingMsg> {
        // attachToRoot is false because the RecyclerView attaches item views itself.
        return Holder(LayoutInflater.from(context).inflate(R.layout.wyd_log_tracking_list_item, parent, false))
    }

    inner class Holder(itemView: View) : BaseListRecyclerView.BaseHolder<WydTrackingMsg>(itemView) {
        private val tvTime = itemView.findViewById<TextView>(R.id.tv_time)
        private val tvDetail = itemView.findViewById<TextView>(R.id.tv_event_detail)
        override fun setContent(entity: WydTrackingMsg) {
            entity.apply {
                // timestamp is passed to Date as milliseconds since the epoch.
                tvTime.text = timeInstance.format(Date(timestamp))
                tvDetail.text = run {
                    // Only eventId values 1, 2 and 3 produce text, and any other value leaves the
                    // detail empty.
                    when (eventId) {
                        1 -> {
                            "模块(ID：$moduleId)页面(ID：$pageId name:$cName)\n" +
                                    "耗时：${timeSpent}层级：${pLevel}\n" +
                                    "info：$info\n" +
                                    "param：$param1 $param2 $param3"
                        }
                        // This branch adds a "C_" code built from moduleId, pageId and cTag. For
                        // example, moduleId 3, pageId 7 and cTag 12 give "C_3_7_12".
                        2 -> {
                            "模块(ID：$moduleId)页面(ID：$pageId)\n" +
                                    "名称：$cName\n" +
                                    "Tag:$cTag(${String.format("C_%1\$s_%2\$s_%3\$s", moduleId.toString(), pageId.toString(), cTag.toString())})" +
                                    "info：$info\n" +
                                    "param：$param1 $param2 $param3"
                        }
                        // This branch builds the same kind of code with a "B_" prefix, so 3, 7 and
                        // 12 give "B_3_7_12". It then adds timeSpent, which the id 1 branch also
                        // shows.
                        3 -> {
                            "模块(ID：$moduleId)页面(ID：$pageId)\n" +
                                    "名称：$cName\n" +
                                    "Tag:$cTag(${String.format("B_%1\$s_%2\$s_%3\$s", moduleId.toString(), pageId.toString(), cTag.toString())})" +
                                    "曝光时长：$timeSpent\n" +
                                    "info：$info\n" +
                                    "param：$param1 $param2 $param3"
                        }
                        else -> ""
                    }
                }
            }
        }
    }
}
