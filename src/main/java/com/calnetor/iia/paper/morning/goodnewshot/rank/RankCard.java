/*
 * Card view that loads four rankings for one ticker and shows each as "rank/total" text.
 * onViewCreated binds the four value views. start(ticker) fires a single request, and a successful
 * response is stored in mBean and passed to refreshUi. refreshUi hands each rank bean to format,
 * which builds the styled text for its view. Because mBean is only set on success, it doubles as
 * the "already loaded" flag that turns later start calls into no-ops.
 */
package com.calnetor.iia.paper.morning.goodnewshot.rank;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.iia.module_common.base.card.BaseStatusCardView;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.paper.R;
import com.calnetor.iia.paper.common.Request;
import com.calnetor.iia.paper.common.beans.response.PaperGoodNewsHotBean;
import com.calnetor.irr.rrp_api.base.BaseRoboBean;

import io.reactivex.observers.DisposableObserver;

public class RankCard extends BaseStatusCardView {
    private TextView mTvGoodnewsIndustryValue;
    private TextView mTvGoodnewsAValue;
    private TextView mTvHotIndustryValue;
    private TextView mTvHotAValue;
    /**
     * Last successfully loaded response. Once it is non-null, start() returns without fetching
     * again.
     */
    private PaperGoodNewsHotBean mBean;
    private Request mRequest = new Request();

    public RankCard(Context context) {
        super(context);
    }

    public RankCard(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RankCard(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onViewCreated(View contentView) {
        mTvGoodnewsIndustryValue = contentView.findViewById(R.id.tv_goodnews_industry_rank_value);
        mTvGoodnewsAValue = contentView.findViewById(R.id.tv_goodnews_a_rank_value);
        mTvHotIndustryValue = contentView.findViewById(R.id.tv_hot_industry_rank_value);
        mTvHotAValue = contentView.findViewById(R.id.tv_hot_a_rank_value);
    }

    @Override
    protected int getLayout() {
        return R.layout.paper_goodnewshot_rank_card;
    }

    public void start(String ticker) {
        // Skips when data is already loaded or the ticker is empty. A failed, negative-code or
        // null-data response leaves mBean null, so a later call will try again.
        if (mBean != null || TextUtils.isEmpty(ticker)) {
            return;
        }
        // The request is composed with the project's IO-to-main scheduler helper and bound to the
        // card's lifecycle before subscribing.
        mRequest.fetchGoodNewsHotRank(ticker)
                .compose(RxJavaUtils.observableIoToMain())
                .compose(bindToLifecycle())
                .subscribe(new DisposableObserver<BaseRoboBean<PaperGoodNewsHotBean>>() {
                    @Override
                    public void onNext(BaseRoboBean<PaperGoodNewsHotBean> data) {
                        // Only a non-negative code counts as success. Negative codes are dropped,
                        // and so are errors in onError, so the views keep whatever text they
                        // already had.
                        if (data.getCode() >= 0) {
                            mBean = data.getData();
                            refreshUi(mBean);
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

    @Override
    public void destroy() {

    }

    /**
     * Fills the four value views in a fixed order: sentiment industry, sentiment market, hot
     * industry, hot market.
     */
    private void refreshUi(PaperGoodNewsHotBean data) {
        if (data == null) {
            return;
        }
        PaperGoodNewsHotBean.RankBean sentimentIndustryRank = data.getSentimentIndustryRank();
        format(mTvGoodnewsIndustryValue, sentimentIndustryRank);

        PaperGoodNewsHotBean.RankBean sentimentMarketRank = data.getSentimentMarketRank();
        format(mTvGoodnewsAValue, sentimentMarketRank);

        PaperGoodNewsHotBean.RankBean hotIndustryRank = data.getHotIndustryRank();
        format(mTvHotIndustryValue, hotIndustryRank);

        PaperGoodNewsHotBean.RankBean hotMarketRank = data.getHotMarketRank();
        format(mTvHotAValue, hotMarketRank);
    }

    private void format(TextView textView, PaperGoodNewsHotBean.RankBean data) {
        // A missing rank bean leaves its view's current text untouched.
        if (data == null) {
            return;
        }
        // A null or non-positive rank or total becomes "-". For example, rank 5 with total 0 shows
        // "5/-", and both missing shows "-/-".
        String rank = (data.getRank() == null || data.getRank() <= 0) ? "-" : String.valueOf(data.getRank());
        String total = (data.getTotal() == null || data.getTotal() <= 0) ? "-" : String.valueOf(data.getTotal());

        StringBuilder builder = new StringBuilder();
        builder.append(rank);
        builder.append("/");
        builder.append(total);
        String content = builder.toString();

        // The slash is always present, so index equals the length of the rank part. For "12/300"
        // it is 2, and the spans cover "12" only.
        int index = content.indexOf("/");

        SpannableString spanString = new SpannableString(content);

        // Only the rank part is colored, set to 20dp (converted to pixels) and bolded. The
        // "/total" part keeps the TextView's own style.
        spanString.setSpan(
                new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_H20)),
                0, index, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new AbsoluteSizeSpan(ScreenUtils.dp2px(20f)),
                0, index, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new StyleSpan(Typeface.BOLD),
                0, index, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        textView.setText(spanString);
    }
}
