/*
 * A status card that shows the robot's introductory comment under a fixed robot header.
 * onViewCreated names the header and hides its description and time, so only the comment text
 * below it changes. mBean caches the last successful response: visible requests only while it is
 * null, and refresh clears it and requests again at once if the card is visible, otherwise on the
 * next visible call. The comment view is hidden on an error, a negative code, missing data or an
 * empty comment.
 */
package com.calnetor.iia.forecast.main.summary.newcards;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.iia.forecast.R;
import com.calnetor.iia.forecast.common.Request;
import com.calnetor.iia.forecast.common.view.RobotDescView;
import com.calnetor.iia.module_common.base.card.BaseStatusCardView;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.rrp_api.base.BaseRoboBean;
import com.calnetor.irr.rrp_api.forecast.bean.SummaryBean;

public class IntroduceView extends BaseStatusCardView {

    /**
     * Per-card Request used by startRequest.
     */
    private Request mRequest = new Request();
    RobotDescView mSummaryToday;
    TextView mTvIntroduce;

    /**
     * Null until a response with data arrives; visible checks it to decide whether to request.
     */
    private SummaryBean mBean;

    public IntroduceView(Context context) {
        super(context);
    }

    public IntroduceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IntroduceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onViewCreated(View view) {
        mSummaryToday = view.findViewById(R.id.summary_today);
        mTvIntroduce = view.findViewById(R.id.tv_introduce);
        mSummaryToday.setName("小A看盘");
        mSummaryToday.setDesc1Visible(View.GONE);
        TextView timeTextView = mSummaryToday.getTimeTextView();
        timeTextView.setVisibility(GONE);
    }

    @Override
    protected int getLayout() {
        return R.layout.forecast_merge_summary_introduce;
    }

    @Override
    public void visible() {
        super.visible();
        if (mBean == null) {
            startRequest();
        }
    }

    @Override
    public void refresh() {
        mBean = null;
        if (isVisible()) {
            startRequest();
        }
    }

    private void startRequest(){
        // Requests with argument 1, runs on an IO thread, delivers on the main thread and is tied
        // to the card's lifecycle through bindToLifecycle.
        mRequest.intelligentWatchSummary(1).
                compose(RxJavaUtils.observableIoToMain())
                .compose(bindToLifecycle())
                .subscribe(new BaseNetObserver<BaseRoboBean<SummaryBean>>(){

                    @Override
                    public void doError(Throwable e) {
                        // Errors hide the comment but leave mBean null, so the next visible call
                        // retries.
                        mTvIntroduce.setVisibility(View.GONE);
                    }

                    @Override
                    public void doNext(BaseRoboBean<SummaryBean> baseRoboBean) {
                        // Negative codes count as failure; any code of zero or more with data is
                        // treated as success.
                        if (baseRoboBean.getCode() >= 0 && baseRoboBean.getData() != null) {
                            // mBean is set before reading it; data is known to be non-null here.
                            mBean = baseRoboBean.getData();
                            String comment = mBean.getComment();
                            // An empty comment still counts as loaded because mBean is already
                            // set, so no new request happens until refresh.
                            if(TextUtils.isEmpty(comment)){
                                mTvIntroduce.setVisibility(View.GONE);
                            }else{
                                mTvIntroduce.setVisibility(View.VISIBLE);
                                mTvIntroduce.setText(comment);
                            }
                        } else {
                            // This path also leaves mBean unset, so a later visible call retries.
                            mTvIntroduce.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void doComplete() {

                    }
                });
    }

    /**
     * Nothing is held that needs releasing.
     */
    @Override
    public void destroy() {

    }
}
