package com.calnetor.iia.stockmarket.stockdiagnose.v2.subpage.shorttt.funds

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 路由自动装载
 * Generate by arouter-compiler. DO NOT edit this.
 */
class `DiagnoseFundsFlowFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        var substitute = target as DiagnoseFundsFlowFragment
        substitute.mTicker =
            substitute.arguments!!.getString("ticker", substitute.mTicker)
    }
}
