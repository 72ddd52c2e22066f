/*
 * ARouter injector for PointsMainActivity that copies the "points" int extra into ownPoints and
 * keeps the current value when the extra is absent. It must run before anything reads ownPoints.
 */
package com.calnetor.irr.balance.points.detail

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `PointsMainActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val t: PointsMainActivity = target as PointsMainActivity
        t.ownPoints = t.intent.getIntExtra("points", t.ownPoints)
    }
}
