/*
 * Fills RewardPointsHomeActivity's showTaskDialog from the launching intent's "showTaskDialog" int
 * extra, keeping the field's current value as the default when the extra is absent; the activity
 * calls inject early in onCreate.
 */
package com.calnetor.irr.balance.points

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `RewardPointsHomeActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as RewardPointsHomeActivity
        substitute.showTaskDialog =
            substitute.intent.getIntExtra("showTaskDialog", substitute.showTaskDialog!!)
    }
}
