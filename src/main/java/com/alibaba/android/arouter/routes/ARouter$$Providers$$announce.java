/*
 * Maps service interface names to provider routes, so a lookup by interface type, rather than by
 * path, finds AnnounceEventCategoryImpl or AnnounceServiceImpl. Each entry still records its path
 * and the announce group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.calnetor.iia.announce.common.AnnounceEventCategoryImpl;
import com.calnetor.iia.announce.common.AnnounceServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$announce implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The key must equal the interface's fully qualified name. Nothing here checks the string
    // against a class, so renaming or moving the interface needs this key changed by hand.
    providers.put("com.calnetor.irr.rrp_api.announce.IAnnounceEventCategoryService", RouteMeta.build(RouteType.PROVIDER, AnnounceEventCategoryImpl.class, "/announce/event/category/service", "announce", null, -1, -2147483648));
    providers.put("com.calnetor.irr.rrp_api.announce.IAnnounceService", RouteMeta.build(RouteType.PROVIDER, AnnounceServiceImpl.class, "/announce/service", "announce", null, -1, -2147483648));
  }
}
