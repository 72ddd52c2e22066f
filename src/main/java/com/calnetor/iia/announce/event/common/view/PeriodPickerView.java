/*
 * Shows a horizontally scrollable row of report periods and reports which one is selected. start
 * fetches the list for a year and code, reverses it and stores it in mBeans, then returns an
 * Observable. Subscribing to that Observable builds one child view per period, keeps the emitter
 * in mEmitter and selects the rightmost period. After that, each selection, first the automatic
 * one and then each tap on a child, pushes that period's bean through the same emitter until
 * destroy completes it.
 */
package com.calnetor.iia.announce.event.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.iia.announce.R;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.rrp_api.announce.IAnnounceEventCategoryService;
import com.calnetor.irr.rrp_api.announce.bean.event.performancenotice.ReportTypeListNetBean;
import com.calnetor.irr.rrp_api.base.BaseRoboBean;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.trello.rxlifecycle3.LifecycleTransformer;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PeriodPickerView extends FrameLayout {

    private LinearLayout mLinearLayout;
    private HorizontalScrollView mScrollView;

    /**
     * Null until the Observable from start is subscribed, so selections made before then are not
     * emitted; each new subscription replaces it.
     */
    private ObservableEmitter<ReportTypeListNetBean> mEmitter;

    //网络服务类
    @Autowired
    IAnnounceEventCategoryService mService;
    //季报
    private List<SeasonWrapper> mSeasons = new ArrayList<>();
    //数据
    private List<ReportTypeListNetBean> mBeans = null;

    public PeriodPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PeriodPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View view = inflate(getContext(), R.layout.announce_event_item_period_picker, this);
        mLinearLayout = view.findViewById(R.id.common_ll);
        // Expects the inflated layout's root to be a HorizontalScrollView, which becomes child 0
        // of this FrameLayout; any other root type throws ClassCastException here.
        mScrollView = (HorizontalScrollView) getChildAt(0);
        ARouter.getInstance().inject(this);
    }

    public boolean isDataLoaded() {
        return mBeans != null;
    }

    public Observable<ReportTypeListNetBean> start(String code, String year, LifecycleTransformer<List<ReportTypeListNetBean>> transformer) {
        // getData unwraps the list from the response; the caller's lifecycle transformer is
        // composed after the shared scheduler transformer, so it applies to everything upstream,
        // including the request.
        return mService.getReportTypeList(year, code).map(BaseRoboBean::getData)
                .compose(RxJavaUtils.observableIoToMain())
                .compose(transformer)
                .flatMap(reportTypeListNetBeans -> {
                    // Reversed in place, so the first fetched element ends up rightmost and is
                    // selected by default: [A, B, C] becomes [C, B, A] and A is selected first.
                    Collections.reverse(reportTypeListNetBeans);
                    mBeans = reportTypeListNetBeans;
                    return createChangeObservale();
                });
    }

    private Observable<ReportTypeListNetBean> createChangeObservale() {
        // Nothing is rendered until subscription; the emitter is stored before refreshView runs,
        // so the default selection reaches this subscriber.
        return Observable.create(emitter -> {
            mEmitter = emitter;
            refreshView(mBeans);
        });
    }

    protected void refreshView(List<ReportTypeListNetBean> data) {
        if (data == null) {
            return;
        }

        //先清空视图
        mLinearLayout.removeAllViews();
        // Cleared together with the children so that mSeasons keeps the same order as the child
        // views added below.
        mSeasons.clear();
        //给季报数据类型赋值来设置季度视图
        for (ReportTypeListNetBean seasonBean : data) {
            addSeasonView(seasonBean);
        }

        //视图绘制完以后，滚动到最右侧
        mLinearLayout.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Scrolls by the overflow width, clamped at 0: 900 px of content in a 600 px
                // scroll view scrolls 300 px, while 400 px of content scrolls 0. The listener
                // removes itself, so later layouts do not scroll again.
                int toScroll = mLinearLayout.getMeasuredWidth() - mScrollView.getWidth();
                toScroll = toScroll < 0 ? 0 : toScroll;
                mScrollView.scrollTo(toScroll, 0);
                mLinearLayout.removeOnLayoutChangeListener(this);
            }
        });

        if (!mSeasons.isEmpty()) {
            refreshSelect(mSeasons.get(mSeasons.size() - 1));
        }
    }

    protected void refreshSelect(SeasonWrapper selectWrapper) {
        if (mSeasons.isEmpty()) {
            return;
        }

        // Matches by identity, so at most one wrapper is selected and only its bean is emitted; a
        // wrapper not in mSeasons clears every selection.
        for (SeasonWrapper wrapper : mSeasons) {
            wrapper.setSelect(selectWrapper == wrapper);
            if (wrapper.mSelect && mEmitter != null) {
                mEmitter.onNext(wrapper.mSeasonBean);
            }
        }
    }

    protected void addSeasonView(ReportTypeListNetBean seasonBean) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.announce_event_item_period_picker_child, mLinearLayout, false);
        SeasonWrapper periodPickerViewItem = new SeasonWrapper(view, seasonBean);
        mSeasons.add(periodPickerViewItem);
        mLinearLayout.addView(view);
    }

    @SuppressLint("CheckResult")
    public void destroy() {
        // Completing the emitter ends the stream that start returned; before any subscription
        // there is nothing to complete.
        if (mEmitter != null) {
            mEmitter.onComplete();
        }
    }


    //季报类型的封装类
    class SeasonWrapper implements OnClickListener {

        private ReportTypeListNetBean mSeasonBean;
        private TextView mName;
        private TextView mYear;
        private View mLine;
        private boolean mSelect;

        SeasonWrapper(View view, ReportTypeListNetBean seasonBean) {
            mSeasonBean = seasonBean;
            mName = view.findViewById(R.id.tv_name);
            mYear = view.findViewById(R.id.tv_year);
            mLine = view.findViewById(R.id.v_line);

            mYear.setText(String.valueOf(seasonBean.getYear()));
            mName.setText(getSeason(seasonBean.getType()));

            view.setOnClickListener(this);
        }

        private void setSelect(boolean select) {
            mSelect = select;

            mYear.setBackgroundResource(select ? R.drawable.common_rect_solid_b13_corners_400 : R.drawable.common_rect_solid_h3_corners_400);
            mLine.setBackgroundColor(ContextCompat.getColor(getContext(), select ?
                    R.color.color_B13 : R.color.color_H3));
            mName.setTextColor(ContextCompat.getColor(getContext(),
                    select ? R.color.color_B13 : R.color.color_H3));

        }

        //获取季报的value值
        private String getSeason(String name) {
            String tmp = "";
            if ("Q1".equals(name)) {
                tmp = "一季报";
            } else if ("S1".equals(name)) {
                tmp = "中报";
            } else if ("Q3".equals(name)) {
                tmp = "三季报";
            } else if ("A".equals(name)) {
                tmp = "年报";
            }
            // Types other than the four codes get an empty prefix: "Q1" gives "一季报业绩预告", while any
            // other code shows only "业绩预告".
            return tmp + "业绩预告";
        }

        @Override
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            // refreshSelect always marks this wrapper selected, overriding the toggle, so tapping
            // the current selection keeps it selected and emits its bean again.
            setSelect(!mSelect);
            refreshSelect(this);
        }
    }
}
