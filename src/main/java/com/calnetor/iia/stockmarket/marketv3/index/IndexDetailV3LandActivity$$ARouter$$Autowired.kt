package com.calnetor.iia.stockmarket.marketv3.index

import com.alibaba.android.arouter.facade.template.ISyringe

/**
 * Route injector of IndexDetailV3LandActivity: the extras of /stock/index/detail/land (secId as
 * text, tab as a number); a field keeps its value when its extra is absent.
 */
class `IndexDetailV3LandActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(`object`: Any) {
        val substitute = `object` as IndexDetailV3LandActivity
        val extras = substitute.intent.extras ?: return
        substitute.secId = extras.getString("secId", substitute.secId)
        substitute.tab = extras.getInt("tab", substitute.tab)
    }
}
