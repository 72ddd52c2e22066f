/*
 * Keeps the announcement screen's shared state in a single enum instance: the user's filter
 * choices and two lists fetched from the server. On construction it fires the classification and
 * channel requests with no listeners, so their results land in fields for later getters, then
 * restores the saved filter. Setters write the filter back to SharedPreferences as JSON. The group
 * filter is checked against the user's current self-stock groups on every read, so a deleted group
 * stops filtering.
 */
package com.calnetor.irr.gongyong.modules.news.announcement;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.bdb.rrp.common.pb.bean.AnnouncementClassProto;
import com.calnetor.common_cloud.user.User;
import com.calnetor.common_utils.Utils;
import com.calnetor.irr.gongyong.comm.CallBackListener;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.comm.model.network.NetCallBack;
import com.calnetor.irr.gongyong.modules.news.news.model.InformationManager;
import com.calnetor.irr.gongyong.modules.news.news.model.InformationService;
import com.calnetor.irr.my.utils.SPUtils;
import com.calnetor.irr.rrp_api.selfstock.ISelfStockService;
import com.calnetor.irr.rrp_api.selfstock.bean.SelfStockGroupBean;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public enum AnnounceDataManager {

    INSTANCE;

    private final String SP_KEY = "announce_data_mananger_filter";

    /**
     * All four filters start as empty strings, which callers receive until a setter or the saved
     * state supplies values.
     */
    private String mImportantParam = "";
    private String mCateGoryParam = "";
    private String mGroupIdParam = "";
    private String mIndustryParam = "";

    public String getIndustryParam() {
        return mIndustryParam;
    }

    public String getImportantParam() {
        return mImportantParam;
    }

    public void setImportantParam(String mImportantParam) {
        this.mImportantParam = mImportantParam;
        saveToSP();
    }

    public String getCateGoryParam() {
        return mCateGoryParam;
    }

    /**
     * Returns the stored id only when it is non-empty, the user is logged in, the self-stock
     * service resolves, and some current group has that id. For example, stored "12" with groups 5
     * and 12 gives "12"; if group 12 is gone, this returns "".
     */
    public String getGroupIdParam() {
        ISelfStockService selfStockService = ARouter.getInstance().navigation(ISelfStockService.class);
        if (!TextUtils.isEmpty(mGroupIdParam) && User.INSTANCE.isLogin() && selfStockService != null) {
            for (SelfStockGroupBean bean : selfStockService.getGroupList()) {
                if (String.valueOf(bean.getGroupId()).equals(mGroupIdParam)) {
                    return mGroupIdParam;
                }
            }
        }
        return "";
    }

    public void setFilterParam(String groupIdParam, String cateGoryParam, String industryParam) {
        mGroupIdParam = groupIdParam;
        mCateGoryParam = cateGoryParam;
        mIndustryParam = industryParam;
        saveToSP();
    }

    /**
     * Only the important, category and industry values are written; the group id stays in memory
     * and is not restored on the next start.
     */
    private void saveToSP() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("mImportantParam", mImportantParam);
            jsonObject.put("mCateGoryParam", mCateGoryParam);
            jsonObject.put("mIndustryParam", mIndustryParam);

            SPUtils.put(Utils.getContext(), SP_KEY, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * On first launch the default "" is not valid JSON, so the JSONObject constructor throws, the
     * exception is caught, and the fields keep their empty defaults.
     */
    private void getFilterFromSp() {
        try {
            String jsonString = (String) SPUtils.get(Utils.getContext(), SP_KEY, "");
            JSONObject jsonObject = new JSONObject(jsonString);
            mImportantParam = jsonObject.getString("mImportantParam");
            mCateGoryParam = jsonObject.getString("mCateGoryParam");
            mIndustryParam = jsonObject.getString("mIndustryParam");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private AnnouncementClassProto.AnnouncementClass mAnnouncementClass;
    private List<String> mChannelList;

    private InformationManager mRequestManger;

    private InformationService mService;    // 信息服务

    public AnnouncementClassProto.AnnouncementClass getAnnouncementClass() {
        return mAnnouncementClass;
    }

    public List<String> getChannelList() {
        return mChannelList;
    }



    /**
     * Hands the shared InformationService to the request layer; it reads mService when called, so
     * it sees the instance the constructor assigns.
     */
    private NetCallBack.InitService mInitService = new NetCallBack.InitService() {
        @Override
        public BaseBusinessProcess initService() {
            return mService;
        }
    };

    /**
     * Both requests start before the saved filter loads; their results arrive asynchronously
     * through the callbacks into mAnnouncementClass and mChannelList.
     */
    AnnounceDataManager(){
        mRequestManger = new InformationManager();
        mService = new InformationService();
        getAnnouncementClass(null);
        getChannelList(null);
        getFilterFromSp();
    }
    /**
     * A non-negative error code counts as success and replaces the cached list. A failure or
     * transport error passes null to the listener but leaves the previous list in place.
     */
    public void getChannelList(final CallBackListener listener) {
        mRequestManger.sendGetAnnounceHangyeList(new NetCallBack() {
            @Override
            public void networkFinished(String tag, BaseBusinessProcess process, int errorCode, String description) {
                if (errorCode >= 0) {
                    mChannelList = mService.getChannelList();
                    if (listener != null) {
                        listener.callbackMethod(mChannelList);
                    }
                } else {
                    if (listener != null) {
                        listener.callbackMethod(null);
                    }
                }
            }

            @Override
            public void onErrorResponse(String tag, String loadingTag, String module, Throwable throwable) {
                if (listener != null) {
                    listener.callbackMethod(null);
                }
            }
        }, mInitService, null);
    }

    /**
     * Same flow as getChannelList: success caches the classification and hands it to the listener;
     * failure passes null without clearing the cached value.
     */
    public void getAnnouncementClass(final CallBackListener listener) {
        mRequestManger.sendGetAnnouncementClassifyRequest(new NetCallBack() {
            @Override
            public void networkFinished(String tag, BaseBusinessProcess process, int errorCode, String description) {
                if (errorCode >= 0) {
                    mAnnouncementClass = mService.getAnnouncementClass();
                    if (listener != null) {
                        listener.callbackMethod(mAnnouncementClass);
                    }
                } else {
                    if (listener != null) {
                        listener.callbackMethod(null);
                    }
                }
            }

            @Override
            public void onErrorResponse(String tag, String loadingTag, String module, Throwable throwable) {
                if (listener != null) {
                    listener.callbackMethod(null);
                }
            }
        }, mInitService, null);
    }

    /**
     * Clears all four filters and persists the empty state; it always returns true.
     */
    public boolean recyle() {
        mImportantParam = "";
        mCateGoryParam = "";
        mGroupIdParam = "";
        mIndustryParam = "";
        saveToSP();
        return true;
    }
}
