/*
 * Home-screen card that shows the newest AI report's title and image above a short list of
 * recommended reports, both loaded over the network. onViewCreated builds the Request and the
 * ListWrapper and binds the "more" row. Each visible() call then runs startRequest, which issues
 * two independent requests and caches their results in mLatestData and mStocksData. A filled cache
 * suppresses its request until reset() clears it, so a card that has loaded keeps its data without
 * refetching.
 */
package com.calnetor.iia.report.ai.main.homecard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_imageloader.Imageloader;
import com.calnetor.iia.module_common.base.card.BaseStatusCardView;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.report.R;
import com.calnetor.iia.report.ai.main.stockcard.ListWrapper;
import com.calnetor.iia.report.common.bean.AiReportLatestBean;
import com.calnetor.iia.report.common.bean.ReportNetBean;
import com.calnetor.iia.report.common.net.Request;
import com.growingio.android.sdk.autoburry.VdsAgent;

import io.reactivex.observers.DisposableObserver;

import java.util.List;

public class AiReportHomeCard extends BaseStatusCardView {

    private TextView mTitle;
    private ImageView mImage;

    private ListWrapper mListWrapper;

    private Request mRequest;

    /**
     * Cache for the latest-report payload. Null means it was never loaded or was cleared by
     * reset(), and in either case the next visible() fetches it again.
     */
    private AiReportLatestBean.DataBean mLatestData;
    private List<ReportNetBean.DataBean> mStocksData;

    public AiReportHomeCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AiReportHomeCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onViewCreated(View v) {
        mRequest = new Request();

        mTitle = v.findViewById(R.id.tv_title);
        mImage = v.findViewById(R.id.iv_image);

        mListWrapper = new ListWrapper(v);

        // Calls VdsAgent.lambdaOnClick with the clicked view first, then opens the AI report main
        // route through ARouter.
        RxJavaUtils.viewClick(v.findViewById(R.id.rl_more), view -> {
            VdsAgent.lambdaOnClick(view);
            ARouter.getInstance().build("/outreport/ai/main")
                    .navigation();
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.rrp_report_ai_home_cardview;
    }

    @Override
    public void destroy() {
    }

    /**
     * Clears both caches without touching the views, so the current title, image and list stay on
     * screen until the next visible() replaces them.
     */
    public void reset() {
        mLatestData = null;
        mStocksData = null;
    }

    @Override
    public void visible() {
        super.visible();

        startRequest();
    }

    /**
     * Each branch runs only while its own cache is null. If one request fails, its cache stays
     * null and only that request is retried on the next visible().
     */
    private void startRequest() {
        if (mLatestData == null) {
            mRequest.getReportAiLatest()
                    .compose(RxJavaUtils.observableIoToMain())
                    .compose(bindToLifecycle())
                    .subscribe(new DisposableObserver<AiReportLatestBean>() {
                        @Override
                        public void onNext(AiReportLatestBean data) {
                            // A non-negative code counts as success. A negative code, like an
                            // error, leaves the cache null and the views unchanged.
                            if (data.getCode() >= 0) {
                                mLatestData = data.getData();
                                refreshLatestUi(data.getData());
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

        if (mStocksData == null) {
            // Asks for 3 items, the same count that ListWrapper passes to its base wrapper.
            mRequest.getRecommendReport(3)
                    .compose(RxJavaUtils.observableIoToMain())
                    .compose(bindToLifecycle())
                    .subscribe(new DisposableObserver<ReportNetBean>() {
                        @Override
                        public void onNext(ReportNetBean data) {
                            if (data.getCode() >= 0) {
                                mStocksData = data.getData();
                                mListWrapper.setList(mStocksData);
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
    }

    private void refreshLatestUi(AiReportLatestBean.DataBean data) {
        // A null payload keeps whatever title and image are already shown.
        if (data == null) {
            return;
        }

        mTitle.setText(data.getTitle());

        Imageloader.showImageView(getContext(), R.drawable.bg_news_default,
                data.getImgUrl(), mImage);
    }
}
