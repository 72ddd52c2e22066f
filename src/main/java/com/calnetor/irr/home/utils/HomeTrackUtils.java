/*
 * Sends analytics events for the home screen, its feed tabs, the discovery page and a dialog. Most
 * methods build a ClickTrackInfo or ExposureTrackInfo with fixed module, page and click ids, plus
 * an optional JSON info string, and hand it to Tracking.INSTANCE's helper; a few go through an
 * ITrackService found by ARouter, or through GrowingIOTrack. Feed-card clicks with a dwell time
 * take two calls: clickFeedCard or clickFeedCardType5 stores the card and the click time in static
 * fields, and checkTrackFeedCard later reads them, reports the elapsed seconds and resets them.
 * The public static requestId and algorithmId are only read here; recommend-feed events attach
 * them as rId and aId when they are non-null. Recommend-feed exposures also pass the shown feed
 * ids to IFeedService on an io thread.
 */
package com.calnetor.irr.home.utils;

import android.net.Uri;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.tracking.GrowingIOTrack;
import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.bean.ClickTrackInfo;
import com.calnetor.common.tracking.bean.ExposureTrackInfo;
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver;
import com.calnetor.iia.module_common.utils.GlobalTrackUtils;
import com.calnetor.iia.news.common.bean.FeedListBean;
import com.calnetor.irr.home.homev2.main.card.ECardType;
import com.calnetor.irr.rrp_api.feed.IFeedService;
import com.calnetor.irr.rrp_api.track.ITrackService;
import com.calnetor.irr.rrp_api.track.bean.ClickInfo;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no instances; every method is static and shares only the four static fields below.
 */
public class HomeTrackUtils {
    /**
     * Card waiting to be reported by checkTrackFeedCard with its dwell time; null means no click
     * is pending. Only clickFeedCard and clickFeedCardType5 set it, and checkTrackFeedCard clears
     * it.
     */
    private static FeedListBean.DataBean.ListBean sFeedBean;
    /**
     * Wall-clock millis of the pending card click. Zero means nothing is pending, and
     * checkTrackFeedCard requires a value above zero before it reports.
     */
    private static long sClickStartTs;
    /**
     * Read by clickFeedCardTrack, by checkTrackFeedCard for the recommend tab, and by
     * exposureRecommendFeedListTrack; it is added as rId only when non-null.
     */
    public static String requestId;
    /**
     * Boxed so that null can mean no id; it is written as aId only when non-null.
     */
    public static Long algorithmId;

    /**
     * Scratch record for one report, filled and read within a single call. index and position
     * start at -1, and a report is sent only when both end up at zero or above, which shows the
     * clicked card was found among the visible cards.
     */
    private static class FeedCardClickTrackBean {
        private long id;
        /**
         * Ordinal of the clicked card among the visible cards with a positive id, counting from 0.
         */
        private int index = -1;
        /**
         * Copied from the card's own getPosition, not from its adapter index.
         */
        private int position = -1;
        private String ids;
        /**
         * Millis from the click to the report; only checkTrackFeedCard fills it.
         */
        private long time;
        private int type;
        /**
         * Boxed, so checkTrackFeedCard tests it for null before comparing it with 8.
         */
        private Integer moduleType;
        /**
         * Starts at -1 so that, if left unset, it matches neither of the video content types 3 and
         * 4.
         */
        private int contentType = -1;
    }

