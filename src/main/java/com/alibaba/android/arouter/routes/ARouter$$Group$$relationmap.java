/*
 * Registers the six screen routes of the "relationmap" group into the caller's map. The first two
 * declare parameter tables and the other four pass null.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calnetor.irr.gongyong.modules.relationmap.RelationMapDetailActivity;
import com.calnetor.irr.gongyong.modules.relationmap.main.RelationMapMainActivity;
import com.calnetor.irr.gongyong.modules.relationmap.search.RelationshipDetailActivity;
import com.calnetor.irr.gongyong.modules.relationmap.search.ownership.OwnershipSearchActivity;
import com.calnetor.irr.gongyong.modules.relationmap.search.relationship.RelationshipListActivity;
import com.calnetor.irr.gongyong.modules.relationmap.search.relationship.RelationshipSearchActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$relationmap implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key ends in "atlas/result" while the target is the relationship detail class. Lookups go
    // by the key string, so renaming the class leaves this path unchanged.
    atlas.put("/relationmap/atlas/result", RouteMeta.build(RouteType.ACTIVITY, RelationshipDetailActivity.class, "/relationmap/atlas/result", "relationmap", new HashMap<String, Integer>() {{put("nodes", 8); put("url", 8); }}, -1, -2147483648));
    // "id" uses code 8 here, unlike the code 4 it has on several news and outreport routes. "url"
    // uses code 8 on both this route and the one above.
    atlas.put("/relationmap/detail", RouteMeta.build(RouteType.ACTIVITY, RelationMapDetailActivity.class, "/relationmap/detail", "relationmap", new HashMap<String, Integer>() {{put("id", 8); put("url", 8); }}, -1, -2147483648));
    // This route and the three search routes below declare no parameters, so callers have no named
    // values to match.
    atlas.put("/relationmap/main", RouteMeta.build(RouteType.ACTIVITY, RelationMapMainActivity.class, "/relationmap/main", "relationmap", null, -1, -2147483648));
    atlas.put("/relationmap/search/list", RouteMeta.build(RouteType.ACTIVITY, RelationshipListActivity.class, "/relationmap/search/list", "relationmap", null, -1, -2147483648));
    atlas.put("/relationmap/search/ownership", RouteMeta.build(RouteType.ACTIVITY, OwnershipSearchActivity.class, "/relationmap/search/ownership", "relationmap", null, -1, -2147483648));
    atlas.put("/relationmap/search/relationship", RouteMeta.build(RouteType.ACTIVITY, RelationshipSearchActivity.class, "/relationmap/search/relationship", "relationmap", null, -1, -2147483648));
  }
}
