/*
 * Log console panel made of a radio bar of log levels above a frame that shows one DYLogListView
 * at a time. It subscribes to WydLocalLogMsg on the shared msgCenter when constructed and
 * unsubscribes when detached from the window. Each incoming message goes to the verbose list and
 * to the list for its own level, so the verbose list holds everything while the others are
 * filtered. Checking a radio button swaps the matching list into the frame, and onClear empties
 * all six lists together.
 */
package com.calnetor.common.whoseyourdaddy.log

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import com.calnetor.common.whoseyourdaddy.WhoseYourDaddy
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.whoseyourdaddy_api.msg.IwydMsg
import com.calnetor.whoseyourdaddy_api.msg.IwydMsgReceiver
import com.calnetor.whoseyourdaddy_api.msg.WydLocalLogLevelEnum
import com.calnetor.whoseyourdaddy_api.msg.WydLocalLogMsg

class WydLogView(context: Context) : LinearLayout(context), IwydMsgReceiver {
    /**
     * Holds one list at a time; init and the radio listener swap its child.
     */
    private val container = FrameLayout(context)
    private var verboseView: DYLogListView? = null
    private var debugView: DYLogListView? = null
    private var infoView: DYLogListView? = null
    private var warnView: DYLogListView? = null
    private var errorView: DYLogListView? = null
    private var assertView: DYLogListView? = null

    init {
        // Registration happens before the lists are created, so any message delivered that early
        // is skipped by the null-safe calls in onNewMsg.
        WhoseYourDaddy.INSTANCE.msgCenter.registerReceive(WydLocalLogMsg::class.java, this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        container.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        orientation = VERTICAL
        val radioGroup = RadioGroup(context)
        radioGroup.orientation = LinearLayout.HORIZONTAL
        radioGroup.setBackgroundColor(ContextCompat.getColor(context, android.R.color.holo_orange_light))
        WydLocalLogLevelEnum.values().forEach {
            val button = RadioButton(context)
            // The enum's own id becomes the view id, which is how the checked-change listener maps
            // a checked button back to a level.
            button.id = it.id
            // One level's label is shown with a different caption; every other button uses its
            // level text as it is.
            button.text = if (it.level == "冗杂") "全部" else it.level
            radioGroup.addView(button)
        }
        // Each branch empties the frame before adding a list, so only one list is shown and no
        // list is added while it still has a parent.
        radioGroup.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == WydLocalLogLevelEnum.VERBOSE.id) {
                container.removeAllViews()
                container.addView(verboseView)
            } else if (checkedId == WydLocalLogLevelEnum.DEBUG.id) {
                container.removeAllViews()
                container.addView(debugView)
            } else if (checkedId == WydLocalLogLevelEnum.INFO.id) {
                container.removeAllViews()
                container.addView(infoView)
            } else if (checkedId == WydLocalLogLevelEnum.WARN.id) {
                container.removeAllViews()
                container.addView(warnView)
            } else if (checkedId == WydLocalLogLevelEnum.ERROR.id) {
                container.removeAllViews()
                container.addView(errorView)
            } else if (checkedId == WydLocalLogLevelEnum.ASSERT.id) {
                container.removeAllViews()
                container.addView(assertView)
            }
        }
        // The radio bar is 33dp tall across the full width, and the frame added after it fills the
        // remaining height.
        addView(radioGroup, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(33f)))
        verboseView = DYLogListView(context)
        debugView = DYLogListView(context)
        infoView = DYLogListView(context)
        warnView = DYLogListView(context)
        errorView = DYLogListView(context)
        assertView = DYLogListView(context)
        addView(container)
        container.removeAllViews()
        // Starts on the verbose list, which receives every message.
        container.addView(verboseView)
    }

    override fun onNewMsg(msg: IwydMsg) {
        // Messages of any other type are ignored.
        if (msg is WydLocalLogMsg) {
            // Every local log reaches the verbose list; the when below adds a second copy to the
            // list for its level, so a WARN message lands in both the verbose and warn lists.
            verboseView?.onNewMsg(msg)
            when (msg.level) {
                // Left empty because verbose messages already went to verboseView above, and
                // adding them again would duplicate them.
                WydLocalLogLevelEnum.VERBOSE -> {
                }
                WydLocalLogLevelEnum.DEBUG -> {
                    debugView?.onNewMsg(msg)
                }
                WydLocalLogLevelEnum.INFO -> {
                    infoView?.onNewMsg(msg)
                }
                WydLocalLogLevelEnum.WARN -> {
                    warnView?.onNewMsg(msg)
                }
                WydLocalLogLevelEnum.ERROR -> {
                    errorView?.onNewMsg(msg)
                }
                WydLocalLogLevelEnum.ASSERT -> {
                    assertView?.onNewMsg(msg)
                }
                else -> {
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Unregisters so the message center stops delivering to this view once it leaves the
        // window.
        WhoseYourDaddy.INSTANCE.msgCenter.unregisterReceive(this)
    }

    override fun onClear() {
        // Clears all six lists, matching the fan-out in onNewMsg so that no filtered list keeps
        // entries the verbose list has dropped.
        debugView?.onClear()
        infoView?.onClear()
        warnView?.onClear()
        errorView?.onClear()
        assertView?.onClear()
        verboseView?.onClear()
    }
}
