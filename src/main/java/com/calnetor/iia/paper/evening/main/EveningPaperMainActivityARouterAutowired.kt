/*
 * Copies the "date" string extra from the activity's intent into its date field, and keeps the
 * current value when there are no extras or no such key.
 */
package com.calnetor.iia.paper.evening.main

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `EveningPaperMainActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as EveningPaperMainActivity
        // Runs from ARouter's inject call in onCreate, so it takes effect before onCreate reads
        // date.
        substitute.date = if (substitute.intent.extras == null) substitute.date else substitute.intent.extras!!.getString("date", substitute.date)
    }
}
