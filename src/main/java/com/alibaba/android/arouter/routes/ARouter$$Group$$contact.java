/*
 * Fills the caller's route map with twelve activity routes for group "contact", each keyed by its
 * full path, which the metadata also stores as its path. Each loadInto call writes the same twelve
 * keys, so a second call replaces them with fresh but matching metadata, and any existing entry
 * under one of these paths is overwritten. Only the analyst detail route carries a parameter-type
 * map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calnetor.irr.gongyong.modules.remind.activity.RemindListActivity;
import com.calnetor.irr.gongyong.modules.remind.activity.RemindPersonShareActivity;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.contact.analystlist.AnalystListActivity;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.contact.analystlist.AnalystSearchActivity;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.contact.analystlist.AttentionAnalystActivity;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.detail.edit.ContactEditActivity;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.detail.person.ContactPersonNotifyTypeActivity;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.detail.person.ContactPersonTypeActivity;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.remind.AtSomeoneActivity;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.timeline.analyst.detail.AnalystActivity;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.timeline.filter.AnalystResearchFilterActivity;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.timeline.personal.PersonalActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds no state; all route data ends up in the map passed to loadInto.
 */
public class ARouter$$Group$$contact implements IRouteGroup {
  /**
   * The caller owns the atlas and must pass a mutable map: a null map fails on the first put, and
   * an unmodifiable one throws UnsupportedOperationException.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Every route in this group passes priority -1 and extra Integer.MIN_VALUE as the last two
    // build arguments, and all but one pass null for parameter types.
    atlas.put("/contact/analyst/attention", RouteMeta.build(RouteType.ACTIVITY, AttentionAnalystActivity.class, "/contact/analyst/attention", "contact", null, -1, -2147483648));
    // The double-brace HashMap is an anonymous subclass built on each call, and as an inner class
    // it also keeps a reference to this group instance. It declares authorName and authorId, both
    // with type code 8, the same code that phoneNumber and url get in other groups.
    atlas.put("/contact/analyst/detail", RouteMeta.build(RouteType.ACTIVITY, AnalystActivity.class, "/contact/analyst/detail", "contact", new HashMap<String, Integer>() {{put("authorName", 8); put("authorId", 8); }}, -1, -2147483648));
    atlas.put("/contact/analyst/list", RouteMeta.build(RouteType.ACTIVITY, AnalystListActivity.class, "/contact/analyst/list", "contact", null, -1, -2147483648));
    atlas.put("/contact/analyst/research/filter", RouteMeta.build(RouteType.ACTIVITY, AnalystResearchFilterActivity.class, "/contact/analyst/research/filter", "contact", null, -1, -2147483648));
    atlas.put("/contact/analyst/search", RouteMeta.build(RouteType.ACTIVITY, AnalystSearchActivity.class, "/contact/analyst/search", "contact", null, -1, -2147483648));
    atlas.put("/contact/person/atsomeone", RouteMeta.build(RouteType.ACTIVITY, AtSomeoneActivity.class, "/contact/person/atsomeone", "contact", null, -1, -2147483648));
    // The path ends in detail but the target is ContactPersonTypeActivity; callers route by the
    // map key, not by the class name.
    atlas.put("/contact/person/detail", RouteMeta.build(RouteType.ACTIVITY, ContactPersonTypeActivity.class, "/contact/person/detail", "contact", null, -1, -2147483648));
    atlas.put("/contact/person/edit", RouteMeta.build(RouteType.ACTIVITY, ContactEditActivity.class, "/contact/person/edit", "contact", null, -1, -2147483648));
    atlas.put("/contact/person/notifydetail", RouteMeta.build(RouteType.ACTIVITY, ContactPersonNotifyTypeActivity.class, "/contact/person/notifydetail", "contact", null, -1, -2147483648));
    atlas.put("/contact/personal/info/page", RouteMeta.build(RouteType.ACTIVITY, PersonalActivity.class, "/contact/personal/info/page", "contact", null, -1, -2147483648));
    atlas.put("/contact/remind/list", RouteMeta.build(RouteType.ACTIVITY, RemindListActivity.class, "/contact/remind/list", "contact", null, -1, -2147483648));
    atlas.put("/contact/remind/person/share", RouteMeta.build(RouteType.ACTIVITY, RemindPersonShareActivity.class, "/contact/remind/person/share", "contact", null, -1, -2147483648));
  }
}
