/*
 * Registers one activity, the attention guide page, as the only route in the wechat group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calnetor.irrpro.wxapi.WxSubscribeActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$wechat implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // templateId uses code 8, while type and scene both use 3. In the stockmarket group, by
    // contrast, type takes 8 or 9.
    atlas.put("/wechat/attention/guide", RouteMeta.build(RouteType.ACTIVITY, WxSubscribeActivity.class, "/wechat/attention/guide", "wechat", new HashMap<String, Integer>() {{put("templateId", 8); put("type", 3); put("scene", 3); }}, -1, -2147483648));
  }
}
