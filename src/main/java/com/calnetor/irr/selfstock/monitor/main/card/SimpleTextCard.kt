/*
 * Card that shows a title with an optional icon, a time, one rich text body and an optional jump
 * button, navigating through ARouter. onDataChanged ignores its bean, so the card shows content
 * only when setData is called with a SimpleTextCardInfo.
 */
package com.calnetor.irr.selfstock.monitor.main.card

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import com.alibaba.android.arouter.launcher.ARouter
import com.ctetin.expandabletextviewlibrary.ExpandableTextView
import com.ctetin.expandabletextviewlibrary.app.LinkType
import com.calnetor.irr.selfstock.R
import com.calnetor.irr.selfstock.monitor.main.MonitorBean
import com.calnetor.irr.selfstock.utils.RichTextUtils

open class SimpleTextCard(context: Context) : BaseMonitorCard(context) {

    override fun getLayout(): Int = R.layout.selfstock_card_simple_text_layout
    override fun onViewCreated(view: View) {}
    override fun destroy() {}

    override fun onDataChanged(bean: MonitorBean) {}

    fun setData(cardInfo: SimpleTextCardInfo){
        rootView?.apply {
            findViewById<TextView>(R.id.tv_title)?.apply {
                text = cardInfo.title
                // A null titleIcon skips the icon entirely, so a drawable set by an earlier call
                // is not cleared.
                cardInfo.titleIcon?.run {
                    ContextCompat.getDrawable(context, this)?.apply {
                        // Bounds must be set because setCompoundDrawables uses them as given.
                        setBounds(0, 0, minimumWidth, minimumHeight)
                        setCompoundDrawables(this, null, null, null)
                    }
                }
            }
            findViewById<TextView>(R.id.tv_time)?.text = cardInfo.timeStr
            findViewById<ExpandableTextView>(R.id.tv_content)?.apply {
                // A null content leaves the body view and its link listener as they were.
                if (cardInfo.content != null) {
                    setContent(RichTextUtils.formatContent(cardInfo.content))
                    setLinkClickListener { type, content, selfContent ->
                        when (type) {
                            // SELF links open selfContent as an ARouter route; failures are
                            // printed and swallowed, and other link types are ignored.
                            LinkType.SELF -> try {
                                ARouter.getInstance().build(selfContent.toUri()).navigation()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            else -> null
                        }
                    }
                }
            }

            findViewById<TextView>(R.id.btn_jump)?.apply {
                if (cardInfo.jumpPair != null) {
                    visibility = View.VISIBLE
                    text = cardInfo.jumpPair.first
                    setOnClickListener {
                        // Tapping opens the route held in jumpPair's second value; the first is
                        // the button label.
                        ARouter.getInstance().build(cardInfo.jumpPair.second.toUri()).navigation()
                    }
                } else {
                    visibility = View.GONE
                }
            }
        }
    }

}
