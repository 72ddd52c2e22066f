/*
 * Status card showing announcement, news and external-report counts for a given date. setDate
 * stores the date and starts a single request. The response, or an error, goes through
 * setCountView, which colours each count and enables taps only where the count is positive. A tap
 * forwards the matching jump type to the injected IPaperJumpOutService.
 */
package com.calnetor.iia.paper.morning.main.topupdate;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.iia.module_common.base.card.BaseStatusCardView;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.paper.R;
import com.calnetor.iia.paper.common.Request;
import com.calnetor.iia.paper.common.beans.response.UpdateCountBean;
import com.calnetor.irr.rrp_api.base.BaseRoboBean;
import com.calnetor.irr.rrp_api.paper.IPaperJumpOutService;

public class TopUpdateCountCard extends BaseStatusCardView {

    /**
     * setDate raises this flag and startRequest clears it before requesting. Each setDate call
     * with a non-empty date therefore issues exactly one request; an empty date leaves the flag
     * raised and sends nothing.
     */
    private boolean mShouldRequest = false;
    /**
     * This field is not private because the injector assigns it directly. It stays null if no
     * service is found, and the click handler checks for that.
     */
    IPaperJumpOutService mJumpOutService;

    private TextView mTvAnnounceCount;
    private TextView mTvInformationCount;
    private TextView mTvReportCount;
    private View mAnnounceContainer;
    private View mNewsContainer;
    private View mReportContainer;
    private String mDate;
    private Request mRequest;
    private int mB13Color;
    private int mH20Color;

    public TopUpdateCountCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayout() {
        return R.layout.paper_item_top_update_count_card;
    }

    @Override
    public void destroy() {
    }

    @Override
    protected void onViewCreated(View view) {
        // Injection runs before any count is bound, so mJumpOutService is set by the time click
        // listeners exist.
        ARouter.getInstance().inject(this);
        mTvAnnounceCount = view.findViewById(R.id.tv_announce_count);
        mTvInformationCount = view.findViewById(R.id.tv_information_count);
        mTvReportCount = view.findViewById(R.id.tv_report_count);
        mAnnounceContainer = view.findViewById(R.id.rl_announce);
        mNewsContainer = view.findViewById(R.id.rl_information);
        mReportContainer = view.findViewById(R.id.rl_report);

        // Both colours are resolved once here and reused on every bind.
        mB13Color = ContextCompat.getColor(getContext(), R.color.color_B13);
        mH20Color = ContextCompat.getColor(getContext(), R.color.color_H20);
    }

    public void setDate(String date){
        mDate = date;
        mShouldRequest = true;
        startRequest();
    }

    private void startRequest() {
        if (mShouldRequest && !TextUtils.isEmpty(mDate)){
            mShouldRequest = false;
            request();
        }
    }

    private void request() {
        if (mDate == null) {
            mDate = "";
        }
        getRequest().getUpdateCountInfo(mDate)
                .compose(bindToLifecycle())
                .compose(RxJavaUtils.observableIoToMain())
                .subscribe(new BaseNetObserver<BaseRoboBean<UpdateCountBean>>() {
                    @Override
                    public void doNext(BaseRoboBean<UpdateCountBean> item) {
                        // Only code 1 with non-null data draws counts. A non-success code or
                        // missing data is passed to onError instead.
                        if (item.getCode() == 1) {
                            UpdateCountBean data = item.getData();
                            if (data != null) {
                                int announcement = data.getAnnouncement();
                                int news = data.getNews();
                                int report = data.getExternalReport();
                                setCountView(announcement, news, report);
                            } else {
                                onError(new Throwable("no data"));
                            }
                        } else {
                            onError(new Throwable(item.getMessage()));
                        }
                    }

                    @Override
                    public void doError(Throwable e) {
                        // -1 marks a failed load for all three counts, and setItemCountView shows
                        // each one as "0" in the muted colour.
                        setCountView(-1, -1, -1);
                    }

                    @Override
                    public void doComplete() {

                    }
                });
    }

    private void setCountView(int announcement, int news, int report) {
        setItemCountView(mTvAnnounceCount, mAnnounceContainer, announcement, IPaperJumpOutService.EJumpOuterType.JUMP_ANNOUNCEMENT);
        setItemCountView(mTvInformationCount, mNewsContainer, news, IPaperJumpOutService.EJumpOuterType.JUMP_NEWS);
        setItemCountView(mTvReportCount, mReportContainer, report, IPaperJumpOutService.EJumpOuterType.JUMP_REPORT);
    }

    /**
     * The container is disabled and the text listener cleared first, so a count that falls from
     * positive to zero or fails leaves no stale click. For count 3 the cell shows "3" in B13,
     * enabled and clickable. For 0 it shows "0" in H20, disabled. For -1 it also shows "0" in H20.
     */
    private void setItemCountView(TextView textView, View view, int count, IPaperJumpOutService.EJumpOuterType type) {
        view.setEnabled(false);
        textView.setOnClickListener(null);
        if (count >= 0) {
            textView.setText(String.valueOf(count));
            if (count > 0) {
                textView.setTextColor(mB13Color);
                view.setEnabled(true);
                RxJavaUtils.viewClick(textView, view1 -> {
                    // The service is read when the tap happens, not when the cell is bound, and a
                    // null service makes the tap do nothing.
                    IPaperJumpOutService jumpOutService = mJumpOutService;
                    if (jumpOutService != null) {
                        jumpOutService.onJumpOuter(type);
                    }
                });
            } else {
                textView.setTextColor(mH20Color);
            }
        } else {
            textView.setText("0");
            textView.setTextColor(mH20Color);
        }
    }

    /**
     * The Request is created lazily on first use and reused for later calls.
     */
    private Request getRequest() {
        if (mRequest == null) {
            mRequest = new Request();
        }
        return mRequest;
    }
}
