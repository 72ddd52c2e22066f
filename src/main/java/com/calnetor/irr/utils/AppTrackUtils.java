/*
 * Records tracking events for a URL. Each public method puts the URL and a category label into a
 * JSON string and hands it to the shared Tracking helper. The label comes from handleNoticeType,
 * which matches the URL's path. exposureLaunchAdTrack sends an exposure record, while
 * clickLaunchAdTrack and clickJumpAdTrack send click records that differ only in their fixed page
 * id, click id and name. A null or empty URL records nothing.
 */
package com.calnetor.irr.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.bean.ClickTrackInfo;
import com.calnetor.common.tracking.bean.ExposureTrackInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AppTrackUtils {

    /**
     * Builds a JSON object with url and type keys and adds it as an exposure record with fixed
     * module, page and tag ids and a fixed name; if a JSONException occurs it is printed and the
     * record is skipped.
     */
    public static void exposureLaunchAdTrack(String urlStr) {
        try {
            if (!TextUtils.isEmpty(urlStr)) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("url", urlStr);
                String type = handleNoticeType(urlStr);
                jsonObject.put("type", type);

                Tracking.INSTANCE.getHelper().addExposureTrackInfo(new ExposureTrackInfo.Builder()
                        .setModuleId(0L)
                        .setPageId(5L)
                        .setcTag(1L)
                        .setcName("启动广告页")
                        .setInfo(jsonObject.toString())
                        .build());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same JSON as exposureLaunchAdTrack but sends it as a click record under page id 1
     * and click id 12.
     */
    public static void clickLaunchAdTrack(String urlStr) {
        try {
            if (!TextUtils.isEmpty(urlStr)) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("url", urlStr);
                String type = handleNoticeType(urlStr);
                jsonObject.put("type", type);

                Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                        .setModuleId(0L)
                        .setPageId(1L)
                        .setClickId(12L)
                        .setName("广告点击")
                        .setInfo(jsonObject.toString())
                        .build());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends a click record like clickLaunchAdTrack, but under page id 5 and click id 2 with its
     * own name.
     */
    public static void clickJumpAdTrack(String urlStr) {
        try {
            if (!TextUtils.isEmpty(urlStr)) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("url", urlStr);
                String type = handleNoticeType(urlStr);
                jsonObject.put("type", type);

                Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                        .setModuleId(0L)
                        .setPageId(5L)
                        .setClickId(2L)
                        .setName("跳过")
                        .setInfo(jsonObject.toString())
                        .build());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Maps a URL's path to a category label and returns an empty string when no rule matches or
     * parsing throws. Exact paths are checked first, then the /rrpactivity prefix, then a
     * two-segment path starting with stock. For example, /stock/abc splits into [stock, abc] and
     * gets the stock label, while /stock (one segment) or /stock/a/b (three segments) fall through
     * to the empty string.
     */
    private static String handleNoticeType(String url) {
        try {
            if (!TextUtils.isEmpty(url)) {
                Uri dataUri = Uri.parse(url);
                String uriPath = dataUri.getPath();
                if (!TextUtils.isEmpty(uriPath)) {
                    // Matches exact paths only. /feed/detail/ with a trailing slash reaches the
                    // default branch, and its segments [feed, detail] are not a stock pair, so it
                    // yields an empty string.
                    switch (uriPath) {
                        case "/feed/detail":
                            return "Feed";
                        case "/paper/morning/main":
                            return "自选早报";
                        case "/robotforecast/main":
                            return "小A看盘";
                        default:
                            // A prefix test, so both /rrpactivity and /rrpactivityX/page match
                            // before the segment check runs.
                            if (uriPath.startsWith("/rrpactivity")) {
                                return "运营活动";
                            }
                            List<String> uriPathList = dataUri.getPathSegments();
                            if (uriPathList.size() == 2) {
                                String leftPath = uriPathList.get(0);
                                if ("stock".equals(leftPath)) {
                                    return "自选股提醒";
                                }
                            }
                            break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}
