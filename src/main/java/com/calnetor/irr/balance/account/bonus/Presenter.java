/*
 * Loads one category of bonuses for a paged list view and marks available ones that are about to
 * expire. start() and startRequest() both call requestBonusList(), which runs the fetch through
 * the lifecycle transformer, turns the response into a plain list, and hands it to the view on the
 * main thread. An empty list and a failed request both lead to onEmptyData(). isExpireSoon()
 * compares each expiry date with the server clock from IiaTimeManager, parsing with one date
 * format that is created on first use and then kept.
 */
package com.calnetor.irr.balance.account.bonus;

import android.content.Context;

import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.common_utils.collection.CollectionUtils;
import com.calnetor.common_view.inter.contract.IPageContract;
import com.calnetor.common_view.inter.contract.IStatusContract;
import com.calnetor.common_view.presenter.BasePagePresenter;
import com.calnetor.iia.module_common.base.wrapper.BaseStatusWrapper;
import com.calnetor.iia.module_common.manager.time.IiaTimeManager;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.view.statusview.PayStatusView;
import com.calnetor.irr.balance.common.Request;
import com.calnetor.irr.balance.common.beans.BonusBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Presenter extends BasePagePresenter<BonusBean> {
    private final Request mRequest;
    /**
     * Chosen by the caller; it selects which list is fetched and whether expiry flags are
     * computed.
     */
    private final EBonusType mBonusType;
    /**
     * Created on first parse in isExpireSoon and reused for every later bonus.
     */
    private SimpleDateFormat mDateFormat;

    public Presenter(Context cx, IPageContract.IPageView<BonusBean> view,
                     EBonusType type, LifecycleTransformer transformer) {
        super(cx, view, transformer);
        mBonusType = type;
        mRequest = new Request();
    }

    @Override
    public void start() {
        startRequest(getCurPage(), getPageSize());
    }

    @Override
    protected void startRequest(final int curPage, final int pageSize) {
        // curPage and pageSize are not used: each call fetches the whole list for mBonusType.
        requestBonusList();
    }

    private void requestBonusList() {
        // The loading state is shown only when the view holds no items, so a refresh over existing
        // data keeps the list on screen.
        if (CollectionUtils.isEmpty(mPageView.getList())) {
            mPageView.showLoading();
        }
        mRequest.fetchBonusListByType(mBonusType).compose(getLifecycleTransformer())
                .map(basePay -> {
                    List<BonusBean> resultList = new ArrayList<>();

                    // The list stays empty unless the message is exactly "SUCCESS" and the content
                    // has items, so a failed business response is treated like an empty one.
                    if ("SUCCESS".equals(basePay.getMessage())) {
                        List<BonusBean> contentList = basePay.getContent();
                        if (!CollectionUtils.isEmpty(contentList)) {
                            for (BonusBean b : contentList) {
                                // Only AVAILABLE bonuses get an expire-soon flag; other types keep
                                // whatever the bean already holds.
                                if (mBonusType == EBonusType.AVAILABLE) {
                                    b.setExpireSoon(isExpireSoon(b.getExpiresOn(), 15));
                                }
                                resultList.add(b);
                            }
                            return resultList;
                        }
                    }
                    return resultList;
                })
                .compose(RxJavaUtils.observableIoToMain())
                .subscribe(new BaseNetObserver<List<BonusBean>>() {
                    @Override
                    public void doNext(List<BonusBean> bonusBeans) {
                        mPageView.hideLoading();
                        mPageView.onRefreshComplete();
                        // An empty result shows the empty status; setList is not called, so the
                        // view keeps its previous items.
                        if (bonusBeans.isEmpty()) {
                            onEmptyData();
                        } else {
                            mPageView.setList(onSuccess(null, bonusBeans, bonusBeans.size()));
                        }
                    }

                    @Override
                    public void doError(Throwable e) {
                        mPageView.hideLoading();
                        mPageView.onRefreshComplete();
                        onEmptyData();
                    }

                    @Override
                    public void doComplete() {

                    }
                });
    }

    @Override
    public boolean isAllLoaded() {
        return super.isAllLoaded();
    }

    /**
     * Acts only when the view is a BaseStatusWrapper whose status view is a PayStatusView; for any
     * other view nothing is shown.
     */
    private void onEmptyData() {
        if (mPageView instanceof BaseStatusWrapper) {

            IStatusContract.IStatusView view = ((BaseStatusWrapper) mPageView).getStatusView();
            if (view instanceof PayStatusView) {
                ((PayStatusView) view).onEmptyData(50, "暂无相关奖励金");
            }
        }
    }

    /**
     * Returns true when the expiry date is within one day of server time on either side, or still
     * ahead by at most duration days. With duration 15, a date 10 days ahead gives a diff of
     * 864,000,000 ms, which is positive and below 1,296,000,000, so the result is true. A date 3
     * days past gives a negative diff with magnitude above one day, so the result is false.
     */
    private boolean isExpireSoon(String expireTime, int duration) {
        boolean result = false;
        try {
            if (mDateFormat == null) {
                mDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            }
            long diff = mDateFormat.parse(expireTime).getTime() - IiaTimeManager.INSTANCE.getServerTimeStamp();
            // The first test also covers a date that passed less than a day ago, where diff is
            // negative.
            if (Math.abs(diff) < 24 * 3600 * 1000 || (diff > 0 && diff <= duration * 86400 * 1000)) {
                result = true;
            }
            return result;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    public void onDestroy() {

    }
}
