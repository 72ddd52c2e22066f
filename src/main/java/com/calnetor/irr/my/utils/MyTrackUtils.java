/*
 * Reports user actions and impressions from the personal page, the message screens and the login
 * flow to the shared tracking helper. Each static method fills a ClickTrackInfo or
 * ExposureTrackInfo builder with fixed module, page and event ids plus an event name, and most of
 * them attach a small JSON object, serialized to a string, as the info payload. The banner click
 * and the banner exposure both classify the target link through handleNoticeType, so the same URL
 * gets the same type in both events. No state is kept between calls, and most methods print
 * exceptions instead of passing them to the caller.
 */
package com.calnetor.irr.my.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.bean.ClickTrackInfo;
import com.calnetor.common.tracking.bean.ExposureTrackInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyTrackUtils {

    /**
     * 广告位点击事件
     */
    public static void clickBanner(String url, String title){
        try {
            // A null or empty url sends no event at all, while the title may be null, in which
            // case org.json leaves the title key out of the payload.
            if(!TextUtils.isEmpty(url)){
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("url", url);
                jsonObject.put("title", title);
                // The type comes from the URL path and is an empty string when no known path
                // matches.
                jsonObject.put("type", handleNoticeType(url));
                Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                        .setModuleId(5).setPageId(1).setClickId(20)
                        .setName("广告位点击").setInfo(jsonObject.toString())
                        .build());
            }
        } catch (Exception e){
            // Errors from building the JSON or from the tracking call are only printed, so a
            // failed event never breaks the click handler that called this.
            e.printStackTrace();
        }
    }

    /**
     * 我的消息点击事件
     */
    public static void clickNotice(String type){
        try {
            JSONObject jsonObject = new JSONObject();
            // Unlike clickBanner, type is sent as given with no empty check.
            jsonObject.put("type", type);
            Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                    .setModuleId(5).setPageId(21).setClickId(1)
                    .setName("我的消息")
                    .setInfo(jsonObject.toString())
                    .build());
        } catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * 开关点击事件
     * type	    String	选择的项目名称
     * open	    int	    0为关，1为开
     */
    public static void clickNoticeSettings(String type, boolean isOpen){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", type);
            // The boolean is sent as 1 for on and 0 for off, as the javadoc describes.
            jsonObject.put("open", isOpen?1:0);
            Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                    .setModuleId(5).setPageId(22).setClickId(1)
                    .setName("开关点击")
                    .setInfo(jsonObject.toString())
                    .build());
        } catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * 我的页面的"我的服务区"点击事件
     */
    public static void clickMyServiceTrack(String funcName){
        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("funcName", funcName);
            // This method and clickMyInvestTrack share the page id and the event name, so click id
            // 21 here versus 22 there is the only thing that tells the two areas apart.
            Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                    .setModuleId(5).setPageId(1).setClickId(21)
                    .setName("我的服务区域icon点击").setInfo(jsonObject.toString())
                    .build());

        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 我的页面的"投顾服务区" 点击事件
     */
    public static void clickMyInvestTrack(String funcName){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("funcName", funcName);
            // Same name as the service-area event, and click id 22 is what marks this as the
            // advisory area.
            Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                    .setModuleId(5).setPageId(1).setClickId(22)
                    .setName("我的服务区域icon点击").setInfo(jsonObject.toString())
                    .build());

        } catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 点击一键登录按钮
     *
     */
    public static void clickJPushAuthLoginTrack(String carrier ) {
        // Stays empty for a null carrier or any code other than CM, CT or CU, and an empty name
        // suppresses the event below.
        String spName = "";
        if(!TextUtils.isEmpty(carrier)){
            switch (carrier) {
                case "CM":
                    spName = "移动";
                    break;
                case "CT":
                    spName = "电信";
                    break;
                case "CU":
                    spName = "联通";
                    break;
            }
        }
        if(!TextUtils.isEmpty(spName)){
            try {

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("sp", spName);
                Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                        .setModuleId(5).setPageId(23).setClickId(1)
                        .setName("一键登录按钮").setInfo(jsonObject.toString())
                        .build());

            } catch (Exception e){
                e.printStackTrace();
            }

        }
    }


    /**
     * 获取隐私弹框曝光事件
     *
     */
    public static void exposurePrivacyDialogTrack(){
        // Queued through addExposureTrackInfo rather than clickTrack, with cTag 2 and no info
        // payload. It has no try block, so any exception reaches the caller.
        Tracking.INSTANCE.getHelper().addExposureTrackInfo(new ExposureTrackInfo.Builder()
                .setModuleId(5).setPageId(23).setcTag(2)
                .setcName("隐私弹框曝光").build());
    }

    /**
     * 隐私弹框点击事件
     *
     */
    public static void clickPrivacyDialogBtnTrack(boolean isAgree){

        try {
            JSONObject jsonObject = new JSONObject();
            // Agreement is sent as 1 and refusal as 0.
            jsonObject.put("agree", isAgree?1:0);
            Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                    .setModuleId(5).setPageId(23).setClickId(3)
                    .setName("隐私弹框点击事件").setInfo(jsonObject.toString())
                    .build());

        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 登录结果
     *
     */
    public static void jpushAuthLoginResultTrack(int success, String reason){

        try {
            JSONObject jsonObject = new JSONObject();
            // success is sent as the int received, and a null reason leaves the reason key out.
            jsonObject.put("success", success);
            jsonObject.put("reason", reason);
            Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                    .setModuleId(5).setPageId(23).setClickId(4)
                    .setName("登录结果").setInfo(jsonObject.toString())
                    .build());

        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 点击验证码登录按钮事件
     *
     */
    public static void clickVerifyCodeLoginTrack(){
        // Sends a bare event with no info payload, like clickWeChatLoginTrack.
        Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                .setModuleId(5).setPageId(23).setClickId(5)
                .setName("点击“验证码登录”按钮")
                .build());
    }

    /**
     * 点击微信登录按钮事件
     *
     */
    public static void clickWeChatLoginTrack(){
        Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                .setModuleId(5).setPageId(23).setClickId(6)
                .setName("点击“微信登录”按钮")
                .build());
    }

    /**
     * 一键登录预取号逻辑事件
     *
     */
    public static void clickJPushPreLoginTrack(int success, String reason){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("success", success);
            jsonObject.put("reason", reason);
            Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                    .setModuleId(5).setPageId(23).setClickId(7)
                    .setName("一键登录预取号逻辑").setInfo(jsonObject.toString())
                    .build());

        } catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * 跟踪我的--广告位展示
     */
    public static void exposureMyBannerTrack(String advertUrl, String advertTitle){
        try {
            if(!TextUtils.isEmpty(advertUrl)){
                JSONObject jsonObject = new JSONObject();
                // The title is added only when it is non-null, while url and type are always added
                // once the url is non-empty.
                if(advertTitle != null){
                    jsonObject.put("title", advertTitle);
                }
                jsonObject.put("url", advertUrl);
                jsonObject.put("type", handleNoticeType(advertUrl));
                Tracking.INSTANCE.getHelper().addExposureTrackInfo(new ExposureTrackInfo.Builder()
                        .setModuleId(5).setPageId(1).setcTag(23)
                        .setcName("广告位展现").setInfo(jsonObject.toString())
                        .build());
            }
        } catch (JSONException e) {
            // Only JSONException is caught here, so an exception from the tracking helper
            // propagates to the caller.
            e.printStackTrace();
        }
    }

    /**
     * Maps a link to a category label by its URL path. Three exact paths are matched first, so a
     * trailing slash such as /feed/detail/ matches none of them. After that come a prefix test and
     * a segment test, and the first match wins.
     */
    private static String handleNoticeType(String url){
        String vType = "";
        try {
            if(!TextUtils.isEmpty(url)){
                Uri uri = Uri.parse(url);
                String path = uri.getPath();
                if(!TextUtils.isEmpty(path)){
                    switch (path){
                        case "/feed/detail":
                            // Feed
                            vType = "Feed";
                            break;
                        case "/paper/morning/main":
                            // 自选早报
                            vType = "自选早报";
                            break;
                        case "/robotforecast/main":
                            // 小A看盘
                            vType = "小A看盘";
                            break;

                        default:
                            // A prefix test, so both /rrpactivity and /rrpactivity/xyz give the
                            // activity label.
                            if(path.startsWith("/rrpactivity")){
                                // 活动
                                vType = "运营活动";
                            } else {
                                List<String> pathSegments = uri.getPathSegments();
                                // For example, /stock/abc splits into the segments stock and abc,
                                // which is a match, but /stock/abc/def has three segments and
                                // gives no label.
                                if(pathSegments.size() == 2 && "stock".equals(pathSegments.get(0))){
                                    // 自选股提醒
                                    vType = "自选股提醒";
                                }
                            }
                            break;
                    }
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        // The result is an empty string for a null url, an empty path, an unmatched path or a
        // parse failure.
        return vType;
    }
}
