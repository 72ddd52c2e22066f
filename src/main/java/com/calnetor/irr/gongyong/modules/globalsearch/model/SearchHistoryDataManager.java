/*
 * Keeps the user's search keywords in one list, newest first, inside a single enum instance. The
 * list is read from SPUtils storage under one key as a JSON array when the instance is built.
 * Every local change is written back at once as a Gson JSON string. When the user is logged in,
 * removals are mirrored to the server through DataDetailManager, and sendGetSearchHistoryList
 * replaces the local list with the server's copy when the two differ. The instance is its own
 * InitService, so every request it sends shares one lazily created DataDetailService.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.model;

import com.alibaba.fastjson.JSON;
import com.calnetor.bdb.rrp.common.pb.bean.SearchHistoryListProto;
import com.calnetor.common_cloud.user.User;
import com.calnetor.common_utils.Utils;
import com.calnetor.common_utils.parse.GsonUtils;
import com.calnetor.irr.gongyong.comm.CallBackListener;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.comm.model.network.NetCallBack;
import com.calnetor.irr.gongyong.modules.slot.model.DataDetailManager;
import com.calnetor.irr.gongyong.modules.slot.model.DataDetailService;
import com.calnetor.irr.gongyong.utils.CollectionUtil;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.calnetor.irr.my.utils.SPUtils;

import java.util.Iterator;
import java.util.List;

/**
 * 搜索历史：本地缓存，登录后与服务端同步
 */

public enum SearchHistoryDataManager implements NetCallBack, NetCallBack.InitService {

    /**
     * The constructor runs once, on first use of INSTANCE, and Utils.getContext() must already
     * work at that point.
     */
    INSTANCE;

    private final String SP_KEY = "SearchHistoryDataManager";

    /**
     * getListCache hands out this same mutable list, so callers see every later add or clear.
     * Index 0 is the newest keyword.
     */
    private List<String> mListCache;

    /**
     * Created on the first initService call and reused after that; the fetch callback accepts a
     * response only when its process is this object.
     */
    private DataDetailService mDataDetailService;

    private DataDetailManager mRequestManager;

    SearchHistoryDataManager(){
        mRequestManager = new DataDetailManager();
        // When nothing is stored yet, the default "[]" parses to an empty list.
        mListCache= JSON.parseArray((String)SPUtils.get(Utils.getContext(),SP_KEY,"[]"),String.class);
    }

    public List<String> getListCache(){
        return mListCache;
    }

    public void add(String keyword){
        if(mListCache == null || GlobalUtil.checkStringEmpty(keyword)){
            return;
        }
        // A repeated keyword is moved to the front instead of stored twice: with [a, b, c], add(c)
        // gives [c, a, b]. The loop breaks right after removing, so its iterator never advances
        // over the changed list. Unlike remove, add sends nothing to the server.
        for(String str:mListCache){
            if(str.equals(keyword)){
                mListCache.remove(str);
                break;
            }
        }
        mListCache.add(0,keyword);
        SPUtils.put(Utils.getContext(),SP_KEY, GsonUtils.createGsonString(mListCache));
    }

    public void remove(String keyword){
        if(mListCache == null || GlobalUtil.checkStringEmpty(keyword)){
            return;
        }
        Iterator<String> iterator = mListCache.iterator();
        while(iterator.hasNext()){
            String str = iterator.next();
            // Only the first match is removed. The method returns at once, so the iterator is not
            // used again after the list changes, and storage is updated before the server delete
            // is sent.
            if(str.equals(keyword)){
                mListCache.remove(str);
                SPUtils.put(Utils.getContext(),SP_KEY, GsonUtils.createGsonString(mListCache));
                sendDeleteSingleHistory(str);
                return;
            }
        }
    }

    /**
     * Local storage is cleared first, and the server delete goes out only when the user is logged
     * in, so a clear while logged out stays local.
     */
    public void removeAll(){
        clear();
        sendDeleteAllHistory();
    }

    public boolean clear(){
        if(mListCache != null){
            mListCache.clear();
            SPUtils.put(Utils.getContext(),SP_KEY, GsonUtils.createGsonString(mListCache));
        }
        // Returns true whether or not a cache existed.
        return true;
    }

    public void sendGetSearchHistoryList(CallBackListener callBackListener) {
        // Without a request manager, a cache or a login, the listener gets null at once and no
        // request is sent.
        if (mRequestManager == null || mListCache == null || !User.INSTANCE.isLogin()) {
            if (callBackListener != null) {
                callBackListener.callbackMethod(null);
            }
            return;
        }
        mRequestManager.sendGetSearchHistoryList(new NetCallBack() {
            @Override
            public void networkFinished(String requestTag, BaseBusinessProcess process, int responseCode, String errorMessage) {
                // A negative response code counts as failure, and so does a process other than
                // this instance's DataDetailService; in both cases the listener gets null.
                if (responseCode < 0 || mDataDetailService != process) {
                    if (callBackListener != null) {
                        callBackListener.callbackMethod(null);
                    }
                    return;
                }
                SearchHistoryListProto.SearchHistoryList searchHistoryList=mDataDetailService.getSearchHistoryList();
                if(searchHistoryList.getInputList() != null){
                    // The listener gets the new list only when the server's list differs from the
                    // cache. For example, cache [a] and server [b, a] replace the cache with [b,
                    // a], save it and pass it on, while equal lists give null.
                    if(!CollectionUtil.checkListEquals(mListCache, searchHistoryList.getInputList())){
                        mListCache.clear();
                        mListCache.addAll(searchHistoryList.getInputList());
                        SPUtils.put(Utils.getContext(),SP_KEY, GsonUtils.createGsonString(mListCache));
                        if (callBackListener != null) {
                            callBackListener.callbackMethod(mListCache);
                        }
                    }else{
                        if (callBackListener != null) {
                            callBackListener.callbackMethod(null);
                        }
                    }
                }
            }
            @Override
            public void onErrorResponse(String requestTag, String errMsg, String errCode, Throwable e) {
                if (callBackListener != null) {
                    callBackListener.callbackMethod(null);
                }
            }
        }, this,null,1,300,0);
    }

    private void sendDeleteSingleHistory(String value){
        if(mRequestManager == null || mListCache == null || !User.INSTANCE.isLogin() || GlobalUtil.checkStringEmpty(value)){
            return;
        }
        // This instance is the callback, so the result arrives at the empty networkFinished and
        // nothing further is done with it.
        mRequestManager.sendDeleteSingleHistroy(this,value,this,null);
    }

    private void sendDeleteAllHistory(){
        if(mRequestManager == null || mListCache == null || !User.INSTANCE.isLogin()){
            return;
        }
        mRequestManager.sendDeleteAllHistroy(this,this,null);
    }

    @Override
    public BaseBusinessProcess initService() {
        if(mDataDetailService == null){
            mDataDetailService = new DataDetailService();
        }
        return mDataDetailService;
    }

    /**
     * Delete requests report here and to onErrorResponse below, and both ignore the result, so a
     * failed server delete leaves the local removal in place.
     */
    @Override
    public void networkFinished(String url, BaseBusinessProcess baseBusinessProcess, int code, String msg) {

    }

    @Override
    public void onErrorResponse(String url, String errMsg, String errCode, Throwable throwable) {

    }
}
