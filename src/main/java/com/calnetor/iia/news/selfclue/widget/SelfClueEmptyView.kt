/*
 * Renders the states of a list screen's status overlay by switching the visibility of an icon, a
 * progress bar, a text and a jump button inside the bound layout. Loading shows only the spinner,
 * and both no-data and network failure show the icon with fixed text. onEmptyStock also shows the
 * button, which routes to the search page. onNormal hides the whole root. Every update goes
 * through the nullable binding, so calls made before onViewCreated change nothing.
 */
package com.calnetor.iia.news.selfclue.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.view.EThemeColor
import com.calnetor.iia.module_common.view.statusview.BaseStatusView
import com.calnetor.iia.news.R
import com.calnetor.iia.news.databinding.NewsSelfClueEmptyLayoutBinding

class SelfClueEmptyView : BaseStatusView {

    /**
     * Stays null until onViewCreated runs with a non-null view, and every access uses a safe call.
     */
    private var binding: NewsSelfClueEmptyLayoutBinding? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun getContentLayoutRes() = R.layout.news_self_clue_empty_layout

    override fun onViewCreated(view: View?) {
        if (view == null) return
        // Binds to the ll_content child rather than to the view passed in, so that child acts as
        // the binding's root.
        binding = NewsSelfClueEmptyLayoutBinding.bind(view.findViewById<View>(R.id.ll_content))
        // The listener is attached once here, but the button is made visible only by onEmptyStock.
        binding?.btnJump?.setOnClickListener {
            ARouter.getInstance()
                .build("/selfstock/search")
                .withString("themeColor", EThemeColor.DARK.name)
                .withBoolean("hasAiScan", true)
                .navigation()
        }
    }

    override fun setRefreshStatusListener(listener: OnClickListener?) {
    }

    override fun setThemeStyle(themeStyle: EThemeColor?) {
    }

    /**
     * Changes only the text, so the hint stays hidden until a state makes tvContent visible.
     */
    fun setEmptyHint(emptyHint: String) {
        binding?.tvContent?.text = emptyHint
    }

    override fun showLoading(vararg msg: String) {
        mRootView?.visibility = View.VISIBLE
        binding?.ivIcon?.visibility = View.GONE
        binding?.pbProgressBar?.visibility = View.VISIBLE
        binding?.tvContent?.visibility = View.GONE
        binding?.btnJump?.visibility = View.GONE
    }

    override fun hideLoading() {
        mRootView?.visibility = View.GONE
        binding?.ivIcon?.visibility = View.GONE
        binding?.pbProgressBar?.visibility = View.VISIBLE
        binding?.tvContent?.visibility = View.GONE
        binding?.btnJump?.visibility = View.GONE
    }

    override fun onNormal() {
        super.onNormal()
        mRootView?.visibility = View.GONE
    }

    override fun onNoDataFail() {
        super.onNoDataFail()
        // Overwrites any hint set earlier through setEmptyHint or onEmptyStock.
        binding?.tvContent?.text = "暂无数据"
        mRootView?.visibility = View.VISIBLE
        binding?.ivIcon?.visibility = View.VISIBLE
        binding?.pbProgressBar?.visibility = View.GONE
        binding?.tvContent?.visibility = View.VISIBLE
        binding?.btnJump?.visibility = View.GONE
    }

    /**
     * Matches onNoDataFail except that it keeps the caller's hint and shows the jump button.
     */
    fun onEmptyStock(emptyHint: String) {
        binding?.tvContent?.text = emptyHint
        mRootView?.visibility = View.VISIBLE
        binding?.ivIcon?.visibility = View.VISIBLE
        binding?.pbProgressBar?.visibility = View.GONE
        binding?.tvContent?.visibility = View.VISIBLE
        binding?.btnJump?.visibility = View.VISIBLE
    }

    override fun onNetFail(e: Throwable?) {
        super.onNetFail(e)
        // A network failure renders exactly like no data, so the fixed text replaces any earlier
        // hint.
        onNoDataFail()
    }
}
