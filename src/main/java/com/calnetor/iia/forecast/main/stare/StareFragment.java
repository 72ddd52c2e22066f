/*
 * Builds the intraday market-watching page: a title area with the date and time-to-market text, a
 * three-page chart pager (index area-change line, rise/fall distribution, limit up/down) and a
 * message list below it. onViewCreated creates the Wrapper view holder first and then the
 * Presenter, which pushes results back through the Wrapper's IContract.IView callbacks. Visibility
 * callbacks start or stop the presenter's refresh timers. Touches on the area-change chart come
 * back to the Wrapper, which scrolls the list to the matching message and sends a click-tracking
 * event. Pager swipes are also tracked, and a one-time guide can be shown over the distribution
 * chart.
 */
package com.calnetor.iia.forecast.main.stare;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.annontations.PageTracking;
import com.calnetor.common.tracking.bean.ClickTrackInfo;
import com.calnetor.common_chart.ChartTheme;
import com.calnetor.iia.forecast.R;
import com.calnetor.iia.forecast.RobotForecast;
import com.calnetor.iia.forecast.main.guide.StareGuide;
import com.calnetor.iia.forecast.main.stare.bean.AreaChangeWrapperBean;
import com.calnetor.iia.forecast.main.stare.chart.AreaChangeChartWrapper;
import com.calnetor.iia.stockmarket.common.chart.DistributionChartWrapper;
import com.calnetor.iia.forecast.main.stare.chart.LimitChartWrapper;
import com.calnetor.iia.forecast.main.stare.chart.LimitDataLoader;
import com.calnetor.iia.module_chart.distribution.DistributionDataLoader;
import com.calnetor.iia.module_common.base.BaseFragment;
import com.calnetor.iia.module_common.guide.SimpleGuideManager;
import com.calnetor.iia.module_common.manager.time.IiaTimeManager;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.rrp_api.robotmarket.bean.NewAreaMsg;
import com.growingio.android.sdk.autoburry.VdsAgent;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * 大盘-智能盯盘页
 */
@PageTracking(moduleId = 7,pageId = 3,pageName = "大盘预测-智能盯盘页")
public class StareFragment extends BaseFragment {

    /**
     * Created in onViewCreated; it holds every view reference and receives all presenter output,
     * so it must exist before the presenter delivers anything.
     */
    private Wrapper mWrapper;
    /**
     * Stays null until onViewCreated, which is why both visibility callbacks check it first.
     */
    private Presenter mPresenter;

    public static StareFragment newInstance() {
        return new StareFragment();
    }

    @Override
    protected void onViewCreated(View rootView) {
        mWrapper = new Wrapper(rootView);
        // The presenter is created after the Wrapper, so the setPresenter call inside the Wrapper
        // constructor receives the still-null mPresenter field; it is set again once created.
        mPresenter = new Presenter(getContext(), this, mWrapper);
        mWrapper.recyclerWrapper.setPresenter(mPresenter);
    }

    /**
     * On the first visible call, fetches the status time, starts the refresh timer and tries to
     * show the guide; on any later visible call it only stops all timers. Nothing happens while
     * the presenter is still null.
     */
    @Override
    protected void onVisible(boolean isFirstVisible) {
        if(isFirstVisible && mPresenter != null) {
            mPresenter.refreshStatusTime();
            mPresenter.startRefreshTimer();
            mWrapper.doGuide();
        }else if(!isFirstVisible && mPresenter != null){
            mPresenter.stopAllTimer();
        }
        super.onVisible(isFirstVisible);
    }

    /**
     * Stops the presenter's timers so that no refresh runs while the page is hidden.
     */
    @Override
    protected void onInvisible() {
        if(mPresenter != null)mPresenter.stopAllTimer();
        super.onInvisible();
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.forecast_fragment_stare_main;
    }

    /**
     * Implements the presenter's view contract and also receives highlight callbacks from the
     * area-change chart.
     */
    class Wrapper implements IContract.IView, AreaChangeChartWrapper.OnHighlightListener {

        TextView mDateTv;
        TextView mSubTitleTv;
        TextView mHistoryTagTv;
        TextView mTvTradeDate;
        View stareTitleView;

        private TabWrapper tabWrapper;
        private RvWrapper recyclerWrapper;

        private LinearLayoutManager linearLayoutManager;
        private AreaChangeChartWrapper mAreaChangeChartWrapper;
        private DistributionChartWrapper mDistributionChartWrapper;
        private LimitChartWrapper mLimitChartWrapper;

