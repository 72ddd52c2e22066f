/*
 * Renders the strong-signal monitor card from an activity-scoped view model instead of from the
 * MonitorBean pushed by the base card. onViewCreated routes clicks on the header image and, once
 * per card, obtains SelfStockMonitorViewModel and observes strongSignalResource. Each emission
 * goes to bindData. bindData fills the date and count header, then either shows the detail row
 * with title, intro and expandable summary, or hides it and shows a placeholder. Link clicks turn
 * their path into a Uri and navigate through ARouter.
 */
package com.calnetor.irr.selfstock.monitor.main.card.strongsignal

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.alibaba.android.arouter.launcher.ARouter
import com.ctetin.expandabletextviewlibrary.ExpandableTextView
import com.ctetin.expandabletextviewlibrary.app.LinkType
import com.calnetor.irr.selfstock.R
import com.calnetor.irr.selfstock.monitor.main.MonitorBean
import com.calnetor.irr.selfstock.monitor.main.SelfStockMonitorViewModel
import com.calnetor.irr.selfstock.monitor.main.card.BaseMonitorCard

class StrongSignalCard(context: Context): BaseMonitorCard(context){
    private var viewModel: SelfStockMonitorViewModel? = null
    override fun getLayout() = R.layout.selfstock_card_strong_signal_layout

    override fun onViewCreated(view: View?) {
        view?.findViewById<View>(R.id.iv_bull_cow)?.setOnClickListener {
            ARouter.getInstance().build("/cattle/battle/home").navigation()
        }
        // The null check stops repeated calls from adding a second observer. A context that is not
        // a FragmentActivity gets no view model and therefore never receives data.
        if (viewModel == null && context is FragmentActivity) {
            viewModel =
                ViewModelProvider(context as ViewModelStoreOwner).get(SelfStockMonitorViewModel::class.java)
            // The observer's lifetime follows the activity, not this card.
            viewModel?.strongSignalResource?.observe(context as LifecycleOwner) {
                bindData(it)
            }
        }
    }


    @SuppressLint("SetTextI18n")
    private fun bindData(cardInfo: StrongSignalInfo?) {
        // A null info leaves the previous date and count text in place, while the detail row below
        // is still hidden.
        if (cardInfo != null) {
            findViewById<TextView>(R.id.tv_date)?.text = "${cardInfo.dateStr}\n${cardInfo.status}"
            findViewById<TextView>(R.id.tv_monitor_count)?.text =
                HtmlCompat.fromHtml("已监控到<font color=#FF950A>${cardInfo.count}</font>条动态",HtmlCompat.FROM_HTML_MODE_COMPACT)
        }

        findViewById<View>(R.id.rl_title)?.let{
            val contentInfo = cardInfo?.contentInfo
            if(contentInfo != null){
                it.visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_time)?.text = contentInfo.timeStr
                findViewById<TextView>(R.id.tv_title_label)?.let { view ->
                    view.text = HtmlCompat.fromHtml(contentInfo.titleContent,HtmlCompat.FROM_HTML_MODE_COMPACT)
                    view.setOnClickListener {
                        try {
                            // Any exception from parsing the path or from navigation is printed
                            // and swallowed, so a bad path does not crash the click.
                            ARouter.getInstance().build(Uri.parse(contentInfo.jumpPath)).navigation()
                        }catch (e: Exception){
                            e.printStackTrace()
                        }
                    }
                }
                findViewById<TextView>(R.id.tv_intro)?.let { view ->
                    var intro = contentInfo.subTitle
                    // Clearing the text for a null or blank subtitle keeps an earlier intro from
                    // staying on screen.
                    if(intro.isNullOrBlank()){
                        view.text = ""
                    }else{
                        view.text = HtmlCompat.fromHtml(intro,HtmlCompat.FROM_HTML_MODE_COMPACT)
                    }
                }
                findViewById<ExpandableTextView>(R.id.tv_content)?.let { view ->
                    view.setContent(contentInfo.summary)
                    view.setLinkClickListener { type, title , jumpPath ->
                        if(type == LinkType.SELF){
                            try {
                                ARouter.getInstance().build(Uri.parse(jumpPath)).navigation()
                            }catch (e: Exception){
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }else{
                // With no content, the row is hidden and the expandable text shows a fixed
                // placeholder in place of the last summary.
                it.visibility = View.GONE
                findViewById<ExpandableTextView>(R.id.tv_content)?.setContent("暂未监控到强信号...")
            }
        }
    }

    /**
     * Left empty because this card gets its data only from the view model observer.
     */
    override fun onDataChanged(bean: MonitorBean) {
    }

    override fun destroy() {
    }
}
