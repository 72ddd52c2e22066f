/*
 * Shows a pager of live tabs loaded by LiveViewModel and opens on the tab whose id matches the
 * tabId route extra. onCreate injects tabId through ARouter, inflates the layout, wires the back
 * and retry clicks, then starts observing before it fetches. A non-null result hides the status
 * view and builds one LiveFragment page per tab. A null result shows a no-data state whose text is
 * replaced with the network message.
 */
package com.calnetor.iia.video.pages.live

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.base.BaseActivity
import com.calnetor.iia.module_common.utils.fixedSlidingTabBold
import com.calnetor.iia.video.R
import com.calnetor.iia.video.databinding.ActivityLiveBinding
import com.calnetor.iia.video.net.bean.LiveTabBean
import com.calnetor.iia.video.net.bean.LiveTabBeanWrapper

/**
 * 视频模块 我的直播
 */
internal class LiveActivity : BaseActivity() {

    @JvmField
    @Autowired(name = "tabId")
    var tabId: Long = 0L

    private lateinit var binding: ActivityLiveBinding

    private val viewModel: LiveViewModel = LiveViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs first so tabId is already set when the observer in initLiveData reads it.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
        binding = ActivityLiveBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initLiveData()
    }

    private fun initView() {
        binding.commonTitleBar.setLeftButtonClickListener { finish() }
        binding.commonStatusView.setOnClickListener { fetchTab() }
    }


    private fun initLiveData() {
        viewModel.liveTabResource.observe(this) { resource ->
            if (resource != null) {
                binding.commonStatusView.hideLoading()
                binding.commonStatusView.visibility = View.GONE
                binding.groupContent.visibility = View.VISIBLE
                val adapter = IndicatorPageAdapter(resource, supportFragmentManager)
                binding.tabViewpage.adapter = adapter
                binding.tabLayout.setViewPager(binding.tabViewpage)
                //根据type匹配对应位置展示
                val pageIndex = getTabIndexByType(tabId, resource.srcTabs)
                // Index 0, and any index not below the page count, skips setCurrentItem and
                // applies fixedSlidingTabBold instead.
                if (adapter.count > pageIndex && pageIndex > 0) {
                    binding.tabViewpage.setCurrentItem(pageIndex, false)
                } else {
                    binding.tabLayout.fixedSlidingTabBold()
                }
            } else {
                onEmptyData()
            }
        }
        fetchTab()
    }

    private fun fetchTab() {
        showLoading()
        viewModel.fetchLiveTab()
    }

    /**
     * Returns the position of the first tab whose id equals type, or 0 when type is null, the list
     * is empty or nothing matches; for example ids [3, 7, 9] with type 7 give 1.
     */
    private fun getTabIndexByType(type: Long?, srcTabs: MutableList<LiveTabBean>?): Int {
        if (type == null || srcTabs.isNullOrEmpty()) return 0
        var index = 0
        for ((i, value) in srcTabs.withIndex()) {
            if (type == value.id) {
                index = i
                break
            }
        }
        return index
    }

    private fun showLoading() {
        binding.commonStatusView.visibility = View.VISIBLE
        binding.commonStatusView.showLoading()
    }

    private fun onEmptyData() {
        binding.commonStatusView.hideLoading()
        binding.commonStatusView.onNoDataFail()
        try {
            // Reads the status view's private mTvContent TextView by reflection to set the
            // network-problem text; any failure, such as the field being absent, is caught and
            // only printed.
            val tv_content = binding.commonStatusView.javaClass.getDeclaredField("mTvContent")
            tv_content.isAccessible = true
            val textView = tv_content.get(binding.commonStatusView) as TextView
            val setText = textView.javaClass.getMethod("setText", CharSequence::class.java)
            setText.invoke(textView, getString(R.string.network_problem))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    inner class IndicatorPageAdapter(
        private val tabWrapper: LiveTabBeanWrapper?, fm: FragmentManager
    ) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        /**
         * getItem and getPageTitle index srcTabs and tabs at the same position, and both assume a
         * non-null wrapper.
         */
        override fun getCount() = tabWrapper?.tabs?.size ?: 0

        override fun getItem(pos: Int): Fragment {
            return LiveFragment.getInstance(tabWrapper!!.srcTabs!![pos])
        }

        override fun getPageTitle(pos: Int): CharSequence {
            return tabWrapper!!.tabs!![pos]
        }
    }
}
