/*
 * Shows one executive's profile for a stock: the name and ticker come in as intent extras, and the
 * screen fills itself from a single network request. onCreate reads the extras, wires throttled
 * click streams, and then calls the no-argument onCreate(), which loads the data. The response
 * handler takes the first basic item only and fans its fields out to setPersonInfo,
 * setPersonDetail, setHoldSharesInfo and setHideEvetSail. Each setter writes only non-empty
 * values, so a missing field keeps the layout's default text. mTicker and mName are shared by the
 * request and by both navigation targets.
 */
package com.calnetor.iia.search.main.typecast.blocklist.executive.personinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.bdb.rrp.common.pb.bean.KMapExecutiveInfoProto;
import com.calnetor.bdb.rrp.common.pb.bean.ResultProto;
import com.calnetor.common_utils.string.StringUtil;
import com.calnetor.iia.module_common.base.BaseTitleActivity;
import com.calnetor.iia.module_common.utils.NumberFormatUtils;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.view.ExpandableTextView;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.R2;
import com.calnetor.iia.search.common.net.Request;
import com.calnetor.iia.search.main.typecast.blocklist.executive.event.listdetail.PartEventListActivity;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;

import java.util.concurrent.TimeUnit;

/**
 * 管理层核心人物详情
 */

public class PersonInfoDetailActivity extends BaseTitleActivity {

    /**
     * Extra keys read here and written under the same names when opening PartEventListActivity, so
     * both screens share one contract.
     */
    public static final String BUNDLE_TICKER_KEY = "BUNDLE_TICKER_KEY";
    public static final String MEDIA_NAME_KEY = "MEDIA_NAME_KEY";
    /**
     * Stay null when the matching extra is absent, and are passed on as null to the request and to
     * navigation.
     */
    private String mTicker;
    private String mName;
    @BindView(R2.id.person_name)
    TextView mPersonName;
    @BindView(R2.id.tv_company_name)
    ExpandableTextView mTvCompanyName;
    @BindView(R2.id.tv_sex)
    ExpandableTextView mTvSex;
    @BindView(R2.id.tv_birthday)
    ExpandableTextView mTvBirthday;
    @BindView(R2.id.tv_education)
    ExpandableTextView mTvEducation;
    @BindView(R2.id.tv_organization)
    ExpandableTextView mTvPosition;
    @BindView(R2.id.tv_term)
    ExpandableTextView mTvTerm;
    @BindView(R2.id.person_info)
    TextView mPersonInfo;
    @BindView(R2.id.btn_show)
    TextView mBtnShow;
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any view field is touched, because every handler below and every setter
        // reads the bound views.
        ButterKnife.bind(this, getRootView());
        if (getIntent().hasExtra(MEDIA_NAME_KEY)) {
            mName = getIntent().getStringExtra(MEDIA_NAME_KEY);
        }
        if (getIntent().hasExtra(BUNDLE_TICKER_KEY)) {
            mTicker = getIntent().getStringExtra(BUNDLE_TICKER_KEY);
        }
        setTitleStr("个人详情");

