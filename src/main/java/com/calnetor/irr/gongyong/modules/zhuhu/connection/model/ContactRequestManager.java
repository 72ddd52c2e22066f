/*
 * Builds and starts the HTTP calls for contacts, analyst follows, analyst info and @-mentions.
 * Each method takes a call from the AppService interface, with CommonConfig's sub-URL as its first
 * argument, and hands it to the inherited start. Along with it goes a path string that comes back
 * as the url in NetCallBack; ContactManager compares that string to pick its branch. Write calls
 * put their fields in a JSON object sent as a UTF-8 application/json body. When building the JSON
 * throws, the exception is printed and start is never reached, so no callback fires.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.connection.model;

import com.calnetor.iia.module_common.CommonConfig;
import com.calnetor.irr.gongyong.comm.model.network.AppService;
import com.calnetor.irr.gongyong.comm.model.network.NetCallBack;
import com.calnetor.irr.gongyong.comm.model.network.ProtoRequestManager;
import com.calnetor.irr.gongyong.utils.StringUtil;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Typed on AppService. The constructor passes the interface class to the base, whose getService
 * then supplies each call.
 */
public class ContactRequestManager extends ProtoRequestManager<AppService> {

    public ContactRequestManager() {
        super(AppService.class);
    }

    /**
     * 获取租户内所有账号
     * @param callBack
     * @param initService
     * @param rxCallBack
     */
    void getAllAccountsInTenant(NetCallBack callBack, NetCallBack.InitService initService, LifecycleProvider rxCallBack) {
        // Passes the caller's lifecycle provider through; most other methods here pass null.
        start("/account/getAllAccountsInTenant", callBack, initService,
                getService().getAllAccountsInTenant(CommonConfig.INSTANCE.getAdventureSubUrl()), rxCallBack);
    }

    /**
     * 请求联系人列表
     * @param callBack
     * @param initService
     * @param contactNumber
     * @param timestamp
     */
    void requestContactAllByTimestamp(NetCallBack callBack, NetCallBack.InitService initService, String contactNumber, String timestamp) {
        // "/account/getAllContacts" is the exact string ContactManager checks. contactNumber is
        // forwarded unchanged as a separate argument from the timestamp.
        start("/account/getAllContacts", callBack, initService,
                getService().getAllContactsByTimestamp(CommonConfig.INSTANCE.getAdventureSubUrl(), contactNumber, timestamp), null);
    }

