/*
 * Builds the network calls for the favourites and WeChat-share screens. Each public method gets a
 * call from the AppService proxy returned by getService(), always passing CommonConfig's adventure
 * sub-URL first. It then hands that call to start along with a path string, the callback, the
 * InitService hook and the lifecycle provider. The path string is what callers match on:
 * MyWeChatDetailPresnter's networkFinished compares its url argument with the detail path used
 * here. Only isCollectionFavorite takes a different route, through a JsonRequestManager created on
 * first use.
 */
package com.calnetor.irr.gongyong.modules.user.collection;

import android.text.TextUtils;

import com.calnetor.iia.module_common.CommonConfig;
import com.calnetor.irr.gongyong.comm.model.network.AppService;
import com.calnetor.irr.gongyong.comm.model.network.JsonRequestManager;
import com.calnetor.irr.gongyong.comm.model.network.NetCallBack;
import com.calnetor.irr.gongyong.comm.model.network.ProtoRequestManager;
import com.trello.rxlifecycle3.LifecycleProvider;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCollectionRequestManager extends ProtoRequestManager<AppService> {

    /**
     * Raw-typed helper that is null until the first isCollectionFavorite call and then reused by
     * every later call on this instance.
     */
    private JsonRequestManager jsonRequestManager;

    public MyCollectionRequestManager() {
        // Binds the inherited request machinery to the AppService interface that getService()
        // returns.
        super(AppService.class);
    }

    /**
     * 微信分享的新闻资讯列表
     */
    public void getWechatInfoList(NetCallBack callBack, NetCallBack.InitService initService, LifecycleProvider provider,
                                 boolean newProcess, int page, int pageSize) {
        // newProcess, page and pageSize go through unchanged; paging is left entirely to the
        // service call.
        start("/share/wechat", callBack, initService,
                getService().getWechatInfoList(CommonConfig.INSTANCE.getAdventureSubUrl(), newProcess, page, pageSize),
                provider);
    }

    /**
     * 微信分享的新闻资讯详情
     */
    public void getWechatDetailInfo(NetCallBack callBack, NetCallBack.InitService initService, LifecycleProvider provider, String wechatId) {
        start("/share/wechat/content/{wechatId}", callBack, initService,
                getService().getWechatDetailInfo(CommonConfig.INSTANCE.getAdventureSubUrl(), wechatId),
                provider);
    }

    /**
     * 微信文件分享列表
     */
    public void getWeChatFileList(NetCallBack callBack, NetCallBack.InitService initService, LifecycleProvider provider,
                                boolean newProcess, int page, int pageSize) {
        start("/share/wechat/file/list", callBack, initService,
                getService().getWeChatFileList(CommonConfig.INSTANCE.getAdventureSubUrl(), newProcess, page, pageSize),
                provider);
    }

    /**
     * 获取收藏列表
     */
    public void getCollectionFavorites(NetCallBack callBack, NetCallBack.InitService initService, LifecycleProvider provider,
                                       String type , int page, int pageSize) {
        // The favourites type is a String here but an int in addCollectionFavorite and
        // deleteCollectionFavorite.
        start("/favorites/{type}", callBack, initService,
                getService().getCollectionFavorites(CommonConfig.INSTANCE.getAdventureSubUrl(), type, page, pageSize),
                provider);
    }

    /**
     * 添加收藏
     */
    public void addCollectionFavorite(NetCallBack callBack, NetCallBack.InitService initService, LifecycleProvider provider,
                                      long objectId, int type, String subType, String title) {
        // Example: objectId 5, type 2, subType null, title "A" gives keys objectId=5, type=2,
        // editable=false and title="A". subType is left out because null and empty strings are
        // skipped.
        JSONObject data = new JSONObject();
        try {
            data.put("objectId", objectId);
            data.put("type", type);
            data.put("editable", false);
            if (!TextUtils.isEmpty(subType)) {
                data.put("subType", subType);
            }
            if (!TextUtils.isEmpty(title)) {
                data.put("title", title);
            }
            // The JSON text is sent as the raw request body with a UTF-8 JSON media type, rather
            // than as form or query fields.
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data.toString());
            start("/add/favorite", callBack, initService,
                    getService().addCollectionFavorite(CommonConfig.INSTANCE.getAdventureSubUrl(), body),
                    provider);
        } catch (JSONException e) {
            // If any put throws, start is never reached, so the callback gets neither a result nor
            // an error.
            e.printStackTrace();
        }

    }

    /**
     * 删除收藏
     */
    public void deleteCollectionFavorite(NetCallBack callBack, NetCallBack.InitService initService, LifecycleProvider provider, int type, String id) {
        // Unlike add, delete sends no JSON body; type and id are passed straight to the service
        // method.
        start("/delete/favorite", callBack, initService,
                getService().deleteCollectionFavorite(CommonConfig.INSTANCE.getAdventureSubUrl(), type, id),
                provider);
    }

    /**
     * 查询是否收藏
     */
    public void isCollectionFavorite(NetCallBack callBack, NetCallBack.InitService initService,
                                     int type, String id, LifecycleProvider provider) {
        // Created lazily so that instances which never query favourite state never build the extra
        // manager.
        if (jsonRequestManager == null) {
            jsonRequestManager = new JsonRequestManager<>(AppService.class);
        }
        // This start takes the call before the path string, followed by a null argument, unlike
        // the inherited start used elsewhere.
        jsonRequestManager.start(callBack, initService,
                getService().isCollectionFavorite(CommonConfig.INSTANCE.getAdventureSubUrl(), type, id), "/isFavorite/{type}/{id}",
                null, provider);
    }

}
