/*
 * Registers the Activity screens of the "search" route group with the ARouter library, so that a
 * navigation by path string can be resolved to the Activity class to start. The one class
 * implements the library's IRouteGroup contract. Its loadInto method writes one RouteMeta per path
 * into a map owned by the caller, and the class keeps no state of its own. Every entry uses
 * RouteType.ACTIVITY, the group name "search", a priority of -1 and an extra of Integer.MIN_VALUE.
 * Three entries declare parameter types and the rest pass null.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.analyst.news.NewsListActivity;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.analyst.officialaccount.OfficialAccountListActivity;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.analyst.report.ReportListActivity;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.analyst.viewpoint.ViewpointActivity;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.aviation.exact.AviationExactLandActivity;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.aviation.index.AviationIndexLandActivity;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.aviation.simple.AviationSimpleListAvtivity;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.bulkcommodity.BulkCommodityProductListActivity;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.bulkcommodity.BulkCommodityTypeCastChartActivity;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.car.CarTypeCastChartActivity;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.chinesemedical.ChineseMedicalBidActivity;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.chinesemedical.ChineseMedicineActivity;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.chinesemedical.MedicineMaterialDetailActivity;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.chinesemedical.mainpriceland.ChineseMedicalMainPriceLandActivity;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.chinesemedical.uppermedicinal.UpperMedicinalActivity;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.company.CompanyInfoActivity;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.company.LeaderDetailActivity;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.company.RelatedCompanyActivity;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.elecappliance.ElecApplianceLandActivity;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.estateproject.EstateLandListActivity;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.estateproject.EstateProjectDetailActivity;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.estateproject.EstateProjectListActivity;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.executive.executiveList.ExecutiveListActivity;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.executive.partevent.PartEventDetailActivity;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.executive.personinfo.PersonInfoDetailActivity;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.expressindustry1.ExpressIndustryLandActivity;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.industry.IndustryMainPictureDetailsActivity;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.mainbusiness.HoldCompanyActivity;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.mainbusiness.MainBusinessCompanyActivity;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.media.ProductDetailActivity;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.monthoperate.MonthOperateChooseActivity;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.monthoperate.MonthOperateFineActivity;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.monthoperate.MonthOperateLandActivity;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.none.ResearchDataPictureActivity;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.oilchem.OilChemLandActivity;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.pictureone.PictureOneActivity;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.supermarket.SuperMarketLandActivity;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.vequspo.VequSpoDetailActivity;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.vequspo.VequSpoListActivity;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.vequspo.VequSpoSimpleListActivity;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.westernmedical.WesternMedicalProductInfoActivity;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.westernmedical.WesternMedicalSaleInfoActivity;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.westernmedical.WesternMedicineProductListActivity;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.westernmedical.sales.WesternMedicalSubCategoryActivity;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.westernmedical.sales.WesternMedicalTypeSalesActivity;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.westernmedical.salesDetail.WesternMedicalSaleDetailActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * The class name ends in the group name "search", and every path registered below begins with the
 * segment /search/, matching the group argument passed in each entry; keeping the first path
 * segment, the group argument and this class's group in agreement is the rule each new entry must
 * follow.
 */