    /**
     * 添加联系人
     */
    void sendAddContactRequest(NetCallBack callBack, NetCallBack.InitService initService,
                               String userRealName, String phoneNumber,
                               String email, String phone, String title,
                               String address, String highestEducation,
                               String orgName, String portrailUrl, String imageUrl,
                               String cdescription) {
        // With Android's JSONObject, a null value removes the key, so null arguments are left out
        // of the body rather than sent as JSON null.
        try {
            JSONObject json = new JSONObject();
            json.put("userRealName", userRealName);
            json.put("phoneNumber", phoneNumber);
            json.put("email", email);
            json.put("title", title);
            json.put("phone", phone);
            json.put("address", address);
            json.put("highestEducation", highestEducation);
            json.put("orgName", orgName);
            json.put("imageUrl", imageUrl);
            json.put("cdescription", cdescription);
            json.put("portrailUrl", portrailUrl);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
            // Add and modify share this endpoint and path string; only the "id" key sets the two
            // bodies apart.
            start("/account/addOrModifyAFriend", callBack, initService,
                    getService().addOrModifyAFriend(CommonConfig.INSTANCE.getAdventureSubUrl(), requestBody), null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    void sendModifyContactRequest(NetCallBack callBack, NetCallBack.InitService initService,
                                  String id, String userRealName, String phoneNumber,
                                  String email, String phone, String title,
                                  String address, String highestEducation,
                                  String orgName, String portrailUrl, String imageUrl,
                                  String cdescription) {
        try {
            JSONObject json = new JSONObject();
            // The only field not sent when adding.
            json.put("id", id);
            json.put("userRealName", userRealName);
            json.put("phoneNumber", phoneNumber);
            json.put("email", email);
            json.put("title", title);
            json.put("phone", phone);
            json.put("address", address);
            json.put("highestEducation", highestEducation);
            json.put("orgName", orgName);
            json.put("imageUrl", imageUrl);
            json.put("cdescription", cdescription);
            json.put("portrailUrl", portrailUrl);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
            start("/account/addOrModifyAFriend", callBack, initService,
                    getService().addOrModifyAFriend(CommonConfig.INSTANCE.getAdventureSubUrl(), requestBody), null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除联系人
     * @param callBack
     * @param initService
     * @param contentID
     */
    void sendDeleteContactRequest(NetCallBack callBack, NetCallBack.InitService initService, String contentID) {
        // The id travels as a call argument instead of in a JSON body.
        start("/account/deleteAFriend", callBack, initService,
                getService().deleteAFriend(CommonConfig.INSTANCE.getAdventureSubUrl(), contentID), null);
    }

    /**
     * 在研报作者相关评论中@用户
     * @param callBack
     * @param initService
     * @param reportID
     * @param content
     * @param userIdList
     * @param rxCallBack
     */
    public void atSomebodyWithExternalReportAuthor(NetCallBack callBack, NetCallBack.InitService initService,
                                                   String reportID, String content, List<String> userIdList, LifecycleProvider rxCallBack) {
        try {
            // atAccounts goes into the body as one string built from the list with a ","
            // separator, not as a JSON array.
            String atAccounts = StringUtil.convertStringListToString(userIdList, ",");
            JSONObject json = new JSONObject();
            json.put("comment", content);
            json.put("atAccounts", atAccounts);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
            // This path string has no leading slash, unlike the others, so a callback that
            // compares urls must use it exactly.
            start("atSomebodyWithExternalReportAuthor", callBack, initService, getService()
                    .atSomebodyWithExternalReportAuthor(CommonConfig.INSTANCE.getAdventureSubUrl(), reportID, requestBody), rxCallBack);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * @用户
     * @param callBack
     * @param initService
     * @param content
     * @param userIdList
     */
    void atSomebody(NetCallBack callBack, NetCallBack.InitService initService, String content, List<String> userIdList) {
        try {
            String atAccounts = StringUtil.convertStringListToString(userIdList, ",");
            JSONObject json = new JSONObject();
            json.put("comment", content);
            json.put("atAccounts", atAccounts);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
            // The same comment and atAccounts body as the report-author variant, but on
            // "/mobile/atSomebody" and without a lifecycle provider.
            start("/mobile/atSomebody", callBack, initService,
                    getService().atSomebody(CommonConfig.INSTANCE.getAdventureSubUrl(), requestBody), null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 关注文章的作者
     */
    public void attentToAAnalyst(NetCallBack callBack, NetCallBack.InitService initService, String id,
            String name, String orgName, String title, String phone, String address,
            String highestEducation, LifecycleProvider rxCallBack) {
        try {
            JSONObject json = new JSONObject();
            json.put("id", id);
            json.put("name", name);
            json.put("orgName", orgName);
            json.put("title", title);
            json.put("phone", phone);
            json.put("address", address);
            json.put("highestEducation", highestEducation);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
            // ContactManager calls this with a null lifecycle provider.
            start("/account/attentToAAnalyst", callBack, initService, getService()
                    .attentToAAnalyst(CommonConfig.INSTANCE.getAdventureSubUrl(), requestBody), rxCallBack);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消关注文章的作者
     * @param callBack
     * @param initService
     * @param id
     */
    void unattentToAAnalyst(NetCallBack callBack, NetCallBack.InitService initService, String id) {
        // The id goes as a call argument; no body is built, so this method has no JSON failure
        // path.
        start("/account/unattentToAAnalyst", callBack, initService,
                getService().unattentToAAnalyst(CommonConfig.INSTANCE.getAdventureSubUrl(), id), null);
    }

    /**
     * 获取分析师信息
     * @param callBack
     * @param initService
     * @param reportID
     */
    public void getAnalystInfo(NetCallBack callBack, NetCallBack.InitService initService, String reportID) {
        // ContactManager passes its author argument here as reportID.
        start("/whitelist/externalReport/author", callBack, initService,
                getService().getAnalystInfo(CommonConfig.INSTANCE.getAdventureSubUrl(), reportID), null);
    }

    /**
     * 新财富作者列表
     */
    public void getNewFortuneAuthorList(NetCallBack callBack, NetCallBack.InitService initService,
                                        String fullName, LifecycleProvider rxCallBack) {
        // fullName and the lifecycle provider are forwarded unchanged.
        start("/whitelist/analystInfo/newFortuneAuthor", callBack, initService,
                getService().getNewFortuneAuthor(CommonConfig.INSTANCE.getAdventureSubUrl(), fullName), rxCallBack);
    }
}