        /**
         * Looks up the title views, then builds the pager and the list wrappers, and only then
         * reads the chart pages out of the pager, because those pages exist only after TabWrapper
         * is constructed.
         */
        Wrapper(View rootView) {
            mDateTv = (TextView) rootView.findViewById(R.id.date);
            mSubTitleTv = (TextView) rootView.findViewById(R.id.sub_title);
            mHistoryTagTv = (TextView) rootView.findViewById(R.id.history_tag);
            mTvTradeDate = (TextView) rootView.findViewById(R.id.tv_trade_date);
            stareTitleView = rootView.findViewById(R.id.stare_title);
            tabWrapper = new TabWrapper(getContext(), rootView);
            recyclerWrapper = new RvWrapper(getContext(), rootView);
            recyclerWrapper.setPresenter(mPresenter);

            linearLayoutManager = (LinearLayoutManager) recyclerWrapper.getRecyclerView().getLayoutManager();
            // These fixed indexes depend on TabWrapper.initList adding the area-change,
            // distribution and limit views in that order; reordering initList makes these casts
            // throw ClassCastException.
            mAreaChangeChartWrapper = (AreaChangeChartWrapper) tabWrapper.getList().get(0);
            mDistributionChartWrapper = (DistributionChartWrapper) tabWrapper.getList().get(1);
            mLimitChartWrapper = (LimitChartWrapper) tabWrapper.getList().get(2);

            // The layout manager is fetched from the RecyclerView so scrollView can later move
            // items to the top with an offset.
            linearLayoutManager.setSmoothScrollbarEnabled(true);
            linearLayoutManager.setAutoMeasureEnabled(true);
            recyclerWrapper.getRecyclerView().setHasFixedSize(true);
            initEvent();
        }

