package com.calnetor.irr.rrp_api.feed.column;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.calnetor.irr.rrp_api.feed.bean.FeedColumnBean;

import java.util.List;

import io.reactivex.Observable;

/**
 * 专栏关注服务：关注、取消关注、关注状态与专栏的红点。
 */
public interface IColumnAttentionService extends IProvider {

    /** The columns the user follows. */
    Observable<List<FeedColumnBean>> getUserFollowsSafe();

    /** The columns the user follows, as last loaded (no request). */
    List<FeedColumnBean> getUserFollows();

    /** The next page of recommended columns. */
    Observable<List<FeedColumnBean>> fetchNextRecomemndList();

    /** The columns the user does not follow. */
    Observable<List<FeedColumnBean>> getOtherColumnsSafe();

    Observable<List<FeedColumnBean>> fetchAllColumnList();

    boolean checkFollowStatus(Long columnId);

    Observable<Boolean> addFollow(Long columnId);

    Observable<Boolean> addFollow(FeedColumnBean column);

    Observable<Boolean> removeFollow(Long columnId);

    boolean columnHasRedPoint(FeedColumnBean column);

    void setColumnRedPointReaded(FeedColumnBean column);
}
