/*
 * Presenter for the collected news screen. It overrides startRequest to call
 * requestCollectionFavorites(2) on Request as an RxJava stream and maps the response into rows of
 * title, source and publish date. Those rows go to onSuccess together with the server's total, and
 * the returned list replaces the view's list. Stream errors go to onFail with their throwable. A
 * clicked row is handed to the news service found through ARouter.
 */
package com.calnetor.irr.gongyong.modules.user.collection.news;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.gongyong.comm.contract.IEditStringBeanListContract;
import com.calnetor.irr.gongyong.comm.view.holder.bean.StringBean;
import com.calnetor.irr.gongyong.modules.user.collection.BaseCollectionListPresenter;
import com.calnetor.irr.gongyong.modules.user.collection.CollectionCellBean;
import com.calnetor.irr.my.common.bean.FavoriteNetBean;
import com.calnetor.irr.my.common.network.Request;
import com.calnetor.irr.rrp_api.news.OuterNewsService;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Function;

class Presenter extends BaseCollectionListPresenter {
    private Request mRequest = new Request();
    /**
     * Total reported by the server, written inside the map step and read later in onNext. It
     * starts at 0 and keeps its last value when a response has no totalCount, so a 25 stays 25.
     */
    private int maxCount = 0;

    public Presenter(Context context, IEditStringBeanListContract.IEditListView<CollectionCellBean> view) {
        // 2 goes to BaseCollectionListPresenter in the slot where the other collection presenters
        // pass 10 and 3.
        super(context, view, 2);
    }

    @Override
    protected void startRequest(int page, int pageSize) {
        mRequest.requestCollectionFavorites(2)
                .map(new Function<FavoriteNetBean, List<CollectionCellBean>>() {
                    @Override
                    public List<CollectionCellBean> apply(FavoriteNetBean netBean) throws Exception {
                        List<CollectionCellBean> list = new ArrayList<>();
                        FavoriteNetBean.FavoriteList response = netBean.getFavoriteList();
                        // A response without a favorite list maps to an empty row list, which
                        // still reaches onNext.
                        if (response != null) {
                            if (response.getTotalCount() != null) {
                                maxCount = response.getTotalCount();
                            }
                            List<FavoriteNetBean.FavoriteList.Favorite> favorite = response.getFavorite();
                            if (favorite != null && !favorite.isEmpty()) {
                                CollectionCellBean collectionCellBean;
                                for (FavoriteNetBean.FavoriteList.Favorite favoriteInfo : favorite) {
                                    // Null entries are skipped, so the row count can be lower than
                                    // the number of entries returned.
                                    if (favoriteInfo != null) {
                                        collectionCellBean = new CollectionCellBean(favoriteInfo);
                                        collectionCellBean.add(new StringBean(favoriteInfo.getTitle()));
                                        collectionCellBean.add(new StringBean(favoriteInfo.getSourceInfo()));
                                        // publishDate is shown as received, without the
                                        // relative-day formatting the other presenters apply.
                                        collectionCellBean.add(new StringBean(favoriteInfo.getPublishDate()));
                                        list.add(collectionCellBean);
                                    }

                                }
                            }
                        }
                        return list;
                    }
                })
                .compose(RxJavaUtils.<List<CollectionCellBean>>observableIoToMain())
                .subscribe(new NextErrorObserver<List<CollectionCellBean>>() {
                    @Override
                    public void onNext(List<CollectionCellBean> info) {
                        mView.hideLoading();
                        // An empty result goes to onSuccess too, which clears the old rows and
                        // shows the no-data state.
                        mView.setList(onSuccess(mView.getList(), info, maxCount));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Presenter.this makes the call resolve to the presenter's onFail rather
                        // than any same-named member of the anonymous observer.
                        Presenter.this.onFail(e);
                    }
                });
    }

    @Override
    public void onCellClicked(CollectionCellBean collectionCellBean) {
        // Each null along the way (row, favorite info, news service lookup) ends the click with no
        // action.
        if (collectionCellBean != null){
            FavoriteNetBean.FavoriteList.Favorite favoriteInfo = collectionCellBean.mFavoriteInfo;
            if (favoriteInfo != null){
                OuterNewsService infoService = (OuterNewsService)
                        ARouter.getInstance().navigation(OuterNewsService.class);
                if (infoService != null){
                    infoService.adaptNewsJump(String.valueOf(favoriteInfo.getObjectId())
                            , favoriteInfo.getInfoUrl(), favoriteInfo.getCopyrightLock());
                }
            }
        }
    }

    @Override
    public void onDestroy() {

    }
}
