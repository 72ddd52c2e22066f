/*
 * Shows a set of data cards and a description header, filled from one network request. The owner
 * must call initView with a lifecycle provider before start, because start binds the request to
 * that lifecycle. The response is handled on the main thread. A successful one goes to
 * refreshCombined, which builds a flow-layout adapter of RectView cards and sets the header's
 * name, time and description text.
 */
package com.calnetor.iia.forecast.main.preforecast.combined;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.iia.forecast.R;
import com.calnetor.iia.forecast.common.ForecastTimeUtils;
import com.calnetor.iia.forecast.common.Request;
import com.calnetor.iia.forecast.common.bean.response.CombinedBean;
import com.calnetor.iia.forecast.common.view.FlowLayout;
import com.calnetor.iia.forecast.common.view.RobotDescView;
import com.calnetor.iia.module_common.manager.time.IiaTimeManager;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.rrp_api.base.BaseRoboBean;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.List;

public class CombinedView extends FrameLayout {

    FlowLayout<CombinedBean.DataBean> mAutoFlowLayout;
    RobotDescView mCombinedDescView;
    private Request mRequest = new Request();
    /**
     * Set by initView; start dereferences it, so start must not run before initView.
     */
    private LifecycleProvider<?> mLifecycleProvider;


    public CombinedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CombinedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View root = View.inflate(getContext(), R.layout.forecast_view_main_preforecast_combined, this);
         mAutoFlowLayout = (FlowLayout<CombinedBean.DataBean>) root.findViewById(R.id.auto_flow_layout);
        mCombinedDescView=root.findViewById(R.id.combined_desc);
    }


    public void initView(LifecycleProvider<?> lifecycleProvider) {
        mLifecycleProvider = lifecycleProvider;

    }

    public void start() {

        // Runs the request off the main thread, delivers results on the main thread, and ties the
        // subscription to the provider's lifecycle so it ends with it.
        mRequest.getCombined().compose(RxJavaUtils.<BaseRoboBean<CombinedBean>>observableIoToMain()).
                compose(mLifecycleProvider.bindToLifecycle()).
                subscribe(new BaseNetObserver<BaseRoboBean<CombinedBean>>() {
                    @Override
                    public void doError(Throwable e) {
                        // Failures are only printed; the view keeps whatever it last showed.
                        if (e != null) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void doComplete() {

                    }

                    @Override
                    public void doNext(BaseRoboBean<CombinedBean> value) {
                        // Only a response with code 1 and non-null data updates the view; any
                        // other response is dropped silently.
                        if (value.getCode() == 1 && value.getData() != null) {
                            refreshCombined(value.getData());
                        }

                    }
                });
    }

    private void refreshCombined(CombinedBean data) {
        if(data!=null)
        {
            // A null detail list leaves the previous adapter, and so the previous cards, in place.
            if (data.getDetail() != null) {
                mAutoFlowLayout.setAdapter(new Adapter(data.getDetail()));
            }
            mCombinedDescView.setName("小A看盘");
            // Status 0 picks the history issue time for the update timestamp; any other status
            // formats the raw timestamp instead.
            if (ForecastTimeUtils.getTimeStatus(IiaTimeManager.INSTANCE.isTradeDay()) == 0) {
                mCombinedDescView.setTime(ForecastTimeUtils.getHistoryIssueTime(data.getUpdateTime()));
            } else {
                mCombinedDescView.setTime(ForecastTimeUtils.formatTimeStamp(data.getUpdateTime()));

            }
            // The status is read again here, so the time and the description text each depend on
            // the status value at the moment of their own call.
            if (ForecastTimeUtils.getTimeStatus(IiaTimeManager.INSTANCE.isTradeDay()) == 1) {

                mCombinedDescView.setDesc1("小A正在逐一更新影响大盘的数据");
            } else {

                mCombinedDescView.setDesc1("小A更新了影响盘面的数据");
            }
        }

    }

    class Adapter extends FlowLayout.FlowAdapter<CombinedBean.DataBean> {

        Adapter(List<CombinedBean.DataBean> list) {
            super(list);
        }

        @Override
        public View getView(int position) {
            CombinedBean.DataBean bean= getItem(position);
            // A new card is built for every position, with no reuse of earlier views.
            RectView rectView = new RectView(getContext());
            rectView.setContent(bean.getTitle(),bean.getDesc(),bean.getSubTitle(),bean.getValue());
            return rectView;
        }
    }
}
