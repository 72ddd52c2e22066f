/*
 * Shows one listed-company executive's profile in a titled search card: name, company, gender,
 * birth year, education, position, term, background text and top-ten shareholder figures. The
 * constructor wires three throttled click handlers: the company name opens the stock page, a
 * toggle button shows or hides the background text, and the share event row opens the event list.
 * onCreate sends a request built from the ticker and person name that the base view holds, then
 * feeds the first returned item into the setters. Those setters write only non-empty values, so a
 * blank field keeps whatever the header layout already shows.
 */
package com.calnetor.iia.search.main.typecast.blocklist.executive.personinfo;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.bdb.rrp.common.pb.bean.KMapExecutiveInfoProto;
import com.calnetor.bdb.rrp.common.pb.bean.ResultProto;
import com.calnetor.common_utils.string.StringUtil;
import com.calnetor.iia.module_common.utils.NumberFormatUtils;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.view.ExpandableTextView;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.R2;
import com.calnetor.iia.search.common.beans.ComplexSearchBean;
import com.calnetor.iia.search.main.typecast.blocklist.executive.event.listdetail.PartEventListActivity;
import com.calnetor.iia.search.main.typecast.common.view.base.BaseSimpleTitleView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;

import java.util.concurrent.TimeUnit;

public class PersonInfoView extends BaseSimpleTitleView {

    /**
     * These fields are bound from the header layout in createHeadView, and the constructor's click
     * handlers rely on them already being bound.
     */
    @BindView(R2.id.tv_person_name)
    TextView mPersonName;
    @BindView(R2.id.tv_rank)
    ExpandableTextView mTvRank;
    @BindView(R2.id.tv_share_count)
    ExpandableTextView mTvShareCount;
    @BindView(R2.id.tv_share_rate)
    ExpandableTextView mTvShareRate;
    @BindView(R2.id.tv_share_value)
    ExpandableTextView mTvShareValue;
    @BindView(R2.id.tv_report_date)
    ExpandableTextView mTvReportDate;
    @BindView(R2.id.tv_share_event)
    ExpandableTextView mTvShareEvent;

    @BindView(R2.id.tv_company_name)
    ExpandableTextView mTvCompanyName;
    @BindView(R2.id.tv_sex)
    ExpandableTextView mTvSex;
    @BindView(R2.id.tv_birthday)
    ExpandableTextView mTvBirthday;
    @BindView(R2.id.tv_education)
    ExpandableTextView mTvEducation;
    @BindView(R2.id.tv_term)
    ExpandableTextView mTvTerm;
    @BindView(R2.id.tv_position)
    ExpandableTextView mTvPosition;
    /**
     * Holds the background text, whose visibility the mBtnShow handler flips between VISIBLE and
     * GONE.
     */
    @BindView(R2.id.tv_person_info)
    TextView mPersonInfo;
    @BindView(R2.id.btn_show)
    TextView mBtnShow;