public class ARouter$$Group$$search implements IRouteGroup {
  /**
   * Adds 46 routes to atlas with Map.put, so it changes the caller's map and returns nothing. A
   * key already present is replaced, and a second call with the same map rewrites the same
   * entries. atlas must not be null, because the first put would then throw a
   * NullPointerException. In every entry the map key and the path argument to RouteMeta.build are
   * the same string, so changing one without the other leaves a lookup key that disagrees with the
   * route's own path.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The RouteMeta.build arguments are, in order: route type, destination class, path, group, a
    // map from parameter name to an Integer type code (null when the route declares none),
    // priority, and an int of extra flags. A lookup of this path yields NewsListActivity as the
    // destination.
    atlas.put("/search/analyst/news/list", RouteMeta.build(RouteType.ACTIVITY, NewsListActivity.class, "/search/analyst/news/list", "search", null, -1, Integer.MIN_VALUE));
    atlas.put("/search/analyst/official/list", RouteMeta.build(RouteType.ACTIVITY, OfficialAccountListActivity.class, "/search/analyst/official/list", "search", null, -1, Integer.MIN_VALUE));
    atlas.put("/search/analyst/report/list", RouteMeta.build(RouteType.ACTIVITY, ReportListActivity.class, "/search/analyst/report/list", "search", null, -1, Integer.MIN_VALUE));
    atlas.put("/search/analyst/viewpoint/list", RouteMeta.build(RouteType.ACTIVITY, ViewpointActivity.class, "/search/analyst/viewpoint/list", "search", null, -1, Integer.MIN_VALUE));
    atlas.put("/search/aviation/exact/land", RouteMeta.build(RouteType.ACTIVITY, AviationExactLandActivity.class, "/search/aviation/exact/land", "search", null, -1, Integer.MIN_VALUE));
    atlas.put("/search/aviation/index/land", RouteMeta.build(RouteType.ACTIVITY, AviationIndexLandActivity.class, "/search/aviation/index/land", "search", null, -1, Integer.MIN_VALUE));
    atlas.put("/search/aviation/simple/list", RouteMeta.build(RouteType.ACTIVITY, AviationSimpleListAvtivity.class, "/search/aviation/simple/list", "search", null, -1, Integer.MIN_VALUE));
    // The chart route is put before the product list only because the entries are sorted by path.
    // The order of puts matters only when a key repeats, and no key repeats in this method.
    atlas.put("/search/bulk/chart", RouteMeta.build(RouteType.ACTIVITY, BulkCommodityTypeCastChartActivity.class, "/search/bulk/chart", "search", null, -1, Integer.MIN_VALUE));
    atlas.put("/search/bulk/product/list", RouteMeta.build(RouteType.ACTIVITY, BulkCommodityProductListActivity.class, "/search/bulk/product/list", "search", null, -1, Integer.MIN_VALUE));
    atlas.put("/search/car/chart", RouteMeta.build(RouteType.ACTIVITY, CarTypeCastChartActivity.class, "/search/car/chart", "search", null, -1, Integer.MIN_VALUE));
    // Keys are matched as whole strings, not as prefixes. "/search/chinese/medical" and the longer
    // paths after it, such as ".../bid" and ".../upper", are independent routes to different
    // Activities, so editing or removing this entry leaves them untouched.
    atlas.put("/search/chinese/medical", RouteMeta.build(RouteType.ACTIVITY, ChineseMedicineActivity.class, "/search/chinese/medical", "search", null, -1, Integer.MIN_VALUE));
    atlas.put("/search/chinese/medical/bid", RouteMeta.build(RouteType.ACTIVITY, ChineseMedicalBidActivity.class, "/search/chinese/medical/bid", "search", null, -1, Integer.MIN_VALUE));
    atlas.put("/search/chinese/medical/material", RouteMeta.build(RouteType.ACTIVITY, MedicineMaterialDetailActivity.class, "/search/chinese/medical/material", "search", null, -1, Integer.MIN_VALUE));
    atlas.put("/search/chinese/medical/price/land", RouteMeta.build(RouteType.ACTIVITY, ChineseMedicalMainPriceLandActivity.class, "/search/chinese/medical/price/land", "search", null, -1, Integer.MIN_VALUE));
    atlas.put("/search/chinese/medical/upper", RouteMeta.build(RouteType.ACTIVITY, UpperMedicinalActivity.class, "/search/chinese/medical/upper", "search", null, -1, Integer.MIN_VALUE));
    atlas.put("/search/company/info", RouteMeta.build(RouteType.ACTIVITY, CompanyInfoActivity.class, "/search/company/info", "search", null, -1, Integer.MIN_VALUE));
    atlas.put("/search/company/leader/detail", RouteMeta.build(RouteType.ACTIVITY, LeaderDetailActivity.class, "/search/company/leader/detail", "search", null, -1, Integer.MIN_VALUE));
    atlas.put("/search/company/related", RouteMeta.build(RouteType.ACTIVITY, RelatedCompanyActivity.class, "/search/company/related", "search", null, -1, Integer.MIN_VALUE));
    atlas.put("/search/elec/appliance/land", RouteMeta.build(RouteType.ACTIVITY, ElecApplianceLandActivity.class, "/search/elec/appliance/land", "search", null, -1, Integer.MIN_VALUE));
    atlas.put("/search/estate/land/list", RouteMeta.build(RouteType.ACTIVITY, EstateLandListActivity.class, "/search/estate/land/list", "search", null, -1, Integer.MIN_VALUE));
    atlas.put("/search/estate/project/detail", RouteMeta.build(RouteType.ACTIVITY, EstateProjectDetailActivity.class, "/search/estate/project/detail", "search", null, -1, Integer.MIN_VALUE));
    atlas.put("/search/estate/project/list", RouteMeta.build(RouteType.ACTIVITY, EstateProjectListActivity.class, "/search/estate/project/list", "search", null, -1, Integer.MIN_VALUE));
    // The path wording and the class name need not match. This mapping alone ties
    // "/search/executive/join/event/detail" to PartEventDetailActivity, so callers must use the
    // path string exactly as written here.
    atlas.put("/search/executive/join/event/detail", RouteMeta.build(RouteType.ACTIVITY, PartEventDetailActivity.class, "/search/executive/join/event/detail", "search", null, -1, Integer.MIN_VALUE));
    atlas.put("/search/executive/list", RouteMeta.build(RouteType.ACTIVITY, ExecutiveListActivity.class, "/search/executive/list", "search", null, -1, Integer.MIN_VALUE));
    atlas.put("/search/executive/person/info/detail", RouteMeta.build(RouteType.ACTIVITY, PersonInfoDetailActivity.class, "/search/executive/person/info/detail", "search", null, -1, Integer.MIN_VALUE));
    atlas.put("/search/express/industry/detail/land", RouteMeta.build(RouteType.ACTIVITY, ExpressIndustryLandActivity.class, "/search/express/industry/detail/land", "search", null, -1, Integer.MIN_VALUE));
    atlas.put("/search/industry/data/picture/detail", RouteMeta.build(RouteType.ACTIVITY, IndustryMainPictureDetailsActivity.class, "/search/industry/data/picture/detail", "search", null, -1, Integer.MIN_VALUE));
    // The double-brace HashMap is an anonymous subclass whose instance initializer fills it at
    // construction. It gives this route two declared parameters, "blockInfo" and "position", each
    // mapped to the Integer code the library reads to know how to type that named parameter. The
    // two codes here differ (11 and 3), so the two parameters are typed differently.
    atlas.put("/search/insurance/hold/company", RouteMeta.build(RouteType.ACTIVITY, HoldCompanyActivity.class, "/search/insurance/hold/company", "search", new HashMap<String, Integer>() {{put("blockInfo", 11); put("position", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/search/insurance/main/business/company", RouteMeta.build(RouteType.ACTIVITY, MainBusinessCompanyActivity.class, "/search/insurance/main/business/company", "search", null, -1, Integer.MIN_VALUE));
    // This route declares one parameter, "kMapInfo". It carries the same code, 11, as "blockInfo"
    // above, so both parameters are typed the same way.
    atlas.put("/search/media/product/detail", RouteMeta.build(RouteType.ACTIVITY, ProductDetailActivity.class, "/search/media/product/detail", "search", new HashMap<String, Integer>() {{put("kMapInfo", 11); }}, -1, Integer.MIN_VALUE));
    atlas.put("/search/month/operate/data/choose", RouteMeta.build(RouteType.ACTIVITY, MonthOperateChooseActivity.class, "/search/month/operate/data/choose", "search", null, -1, Integer.MIN_VALUE));
    atlas.put("/search/month/operate/detail/land", RouteMeta.build(RouteType.ACTIVITY, MonthOperateLandActivity.class, "/search/month/operate/detail/land", "search", null, -1, Integer.MIN_VALUE));
    atlas.put("/search/month/operate/fine", RouteMeta.build(RouteType.ACTIVITY, MonthOperateFineActivity.class, "/search/month/operate/fine", "search", null, -1, Integer.MIN_VALUE));
    atlas.put("/search/oil_chem/detail/land", RouteMeta.build(RouteType.ACTIVITY, OilChemLandActivity.class, "/search/oil_chem/detail/land", "search", null, -1, Integer.MIN_VALUE));
    // An underscore in a segment is an ordinary character in the key. "/search/picture_one" is
    // looked up exactly as written and has no relation to any "/search/picture/..." path.
    atlas.put("/search/picture_one", RouteMeta.build(RouteType.ACTIVITY, PictureOneActivity.class, "/search/picture_one", "search", null, -1, Integer.MIN_VALUE));
    // This route declares "pictureInfo" and "status". Their codes differ (11 and 0), so the
    // library types them differently. Of the 46 routes, only this entry and the two above pass a
    // non-null parameter map.
    atlas.put("/search/research/data/picture", RouteMeta.build(RouteType.ACTIVITY, ResearchDataPictureActivity.class, "/search/research/data/picture", "search", new HashMap<String, Integer>() {{put("pictureInfo", 11); put("status", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/search/supermarket/detail/land", RouteMeta.build(RouteType.ACTIVITY, SuperMarketLandActivity.class, "/search/supermarket/detail/land", "search", null, -1, Integer.MIN_VALUE));
    atlas.put("/search/vequ/spo/detail", RouteMeta.build(RouteType.ACTIVITY, VequSpoDetailActivity.class, "/search/vequ/spo/detail", "search", null, -1, Integer.MIN_VALUE));
    atlas.put("/search/vequ/spo/list", RouteMeta.build(RouteType.ACTIVITY, VequSpoListActivity.class, "/search/vequ/spo/list", "search", null, -1, Integer.MIN_VALUE));
    // "/search/vequ/spo/simple_list" and "/search/vequ/spo/list" are separate keys. They route to
    // two different Activities, VequSpoSimpleListActivity and VequSpoListActivity, and share
    // nothing but their path prefix.
    atlas.put("/search/vequ/spo/simple_list", RouteMeta.build(RouteType.ACTIVITY, VequSpoSimpleListActivity.class, "/search/vequ/spo/simple_list", "search", null, -1, Integer.MIN_VALUE));
    atlas.put("/search/western/medicine/product", RouteMeta.build(RouteType.ACTIVITY, WesternMedicineProductListActivity.class, "/search/western/medicine/product", "search", null, -1, Integer.MIN_VALUE));
    // Paths in this family mix separators, such as "product_info" beside "sale/detail". Each is
    // its own literal key, so callers must match the exact form registered here.
    atlas.put("/search/western/medicine/product_info", RouteMeta.build(RouteType.ACTIVITY, WesternMedicalProductInfoActivity.class, "/search/western/medicine/product_info", "search", null, -1, Integer.MIN_VALUE));
    atlas.put("/search/western/medicine/sale/detail", RouteMeta.build(RouteType.ACTIVITY, WesternMedicalSaleDetailActivity.class, "/search/western/medicine/sale/detail", "search", null, -1, Integer.MIN_VALUE));
    atlas.put("/search/western/medicine/sale_info", RouteMeta.build(RouteType.ACTIVITY, WesternMedicalSaleInfoActivity.class, "/search/western/medicine/sale_info", "search", null, -1, Integer.MIN_VALUE));
    atlas.put("/search/western/medicine/sub_category", RouteMeta.build(RouteType.ACTIVITY, WesternMedicalSubCategoryActivity.class, "/search/western/medicine/sub_category", "search", null, -1, Integer.MIN_VALUE));
    // To add a route to this group, add another put whose key begins with /search/, whose group
    // argument is "search", and whose key equals its path argument. Its destination class must be
    // imported into this file.
    atlas.put("/search/western/medicine/type_sale", RouteMeta.build(RouteType.ACTIVITY, WesternMedicalTypeSalesActivity.class, "/search/western/medicine/type_sale", "search", null, -1, Integer.MIN_VALUE));
  }
}
