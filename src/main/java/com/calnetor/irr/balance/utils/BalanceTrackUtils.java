package com.calnetor.irr.balance.utils;

import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.bean.ClickTrackInfo;
import com.calnetor.common.tracking.bean.ExposureTrackInfo;

import org.json.JSONObject;

/**
 * The balance part's tracking events (the home activity dialog, the blind box), sent through the
 * shared Tracking helper as the other parts' TrackUtils do. The module, page and click numbers of
 * these events are not in the tree: the ones here are the part's own (module 8).
 */
public class BalanceTrackUtils {

    private static final long MODULE_ID = 8;
    private static final long PAGE_HOME_ACTIVITY_DIALOG = 1;
    private static final long PAGE_BLIND_BOX = 2;

    /** 首页活动弹框点击 */
    public static void clickHomeActivityDialogTrack(String jumpUrl) {
        click(PAGE_HOME_ACTIVITY_DIALOG, 1, "首页活动弹框点击", jumpUrl);
    }

    /** 首页活动弹框关闭 */
    public static void clickCloseHomeActivityDialogTrack(String jumpUrl) {
        click(PAGE_HOME_ACTIVITY_DIALOG, 2, "首页活动弹框关闭", jumpUrl);
    }

    /** 开盲盒点击 */
    public static void clickOpenBoxTrack() {
        click(PAGE_BLIND_BOX, 1, "开盲盒", null);
    }

    /** 盲盒分享点击 */
    public static void clickShareBoxTrack() {
        click(PAGE_BLIND_BOX, 2, "盲盒分享", null);
    }

    /** 开盲盒页面曝光 */
    public static void exposureOpenBoxPageTrack() {
        Tracking.INSTANCE.getHelper().addExposureTrackInfo(new ExposureTrackInfo.Builder()
                .setModuleId(MODULE_ID).setPageId(PAGE_BLIND_BOX).setcTag(1)
                .setcName("开盲盒页面曝光").build());
    }

    private static void click(long pageId, long clickId, String name, String url) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("url", url);
            Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                    .setModuleId(MODULE_ID).setPageId(pageId).setClickId(clickId)
                    .setName(name).setInfo(jsonObject.toString())
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
