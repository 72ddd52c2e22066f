/*
 * Hosts a stock diagnose page made of a title bar and a tab strip over a non-swipeable ViewPager,
 * with the tabs and subtitle supplied by subclasses. In onCreate, ARouter injection fills ticker,
 * initTab and stockTableService, then the stock name is looked up and the view is built.
 * TabAdapter records every live page fragment in pageMap. The share icon, the share action and
 * back handling all find the current page through that map. A page can only be reached there once
 * the pager has instantiated it.
 */
package com.calnetor.iia.stockmarket.stockdiagnose.v2.subpage

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.view.statusbar.StatusBarUtils
import com.calnetor.iia.module_common.base.BaseActivity
import com.calnetor.iia.module_common.utils.StatusBarStyleUtils
import com.calnetor.iia.module_common.view.dialog.bottom.IShare
import com.calnetor.iia.stockmarket.databinding.StockMergeDiagnoseSubpageLayoutBinding
import com.calnetor.irr.rrp_api.servicestock.IStockTableService
import com.calnetor.servicethirdparty.share.ShareDialogFactory

abstract class BaseDiagnoseSubpageActivity: BaseActivity() {

    /**
     * Read from the "ticker" extra at injection and used only to look up the stock name shown as
     * the title.
     */
    @JvmField
    var ticker: String? = ""

    /**
     * Tab index from the "tab" extra; 0 is the pager's own starting page, so only larger values
     * trigger a switch.
     */
    @JvmField
    var initTab: Int = 0

    @JvmField
    var stockTableService: IStockTableService? = null


    protected var stockName: String? = null

    /**
     * Read once in initView. A null list gives an adapter with zero pages.
     */
    abstract fun getTabs(): List<TabBean>?
    abstract fun getSubtitle(): String?


    private lateinit var binding: StockMergeDiagnoseSubpageLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.translucentStatusBar(this,true)
        StatusBarStyleUtils.setStatusBarStyleToLight(this)
        ARouter.getInstance().inject(this)
        // Falls back to "--" when the ticker or the service is null, or when the query or its name
        // is null. For example, a ticker with no match in the stock table shows "--".
        stockName = ticker?.let {
            stockTableService?.queryStock(it,null)?.name
        } ?: "--"

        binding = StockMergeDiagnoseSubpageLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    /**
     * A web page gets the first chance to consume back, by navigating its own history, before the
     * activity finishes.
     */
    override fun onBackPressed() {
        getCurFragment()?.let { frag ->
            if (frag is DiagnoseSubPageWebFragment) {
                if (frag.interceptBack()) {
                    return
                }
            }
        }
        super.onBackPressed()
    }

    private var adapter: TabAdapter? = null

    private fun initView() {
        binding.tvTitle.text = stockName
        binding.tvSubtitle.text = getSubtitle()
        val statusBarHeight = StatusBarStyleUtils.getStatusBarHeight(binding.titleBar.context)
        binding.titleBar.setPadding(0, statusBarHeight, 0, 0)
        binding.ivBack.setOnClickListener {
            onBackPressed()
        }
        binding.ivShare.setOnClickListener {
            onShare()
        }
        binding.tabViewpage.setNoScroll(true)
        binding.tabViewpage.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                needShare(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        val tabs = getTabs()
        // Keeps every tab within the offscreen range, so pages are kept alive rather than
        // destroyed as the user moves between tabs, and getFragment can find them.
        binding.tabViewpage.offscreenPageLimit = tabs?.size ?: 0
        val adapter = TabAdapter(supportFragmentManager, tabs)
        this.adapter = adapter
        binding.tabViewpage.adapter = adapter
        binding.tabLayout.setViewPager(binding.tabViewpage)

        if (initTab > 0) {
            switchTab(initTab)
        }
        // onPageSelected does not fire for the starting page, so share visibility is set here. The
        // delay gives the pager time to instantiate the page; before that getFragment returns null
        // and the icon would stay hidden.
        binding.root.postDelayed({ needShare(initTab) },100)

    }

    /**
     * The icon shows only when the tab asks for sharing and its live fragment implements IShare.
     * For example, needShare = true with a non-IShare fragment gives GONE, as does a page not yet
     * instantiated.
     */
    private fun needShare(position: Int) {
        binding.ivShare.visibility = if (adapter?.getTabBean(position)?.needShare == true) {
            if (adapter?.getFragment(position) is IShare) View.VISIBLE else View.GONE
        } else {
            View.GONE
        }
    }

    /**
     * Does nothing if the current page is not an IShare. Any exception while building or showing
     * the dialog is printed, not rethrown.
     */
    private fun onShare() {
        try {
            val share = adapter?.getFragment(binding.tabViewpage.currentItem) as? IShare
                ?: return
            val dialog = ShareDialogFactory(share.shareDesc, share.shareTitle, share.shareBitmap, handleUrl(share.shareUrl), this)
                .isWhite(true)
                .wechatFriend(true).wechatCircle(true)
                .getShareDialog(this)
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    //通过share地址，分享出去的URL隐藏分享的图标
    private fun handleUrl(shareUrl: String?): String? {
        val uri = shareUrl?.toUri()
        return uri?.buildUpon()
            ?.appendQueryParameter("hideShare", "1")
            ?.build()
            ?.toString()
    }

    private fun switchTab(tab: Int) {
        binding.tabViewpage.currentItem = tab
    }


    private fun getCurFragment(): Fragment? {
        return adapter?.getFragment(binding.tabViewpage.currentItem)
    }

    /**
     * Under BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the selected page is resumed; the others
     * are held at STARTED.
     */
    private class TabAdapter(fm: androidx.fragment.app.FragmentManager, private val tabs: List<TabBean>?)
        : androidx.fragment.app.FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount(): Int = tabs?.size ?: 0

        /**
         * A tab carrying its own fragment returns that same instance. Otherwise a web fragment is
         * built whose "url" argument is the tab's url.
         */
        override fun getItem(position: Int): Fragment {
            return tabs?.getOrNull(position)?.let {
                val fragment = it.fragment
                if (fragment != null) {
                    return fragment
                }
                return DiagnoseSubPageWebFragment().apply {
                    arguments = Bundle().apply {
                        putString("url", it.url)
                    }
                }
            } ?: DiagnoseSubPageWebFragment()
        }

        fun getTabBean(position: Int): TabBean? {
            return tabs?.getOrNull(position)
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return tabs?.getOrNull(position)?.tabName
        }

        /**
         * Maps pager position to fragment for pages currently instantiated. It is filled in
         * instantiateItem and cleared in destroyItem, so it mirrors what the pager holds.
         */
        private val pageMap: MutableMap<Int, Fragment> by lazy { mutableMapOf() }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val obj = super.instantiateItem(container, position)
            if (obj is Fragment) {
                pageMap[position] = obj
            }
            return obj
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            pageMap.remove(position)
            super.destroyItem(container, position, obj)
        }

        /**
         * Null for a position the pager has not instantiated or has destroyed.
         */
        fun getFragment(position: Int): Fragment? = pageMap[position]

    }
}