        private void initEvent() {
            if (tabWrapper != null) {
                tabWrapper.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    // Maps the selected page to a tracking name and click id (0 index chart, 1
                    // distribution, 2 limit up/down). Any other position still sends the event,
                    // with neither value set.
                    @Override
                    public void onPageSelected(int position) {
                        ClickTrackInfo info = new ClickTrackInfo();
                        info.setModuleId(getModuleId());
                        info.setPageId(getPageId());
                        switch (position) {
                            case 0:
                                info.setName("上证指数");
                                info.setClickId(0);
                                break;
                            case 1:
                                info.setName("涨跌分布");
                                info.setClickId(1);
                                break;
                            case 2:
                                info.setName("涨跌停");
                                info.setClickId(2);
                                break;
                            default:
                                break;
                        }
                        Tracking.INSTANCE.getHelper().clickTrack(info);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
            }
        }

        /**
         * Runs only when checkGuideHandler returns false for guide key 256 on RobotForecast. It
         * switches to page 1 first because the guide is anchored on mDistributionChartWrapper. It
         * then waits 500 ms and another 230 ms, about 730 ms in total, and builds StareGuide on
         * the main thread. StareGuide receives the context cast to Activity.
         */
        private void doGuide(){
            if(!SimpleGuideManager.INSTANCE.checkGuideHandler(RobotForecast.INSTANCE, 256L)){
                if(tabWrapper.getViewPager().getCurrentItem() != 1){
                    tabWrapper.getViewPager().setCurrentItem(1);
                }

                Single
                        .timer(500, TimeUnit.MILLISECONDS)
                        .compose(RxJavaUtils.singleIoToMain())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        Single
                                .timer(230, TimeUnit.MILLISECONDS)
                                .compose(RxJavaUtils.singleIoToMain())
                                .subscribe(new Consumer<Long>() {
                                    @Override
                                    public void accept(Long aLong) throws Exception {
                                        StareGuide mStareGuide = new StareGuide(((Activity) getContext()), mDistributionChartWrapper);
                                        SimpleGuideManager.INSTANCE.startGuide(RobotForecast.INSTANCE, 256L, mStareGuide);
                                    }
                                });
                    }
                });
            }
        }

        @Override
        public void refreshIndexContent(String title, String content, boolean isUp) {
            tabWrapper.setIndexContent(title, content, isUp);
        }

        @Override
        public void refreshGrowDistribute(String content, String title) {
            tabWrapper.setDistributionContent(content, title);
        }

        @Override
        public void refreshStopContent(String content, String subTitle) {
            tabWrapper.setStopContent(content, subTitle);
        }

        /**
         * A null loader is ignored, so the chart keeps its loading state. The theme is set before
         * the loader is attached.
         */
        @Override
        public void refreshGrowDistributeChart(DistributionDataLoader loader) {
            if(loader != null){
                mDistributionChartWrapper.setTheme(ChartTheme.THEME_LIGHT);
                mDistributionChartWrapper.hideLoading();
                mDistributionChartWrapper.setLoader(loader);
            }
        }

        /**
         * As with the distribution chart, loading is hidden only when a loader actually arrives.
         */
        @Override
        public void refreshLimitChart(LimitDataLoader loader) {
            if(loader != null) {
                mLimitChartWrapper.hideLoading();
                mLimitChartWrapper.setLoader(loader);
            }
        }

        /**
         * Fills the list from getNewAreaMsgs(true) when it is present, and always hides the
         * chart's loading view. The line, theme and highlight listener are bound only when today
         * is a trade day or isTradeTime is true and the bean carries a loader. Otherwise only the
         * chart's no-data text colour is set.
         */
        @Override
        public void refreshChangeMessage(AreaChangeWrapperBean bean) {
            if(bean != null){
                if(bean.getAreaChangeBean() != null && bean.getAreaChangeBean().getNewAreaMsgs(true) != null){
                    recyclerWrapper.setList(bean.getAreaChangeBean().getNewAreaMsgs(true));
                }

                mAreaChangeChartWrapper.hideLoading();

                if(IiaTimeManager.INSTANCE.isTradeDay() || isTradeTime()) {
                    if (bean.getLoader() != null) {
                        mAreaChangeChartWrapper.setTheme(ChartTheme.THEME_LIGHT);
                        mAreaChangeChartWrapper.setLoaderAndShow(bean.getLoader());
                        mAreaChangeChartWrapper.setListener(this);
                    }
                }else{
                    mAreaChangeChartWrapper.getChart().setNoDataTextColor(ContextCompat.getColor(getContext(), R.color.color_H8));
                }
            }
        }

        /**
         * Shows the loading view only while the list has never been filled, so a later refresh
         * leaves the messages already shown on screen.
         */
        @Override
        public void showLoading() {
            if(recyclerWrapper.getList() == null)
                recyclerWrapper.showLoading();
        }

        /**
         * The same rule applies here: an error after the list has data does not replace it with
         * the failure view.
         */
        @Override
        public void onNetFail(Throwable error) {
            if(recyclerWrapper.getList() == null)
                recyclerWrapper.onNetFail(error);
        }

        @Override
        public void hideLoading() {
            recyclerWrapper.hideLoading();
        }

        @Override
        public void onNoDataFail() {
            recyclerWrapper.onNoDataFail();
        }

        /**
         * The history tag and the trade-date label are shown only when isTradeDay is true. The
         * date comes from getLastTradeDayTs, formatted as yyyy-MM-dd with the China locale. Each
         * visibility change is also reported to VdsAgent.
         */
        @Override
        public void refreshTime(String time, String timeFromMarket, boolean isTradeDay) {
            mDateTv.setText(time);
            mSubTitleTv.setText(timeFromMarket);
            int historyVisibility = isTradeDay ? View.VISIBLE : View.GONE;
            mHistoryTagTv.setVisibility(historyVisibility);
            VdsAgent.onSetViewVisibility((View) mHistoryTagTv, historyVisibility);
            if(isTradeDay) {
                mTvTradeDate.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility((View) mTvTradeDate, View.VISIBLE);
                long timestamp = IiaTimeManager.INSTANCE.getLastTradeDayTs();
                String date = IiaTimeManager.INSTANCE.format(Locale.CHINA, "yyyy-MM-dd", timestamp);
                mTvTradeDate.setText(date);
            } else {
                mTvTradeDate.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility((View) mTvTradeDate, View.GONE);
            }
        }

        /**
         * Fires when a touch starts on the chart. It scrolls the list to the touched message and
         * records click id 3 for the line chart.
         */
        @Override
        public void onStartEvent(NewAreaMsg msg) {
            scrollView(msg);
            Tracking.INSTANCE.getHelper().clickTrack(
                    new ClickTrackInfo.Builder()
                            .setModuleId(getModuleId())
                            .setPageId(getPageId())
                            .setName("盘面走势异动折线图")
                            .setClickId(3)
                            .build()
            );
        }

            /**
             * Ending a touch does nothing here, so the list stays where the last highlight put it.
             */
            @Override
        public void onEndEvent() {
        }

        /**
         * Dragging across the chart keeps the list in step with the highlighted point. The axis
         * flag is not used.
         */
        @Override
        public void onChanged(NewAreaMsg msg, boolean isLeftAxisBean) {
            scrollView(msg);
        }

        /**
         * Finds the message with List.indexOf, which compares by equals, and scrolls it to the top
         * of the list with zero offset. A null message, a null list or a message not in the list
         * leaves the scroll position unchanged.
         */
        private void scrollView(NewAreaMsg msg) {
            if(msg == null){return;}
            List<NewAreaMsg> list = recyclerWrapper.getList();
            if(list != null){
                int index = list.indexOf(msg);
                if(index >=0){
                    linearLayoutManager.scrollToPositionWithOffset(index, 0);
                }
            }
        }

        /**
         * Formats the server time as HHmmss and parses it as an int, so leading zeros drop out.
         * Example: 09:30:00 becomes "093000", which parses to 93000; 92959 < 93000 < 145959, so
         * the method returns true. At 15:00:00 the value is 150000, so it returns false. The
         * window runs from 09:30:00 to 14:59:58 inclusive.
         */
        private boolean isTradeTime() {
            long timestamp = IiaTimeManager.INSTANCE.getServerTimeStamp();
            String time = IiaTimeManager.INSTANCE.format(Locale.CHINA, "HHmmss", timestamp);
            int timeInt = Integer.valueOf(time);
            return 92959 < timeInt && timeInt < 145959;
        }
    }
    /**
     * The order of the list returned by initList sets both the pager pages and the indexes that
     * the Wrapper constructor casts.
     */
    class TabWrapper extends AbstractTabWrapper{

        TabWrapper(Context context, View rootView) {
            super(context, rootView);
        }

        @Override
        public List<View> initList() {
            List<View> list = new ArrayList<>();
            list.add(new AreaChangeChartWrapper(StareFragment.this.getContext()));
            list.add(new DistributionChartWrapper(StareFragment.this.getContext()));
            list.add(new LimitChartWrapper(StareFragment.this.getContext()));
            return list;
        }
    }
}