    /**
     * Fixed-id click with no info payload; clickHomeSearch below differs only in click id and
     * name.
     */
    public static void clickHomeNotice() {
        Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                .setModuleId(3)
                .setPageId(11)
                .setClickId(1)
                .setName("首页-通知中心")
                .build());
    }

    public static void clickHomeSearch() {
        Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                .setModuleId(3)
                .setPageId(11)
                .setClickId(2)
                .setName("首页-导航栏搜索")
                .build());
    }

    /**
     * Maps a tab position to its click id and name. The ids do not follow tab order: 0 gives 3, 1
     * gives 9, 2 gives 4 and 3 gives 8.
     */
    public static void clickHomeMainTab(int position) {
        String name = "";
        int clickId = -1;
        switch (position) {
            case 0:
                name = "首页-线索Tab";
                clickId = 3;
                break;
            case 1:
                name = "首页-视频Tab";
                clickId = 9;
                break;
            case 2:
                name = "首页-资讯Tab";
                clickId = 4;
                break;
            case 3:
                name = "首页-发现Tab";
                clickId = 8;
                break;
            // Any other position, negative ones included, leaves clickId at -1.
            default:
                break;
        }

        // Sends nothing for an unmapped position, so no event ever goes out with click id -1.
        if (clickId > -1) {
            Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                    .setModuleId(3)
                    .setPageId(11)
                    .setClickId(clickId)
                    .setName(name)
                    .build());
        }
    }

    /**
     * JSONObject.put may throw JSONException; the catch prints it and no event is sent, the same
     * as in every other try-wrapped method here.
     */
    public static void clickClueOnlySelfStock(String type) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("type", type);

            Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                    .setModuleId(3)
                    .setPageId(12)
                    .setClickId(2)
                    .setName("只看自选")
                    .setInfo(obj.toString())
                    .build());

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Records which home function button was pressed, by slot position and function name.
     */
    public static void clickHomeFuncTrack(int position, String funcName) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("position", position);
            obj.put("funcName", funcName);

            Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                    .setModuleId(3)
                    .setPageId(12)
                    .setClickId(3)
                    .setName("首页所有功能按钮点击统计")
                    .setInfo(obj.toString())
                    .build());

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Fixed-id click, no payload.
     */
    public static void clickFuncMoreTrack() {
        Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                .setModuleId(3)
                .setPageId(12)
                .setClickId(4)
                .setName("首页功能入口-更多点击")
                .build());
    }

    /**
     * Fixed-id click, no payload.
     */
    public static void clickHomeActivityBanner() {
        Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                .setModuleId(3)
                .setPageId(12)
                .setClickId(5)
                .setName("首页活动Banner入口")
                .build());
    }

    /**
     * Does nothing for a null card. The column name goes under both name and column_name when the
     * card has a column. author falls back to an empty string, so that key is always in the
     * payload. The tab label is chosen by isFollow.
     */
    public static void clickFeedTrack(FeedListBean.DataBean.ListBean feedBean, boolean isFollow) {
        if (feedBean != null) {
            try {
                JSONObject obj = new JSONObject();
                if (feedBean.getRoboColumn() != null) {
                    obj.put("name", feedBean.getRoboColumn().getName());
                    obj.put("column_name", feedBean.getRoboColumn().getName());
                }
                obj.put("title", feedBean.getTitle());
                obj.put("tab", isFollow ? "关注" : "推荐");
                obj.put("id", feedBean.getId());
                if (!TextUtils.isEmpty(feedBean.getAuthorName())) {
                    obj.put("author", feedBean.getAuthorName());
                } else {
                    obj.put("author", "");
                }
                Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                        .setModuleId(3)
                        .setPageId(12)
                        .setClickId(6)
                        .setName("首页Feed线索点击")
                        .setInfo(obj.toString())
                        .build());

            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Reports one exposure per visible item of the follow list, posted at once on page 14. The
     * layout manager must be a LinearLayoutManager or a subclass, and the list must be non-empty,
     * or nothing happens.
     */
    public static void exposureFollowFeedListTrack(RecyclerView recyclerView, List<FeedListBean.DataBean.ListBean> feedList) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (feedList == null || feedList.isEmpty() || !(layoutManager instanceof LinearLayoutManager)) {
            return;
        }

        LinearLayoutManager layoutManager1 = (LinearLayoutManager) layoutManager;
        int firstPos = layoutManager1.findFirstVisibleItemPosition();
        int lastPos = layoutManager1.findLastVisibleItemPosition();
        // Both ends of the visible range must index into feedList. Example: with 10 items and an
        // 11th visible row at index 10, the whole pass is skipped. With nothing visible both ends
        // are -1, the loop runs once with i = -1, and the i >= 0 test skips it.
        if (firstPos < feedList.size() && lastPos < feedList.size()) {
            for (int i = firstPos; i <= lastPos; i++) {
                if (i >= 0 && feedList.size() > i) {
                    FeedListBean.DataBean.ListBean bean = feedList.get(i);
                    // Items with a zero or negative id are not reported.
                    if (bean.getId() > 0) {
                        // The try sits inside the loop, so an error on one item skips only that
                        // item.
                        try {
                            JSONObject obj = new JSONObject();
                            obj.put("fId", String.valueOf(bean.getId()));
                            // Here position is the adapter index i, while the click reports use
                            // the card's getPosition value.
                            obj.put("position", i);

                            Tracking.INSTANCE.getHelper().addExposureTrackInfo(new ExposureTrackInfo.Builder()
                                    .setModuleId(3)
                                    .setPageId(14)
                                    .setcName("关注-Feed流列表卡片的曝光")
                                    .setcTag(1)
                                    .setInfo(obj.toString())
                                    .setNeedPostNow(true)
                                    .build());
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts the dwell-time measurement for checkTrackFeedCard. Cards of type 5 and cards with a
     * non-positive id are ignored; type-5 cards go through clickFeedCardType5 instead. A second
     * click before the check replaces the first.
     */
    public static void clickFeedCard(FeedListBean.DataBean.ListBean feedBean) {
        if (feedBean != null && feedBean.getId() > 0 && feedBean.getType() != 5) {
            sClickStartTs = System.currentTimeMillis();
            sFeedBean = feedBean;
        }
    }

    /**
     * Same as clickFeedCard but without the type-5 filter.
     */
    public static void clickFeedCardType5(FeedListBean.DataBean.ListBean feedBean) {
        if (feedBean != null && feedBean.getId() > 0) {
            sClickStartTs = System.currentTimeMillis();
            sFeedBean = feedBean;
        }
    }

    /**
     * Sends an immediate recommend-tab card click on page 15, click id 2, with no dwell time. It
     * uses the same visible-range scan as checkTrackFeedCard.
     */
    public static void clickFeedCardTrack(FeedListBean.DataBean.ListBean feedBean, RecyclerView recyclerView, List<FeedListBean.DataBean.ListBean> feedList) {
        if (feedBean == null || recyclerView == null || feedList == null || feedList.isEmpty()) {
            return;
        }

        try {
            FeedCardClickTrackBean trackBean = new FeedCardClickTrackBean();
            trackBean.id = feedBean.getId();
            trackBean.type = feedBean.getType();
            trackBean.moduleType = feedBean.getModuleType();
            trackBean.contentType = feedBean.getContentType();

            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // With any other layout manager, index and position stay at -1 and nothing is sent.
            if (layoutManager instanceof LinearLayoutManager) {
                int firstPos = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                int lastPos = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                if (firstPos < feedList.size() && lastPos < feedList.size()) {
                    List<FeedListBean.DataBean.ListBean> beanList = new ArrayList<>();
                    FeedListBean.DataBean.ListBean bean;
                    // Collects the visible cards with a positive id in screen order. When the
                    // clicked card is among them, its getPosition value becomes the reported
                    // position.
                    for (int i = firstPos; i <= lastPos; i++) {
                        bean = feedList.get(i);
                        if (bean.getId() > 0) {
                            beanList.add(bean);
                            if (bean.getId() == feedBean.getId()) {
                                trackBean.position = feedBean.getPosition();
                            }
                        }
                    }
                    // Joins the collected ids with commas and finds the clicked card's ordinal.
                    // Example: visible ids 11, 0, 12, 13 with 13 clicked give beanList [11, 12,
                    // 13], fIds "11,12,13" and index 2. If the same id appears twice, the later
                    // ordinal wins.
                    if (!beanList.isEmpty()) {
                        StringBuilder ids = new StringBuilder();
                        for (int i = 0; i < beanList.size(); i++) {
                            bean = beanList.get(i);
                            if (i == 0) {
                                ids.append(bean.getId());
                            } else {
                                ids.append(",");
                                ids.append(bean.getId());
                            }

                            if (feedBean.getId() == bean.getId()) {
                                trackBean.index = i;
                            }
                        }
                        trackBean.ids = ids.toString();
                    }
                }
            }
            // Sends only when the clicked card was visible and its own position is not negative.
            if (trackBean.index >= 0 && trackBean.position >= 0) {
                JSONObject obj = new JSONObject();
                obj.put("fId", String.valueOf(trackBean.id));
                obj.put("index", trackBean.index);
                obj.put("position", trackBean.position);
                obj.put("fIds", trackBean.ids);
                if (HomeTrackUtils.requestId != null) {
                    obj.put("rId", HomeTrackUtils.requestId);
                }
                if (HomeTrackUtils.algorithmId != null) {
                    obj.put("aId", HomeTrackUtils.algorithmId);
                }

                // Card types 5009, 5008 and 5010 take their own labels. Otherwise content types 3
                // and 4 choose the video labels and anything else is feed.
                // exposureRecommendFeedListTrack uses the same mapping, so the two should change
                // together.
                switch (feedBean.getCardType()) {
                    case 5009:
                        obj.put("type", "advert");
                        break;
                    case 5008:
                        obj.put("type", "research");
                        break;
                    case 5010:
                        obj.put("type", "aiPaper");
                        break;
                    default:
                        if (feedBean.getContentType() == 3) {
                            obj.put("type", "self_video");
                        } else if (feedBean.getContentType() == 4) {
                            obj.put("type", "third_video");
                        } else {
                            obj.put("type", "feed");
                        }
                        break;
                }

                Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                        .setModuleId(3)
                        .setPageId(15)
                        .setName("推荐-卡片Cell点击")
                        .setClickId(2)
                        .setInfo(obj.toString())
                        .setNeedPostNow(true)
                        .build());
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    // Reports the card remembered by clickFeedCard together with the time spent since the click, then clears it
    public static void checkTrackFeedCard(RecyclerView recyclerView, List<FeedListBean.DataBean.ListBean> feedList, boolean isFollow) {
        // If any condition fails, the stored click is left untouched and a later call can still
        // report it, because the reset in finally is inside this branch.
        if (sClickStartTs > 0
                && sFeedBean != null
                && recyclerView != null
                && feedList != null
                && !feedList.isEmpty()) {
            try {
                FeedCardClickTrackBean trackBean = new FeedCardClickTrackBean();
                trackBean.id = sFeedBean.getId();
                // Elapsed millis from the stored click to this call.
                trackBean.time = System.currentTimeMillis() - sClickStartTs;
                trackBean.type = sFeedBean.getType();
                trackBean.moduleType = sFeedBean.getModuleType();
                trackBean.contentType = sFeedBean.getContentType();

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    int firstPos = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    int lastPos = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    // Same range guard and scan as clickFeedCardTrack, but matched against the
                    // stored card.
                    if (firstPos < feedList.size() && lastPos < feedList.size()) {
                        List<FeedListBean.DataBean.ListBean> beanList = new ArrayList<>();
                        FeedListBean.DataBean.ListBean bean;
                        for (int i = firstPos; i <= lastPos; i++) {
                            bean = feedList.get(i);
                            if (bean.getId() > 0) {
                                beanList.add(bean);
                                if (bean.getId() == sFeedBean.getId()) {
                                    trackBean.position = sFeedBean.getPosition();
                                }
                            }
                        }
                        if (!beanList.isEmpty()) {
                            StringBuilder ids = new StringBuilder();
                            for (int i = 0; i < beanList.size(); i++) {
                                bean = beanList.get(i);
                                if (i == 0) {
                                    ids.append(bean.getId());
                                } else {
                                    ids.append(",");
                                    ids.append(bean.getId());
                                }

                                if (sFeedBean.getId() == bean.getId()) {
                                    trackBean.index = i;
                                }
                            }
                            trackBean.ids = ids.toString();
                        }
                    }
                }
                if (trackBean.index >= 0 && trackBean.position >= 0) {
                    JSONObject obj = new JSONObject();
                    obj.put("fId", String.valueOf(trackBean.id));
                    obj.put("index", trackBean.index);
                    obj.put("position", trackBean.position);
                    obj.put("fIds", trackBean.ids);
                    // Whole seconds, truncated: 2999 ms becomes 2.
                    obj.put("time", trackBean.time / 1000L);
                    // Only recommend-tab reports carry rId, aId and type. Follow-tab reports have
                    // just the ids, index, position and time.
                    if (!isFollow) {
                        if (HomeTrackUtils.requestId != null) {
                            obj.put("rId", HomeTrackUtils.requestId);
                        }
                        if (HomeTrackUtils.algorithmId != null) {
                            obj.put("aId", HomeTrackUtils.algorithmId);
                        }
                        // The type rule differs from clickFeedCardTrack. Type 5 with module type 8
                        // is labelled research, there are no advert or aiPaper labels, and then
                        // only content types 3 and 4 are told apart. The null test comes before
                        // unboxing moduleType.
                        if (trackBean.type == 5 && trackBean.moduleType != null && trackBean.moduleType == 8) {
                            obj.put("type", "research");
                        } else if (trackBean.contentType == 3) {
                            obj.put("type", "self_video");
                        } else if (trackBean.contentType == 4) {
                            obj.put("type", "third_video");
                        } else {
                            obj.put("type", "feed");
                        }
                    }

                    // The follow tab reports on page 14 with click id 2; the recommend tab reports
                    // on page 15 with click id 10.
                    if (isFollow) {
                        Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                                .setModuleId(3)
                                .setPageId(14)
                                .setName("关注-卡片Cell点击")
                                .setClickId(2)
                                .setInfo(obj.toString())
                                .setNeedPostNow(true)
                                .build());
                    } else {
                        Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                                .setModuleId(3)
                                .setPageId(15)
                                .setName("推荐-卡片Cell点击带时长")
                                .setClickId(10)
                                .setInfo(obj.toString())
                                .setNeedPostNow(true)
                                .build());
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            } finally {
                // Resets the pending click whether the event was sent, skipped or failed, so each
                // stored click is reported at most once.
                sFeedBean = null;
                sClickStartTs = 0;
            }
        }
    }

    /**
     * Feed ids go out as strings and column ids as numbers, here and in the other column events.
     */
    public static void clickFeedColumnTrack(long feedId, long columnId) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("fId", String.valueOf(feedId));
            obj.put("cId", columnId);

            Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                    .setModuleId(3)
                    .setPageId(14)
                    .setName("关注页面-Feed卡片专栏")
                    .setClickId(3)
                    .setInfo(obj.toString())
                    .build());

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Fixed-id click on page 14, no payload.
     */
    public static void clickFeedCardMoreTrack() {
        Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                .setModuleId(3)
                .setPageId(14)
                .setName("关注页面-Feed卡片更多")
                .setClickId(4)
                .build());
    }


    /**
     * Fixed-id click on page 14, no payload.
     */
    public static void clickFollowAllTrack() {
        Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                .setModuleId(3)
                .setPageId(14)
                .setName("我的全部关注")
                .setClickId(5)
                .build());
    }

    /**
     * Carries only the column id, as a number.
     */
    public static void clickMyFollowColumnTrack(long columnId) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("cId", columnId);

            Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                    .setModuleId(3)
                    .setPageId(14)
                    .setName("我的关注专栏点击")
                    .setClickId(6)
                    .setInfo(obj.toString())
                    .build());

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Carries only the feed id, as a string.
     */
    public static void clickColumnCollectionTrack(long feedId) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("fId", String.valueOf(feedId));

            Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                    .setModuleId(3)
                    .setPageId(14)
                    .setName("Feed收藏")
                    .setClickId(7)
                    .setInfo(obj.toString())
                    .build());

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Carries only the feed id, as a string.
     */
    public static void clickFeedShareTrack(long feedId) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("fId", String.valueOf(feedId));

            Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                    .setModuleId(3)
                    .setPageId(14)
                    .setName("Feed卡片 分享")
                    .setClickId(8)
                    .setInfo(obj.toString())
                    .build());

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Same payload shape as clickFeedColumnTrack, under a different click id and name.
     */
    public static void clickFollowColumnTrack(long feedId, long columnId) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("fId", String.valueOf(feedId));
            obj.put("cId", columnId);

            Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                    .setModuleId(3)
                    .setPageId(14)
                    .setName("Feed卡片 关注专栏")
                    .setClickId(9)
                    .setInfo(obj.toString())
                    .build());

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * The stock id goes under stockId here, while clickFeedStockTrack uses id.
     */
    public static void clickFollowedFeedStockTrack(long feedId, String stockId) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("fId", String.valueOf(feedId));
            obj.put("stockId", stockId);

            Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                    .setModuleId(3)
                    .setPageId(14)
                    .setName("关注-Feed个股")
                    .setClickId(10)
                    .setInfo(obj.toString())
                    .build());

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Follow-page counterpart of clickFeedKeywordTrack, with the same payload keys.
     */
    public static void clickFollowedFeedKeywordTrack(long feedId, String key) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("fId", String.valueOf(feedId));
            obj.put("key", key);

            Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                    .setModuleId(3)
                    .setPageId(14)
                    .setName("关注-Feed标签")
                    .setClickId(11)
                    .setInfo(obj.toString())
                    .build());

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Unlike the follow version, it does not check visibility: every passed item with a positive
     * id is reported, so the caller decides which items count as shown. Each event carries the
     * item's own position, the zixuan flag, contentOffset and, when set, rId and aId. The whole
     * list then goes to recordClueExposure.
     */
    public static void exposureRecommendFeedListTrack(List<FeedListBean.DataBean.ListBean> feedList, int contentOffset, boolean isZixuan) {
        if (feedList != null && !feedList.isEmpty()) {
            try {
                // One try wraps the whole loop, so an error stops the remaining items and also
                // skips recordClueExposure.
                for (FeedListBean.DataBean.ListBean bean : feedList) {
                    if (bean.getId() > 0) {
                        JSONObject obj = new JSONObject();
                        obj.put("fId", String.valueOf(bean.getId()));
                        obj.put("position", bean.getPosition());
                        obj.put("zixuan", isZixuan);
                        if (HomeTrackUtils.requestId != null) {
                            obj.put("rId", HomeTrackUtils.requestId);
                        }
                        if (HomeTrackUtils.algorithmId != null) {
                            obj.put("aId", HomeTrackUtils.algorithmId);
                        }
                        switch (bean.getCardType()) {
                            case 5009:
                                obj.put("type", "advert");
                                break;
                            case 5008:
                                obj.put("type", "research");
                                break;
                            case 5010:
                                obj.put("type", "aiPaper");
                                break;
                            default:
                                if (bean.getContentType() == 3) {
                                    obj.put("type", "self_video");
                                } else if (bean.getContentType() == 4) {
                                    obj.put("type", "third_video");
                                } else {
                                    obj.put("type", "feed");
                                }
                                break;
                        }
                        obj.put("contentOffset", contentOffset);

                        Tracking.INSTANCE.getHelper().addExposureTrackInfo(new ExposureTrackInfo.Builder()
                                .setModuleId(3)
                                .setPageId(15)
                                .setcName("推荐-Feed流列表卡片的曝光")
                                .setcTag(1)
                                .setInfo(obj.toString())
                                .setNeedPostNow(true)
                                .build());

                    }
                }

                // Runs after all the exposures are queued and receives the unfiltered list; it
                // does its own id filtering.
                recordClueExposure(feedList);

            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * observeOn(Schedulers.io()) delivers the list to onNext on an io thread after this method
     * returns, so the list is read then, not at call time. NextObserver is expected to handle the
     * single emission.
     */
    private static void recordClueExposure(List<FeedListBean.DataBean.ListBean> feedList) {
        Observable.just(feedList)
                .observeOn(Schedulers.io())
                .subscribe(new NextObserver<List<FeedListBean.DataBean.ListBean>>() {
                    @Override
                    public void onNext(List<FeedListBean.DataBean.ListBean> beans) {
                        // Locking on the class makes batches from overlapping calls run one at a
                        // time.
                        synchronized (HomeTrackUtils.class) {
                            List<Long> ids = new ArrayList<>();
                            for (FeedListBean.DataBean.ListBean bean : beans) {
                                // Null entries and non-positive ids are skipped, so the service
                                // only ever sees real ids.
                                if (bean != null && bean.getId() > 0) {
                                    ids.add(bean.getId());
                                }
                            }

                            if (!ids.isEmpty()) {
                                // The service is looked up on every batch; if none is registered,
                                // the ids are dropped.
                                IFeedService feedService = ARouter.getInstance().navigation(IFeedService.class);
                                if (feedService != null) {
                                    feedService.recordClueExposure(ids);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * The feed id is a string under fId, and the stock id goes under id.
     */
    public static void clickFeedStockTrack(long feedId, String stockId) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("fId", String.valueOf(feedId));
            obj.put("id", stockId);

            Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                    .setModuleId(3)
                    .setPageId(15)
                    .setName("Feed个股")
                    .setClickId(3)
                    .setInfo(obj.toString())
                    .build());

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Carries the feed id as a string and the tag key as given.
     */
    public static void clickFeedKeywordTrack(long feedId, String key) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("fId", String.valueOf(feedId));
            obj.put("key", key);

            Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                    .setModuleId(3)
                    .setPageId(15)
                    .setName("Feed标签")
                    .setClickId(4)
                    .setInfo(obj.toString())
                    .build());

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Carries only the feed id, as a string.
     */
    public static void clickClueOnly1HotTrack(long feedId) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("fId", String.valueOf(feedId));

            Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                    .setModuleId(3)
                    .setPageId(15)
                    .setName("优质线索万里挑一-热门")
                    .setClickId(6)
                    .setInfo(obj.toString())
                    .build());

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * type comes from GlobalTrackUtils.handleRoutePath(url). When the url contains /feed/detail,
     * its id query parameter becomes fId; org.json removes the key when that value is null. Only
     * JSONException is caught, so other exceptions reach the caller.
     */
    public static void clickFeedBannerTrack(String url, String title, int position) {
        try {
            String type = GlobalTrackUtils.handleRoutePath(url);
            JSONObject obj = new JSONObject();
            obj.put("url", url);
            obj.put("type", type);
            obj.put("title", title);
            obj.put("position", position);
            if (url.contains("/feed/detail")) {
                Uri uri = Uri.parse(url);
                obj.put("fId", uri.getQueryParameter("id"));
            }

            Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                    .setModuleId(3)
                    .setPageId(15)
                    .setClickId(5)
                    .setInfo(obj.toString())
                    .setName("万里挑一广告位点击")
                    .build());

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same payload as clickFeedBannerTrack without position. Unlike the feed exposures, it does
     * not request an immediate post.
     */
    public static void exposureFeedBannerTrack(String url, String title, int position) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("url", url);
            obj.put("type", GlobalTrackUtils.handleRoutePath(url));
            obj.put("title", title);
            if (url.contains("/feed/detail")) {
                Uri uri = Uri.parse(url);
                obj.put("fId", uri.getQueryParameter("id"));
            }

            Tracking.INSTANCE.getHelper().addExposureTrackInfo(new ExposureTrackInfo.Builder()
                    .setModuleId(3)
                    .setPageId(15)
                    .setcTag(5)
                    .setInfo(obj.toString())
                    .setcName("万里挑一广告位曝光")
                    .build());

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Carries the function card's module number under moduleId.
     */
    public static void clickFeedFuncCardTrack(int module) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("moduleId", module);

            Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                    .setModuleId(3)
                    .setPageId(15)
                    .setName("功能卡片")
                    .setClickId(8)
                    .setInfo(obj.toString())
                    .build());

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Sends two events for one click: a GrowingIO article_click, then a page-1 click whose info is
     * the bare card id rather than JSON. A null card sends neither.
     */
    public static void clickHotClueTrack(FeedListBean.DataBean.ListBean cardBean) {
        if (cardBean != null) {
            clickFeedCardByGrowingIO(cardBean);
            Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                    .setModuleId(3)
                    .setPageId(1)
                    .setName("热门线索点击")
                    .setClickId(52)
                    .setInfo(String.valueOf(cardBean.getId()))
                    .build());
        }
    }

    /**
     * Capacity 2 fits title and the optional column name.
     */
    private static void clickFeedCardByGrowingIO(FeedListBean.DataBean.ListBean cardBean) {
        Map<String, Object> map = new HashMap<>(2);
        map.put("title", cardBean.getTitle());
        if (cardBean.getRoboColumn() != null) {
            map.put("name", cardBean.getRoboColumn().getName());
        }

        GrowingIOTrack.track("article_click", map);
    }

    /**
     * Same payload as clickHomeFuncTrack, reported on page 6.
     */
    public static void clickCustomFuncTrack(int position, String funcName) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("position", position);
            obj.put("funcName", funcName);

            Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                    .setModuleId(3)
                    .setPageId(6)
                    .setClickId(1)
                    .setName("功能集合入口页-功能入口点击")
                    .setInfo(obj.toString())
                    .build());

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * The button name is stored under the key page.
     */
    public static void clickNotificationDialogTrack(String btnName) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("page", btnName);

            Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                    .setModuleId(3)
                    .setPageId(1)
                    .setClickId(58)
                    .setName("挽留弹窗点击")
                    .setInfo(obj.toString())
                    .build());

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Sets the timestamp explicitly at show time; the other exposures here do not.
     */
    public static void showNotificationDialogTrack(String action) {
        try {
            JSONObject ext = new JSONObject();
            ext.put("page", action);

            Tracking.INSTANCE.getHelper().addExposureTrackInfo(new ExposureTrackInfo.Builder()
                    .setcName("挽留弹窗曝光")
                    .setTimestamp(System.currentTimeMillis())
                    .setModuleId(3)
                    .setPageId(1)
                    .setcTag(57)
                    .setInfo(ext.toString())
                    .build());

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Fixed-id click on page 16, no payload.
     */
    public static void clickDiscoverySearchTrack() {
        Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                .setModuleId(3)
                .setPageId(16)
                .setClickId(1)
                .setName("标签搜索")
                .build());
    }

    /**
     * The tag's cache key is sent under key.
     */
    public static void clickDiscoveryTagTrack(String cacheKey) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("key", cacheKey);

            Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                    .setModuleId(3)
                    .setPageId(16)
                    .setClickId(2)
                    .setName("发现-标签点击")
                    .setInfo(obj.toString())
                    .build());

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Returns the tracking type of the first ECardType that matches the card's type and has a
     * negative tracking type; otherwise it returns the card id. So a negative result marks a card
     * category, and any other result is the card's own id. Example: a card whose type matches an
     * entry with tracking type -2 gives -2; with no such entry, a card with id 42 gives 42. A null
     * card throws.
     */
    public static long getTrackId(FeedListBean.DataBean.ListBean feedBean) {
        for (ECardType cardType : ECardType.values()) {
            if (cardType.getType() == feedBean.getType() && cardType.getTrackingType() < 0) {
                return cardType.getTrackingType();
            }
        }

        return feedBean.getId();
    }

    /**
     * Goes through ITrackService rather than Tracking.INSTANCE, and silently does nothing when
     * ARouter finds no implementation.
     */
    public static void clickHomeFollowTrack() {
        ITrackService service = ARouter.getInstance().navigation(ITrackService.class);
        if (service != null) {
            ClickInfo clickInfo = new ClickInfo();
            clickInfo.setModuleId(3);
            clickInfo.setPageId(11);
            clickInfo.setClickId(10);
            clickInfo.setName("关注Tab");

            service.trackClick(clickInfo);
        }
    }

    /**
     * Same path as clickHomeFollowTrack, with click id 11.
     */
    public static void clickHomeReportTabTrack() {
        ITrackService service = ARouter.getInstance().navigation(ITrackService.class);
        if (service != null) {
            ClickInfo clickInfo = new ClickInfo();
            clickInfo.setModuleId(3);
            clickInfo.setPageId(11);
            clickInfo.setClickId(11);
            clickInfo.setName("脱水研报Tab");

            service.trackClick(clickInfo);
        }
    }
}
