/*
 * Card showing the latest AI report clue. On the first visible call it fetches the latest clue,
 * caches it in mData and fills in the date, title, reading summary, image and up to three
 * highlighted preview lines. Tapping the card opens the clue detail route with the cached id, and
 * the more area opens the clue list route. A failed or rejected response leaves mData null, so the
 * next visible call tries again.
 */
package com.calnetor.iia.report.ai.main.cluecard;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_imageloader.Imageloader;
import com.calnetor.iia.module_common.base.card.BaseStatusCardView;
import com.calnetor.iia.module_common.utils.NumberFormatUtils;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.utils.TimeUtils;
import com.calnetor.iia.report.R;
import com.calnetor.iia.report.common.bean.AiReportLatestBean;
import com.calnetor.iia.report.common.net.Request;

import io.reactivex.observers.DisposableObserver;

import java.util.List;

public class AiReportClueCard extends BaseStatusCardView {
    /**
     * 时间
     */
    private TextView mTime;
    /**
     * 标题
     */
    private TextView mTitle;

    /**
     * 阅读信息
     */
    private TextView mDescription;
    /**
     * 图片
     */
    private ImageView mImage;
    /**
     * One request helper per card, used for the latest clue fetch.
     */
    private Request mRequest = new Request();
    /**
     * Stays null until a response with a non-negative code arrives. It gates both refetching and
     * the card tap.
     */
    private AiReportLatestBean.DataBean mData;


    /**
     * 脱水列表
     */
    private View mDaoduContainer;
    private TextView mTvDaoDu0;
    private TextView mTvDaoDu1;
    private TextView mTvDaoDu2;
    private LinearLayout mLlDaoDu0;
    private LinearLayout mLlDaoDu1;
    private LinearLayout mLlDaoDu2;


    public AiReportClueCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AiReportClueCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onViewCreated(View view) {
        mTime = view.findViewById(R.id.tv_time);
        mTitle = view.findViewById(R.id.tv_title);
        mDescription = view.findViewById(R.id.tv_description);
        mImage = view.findViewById(R.id.iv_image);

        //脱水列表
        mDaoduContainer = view.findViewById(R.id.ll_daodu_container);
        mTvDaoDu0 = view.findViewById(R.id.tv_daodu_0);
        mTvDaoDu1 = view.findViewById(R.id.tv_daodu_1);
        mTvDaoDu2 = view.findViewById(R.id.tv_daodu_2);

        mLlDaoDu0 = view.findViewById(R.id.ll_daodu_0);
        mLlDaoDu1 = view.findViewById(R.id.ll_daodu_1);
        mLlDaoDu2 = view.findViewById(R.id.ll_daodu_2);


        // The more area opens the clue list regardless of whether data has loaded.
        RxJavaUtils.viewClick(view.findViewById(R.id.rl_more), view1 -> ARouter.getInstance().build("/aireport/ai/cluelist").navigation());

        // Taps on the card are ignored until a clue has loaded, since there is no id to route with
        // before then.
        RxJavaUtils.viewClick(view, v -> {
            if (mData != null) {
                ARouter.getInstance().build("/outreport/ai/cluedetail").withLong("id",mData.getId()).navigation();
            }
        });
    }

    @Override
    public void visible() {
        super.visible();
        // Only fetches while nothing is cached, so repeated visible calls reuse the first result.
        if (mData == null) {
            // The request runs on an IO thread and delivers on the main thread. It is bound to the
            // card's lifecycle so results stop arriving once that lifecycle ends.
            mRequest.getReportAiLatest()
                    .compose(RxJavaUtils.observableIoToMain())
                    .compose(bindToLifecycle())
                    .subscribe(new DisposableObserver<AiReportLatestBean>() {
                        @Override
                        public void onNext(AiReportLatestBean aiReportLatestBean) {
                            // A negative code is ignored, and errors are ignored too. The card
                            // then keeps its layout defaults and mData stays null.
                            if (aiReportLatestBean.getCode() >= 0) {
                                mData = aiReportLatestBean.getData();
                                refreshUi(aiReportLatestBean.getData());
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

    private void refreshUi(AiReportLatestBean.DataBean data) {

        if (data != null) {
            // The publish timestamp is in milliseconds and is shown as a date only.
            mTime.setText(TimeUtils.formatMillionSecond(data.getPublishTimestamp(), "yyyy-MM-dd"));
            mTitle.setText(data.getTitle());
            AiReportLatestBean.DataBean.AiReadCountBean readCount = data.getAiReadCount();
            // The total word count is shown in units of 万 (ten thousand). For example, 1234567
            // words becomes 123.4567, which is passed through number2Round before "万" is appended.
            float wordF = readCount.getWordTotalCount() / 10000f;
            String description = String.format("小研说：今日我读了%s篇研报，%s字，为您奉献今日研报脱水线索", readCount.getReportCount(), NumberFormatUtils.number2Round(wordF) + "万");
            mDescription.setText(description);
            Imageloader.showImageView(getContext(), R.drawable.bg_news_default, data.getImgUrl(), mImage);
            refreshDaoDuUi(data.getPreReadingList());
        }

    }

    /**
     * 脱水列表
     */
    private void refreshDaoDuUi(List<String> daoduList) {
        int size = daoduList.size();

        // The container is shown only when there is at least one line. Entries past the third are
        // never displayed, and with an empty list the container keeps its layout visibility.
        if (size >= 1) {
            mDaoduContainer.setVisibility(View.VISIBLE);

            formatDaoDuText(mTvDaoDu0, mLlDaoDu0, daoduList.get(0));
        }

        if (size >= 2) {
            formatDaoDuText(mTvDaoDu1, mLlDaoDu1, daoduList.get(1));
        }
        if (size >= 3) {
            formatDaoDuText(mTvDaoDu2, mLlDaoDu2, daoduList.get(2));
        }

    }

    private void formatDaoDuText(TextView textView, LinearLayout llTag, String text) {
        // An empty line leaves its row at the layout's visibility and its text unchanged.
        if (!TextUtils.isEmpty(text)) {
            llTag.setVisibility(VISIBLE);
            String content = text;
            // Emphasis tags become red font tags only when both the opening and closing tag
            // appear. For example, "<p>A<em>B</em></p>" ends up as "A<font
            // color='#e6190d'>B</font>", showing B in red.
            if (content.contains("<em>") && content.contains("</em>")) {
                content = content.replace("<em>", "<font color='#e6190d'>").replace("</em>", "</font>");
            }
            // Paragraph tags and newlines are removed, so each preview renders as a single run of
            // text.
            content = content.replaceAll("<p>", "").replaceAll("</p>", "").replaceAll("\n", "");
            Spanned headText = Html.fromHtml(content);
            textView.setText(headText);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.rrp_report_ai_cule_cardview;
    }

    @Override
    public void destroy() {

    }


}
