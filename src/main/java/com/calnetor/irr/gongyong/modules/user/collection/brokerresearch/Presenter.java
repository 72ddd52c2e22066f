/*
 * Turns the favourites response into broker-report rows and opens a tapped row on the external
 * report detail page. When the "/favorites/{type}" request finishes, networkFinished reads the
 * shared mModel, builds title, source info and publish date cells for each favourite, and merges
 * them into the view's list via onSuccess. Failed requests go to onFail(null).
 */
package com.calnetor.irr.gongyong.modules.user.collection.brokerresearch;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.bdb.rrp.common.pb.bean.FavoriteListProto;
import com.calnetor.irr.gongyong.comm.contract.IEditStringBeanListContract;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.comm.view.holder.bean.StringBean;
import com.calnetor.irr.gongyong.modules.user.collection.BaseCollectionListPresenter;
import com.calnetor.irr.gongyong.modules.user.collection.CollectionCellBean;

import java.util.ArrayList;
import java.util.List;

class Presenter extends BaseCollectionListPresenter {
    public Presenter(Context context, IEditStringBeanListContract.IEditListView<CollectionCellBean> baseView) {
        // 7 is this presenter's number for the base class; the announcement list passes 1 and the
        // indicator list passes 11.
        super(context, baseView, 7);
    }

    @Override
    public void networkFinished(String api, BaseBusinessProcess process, int errorType, String errorMessage) {
        if ("/favorites/{type}".equals(api)) {
            if (errorType >= 0) {
                FavoriteListProto.FavoriteList  proto = mModel.getFavoriteList();
                List<CollectionCellBean> list = new ArrayList<>();
                if (proto != null && proto.getFavoriteList() != null && proto.getFavoriteCount() > 0) {
                    List<FavoriteListProto.Favorite> bills = proto.getFavoriteList();

                    for (FavoriteListProto.Favorite bean : bills) {
                        CollectionCellBean cellBean = new CollectionCellBean(bean);
                        //我收藏的券商报告,title,换行的sourceInfo,date
                        cellBean.add(new StringBean(bean.getTitle()));
                        cellBean.add(new StringBean(bean.getSourceInfo()));
                        cellBean.add(new StringBean(bean.getPublishDate()));
                        list.add(cellBean);
                    }

                }
                // When the response is null, the total passed on is 0, so the empty list still
                // reaches onSuccess.
                int totalCount = proto != null ? proto.getFavoriteCount() : 0;
                mView.setList(onSuccess(mView.getList(), list, totalCount));
            } else {
                onFail(null);
            }
        }
        // The base class sees every result, including the favourites call after the list has been
        // set.
        super.networkFinished(api, process, errorType, errorMessage);
    }

    @Override
    public void onCellClicked(CollectionCellBean item) {
        FavoriteListProto.Favorite favorite = item.favorite;
        // A row without a favourite does nothing. Otherwise the report opens by its numeric id
        // under request code 11, which the list activity checks before it reloads.
        if (favorite != null) {
            ARouter.getInstance()
                    .build("/outreport/detail")
                    .withLong("id", favorite.getObjectId())
                    .navigation((Activity) mContext, 11);
        }
    }

    @Override
    public void onDestroy() {
    }

}
