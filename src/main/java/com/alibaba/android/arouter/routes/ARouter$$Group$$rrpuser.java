/*
 * Fills the caller's route table with the thirteen rrpuser activity routes: the collection list
 * screens, plus contacts, an enterprise guide and research report pages. None of them declares
 * extras, so each passes null for the parameter map, along with the same -1 priority and
 * Integer.MIN_VALUE extra used across these groups. Each key string is repeated as the path
 * argument, and every group argument is rrpuser, which matches the first path segment. Changing a
 * key without also changing its path argument would make the stored key and the entry's own path
 * disagree.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calnetor.irr.gongyong.modules.user.collection.MyCollectionActivity;
import com.calnetor.irr.gongyong.modules.user.collection.announce.MyCollectionAnnounceListActivity;
import com.calnetor.irr.gongyong.modules.user.collection.brokerresearch.MyCollectionBrokerResearchListActivity;
import com.calnetor.irr.gongyong.modules.user.collection.dataindic.MyCollectionDataIndicListActivity;
import com.calnetor.irr.gongyong.modules.user.collection.dataslot.MyCollectionDataSlotListActivity;
import com.calnetor.irr.gongyong.modules.user.collection.industryframework.MyCollectionIndustryFrameworkListActivity;
import com.calnetor.irr.gongyong.modules.user.collection.news.MyCollectionNewsListActivity;
import com.calnetor.irr.gongyong.modules.user.collection.relation.MyCollectionRelationListActivity;
import com.calnetor.irr.gongyong.modules.user.collection.reportdata.ReportDataCollectionActivity;
import com.calnetor.irr.gongyong.modules.user.collection.stockresearch.MyCollectionStockResearchListActivity;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.contact.ContactActivity;
import com.calnetor.irr.gongyong.modules.zhuhu.permission.EnterpriseGuideActivity;
import com.calnetor.irr.gongyong.modules.zhuhu.research.activity.ResearchReportActivity;

import java.util.Map;

/**
 * Implements the router's group contract, and the suffix of the class name matches the group
 * string passed in every entry.
 */
public class ARouter$$Group$$rrpuser implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Paths under /rrpuser/collections are separate keys, not a hierarchy, so this parent path
    // maps to its own activity regardless of the child entries below.
    atlas.put("/rrpuser/collections", RouteMeta.build(RouteType.ACTIVITY, MyCollectionActivity.class, "/rrpuser/collections", "rrpuser", null, -1, Integer.MIN_VALUE));
    atlas.put("/rrpuser/collections/announcement", RouteMeta.build(RouteType.ACTIVITY, MyCollectionAnnounceListActivity.class, "/rrpuser/collections/announcement", "rrpuser", null, -1, Integer.MIN_VALUE));
    atlas.put("/rrpuser/collections/indicator", RouteMeta.build(RouteType.ACTIVITY, MyCollectionDataIndicListActivity.class, "/rrpuser/collections/indicator", "rrpuser", null, -1, Integer.MIN_VALUE));
    atlas.put("/rrpuser/collections/industry/framework", RouteMeta.build(RouteType.ACTIVITY, MyCollectionIndustryFrameworkListActivity.class, "/rrpuser/collections/industry/framework", "rrpuser", null, -1, Integer.MIN_VALUE));
    atlas.put("/rrpuser/collections/news/list", RouteMeta.build(RouteType.ACTIVITY, MyCollectionNewsListActivity.class, "/rrpuser/collections/news/list", "rrpuser", null, -1, Integer.MIN_VALUE));
    atlas.put("/rrpuser/collections/relation/map", RouteMeta.build(RouteType.ACTIVITY, MyCollectionRelationListActivity.class, "/rrpuser/collections/relation/map", "rrpuser", null, -1, Integer.MIN_VALUE));
    // This is different from /rrpuser/research/report further down, which maps to a different
    // activity; both keys coexist because put matches whole strings.
    atlas.put("/rrpuser/collections/research/report", RouteMeta.build(RouteType.ACTIVITY, MyCollectionBrokerResearchListActivity.class, "/rrpuser/collections/research/report", "rrpuser", null, -1, Integer.MIN_VALUE));
    atlas.put("/rrpuser/collections/slot", RouteMeta.build(RouteType.ACTIVITY, MyCollectionDataSlotListActivity.class, "/rrpuser/collections/slot", "rrpuser", null, -1, Integer.MIN_VALUE));
    atlas.put("/rrpuser/collections/stock/research", RouteMeta.build(RouteType.ACTIVITY, MyCollectionStockResearchListActivity.class, "/rrpuser/collections/stock/research", "rrpuser", null, -1, Integer.MIN_VALUE));
    atlas.put("/rrpuser/contacts", RouteMeta.build(RouteType.ACTIVITY, ContactActivity.class, "/rrpuser/contacts", "rrpuser", null, -1, Integer.MIN_VALUE));
    atlas.put("/rrpuser/enterprise/guide", RouteMeta.build(RouteType.ACTIVITY, EnterpriseGuideActivity.class, "/rrpuser/enterprise/guide", "rrpuser", null, -1, Integer.MIN_VALUE));
    // This route uses the favorite prefix rather than collections, so lookups that expect a
    // collections path will not reach this report-data screen.
    atlas.put("/rrpuser/favorite/report/data", RouteMeta.build(RouteType.ACTIVITY, ReportDataCollectionActivity.class, "/rrpuser/favorite/report/data", "rrpuser", null, -1, Integer.MIN_VALUE));
    // The order of the put calls does not affect lookup, but if two entries ever shared a key, the
    // later put would replace the earlier one in the table.
    atlas.put("/rrpuser/research/report", RouteMeta.build(RouteType.ACTIVITY, ResearchReportActivity.class, "/rrpuser/research/report", "rrpuser", null, -1, Integer.MIN_VALUE));
  }
}
