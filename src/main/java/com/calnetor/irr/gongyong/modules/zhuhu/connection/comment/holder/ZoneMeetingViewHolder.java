/*
 * Binds one morning-meeting entry on the home-page time axis: the date, an optional year marker,
 * the connecting lines and the report title. Below the title it shows either a stock strip (name,
 * market value, P/E) or a plain source line. setContent stores the bean. A later tap uses the
 * tapped view's id: a tap on the stock strip opens the stock detail page, and a tap on the content
 * area routes by the bean's type string. Both taps read the stored bean.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.connection.comment.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.inter.IBaseViewHold;
import com.calnetor.irr.gongyong.modules.news.news.model.InformationBean;
import com.calnetor.irr.gongyong.modules.user.notify.EFromType;
import com.calnetor.irr.gongyong.modules.zhuhu.comment.EInfoType;
import com.calnetor.irr.gongyong.modules.zhuhu.comment.bean.PublishStockBean;
import com.calnetor.irr.gongyong.modules.zhuhu.comment.bean.ZoneMeetingBean;
import com.calnetor.irr.gongyong.utils.NumberFormatUtils;
import com.calnetor.irr.rrp_api.news.OuterNewsService;

/**
 * The date, year and line handling matches the comment holder, but the date comes from
 * getPublishDate.
 */
public class ZoneMeetingViewHolder implements IBaseViewHold<ZoneMeetingBean> {

    TextView mTvUpdateTime;
    ImageView mIvLineTop;
    ImageView mIvLineBottom;

    TextView mTvReportTitle;

    TextView mTvTickerName;
    TextView mTvMarketValue;
    TextView mTvPE;
    LinearLayout mLlStockInfoContainer;

    TextView mTvSource;
    LinearLayout mLlContentContainer;

    ImageView mIvGrayDot;

    TextView mTvYear;

    /**
     * Set by setContent and read by onViewClick. It stays null until a non-null bean is bound.
     */
    private ZoneMeetingBean mMeetingBean;
    private Context mContext;
    private View mRootView;

    /**
     * A null context or view returns early and leaves every field null.
     */
    public ZoneMeetingViewHolder(Context context, View rootView) {
        if (context == null || rootView == null) {
            return;
        }

        this.mContext = context;
        this.mRootView = rootView;

        mTvUpdateTime = mRootView.findViewById(R.id.tv_updateTime);
        mIvLineTop = mRootView.findViewById(R.id.iv_line_top);
        mIvLineBottom = mRootView.findViewById(R.id.iv_line_bottom);

        mTvReportTitle = mRootView.findViewById(R.id.tv_report_title);

        mTvTickerName = mRootView.findViewById(R.id.tv_tickerName);
        mTvMarketValue = mRootView.findViewById(R.id.tv_marketValue);
        mTvPE = mRootView.findViewById(R.id.tv_PE);
        mLlStockInfoContainer = mRootView.findViewById(R.id.ll_stockInfo_container);

        mTvSource = mRootView.findViewById(R.id.tv_source);
        mLlContentContainer = mRootView.findViewById(R.id.ll_content_container);

        mIvGrayDot = mRootView.findViewById(R.id.iv_gary_dot);
        mTvYear = mRootView.findViewById(R.id.tv_year);

        // Both containers share one handler, which tells them apart by view id.
        mLlStockInfoContainer.setOnClickListener(this::onViewClick);
        mLlContentContainer.setOnClickListener(this::onViewClick);
    }


    /**
     * A null bean returns at once, leaving the views from the previous binding.
     */
    @Override
    public void setContent(int index, ZoneMeetingBean meetingBean) {
        if (meetingBean == null) {
            return;
        }

        this.mMeetingBean = meetingBean;

        //第一条评论的上线,默认隐藏
        if (index == 0 && !meetingBean.isFirstItem()) {
            // Only row 0 without the first-item flag hides its top line; INVISIBLE keeps the space
            // so the axis stays aligned.
            mIvLineTop.setVisibility(View.INVISIBLE);
        } else {
            mIvLineTop.setVisibility(View.VISIBLE);
        }

        // Later items on the same date get an empty label rather than a hidden one, so row height
        // stays the same.
        if (meetingBean.isHideDate()) {
            mTvUpdateTime.setText("");
        } else {
            mTvUpdateTime.setText(meetingBean.getPublishDate());
        }

        if (meetingBean.isShowYear()) {
            mIvGrayDot.setVisibility(View.VISIBLE);

            mTvYear.setVisibility(View.VISIBLE);
            mTvYear.setText(meetingBean.getYear());

            // With the year header shown, the date moves up to a zero top margin. The cast
            // requires the parent to be a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTvUpdateTime.getLayoutParams();
            layoutParams.topMargin = 0;
            mTvUpdateTime.setLayoutParams(layoutParams);
        } else {
            mIvGrayDot.setVisibility(View.GONE);
            mTvYear.setVisibility(View.GONE);

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTvUpdateTime.getLayoutParams();
            // Without the header the 12dp margin is written back, because a reused view may still
            // hold the 0 from an earlier row.
            layoutParams.topMargin = ScreenUtils.dp2px(12);
            mTvUpdateTime.setLayoutParams(layoutParams);
        }

        // An empty title shows as blank text, not the no_data string used elsewhere.
        mTvReportTitle.setText(TextUtils.isEmpty(meetingBean.getTitle()) ? "" : meetingBean.getTitle());

        PublishStockBean stockInfo = meetingBean.getStockInfo();
        // The stock strip appears only when stock info exists, has a non-empty name and has
        // secType exactly "E". Anything else falls back to the source line. For example, secType
        // "B" with a name still shows the source.
        if (stockInfo == null || TextUtils.isEmpty(stockInfo.getStockName()) || !TextUtils.equals(stockInfo.getSecType(), "E")) {
            mTvSource.setVisibility(View.VISIBLE);
            mLlStockInfoContainer.setVisibility(View.GONE);

            // The final visibility of the source line depends only on whether a source string
            // exists. A row with neither stock nor source shows nothing below the title.
            if (TextUtils.isEmpty(meetingBean.getSource())) {
                mTvSource.setVisibility(View.GONE);
            } else {
                mTvSource.setVisibility(View.VISIBLE);
                mTvSource.setText(meetingBean.getSource());
            }
        } else {
            // The stock branch hides the source line, so the two never appear together.
            mTvSource.setVisibility(View.GONE);
            mLlStockInfoContainer.setVisibility(View.VISIBLE);

            mTvTickerName.setText(stockInfo.getStockName());

            // Market value is formatted only when the stock reports market data; otherwise no_data
            // is shown, whatever getMarketValue returns.
            mTvMarketValue.setText(stockInfo.isHasMarketData() ? NumberFormatUtils.number2StringWithUnit(stockInfo.getMarketValue()) : getString(R.string.no_data));
            // P/E uses NaN to mark a missing value: NaN shows no_data, and any other number is
            // rounded by number2Round.
            mTvPE.setText(Double.isNaN(stockInfo.getPe()) ? getString(R.string.no_data) : NumberFormatUtils.number2Round(stockInfo.getPe()));
        }
    }

