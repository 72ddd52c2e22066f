/*
 * Presenter for the collected industry frameworks screen. It handles the "/favorites/{type}"
 * response the same way as the dataslot package's presenter: each favorite from the shared model
 * becomes a row of title, source and relative day. Here, though, the rows are dated from
 * publishDate. A clicked row opens the framework web view through ARouter for a result, and the
 * activity answers that result by reloading.
 */
package com.calnetor.irr.gongyong.modules.user.collection.industryframework;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.bdb.rrp.common.pb.bean.FavoriteListProto;
import com.calnetor.irr.gongyong.comm.contract.IEditStringBeanListContract;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.comm.view.holder.bean.StringBean;
import com.calnetor.irr.gongyong.modules.user.collection.BaseCollectionListPresenter;
import com.calnetor.irr.gongyong.modules.user.collection.CollectionCellBean;
import com.calnetor.irr.gongyong.utils.GlobalUtil;

import java.util.ArrayList;
import java.util.List;

class Presenter extends BaseCollectionListPresenter {

    public Presenter(Context context, IEditStringBeanListContract.IEditListView<CollectionCellBean> view) {
        // 3 goes to BaseCollectionListPresenter in the slot where the other two collection
        // presenters pass 10 and 2.
        super(context, view, 3);
    }

    @Override
    public void onDestroy() {

    }


    @Override
    public void networkFinished(String mark, BaseBusinessProcess requestBean, int errorCode, String message) {
        if ("/favorites/{type}".equals(mark)) {
            if (errorCode >= 0) {
                FavoriteListProto.FavoriteList baseFavoriteList = mModel.getFavoriteList();
                List<CollectionCellBean> list = new ArrayList<>();
                if (baseFavoriteList != null && baseFavoriteList.getFavoriteList() != null && baseFavoriteList.getFavoriteCount() > 0) {
                    for (FavoriteListProto.Favorite favorite : baseFavoriteList.getFavoriteList()) {
                        CollectionCellBean collectionCellBean = new CollectionCellBean(favorite);
                        collectionCellBean.add(new StringBean(favorite.getTitle()));  // 收藏 标题
                        collectionCellBean.add(new StringBean(favorite.getSourceInfo()));  // 收藏 来源
                        // An empty publishDate yields an empty string; any other value must parse
                        // as a long or Long.valueOf throws.
                        collectionCellBean.add(new StringBean(TextUtils.isEmpty(favorite.getPublishDate()) ? "" : GlobalUtil.getDayFromTodayString(Long.valueOf(favorite.getPublishDate()), true)));  // 时间
                        list.add(collectionCellBean);
                    }
                }
                // With a null favorite list, onSuccess gets an empty row list and a total of 0.
                List<CollectionCellBean> newDataList = onSuccess(mView.getList(), list, baseFavoriteList != null ? baseFavoriteList.getFavoriteCount() : 0);
                mView.setList(newDataList);

            } else {
                onFail(null);
            }
        }
        // Called for every mark, so the base class also sees the favorites result after the rows
        // are set.
        super.networkFinished(mark, requestBean, errorCode, message);
    }

    @Override
    public void onCellClicked(CollectionCellBean collectionCellBean) {
        FavoriteListProto.Favorite favorite = collectionCellBean.favorite;
        // The cast needs mContext to be an Activity, which holds because the activity passes
        // itself. The object id is sent as text, and request code 11 brings control back to the
        // activity's onActivityResult.
        ARouter
                .getInstance()
                .build("/framework/research/framework/webview")
                .withString("framework_uid", favorite.getObjectId() + "")
                .navigation((Activity) mContext, 11);
    }


}
