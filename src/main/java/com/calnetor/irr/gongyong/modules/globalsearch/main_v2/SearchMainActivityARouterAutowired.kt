/*
 * Copies SearchMainActivity's launch arguments from its intent into the activity's fields, and is
 * called from onCreate through ARouter's inject. Each value is read with the field's current value
 * as the default, so a missing extra leaves that default in place. kMapInfo is parsed from a JSON
 * string through SerializationService, and an error is logged when no such service is available.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.main_v2

import android.util.Log
import com.alibaba.android.arouter.facade.model.TypeWrapper
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.search.common.beans.ComplexSearchBean

// ARouter looks this class up by name, so it keeps the generated-style name
public open class `SearchMainActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The target must be a SearchMainActivity, or the cast throws.
        val activity = target as SearchMainActivity
        activity.searchByLink = activity.intent.getBooleanExtra("searchByLink", activity.searchByLink)
        // When the intent has no extras, the existing values ("" and "综合") are kept.
        activity.searchkey = if (activity.intent.extras == null) activity.searchkey
                else activity.intent.extras!!.getString("searchkey", activity.searchkey)
        activity.searchType = if (activity.intent.extras == null) activity.searchType
                else activity.intent.extras!!.getString("searchType", activity.searchType)
        val service = serializationService
        // With no service, kMapInfo is left unchanged and only the error is logged.
        if (null != service) {
            activity.kMapInfo = service.parseObject(activity.intent.getStringExtra("kMapInfo"),
                    object : TypeWrapper<ComplexSearchBean.KMapBasicInfo>() {}.type)
        } else {
            val msg = "You want automatic inject the field 'kMapInfo' in class 'SearchMainActivity' , then you should implement 'SerializationService' to support object auto inject!"
            Log.e("ARouter::", msg)
        }
    }
}
