/*
 * Registers one screen route, "/pdf/detail", into the caller's map with four declared parameters,
 * priority -1 and extra value -2147483648.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calnetor.pdf.main.PdfMainActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$pdf implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // "page" uses code 3, and "password", "title" and "url" use code 8.
    atlas.put("/pdf/detail", RouteMeta.build(RouteType.ACTIVITY, PdfMainActivity.class, "/pdf/detail", "pdf", new HashMap<String, Integer>() {{put("password", 8); put("page", 3); put("title", 8); put("url", 8); }}, -1, -2147483648));
  }
}
