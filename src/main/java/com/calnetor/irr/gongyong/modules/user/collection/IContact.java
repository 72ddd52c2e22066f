/*
 * Groups the contracts for the collection screens. The model pairs each request with a getter: the
 * request reports through the given NetCallBack, and the presenter reads the parsed result from
 * the getter afterwards. The view contracts add a title setter to the paged list view and a URL
 * setter to the detail view.
 */
package com.calnetor.irr.gongyong.modules.user.collection;

import com.calnetor.bdb.rrp.common.pb.bean.FavoriteListProto;
import com.calnetor.irr.gongyong.comm.contract.IPageContract;
import com.calnetor.irr.gongyong.comm.contract.IPageListContract;
import com.calnetor.irr.gongyong.comm.model.network.NetCallBack;
import com.calnetor.irr.gongyong.comm.view.inter.ILoadingView;
import com.calnetor.irr.gongyong.comm.view.inter.INetStateView;
import com.trello.rxlifecycle3.LifecycleProvider;

public interface IContact {

    interface IModel{
        /**
         * pageStart and pageSize select the page, and needCache is passed on with the request.
         */
        void getWechatInfoList(NetCallBack callBack, LifecycleProvider provider, boolean needCache , int pageStart, int pageSize);

        FavoriteListProto.WechatInformationList getInformationList();

        void getWeChatFileList(NetCallBack callBack, LifecycleProvider provider, boolean needCache,int pageStart, int pageSize);

        FavoriteListProto.WechatFileList getFileListInfo();

        void getWechatDetailInfo(NetCallBack callBack, LifecycleProvider provider, String id);

        FavoriteListProto.WechatInformationItem getInformationItem();
    }

    interface IWeChatDetailPresenter {

    }
    interface IWeChatDetailView extends INetStateView,ILoadingView {
     void setUrlStr(String urlStr);
    }
    interface IView extends IPageListContract.IPageListView<MyCollectionBean> {
         void setTitleStr(String str);
    }

    interface ICollectPresenter extends IPageContract.IPagePresenter<MyCollectionBean>{

    }
}
