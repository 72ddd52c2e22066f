package com.calnetor.iia.video.fullscreen

import com.alibaba.android.arouter.facade.template.ISyringe

/**
 * The route's extras for VideoFullScreenActivity, in the form ARouter generates from its
 * @Autowired fields: "id" (a string) into feedId.
 */
class `VideoFullScreenActivity$$ARouter$$Autowired` : ISyringe {

  override fun inject(target: Any?) {
    val substitute = target as VideoFullScreenActivity
    substitute.feedId = substitute.intent.extras?.getString("id") ?: substitute.feedId
  }
}
