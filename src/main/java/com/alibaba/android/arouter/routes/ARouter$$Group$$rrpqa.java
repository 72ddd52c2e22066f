/*
 * Registers the four rrpqa question-and-answer activity routes into a route table that the caller
 * passes in, keyed by path. Each entry pairs the path with its activity class. It also carries a
 * map from each accepted extra name to an integer type code, so a later lookup by path finds both
 * the target screen and the extras it expects.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calnetor.irr.balance.qa.CreateQuestionActivity;
import com.calnetor.irr.balance.qa.QACenterActivity;
import com.calnetor.irr.balance.qa.SelectRefStocksActivity;
import com.calnetor.irr.balance.qa.detail.QuestionCommentWebActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$rrpqa implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The double-brace HashMap is an anonymous subclass whose initializer fills it, and a new one
    // is built on every loadInto call.
    atlas.put("/rrpqa/question/comment", RouteMeta.build(RouteType.ACTIVITY, QuestionCommentWebActivity.class, "/rrpqa/question/comment", "rrpqa", new HashMap<String, Integer>() {{put("rawUrl", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/rrpqa/question/create", RouteMeta.build(RouteType.ACTIVITY, CreateQuestionActivity.class, "/rrpqa/question/create", "rrpqa", new HashMap<String, Integer>() {{put("id", 4); }}, -1, Integer.MIN_VALUE));
    // This is the only rrpqa route with two extras, max_count and ref_stocks, and each has its own
    // type code.
    atlas.put("/rrpqa/question/create/refstock", RouteMeta.build(RouteType.ACTIVITY, SelectRefStocksActivity.class, "/rrpqa/question/create/refstock", "rrpqa", new HashMap<String, Integer>() {{put("max_count", 3); put("ref_stocks", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/rrpqa/question/home", RouteMeta.build(RouteType.ACTIVITY, QACenterActivity.class, "/rrpqa/question/home", "rrpqa", new HashMap<String, Integer>() {{put("tab", 8); }}, -1, Integer.MIN_VALUE));
  }
}
