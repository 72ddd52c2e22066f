/*
 * Loads and shows the ten stocks that beat their forecast by the most for one report period,
 * either market-wide or for one industry. setSeason records the period and industry name, drops
 * cached rows, cancels any pending request, updates the title and reloads if the card is visible.
 * visible() also triggers a load. request fetches at most once per period and routes the response
 * code to the list, no-data or failure views of ListWrapper, which also gets the industry flag for
 * click tracking.
 */
package com.calnetor.iia.announce.event.category.performancenotice.statistics.expectation;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.iia.announce.R;
import com.calnetor.iia.module_common.base.card.BaseStatusCardView;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.rrp_api.announce.IAnnounceEventCategoryService;
import com.calnetor.irr.rrp_api.announce.bean.event.OverForecastStocksBean;
import com.calnetor.irr.rrp_api.announce.bean.event.performancenotice.ReportTypeListNetBean;
import com.calnetor.irr.rrp_api.base.BaseRoboBean;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.util.List;

public class ExpectationTop10Card extends BaseStatusCardView {

    /**
     * An empty or null name means market-wide. A non-empty name changes the title, adds an
     * industry filter to the request and switches tracking to page 3.
     */
    private String mIndustryName;
    private ReportTypeListNetBean mSeasonBean;
    private TextView mTvTitle;
    public ListWrapper mListWrapper;
    /**
     * Holds the last successful result. While it is non-null, request returns early, until
     * setSeason clears it.
     */
    private List<OverForecastStocksBean> mBeans;
    /**
     * The in-flight subscription. setSeason disposes it so a late response for an old period
     * cannot overwrite the new one.
     */
    private DisposableObserver<BaseRoboBean<List<OverForecastStocksBean>>> mObserver;
    @Autowired
    IAnnounceEventCategoryService mService;

    public ExpectationTop10Card(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpectationTop10Card(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void setSeason(ReportTypeListNetBean reportTypeListNetBean, String industryName) {
        if (reportTypeListNetBean != null) {
            // Clearing the cache first lets the request below go ahead for the new period.
            mBeans = null;
            if (mObserver != null) {
                mObserver.dispose();
            }
            mSeasonBean = reportTypeListNetBean;
            mIndustryName = industryName;
            mTvTitle.setText(getTitle());
            // If the card is hidden, loading waits until visible() is called.
            if (isVisible()) {
                request();
            }
            if (mListWrapper != null){
                mListWrapper.setIsIndustry(!TextUtils.isEmpty(mIndustryName));
            }

        }
    }

    @Override
    protected void onViewCreated(View rootView) {
        // Injection must happen before any request, because createRequest dereferences mService.
        ARouter.getInstance().inject(this);
        mTvTitle = rootView.findViewById(R.id.tv_title);
        mListWrapper = new ListWrapper(rootView);
    }

    @Override
    protected int getLayout() {
        return R.layout.announce_event_item_expectation;
    }

    protected String getTitle() {
        if (TextUtils.isEmpty(mIndustryName)){
            return getContext().getString(R.string.expectation);
        }
        // The industry name is placed before a fixed suffix on a second line. With an empty name,
        // the string resource above is used instead.
        return String.format("%s行业\n个股业绩超预期程度TOP10", mIndustryName);
    }

    @Override
    public void visible() {
        super.visible();
        // Repeated visibility changes do not refetch, because request returns early once mBeans is
        // set.
        request();
    }

    @Override
    public void destroy() {

    }

    protected void request() {
        if (mBeans != null) {
            return;
        }
        // Before the first setSeason there is no period to ask for, so nothing is loaded.
        if (mSeasonBean == null) {
            return;
        }
        mListWrapper.showLoading();
        // The period's year and type select the data. Work runs off the main thread, results
        // arrive on the main thread, and the stream is bound to the card's lifecycle.
        mObserver = createRequest(mSeasonBean.getYear(), mSeasonBean.getType())
                .compose(RxJavaUtils.observableIoToMain())
                .compose(bindToLifecycle())
                .subscribeWith(new DisposableObserver<BaseRoboBean<List<OverForecastStocksBean>>>() {
                    @Override
                    public void onNext(BaseRoboBean<List<OverForecastStocksBean>> bean) {
                        mListWrapper.hideLoading();
                        // Any code of 0 or more counts as success and is cached, even an empty
                        // list. A code of -1 shows the no-data view and is not cached, so the next
                        // visible call retries. Other codes, for example -2, go to onError with
                        // the server message.
                        if (bean.getCode() >= 0) {
                            mBeans = bean.getData();
                            mListWrapper.setList(bean.getData());
                        } else if (bean.getCode() == -1) {
                            mListWrapper.onNoDataFail();
                        } else {
                            onError(new Throwable(bean.getMessage()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mListWrapper.hideLoading();
                        mListWrapper.onNetFail(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Asks the service for 10 rows with the current industry name. It is protected so subclasses
     * can change the source.
     */
    protected Observable<BaseRoboBean<List<OverForecastStocksBean>>> createRequest(int year, String season) {
        return mService.getOverForecastStocks(year, season, mIndustryName, 10);
    }

}
