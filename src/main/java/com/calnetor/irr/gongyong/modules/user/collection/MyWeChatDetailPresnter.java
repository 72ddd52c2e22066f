/*
 * Fetches one WeChat article's details for MyWeChatDetailActivity. When an id is given, the
 * constructor shows loading and asks MyCollectionModel for the detail, passing itself as the
 * callback. The model keeps the result, and networkFinished reads getInformationItem to pass its
 * URL to the view or report a failure.
 */
package com.calnetor.irr.gongyong.modules.user.collection;

import android.content.Context;
import android.text.TextUtils;

import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.comm.model.network.NetCallBack;
import com.trello.rxlifecycle3.LifecycleProvider;

class MyWeChatDetailPresnter implements IContact.IWeChatDetailPresenter, NetCallBack {

    private Context mContext;
    private IContact.IModel mIModel;
    private IContact.IWeChatDetailView mView;


    MyWeChatDetailPresnter(Context context, IContact.IWeChatDetailView view,String id) {
        mContext = context;
        mView = view;
        mIModel = new MyCollectionModel();
        if(!TextUtils.isEmpty(id)) {
            mView.showLoading("");
            // Nothing is requested for an empty id, so neither callback below ever runs.
            mIModel.getWechatDetailInfo(this, mContext instanceof LifecycleProvider ? (LifecycleProvider) mContext : null, id);
        }
    }


    @Override
    public void networkFinished(String url, BaseBusinessProcess process, int cacheState, String extra) {
        // Success means a cacheState of 0 or more on the detail path. A cacheState of -1, or any
        // other url, goes straight to onNetFail without hideLoading.
        if (cacheState >= 0 && url.equals("/share/wechat/content/{wechatId}")) {
            // With no item or an empty URL, loading is hidden and a failure is shown.
            if (mIModel.getInformationItem() != null && !TextUtils.isEmpty(mIModel.getInformationItem().getUrl())) {
                mView.setUrlStr(mIModel.getInformationItem().getUrl());
            } else {
                mView.hideLoading();
                mView.onNetFail(null);
            }
        } else {
            mView.onNetFail(null);
        }
    }

    @Override
    public void onErrorResponse(String url, String message, String errorCode, Throwable exception) {
        // Loading is hidden before the failure is reported, so the two states are not shown at
        // once.
        mView.hideLoading();
        mView.onNetFail(exception);
    }


}
