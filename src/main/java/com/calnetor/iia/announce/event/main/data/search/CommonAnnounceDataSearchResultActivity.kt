/*
 * Shows search results for one ticker: it reads type, ticker and a display name from the route
 * extras, titles the bar with that name, and puts an AnnounceDataFragment built from type and
 * ticker into fl_content.
 */
package com.calnetor.iia.announce.event.main.data.search

import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.announce.R
import com.calnetor.iia.announce.event.main.data.data.AnnounceDataFragment
import com.calnetor.iia.module_common.base.BaseTitleActivity

class CommonAnnounceDataSearchResultActivity : BaseTitleActivity() {

    @Autowired
    @JvmField
    var type = -1

    @Autowired
    @JvmField
    var ticker = ""

    /**
     * Filled from the extra named stockName, not from the field name.
     */
    @Autowired(name = "stockName")
    @JvmField
    var tickerName = ""

    override fun getContentLayoutRes(): Int {
        return R.layout.announce_activity_common_data_search_result
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run before init, which reads these fields; any missing extra leaves its
        // default of -1 or an empty string.
        ARouter.getInstance().inject(this)
        init()
    }

    private fun init() {
        mTitleBar.setTitleText(tickerName)
        supportFragmentManager.beginTransaction().replace(R.id.fl_content, AnnounceDataFragment.newInstance(type, ticker)).commit()
    }

}
