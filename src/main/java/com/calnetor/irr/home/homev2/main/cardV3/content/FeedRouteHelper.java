/*
 * Static helpers that turn taps on feed items into ARouter navigations plus click tracking.
 * tagRouter and stockRouter act only on tags whose payload is a BullishBean. linkRouter opens an
 * item's raw link, and jumpToDetail opens the feed detail page. urlConvert decodes a target link
 * and sends it, by prefix, to stock detail, global search or an outside URI. Every tracking event
 * here uses module 3 and page 1, with click id 33 for stock jumps and 29 for other item clicks.
 */
package com.calnetor.irr.home.homev2.main.cardV3.content;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.bean.ClickTrackInfo;
import com.calnetor.common_view.widget.tag.TagView;
import com.calnetor.iia.module_common.router.RouterHelper;
import com.calnetor.iia.news.common.bean.FeedListBean;
import com.calnetor.irr.home.homev2.main.cardV3.content.view.FeedStockView;
import com.calnetor.irr.home.utils.HomeTrackUtils;
import com.calnetor.irr.rrp_api.feed.IFeedService;
import com.calnetor.irr.rrp_api.feed.bean.FeedTargetBean;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class FeedRouteHelper {

    /** 跳转到 标的详情页 */
    public static void tagRouter(TagView.TagItem tag, long id) {
        // The tag itself must be non-null; a tag with no payload is ignored.
        if (tag.getObject() == null) {
            return;
        }

        // Any other payload type is ignored silently.
        if (tag.getObject() instanceof FeedListBean.DataBean.ListBean.BullishBean) {
            FeedListBean.DataBean.ListBean.BullishBean bean = (FeedListBean.DataBean.ListBean.BullishBean) tag.getObject();
            if (bean != null) {
                IFeedService service = ARouter.getInstance().navigation(IFeedService.class);
                // Target handling is delegated to IFeedService when it is available; the tracking
                // below still runs if it is not.
                if (service != null) {
                    service.onTargetClick(new FeedTargetBean(bean.getTag(), bean.getType(), bean.getTargetId(), bean.getTargetName()));
                }

                // Only type 1 is tracked. The info is the id and sec id joined by an underscore,
                // so id 42 with sec id X gives "42_X".
                if (bean.getType() == 1) {
                    // 个股
                    Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                                                                     .setModuleId(3L)
                                                                     .setPageId(1L)
                                                                     .setClickId(33L)
                                                                     .setName("feed流列表跳转至个股")
                                                                     .setInfo(id + "_" + bean.getSecId()).build());
                }
            }
        }
    }

    public static void stockRouter(FeedStockView.TagBean tag) {
        // A null payload fails the instanceof check below, so it also does nothing.
        if (tag == null) {
            return;
        }

        if (tag.getObject() instanceof FeedListBean.DataBean.ListBean.BullishBean) {
            FeedListBean.DataBean.ListBean.BullishBean bean = (FeedListBean.DataBean.ListBean.BullishBean) tag.getObject();
            // The target id is passed as the ticker.
            ARouter.getInstance()
                    .build("/stock/detail")
                    .withString("ticker", bean.getTargetId())
                    .navigation();
        }
    }

    public static void linkRouter(FeedListBean.DataBean.ListBean item) {
        // The item must be non-null; a null or empty link does nothing and sends no tracking.
        if (TextUtils.isEmpty(item.getLink())) {
            return;
        }

        RouterHelper.launchOutUri(Uri.parse(item.getLink()));
        // The info is the item's position and track id joined by an underscore.
        Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                                                         .setModuleId(3L)
                                                         .setPageId(1L)
                                                         .setClickId(29L)
                                                         .setName("feed流列表页点击")
                                                         .setInfo(item.getPosition() + "_" + HomeTrackUtils.getTrackId(item)).build());
    }

    public static void jumpToDetail(FeedListBean.DataBean.ListBean item){
        // The thumbs-up count is passed along as "count" with the item id.
        ARouter.getInstance()
                .build("/feed/detail")
                .withLong("id", item.getId())
                .withLong("count", item.getThumbsUpCount())
                .navigation();
    }

    /**
     * The first parameter is the encoded target link; the item only supplies tracking info.
     */
    public static void urlConvert(String getTargetLink, FeedListBean.DataBean.ListBean item) {
        String decodeUrl = null;

        try {
            // A malformed percent escape throws IllegalArgumentException. Either failure is logged
            // and leaves decodeUrl null, so the check below skips all routing.
            decodeUrl = URLDecoder.decode(getTargetLink, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
        }

        if(!TextUtils.isEmpty(decodeUrl)) {
            if(decodeUrl.startsWith("stock")) {
                // "stock/ABC" splits to ["stock", "ABC"] and gives ticker "ABC". A bare "stock"
                // has one part, so the code is null and nothing happens.
                String[] parts = decodeUrl.split("/");
                String stockCode = parts.length > 1 ? parts[1] : null;
                if(!TextUtils.isEmpty(stockCode)) {
                    ARouter.getInstance()
                            .build("/stock/detail")
                            .withString("ticker", stockCode)
                            .navigation();
                    Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                            .setModuleId(3L)
                            .setPageId(1L)
                            .setClickId(33L)
                            .setName("feed流列表跳转至个股")
                            .setInfo(HomeTrackUtils.getTrackId(item) + "_" +stockCode).build());
                }
            }else if(decodeUrl.startsWith("search")){
                // The base is prepended so Uri.parse yields an absolute http URI to read the query
                // from; "search?query=abc" gives searchKey "abc". A missing or empty query does
                // nothing.
                String searchKey = Uri.parse("http://www.xxx.com/" + decodeUrl).getQueryParameter("query");
                if(!TextUtils.isEmpty(searchKey)) {
                    ARouter.getInstance().build("/rrphome/search/global_search")
                            .withBoolean("searchByLink", true)
                            .withString("searchkey", searchKey)
                            .navigation();

                    Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                                                                     .setModuleId(3L)
                                                                     .setPageId(1L)
                                                                     .setClickId(29L)
                                                                     .setName("feed流列表页点击")
                                                                     .setInfo(item.getPosition() + "_" + HomeTrackUtils.getTrackId(item)).build());
                }
            }else {
                // Any other decoded link is opened as an outside URI and tracked the same way as
                // linkRouter.
                RouterHelper.launchOutUri(Uri.parse(decodeUrl));

                Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                                                                 .setModuleId(3L)
                                                                 .setPageId(1L)
                                                                 .setClickId(29L)
                                                                 .setName("feed流列表页点击")
                                                                 .setInfo(item.getPosition() + "_" + HomeTrackUtils.getTrackId(item)).build());
            }

        }
    }
}
