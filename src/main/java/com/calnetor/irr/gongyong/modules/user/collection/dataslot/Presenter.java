/*
 * Presenter for the collected items screen in this package. When the "/favorites/{type}" request
 * finishes, it reads the favorite list from the shared model and turns each favorite into a row of
 * three strings. It hands those rows to onSuccess, and the list that onSuccess returns replaces
 * the view's list. A clicked row opens the favorite's id through a fixed app URI.
 */
package com.calnetor.irr.gongyong.modules.user.collection.dataslot;

import android.content.Context;
import android.text.TextUtils;

import com.calnetor.bdb.rrp.common.pb.bean.FavoriteListProto;
import com.calnetor.irr.gongyong.comm.contract.IEditStringBeanListContract;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.comm.router.RouteHelper;
import com.calnetor.irr.gongyong.comm.view.holder.bean.StringBean;
import com.calnetor.irr.gongyong.modules.user.collection.BaseCollectionListPresenter;
import com.calnetor.irr.gongyong.modules.user.collection.CollectionCellBean;
import com.calnetor.irr.gongyong.utils.GlobalUtil;

import java.util.ArrayList;
import java.util.List;

class Presenter extends BaseCollectionListPresenter {
    public Presenter(Context context, IEditStringBeanListContract.IEditListView<CollectionCellBean> view) {
        // 10 goes to BaseCollectionListPresenter in the slot where the industry framework and news
        // presenters pass 3 and 2.
        super(context, view, 10);
    }

    @Override
    public void onDestroy() {

    }


    @Override
    public void networkFinished(String mark, BaseBusinessProcess requestBean, int errorCode, String message) {
        // Only the favorites request is handled here; every mark, this one included, still reaches
        // the base class at the end.
        if ("/favorites/{type}".equals(mark)) {
            if (errorCode >= 0) {
                FavoriteListProto.FavoriteList baseFavoriteList = mModel.getFavoriteList();
                List<CollectionCellBean> list = new ArrayList<>();
                if (baseFavoriteList != null && baseFavoriteList.getFavoriteList() != null && baseFavoriteList.getFavoriteCount() > 0) {
                    for (FavoriteListProto.Favorite favorite : baseFavoriteList.getFavoriteList()) {
                        CollectionCellBean collectionCellBean = new CollectionCellBean(favorite);
                        collectionCellBean.add(new StringBean(favorite.getTitle()));  // 收藏 标题
                        collectionCellBean.add(new StringBean(favorite.getSourceInfo()));  // 收藏 来源
                        // An empty createTime gives an empty string; a non-empty one must be
                        // numeric, since Long.valueOf throws NumberFormatException otherwise.
                        collectionCellBean.add(new StringBean(TextUtils.isEmpty(favorite.getCreateTime()) ? "" : GlobalUtil.getDayFromTodayString(Long.valueOf(favorite.getCreateTime()), true)));  // 时间
                        list.add(collectionCellBean);
                    }
                }
                // The total passed is this response's favorite count, or 0 when no list came back,
                // in which case the new row list is also empty.
                List<CollectionCellBean> newDataList = onSuccess(mView.getList(), list, baseFavoriteList != null ? baseFavoriteList.getFavoriteCount() : 0);
                mView.setList(newDataList);

            } else {
                // A negative error code reaches onFail with no throwable.
                onFail(null);
            }
        }

        super.networkFinished(mark, requestBean, errorCode, message);
    }

    @Override
    public void onCellClicked(CollectionCellBean collectionCellBean) {
        String objectId = String.valueOf(collectionCellBean.favorite.getObjectId());
        if (!TextUtils.isEmpty(objectId)) {
            String uri = "calnetor://app.wmcloud.com?wordType=12&webFlag=0&id=" + objectId;
            RouteHelper.launchUrl(uri);
        }
    }

}
