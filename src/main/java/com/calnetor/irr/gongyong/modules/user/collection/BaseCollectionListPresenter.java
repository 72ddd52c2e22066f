/*
 * Base presenter for an editable, paged list of favorites of one type. Pages are requested through
 * MyCollectionModel, and deleting the selected cells sends all their ids in one request. Both
 * answers come back to this object as its NetCallBack, where a successful delete also drops the
 * removed cells from the view's list.
 */
package com.calnetor.irr.gongyong.modules.user.collection;

import android.content.Context;
import android.text.TextUtils;

import com.calnetor.irr.gongyong.comm.contract.IEditStringBeanListContract;
import com.calnetor.irr.gongyong.comm.contract.IStringBeanListContract;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.comm.model.network.NetCallBack;
import com.calnetor.irr.gongyong.comm.presenter.BaseEditPagePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.List;

/**
 * @ClassName BaseCollectionListPresenter
 */
public abstract class BaseCollectionListPresenter extends BaseEditPagePresenter<CollectionCellBean> implements NetCallBack {
    protected MyCollectionModel mModel;
    protected IStringBeanListContract.IStringBeanListView<CollectionCellBean> mView;
    /**
     * Sent as a string with list requests and as an int with delete requests.
     */
    private int mType;
    public BaseCollectionListPresenter(Context context, IEditStringBeanListContract.IEditListView<CollectionCellBean> view, int type) {
        super(context, view);
        mType = type;
        mView = view;
        mModel = new MyCollectionModel();
        // This presenter handles both clicks and long clicks on the list's cells.
        mView.setOnItemClickListener(this);
        mView.setOnItemLongClickListener(this);
    }

    @Override
    public void start() {
        mView.showLoading();
        startRequest(getCurPage(), getPageSize());
    }

    @Override
    protected void startRequest(int curPage, int pageSize) {
        // The context is used as the lifecycle provider only when it implements LifecycleProvider;
        // otherwise null is passed.
        LifecycleProvider lifecycleProvider = null;
        if(mContext instanceof LifecycleProvider){
            lifecycleProvider = (LifecycleProvider)mContext;
        }
        mModel.getCollectionFavorites(this, lifecycleProvider, String.valueOf(mType),  curPage, pageSize);
    }

    @Override
    public void networkFinished(String url, BaseBusinessProcess baseBusinessProcess, int i, String s) {
        if("/delete/favorite".equals(url)){
            if(i >= 0){
                if(mSelectCellDatas != null){
                    List<CollectionCellBean> list = mView.getList();
                    if(list != null){
                        for(CollectionCellBean bean : mSelectCellDatas){
                            list.remove(bean);
                        }
                        onDeleteComplete();
                    }
                }
            }
        }
        mView.hideLoading();
    }

    @Override
    public void onErrorResponse(String s, String s1, String s2, Throwable throwable) {
        onFail(throwable);
        mView.hideLoading();
    }

    @Override
    public void onEditDeleteClick() {
        // Builds a comma-separated id list from the selected cells, taking each id from
        // mFavoriteInfo when present and from favorite otherwise, so each cell must hold one of
        // them. Ids 12 and 34 give "12,34" once the trailing comma is cut. With no selection, ids
        // stays empty and no request is sent.
        String ids = "";
        if(mSelectCellDatas != null && !mSelectCellDatas.isEmpty()){
            StringBuilder builder = new StringBuilder();
            for(CollectionCellBean bean : mSelectCellDatas){
                if( bean.mFavoriteInfo != null ){
                    builder.append(bean.mFavoriteInfo.getObjectId());
                } else {
                    builder.append(bean.favorite.getObjectId());
                }
                builder.append(",");
            }
            ids = builder.substring(0, builder.length() - 1);
        }
        if(!TextUtils.isEmpty(ids)){
            mView.showLoading();
            LifecycleProvider lifecycleProvider = null;
            if(mContext instanceof LifecycleProvider){
                lifecycleProvider = (LifecycleProvider)mContext;
            }
            mModel.deleteCollectionFavorite(this, lifecycleProvider, mType, ids);
        }
    }
}
