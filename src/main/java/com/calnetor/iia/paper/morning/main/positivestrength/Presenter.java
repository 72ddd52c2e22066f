/*
 * Loads the two pages of the positive strength card for a date and pushes them into the card view.
 * start fires two independent requests, a distribution request for the graph page and a pos/neg
 * request for the table page, each mapped into a PositiveStrengthBean. Each result is kept, and
 * once kept its request is skipped on later start calls, whatever date is passed. The graph result
 * also decides the hint, using the server date, the trade-day flag, the stock count and the last
 * dismissal date in preferences.
 */
package com.calnetor.iia.paper.morning.main.positivestrength;

import android.content.Context;

import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.common_storage.SPUtils;
import com.calnetor.iia.module_common.manager.time.IiaTimeManager;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.paper.Paper;
import com.calnetor.iia.paper.common.Request;
import com.calnetor.iia.paper.common.beans.response.PaperDistributionBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.Locale;

public class Presenter {
    /**
     * Inclusive bounds on the stock count for showing the hint: 1 to 3 can show, 0 or 4 hides.
     */
    private static final int MIN_SIZE = 1;
    private static final int MAX_SIZE = 3;
    private Context mContext;
    private IContract.IView mCardView;
    /**
     * Raw transformer from the card; bindToLifecycle hands it back typed for any element so both
     * request chains can share it.
     */
    private LifecycleTransformer mLifecycleTransformer;
    private Request mRequest;

    /**
     * Null until its request emits; a non-null value makes the matching request method skip the
     * network call.
     */
    private PositiveStrengthBean mGraphBean;
    private PositiveStrengthBean mTableBean;

    Presenter(Context context, PositiveStrengthCard view, LifecycleTransformer lifecycleTransformer) {
        mContext = context;
        mCardView = view;
        mLifecycleTransformer = lifecycleTransformer;
        mRequest = new Request();
    }

    public void start(String date) {
        requestGraphData(date);
        requestTableData(date);
    }

    private void requestGraphData(String date) {
        if (mGraphBean == null) {
            mRequest.getDistributionInfo(date)
                    .compose(bindToLifecycle())
                    .map(bean -> {
                        PositiveStrengthBean strengthBean = new PositiveStrengthBean();
                        // A code other than 1, or missing data, still emits an empty bean with
                        // stock count 0, so the card gets title "0" and an empty page.
                        if (bean.getCode() == 1) {
                            PaperDistributionBean data = bean.getData();
                            if (data != null) {
                                strengthBean.setDate(date);
                                strengthBean.setStockCount(data.getStockCount());
                                strengthBean.setSentimentHotBeans(data.getSentimentHotList());
                            }
                        }
                        return strengthBean;
                    })
                    .compose(RxJavaUtils.observableIoToMain())
                    .subscribe(new BaseNetObserver<PositiveStrengthBean>() {
                        @Override
                        public void doNext(PositiveStrengthBean positiveStrengthBean) {
                            // Stored even when empty, so a response with a failing code is not
                            // retried on the next start.
                            mGraphBean = positiveStrengthBean;
                            boolean visible = setHintViewVisible(date, positiveStrengthBean.getStockCount());
                            mCardView.showHintView(visible);
                            mCardView.setCardTitle(String.valueOf(positiveStrengthBean.getStockCount()));
                            mCardView.setPagerData(0, positiveStrengthBean);
                        }

                        @Override
                        public void doError(Throwable throwable) {
                            // onError here would be this observer's own, which calls doError
                            // again; the card keeps what it shows.
                            dispose();
                        }

                        @Override
                        public void doComplete() {

                        }
                    });
        }
    }

    private void requestTableData(String date) {
        if (mTableBean == null) {
            mRequest.getPosAndNegInfo(date)
                    .compose(bindToLifecycle())
                    .map(bean -> {
                        PositiveStrengthBean strengthBean = new PositiveStrengthBean();
                        // With any other code the bean keeps only defaults and is still stored and
                        // sent to page 1.
                        if (bean.getCode() == 1) {
                            strengthBean.setDate(date);
                            strengthBean.setPosAndNegBean(bean.getData());
                        }
                        return strengthBean;
                    })
                    .compose(RxJavaUtils.observableIoToMain())
                    .subscribe(new BaseNetObserver<PositiveStrengthBean>() {
                        @Override
                        public void doNext(PositiveStrengthBean positiveStrengthBean) {
                            mTableBean = positiveStrengthBean;
                            mCardView.setPagerData(1, positiveStrengthBean);
                        }

                        @Override
                        public void doError(Throwable throwable) {
                            // onError here would be this observer's own, which calls doError
                            // again; the card keeps what it shows.
                            dispose();
                        }

                        @Override
                        public void doComplete() {

                        }
                    });
        }
    }

    private boolean setHintViewVisible(String date, int stockCount) {
        String today = IiaTimeManager.INSTANCE.format(Locale.CHINA, "yyyyMMdd",
                IiaTimeManager.INSTANCE.getServerTimeStamp());
        // The hint needs all of: the card date equals today's server date, today is a trade day,
        // and 1 <= stockCount <= 3.
        if (!date.equals(today) || !IiaTimeManager.INSTANCE.isTradeDay()
                || stockCount < MIN_SIZE || stockCount > MAX_SIZE) {
            return false;
        }

        // Used when nothing is saved; fixed-width yyyyMMdd strings compare in date order, so any
        // real today is greater and the hint can show.
        String lastDate = "19700101";
        lastDate = (String) SPUtils.getInstance().get(mContext, SP_LAST_SHOWING_DATE, lastDate, Paper.INSTANCE);
        // Strictly greater, so a dismissal saved today keeps the hint hidden until the server date
        // changes.
        return today.compareTo(lastDate) > 0;
    }

    /**
     * Shared with PositiveStrengthCard, which writes today's date under this key when the hint is
     * closed.
     */
    static final String SP_LAST_SHOWING_DATE = "sp_last_showing_date";

    private <T> LifecycleTransformer<T> bindToLifecycle() {
        return mLifecycleTransformer;
    }
}
