/*
 * Copies the "ticker" string and "tab" int intent extras into the activity's fields, keeping each
 * field's current value when its extra is absent. It also fetches stockTableService through
 * ARouter's service lookup. The activity triggers this with ARouter.inject before reading those
 * fields.
 */
package com.calnetor.iia.stockmarket.stockdiagnose.v2.subpage

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.irr.rrp_api.servicestock.IStockTableService

class `BaseDiagnoseSubpageActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    @SuppressWarnings("unchecked")
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as BaseDiagnoseSubpageActivity
        substitute.ticker = substitute.intent.extras?.getString("ticker", substitute.ticker) ?: substitute.ticker
        substitute.initTab = substitute.intent.getIntExtra("tab", substitute.initTab)
        substitute.stockTableService = ARouter.getInstance().navigation(IStockTableService::class.java)
    }}
