/*
 * Turns the favourites response into announcement rows and opens a tapped row on the information
 * detail page. When the "/favorites/{type}" request finishes, networkFinished reads the parsed
 * response from the shared mModel and builds one CollectionCellBean per favourite, holding its
 * title, source info and publish date. It then merges the new rows into the view's list through
 * the base class's onSuccess.
 */
package com.calnetor.irr.gongyong.modules.user.collection.announce;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.bdb.rrp.common.pb.bean.FavoriteListProto;
import com.calnetor.irr.gongyong.comm.contract.IEditStringBeanListContract;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.comm.view.holder.bean.StringBean;
import com.calnetor.irr.gongyong.modules.news.news.model.InformationBean;
import com.calnetor.irr.gongyong.modules.user.collection.BaseCollectionListPresenter;
import com.calnetor.irr.gongyong.modules.user.collection.CollectionCellBean;
import com.calnetor.irr.gongyong.modules.user.notify.EFromType;
import com.calnetor.irr.gongyong.modules.zhuhu.comment.EInfoType;
import com.calnetor.irr.gongyong.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

class Presenter extends BaseCollectionListPresenter {
    public Presenter(Context context, IEditStringBeanListContract.IEditListView<CollectionCellBean> baseView) {
        // Each collection presenter passes its own number here: 1 for announcements, 7 for broker
        // reports and 11 for indicators.
        super(context, baseView, 1);
    }

    @Override
    public void networkFinished(String api, BaseBusinessProcess process, int errorType, String errorMessage) {
        if ("/favorites/{type}".equals(api)) {
            // A negative errorType marks a failed request, which goes to onFail(null) and does not
            // touch the view's list here.
            if (errorType >= 0) {
                FavoriteListProto.FavoriteList  proto = mModel.getFavoriteList();
                List<CollectionCellBean> list = new ArrayList<>();
                // With no response or zero entries the loop is skipped, and onSuccess still runs
                // with an empty list and a total of 0.
                if (proto != null && proto.getFavoriteList() != null && proto.getFavoriteCount() > 0) {
                    List<FavoriteListProto.Favorite> bills = proto.getFavoriteList();

                    for (FavoriteListProto.Favorite bean : bills) {
                        CollectionCellBean cellBean = new CollectionCellBean(bean);
                        //我收藏的公告,title,换行的sourceInfo,date
                        cellBean.add(new StringBean(bean.getTitle()));
                        cellBean.add(new StringBean(bean.getSourceInfo()));
                        cellBean.add(new StringBean(bean.getPublishDate()));
                        list.add(cellBean);
                    }

                }
                int totalCount = proto != null ? proto.getFavoriteCount() : 0;
                // onSuccess gets the rows already shown, the new rows and the count, and its
                // result replaces the view's list.
                mView.setList(onSuccess(mView.getList(), list, totalCount));
            } else {
                onFail(null);
            }
        }
        super.networkFinished(api, process, errorType, errorMessage);
    }
    @Override
    public void onCellClicked(CollectionCellBean bean) {
        FavoriteListProto.Favorite favorite = bean.favorite;
        InformationBean info = new InformationBean();
        info.infoId = StringUtil.checkString(String.valueOf(favorite.getObjectId()));
        info.infoType = 1;
        info.title = favorite.getTitle();
        // The cast needs mContext to be an Activity, which holds because the list activity passes
        // itself. Request code 11 lets its onActivityResult reload the list when the detail page
        // returns result code 1.
        ARouter.getInstance().build("/information/detail")
                .withSerializable("bundle_info_type", EInfoType.ANNOUNCEMENT)
                .withParcelable("bundle_information_bean", info)
                .withSerializable("bundle_inquiry_form_type", EFromType.SEARCH)
                .navigation((Activity) mContext, 11);
    }

    @Override
    public void onDestroy() {
    }

}
