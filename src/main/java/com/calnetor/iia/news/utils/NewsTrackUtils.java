/*
 * Builds analytics events for news lists, news and report detail pages, the 7x24 flash list and
 * stock-clue screens, and hands them to one of two sinks: the Tracking.INSTANCE helper
 * (clickTrack, addExposureTrackInfo, addTrackEvent) or an ITrackService looked up through ARouter.
 * The list exposure and click methods read the first and last visible positions from a
 * LinearLayoutManager and join the ids of the visible rows into a comma-separated string. Each
 * payload travels as a JSON string in the info field. Most methods catch any exception while
 * building or sending the event and only print its stack trace. The page tracker returned by
 * createPageTrack relies on start being called before end, and the only state shared across calls
 * is a lazily created date formatter.
 */
package com.calnetor.iia.news.utils;

import android.net.Uri;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.annontations.PageTracking;
import com.calnetor.common.tracking.bean.ClickTrackInfo;
import com.calnetor.common.tracking.bean.ExposureTrackInfo;
import com.calnetor.common.tracking.dao.TrackEntity;
import com.calnetor.common.tracking.event.TrackPageEndEvent;
import com.calnetor.common_bus.BusManager;
import com.calnetor.iia.module_common.manager.time.IiaTimeManager;
import com.calnetor.iia.news.main_v2.common.CellBean;
import com.calnetor.iia.news.main_v2.flash.FlashCellBean;
import com.calnetor.irr.rrp_api.track.ITrackService;
import com.calnetor.irr.rrp_api.track.bean.ClickInfo;
import com.calnetor.irr.rrp_api.track.bean.ExposureInfo;
import com.calnetor.irr.rrp_api.track.bean.PageTrackingInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class NewsTrackUtils {

    /**
     * Created on the first clickOuterNewsTrack call and reused by every later call, so all
     * outer-news events share one day-format pattern and locale.
     */
    private static SimpleDateFormat mTimeFormatter;

    /**
     * Sends a click whose info carries fId and pageType, with fixed module 20, page 4 and click 3;
     * a failure while building the JSON or sending is printed and swallowed.
     */
    public static void clickReportDetailMore(long id,String pageType){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("fId",id);
            jsonObject.put("pageType",pageType);
            Tracking.INSTANCE.getHelper().clickTrack(
                    new ClickTrackInfo.Builder().setModuleId(20L)
                            .setPageId(4L)
                            .setClickId(3L)
                            .setName("信息公告研报详情页更多弹框按钮点击埋点")
                            .setInfo(jsonObject.toString())
                            .build()
            );
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same module and page as clickReportDetailMore but click id 4, and the info also carries type
     * so the chosen entry can be told apart.
     */
    public static void clickMoreItem(long id,String type,String pageType){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("fId",id);
            jsonObject.put("type",type);
            jsonObject.put("pageType",pageType);
            Tracking.INSTANCE.getHelper().clickTrack(
                    new ClickTrackInfo.Builder().setModuleId(20L)
                            .setPageId(4L)
                            .setClickId(4L)
                            .setName("信息公告研报详情页更多弹框内部条目点击")
                            .setInfo(jsonObject.toString())
                            .build()
            );
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * h5 未加载就收到退出指令
     */
    public static void trackWhenH5NotLoadedButUserClosed(String url, long time){
        // The time argument is stored unchanged as cost, so its unit is whatever the caller
        // measured; the event uses module 3, page 4 and click 12.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("url", url);
            jsonObject.put("cost", time);
            Tracking.INSTANCE.getHelper().clickTrack(
                    new ClickTrackInfo.Builder().setModuleId(3L)
                            .setPageId(4L)
                            .setClickId(12L)
                            .setName("未加载完退出")
                            .setInfo(jsonObject.toString())
                            .build()
            );
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 上报 新闻列表页 所有条目
     * @param pName 列表页名称
     */
    public static void exposureTrack(String pName, RecyclerView recyclerView, List<CellBean> list) {
        // With no view or data there is nothing to measure, so no exposure is sent.
        if (recyclerView == null || list == null) {
            return;
        }

        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager and passes this check; any other layout
        // manager, such as a staggered grid, produces no event.
        if (lm instanceof LinearLayoutManager) {

            LinearLayoutManager manager =  (LinearLayoutManager) lm;
            // RecyclerView returns NO_POSITION (-1) when nothing is visible; concatIds then yields
            // an empty string and the event is skipped below.
            int beginIndex = manager.findFirstVisibleItemPosition(); // 第一个可见条目下标，从 0 开始
            String idsStr = concatIds(list, recyclerView);
            // An empty string means no valid visible range or no visible row with a positive id,
            // and in both cases nothing is reported.
            if (!TextUtils.isEmpty(idsStr)) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("ids", idsStr);
                    jsonObject.put("pName", pName);
                    // offset is one-based: if the first visible position is 3, offset is 4.
                    jsonObject.put("offset", beginIndex + 1);
                    // The timestamp comes from the server time manager rather than the device
                    // clock, and the needPostNow flag is set on the exposure.
                    Tracking.INSTANCE.getHelper().addExposureTrackInfo(new ExposureTrackInfo.Builder()
                            .setModuleId(18L)
                            .setPageId(2L)
                            .setcName("信息列表页展现")
                            .setcTag(1L)
                            .setTimestamp(IiaTimeManager.INSTANCE.getServerTimeStamp())
                            .setInfo(jsonObject.toString())
                            .setNeedPostNow(true)
                            .build());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * 新闻 点击埋点
     * @param index 点击的条目下标，从0开始
     */
    public static void clickNewsTrack(long id, List<CellBean> list, String pName, int index, RecyclerView recyclerView) {
        // Same guard as exposureTrack: with no view or list no click is reported.
        if (recyclerView == null || list == null) {
            return;
        }

        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof LinearLayoutManager) {

            LinearLayoutManager manager =  (LinearLayoutManager) lm;
            int beginIndex = manager.findFirstVisibleItemPosition(); // 第一个可见条目下标，从 0 开始

            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("id", id);
                jsonObject.put("pName", pName);
                // pos and beginPos are both one-based: tapping index 5 while position 2 is the
                // first visible gives pos 6 and beginPos 3.
                jsonObject.put("pos", index + 1);
                jsonObject.put("beginPos", beginIndex + 1);
                // Unlike exposureTrack, the click is still sent when concatIds returns an empty
                // string, so ids may be "".
                jsonObject.put("ids", concatIds(list, recyclerView));
                Tracking.INSTANCE.getHelper().clickTrack(
                        new ClickTrackInfo.Builder()
                                .setModuleId(18L)
                                .setPageId(2L)
                                .setClickId(2L)
                                .setName("信息列表Cell点击")
                                .setInfo(jsonObject.toString())
                                .setNeedPostNow(true)
                                .build()
                );
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 列表页展现时，需要上报所有展示了的条目id
     */
    private static String concatIds(List<CellBean> list, RecyclerView recyclerView) {

        // Returns the ids of the visible rows joined by commas, or "" when the view, list or
        // visible range cannot be used.
        if (recyclerView == null || list == null) {
            return "";
        }

        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof LinearLayoutManager) {

            LinearLayoutManager manager =  (LinearLayoutManager) lm;

            // These are adapter positions, which line up with the list indices only while the
            // adapter shows this list in the same order.
            int end = manager.findLastVisibleItemPosition();
            int start = manager.findFirstVisibleItemPosition();
            int total = list.size();

            // A -1 position means nothing is laid out, and a position at or past list.size() would
            // make list.get throw, so both give "".
            if (end < 0 || start < 0 || end >= total || start >= total) {
                return "";
            }

            StringBuilder builder = new StringBuilder();
            // A single visible row needs no separator, so it is handled without the loop.
            if (end == start) {
                CellBean cellBean = list.get(start);
                if (cellBean != null && cellBean.getId() > 0) {
                    builder.append(cellBean.getId());
                }
            }else {
                int cnt = 0;
                // The range is inclusive; rows that are null or have an id of zero or less are
                // skipped without affecting separators, so ids 7, 0 and 9 at positions 2 to 4 give
                // "7,9".
                for (int i = start; i <= end; i++) {
                    CellBean cellBean = list.get(i);
                    if (cellBean != null && cellBean.getId() > 0) {
                        // cnt counts ids already appended, so a comma goes only between two
                        // appended ids, never before the first.
                        if (cnt == 0) {
                            builder.append(cellBean.getId());
                        }else {
                            builder.append(",");
                            builder.append(cellBean.getId());
                        }
                        cnt += 1;
                    }
                }
            }
            return builder.toString();
        }

        return "";
    }

    // 7 * 24
    public static void exposureFlashTrack(RecyclerView recyclerView, List<FlashCellBean> list) {
        // Repeats the visible-range logic of concatIds for the flash list, but filters out header
        // cells instead of ids that are not positive, and always reports the page name "7x24".
        if (recyclerView == null || list == null) {
            return;
        }

        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof LinearLayoutManager) {

            LinearLayoutManager manager =  (LinearLayoutManager) lm;

            int start = manager.findFirstVisibleItemPosition(); // 第一个可见条目下标，从 0 开始
            int end = manager.findLastVisibleItemPosition();
            int total = list.size();

            // Returns without any event when nothing is visible or the visible range runs past the
            // list.
            if (end < 0 || start < 0 || end >= total || start >= total) {
                return;
            }

            StringBuilder builder = new StringBuilder();
            if (end == start) {
                FlashCellBean cellBean = list.get(start);
                // Only header cells are dropped; a non-header cell with id 0 is still appended,
                // unlike in concatIds.
                if (cellBean != null && !cellBean.isHeader()) {
                    builder.append(cellBean.getId());
                }
            }else {
                int cnt = 0;
                for (int i = start; i <= end; i++) {
                    FlashCellBean cellBean = list.get(i);
                    if (cellBean != null && !cellBean.isHeader()) {
                        if (cnt == 0) {
                            builder.append(cellBean.getId());
                        }else {
                            builder.append(",");
                            builder.append(cellBean.getId());
                        }
                        cnt += 1;
                    }
                }
            }

            String idsStr = builder.toString();

            // If every visible row is a header the string stays empty and no exposure is sent.
            if (!TextUtils.isEmpty(idsStr)) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("ids", idsStr);
                    jsonObject.put("pName", "7x24");
                    // offset is one-based, so a first visible position of 0 is reported as 1.
                    jsonObject.put("offset", start + 1);
                    Tracking.INSTANCE.getHelper().addExposureTrackInfo(new ExposureTrackInfo.Builder()
                            .setModuleId(18L)
                            .setPageId(2L)
                            .setcName("信息列表页展现")
                            .setcTag(1L)
                            .setTimestamp(IiaTimeManager.INSTANCE.getServerTimeStamp())
                            .setInfo(jsonObject.toString())
                            .setNeedPostNow(true)
                            .build());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Sends the same click event as clickNewsTrack, with the page name fixed to "7x24" and header
     * cells excluded from ids.
     */
    public static void clickFlashTrack(long id, List<FlashCellBean> list, int index, RecyclerView recyclerView) {
        if (recyclerView == null || list == null) {
            return;
        }

        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof LinearLayoutManager) {

            LinearLayoutManager manager =  (LinearLayoutManager) lm;

            int start = manager.findFirstVisibleItemPosition(); // 第一个可见条目下标，从 0 开始
            int end = manager.findLastVisibleItemPosition();
            int total = list.size();

            // Unlike clickNewsTrack, an unusable visible range stops the method before the click
            // is sent.
            if (end < 0 || start < 0 || end >= total || start >= total) {
                return;
            }

            StringBuilder builder = new StringBuilder();
            if (end == start) {
                FlashCellBean cellBean = list.get(start);
                if (cellBean != null && !cellBean.isHeader()) {
                    builder.append(cellBean.getId());
                }
            }else {
                int cnt = 0;
                for (int i = start; i <= end; i++) {
                    FlashCellBean cellBean = list.get(i);
                    if (cellBean != null && !cellBean.isHeader()) {
                        if (cnt == 0) {
                            builder.append(cellBean.getId());
                        }else {
                            builder.append(",");
                            builder.append(cellBean.getId());
                        }
                        cnt += 1;
                    }
                }
            }

            try {
                // Here ids may be empty when only headers are visible, and the click is still
                // reported.
                String idsStr = builder.toString();
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("id", id);
                jsonObject.put("pName", "7x24");
                jsonObject.put("pos", index + 1);
                jsonObject.put("beginPos", start + 1);
                jsonObject.put("ids", idsStr);
                Tracking.INSTANCE.getHelper().clickTrack(
                        new ClickTrackInfo.Builder()
                                .setModuleId(18L)
                                .setPageId(2L)
                                .setClickId(2L)
                                .setName("信息列表Cell点击")
                                .setInfo(jsonObject.toString())
                                .setNeedPostNow(true)
                                .build()
                );
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reports a click on a related link from a news detail page, choosing the event from the URL
     * path; a URL whose path matches neither pattern sends nothing.
     */
    public static void clickNewsDetailRelative(String url, String id) {
        try {
            if (!TextUtils.isEmpty(url)) {
                // Uri.getPath returns null for opaque URIs such as "mailto:x", which is why the
                // path is checked before matching.
                Uri uri = Uri.parse(url);
                String path = uri.getPath();
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("id", id);
                boolean shouldTrack = false;

                ClickTrackInfo.Builder builder = new ClickTrackInfo.Builder()
                        .setModuleId(12L)
                        .setPageId(1L);

                if (path != null) {
                    // For a path like "/information/news/123" the last segment "123" becomes
                    // clickId and the event uses click id 2 with needPostNow set.
                    if (path.contains("/information/news/")) {
                        // news detail
                        shouldTrack = true;
                        jsonObject.put("clickId", uri.getLastPathSegment());
                        builder.setName("信息详情页-相关信息点击")
                                .setClickId(2L)
                                .setNeedPostNow(true)
                                .setInfo(jsonObject.toString());
                    }else if (path.contains("/theme/detail")) {
                        // theme
                        shouldTrack = true;
                        jsonObject.put("clickId", uri.getLastPathSegment());
                        builder.setName("关联主题点击")
                                .setClickId(5L)
                                .setInfo(jsonObject.toString());
                    }
                }
                // The builder is built and sent only after one of the path branches set its name
                // and click id.
                if (shouldTrack) {
                    Tracking.INSTANCE.getHelper().clickTrack(builder.build());
                }
            }

        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void clickNewsSearch(String key) {
        // The search key itself is the info, not wrapped in a JSON object.
        Tracking.INSTANCE.getHelper().clickTrack(
                new ClickTrackInfo.Builder()
                        .setModuleId(18L)
                        .setPageId(3L)
                        .setName("信息关键词搜索")
                        .setClickId(1L)
                        .setInfo(key)
                        .setNeedPostNow(true)
                        .build()
        );
    }

    /**
     * 创建页面埋点 info
     */
    public static PageTrackingInfo createPageTrack (int pLevel, String info) {
        // Each call returns a new anonymous PageTrackingInfo whose startTimestamp and pageName
        // belong to that instance, while pLevel and info are captured from this method's
        // arguments.
        return new PageTrackingInfo(pLevel, info) {

            private long startTimestamp;
            private String pageName;

            // Timing starts only for objects whose class carries the PageTracking annotation; for
            // any other object startTimestamp stays 0 and end will report nothing.
            @Override
            public void start(Object obj) {
                super.start(obj);
                if (obj != null) {
                    PageTracking tracking = obj.getClass().getAnnotation(PageTracking.class);
                    if (tracking != null) {
                        startTimestamp = System.currentTimeMillis();
                        pageName = tracking.pageName();
                    }
                }
            }

            @Override
            public void end(Object obj) {
                // Skips the event when end has no object, the module or page id is negative, or no
                // annotated start has been recorded since the last end.
                if (obj == null
                        || getModuleId() < 0
                        || getPageId() < 0
                        || startTimestamp <= 0) {
                    return;
                }

                // Elapsed wall-clock time: a start at 1000 and an end at 4500 give a cost of 3500
                // ms.
                long cost = System.currentTimeMillis() - startTimestamp;

                TrackEntity entity = new TrackEntity();
                entity.setEventId(1);
                entity.setPLevel(pLevel);
                entity.setInfo(info);
                entity.setModuleId(getModuleId());
                entity.setPageId(getPageId());
                // The entity is stamped with the start time, and the duration travels separately
                // as timeSpent.
                entity.setTimestamp(startTimestamp);
                entity.setTimeSpent(cost);
                entity.setCName(pageName);
                entity.setNeedPostNow(true);

                // Clearing the start time makes a second end without a new start return early
                // instead of reporting the same visit twice.
                startTimestamp = 0;
                Tracking.INSTANCE.getHelper().addTrackEvent(entity);

                // The page-end event goes on the bus only when tracking is not in debug mode; the
                // entity itself is added in both modes.
                if (!Tracking.INSTANCE.isDebug()) {
                    BusManager.getBus().post(new TrackPageEndEvent(entity, obj, false));
                }
            }
        };
    }

    /**
     * Resolves the track service through ARouter; the callers below check the result for null and
     * skip the event when no service is found.
     */
    public static ITrackService getTrackService() {
        return ARouter.getInstance().navigation(ITrackService.class);
    }
    /**
     * 个股线索 投资信号 点击
     */
    public static void clickStockClueCellTrack(Integer landType, String ticker, String title, String tag) {
        // landType is an Integer; org.json's put with a null value removes the key, so a null
        // landType leaves landType out of the info rather than writing null.
        try {
            ITrackService trackService = getTrackService();
            if (trackService != null) {
                ClickInfo clickInfo = new ClickInfo();
                clickInfo.setModuleId(8L);
                clickInfo.setPageId(20L);
                clickInfo.setClickId(1L);
                clickInfo.setName("个股线索Tab - 投资信号点击");
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("landType", landType);
                jsonObject.put("ticker", ticker);
                // The title argument is sent under the key "id".
                jsonObject.put("id", title);
                jsonObject.put("tag",tag);
                clickInfo.setInfo(jsonObject.toString());
                trackService.trackClick(clickInfo);
            }

        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 个股线索 盯盘信号 点击
     */
    public static void clickStareMarketTrack(int landType, String ticker, String title) {
        // Same module and page as clickStockClueCellTrack but click id 2 and no tag field.
        try {
            ITrackService trackService = getTrackService();
            if (trackService != null) {
                ClickInfo clickInfo = new ClickInfo();
                clickInfo.setModuleId(8L);
                clickInfo.setPageId(20L);
                clickInfo.setClickId(2L);
                clickInfo.setName("个股线索Tab - 盯盘信号点击");
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("landType", landType);
                jsonObject.put("ticker", ticker);
                jsonObject.put("id", title);
                clickInfo.setInfo(jsonObject.toString());
                trackService.trackClick(clickInfo);
            }

        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 个股线索 投资信号更多 点击
     */
    public static void clickInvestSignalMoreTrack() {
        // Sends click id 3 with no info payload at all.
        try {
            ITrackService trackService = getTrackService();
            if (trackService != null) {
                ClickInfo clickInfo = new ClickInfo();
                clickInfo.setModuleId(8L);
                clickInfo.setPageId(20L);
                clickInfo.setClickId(3L);
                clickInfo.setName("个股线索Tab - 投资信号更多");
                trackService.trackClick(clickInfo);
            }

        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 个股线索 新闻 点击
     */
    public static void clickClueNewsTrack(int landType, String ticker, String title) {
        try {
            ITrackService trackService = getTrackService();
            if (trackService != null) {
                ClickInfo clickInfo = new ClickInfo();
                clickInfo.setModuleId(8L);
                clickInfo.setPageId(20L);
                clickInfo.setClickId(4L);
                clickInfo.setName("个股线索Tab - 新闻点击");
                JSONObject jsonObject = new JSONObject();
                // The landType argument is written under the key "position", not "landType".
                jsonObject.put("position", landType);
                jsonObject.put("ticker", ticker);
                jsonObject.put("id", title);
                clickInfo.setInfo(jsonObject.toString());
                trackService.trackClick(clickInfo);
            }

        }catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 个股监控 股票监控页面 投资信号列表 点击
     */
    public static void clickInvestSignalListTrack(int landType, String ticker, String title, String tag) {
        // Same payload shape as clickStockClueCellTrack but for page 21.
        try {
            ITrackService trackService = getTrackService();
            if (trackService != null) {
                ClickInfo clickInfo = new ClickInfo();
                clickInfo.setModuleId(8L);
                clickInfo.setPageId(21L);
                clickInfo.setClickId(1L);
                clickInfo.setName("个股监控页面 - 投资信号列表点击");
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("landType", landType);
                jsonObject.put("ticker", ticker);
                jsonObject.put("id", title);
                jsonObject.put("tag",tag);
                clickInfo.setInfo(jsonObject.toString());
                trackService.trackClick(clickInfo);
            }

        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 线索 自选线索页面 个股投资信号列表 点击
     */
    public static void clickSelfClueCellClick(int landType, String ticker, String title, String tag) {
        // Same payload shape as clickStockClueCellTrack but for page 22.
        try {
            ITrackService trackService = getTrackService();
            if (trackService != null) {
                ClickInfo clickInfo = new ClickInfo();
                clickInfo.setModuleId(8L);
                clickInfo.setPageId(22L);
                clickInfo.setClickId(1L);
                clickInfo.setName("自选线索页面 - 投资信号列表点击");
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("landType", landType);
                jsonObject.put("ticker", ticker);
                jsonObject.put("id", title);
                jsonObject.put("tag",tag);
                clickInfo.setInfo(jsonObject.toString());
                trackService.trackClick(clickInfo);
            }

        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 外部新闻打开
     * @param id  新闻id
     * @param url  外部新闻url
     * @param type 类型
     */
    public static void clickOuterNewsTrack(String id, String url, int type) {
        try {
            // Looks up the service through ARouter directly, the same lookup that getTrackService
            // performs.
            ITrackService trackService = ARouter.getInstance().navigation(ITrackService.class);
            if (trackService != null) {
                ClickInfo clickInfo = new ClickInfo();
                clickInfo.setModuleId(18L);
                clickInfo.setPageId(8L);
                clickInfo.setClickId(1L);
                clickInfo.setName("新闻源打开");

                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("id",id);
                    jsonObject.put("url",url);
                    jsonObject.put("type",type);
                   // The formatter is created once and then reused for every later outer-news
                   // click.
                   if(mTimeFormatter == null){
                       mTimeFormatter = IiaTimeManager.INSTANCE.getSafeDateFomat(Locale.CHINA,"yyyy-MM-dd");
                   }
                   // The date comes from server time, so the reported day follows the server clock
                   // formatted as year-month-day in the Chinese locale.
                   long timestamp = IiaTimeManager.INSTANCE.getServerTimeStamp();
                   String dateStr = mTimeFormatter.format(new Date(timestamp));
                jsonObject.put("time",dateStr);
                    clickInfo.setInfo(jsonObject.toString());

                 trackService.trackClick(clickInfo);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Reports how long a detail page was viewed as an exposure with module 3, page 4 and cTag 27;
     * cost is stored exactly as passed in.
     */
    public static void exposureFeedDetailTrack(long cost ,Long detailId, String videoUrl ) {
        try {
            ITrackService trackService = ARouter.getInstance().navigation(ITrackService.class);
            if (trackService != null) {
                ExposureInfo exposureInfo = new ExposureInfo();
                exposureInfo.setModuleId(3L);
                exposureInfo.setPageId(4L);
                exposureInfo.setcTag(27L);
                exposureInfo.setcName("线索详情页浏览时长");
                JSONObject jsonObject = new JSONObject();
                // detailId is a Long; a null value removes the "id" key under org.json's put
                // rules.
                jsonObject.put("id", detailId);
                jsonObject.put("cost", cost);
                String type ;
                // A null or empty videoUrl marks the view as "NoVideo", and any other value marks
                // it as "video".
                if(videoUrl == null || videoUrl.isEmpty()){
                    type = "NoVideo";
                }else {
                    type = "video";
                }
                jsonObject.put("type", type);
                exposureInfo.setInfo(jsonObject.toString());
                trackService.trackExposure(exposureInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
