/*
 * Turns the favourites response into indicator rows and opens a tapped row as a web page.
 * networkFinished handles the "/favorites/{type}" result from the shared mModel and gives each
 * favourite a title, source info and a day label derived from its creation time. It then merges
 * the rows through onSuccess. onCellClicked builds a URL from the configured React web base and
 * the object id.
 */
package com.calnetor.irr.gongyong.modules.user.collection.dataindic;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.bdb.rrp.common.pb.bean.FavoriteListProto;
import com.calnetor.iia.module_common.CommonConfig;
import com.calnetor.irr.gongyong.comm.contract.IEditStringBeanListContract;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.comm.view.holder.bean.StringBean;
import com.calnetor.irr.gongyong.modules.user.collection.BaseCollectionListPresenter;
import com.calnetor.irr.gongyong.modules.user.collection.CollectionCellBean;
import com.calnetor.irr.gongyong.utils.GlobalUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Function: 特色数据-指标
 */

class Presenter extends BaseCollectionListPresenter {
    public Presenter(Context context, IEditStringBeanListContract.IEditListView<CollectionCellBean> baseView) {
        super(context, baseView, 11);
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
                        //我收藏的指标,title,换行的sourceInfo,收藏时间
                        cellBean.add(new StringBean(bean.getTitle()));
                        cellBean.add(new StringBean(bean.getSourceInfo()));
                        // An empty createTime gives an empty cell. Otherwise createTime must be a
                        // decimal number, because Long.valueOf throws NumberFormatException on
                        // anything else, and the parsed value goes to
                        // GlobalUtil.getDayFromTodayString with true.
                        cellBean.add(new StringBean(TextUtils.isEmpty(bean.getCreateTime()) ? "" : GlobalUtil.getDayFromTodayString(Long.valueOf(bean.getCreateTime()), true)));
                        list.add(cellBean);
                    }

                }
                int totalCount = proto != null ? proto.getFavoriteCount() : 0;
                mView.setList(onSuccess(mView.getList(), list, totalCount));
            } else {
                onFail(null);
            }
        }
        super.networkFinished(api, process, errorType, errorMessage);
    }

    @Override
    public void onCellClicked(CollectionCellBean item) {
        String objectId = String.valueOf(item.favorite.getObjectId());
        if (!TextUtils.isEmpty(objectId)) {
            // The route is the React web base URL plus "/slotindic/" and the id, so object id 42
            // yields base + "/slotindic/42". navigation() is called with no activity or request
            // code, so no result comes back from this page.
            ARouter.getInstance()
                    .build(Uri.parse(CommonConfig.INSTANCE.getReactWebBaseUrl() + "/slotindic/" + objectId))
                    .navigation();
        }
    }

    @Override
    public void onDestroy() {
    }
}
