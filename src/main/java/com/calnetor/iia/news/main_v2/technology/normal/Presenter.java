/*
 * Turns a column's tech news responses into list cells for a paged view and keeps the cursor
 * between pages. start asks for the current page only when the view's list is empty; startRequest
 * fetches, getCellBean converts inside the Rx chain, and the observer merges the cells into a copy
 * of the view's list through the base class's onSuccess. getCellBean writes the shared paging
 * state (mHasMore, mLastTimeStamp, mIdSet). onRefresh resets that state before the base refresh
 * runs, so a refresh starts again from the newest items.
 */
package com.calnetor.iia.news.main_v2.technology.normal;

import android.content.Context;

import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.common_utils.collection.CollectionUtils;
import com.calnetor.common_view.presenter.BasePagePresenter;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.utils.TimeUtils;
import com.calnetor.iia.news.common.bean.TechNewsBean;
import com.calnetor.iia.news.common.net.Request;
import com.calnetor.iia.news.main_v2.common.CellBean;
import com.calnetor.iia.news.main_v2.common.IView;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Loads one science and technology board column as a news list, page by page: each later page
 * starts after the publish time of the last item received.
 */
public class Presenter extends BasePagePresenter<CellBean> {

    /**
     * The view as IView, used to show and hide loading and to read and replace the list.
     */
    private final IView mView;
    private final Request mRequest = new Request();
    /**
     * Column to load, set through setMColumnId before start; otherwise it stays 0 and that value
     * is sent.
     */
    private long mColumnId;
    /**
     * Publish time of the last item received; -1 before the first page.
     */
    private long mLastTimeStamp = -1;
    /**
     * Copied from each response's hasMore and read only by isAllLoaded; a failed or data-less
     * response leaves it as it was.
     */
    private boolean mHasMore = true;
    /**
     * Info ids already turned into cells in this load, so an item repeated across pages is shown
     * once.
     */
    private final Set<Long> mIdSet = new HashSet<>();

    public Presenter(Context context, IView view, LifecycleTransformer<TechNewsBean> lifecycleTransformer) {
        super(context, view, lifecycleTransformer);
        mView = view;
    }

    public void setMColumnId(long columnId) {
        mColumnId = columnId;
    }

    @Override
    public void start() {
        if (CollectionUtils.isEmpty(mPageView.getList())) {
            startRequest(getCurPage(), getPageSize());
        }
    }

    @Override
    public void onRefresh() {
        // All three are reset before super.onRefresh, so the reloaded first page is asked with
        // timestamp -1 and no id is skipped as already seen.
        mHasMore = true;
        mLastTimeStamp = -1;
        mIdSet.clear();
        super.onRefresh();
    }

    @Override
    public boolean isAllLoaded() {
        return !mHasMore;
    }

    @Override
    public void onDestroy() {
    }

    @Override
    protected void startRequest(int page, int pageSize) {
        // The loading state shows only when loading into an empty list; paging on a filled list
        // shows none.
        if (CollectionUtils.isEmpty(mView.getList())) {
            mView.showLoading();
        }
        // Sends the cursor from the last page (-1 when none) and whether this is a later page;
        // getCellBean runs inside the chain and moves the cursor before the observer gets the
        // cells.
        mRequest.getTechNews(mColumnId, pageSize, mLastTimeStamp, "", page > 1)
                .compose(getLifecycleTransformer())
                .map(this::getCellBean)
                .compose(RxJavaUtils.observableIoToMain())
                .subscribe(new BaseNetObserver<List<CellBean>>() {
                    @Override
                    public void doNext(List<CellBean> list) {
                        mView.hideLoading();
                        // Merges into a copy so the view's list is untouched until setList; a null
                        // list starts from empty.
                        List<CellBean> root = mView.getList() != null ? new ArrayList<>(mView.getList()) : new ArrayList<>();
                        mView.setList(onSuccess(root, list, mMaxSize));
                    }

                    @Override
                    public void doError(Throwable e) {
                        onFail(e);
                    }

                    @Override
                    public void doComplete() {
                    }
                });
    }

    /**
     * Returns an empty list, never null, for a negative code, missing data or no items, so doNext
     * still runs and hands onSuccess nothing new.
     */
    private List<CellBean> getCellBean(TechNewsBean netBean) {
        List<CellBean> list = new ArrayList<>();
        if (netBean.getCode() < 0 || netBean.getData() == null) {
            return list;
        }
        TechNewsBean.DataBean data = netBean.getData();
        mHasMore = data.isHasMore();
        List<TechNewsBean.DataBean.InfoListBean> infoList = data.getInfoList();
        if (CollectionUtils.isEmpty(infoList)) {
            return list;
        }
        // The first page clears the seen ids again, so ids from an earlier load don't hide the
        // items of a reload.
        if (getCurPage() == 1) {
            mIdSet.clear();
        }
        for (TechNewsBean.DataBean.InfoListBean bean : infoList) {
            // add is false for an id already seen, such as an item of page 1 sent again on page 2,
            // which is then skipped.
            if (!mIdSet.add(bean.getInfoId())) {
                continue;
            }
            CellBean cell = new CellBean(bean.getInfoId());
            cell.setTitle(bean.getTitle());
            cell.setInfoUrl(bean.getInfoUrl());
            cell.setCopyrightLock(bean.isCopyrightLock());
            cell.setImageUrls(bean.getImgUrls());
            cell.setBottomLeft(bean.getSource());
            cell.setBottomRight(TimeUtils.getDayFromTodayString(bean.getPublishTimestamp(), true));
            list.add(cell);
        }
        // The cursor comes from the last raw item, duplicate or not: for publish times 500, 400,
        // 300 the next request asks from 300.
        mLastTimeStamp = infoList.get(infoList.size() - 1).getPublishTimestamp();
        return list;
    }
}
