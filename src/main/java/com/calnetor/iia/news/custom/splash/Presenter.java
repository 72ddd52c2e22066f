/*
 * Builds the splash subscribe list from the service's industry map and answers the activity's
 * questions about it. For each map entry it adds a title cell followed by one unchecked keyword
 * cell per subscription, then appends one spacer cell, and hands the list to the page view. The
 * activity later asks it for grid span sizes, for whether any keyword cell is checked, and to
 * submit the checked keywords. All of this reads the same list back from the page view, so the
 * checkbox state written into the cells is what gets submitted.
 */
package com.calnetor.iia.news.custom.splash;

import android.content.Context;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.collection.CollectionUtils;
import com.calnetor.common_utils.toast.ToastUtils;
import com.calnetor.common_view.inter.contract.IPageContract;
import com.calnetor.common_view.presenter.BasePagePresenter;
import com.calnetor.iia.news.custom.IMultiBean;
import com.calnetor.iia.news.custom.beans.SubscribeItemCellBean;
import com.calnetor.iia.news.custom.beans.TitleCellBean;
import com.calnetor.iia.news.custom.beans.WhiteEmptyCellBean;
import com.calnetor.irr.rrp_api.news.INewsSubscribeService;
import com.calnetor.irr.rrp_api.news.bean.NewsSubscriptionBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Presenter extends BasePagePresenter<IMultiBean> {
    @Autowired()
    INewsSubscribeService mSubscribeService;

    public Presenter(Context context, @NonNull IPageContract.IPageView<IMultiBean> iPageView, @NonNull LifecycleTransformer transformer) {
        super(context, iPageView, transformer);
        // Injection has to happen here, before start(); otherwise mSubscribeService stays null and
        // startRequest returns without setting any list.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void start() {
        // The paging arguments are passed through, but startRequest loads the whole industry map
        // at once.
        startRequest(getCurPage(), getPageSize());
    }

    @Override
    protected void startRequest(int page, int pageSize) {
        if (mSubscribeService == null) {
            return;
        }
        Map<String, List<NewsSubscriptionBean>> map = mSubscribeService.getIndustryList();
        // A missing or empty map leaves the view's list untouched, so not even the spacer is
        // added.
        if (null == map || map.isEmpty()) {
            return;
        }

        List<IMultiBean> contents = new ArrayList<>();
        // Section order follows the map's own iteration order.
        Iterator<Map.Entry<String, List<NewsSubscriptionBean>>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, List<NewsSubscriptionBean>> entry = iterator.next();
            String title = entry.getKey();
            List<NewsSubscriptionBean> subs = entry.getValue();
            contents.add(new TitleCellBean(title));
            // An industry with no subscriptions still shows its title.
            if (CollectionUtils.isEmpty(subs)) {
                continue;
            }

            for (NewsSubscriptionBean bean : subs) {
                // Only the keyword text is copied. Each cell starts operable and unchecked, and
                // its subscription bean is left null.
                contents.add(new SubscribeItemCellBean(bean.getKeyWords(), true, false));
            }

        }
        contents.add(new WhiteEmptyCellBean());
        mPageView.setList(contents);
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Returns how many of the grid's 4 columns a cell spans. An out-of-range position or a null
     * cell gets 1. For a list [title, item, item, spacer], positions 0 and 3 give 4 (a full row)
     * and positions 1 and 2 give 1.
     */
    int calculateSpanSize(int position) {
        List<IMultiBean> data = mPageView.getList();
        if (data == null || position >= data.size()) {
            return 1;
        }
        IMultiBean bean = data.get(position);
        if (null == bean) {
            return 1;
        }
        int type = bean.typeOf();
        // titles (2) and the white spacer (5) span the whole row
        if (type != 2 && type != 5) {
            return 1;
        } else {
            return 4;
        }
    }

    /**
     * Collects the names of checked cells in list order, keeping duplicates, and passes them to
     * the service in one call.
     */
    void handleSubscribe() {
        if (mSubscribeService == null) {
            return;
        }
        List<IMultiBean> list = mPageView.getList();
        if (CollectionUtils.isEmpty(list)) {
            return;
        }

        List<String> selectedList = new ArrayList<>();
        for (IMultiBean bean : list) {
            if (bean instanceof SubscribeItemCellBean) {
                SubscribeItemCellBean itemCellBean = (SubscribeItemCellBean) bean;
                if (itemCellBean.isAlreadyAdded()) {
                    selectedList.add(itemCellBean.getItemName());
                }
            }
        }

        if (!selectedList.isEmpty()) {
            mSubscribeService.add(selectedList);
        } else {
            // With nothing checked, the user gets a short toast and nothing is sent to the
            // service.
            ToastUtils.showShortToastSafe(mContext, "请选择至少一项兴趣");
        }

    }

    /**
     * Stops at the first checked cell. It reports false while the service is missing, even if
     * cells are checked.
     */
    boolean hasCheckedElements() {
        if (mSubscribeService == null) {
            return false;
        }
        List<IMultiBean> list = mPageView.getList();
        if (CollectionUtils.isEmpty(list)) {
            return false;
        }

        for (IMultiBean bean : list) {
            if (bean instanceof SubscribeItemCellBean) {
                SubscribeItemCellBean itemCellBean = (SubscribeItemCellBean) bean;
                if (itemCellBean.isAlreadyAdded()) {
                    return true;
                }
            }
        }
        return false;
    }
}
