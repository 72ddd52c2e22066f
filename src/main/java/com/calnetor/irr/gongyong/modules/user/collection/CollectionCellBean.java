/*
 * Cell bean built from either a JSON favorite or a protobuf favorite. Each constructor sets only
 * its own field and leaves the other null, so readers check mFavoriteInfo first and fall back to
 * favorite.
 */
package com.calnetor.irr.gongyong.modules.user.collection;

import com.calnetor.bdb.rrp.common.pb.bean.FavoriteListProto;
import com.calnetor.irr.gongyong.comm.view.holder.bean.EditCellBean;
import com.calnetor.irr.gongyong.comm.view.holder.bean.StringBean;
import com.calnetor.irr.my.common.bean.FavoriteNetBean;

public class CollectionCellBean extends EditCellBean<StringBean> {
    public FavoriteNetBean.FavoriteList.Favorite mFavoriteInfo;
    public CollectionCellBean(FavoriteNetBean.FavoriteList.Favorite favoriteInfo){
        mFavoriteInfo = favoriteInfo;
    }
    public FavoriteListProto.Favorite favorite;
    public CollectionCellBean(FavoriteListProto.Favorite favorite){
        this.favorite = favorite;
    }
}
