/*
 * Registers the comment group's only route, /comment/list, as an ACTIVITY entry for
 * CommentListActivity with no declared parameters.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calnetor.irr.gongyong.modules.zhuhu.comment.CommentListActivity;

import java.util.Map;

public class ARouter$$Group$$comment implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The group argument "comment" matches the path's first segment, as it does for every entry
    // across these groups.
    atlas.put("/comment/list", RouteMeta.build(RouteType.ACTIVITY, CommentListActivity.class, "/comment/list", "comment", null, -1, Integer.MIN_VALUE));
  }
}
