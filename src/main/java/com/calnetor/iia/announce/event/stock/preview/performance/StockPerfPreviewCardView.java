/*
 * A card view that loads one stock's performance forecast for one report season and shows it as
 * title, dates, a five-cell table, a reason text and surprise figures. setSeason stores the season
 * and ticker and marks a request as pending, and visible() retries it, because sendRequest only
 * runs when the card is visible, a request is pending and a season is set. The response is mapped
 * into a StockPrefPreviewModelInfo of display-ready strings, then doNext hands a successful one to
 * setView, which writes it into the views bound in onViewCreated. mRequestDisposable and
 * mTitleClickDisposable hold the current request and title click subscription so each new one
 * cancels the last.
 */
package com.calnetor.iia.announce.event.stock.preview.performance;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.bean.ClickTrackInfo;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.announce.R;
import com.calnetor.iia.announce.event.EForecastType;
import com.calnetor.iia.announce.event.common.event.chart.Constants;
import com.calnetor.iia.module_common.base.card.BaseStatusCardView;
import com.calnetor.iia.module_common.manager.time.IiaTimeManager;
import com.calnetor.iia.module_common.utils.NumberFormatUtils;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.view.bubble.SimpleTextBubbleView;
import com.calnetor.irr.rrp_api.announce.IAnnounceEventCategoryService;
import com.calnetor.irr.rrp_api.announce.bean.event.performancenotice.ReportTypeListNetBean;
import com.calnetor.irr.rrp_api.announce.bean.event.performancenotice.StockPerfPreviewBean;
import com.calnetor.pdf.main.PdfMainActivity;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.disposables.Disposable;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class StockPerfPreviewCardView extends BaseStatusCardView {

    TextView mTvTitle;
    /**
     * Filled by ARouter.inject in onViewCreated through the generated syringe; sendRequest calls
     * it with no null check, so inject must run before any request.
     */
    @Autowired
    IAnnounceEventCategoryService mApiService;

    /**
     * Loaded once from the application context; setView gives it bounds each time it is shown.
     */
    Drawable mPdfDraw = ContextCompat.getDrawable(Utils.getContext(), R.drawable.common_ic_pdf);

    TextView mTvDate;
    TextView mTvPeriodContent;
    TextView mTvPerfType;
    TextView mTvTable01;
    TextView mTvTable02;
    TextView mTvTable03;
    TextView mTvTable04;
    TextView mTvTable05;
    TextView mTvReasonDetail;
    TextView mTvExpand;
    View mContentLayout;
    TextView mTvExpectation;
    TextView mTvRank;
    TextView mTvExpectationDesc;

    /**
     * Last result delivered to doNext, failed or not; it stays null until the first delivery,
     * which is how sendRequest decides to show the loading state.
     */
    private StockPrefPreviewModelInfo mModelInfo;
    /**
     * Season whose year and type are sent; only setSeason sets it.
     */
    private ReportTypeListNetBean mSeasonPeriod;
    private String mTicker;
    /**
     * Pending-request flag: setSeason sets it and sendRequest clears it before requesting, so
     * repeated visible() calls do not refetch the same season.
     */
    private boolean mShouldRequest = false;
    /**
     * True means the next tap on the expand control will expand. setView's postDelayed resets it
     * whenever a newly loaded long text is collapsed.
     */
    private boolean mIsExpand = true;
    /**
     * Subscription of the request in flight, stored by doOnSubscribe and disposed by the next
     * sendRequest.
     */
    private Disposable mRequestDisposable;
    private Disposable mTitleClickDisposable;

    /**
     * Display-ready values built by the map step; table texts default to "--", and mSuccess stays
     * false unless the response carried non-null data.
     */
    private static class StockPrefPreviewModelInfo {

        /**
         * doNext shows the content only when this is true; otherwise it reports no data.
         */
        private boolean mSuccess = false;
        /**
         * A resolved colour value, not a resource id, applied directly with setTextColor.
         */
        private int mPreTypeColorInt;
        private boolean mHasPdf = false;
        private String mPdfUrl;
        private String mCardTitle;
        private String mAnnDateText;
        private String mReportPeriodText;
        private String mPerfTypeText;
        private String mTable01ValueText = "--";
        private String mTable02ValueText = "--";
        private String mTable03ValueText = "--";
        private String mTable04ValueText = "--";
        private String mTable05ValueText = "--";
        private String mChangeReasonText;
        private String mExpectationText;
        private String mRankText;

        public String getCardTitle() {
            return mCardTitle;
        }

        public void setCardTitle(String cardTitle) {
            mCardTitle = cardTitle;
        }

        public String getAnnDateText() {
            return mAnnDateText;
        }

        public void setAnnDateText(String annDateText) {
            mAnnDateText = annDateText;
        }

        public String getReportPeriodText() {
            return mReportPeriodText;
        }

        public void setReportPeriodText(String reportPeriodText) {
            mReportPeriodText = reportPeriodText;
        }

        public String getPerfTypeText() {
            return mPerfTypeText;
        }

        public void setPerfTypeText(String perfTypeText) {
            mPerfTypeText = perfTypeText;
        }

        public String getTable01ValueText() {
            return mTable01ValueText;
        }

        public void setTable01ValueText(String table01ValueText) {
            mTable01ValueText = table01ValueText;
        }

        public String getTable02ValueText() {
            return mTable02ValueText;
        }

        public void setTable02ValueText(String table02ValueText) {
            mTable02ValueText = table02ValueText;
        }

        public String getTable03ValueText() {
            return mTable03ValueText;
        }

        public void setTable03ValueText(String table03ValueText) {
            mTable03ValueText = table03ValueText;
        }

        public String getTable04ValueText() {
            return mTable04ValueText;
        }

        public void setTable04ValueText(String table04ValueText) {
            mTable04ValueText = table04ValueText;
        }

        public String getTable05ValueText() {
            return mTable05ValueText;
        }

        public void setTable05ValueText(String table05ValueText) {
            mTable05ValueText = table05ValueText;
        }

        public String getChangeReasonText() {
            return mChangeReasonText;
        }

        public void setChangeReasonText(String changeReasonText) {
            mChangeReasonText = changeReasonText;
        }

        public boolean isSuccess() {
            return mSuccess;
        }

        public void setSuccess(boolean success) {
            mSuccess = success;
        }

        public int getPreTypeColorInt() {
            return mPreTypeColorInt;
        }

        public void setPreTypeColorInt(int preTypeColorInt) {
            mPreTypeColorInt = preTypeColorInt;
        }

        public boolean isHasPdf() {
            return mHasPdf;
        }

        public void setHasPdf(boolean hasPdf) {
            mHasPdf = hasPdf;
        }

        public String getPdfUrl() {
            return mPdfUrl;
        }

        public void setPdfUrl(String pdfUrl) {
            mPdfUrl = pdfUrl;
        }

        public String getExpectationText() {
            return mExpectationText;
        }

        public void setExpectationText(String expectationText) {
            mExpectationText = expectationText;
        }

        public String getRankText() {
            return mRankText;
        }

        public void setRankText(String rankText) {
            mRankText = rankText;
        }
    }

    public StockPerfPreviewCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Layout of the card content; every id looked up in onViewCreated must exist in it.
     */
    @Override
    protected int getLayout() {
        return R.layout.announce_item_stock_performance_preview_card;
    }

    @Override
    protected void onViewCreated(View view) {
        mTvTitle = view.findViewById(R.id.tv_title);
        mContentLayout = view.findViewById(R.id.cl_layout);
        mTvDate = view.findViewById(R.id.tv_date_content);
        mTvPeriodContent = view.findViewById(R.id.tv_period_content);
        mTvPerfType = view.findViewById(R.id.tv_perf_type);
        mTvTable01 = view.findViewById(R.id.tv_table_01);
        mTvTable02 = view.findViewById(R.id.tv_table_02);
        mTvTable03 = view.findViewById(R.id.tv_table_03);
        mTvTable04 = view.findViewById(R.id.tv_table_04);
        mTvTable05 = view.findViewById(R.id.tv_table_05);
        mTvReasonDetail = view.findViewById(R.id.tv_reason_detail);
        mTvExpand = view.findViewById(R.id.tv_expand);
        mTvExpectation = view.findViewById(R.id.tv_expectation);
        mTvRank = view.findViewById(R.id.tv_rank);
        mTvExpectationDesc = view.findViewById(R.id.tv_expectation_desc);

        ARouter.getInstance().inject(this);
        // Content stays hidden until doNext receives a successful result.
        mContentLayout.setVisibility(GONE);

        // throttleFirst passes the first tap and drops any further taps within 500 ms of it.
        RxView.clicks(mTvExpand)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    if (mIsExpand) {
                        // 100 lines acts as the expanded limit; text longer than that is still
                        // cut.
                        mTvReasonDetail.setMaxLines(100);
                        mTvExpand.setText("收起");
                    } else {
                        mTvReasonDetail.setMaxLines(4);
                        mTvExpand.setText("展开");
                    }
                    // The flag flips after every handled tap, so taps alternate between expanding
                    // and collapsing.
                    mIsExpand = !mIsExpand;
                });
        RxView.clicks(mTvExpectationDesc)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    showBriefBubble();
                });
    }

    @Override
    public void visible() {
        // Retries a request that setSeason queued while the card was hidden; sendRequest returns
        // at once if none is pending.
        super.visible();

        sendRequest();
    }

    /**
     * A null report type or empty ticker is ignored and leaves the previous season and flag
     * unchanged; otherwise the request is sent now if visible, else on the next visible().
     */
    public void setSeason(ReportTypeListNetBean reportType, String ticker) {
        if (reportType == null || TextUtils.isEmpty(ticker)) {
            return;
        }
        mShouldRequest = true;
        this.mSeasonPeriod = reportType;
        this.mTicker = ticker;
        sendRequest();
    }

    private void showBriefBubble() {
        // Shows a text bubble anchored to the expectation description view, with the text from a
        // string resource.
        new SimpleTextBubbleView.Builder(getContext(), mTvExpectationDesc)
                .setContent(getContext().getString(R.string.announce_module_brief_of_surprise))
                .show();
    }

    private void sendRequest() {
        // Guards run in order; any failing one leaves mShouldRequest as it was, so the request
        // stays pending.
        if (!isVisible()) {
            return;
        }
        if (!mShouldRequest) {
            return;
        }
        if (mSeasonPeriod == null) {
            return;
        }
        // Only the first load shows loading; later loads keep the old content on screen until the
        // new result replaces it.
        if (mModelInfo == null) {
            // 如果已经展示过，则不显示
            showLoading();
        }
        // Cleared before the call, so a failed request is not retried by later visible() calls;
        // only another setSeason queues a new one.
        mShouldRequest = false;

        // Captured as finals for the map lambda, which builds the title from them.
        final int year = mSeasonPeriod.getYear();
        final String type = mSeasonPeriod.getType();

        if (mRequestDisposable != null) {
            // Cancelling the previous request keeps a slower earlier response from overwriting the
            // newer season's data.
            mRequestDisposable.dispose();
        }
        mApiService.getStockPrefPreviewInfo(mTicker, year, type)
                .compose(bindToLifecycle())
                // 进行组装
                .map(netBean -> {
                    StockPrefPreviewModelInfo info = new StockPrefPreviewModelInfo();
                    // A negative code or missing data yields an info with mSuccess false, which
                    // doNext treats as no data.
                    if (netBean == null || netBean.getCode() < 0) {
                        return info;
                    }
                    StockPerfPreviewBean data = netBean.getData();
                    if (data == null) {
                        return info;
                    }
                    info.setSuccess(true);
                    String uploadUrl = data.getS3Url();
                    // A non-empty S3 URL is what marks the card as having a PDF; the title icon
                    // and click depend on it.
                    if (!TextUtils.isEmpty(uploadUrl)) {
                        info.setHasPdf(true);
                        info.setPdfUrl(uploadUrl);
                    } else {
                        info.setHasPdf(false);
                    }
                    String modifyDate = data.getPublishDate();
                    // Keeps the leading "yyyy-MM-dd" of a date or a longer timestamp. A shorter
                    // string shows "--".
                    if (!TextUtils.isEmpty(modifyDate) && modifyDate.length() >= 10){
                        info.setAnnDateText(modifyDate.substring(0, 10));
                    }else{
                        info.setAnnDateText("--");
                    }
                    //标题
                    info.setCardTitle(year + Constants.formatQn2ReportSeason(type) + "业绩预告");
                    //报告期
                    String endDate = data.getEndDate();
                    // An end date shorter than 10 characters shows "--" instead of being parsed.
                    if (TextUtils.isEmpty(endDate) || endDate.length() < 10){
                        info.setReportPeriodText("--");
                    }else{
                        // DateFormat.parse reads from the start of the string and ignores trailing
                        // text, so a timestamp also parses; an unparsable date throws, the Rx map
                        // passes the exception on, and doError hides the content.
                        Date parse = IiaTimeManager.INSTANCE.getDateFomat(Locale.CHINA, "yyyy-MM-dd").parse(endDate);
                        Calendar calendar = Calendar.getInstance(Locale.CHINA);
                        calendar.setTime(parse);
                        int endYear = calendar.get(Calendar.YEAR);
                        // Calendar.MONTH is zero-based, hence the +1.
                        int endMonth = calendar.get(Calendar.MONTH) + 1;
                        int endDay = calendar.get(Calendar.DAY_OF_MONTH);
                        // Numbers are not zero-padded: an end date of the 30th of June in year Y
                        // gives "Y/1/1~Y/6/30".
                        info.setReportPeriodText(String.format("%1$s/1/1~%2$s/%3$s/%4$s",
                                endYear, endYear,endMonth, endDay));
                    }
                    //业绩预告
                    info.setPerfTypeText(data.getForecastTypeName());
                    // The sign of the property picks the colour: positive uses R3, zero H20,
                    // negative G3.
                    int property = EForecastType.getPropertyByForecastType(data.getForecastType());
                    info.setPreTypeColorInt(
                            property > 0 ? ContextCompat.getColor(getContext(), R.color.color_R3) :
                                    (property == 0 ? ContextCompat.getColor(getContext(), R.color.color_H20) :
                                            ContextCompat.getColor(getContext(), R.color.color_G3)));
                    //表格数据
                    double nincAPChgrLL = data.getNincAPChgrLL();
                    double nincAPChgrUPL = data.getNincAPChgrUPL();
                    String lowText = "";
                    String highText = "";
                    if (!Double.isNaN(nincAPChgrLL)){
                        lowText = NumberFormatUtils.number2Round(nincAPChgrLL);
                    }
                    if (!Double.isNaN(nincAPChgrUPL)){
                        highText = NumberFormatUtils.number2Round(nincAPChgrUPL);
                    }
                    if (TextUtils.isEmpty(lowText) && TextUtils.isEmpty(highText)){
                        info.setTable01ValueText("--");
                    }else {
                        info.setTable01ValueText(String.format("%1$s~%2$s", (TextUtils.isEmpty(lowText) ? "--" : lowText), (TextUtils.isEmpty(highText) ? "--" : highText)));
                    }

                    double expnIncAPLL = data.getExpnIncAPLL();
                    double expnIncAPUPL = data.getExpnIncAPUPL();
                    lowText = "";
                    highText = "";
                    if (!Double.isNaN(expnIncAPLL)){
                        // Amounts are divided by 10000 before rounding, so 25000000 becomes 2500
                        // ahead of formatting.
                        lowText = NumberFormatUtils.number2Round(expnIncAPLL/10000.00);
                    }
                    if (!Double.isNaN(expnIncAPUPL)){
                        highText = NumberFormatUtils.number2Round(expnIncAPUPL/10000.00);
                    }
                    if (TextUtils.isEmpty(lowText) && TextUtils.isEmpty(highText)){
                        info.setTable02ValueText("--");
                    }else {
                        info.setTable02ValueText(String.format("%1$s~%2$s", (TextUtils.isEmpty(lowText) ? "--" : lowText), (TextUtils.isEmpty(highText) ? "--" : highText)));
                    }

                    // The EPS range goes to table 04 and the prior-period amount to table 03; the
                    // setter numbers, not the order of computation, decide the cell.
                    double expEPSLL = data.getExpEPSLL();
                    double expEPSUPL = data.getExpEPSUPL();
                    lowText = "";
                    highText = "";
                    if (!Double.isNaN(expEPSLL)){
                        lowText = NumberFormatUtils.number2Round(expEPSLL);
                    }
                    if (!Double.isNaN(expEPSUPL)){
                        highText = NumberFormatUtils.number2Round(expEPSUPL);
                    }
                    if (TextUtils.isEmpty(lowText) && TextUtils.isEmpty(highText)){
                        info.setTable04ValueText("--");
                    }else {
                        info.setTable04ValueText(String.format("%1$s~%2$s", (TextUtils.isEmpty(lowText) ? "--" : lowText), (TextUtils.isEmpty(highText) ? "--" : highText)));
                    }

                    double lastIncAP = data.getLastIncAP();
                    if (!Double.isNaN(lastIncAP)){
                        // Same scaling by 10000 as the table 02 amounts, so the two cells use the
                        // same unit.
                        info.setTable03ValueText(NumberFormatUtils.number2Round(lastIncAP/10000.00));
                    }else{
                        info.setTable03ValueText("--");
                    }

                    double lastEPS = data.getLastEPS();
                    if (!Double.isNaN(lastEPS)){
                        info.setTable05ValueText(NumberFormatUtils.number2Round(lastEPS));
                    }else{
                        info.setTable05ValueText("--");
                    }
                    String forecastCont = data.getForecastCont();
                    // An empty forecast text shows a placeholder string instead of a blank reason.
                    if (!TextUtils.isEmpty(forecastCont)){
                        info.setChangeReasonText(forecastCont);
                    }else{
                        info.setChangeReasonText("暂无内容");
                    }
                    double surprise = data.getSurprise();
                    if (!Double.isNaN(surprise)){
                        info.setExpectationText(NumberFormatUtils.number2StringWithPercent(surprise));
                    }else{
                        info.setExpectationText("--");
                    }
                    int surpriseRank = data.getSurpriseRank();
                    // A rank of zero or below is treated as missing and shows "--".
                    if (surpriseRank > 0){
                        info.setRankText(NumberFormatUtils.number2Round(surpriseRank, true));
                    }else{
                        info.setRankText("--");
                    }

                    return info;
                })
                .compose(RxJavaUtils.observableIoToMain())
                .doOnSubscribe(d -> mRequestDisposable = d)
                .subscribe(new BaseNetObserver<StockPrefPreviewModelInfo>() {
                    @Override
                    public void doNext(StockPrefPreviewModelInfo stockPrefPreviewModelInfo) {
                        // Loading is hidden for both outcomes, and the result is stored even when
                        // it failed, so later loads skip the loading state.
                        hideLoading();
                        mModelInfo = stockPrefPreviewModelInfo;
                        if (stockPrefPreviewModelInfo == null || !stockPrefPreviewModelInfo.isSuccess()) {
                            mContentLayout.setVisibility(GONE);

                            onNoDataFail();
                            return;
                        }
                        mContentLayout.setVisibility(VISIBLE);
                        setView(stockPrefPreviewModelInfo);
                    }

                    @Override
                    public void doError(Throwable e) {
                        // Treated like no data, but mModelInfo keeps its previous value.
                        mContentLayout.setVisibility(GONE);
                        onNoDataFail();
                    }

                    @Override
                    public void doComplete() {

                    }
                });
    }

    /**
     * Runs only for a successful result delivered to doNext, and writes every field of it to the
     * views.
     */
    private void setView(final StockPrefPreviewModelInfo info) {
        mTvTitle.setText(info.getCardTitle());
        mTvDate.setText(info.getAnnDateText());
        mTvPeriodContent.setText(info.getReportPeriodText());
        mTvPerfType.setText(info.getPerfTypeText());
        mTvPerfType.setTextColor(info.getPreTypeColorInt());
        // Each load drops the previous click listener on mTvTitle and, with a PDF, subscribes a new
        // one. The icon needs explicit bounds because setCompoundDrawables does not set them.
        if (mTitleClickDisposable != null) {
            mTitleClickDisposable.dispose();
        }
        if (info.isHasPdf()) {
            mPdfDraw.setBounds(0, 0, mPdfDraw.getMinimumWidth(), mPdfDraw.getMinimumHeight());
            mTvTitle.setCompoundDrawables(null, null, mPdfDraw, null);
            mTitleClickDisposable = RxView.clicks(mTvTitle)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .doOnNext(o -> Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                            .setModuleId(14)
                            .setPageId(5)
                            .setName("查看PDF原文")
                            .setClickId(5)
                            .build()))
                    .subscribe(o -> {
                        if (!TextUtils.isEmpty(info.getPdfUrl())) {
                            // The PDF screen receives the URL under the "url" extra; the listener
                            // keeps the info of the load that subscribed it.
                            Intent intent = new Intent(getContext(), PdfMainActivity.class);
                            intent.putExtra("url", info.getPdfUrl());
                            getContext().startActivity(intent);
                        }
                    });

        } else {
            // With no PDF the icon is removed; the old click subscription was already disposed
            // above, so the title no longer opens anything.
            mTvTitle.setCompoundDrawables(null, null, null, null);
        }

        mTvTable01.setText(info.getTable01ValueText());
        mTvTable02.setText(info.getTable02ValueText());
        mTvTable03.setText(info.getTable03ValueText());
        mTvTable04.setText(info.getTable04ValueText());
        mTvTable05.setText(info.getTable05ValueText());
        // The reason text is given 10 lines before measuring, so the line count taken below is at
        // most 10.
        mTvReasonDetail.setMaxLines(10); //未处理之前大概到10行
        mTvReasonDetail.setText(info.getChangeReasonText());
        mTvExpectation.setText(info.getExpectationText());
        mTvRank.setText(info.getRankText());

        //处理“展开”按钮,需要等mTvReasonDetail调用完成
        mTvReasonDetail.postDelayed(() -> {
            // Runs 300 ms later so the text has a layout; if the layout is still null, the expand
            // button keeps whatever state it had.
            Layout layout = mTvReasonDetail.getLayout();
            if (layout != null) {
                int lineCount = layout.getLineCount();
                // For example 7 measured lines show the button, collapse the text to 4 lines and
                // reset mIsExpand, so the next tap expands; at 4 lines or fewer the button hides
                // and the 10-line limit stays.
                if (lineCount > 4) {
                    // 多出四行，显示展开按钮
                    mTvExpand.setVisibility(VISIBLE);
                    //设置实际maxLines
                    mTvReasonDetail.setMaxLines(4);
                    mIsExpand = true;
                    mTvExpand.setText("展开");
                } else {
                    // 不超过四行，不显示展开按钮
                    mTvExpand.setVisibility(GONE);
                }
            }
        }, 300);

    }

    @Override
    public void destroy() {
    }

}
