/*
 * Morning-paper card that fetches the report list for the card's date each time it becomes
 * visible, until one response has been delivered. The request's map step regroups the flat report
 * list into one card entry per ticker, keeping first-seen order. A successful response is stored
 * in mBean, so later visible calls skip the request; a failed request leaves mBean null so the
 * next visible call retries. bindViewData writes a count headline with an enlarged bold number and
 * feeds the groups to SelfStockReportAdapter, whose rows each hold a nested list of reports.
 */
package com.calnetor.iia.paper.morning.main.report;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.common_utils.collection.CollectionUtils;
import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.view.linearlayout.LinearLayoutListView;
import com.calnetor.iia.paper.R;
import com.calnetor.iia.paper.common.Request;
import com.calnetor.iia.paper.common.beans.response.PaperReportBean;
import com.calnetor.iia.paper.common.beans.response.PaperReportCardBean;
import com.calnetor.iia.paper.morning.main.BaseMorningCard;
import com.calnetor.iia.paper.morning.main.common.BottomJumpView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SelfStockReportCard extends BaseMorningCard {
    private TextView mTvTitle;
    private LinearLayoutListView mLlContent;
    private BottomJumpView mBottomJumpView;
    private SelfStockReportAdapter mAdapter;
    private Request mRequest;

    /**
     * This field is assigned only in doNext and acts as the loaded flag. Any delivered result
     * counts, including one with no report groups.
     */
    private PaperReportCardBean mBean;

    public SelfStockReportCard(Context context) {
        super(context);
    }

    public SelfStockReportCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onViewCreated(View view) {
        mTvTitle = findViewById(R.id.tv_title);
        mBottomJumpView = findViewById(R.id.jump_view);
        mBottomJumpView.setInfo(R.string.paper_all_market_report, R.string.paper_little_i_report);
        // The footer always opens the report feed route, whatever data the card holds.
        mBottomJumpView.clickJump().subscribe(o -> ARouter.getInstance().build("/report/main/feed").navigation());
        mLlContent = findViewById(R.id.ll_content);
    }

    @Override
    protected int getLayout() {
        return R.layout.paper_item_selfstock_report_card;
    }

    @Override
    public void destroy() {

    }

    @Override
    public void visible() {
        super.visible();
        // This runs on every visibility change. request itself returns early once data has been
        // delivered.
        request(getCardDate());
    }

    private void request(String date) {
        if (mBean != null) {
            return;
        }

        // bindToLifecycle is applied before the regroup, so the whole chain is tied to the card's
        // lifecycle.
        getRequest().getPaperReportList(date)
                .compose(bindToLifecycle())
                .map(bean -> {
                    // 要在这里做一次数据重组
                    PaperReportCardBean beanCard = new PaperReportCardBean();
                    // Only code 1 is regrouped. Any other code, or null data, yields an empty card
                    // bean with no report card list, which bindViewData shows as the no-data
                    // state.
                    if (bean.getCode() == 1) {
                        PaperReportBean beanOrigin = bean.getData();
                        if (beanOrigin != null) {
                            int stockCount = beanOrigin.getStockCount();
                            List<PaperReportBean.ReportListBean> listOrigin = beanOrigin.getReportList();
                            beanCard.setStockCount(stockCount);
                            if (!CollectionUtils.isEmpty(listOrigin)) {
                                // LinkedHashMap keeps tickers in first-seen order and merges
                                // repeats. For tickers A, B, A, the result is A holding the 1st
                                // and 3rd reports, then B holding the 2nd. A null ticker forms its
                                // own group.
                                Map<String, List<PaperReportBean.ReportListBean>> map = new LinkedHashMap<>();
                                for (PaperReportBean.ReportListBean data : listOrigin) {
                                    String ticker = data.getTicker();
                                    List<PaperReportBean.ReportListBean> list = map.get(ticker);
                                    if (list == null) {
                                        list = new ArrayList<>();
                                        map.put(ticker, list);
                                    }
                                    list.add(data);
                                }

                                // The map can only be empty when the source list is empty, and
                                // that case is already excluded above. The check guards against
                                // setting an empty card list.
                                if (!map.isEmpty()) {
                                    List<PaperReportCardBean.ReportCardBean> list = new ArrayList<>();
                                    beanCard.setReportCardList(list);

                                    for (Map.Entry<String, List<PaperReportBean.ReportListBean>> entry : map.entrySet()) {
                                        String key = entry.getKey();
                                        List<PaperReportBean.ReportListBean> value = entry.getValue();
                                        PaperReportCardBean.ReportCardBean temp = new PaperReportCardBean.ReportCardBean();
                                        // The card entry is added before it is filled. It is the
                                        // same object, so the later setters still reach the list.
                                        list.add(temp);
                                        temp.setTicker(key);
                                        // Every group built above holds at least one report, so
                                        // this branch runs for each entry.
                                        if (!CollectionUtils.isEmpty(value)) {
                                            List<PaperReportCardBean.ReportCardBean.ReportItemBean> items = new ArrayList<>();
                                            temp.setReportList(items);
                                            for (int i = 0; i < value.size(); i++) {
                                                PaperReportCardBean.ReportCardBean.ReportItemBean item = new PaperReportCardBean.ReportCardBean.ReportItemBean();
                                                items.add(item);
                                                PaperReportBean.ReportListBean child = value.get(i);
                                                // The stock name is taken from the first report in
                                                // the group. Names on later reports for the same
                                                // ticker are ignored.
                                                if (i == 0) {
                                                    temp.setStockName(child.getSecShortName());
                                                }
                                                item.setResReportId(child.getResReportId());
                                                item.setReportS3Url(child.getReportS3Url());
                                                item.setAnalystName(child.getAnalystName());
                                                item.setCurrentRating(child.getCurrentRating());
                                                item.setRatingOrgName(child.getRatingOrgName());
                                                item.setReportTitle(child.getReportTitle());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    return beanCard;
                })
                .compose(RxJavaUtils.observableIoToMain())
                .subscribe(new BaseNetObserver<PaperReportCardBean>() {
                    @Override
                    public void doNext(PaperReportCardBean item) {
                        // mBean is stored before binding, so even an empty or non-success result
                        // stops any later refetch.
                        mBean = item;
                        bindViewData(item);
                    }

                    @Override
                    public void doError(Throwable e) {
                        // Errors reach the no-data state while mBean stays null. The next visible
                        // call therefore requests again.
                        bindViewData(null);
                    }

                    @Override
                    public void doComplete() {

                    }
                });
    }

    private void bindViewData(PaperReportCardBean bean) {
        if (bean == null) {
            onNoDataFail();
            return;
        }

        // The headline for count 5 is "5支自选股发布了研报", with only "5" (range 0 to 1) at 24sp and bold.
        // For 12, the spans cover the first two characters.
        String stockCount = String.valueOf(bean.getStockCount());
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(stockCount).append("支自选股发布了研报");
        builder.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(24)), 0, stockCount.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.BOLD), 0, stockCount.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        // The title is set before the empty-list check, so it is written even when the card then
        // falls back to no data.
        mTvTitle.setText(builder);
        List<PaperReportCardBean.ReportCardBean> list = bean.getReportCardList();
        if (list == null || list.isEmpty()) {
            onNoDataFail();
            return;
        }
        // Loading is hidden only on the path that has groups to show. The no-data paths leave that
        // to onNoDataFail.
        hideLoading();

        // The adapter is created once and reused. setList replaces its data, and setAdapter makes
        // the list view lay out rows again.
        if (mAdapter == null) {
            mAdapter = new SelfStockReportAdapter(getContext());
        }
        mAdapter.setList(list);
        mLlContent.setAdapter(mAdapter);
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
