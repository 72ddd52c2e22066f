/*
 * Shows a short list of recommended reports in a status card and opens the full list from a "more"
 * row. onViewCreated creates the Request and the ListWrapper that visible relies on, so it has to
 * run first. visible requests three reports while mStocksData is still null. The reply is
 * delivered on the main thread and bound to the card's lifecycle.
 */
package com.calnetor.iia.report.ai.main.stockcard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.iia.module_common.base.card.BaseStatusCardView;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.report.R;
import com.calnetor.iia.report.common.bean.ReportNetBean;
import com.calnetor.iia.report.common.net.Request;

import java.util.List;

import io.reactivex.observers.DisposableObserver;

/**
 * The AI report screen's stock card: the latest AI stock reports (the recommended brief reports,
 * three rows, each opening its report), and "more" to the whole list (/outreport/ai/stocklist).
 * It asks once, the first time it becomes visible.
 */
public class AiReportStockCard extends BaseStatusCardView {

    /**
     * Created in onViewCreated. A visible call before that would throw NullPointerException on
     * mRequest.
     */
    private ListWrapper mListWrapper;

    private Request mRequest;

    private List<ReportNetBean.DataBean> mStocksData;

    public AiReportStockCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AiReportStockCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onViewCreated(View v) {
        mRequest = new Request();
        mListWrapper = new ListWrapper(v);
        RxJavaUtils.viewClick(v.findViewById(R.id.rl_more), view ->
                ARouter.getInstance().build("/outreport/ai/stocklist").navigation());
    }

    @Override
    protected int getLayout() {
        return R.layout.rrp_report_ai_stock_cardview;
    }

    @Override
    public void destroy() {
    }

    @Override
    public void visible() {
        super.visible();
        // mStocksData is set only by a reply with code >= 0. After an error, a negative code or a
        // reply whose data is null, the field stays null and the next visible call requests again.
        if (mStocksData == null) {
            mRequest.getRecommendReport(3)
                    .compose(RxJavaUtils.observableIoToMain())
                    .compose(bindToLifecycle())
                    .subscribe(new DisposableObserver<ReportNetBean>() {
                        @Override
                        public void onNext(ReportNetBean data) {
                            if (data.getCode() >= 0) {
                                mStocksData = data.getData();
                                // The list kept in mStocksData is the same one handed to the
                                // wrapper, which is what stops further requests on later visible
                                // calls.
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
}
