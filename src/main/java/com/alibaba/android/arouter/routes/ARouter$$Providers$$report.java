package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.calnetor.iia.report.common.service.AnalystFollowServiceImpl;
import com.calnetor.iia.report.common.service.ReportServiceImpl;
import com.calnetor.iia.report.common.service.reportcategory.ReportCategoryServiceImpl;

import java.util.Map;

/**
 * Provider table of module "report": each provider under the name of the provider interface it implements
 * (its own class name where it implements IProvider itself), as arouter-compiler writes it, so that
 * ARouter.navigation(Interface.class) finds it. Registered at start with the root tables.
 */
public class ARouter$$Providers$$report implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.calnetor.iia.report.common.service.AnalystFollowService", RouteMeta.build(RouteType.PROVIDER, AnalystFollowServiceImpl.class, "/report/analyst/service", "report", null, -1, -2147483648));
    providers.put("com.calnetor.iia.report.common.service.reportcategory.ReportCategoryServiceImpl", RouteMeta.build(RouteType.PROVIDER, ReportCategoryServiceImpl.class, "/report/category/service", "report", null, -1, -2147483648));
    providers.put("com.calnetor.irr.rrp_api.report.IReportService", RouteMeta.build(RouteType.PROVIDER, ReportServiceImpl.class, "/report/service", "report", null, -1, -2147483648));
  }
}
