/*
 * Fetches turnover data when start is called and passes a successful result to setTurnover. init
 * inflates the merge layout into this frame and caches the child views. initView stores the
 * lifecycle provider, and start calls bindToLifecycle on it. So initView must be called before
 * start.
 */
package com.calnetor.iia.forecast.main.summary.turnover;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calnetor.iia.forecast.R;
import com.calnetor.iia.forecast.common.Request;
import com.calnetor.iia.module_chart.turnover.TurnoverChart;
import com.calnetor.iia.module_common.base.BaseIiaNetObserver;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.rrp_api.forecast.bean.TurnoverBean;
import com.trello.rxlifecycle3.LifecycleProvider;

public class TurnoverView extends FrameLayout {

    TextView totalTurnoverTv;
    TextView increaseTv;
    TurnoverTableView turnoverTableView;
    TurnoverChart mChart;

    /**
     * One Request is created per view and reused by every start call. Each call to start issues a
     * new request.
     */
    private Request mRequest = new Request();
    private LifecycleProvider<?> mLifecycleProvider;

    public TurnoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TurnoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View view = View.inflate(getContext(), R.layout.forecast_merge_turnover, this);
        totalTurnoverTv = view.findViewById(R.id.total_turnover);
        increaseTv = view.findViewById(R.id.increase);
        turnoverTableView = view.findViewById(R.id.table);
        mChart = view.findViewById(R.id.chart_turnover);
    }

    public void initView(LifecycleProvider<?> provider) {
        mLifecycleProvider = provider;
    }

    public void start() {
        // The stream goes through RxJavaUtils.observableIoToMain and then the provider's
        // bindToLifecycle. RxLifecycle ends the subscription at the matching lifecycle event, so a
        // result that arrives after that point is not delivered.
        mRequest.getTurnover()
            .compose(RxJavaUtils.observableIoToMain())
            .compose(mLifecycleProvider.bindToLifecycle())
            .subscribe(new BaseIiaNetObserver<TurnoverBean>() {
                @Override
                public void doError(Throwable e) {
                    // doError only prints the stack trace, and the displayed views are left
                    // unchanged.
                    if (e != null) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onSuccess(TurnoverBean turnoverBean) {
                    setTurnover(turnoverBean);
                }
            });
    }

    private void setTurnover(TurnoverBean bean) {
    }

}
