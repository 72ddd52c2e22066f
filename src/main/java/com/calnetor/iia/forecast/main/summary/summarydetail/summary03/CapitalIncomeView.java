/*
 * A frame layout that shows fund inflow data from one request across three swipeable
 * MoneyInflowView pages: industry, theme and stock, in that order. The page title and indicator
 * follow the selected page. The caller supplies a lifecycle transformer to start() or refresh().
 * Between 15:00 and 15:05 server time, start() polls every 5 seconds until stop() disposes the
 * timer. At other times it fetches once, and only if no data is held. refresh() clears the data
 * and fetches only when told the view is visible.
 */
package com.calnetor.iia.forecast.main.summary.summarydetail.summary03;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.calnetor.iia.forecast.R;
import com.calnetor.iia.forecast.common.Request;
import com.calnetor.iia.forecast.common.bean.response.FundInflowBean;
import com.calnetor.iia.module_common.manager.time.IiaTimeManager;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.utils.TimeUtils;
import com.calnetor.iia.module_common.view.PagerIndicator;
import com.calnetor.irr.rrp_api.base.BaseRoboBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CapitalIncomeView extends FrameLayout {

    private ViewPager mInflowPager;
    private PagerIndicator mIndicator;
    private Adapter mAdapter;
    private TextView mInflowTitle;
    private Request mRequest = new Request();
    private FundInflowBean mBean;
    /**
     * Holds the polling subscription from start(); stopTime() disposes it and sets it back to
     * null.
     */
    private Disposable mTimeDisposable;

    public CapitalIncomeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CapitalIncomeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflates the layout into this view, so the findViewById calls below find its children.
        View.inflate(getContext(), R.layout.forecast_merge_inflow, this);
        mInflowPager = findViewById(R.id.inflow_viewpager);
        mIndicator = findViewById(R.id.indicator);
        mInflowTitle = findViewById(R.id.inflow_title);
        mIndicator.setPreDrawable(ContextCompat.getDrawable(getContext(), R.drawable.common_rect_solid_h2_corners_400_8_3));
        // Three indicator dots, one for each page built in initInflowPager().
        mIndicator.setSize(3);
        initInflowPager();
    }

    public void start(LifecycleTransformer<BaseRoboBean<FundInflowBean>> transformer) {
        // Uses the server clock, not the device clock, and includes both ends of the window. For
        // example, at 15:02 polling starts, while at 15:06 a single request is sent only if mBean
        // is null.
        long timeStamp = IiaTimeManager.INSTANCE.getServerTimeStamp();
        long startTime = TimeUtils.getTodayHourTime(15, 0);
        long endTime = TimeUtils.getTodayHourTime(15, 5);
        // Poll every 5 seconds between 15:00 and 15:05
        if (startTime <= timeStamp && timeStamp <= endTime) {
            // Initial delay 0 makes the first request immediate; every later tick sends a new
            // request whether or not data is already held.
            mTimeDisposable = Observable.interval(0, 5, TimeUnit.SECONDS).subscribe(aLong -> {
                startRequest(transformer);
            });
        } else if (mBean == null) {
            startRequest(transformer);
        }
    }

    public void refresh(LifecycleTransformer<BaseRoboBean<FundInflowBean>> transformer, boolean visible) {
        // If not visible, mBean stays null, so a later start() outside the window will fetch.
        mBean = null;
        if (visible) {
            startRequest(transformer);
        }
    }

    private void startRequest(LifecycleTransformer<BaseRoboBean<FundInflowBean>> transformer) {
        mRequest.intelligentWatchCloseThemeStockInflow()
                .compose(RxJavaUtils.observableIoToMain())
                .compose(transformer)
                .subscribe(new DisposableObserver<BaseRoboBean<FundInflowBean>>() {
                    @Override
                    public void onNext(BaseRoboBean<FundInflowBean> response) {
                        // Any non-negative code stores the data even if it is null, in which case
                        // setCapitalIncome() leaves the pages unchanged; negative codes are
                        // ignored.
                        if (response.getCode() >= 0) {
                            mBean = response.getData();
                            setCapitalIncome();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    public void stop() {
        stopTime();
    }

    private void stopTime() {
        // Disposes only a live subscription, then clears the field so later calls do nothing more.
        if (mTimeDisposable != null && !mTimeDisposable.isDisposed()) {
            mTimeDisposable.dispose();
        }
        mTimeDisposable = null;
    }

    private void setCapitalIncome() {
        // Page order matters: index 0 gets industry, 1 theme and 2 stock, matching the titles set
        // in onPageSelected.
        if (mBean != null && mAdapter != null) {
            List<View> list = mAdapter.getList();
            // These casts and indexes depend on initInflowPager() having built exactly three
            // MoneyInflowView pages.
            MoneyInflowView inflowView1 = (MoneyInflowView) list.get(0);
            MoneyInflowView inflowView2 = (MoneyInflowView) list.get(1);
            MoneyInflowView inflowView3 = (MoneyInflowView) list.get(2);
            inflowView1.setData(mBean.getIndustry());
            inflowView2.setData(mBean.getTheme());
            inflowView3.setData(mBean.getStock());

        }
    }

    private void initInflowPager() {
        List<View> list = new ArrayList<>();
        list.add(new MoneyInflowView(getContext()));
        list.add(new MoneyInflowView(getContext()));
        list.add(new MoneyInflowView(getContext()));

        mAdapter = new Adapter(list);
        mInflowPager.setAdapter(mAdapter);
        mInflowPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Any position other than 0 or 1 falls through to the stocks title.
                mIndicator.setCheckPosition(position);
                if (position == 0) {
                    mInflowTitle.setText(R.string.industry_inflow);
                } else if (position == 1) {
                    mInflowTitle.setText(R.string.concept_inflow);
                } else {
                    mInflowTitle.setText(R.string.stocks_inflow);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Listeners added here run alongside the internal one that drives the title and indicator.
     */
    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        if (mInflowPager != null) {
            mInflowPager.addOnPageChangeListener(listener);
        }
    }

    /**
     * Pages are prebuilt views kept in the list. instantiateItem adds that same instance to the
     * container and returns it as the page key. destroyItem removes it again, and isViewFromObject
     * therefore compares by identity.
     */
    class Adapter extends PagerAdapter {
        private List<View> viewList;

        Adapter(List<View> list) {
            this.viewList = list;
        }

        public List<View> getList() {
            return viewList;
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages.
            return viewList != null ? viewList.size() : 0;
        }

        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = viewList.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
