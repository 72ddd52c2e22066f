/*
 * Loads favorites by passing the constant 9 to BaseCollectionListPresenter and turns each favorite
 * into a row of three strings: title, source and a publish date relative to today. Replies arrive
 * in networkFinished, keyed by request id. A successful reply is read from the shared mModel and
 * merged with the current list through onSuccess, and a failed one goes to onFail. Tapping a row
 * opens the relation-map detail screen with request code 11, which the activity checks to refresh.
 */
package com.calnetor.irr.gongyong.modules.user.collection.relation;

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

    public Presenter(Context context, IEditStringBeanListContract.IEditListView<CollectionCellBean> view){
        super(context, view, 9);
    }

    @Override
    public void networkFinished(String reqId, BaseBusinessProcess data, int reqResult, String msg) {
        // Only the favorites reply is handled here. Every reply, handled or not, still goes on to
        // super.networkFinished at the end.
        if ("/favorites/{type}".equals(reqId)) {
            // A negative reqResult is a failure, and zero or above is treated as success.
            if (reqResult >= 0) {
                FavoriteListProto.FavoriteList list = mModel.getFavoriteList();
                List<CollectionCellBean> datas = new ArrayList<>();
                // A null list or a count of 0 leaves datas empty, and onSuccess still receives it
                // with a total of 0.
                if (list != null && list.getFavoriteList() != null && list.getFavoriteCount() > 0) {
                    for (FavoriteListProto.Favorite item :
                            list.getFavoriteList()) {
                        CollectionCellBean collectionCellBean = new CollectionCellBean(item);
                        collectionCellBean.add(new StringBean(item.getTitle()));
                        collectionCellBean.add(new StringBean(item.getSourceInfo()));
                        // An empty publishDate leaves the date blank. Otherwise the string is
                        // parsed as a long and shown relative to today, and the true flag is
                        // passed on to GlobalUtil.
                        String date = "";
                        if(!TextUtils.isEmpty(item.getPublishDate()))
                        date = GlobalUtil.getDayFromTodayString(Long.valueOf(item.getPublishDate()),true);
                        collectionCellBean.add(new StringBean(date));
                        datas.add(collectionCellBean);
                    }
                }
                // The reply's favorite count, or 0 when the list is null, is the total onSuccess
                // uses together with the rows already shown.
                mView.setList(onSuccess(mView.getList(), datas, list != null?list.getFavoriteCount():0 ));
            } else {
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
        // bean.favorite is the proto item the cell was built from. Its object id goes to the
        // detail screen as a string extra named id.
        FavoriteListProto.Favorite favorite = bean.favorite;
        ARouter.getInstance()
                .build("/relationmap/detail")
                .withString("id",String.valueOf(favorite.getObjectId()))
                .navigation((Activity) mContext, 11);

    }
}
