/*
 * Rewrites navigation targets before routing. forString maps two exact legacy paths to new ones.
 * forUri runs two stages in a fixed order. First, replaceUrl turns known path patterns into React
 * pages built on the configured React base URL, or opens a white-listed link in the external
 * browser and yields null. Then replaceWordType rewrites again when the result carries a wordType
 * query parameter. A Uri matching nothing in either stage is returned unchanged, and a null Uri
 * stays null.
 */
package com.calnetor.irr.gongyong.comm.router;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.calnetor.common_utils.Utils;
import com.calnetor.irr.gongyong.Config;
import com.calnetor.irr.gongyong.comm.router.whiteurl.DegradeWhiteUrlManager;
import com.calnetor.irr.gongyong.utils.StringUtil;

import java.util.List;

public class RouterPathReplaceService {
    private static final String CALENDAR_PATH = "/information/calendar";
    private static final String EXTERNAL_REPORT_PATH_1 = "/information/externalReport/";
    private static final String EXTERNAL_REPORT_PATH_2 = "/details/report/";
    private static final String ANNOUNCEMENT_PATH_1 = "/information/announcement/";
    private static final String ANNOUNCEMENT_PATH_2 = "/details/announcement/";
    /**
     * Query parameter whose value selects the target page in replaceWordType.
     */
    private static final String WORD_TYPE_PARAMES = "wordType";
    private static final String EXTERNAL_REPORT_BROKER_PATH = "/information/broker/";
    private static final String EXTERNAL_AUHTOR_PATH = "/information/external/author";
    private static final String INDUSTRY_FRAMEWORK_PATH = "/industryframework/";
    private static final String INTELLIGENCE_REPORT_PATH = "/intelligencereport/";
    /**
     * Read from the Config enum once, when the class is initialised.
     */
    private static final String RELATION_PATH = Config.EReactSubUrl.RELATION.getUrl();
    private static final String STOCK_INDUSTRY_PATH = "/research/stockindustry/";
    private static final String INTERNAL_REPORT_PATH = "/report/detail/";

    /**
     * Returns null, not the input, for null and for every path other than the two mapped in
     * redirectUrl.
     */
    public String forString(String url) {
        return redirectUrl(url);
    }

    /**
     * wordType is read from replaceUrl's result, so rewrites that keep the original query, such as
     * the calendar and search cases, can be rewritten a second time.
     */
    public Uri forUri(Uri uri) {
        return replaceWordType(replaceUrl(uri));
    }

    /**
     * Exact string match only, so a trailing slash or query, e.g. /announce/detail?id=1, is not
     * mapped.
     */
    private String redirectUrl(String url) {
        if (url == null) {
            return null;
        }
        switch (url) {
            case "/rrphome/stock/search":
                return "/selfstock/search";
            case "/announce/detail":
                return "/information/announce/detail";
            default:
                return null;
        }
    }

