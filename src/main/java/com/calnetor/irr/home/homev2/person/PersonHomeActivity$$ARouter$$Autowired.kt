package com.calnetor.irr.home.homev2.person

import com.alibaba.android.arouter.facade.template.ISyringe

// ARouter resolves this injector by the activity's class name plus "$$ARouter$$Autowired"; the
// annotation processor that writes it on a device does not run here.
open class `PersonHomeActivity$$ARouter$$Autowired` : ISyringe {

    override fun inject(`object`: Any) {
        val activity = `object` as PersonHomeActivity
        // With no extras at all, the field keeps its declared default.
        activity.author = if (null == activity.intent.extras) activity.author else activity.intent.extras!!.getString("author", activity.author)
    }
}
