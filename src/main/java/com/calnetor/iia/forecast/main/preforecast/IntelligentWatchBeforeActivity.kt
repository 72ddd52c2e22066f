/*
 * Shows PreForecastFragment as this screen's content, placed into fl_content of the layout given
 * by getContentLayoutRes after the base onCreate has run.
 */
package com.calnetor.iia.forecast.main.preforecast

import android.os.Bundle

import com.calnetor.iia.forecast.R
import com.calnetor.iia.module_common.base.BaseTitleActivity

class IntelligentWatchBeforeActivity : BaseTitleActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    override fun getContentLayoutRes(): Int {
        return R.layout.activity_intelligent_watch_before
    }

    private fun init(){
        // replace removes any fragment already in fl_content, and commit runs asynchronously,
        // after onCreate returns.
        supportFragmentManager.beginTransaction().replace(R.id.fl_content, PreForecastFragment.newInstance()).commit()
    }
}