    private Uri replaceUrl(Uri uri) {
        if (uri != null) {
            String urlStr = uri.toString();
            String path = uri.getPath();
            // An opaque Uri, such as mailto:x, has no path and is returned unchanged.
            if (path != null) {
                if (path.contains(ANNOUNCEMENT_PATH_1) || path.contains(ANNOUNCEMENT_PATH_2)) {
                    uri = Uri.parse(RouteHelper.createUrlByPath("/information/detail") + "?type=1&id=" + uri.getLastPathSegment());
                } else if (path.contains(INDUSTRY_FRAMEWORK_PATH)) {
                    uri = Uri.parse(RouteHelper.createUrlByPath("/framework/research/framework/webview")
                            + "?"
                            + String.format("%1$s=%2$s", "framework_uid", RouteHelper.getLastPathSegment(uri)));
                } else if (path.contains(STOCK_INDUSTRY_PATH)) {
                    uri = Uri.parse(RouteHelper.createUrlByPath("/framework/stock/industry/webview")
                            + "?"
                            + String.format("%1$s=%2$s", "id", RouteHelper.getLastPathSegment(uri)));
                } else if (path.contains(EXTERNAL_AUHTOR_PATH)) {
                    uri = Uri.parse(RouteHelper.createUrlByPath("/contact/analyst/detail")
                            + "?"
                            + String.format("%1$s=%2$s", "authorId", RouteHelper.getLastPathSegment(uri)));
                } else if (path.contains(CALENDAR_PATH)) {
                    uri = Uri.parse(urlStr.replace(CALENDAR_PATH, "/rrphome/search/function_calendar"));
                } else if (path.contains(EXTERNAL_REPORT_PATH_1) || path.contains(EXTERNAL_REPORT_BROKER_PATH) || path.contains(EXTERNAL_REPORT_PATH_2)) {
                    String segment = RouteHelper.getLastPathSegment(uri);
                    // Unlike the other branches, a null or empty last segment leaves the Uri
                    // unchanged.
                    if (!TextUtils.isEmpty(segment)) {
                        uri = Uri.parse(RouteHelper.createUrlByPath("/outreport/detail")
                                + "?"
                                + String.format("%1$s=%2$s", "id", segment));
                    }
                } else if (path.contains(INTERNAL_REPORT_PATH)) {
                    uri = Uri.parse(RouteHelper.createUrlByPath("/morning/report/detail")
                            + "?"
                            + String.format("%1$s=%2$s", "bundle_info_id", RouteHelper.getLastPathSegment(uri)));
                } else if (path.contains("/datacenter/mine/slot")) {
                    // Sets bundle_slot_is_user to true, whereas the /slot/ and /slotindic/
                    // branches below pass false.
                    uri = Uri.parse(RouteHelper.createUrlByPath("/datacenter/mine/slot")
                            + String.format("?%1$s=%2$s&%3$s=true", "bundle_slot_id", RouteHelper.getLastPathSegment(uri), "bundle_slot_is_user"));
                } else if (path.endsWith(".pdf")) {
                    uri = Uri.parse(RouteHelper.createUrlByPath("/pdf/detail")
                            + "?url=" + Uri.encode(uri.toString()));
                } else if (urlStr.contains("com/search?input=")) {
                    int searchIndex = urlStr.indexOf("com/search?input=");
                    uri = Uri.parse(urlStr.substring(0, searchIndex) + "com/rrphome/search/global_search?searchkey="
                            + urlStr.substring(searchIndex + "com/search?input=".length()));
                } else {
                    List<String> segments = uri.getPathSegments();
                    // Only a two-segment path under stock is taken as a ticker, e.g. /stock/600000
                    // becomes /stock/detail?ticker=600000; /stock/detail is excluded, so an
                    // address already in that form is not rewritten.
                    if (segments.size() == 2 && "stock".equals(segments.get(0)) && !"detail".equals(segments.get(1))) {
                        uri = Uri.parse(RouteHelper.createUrlByPath("/stock/detail")
                                + "?"
                                + String.format("%1$s=%2$s", "ticker", RouteHelper.getLastPathSegment(uri)));
                    } else if (path.contains("/slotindic/") || path.contains("/indicator/")) {
                        uri = Uri.parse(RouteHelper.createUrlByPath("/datacenter/mine/slot")
                                + String.format("?%1$s=%2$s&%3$s=false", "indicId", RouteHelper.getLastPathSegment(uri), "bundle_slot_is_user"));
                    } else if (urlStr.contains(Config.INSTANCE.getReactWebBaseUrl())) {
                        if (path.contains("/slot/")) {
                            uri = Uri.parse(RouteHelper.createUrlByPath("/datacenter/mine/slot")
                                    + String.format("?%1$s=%2$s&%3$s=false", "bundle_slot_id", RouteHelper.getLastPathSegment(uri), "bundle_slot_is_user"));
                        } else if (path.contains(INTELLIGENCE_REPORT_PATH)) {
                            // Only a two-segment path such as /intelligencereport/000001 is
                            // rewritten; deeper paths stay as they are.
                            if (segments.size() == 2) {
                                uri = Uri.parse(RouteHelper.createUrlByPath("/rrphome/search/function_intel_report")
                                        + "?"
                                        + String.format("tickerCode=%1$s", RouteHelper.getLastPathSegment(uri)));
                            }
                        } else if (path.contains(RELATION_PATH)) {
                            uri = Uri.parse(RouteHelper.createUrlByPath("/relationmap/detail")
                                    + "?"
                                    + String.format("id=%1$s", RouteHelper.getLastPathSegment(uri)));
                        }
                    }else if (DegradeWhiteUrlManager.INSTANCE.isBrowerOpenWhiteUrl(urlStr)) {
                        // Not a rewrite: the link opens in the external browser from the utility
                        // context with NEW_TASK set, and null is returned in place of a Uri.
                        Intent webIntent = new Intent("android.intent.action.VIEW", Uri.parse(urlStr));
                        webIntent.addCategory("android.intent.category.DEFAULT");
                        webIntent.addCategory("android.intent.category.BROWSABLE");
                        webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Utils.getContext().startActivity(webIntent);
                        return null;
                    }
                }
            }
        }
        return uri;
    }

