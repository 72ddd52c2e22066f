/*
 * Fills PaperMainActivity's sourceDate and tab from the launching Intent's "date" and "tab"
 * extras, so ARouter inject must run before the activity reads them.
 */
package com.calnetor.iia.paper.main

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// Looked up by name from ARouter.inject()
class `PaperMainActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val activity = target as PaperMainActivity
        // A missing Bundle or a null string keeps the current sourceDate, and a missing "tab"
        // keeps the current tab.
        activity.sourceDate = activity.intent.extras?.getString("date", activity.sourceDate) ?: activity.sourceDate
        activity.tab = activity.intent.getIntExtra("tab", activity.tab)
    }
}
