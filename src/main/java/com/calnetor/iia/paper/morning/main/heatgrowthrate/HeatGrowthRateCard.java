/*
 * A morning card that loads heat growth data for the card's date and draws it as markers in a
 * HeatGrowthRateView. Each visible() call asks for data, but request only fetches while mBean is
 * null, so once a response has been shown the loaded state is kept. The response is checked and
 * sorted, then doNext fills the stock count, the chart entries and the description's visibility,
 * while doError resets all three. Tapping a marker opens the detail route for that stock and date,
 * and the info icon shows an explanatory bubble.
 */
package com.calnetor.iia.paper.morning.main.heatgrowthrate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.view.bubble.SimpleTextBubbleView;
import com.calnetor.iia.paper.R;
import com.calnetor.iia.paper.common.Request;
import com.calnetor.iia.paper.common.beans.response.PaperHeatGrowthBean;
import com.calnetor.iia.paper.morning.main.BaseMorningCard;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HeatGrowthRateCard extends BaseMorningCard {

    private Request mRequest;

    private TextView mTvLabel01;

    private ImageView mIvBrief;

    private TextView mTvDesc;

    private HeatGrowthRateView mViewHeatGrowthRate;

    private PaperHeatGrowthBean mBean;

    public HeatGrowthRateCard(Context context) {
        super(context);
    }

    public HeatGrowthRateCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onViewCreated(View contentView) {
        // One Request is created per card and reused for every fetch.
        mRequest = new Request();

        mTvLabel01 = findViewById(R.id.tv_label_01);
        mIvBrief = findViewById(R.id.iv_brief);
        mTvDesc = findViewById(R.id.tv_desc);
        mViewHeatGrowthRate = findViewById(R.id.view_heat_growth_rate);

        mViewHeatGrowthRate.setOnMarkerClickListener((heat, data) -> {
            // Only payloads of the list item type navigate, passing that item's ticker as secId
            // together with the card date.
            if (data instanceof PaperHeatGrowthBean.HotGrowthListBean) {
                PaperHeatGrowthBean.HotGrowthListBean bean = (PaperHeatGrowthBean.HotGrowthListBean) data;
                ARouter.getInstance().build("/paper/morning/goodnewshot/detail")
                        .withString("secId", bean.getTicker())
                        .withString("date", getCardDate())
                        .navigation();
            }
        });

        RxJavaUtils.viewClick(mIvBrief, clicked -> {
            VdsAgent.lambdaOnClick(clicked);
            showBriefBubble();
        });
    }

    @Override
    public void visible() {
        super.visible();
        // getCardDate() gives the date string sent with the request, and the same date is used
        // later in marker navigation.
        request(getCardDate());
    }

    @Override
    protected int getLayout() {
        return R.layout.paper_item_heat_growth_rate_card;
    }

    @Override
    public void destroy() {

    }

    private void request(String dateStr) {
        // mBean is only set in doNext and stays null after an error, so a later visible() call
        // retries. After a success, this card never fetches again.
        if (mBean == null) {
            mRequest.getHeatGrowthInfo(dateStr)
                    .compose(bindToLifecycle())
                    .map(result -> {
                        // A code other than 1, or null data, makes this map return null, which
                        // RxJava 2 turns into an error instead of an emitted item.
                        if (result.getCode() == 1) {
                            PaperHeatGrowthBean data = result.getData();
                            if (data != null) {
                                List<PaperHeatGrowthBean.HotGrowthListBean> dataList = data.getHotGrowthList();
                                if (dataList != null) {
                                    // Sorts by growth in ascending order, for example 3.5, -1.2,
                                    // 0.8 become -1.2, 0.8, 3.5. The list is sorted in place, so
                                    // doNext reads it in this order.
                                    Collections.sort(dataList, (o1, o2) -> Float.compare(o1.getGrowth(), o2.getGrowth()));
                                }
                            }
                            return data;
                        }
                        return null;
                    })
                    .compose(RxJavaUtils.observableIoToMain())
                    .subscribe(new BaseNetObserver<PaperHeatGrowthBean>() {
                        @Override
                        public void doNext(PaperHeatGrowthBean bean) {
                            mBean = bean;
                            mTvLabel01.setText(String.valueOf(bean.getStockCount()));
                            // Entries follow the sorted order, each carrying the growth, the stock
                            // name and the source item that the marker click later checks.
                            List<HeatGrowthRateView.Entry> entries = new ArrayList<>();
                            if (bean.getHotGrowthList() != null) {
                                for (PaperHeatGrowthBean.HotGrowthListBean m : bean.getHotGrowthList()) {
                                    entries.add(new HeatGrowthRateView.Entry(m.getGrowth(), m.getStockNM(), m));
                                }
                            }
                            if (entries.size() > 0) {
                                mTvDesc.setVisibility(VISIBLE);
                                VdsAgent.onSetViewVisibility(mTvDesc, VISIBLE);
                            } else {
                                mTvDesc.setVisibility(GONE);
                                VdsAgent.onSetViewVisibility(mTvDesc, GONE);
                            }
                            mViewHeatGrowthRate.setEntries(entries);
                        }

                        @Override
                        public void doError(Throwable ex) {
                            mTvLabel01.setText("0");
                            mTvDesc.setVisibility(GONE);
                            VdsAgent.onSetViewVisibility(mTvDesc, GONE);
                            mViewHeatGrowthRate.setEntries(null);
                        }

                        @Override
                        public void doComplete() {

                        }
                    });
        }
    }

    /**
     * 热度增速说明气泡
     */
    private void showBriefBubble() {
        SimpleTextBubbleView.Builder builder = new SimpleTextBubbleView.Builder(getContext(), mIvBrief);
        builder.setContent("通过计算个股自选热度增速，帮助用户捕捉热度产生异动的个股。").show();
    }
}