    /**
     * Each known wordType code maps to one React page built from a single id-like parameter. When
     * that parameter is missing or empty, or the code is unknown, the Uri is returned unchanged.
     * Code 15 rewrites without reading any parameter.
     */
    private Uri replaceWordType(Uri uri) {
        if (uri != null) {
            String wordType = "";
            // getQueryParameter throws for opaque Uris such as mailto:x; the exception is printed
            // and wordType stays empty, so the Uri is kept.
            try {
                wordType = uri.getQueryParameter(WORD_TYPE_PARAMES);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String urlStr = uri.toString();
            if (!TextUtils.isEmpty(wordType)) {
                // 按 wordType 转换为对应的 react 页面
                switch (wordType) {
                    case "0":
                        String secCode = uri.getQueryParameter("secCode");
                        // e.g. wordType=0&secCode=600000 gives the React base plus
                        // /stock/detail?ticker=600000.
                        if (!TextUtils.isEmpty(secCode)) {
                            uri = Uri.parse(RouteHelper.createUrlByPath("/stock/detail")
                                    + "?"
                                    + String.format("%1$s=%2$s", "ticker", secCode));
                        }
                        break;
                    case "1":
                    case "13":
                        String id = uri.getQueryParameter("id");
                        // id wins over dataId, e.g. wordType=13&dataId=7 gives
                        // /datacenter/mine/slot?indicId=7&bundle_slot_is_user=false.
                        if (TextUtils.isEmpty(id)) {
                            id = uri.getQueryParameter("dataId");
                        }
                        if (!TextUtils.isEmpty(id)) {
                            uri = Uri.parse(RouteHelper.createUrlByPath("/datacenter/mine/slot")
                                    + String.format("?indicId=%1$s&%2$s=false", id, "bundle_slot_is_user"));
                        }
                        break;
                    case "11":
                        String cId = uri.getQueryParameter("cId");
                        if (!TextUtils.isEmpty(cId)) {
                            // Same relation-map page as the RELATION_PATH branch of replaceUrl.
                            uri = Uri.parse(RouteHelper.createUrlByPath("/relationmap/detail")
                                    + "?"
                                    + String.format("id=%1$s", cId));
                        }
                        break;
                    case "4":
                        String announceUId = uri.getQueryParameter("announceUId");
                        if (!TextUtils.isEmpty(announceUId)) {
                            // Same page and type=1 as the announcement branches of replaceUrl.
                            uri = Uri.parse(RouteHelper.createUrlByPath("/information/detail")
                                    + "?"
                                    + String.format("type=1&id=%1$s", announceUId));
                        }
                        break;
                    case "8":
                        String chainId = uri.getQueryParameter("chainId");
                        if (!TextUtils.isEmpty(chainId)) {
                            uri = Uri.parse(RouteHelper.createUrlByPath("/framework/stock/industry/webview")
                                    + "?"
                                    + String.format("id=%1$s", chainId));
                        }
                        break;
                    case "6":
                        String industryId = uri.getQueryParameter("industryId");
                        if (!TextUtils.isEmpty(industryId)) {
                            // subId and subName are read from the raw string with StringUtil
                            // rather than getQueryParameter, and each is appended only when
                            // non-empty, e.g. industryId=5&subId=9 gives
                            // framework_uid=5&framework_sub_uid=9.
                            String subId = StringUtil.decodeUrlParmamas(urlStr, "subId");
                            String subName = StringUtil.decodeUrlParmamas(urlStr, "subName");

                            String url = RouteHelper.createUrlByPath("/framework/research/framework/webview") + "?" + String.format("%1$s=%2$s", "framework_uid", industryId);
                            if (!TextUtils.isEmpty(subId)) {
                                url += "&" + String.format("%1$s=%2$s", "framework_sub_uid", subId);
                            }
                            if (!TextUtils.isEmpty(subName)) {
                                url += "&" + String.format("%1$s=%2$s", "framework_sub_name", subName);
                            }
                            uri = Uri.parse(url);
                        }
                        break;
                    case "10":
                        String authorId = uri.getQueryParameter("authorId");
                        if (!TextUtils.isEmpty(authorId)) {
                            uri = Uri.parse(RouteHelper.createUrlByPath("/contact/analyst/detail")
                                    + "?"
                                    + String.format("authorId=%1$s", authorId));
                        }
                        break;
                    case "3":
                        String infoUId = uri.getQueryParameter("infoUId");
                        if (!TextUtils.isEmpty(infoUId)) {
                            // type=0 here, against type=1 for the announcement page of case 4.
                            uri = Uri.parse(RouteHelper.createUrlByPath("/news/information/detail")
                                    + "?"
                                    + String.format("type=0&id=%1$s", infoUId));
                        }
                        break;
                    case "9":
                    case "5":
                        String researchUId = uri.getQueryParameter("researchUId");
                        if (!TextUtils.isEmpty(researchUId)) {
                            // Codes 9 and 5 share the external report page used by replaceUrl.
                            uri = Uri.parse(RouteHelper.createUrlByPath("/outreport/detail")
                                    + "?"
                                    + String.format("id=%1$s", researchUId));
                        }
                        break;

                    case "12":
                        // Reads id like case 1 but passes it as bundle_slot_id rather than
                        // indicId, with no dataId fallback.
                        String selfId = uri.getQueryParameter("id");
                        if (!TextUtils.isEmpty(selfId)) {
                            uri = Uri.parse(RouteHelper.createUrlByPath("/datacenter/mine/slot")
                                    + String.format("?%1$s=%2$s&%3$s=false", "bundle_slot_id", selfId, "bundle_slot_is_user"));
                        }
                        break;
                    case "14":
                        String key = uri.getQueryParameter("key");
                        if (!TextUtils.isEmpty(key)) {
                            uri = Uri.parse(RouteHelper.createUrlByPath("/rrphome/search/global_search")
                                    + "?"
                                    + String.format("searchkey=%1$s", key));
                        }
                        break;

                    case "16":
                        // Unlike case 0, secCode is read through StringUtil from the raw string.
                        String secCode3 = StringUtil.decodeUrlParmamas(urlStr, "secCode");
                        if (!TextUtils.isEmpty(secCode3)) {
                            uri = Uri.parse(RouteHelper.createUrlByPath("/rrphome/search/function_intel_report")
                                    + "?"
                                    + String.format("tickerCode=%1$s", secCode3));
                        }
                        break;

                    case "15":
                        // Drops every parameter; the calendar page is opened with no query.
                        uri = Uri.parse(RouteHelper.createUrlByPath("/rrphome/search/function_calendar"));
                        break;

                    default:
                        break;
                }
            }
        }
        return uri;
    }
}
