package com.calnetor.iia.module_common.program

import com.alibaba.android.arouter.facade.template.ISyringe

/**
 * Copies the "path" extra into the activity, as ARouter's generated injector does.
 */
class `MiniProgramActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any) {
        val substitute = target as MiniProgramActivity
        substitute.path = substitute.intent.extras?.getString("path", substitute.path) ?: substitute.path
    }
}
