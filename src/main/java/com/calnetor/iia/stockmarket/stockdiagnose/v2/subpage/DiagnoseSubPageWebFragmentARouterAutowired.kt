/*
 * Sets url from the fragment's "url" argument, keeping the current value if the key is missing. It
 * runs when the fragment's onCreate calls ARouter.inject.
 */
package com.calnetor.iia.stockmarket.stockdiagnose.v2.subpage

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `DiagnoseSubPageWebFragment$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    @SuppressWarnings("unchecked")
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as DiagnoseSubPageWebFragment
        substitute.url = substitute.arguments!!.getString("url", substitute.url)
    }}