    @Override
    public View getRootView() {
        return mRootView;
    }

    @Override
    public void setBottomLineVisible(int visibility) {
        mIvLineBottom.setVisibility(visibility);
    }

    /**
     * Reads a string resource through the context stored at construction.
     */
    private String getString(int resId) {
        return mContext.getString(resId);
    }

    public void onViewClick(View view) {
        int viewId = view.getId();
        // The stock strip opens the stock detail page with the stock id as ticker, and only when
        // context, bean, stock info and a non-empty stock id are all present.
        if (viewId == R.id.ll_stockInfo_container) {
            if (mContext != null && mMeetingBean != null && mMeetingBean.getStockInfo() != null && !TextUtils.isEmpty(mMeetingBean.getStockInfo().getStockId())) {
                ARouter.getInstance().build("/stock/detail")
                        .withString("ticker", mMeetingBean.getStockInfo().getStockId())
                        .navigation();
            }
        } else if (viewId == R.id.ll_content_container) {

            // The content tap needs a bound bean and a context; a holder built with null arguments
            // never navigates.
            if (mContext == null || mMeetingBean == null) {
                return;
            }

            // The routing matches the comment holder, but every destination uses the meeting's mid
            // as its id.
            String commentType = mMeetingBean.getType();
            switch (commentType) {
                case "news":
                    //新闻类型
                    OuterNewsService service = ARouter.getInstance().navigation(OuterNewsService.class);
                    // If no news service is registered with ARouter, the tap is dropped.
                    if (service != null) service.adaptNewsJump(mMeetingBean.getMid(), "", false);
                    break;
                case "externalReport":
                    //外研
                    InformationBean informationBean1 = new InformationBean();
                    // infoType 2 is paired with OUTER_RESEARCH_REPORT and INFORMATION_NEWS on the
                    // information detail page.
                    informationBean1.infoId = mMeetingBean.getMid();
                    informationBean1.infoType = 2;
                    informationBean1.title = mMeetingBean.getTitle();
                    ARouter.getInstance().build("/information/detail")
                            .withSerializable("bundle_info_type", EInfoType.OUTER_RESEARCH_REPORT)
                            .withParcelable("bundle_information_bean", informationBean1)
                            .withSerializable("bundle_inquiry_form_type", EFromType.INFORMATION_NEWS)
                            .navigation();
                    break;
                case "report":
                    //内研报告
                    ARouter.getInstance().build("/morning/report/detail")
                            .withString("bundle_info_id", mMeetingBean.getMid())
                            .withSerializable("bundle_info_type", EInfoType.INNER_RESEARCH_REPORT)
                            .navigation();
                    // Internal reports pass only the mid and the INNER_RESEARCH_REPORT type to the
                    // morning report page.
                    break;
                case "announcement":
                    //公告资讯
                    InformationBean informationBean = new InformationBean();
                    // Announcements reuse the information detail page, with infoType 1 and
                    // ANNOUNCEMENT as both the info type and the inquiry origin.
                    informationBean.infoId = mMeetingBean.getMid();
                    informationBean.infoType = 1;
                    informationBean.title = mMeetingBean.getTitle();
                    ARouter.getInstance().build("/information/detail")
                            .withSerializable("bundle_info_type", EInfoType.ANNOUNCEMENT)
                            .withParcelable("bundle_information_bean", informationBean)
                            .withSerializable("bundle_inquiry_form_type", EFromType.ANNOUNCEMENT)
                            .navigation();
                    break;
                // Any other type string leaves the content tap with no effect.
                default:
                    break;
            }
        }
    }
}
