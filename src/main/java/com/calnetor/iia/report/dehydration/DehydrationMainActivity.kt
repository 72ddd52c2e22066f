/*
 * Hosts a web-based report page. ARouter fills the url and symbol extras; onCreate then tints the
 * status bar and places a ReportEssenceFragment built from those values into the container.
 */
package com.calnetor.iia.report.dehydration

import android.os.Bundle
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.view.statusbar.StatusBarUtils
import com.calnetor.iia.module_common.base.BaseActivity
import com.calnetor.iia.report.R
import com.calnetor.iia.report.dehydration.essence.ReportEssenceFragment

class DehydrationMainActivity : BaseActivity() {

    @Autowired(name = "url")
    @JvmField
    var domain: String? = ""

    @Autowired(name = "symbol")
    @JvmField
    var symbol: String? = null

    override fun getContentLayoutRes(): Int = R.layout.rrp_report_activity_dehydration

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_B13))
        supportFragmentManager.beginTransaction().replace(R.id.fl_container, ReportEssenceFragment.newInstance(domain ?: "", symbol ?: "")).commit()

    }
}
