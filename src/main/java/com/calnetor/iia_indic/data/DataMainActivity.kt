package com.calnetor.iia_indic.data

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.base.BaseTitleActivity
import com.calnetor.iia_indic.R
import com.calnetor.iia_indic.data.indicator.IndicatorLibFragment

/**
 * 数据：the indicator library (its category tree from the server) under a title bar whose right
 * button opens the indicator search.
 */
@Route(path = "/data/slot/main")
class DataMainActivity : BaseTitleActivity() {

    override fun getContentLayoutRes(): Int {
        return R.layout.indic_data_main_activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleStr(getString(R.string.indic_data_main_title))
        mTitleBar?.setRightButtonClickListener {
            ARouter.getInstance()
                .build("/rrphome/data/indicator/search")
                .navigation()
        }
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fl_container, IndicatorLibFragment())
                .commit()
        }
    }
}
