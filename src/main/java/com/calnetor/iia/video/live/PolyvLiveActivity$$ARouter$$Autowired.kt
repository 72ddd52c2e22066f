package com.calnetor.iia.video.live

import com.alibaba.android.arouter.facade.template.ISyringe

/**
 * The route's extras for PolyvLiveActivity, in the form ARouter generates from its @Autowired
 * fields: "rawUrl" (a string), the live room's address.
 */
class `PolyvLiveActivity$$ARouter$$Autowired` : ISyringe {

  override fun inject(target: Any?) {
    val substitute = target as PolyvLiveActivity
    substitute.rawUrl = substitute.intent.extras?.getString("rawUrl") ?: substitute.rawUrl
  }
}
