/*
 * Network model for favorites and WeChat collections. Each request method forwards to a single
 * MyCollectionRequestManager, passing the caller's NetCallBack and this model itself. The getters
 * return whatever the result fields hold, and those fields start as null. IContact.IModel covers
 * the WeChat list and detail calls; the favorite list, add, delete and check calls are extra
 * public methods.
 */
package com.calnetor.irr.gongyong.modules.user.collection;

import com.calnetor.bdb.rrp.common.pb.bean.FavoriteListProto;
import com.calnetor.irr.gongyong.comm.model.bean.BaseBean;
import com.calnetor.irr.gongyong.comm.model.network.BaseNetModel;
import com.calnetor.irr.gongyong.comm.model.network.NetCallBack;
import com.trello.rxlifecycle3.LifecycleProvider;

import org.json.JSONException;

public class MyCollectionModel extends BaseNetModel implements IContact.IModel {

    private FavoriteListProto.WechatInformationList mInformationList;
    private FavoriteListProto.WechatInformationItem mInformationItem;
    private FavoriteListProto.WechatFileList mFileListInfo;
    private FavoriteListProto.FavoriteList mFavoriteList;
    private BaseBean mBaseBean;
    @Override
    public FavoriteListProto.WechatInformationList getInformationList() {
        return mInformationList;
    }

    @Override
    public FavoriteListProto.WechatInformationItem getInformationItem() {
        return mInformationItem;
    }

    /**
     * One request manager per model instance, shared by every request below.
     */
    private MyCollectionRequestManager mRequestManager = new MyCollectionRequestManager();
    @Override
    public void getWechatInfoList(NetCallBack callback, LifecycleProvider provider,
                                         boolean needCache, int pageStart, int pageSize) {
        mRequestManager.getWechatInfoList(callback, this, provider, needCache,pageStart,pageSize);

    }

    @Override
    public void getWechatDetailInfo(NetCallBack callback, LifecycleProvider provider,String id) {
        // A null id is sent as an empty string.
        mRequestManager.getWechatDetailInfo(callback, this, provider,id == null ? "":id);

    }

    @Override
    public void getWeChatFileList(NetCallBack callback, LifecycleProvider provider, boolean needCache, int pageStart, int pageSize) {
        mRequestManager.getWeChatFileList(callback, this, provider, needCache,pageStart,pageSize);

    }

    @Override
    public FavoriteListProto.WechatFileList getFileListInfo() {
        return mFileListInfo;
    }

    public FavoriteListProto.FavoriteList getFavoriteList(){
        return mFavoriteList;
    }

    /**
     * Reads the boolean "info" entry of mBaseBean's JSON object. It returns false when the bean or
     * its JSON is missing, or when the entry is absent or not a boolean, since the JSONException
     * is caught and printed.
     */
    public boolean isCollectionFavorite(){
        boolean result = false;
        if(mBaseBean != null && mBaseBean.jsonObj != null){
            try{
                result = mBaseBean.jsonObj.getBoolean("info");
            }catch (JSONException e){
                e.printStackTrace();
            }
        }
        return result;
    }

    public void getCollectionFavorites(NetCallBack callBack, LifecycleProvider lifecycleProvider, String type, int currPage, int pageSize){
        mRequestManager.getCollectionFavorites(callBack, this, lifecycleProvider, type, currPage, pageSize);
    }

    /**
     * The arguments are reordered for the request manager, which takes the model and lifecycle
     * provider before userId.
     */
    public void addCollectionFavorite(NetCallBack callBack, long userId, LifecycleProvider lifecycleProvider, int type, String objectId, String url){
        mRequestManager.addCollectionFavorite(callBack, this, lifecycleProvider, userId, type, objectId, url);
    }

    public void deleteCollectionFavorite(NetCallBack callBack, LifecycleProvider lifecycleProvider, int type, String objectId) {
        mRequestManager.deleteCollectionFavorite(callBack, this, lifecycleProvider, type, objectId);
    }

    /**
     * Issues the favorite-check request for one object id; the answer arrives through callBack.
     */
    public  void isCollectionFavorite(NetCallBack callBack,int type,String objectId, LifecycleProvider lifecycleProvider){
        mRequestManager.isCollectionFavorite(callBack, this, type, objectId, lifecycleProvider);
    }
}
