/*
 * Loads the hot news list, turns each response into CellBean rows and merges them into the view's
 * list. startRequest fetches from Request, and getCellBean maps the response while dropping ids
 * already seen. The observer then reports how many rows are new at the top and merges the rows
 * through onSuccess, which also sets the page state. The id set is shared across pages and is
 * reset on page 1, and isAllLoaded never ends paging.
 */
package com.calnetor.iia.news.main_v2.hot;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.common_utils.collection.CollectionUtils;
import com.calnetor.common_view.presenter.BasePagePresenter;
import com.calnetor.iia.module_common.CommonConfig;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.utils.TimeUtils;
import com.calnetor.iia.news.common.bean.PopularityNewsNetBean;
import com.calnetor.iia.news.common.net.Request;
import com.calnetor.iia.news.main_v2.common.CellBean;
import com.calnetor.iia.news.main_v2.common.IView;
import com.calnetor.iia.news.utils.NewsTrackUtils;
import com.calnetor.irr.rrp_api.base.BaseRoboBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class Presenter extends BasePagePresenter<CellBean> {

    private IView mView;
    private Request mRequest = new Request();
    private Set<Long> mIdSet = new HashSet<>();

    Presenter(Context context, IView baseRefreshView, LifecycleTransformer lifecycle) {
        super(context, baseRefreshView, lifecycle);
        mView = baseRefreshView;
    }

    @Override
    public void start() {
        // A list that already has rows is kept as it is, so showing the page again does not reload
        // it.
        if (CollectionUtils.isEmpty(mPageView.getList())) {
            startRequest(getCurPage(), getPageSize());
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
    }

    @Override
    protected void startRequest(int curPage, int pageSize) {
        // The loading state is shown only for an empty list, so a refresh keeps the existing rows
        // on screen.
        if (CollectionUtils.isEmpty(mView.getList())) {
            mView.showLoading();
        }

        // The request size is fixed at 10 and carries the device id; the curPage and pageSize
        // arguments are not sent.
        mRequest.searchNewsInfoRequest(10, CommonConfig.INSTANCE.getDeviceId())
                .compose(getLifecycleTransformer())
                .map(this::getCellBean)
                .compose(RxJavaUtils.observableIoToMain())
                .subscribe(getObserver());
    }

    private List<CellBean> getCellBean(BaseRoboBean<PopularityNewsNetBean> value) {
        List<CellBean> cellBeanList = new ArrayList<>();
        // A negative code or null data yields an empty list, and onSuccess turns that into the
        // no-data state when the view held no rows before.
        if (value.getCode() >= 0) {
            PopularityNewsNetBean bean = value.getData();
            if (bean != null) {
                List<PopularityNewsNetBean.NewsListBean> list = bean.getNewsList();
                if (!CollectionUtils.isEmpty(list)) {
                    // Page 1 starts the set anew; every page then skips the ids already taken.
                    if (getCurPage() == 1) {
                        mIdSet.clear();
                    }
                    for (PopularityNewsNetBean.NewsListBean newsListBean : list) {
                        long id = newsListBean.getNewsId();
                        // Duplicates are dropped both within one response and against earlier
                        // pages since the last page-1 load.
                        if (mIdSet.contains(id)) {
                            continue;
                        }
                        mIdSet.add(id);
                        CellBean cellBean = new CellBean(newsListBean.getNewsId());
                        cellBean.setTitle(newsListBean.getNewsTitle());
                        cellBean.setInfoUrl(newsListBean.getNewsUrl());
                        cellBean.setCopyrightLock(newsListBean.isCopyrightLock());
                        if (!CollectionUtils.isEmpty(newsListBean.getImgUrlsList())) {
                            cellBean.setImageUrls(newsListBean.getImgUrlsList());
                        }
                        cellBean.setBottomRight(TimeUtils.getDayFromTodayString(newsListBean.getNewsEffectiveTime(), true));
                        List<String> tags = newsListBean.getTags();
                        if (tags != null) {
                            // One tag maps through ETag.typeOf and exactly two mark the row
                            // SELF_SELECTED_STOCK. No tags, or more than two, leave the tag unset.
                            if (tags.size() == 1) {
                                cellBean.setTag(CellBean.ETag.typeOf(tags.get(0)));
                            } else if (tags.size() == 2){
                                cellBean.setTag(CellBean.ETag.SELF_SELECTED_STOCK);
                            }
                        }
                        // A non-null bigVId switches the row to the bigV photo and name, and other
                        // rows show the news site at bottom left.
                        if (newsListBean.getBigVId() != null) { //大v
                            cellBean.setHeaderUrl(newsListBean.getBigVPhoto());
                            cellBean.setBottomLeft(newsListBean.getBigVName());
                        } else {
                            cellBean.setBottomLeft(newsListBean.getNewsSite());
                        }
                        cellBeanList.add(cellBean);
                    }
                }
            }
        }
        return cellBeanList;
    }

    private BaseNetObserver<List<CellBean>> getObserver() {
        return new BaseNetObserver<List<CellBean>>() {

            @Override
            public void doNext(List<CellBean> list) {
                mView.hideLoading();
                // The count is taken before merging, while mView.getList still holds the previous
                // rows.
                calculateUpdateCount(mView.getList(), list);
                mView.setList(onSuccess(mView.getList(), list, mMaxSize));
            }

            @Override
            public void doError(Throwable e) {
                mView.onNetFail(e);
            }

            @Override
            public void doComplete() {

            }
        };
    }

    @Override
    public List<CellBean> onSuccess(List<CellBean> root, List<CellBean> data, int maxSize) {
        mMaxSize = maxSize;
        //先刷新处理
        if (data != null && root != null && !data.isEmpty()) {
            //刷新
            if (mCurPage == 1) {
                // A page-1 result goes in front of the existing rows rather than replacing them:
                // rows [A, B] plus data [C, D] become [C, D, A, B].
                root.addAll(0, data);
                if (mPageView != null) {
                    mPageView.onRefreshComplete();
                }
            }
            //加载更多
            else {
                root.addAll(data);
                if (mPageView != null) {
                    mPageView.onMoreComplete();
                }
            }
        }
        //root为空
        else if (data != null && !data.isEmpty()) {
            // This branch is reached only when root is null, and the incoming list itself becomes
            // the result.
            root = data;
        }
        //获取最终的列表数量
        if (root != null) {
            mCurSize = root.size();
        }
        //当前页失败处理
        if (root != null && !root.isEmpty()) {
            mPageView.onNormal();
        } else {
            mPageView.onNoDataFail();
        }
        return root;
    }

    private void calculateUpdateCount(List<CellBean> root, List<CellBean> value) {
        // New rows are counted only for page-1 loads, and only when the view already had rows to
        // compare against.
        if (getCurPage() > 1) return;
        if (root != null && !root.isEmpty()) {
            int updateCount = 0;
            if (value != null && !value.isEmpty()) {
                long id = root.get(0).getId();
                // Counts incoming rows up to the one that matches the current top id. For top id 5
                // and incoming ids [9, 7, 5, 3] the count is 2, and with no match every incoming
                // row counts.
                for (CellBean cellBean : value) {
                    if (cellBean.getId() != id) {
                        updateCount++;
                    } else {
                        break;
                    }
                }
                mView.updateCount(updateCount);
            } else {
                // An empty or null response reports zero.
                mView.updateCount(value != null ? value.size() : updateCount);
            }
        }
    }


    @Override
    public boolean isAllLoaded() {
        // Always false: the presenter never reports that all pages are loaded.
        return false;
    }

    @Override
    public void onDestroy() {

    }

    /**
     * 点击埋点
     */
    void clickNewsTrack(long newsId, RecyclerView recyclerView) {
        // Only the first row with this id is tracked, together with its list index, and an id that
        // is not in the list sends nothing.
        List<CellBean> list = mView.getList();
        if (!CollectionUtils.isEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getId() == newsId) {
                    NewsTrackUtils.clickNewsTrack(newsId, list,
                            "热门", i, recyclerView);
                    break;
                }
            }
        }
    }
}
