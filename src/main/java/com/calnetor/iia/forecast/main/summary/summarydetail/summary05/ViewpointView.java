/*
 * Card with a prompt about the user's view on the next trading day. Tapping it opens the
 * fight-with-AI URL through ARouter. Each visible() without a cached bean hides the card and
 * requests the battle statistics. The card is shown again only if the activity is running, server
 * time is 15:00 or later, and the day is a trade day. Otherwise it stays hidden. Once a code-1
 * response with data is cached, later visible() calls do nothing.
 */
package com.calnetor.iia.forecast.main.summary.summarydetail.summary05;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.iia.forecast.R;
import com.calnetor.iia.forecast.RobotForecast;
import com.calnetor.iia.forecast.common.Request;
import com.calnetor.iia.forecast.common.bean.response.PMBattleStatisticsBean;
import com.calnetor.iia.module_common.base.card.BaseStatusCardView;
import com.calnetor.iia.module_common.manager.time.IiaTimeManager;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.rrp_api.base.BaseRoboBean;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.Locale;

public class ViewpointView extends BaseStatusCardView {

    private TextView mTvViewpoint;

    /**
     * Null until a code-1 response with data arrives. After that, visible() no longer requests or
     * changes visibility.
     */
    private PMBattleStatisticsBean mBean;
    private Request mRequest = new Request();

    public ViewpointView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewpointView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayout() {
        return R.layout.forecast_view_summary_viewpoint;
    }

    @Override
    protected void onViewCreated(View view) {
        mTvViewpoint = (TextView) view.findViewById(R.id.tv_viewpoint);
        RxJavaUtils.viewClick(mTvViewpoint, v -> {
            VdsAgent.lambdaOnClick(v);
            ARouter.getInstance().build(Uri.parse(RobotForecast.INSTANCE.getFightWithAIUrl())).navigation();
        });
    }

    @Override
    public void visible() {
        super.visible();
        if (mBean == null) {
            // The card is hidden before the request, so it stays hidden on an error, a non-1 code
            // or null data.
            setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(this, View.GONE);
            mRequest.getInfoOfFightWithMachine()
                    .compose(RxJavaUtils.observableIoToMain())
                    .compose(bindToLifecycle())
                    .subscribe(new BaseNetObserver<BaseRoboBean<PMBattleStatisticsBean>>() {
                        @Override
                        public void doNext(BaseRoboBean<PMBattleStatisticsBean> baseRoboBean) {
                            if (baseRoboBean.getCode() == 1 && baseRoboBean.getData() != null) {
                                mBean = baseRoboBean.getData();
                                if (mBean.isActivityStatus()) {
                                    // Both the time bucket and the trade-day check must pass.
                                    // Otherwise the card stays GONE from the step above, though
                                    // its text is still updated.
                                    if (getGuessingTimeState() == EGuessingTimeState.eTime_150000_235959
                                            && IiaTimeManager.INSTANCE.isTradeDay()) {
                                        setVisibility(View.VISIBLE);
                                        VdsAgent.onSetViewVisibility(ViewpointView.this, View.VISIBLE);
                                    }
                                    // An empty bet shows the invitation text. Otherwise "up",
                                    // compared ignoring case, gives the rising label, and any
                                    // other value gives the falling label.
                                    if (TextUtils.isEmpty(mBean.getUserBet())) {
                                        mTvViewpoint.setText("以上信息朕已阅，要对下一交易日发表观点");
                                    } else {
                                        mTvViewpoint.setText(String.format("我对下一交易日盘面观点：%s",
                                                "up".equalsIgnoreCase(mBean.getUserBet()) ? "看涨" : "看跌"));
                                    }
                                } else {
                                    setVisibility(View.GONE);
                                    VdsAgent.onSetViewVisibility(ViewpointView.this, View.GONE);
                                }
                            }
                        }

                        @Override
                        public void doError(Throwable e) {

                        }

                        @Override
                        public void doComplete() {

                        }
                    });
        }
    }

    @Override
    public void destroy() {

    }

    /**
     * Time-of-day buckets built from server time. Only the 15:00 bucket is checked, in visible().
     */
    public enum EGuessingTimeState {
        // 00:00-08:59
        eTime_000000_085959,
        // 09:00-14:59
        eTime_090000_145959,
        // 15:00-23:59
        eTime_150000_235959
    }

    private static EGuessingTimeState getGuessingTimeState() {
        long time = IiaTimeManager.INSTANCE.getServerTimeStamp();
        // The HHmmss string is parsed as an integer, which drops leading zeros. For example,
        // 09:30:00 gives "093000", which becomes 93000. That is above 85959 and at most 145959, so
        // it lands in the 09:00 bucket, while 15:00:00 becomes 150000 and lands in the last
        // bucket.
        int ymdHms = Integer.valueOf(IiaTimeManager.INSTANCE.format(Locale.CHINA, "HHmmss", time));
        // Inclusive bounds keep 08:59:59 (85959) in the 00:00 bucket and 14:59:59 in the
        // 09:00 bucket.
        if (ymdHms <= 85959) {
            return EGuessingTimeState.eTime_000000_085959;
        } else if (ymdHms <= 145959) {
            return EGuessingTimeState.eTime_090000_145959;
        }
        return EGuessingTimeState.eTime_150000_235959;
    }
}