    /**
     * The title is fixed and the "more" entry is disabled; the click subscriptions are set up once
     * here and are not tied to onDestroy.
     */
    public PersonInfoView(Context context) {
        super(context);

        setTitle("上市公司");
        setMoreEnable(false);
        onViewCompleted();
        // Throttled to the first click per 500 ms so a double tap opens the stock page only once.
        // The ticker is read at click time, so a click before the block info is set does nothing.
        RxView.clicks(mTvCompanyName)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        ComplexSearchBean.KMapBasicInfo basicInfo = getKMapBasicInfo();
                        if (basicInfo == null) {
                            return;
                        }
                        ARouter.getInstance().build("/stock/detail")
                                .withString("ticker", basicInfo.getTicker()).navigation();
                    }
                });
        // The button label always names the next action: once the text is hidden it reads
        // search_show_info, and once it is shown it reads search_hide_info. Each visibility change
        // is also passed to VdsAgent.
        RxView.clicks(mBtnShow)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {

                    @Override
                    public void accept(Object o) {
                        if (mPersonInfo.getVisibility() == View.VISIBLE) {
                            mPersonInfo.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(mPersonInfo, View.GONE);
                            mBtnShow.setText(mContext.getString(R.string.search_show_info));
                        } else {
                            mPersonInfo.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(mPersonInfo, View.VISIBLE);
                            mBtnShow.setText(mContext.getString(R.string.search_hide_info));
                        }
                    }
                });
        // Passes the block's person name and the basic info ticker to PartEventListActivity, both
        // read at the moment of the click.
        RxView.clicks(mTvShareEvent)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {

                    @Override
                    public void accept(Object o) {
                        Intent intent = new Intent(mContext, PartEventListActivity.class);
                        intent.putExtra("MEDIA_NAME_KEY", getKMapBlockItem().getProperties().getName());
                        intent.putExtra("BUNDLE_TICKER_KEY", getKMapBasicInfo().getTicker());
                        mContext.startActivity(intent);
                    }
                });
    }

    /**
     * Inflates the header without a parent and binds the annotated fields to it before returning
     * it to the base view.
     */
    @Override
    protected View createHeadView(ViewGroup parent) {
        View view = View.inflate(mContext, R.layout.global_search_execute_personinfo, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Runs the executive request only when basic info exists, but calls onViewCompleted in either
     * case. The page size is vrResultSize, or 3 when that is 0: a value of 0 asks for 3 items and
     * a value of 5 asks for 5. The subscription is bound to this view's lifecycle.
     */
    @Override
    public void onCreate() {
        final ComplexSearchBean.KMapBasicInfo kMapBasicInfo = getKMapBasicInfo();
        if (getKMapBasicInfo() != null) {
            getRequest().getExecutiveListInfo(kMapBasicInfo.getTicker(), getKMapBlockItem().getProperties().getName(), 1,
                    getKMapBlockItem().getVrResultSize() == 0 ? 3 : getKMapBlockItem().getVrResultSize())
                    .compose(RxJavaUtils.<ResultProto.Result>observableIoToMain())
                    .compose(this.<ResultProto.Result>bindToLifecycle())
                    .subscribe(new DisposableObserver<ResultProto.Result>() {
                        @Override
                        public void onNext(ResultProto.Result value) {
                            KMapExecutiveInfoProto.KMapExecutiveInfo executiveInfo = value.getKMapExecutiveInfo();
                            // Only the first basic item is shown, and an empty list leaves every
                            // field untouched.
                            if(executiveInfo.getBasicItemsCount() > 0){
                                final KMapExecutiveInfoProto.KMapExecutiveBasicItem resultBean = executiveInfo.getBasicItems(0);
                                if (resultBean != null) {

                                    final KMapExecutiveInfoProto.ManagerInfo managerInfoBean = resultBean.getManagerInfo();
                                    if(managerInfoBean != null){
                                        // The manager's begin date is passed as the term argument,
                                        // so the term row shows that date.
                                        setPersonInfo(managerInfoBean.getManagerName(), resultBean.getStockName(),
                                                managerInfoBean.getGender(), managerInfoBean.getBirthYear(),
                                                managerInfoBean.getEducation(), managerInfoBean.getPositions(),
                                                managerInfoBean.getBeginDate());
                                        setPersonDetail(managerInfoBean.getBackgroundDesc());
                                    }
                                    // Shareholding has three cases. With shNum 0, only the report
                                    // date and the event label are written. With shNum nonzero but
                                    // holdVol 0, the raw shNum goes into the rank field with no
                                    // "/10" suffix. Otherwise the full figures are written.
                                    final KMapExecutiveInfoProto.Top10ShareHolderInfo top10Bean = resultBean.getTop10ShareHolderInfo();
                                    if (top10Bean != null) {
                                        if (top10Bean.getShNum() == 0) {
                                            setHoldSharesInfo("", "", "", "",
                                                    top10Bean.getEndDate(), mContext.getString(R.string.search_import_share_sell));
                                        } else {
                                            if (top10Bean.getHoldVol() == 0) {
                                                setHoldSharesInfo(String.valueOf(top10Bean.getShNum()),
                                                        "", "", "", top10Bean.getEndDate(), mContext.getString(R.string.search_import_share_sell));
                                            } else {
                                                String rank;
                                                // A positive rank is shown out of ten, so shNum 3
                                                // becomes "3/10". A negative shNum falls back to the
                                                // no_data string.
                                                if (top10Bean.getShNum() > 0) {
                                                    rank = String.valueOf(top10Bean.getShNum()) + "/10";
                                                } else {
                                                    rank = mContext.getString(R.string.no_data);
                                                }
                                                // Volume and value are divided by 10000, rounded by
                                                // number2Round, and given the 万股 and 万元 units. The
                                                // percentage is the raw holdPct with "%" appended.
                                                setHoldSharesInfo(rank,
                                                        NumberFormatUtils.number2Round(top10Bean.getHoldVol() / 10000) + "万股",
                                                        String.valueOf(top10Bean.getHoldPct()) + "%",
                                                        NumberFormatUtils.number2Round(top10Bean.getHoldVal() / 10000) + "万元", top10Bean.getEndDate(),
                                                        mContext.getString(R.string.search_import_share_sell));
                                            }
                                        }
                                    }
                                    // The event row is removed from the layout when the item has
                                    // no events, which also removes its click target.
                                    setHideEvetSail(resultBean.getEventListCount() <= 0);
                                }
                            }
                        }

                        // Errors and completion do nothing, so on failure the card keeps its
                        // layout defaults.
                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
        onViewCompleted();
    }

    /**
     * 设置管理层基本信息
     *
     * @param managerName  管理层人名称
     * @param tickerName   对应股票名称
     * @param gender       性别
     * @param birthYear    出生年份
     * @param education    教育程度
     * @param positionD    工作职位
     * @param currentTermD 任期
     */
    void setPersonInfo(String managerName, String tickerName, String gender, String birthYear, String education,
                       String positionD, String currentTermD) {
        // Each field is set only when StringUtil.checkStringEmpty reports it as non-empty, so
        // passing "" keeps the previous value.
        if (!StringUtil.checkStringEmpty(managerName)) {
            mPersonName.setText(managerName);
        }

        if (!StringUtil.checkStringEmpty(tickerName)) {
            // The stock name goes into the clickable company row, and the constructor handler
            // navigates using the ticker, not this name.
            mTvCompanyName.setValue(tickerName);
        }

        if (!StringUtil.checkStringEmpty(gender)) {
            mTvSex.setValue(gender);
        }

        if (!StringUtil.checkStringEmpty(birthYear)) {
            mTvBirthday.setValue(birthYear);
        }

        if (!StringUtil.checkStringEmpty(education)) {
            mTvEducation.setValue(education);
        }
        if (!StringUtil.checkStringEmpty(positionD)) {
            mTvPosition.setValue(positionD);
        }
        if (!StringUtil.checkStringEmpty(currentTermD)) {
            mTvTerm.setValue(currentTermD);
        }
    }

    /**
     * 设置管理层详细个人信息...
     *
     * @param persoInfo 管理层详细个人信息...
     */
    void setPersonDetail(String persoInfo) {
        // Empty text leaves mPersonInfo unchanged, but the show button still toggles it.
        if (!StringUtil.checkStringEmpty(persoInfo)) {
            mPersonInfo.setText(persoInfo);
        }
    }

    /**
     * 设置管理层持股信息
     *
     * @param rank       十大股东排名
     * @param shareCount 持股数量
     * @param shareRate  占总股本比例
     * @param shareValue 市值金额
     * @param reportDate 持股报告日期
     * @param shareEvent 增减持事件
     */
    void setHoldSharesInfo(String rank, String shareCount, String shareRate, String shareValue, String reportDate, String shareEvent) {

        // When shNum is 0 the caller passes "" for rank, count, rate and value, so those rows keep
        // their earlier content.
        if (!StringUtil.checkStringEmpty(rank)) {
            mTvRank.setValue(rank);
        }

        if (!StringUtil.checkStringEmpty(shareCount)) {
            mTvShareCount.setValue(shareCount);
        }

        if (!StringUtil.checkStringEmpty(shareRate)) {
            mTvShareRate.setValue(shareRate);
        }

        if (!StringUtil.checkStringEmpty(shareValue)) {
            mTvShareValue.setValue(shareValue);
        }

        if (!StringUtil.checkStringEmpty(reportDate)) {
            mTvReportDate.setValue(reportDate);
        }

        if (!StringUtil.checkStringEmpty(shareEvent)) {
            mTvShareEvent.setValue(shareEvent);
        }
    }

    /**
     * 隐藏事件选项
     *
     * @param hide 是否隐藏
     */
    void setHideEvetSail(boolean hide) {
        // GONE is used rather than INVISIBLE, so the hidden row takes no space, and VdsAgent is
        // told of the change.
        int visibility = hide ? View.GONE : View.VISIBLE;
        mTvShareEvent.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(mTvShareEvent, visibility);
    }
}
