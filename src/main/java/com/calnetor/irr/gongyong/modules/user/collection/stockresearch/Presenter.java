/*
 * Loads favorites by passing the constant 8 to BaseCollectionListPresenter and turns each favorite
 * into three strings: title, source and a yyyy-MM-dd publish date. networkFinished handles the
 * favorites reply from the shared mModel, merging rows into the current list through onSuccess or
 * calling onFail. It then forwards every reply to the base class. Tapping a row opens the
 * stock-industry web view with request code 11.
 */
package com.calnetor.irr.gongyong.modules.user.collection.stockresearch;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.bdb.rrp.common.pb.bean.FavoriteListProto;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.contract.IEditStringBeanListContract;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.comm.view.holder.bean.StringBean;
import com.calnetor.irr.gongyong.modules.user.collection.BaseCollectionListPresenter;
import com.calnetor.irr.gongyong.modules.user.collection.CollectionCellBean;
import com.calnetor.irr.gongyong.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

class Presenter extends BaseCollectionListPresenter {
    
    public Presenter(Context context, IEditStringBeanListContract.IEditListView<CollectionCellBean> view){
        super(context, view, 8);
    }
    
    @Override
    public void networkFinished(String reqId, BaseBusinessProcess data, int reqResult, String msg) {
        // Replies with other request ids skip straight to super.networkFinished.
        if ("/favorites/{type}".equals(reqId)) {
            if (reqResult >= 0) {
                FavoriteListProto.FavoriteList list = mModel.getFavoriteList();
                List<CollectionCellBean> datas = new ArrayList<>();
                // A null list or a count of 0 yields an empty datas, which is still passed to
                // onSuccess.
                if (list != null && list.getFavoriteList() != null && list.getFavoriteCount() > 0) {
                    for (FavoriteListProto.Favorite item:
                         list.getFavoriteList()) {
                        CollectionCellBean collectionCellBean = new CollectionCellBean(item);
                        collectionCellBean.add(new StringBean(item.getTitle()));
                        collectionCellBean.add(new StringBean(item.getSourceInfo()));
                        // An empty publishDate leaves the date blank. Otherwise the string is
                        // parsed as a long and formatted with the yyyy-MM-dd pattern, unlike the
                        // relative date in the relation-map list.
                        String date = "";
                        if (!TextUtils.isEmpty(item.getPublishDate()))
                            date = TimeUtil.timestampToYearMonthDate(Long.valueOf(item.getPublishDate()), "yyyy-MM-dd");
                        collectionCellBean.add(new StringBean(date));
                        datas.add(collectionCellBean);
                    }
                }
                // The total handed to onSuccess is the reply's favorite count, or 0 when the list
                // is null.
                mView.setList(onSuccess(mView.getList(), datas, list != null?list.getFavoriteCount():0 ));
            } else {
                // onFail receives null, so msg from the reply is not passed along.
                onFail(null);
            }
        }
        super.networkFinished(reqId, data, reqResult, msg);
    }
    
    @Override
    public void onDestroy() {

    }

    @Override
    public void onCellClicked(CollectionCellBean bean) {
        // The object id becomes the chain-id extra, and the page title is the same stock_industry
        // string the list activity uses.
        FavoriteListProto.Favorite favorite = bean.favorite;
        ARouter.getInstance()
                .build("/framework/stock/industry/webview")
                .withString("bundle_framework_chain_id", String.valueOf(favorite.getObjectId()))
                .withString("framework_title", getString(R.string.stock_industry))
                .navigation((Activity) mContext, 11);
    }

}
