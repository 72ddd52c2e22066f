/*
 * Fills the target activity's status field from the launching Intent's "status" int extra when
 * ARouter injection runs; if the extra is absent, the field keeps its current value, which is -1
 * by default.
 */
package com.calnetor.iia.announce.financialreport.kechuang

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

public class `KeChuangFinancialCompanyListActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    public override fun inject(target: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as KeChuangFinancialCompanyListActivity
        substitute.status = substitute.getIntent().getIntExtra("status", substitute.status)
    }
}
