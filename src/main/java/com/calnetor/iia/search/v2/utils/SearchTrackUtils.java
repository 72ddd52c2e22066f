/*
 * Builds analytics events for the search screens: keyword clicks, feed column and item clicks and
 * exposures, banner exposures and clicks, and history-page exposures and clicks. Each public
 * method packs its arguments into a JSON string and hands it to a tracker. Most go to the Tracking
 * helper; the two history methods go to an ITrackService looked up through ARouter. Every event
 * carries module 15 and page 1 and is told apart by its click id or exposure tag. The class holds
 * no state, so the methods need no call order.
 */
package com.calnetor.iia.search.v2.utils;

import android.net.Uri;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.bean.ClickTrackInfo;
import com.calnetor.common.tracking.bean.ExposureTrackInfo;
import com.calnetor.iia.module_common.manager.time.IiaTimeManager;
import com.calnetor.iia.module_common.utils.GlobalTrackUtils;
import com.calnetor.iia.search.v2.clue.model.ClueResultModel;
import com.calnetor.iia.search.v2.clue.model.ClueSearchCellEnum;
import com.calnetor.iia.search.v2.clue.model.ClueSearchMultiModel;
import com.calnetor.iia.search.v2.clue.model.ColumnResultModel;
import com.calnetor.irr.rrp_api.track.ITrackService;
import com.calnetor.irr.rrp_api.track.bean.ClickInfo;
import com.calnetor.irr.rrp_api.track.bean.ExposureInfo;
import com.growingio.android.sdk.utils.CollectionsUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchTrackUtils {

    /**
     * Sends click 1 with the keyword under "key". The empty check sits before the try block, so
     * word must not be null.
     */
    public static void clickSearchKeywords(String word) {
        if (word.isEmpty()) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("key", word);
            Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                    .setModuleId(15)
                    .setPageId(1)
                    .setClickId(1)
                    .setInfo(jsonObject.toString())
                    .setName("关键词点击")
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends click 7 for one tapped feed card. Only CLUE and COLUMN result types send anything.
     * cardType follows resultType, but id and position follow the runtime class of model. So a
     * model of neither class sends only cardType. Position is stored 0-based and reported 1-based:
     * position 0 goes out as 1.
     */
    public static void clickFeedTrack(String key, ClueSearchCellEnum resultType, Object model) {
        if (resultType != ClueSearchCellEnum.CLUE && resultType != ClueSearchCellEnum.COLUMN) {
            return;
        }

        try {
            String cardType = resultType == ClueSearchCellEnum.CLUE ? "feed_item" : "feed_column";

            JSONObject jsonObjectResult = new JSONObject();
            jsonObjectResult.put("cardType", cardType);
            if (model instanceof ColumnResultModel) {
                jsonObjectResult.put("id", ((ColumnResultModel) model).getColumnId());
                jsonObjectResult.put("position", ((ColumnResultModel) model).getPosition() + 1);
            } else if (model instanceof ClueResultModel) {
                jsonObjectResult.put("id", ((ClueResultModel) model).getClueId());
                jsonObjectResult.put("position", ((ClueResultModel) model).getPosition() + 1);
            }

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("key", key);
            jsonObject.put("result", jsonObjectResult);

            Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                    .setName("垂搜-Feed栏目、Feed Item点击")
                    .setModuleId(15)
                    .setPageId(1)
                    .setClickId(7)
                    .setInfo(jsonObject.toString())
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reports the rows now on screen as one exposure with tag 6, stamped with server time. It
     * needs a LinearLayoutManager or a subclass of it. Visible adapter positions are used directly
     * as indexes into list, so list must be in the adapter's order.
     */
    public static void exposureFeedSearch(String key, RecyclerView recyclerView, List<ClueSearchMultiModel> list) {
        try {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (!(layoutManager instanceof LinearLayoutManager)) {
                return;
            }
            LinearLayoutManager layout = (LinearLayoutManager) layoutManager;

            int firstVisibleItemPosition = layout.findFirstVisibleItemPosition();
            int lastVisibleItemPosition = layout.findLastVisibleItemPosition();

            if (CollectionsUtil.isEmpty(list)) {
                return;
            }

            // Skips the event when no row is visible, where the manager returns -1. It also skips
            // when the first position is past the end of the list. The last position may equal
            // list.size() and still pass this check. The loop stops at the end of the list.
            if (firstVisibleItemPosition < 0 ||
                    lastVisibleItemPosition < 0 ||
                    firstVisibleItemPosition >= list.size() ||
                    lastVisibleItemPosition > list.size()) {
                return;
            }

            // The array goes into jsonObject before it is filled. JSONObject keeps the reference,
            // so entries added in the loop still show up when jsonObject is serialized.
            JSONArray array = new JSONArray();

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("key", key);
            jsonObject.put("result", array);

            // Example with a list of 5, first position 3 and last position 5: the bound check
            // passes, and i runs over 3 and 4 only.
            for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition && i < list.size(); i++) {
                final ClueSearchMultiModel model = list.get(i);

                // Rows that are null or have no payload t are skipped. Rows whose payload is
                // neither model class add no entry.
                if (model == null || model.t == null) {
                    continue;
                }

                final JSONObject infoObject = new JSONObject();

                if (model.t instanceof ColumnResultModel) {
                    infoObject.put("cardType", "feed_column");
                    infoObject.put("id", ((ColumnResultModel) model.t).getColumnId());
                    infoObject.put("position", ((ColumnResultModel) model.t).getPosition() + 1);
                    array.put(infoObject);
                } else if (model.t instanceof ClueResultModel) {
                    infoObject.put("cardType", "feed_item");
                    infoObject.put("id", ((ClueResultModel) model.t).getClueId());
                    infoObject.put("position", ((ClueResultModel) model.t).getPosition() + 1);
                    array.put(infoObject);
                }
            }

            // The event is sent only if at least one row added an entry. A window holding only
            // other row types sends nothing.
            if (array.length() > 0) {
                Tracking.INSTANCE.getHelper().addExposureTrackInfo(new ExposureTrackInfo.Builder()
                        .setcName("垂搜-Feed栏目、Feed Item结果曝光")
                        .setModuleId(15)
                        .setPageId(1)
                        .setcTag(6)
                        .setTimestamp(IiaTimeManager.INSTANCE.getServerTimeStamp())
                        .setInfo(jsonObject.toString())
                        .build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends exposure tag 9 for a banner, and only when linkUrl is non-empty. type comes from
     * GlobalTrackUtils.handleRoutePath.
     */
    public static void exposureSearchBannerTrack(String linkUrl, String title, int position) {
        try {
            if (!TextUtils.isEmpty(linkUrl)) {
                String type = GlobalTrackUtils.handleRoutePath(linkUrl);

                JSONObject object = new JSONObject();
                object.put("url", linkUrl);
                object.put("type", type);
                object.put("title", title);
                object.put("position", position);
                // contains matches anywhere in the string, not only in the path. For
                // "…/feed/detail?id=42", fId becomes "42". With no id parameter the value is null,
                // and JSONObject.put drops the key.
                if (linkUrl.contains("/feed/detail")) {
                    Uri uri = Uri.parse(linkUrl);
                    String articleId = uri.getQueryParameter("id");
                    object.put("fId", articleId);
                }

                Tracking.INSTANCE.getHelper().addExposureTrackInfo(new ExposureTrackInfo.Builder()
                        .setModuleId(15)
                        .setPageId(1)
                        .setcTag(9)
                        .setcName("综搜广告曝光")
                        .setInfo(object.toString())
                        .build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a URL's path to a label. Exact paths are checked first, then the "/rrpactivity" prefix,
     * then a two-segment path that starts with "stock": "/stock/600000" gets the stock-reminder
     * label. Empty input, an unmatched path or a parse exception all give "".
     */
    private static String handleNoticeType(String url) {
        try {
            if (!TextUtils.isEmpty(url)) {
                Uri uri = Uri.parse(url);
                String path = uri.getPath();

                if (!TextUtils.isEmpty(path)) {
                    switch (path) {
                        case "/feed/detail":
                            return "Feed";
                        case "/paper/morning/main":
                            return "自选早报";
                        case "/robotforecast/main":
                            return "小A看盘";
                    }

                    if (path.startsWith("/rrpactivity")) {
                        return "运营活动";
                    }

                    List<String> segments = uri.getPathSegments();

                    if (segments.size() == 2 && "stock".equals(segments.get(0))) {
                        return "自选股提醒";
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * 综搜 历史搜索曝光
     */
    public static void searchHistoryShow(String androidPage) {
        // If no ITrackService is registered, nothing is sent. The timestamp is the device clock,
        // not the server time that exposureFeedSearch uses.
        ITrackService trackService = ARouter.getInstance().navigation(ITrackService.class);
        if (null == trackService) {
            return;
        }
        ExposureInfo exposureInfo = new ExposureInfo();
        exposureInfo.setcName("搜索中间页曝光");
        exposureInfo.setTimestamp(System.currentTimeMillis());
        exposureInfo.setModuleId(15);
        exposureInfo.setPageId(1);
        exposureInfo.setcTag(12);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("android_page", androidPage);
            exposureInfo.setInfo(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs even if building the JSON failed, in which case the exposure goes out without info.
        trackService.trackExposure(exposureInfo);
    }

    /**
     * 综搜 历史搜索点击
     */
    public static void searchHistoryClick(String androidPage, String word) {
        // Sends click 13, with the page under "type" and the word under "query". As with the
        // exposure, a missing ITrackService sends nothing, and a JSON failure still sends the
        // click without info.
        ITrackService trackService = ARouter.getInstance().navigation(ITrackService.class);
        if (null == trackService) {
            return;
        }
        ClickInfo clickInfo = new ClickInfo();
        clickInfo.setModuleId(15);
        clickInfo.setPageId(1);
        clickInfo.setClickId(13);
        clickInfo.setName("搜索中间页曝光");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", androidPage);
            jsonObject.put("query", word);
            clickInfo.setInfo(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackService.trackClick(clickInfo);
    }

    /**
     * Unlike the exposure variant, there is no empty check here. A null linkUrl throws from
     * contains; the exception is caught and printed, so no event is sent.
     */
    public static void clickSearchBannerTrack(String linkUrl, String title, int position) {
        try {
            String type = GlobalTrackUtils.handleRoutePath(linkUrl);

            JSONObject object = new JSONObject();
            object.put("url", linkUrl);
            object.put("type", type);
            object.put("title", title);
            object.put("position", position);
            if (linkUrl.contains("/feed/detail")) {
                Uri uri = Uri.parse(linkUrl);
                String articleId = uri.getQueryParameter("id");
                object.put("fId", articleId);
            }

            // Carries the same payload as the banner exposure, but goes out as click 10 through
            // the click helper.
            Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                    .setModuleId(15)
                    .setPageId(1)
                    .setClickId(10)
                    .setName("综搜广告点击")
                    .setInfo(object.toString())
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
