/*
 * Sends share requests for three kinds of content: news, announcements and broker reports. Each
 * request carries an id, an ops code (1 share, 2 share with comment, 3 cancel) and a comment. Each
 * method builds a JSON body with Gson, wraps it as a UTF-8 JSON RequestBody and hands it to the
 * inherited start. It also passes start a path string, the callback, the initService hook, the
 * service call built with CommonConfig's adventure sub URL, and the lifecycle provider. The three
 * methods differ only in the id key, the path string and the service method used.
 */
package com.calnetor.irr.gongyong.modules.social.model;

import com.calnetor.iia.module_common.CommonConfig;
import com.calnetor.irr.gongyong.comm.model.network.AppService;
import com.calnetor.irr.gongyong.comm.model.network.NetCallBack;
import com.calnetor.irr.gongyong.comm.model.network.ProtoRequestManager;
import com.google.gson.JsonObject;
import com.trello.rxlifecycle3.LifecycleProvider;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 *
 * 分享相关network
 */

public class SocialShareManager extends ProtoRequestManager<AppService> {
    public SocialShareManager() {
        super(AppService.class);
    }

    /**
     * 分享新闻到社群
     * @param newsId
     * @param ops 1 分享， 2 分享加评论 ，3 取消分享
     * @param callBack
     */
    public void shareNewsRequest(Long newsId, Integer ops, String comment,
                                 NetCallBack callBack,
                                 NetCallBack.InitService initService,
                                 LifecycleProvider lifecycleProvider) {
        // Gson's addProperty stores a null argument as JSON null instead of dropping the key, so a
        // share without a comment still sends "comment": null.
        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("newsId", newsId);
        jsonObject.addProperty("ops", ops);
        jsonObject.addProperty("comment", comment);

        // The first argument to start is only a path string. The body itself travels in the
        // service call built on the next argument.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), jsonObject.toString());
        start("/news/shareAndComment", callBack, initService,
                getService().newsShareAndComment(CommonConfig.INSTANCE.getAdventureSubUrl(), body), lifecycleProvider);

    }

    /**
     * 分享公告到社群
     * @param annoceId
     * @param ops分享共 1 分享， 2 分享加评论 ，3 取消分享
     */
    public void shareAnnouncementRequest(Long annoceId, Integer ops, String comment,
                                         NetCallBack callBack,
                                         NetCallBack.InitService initService,
                                         LifecycleProvider lifecycleProvider) {
        JsonObject jsonObject = new JsonObject();
        // Announcements send their id under the generic key "id", unlike "newsId" for news and
        // "reportId" for broker reports.
        jsonObject.addProperty("id", annoceId);
        jsonObject.addProperty("ops", ops);
        jsonObject.addProperty("comment", comment);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), jsonObject.toString());
        start("/announcement/shareAndComment", callBack, initService,
                getService().annouceShareAndComment(CommonConfig.INSTANCE.getAdventureSubUrl(), body), lifecycleProvider);

    }

    /**
     * 分享券商观点到社群
     * @param reportId
     * @param ops 1 分享， 2 分享加评论 ，3 取消分享
     */
    public void shareQuanShangRequest(Long reportId, Integer ops, String comment,
                                 NetCallBack callBack,
                                 NetCallBack.InitService initService,
                                 LifecycleProvider lifecycleProvider) {
        // The body shape matches the other two methods, with the id sent under "reportId".
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("reportId", reportId);
        jsonObject.addProperty("ops", ops);
        jsonObject.addProperty("comment", comment);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), jsonObject.toString());
        start("/externalReport/shareAndComment", callBack, initService,
                getService().quanshangShareAndComment(CommonConfig.INSTANCE.getAdventureSubUrl(), body), lifecycleProvider);

    }

}
