/*
 * Registers the five routes of the "paper" group: four screens and one service implementation.
 * Each sits under its path with the shared priority of -1 and extra value of -2147483648.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calnetor.iia.paper.main.PaperMainActivity;
import com.calnetor.iia.paper.main.morning.v2.MorningPaperV2ServiceImpl;
import com.calnetor.iia.paper.morning.emotion.EmotionAndStockHotActivity;
import com.calnetor.iia.paper.morning.goodnewshot.GoodNewsHotActivity;
import com.calnetor.iia.paper.morning.introduction.PaperIntroductionActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$paper implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // "date" carries code 8 here and on /paper/morning/goodnewshot/detail, while "tab" uses code
    // 3.
    atlas.put("/paper/main", RouteMeta.build(RouteType.ACTIVITY, PaperMainActivity.class, "/paper/main", "paper", new HashMap<String, Integer>() {{put("date", 8); put("tab", 3); }}, -1, -2147483648));
    atlas.put("/paper/morning/emotion", RouteMeta.build(RouteType.ACTIVITY, EmotionAndStockHotActivity.class, "/paper/morning/emotion", "paper", null, -1, -2147483648));
    atlas.put("/paper/morning/goodnewshot/detail", RouteMeta.build(RouteType.ACTIVITY, GoodNewsHotActivity.class, "/paper/morning/goodnewshot/detail", "paper", new HashMap<String, Integer>() {{put("date", 8); put("secId", 8); }}, -1, -2147483648));
    // "type" uses code 3 here but code 8 on news routes, so the code has to be read per route.
    atlas.put("/paper/morning/introduction", RouteMeta.build(RouteType.ACTIVITY, PaperIntroductionActivity.class, "/paper/morning/introduction", "paper", new HashMap<String, Integer>() {{put("type", 3); }}, -1, -2147483648));
    // The only provider entry in this group passes null and declares no parameters.
    atlas.put("/paper/morning/v2/service", RouteMeta.build(RouteType.PROVIDER, MorningPaperV2ServiceImpl.class, "/paper/morning/v2/service", "paper", null, -1, -2147483648));
  }
}