        // throttleFirst lets only the first click in each 500 ms window through, so a double tap
        // opens one stock detail page, not two.
        RxView.clicks(mTvCompanyName)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        ARouter.getInstance()
                                .build("/stock/detail")
                                .withString("ticker", mTicker).navigation();
                    }
                });
        // Toggles the background text and swaps the button label to match the new state, reporting
        // each visibility change to VdsAgent.
        RxView.clicks(mBtnShow)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        if (mPersonInfo.getVisibility() == View.VISIBLE) {
                            mPersonInfo.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(mPersonInfo, View.GONE);
                            mBtnShow.setText(getString(R.string.search_show_info));
                        } else {
                            mPersonInfo.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(mPersonInfo, View.VISIBLE);
                            mBtnShow.setText(getString(R.string.search_hide_info));
                        }
                    }
                });
        // Opens the event list for the same person and stock by forwarding both extras unchanged.
        RxView.clicks(mTvShareEvent)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        Intent intent = new Intent(getBaseContext(), PartEventListActivity.class);
                        intent.putExtra(MEDIA_NAME_KEY, mName);
                        intent.putExtra(BUNDLE_TICKER_KEY, mTicker);
                        startActivity(intent);
                    }
                });
        // Runs last, so the views are bound and the extras read before the request's results can
        // arrive.
        onCreate();
    }

    void onCreate() {
        // The response is delivered on the main thread, and bindToLifecycle ties the subscription
        // to this activity so that results are dropped once it ends.
        new Request().getExecutiveListInfo(mTicker, mName, 1, 3)
                .compose(RxJavaUtils.<ResultProto.Result>observableIoToMain())
                .compose(this.<ResultProto.Result>bindToLifecycle())
                .subscribe(new DisposableObserver<ResultProto.Result>() {
                    @Override
                    public void onNext(ResultProto.Result result) {
                        KMapExecutiveInfoProto.KMapExecutiveInfo info = result.getKMapExecutiveInfo();
                        // Only the first basic item is shown; an empty list leaves every view at
                        // its layout default.
                        if (info.getBasicItemsCount() > 0) {
                            KMapExecutiveInfoProto.KMapExecutiveBasicItem basicItem = info.getBasicItems(0);
                            if (basicItem != null) {
                                KMapExecutiveInfoProto.ManagerInfo managerInfo = basicItem.getManagerInfo();
                                if (managerInfo != null) {
                                    setPersonInfo(managerInfo.getManagerName(),
                                            basicItem.getStockName(),
                                            managerInfo.getGender(),
                                            managerInfo.getBirthYear(),
                                            managerInfo.getEducation(),
                                            managerInfo.getPositions(),
                                            managerInfo.getBeginDate());
                                    setPersonDetail(managerInfo.getBackgroundDesc());
                                }
                                KMapExecutiveInfoProto.Top10ShareHolderInfo shareHolderInfo = basicItem.getTop10ShareHolderInfo();
                                if (shareHolderInfo != null) {
                                    // A zero shareholder number shows only the report date and
                                    // reason, leaving rank, volume, rate and value blank.
                                    if (shareHolderInfo.getShNum() == 0) {
                                        setHoldSharesInfo("", "", "", "",
                                                shareHolderInfo.getEndDate(),
                                                getString(R.string.search_import_share_sell));
                                    } else if (shareHolderInfo.getHoldVol() == 0) {
                                        // When the rank is known but the held volume is zero, the
                                        // rank is shown as a bare number with no "/10" suffix.
                                        setHoldSharesInfo(String.valueOf(shareHolderInfo.getShNum()),
                                                "", "", "",
                                                shareHolderInfo.getEndDate(),
                                                getString(R.string.search_import_share_sell));
                                    } else {
                                        // A positive rank such as 3 becomes "3/10". Only a
                                        // negative rank reaches the no-data string here, because
                                        // zero was handled above.
                                        String numS = shareHolderInfo.getShNum() > 0 ? String.valueOf(shareHolderInfo.getShNum()) + "/10" : getString(R.string.no_data);
                                        // Volume and value are divided by 1e4 to express them in
                                        // units of ten thousand; for example, 1234567 shares
                                        // becomes 123.4567 before number2Round, then gets the 万股
                                        // suffix. The percentage is appended to the raw holdPct.
                                        setHoldSharesInfo(numS,
                                                NumberFormatUtils.number2Round(shareHolderInfo.getHoldVol() / 1e4) + "万股",
                                                String.valueOf(shareHolderInfo.getHoldPct()) + "%",
                                                NumberFormatUtils.number2Round(shareHolderInfo.getHoldVal() / 1e4) + "万元",
                                                shareHolderInfo.getEndDate(),
                                                getString(R.string.search_import_share_sell));
                                    }
                                }
                                // Hides the share-event row when the item has no events, so the
                                // user can't open an empty list.
                                setHideEvetSail(basicItem.getEventListCount() <= 0);
                            }
                        }
                    }

                    // A failed request is ignored, and the screen keeps its layout defaults.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Each argument is written only when checkStringEmpty says it is non-empty, so a blank value
     * never overwrites text already in the view.
     */
    void setPersonInfo(final String name,
                       final String company,
                       final String gender,
                       final String birth,
                       final String edu,
                       final String organ,
                       final String term) {
        if (!StringUtil.checkStringEmpty(name)) {
            mPersonName.setText(name);
        }
        if (!StringUtil.checkStringEmpty(company)) {
            mTvCompanyName.setValue(company);
        }
        if (!StringUtil.checkStringEmpty(gender)) {
            mTvSex.setValue(gender);
        }
        if (!StringUtil.checkStringEmpty(birth)) {
            mTvBirthday.setValue(birth);
        }
        if (!StringUtil.checkStringEmpty(edu)) {
            mTvEducation.setValue(edu);
        }
        if (!StringUtil.checkStringEmpty(organ)) {
            mTvPosition.setValue(organ);
        }
        if (!StringUtil.checkStringEmpty(term)) {
            mTvTerm.setValue(term);
        }
    }

    /**
     * An empty description leaves mPersonInfo's current text in place; its visibility is toggled
     * separately by the show button.
     */
    void setPersonDetail(final String detail) {
        if (!StringUtil.checkStringEmpty(detail)) {
            mPersonInfo.setText(detail);
        }
    }

    /**
     * Same skip-if-empty rule as setPersonInfo. Callers pass "" on purpose to keep fields unset in
     * the zero-share cases.
     */
    void setHoldSharesInfo(final String rank,
                           final String num,
                           final String rate,
                           final String value,
                           final String date,
                           final String reason) {
        if (!StringUtil.checkStringEmpty(rank)) {
            mTvRank.setValue(rank);
        }
        if (!StringUtil.checkStringEmpty(num)) {
            mTvShareCount.setValue(num);
        }
        if (!StringUtil.checkStringEmpty(rate)) {
            mTvShareRate.setValue(rate);
        }
        if (!StringUtil.checkStringEmpty(value)) {
            mTvShareValue.setValue(value);
        }
        if (!StringUtil.checkStringEmpty(date)) {
            mTvReportDate.setValue(date);
        }
        if (!StringUtil.checkStringEmpty(reason)) {
            mTvShareEvent.setValue(reason);
        }
    }

    /**
     * Both the visibility change and the VdsAgent notification use the same value, so the two stay
     * in step.
     */
    void setHideEvetSail(boolean hide) {
        int visibility = hide ? View.GONE : View.VISIBLE;
        mTvShareEvent.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(mTvShareEvent, visibility);
    }

    @Override
    public void setVisible(boolean isVisible) {
        super.setVisible(isVisible);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.global_search_activity_personinfo_detail;
    }


    /**
     * Handles only the share-event and show-button ids. tv_company_name is bound here, but no
     * branch below matches it.
     */
    @OnClick({R2.id.tv_company_name, R2.id.btn_show, R2.id.tv_share_event})
    public void onViewClicked(View view) {
        // Compares against R ids at runtime, while the annotation uses R2 constants.
        int id = view.getId();
        if (id == R.id.tv_share_event) {
            Intent intent = new Intent(this, PartEventListActivity.class);
            intent.putExtra(MEDIA_NAME_KEY, mName);
            intent.putExtra(BUNDLE_TICKER_KEY, mTicker);
            startActivity(intent);
        } else if (id == R.id.btn_show) {
            if (mPersonInfo.getVisibility() == View.VISIBLE) {
                mPersonInfo.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mPersonInfo, View.GONE);
                mBtnShow.setText(getString(R.string.search_show_info));
            } else {
                mPersonInfo.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mPersonInfo, View.VISIBLE);
                mBtnShow.setText(getString(R.string.search_hide_info));
            }
        }
    }
}
