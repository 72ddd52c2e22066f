/*
 * Builds the comment-related calls on AppService and passes each one to ProtoRequestManager.start
 * with a path tag. Callers compare that tag in networkFinished to tell replies apart, so changing
 * a tag needs the matching change where replies are handled. Every call uses the adventure
 * sub-server URL from CommonConfig and binds to the given lifecycle provider.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.comment;

import com.calnetor.iia.module_common.CommonConfig;
import com.calnetor.irr.gongyong.comm.model.network.AppService;
import com.calnetor.irr.gongyong.comm.model.network.NetCallBack;
import com.calnetor.irr.gongyong.comm.model.network.ProtoRequestManager;
import com.trello.rxlifecycle3.LifecycleProvider;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentRequestManager extends ProtoRequestManager<AppService> {
    public CommentRequestManager() {
        super(AppService.class);
    }

    public void sendGetCommentsInfoRequest(NetCallBack netCallBack, NetCallBack.InitService service, String infoId, int infoType,
                                           int pageNow, int pageSize, LifecycleProvider provider) {
        start("/comments/list", netCallBack, service,
                getService().getCommentsInfo(CommonConfig.INSTANCE.getAdventureSubUrl(), infoId, infoType, pageNow, pageSize),
                provider);
    }

    public void sendGetCommentListRequest(NetCallBack netCallBack, NetCallBack.InitService service, EZoneType personalZoneType, String userId,
                                          int pageNow, int pageSize, LifecycleProvider provider) {
        // The tag and the path segment both come from the zone type's param, so each zone's reply
        // arrives under its own "/personal/<param>" tag.
        start("/personal/" + personalZoneType.getParam(), netCallBack, service,
                getService().getCommentListInfo(CommonConfig.INSTANCE.getAdventureSubUrl(), personalZoneType.getParam(), userId, pageNow, pageSize), provider);
    }

    void sendDeleteCommentRequest(NetCallBack netCallBack, NetCallBack.InitService service, int infoType, String infoId, String commentId,
                                  LifecycleProvider provider) {
        // deleteComment takes infoType before infoId, which is the reverse of the activity's list
        // request order.
        start("/comment/delete", netCallBack, service,
                getService().deleteComment(CommonConfig.INSTANCE.getAdventureSubUrl(), infoType, infoId, commentId), provider);
    }

    public void sendPostCommentRequest(NetCallBack netCallBack, NetCallBack.InitService service, int infoType, String infoId, String content,
                                       String userArray, LifecycleProvider provider) {
        try {
            JSONObject params = new JSONObject();
            // The comment is sent as HTML wrapped in one paragraph element; the list screen strips
            // tags again before showing it.
            params.put("comment", "<p>" + content + "</p>");
            params.put("atAccounts", userArray);
            // infoType travels in the JSON body as a string, while infoId goes into the path.
            params.put("infoType", String.valueOf(infoType));
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toString());
            start("/comment/send", netCallBack, service,
                    getService().postComment(CommonConfig.INSTANCE.getAdventureSubUrl(), infoId, body), provider);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void sendGetPublishCountInfoRequest(NetCallBack netCallBack, NetCallBack.InitService service, String userId,
                                               LifecycleProvider provider) {
        start("/personal/count", netCallBack, service,
                getService().getPersonalPublishCountInfo(CommonConfig.INSTANCE.getAdventureSubUrl(), userId), provider);
    }

}
