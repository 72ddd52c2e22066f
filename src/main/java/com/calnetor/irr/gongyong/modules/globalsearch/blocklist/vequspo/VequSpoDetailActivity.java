/*
 * Shows the details of one share-issue plan passed in through the launching intent, one labelled
 * row per field. onCreate finds the views, then reads the parcelled VequSpoInfoBean and a separate
 * ticker name from the extras. After that it sets up the title bar and fills the rows; both steps
 * read the bean, so the extras must be read first. When the bean carries an announcement id, the
 * title bar's right text opens that announcement in the information detail screen.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.vequspo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.base.BaseActivity;
import com.calnetor.irr.gongyong.comm.view.DYTitleBar;
import com.calnetor.irr.gongyong.comm.view.ExpandableTextView;
import com.calnetor.irr.gongyong.modules.news.news.model.InformationBean;
import com.calnetor.irr.gongyong.modules.user.notify.EFromType;
import com.calnetor.irr.gongyong.modules.zhuhu.comment.EInfoType;
import com.calnetor.irr.gongyong.utils.NumberFormatUtils;

/**
 * @Description：新股发行预案详情
 */

public class VequSpoDetailActivity extends BaseActivity {

    DYTitleBar mTitleBar;

    ExpandableTextView mTvTickerName; //股票名称
    ExpandableTextView mTvAdvanceDate; // 事件公告日
    ExpandableTextView mTvEventProcedure; // 事件程序
    ExpandableTextView mTvIssueObject; // 发行对象
    ExpandableTextView mTvIssuePrice; // 发行价格
    ExpandableTextView mTvIssueVol; // 发行股数
    ExpandableTextView mTvChangePercent; // 发行股数占比总股本
    ExpandableTextView mTvSNIProceeds; // 预计总募集资金
    ExpandableTextView mTvSMDeciPublDate; // 股东大会决议公告日
    ExpandableTextView mTvSASACApprovalDate; // 国资委批准日
    ExpandableTextView mTvCSRCApprovalDate; // 证监会核准日

    /**
     * Both stay null when their extra is missing. With no bean, the rows keep their layout content
     * and the right title text is hidden.
     */
    private VequSpoInfoBean mVequSpoInfo;
    private String mTickerName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setInnerContentView(R.layout.activity_vequ_spo_detail);

        mTitleBar = findViewById(R.id.titleBar);
        mTvTickerName = findViewById(R.id.tv_ticker_name);
        mTvAdvanceDate = findViewById(R.id.tv_advanceDate);
        mTvEventProcedure = findViewById(R.id.tv_eventProcedure);
        mTvIssueObject = findViewById(R.id.tv_issueObject);
        mTvIssuePrice = findViewById(R.id.tv_issuePrice);
        mTvIssueVol = findViewById(R.id.tv_issueVol);
        mTvChangePercent = findViewById(R.id.tv_changePercent);
        mTvSNIProceeds = findViewById(R.id.tv_sNIProceeds);
        mTvSMDeciPublDate = findViewById(R.id.tv_sMDeciPublDate);
        mTvSASACApprovalDate = findViewById(R.id.tv_sASACApprovalDate);
        mTvCSRCApprovalDate = findViewById(R.id.tv_cSRCApprovalDate);

        // Each extra is read only if present, so an intent without one leaves that field null
        // instead of overwriting it.
        if (getIntent() != null) {
            if (getIntent().hasExtra("bundle_vequ_spo_info")) {
                mVequSpoInfo = getIntent().getParcelableExtra("bundle_vequ_spo_info");
            }
            if (getIntent().hasExtra("bundle_ticker_name")) {
                mTickerName = getIntent().getStringExtra("bundle_ticker_name");
            }
        }
        initTitleBar();
        init();
    }

    private void initTitleBar() {
        mTitleBar.setLeftButtonClickListener(v -> finish());
        // The right text is hidden when there is no bean or when its announcement id is null or
        // empty.
        if (mVequSpoInfo == null || TextUtils.isEmpty(mVequSpoInfo.getAnnouncementId())) {
            mTitleBar.getRightTextView().setVisibility(View.GONE);
        } else {
            mTitleBar.getRightTextView().setVisibility(View.VISIBLE);
            mTitleBar.setRightTextClickListener(v -> {
                // Only the id and the type value 1 are set on the item passed to the detail page.
                InformationBean item = new InformationBean();
                item.infoId = mVequSpoInfo.getAnnouncementId();
                item.infoType = 1;

                ARouter.getInstance().build("/information/detail")
                        .withSerializable("bundle_info_type", EInfoType.ANNOUNCEMENT)
                        .withParcelable("bundle_information_bean", item)
                        .withSerializable("bundle_inquiry_form_type", EFromType.INFORMATION_NEWS)
                        .navigation();
            });
        }
    }

    private void init() {
        if (mVequSpoInfo != null) {
            // Text rows are set only for non-empty values, so an empty value leaves the row's
            // default content.
            if (!TextUtils.isEmpty(mTickerName)) {
                mTvTickerName.setValue(mTickerName);
            }
            if (!TextUtils.isEmpty(mVequSpoInfo.getAdvanceDate())) {
                // Only the first ten characters of the stored date string are shown.
                mTvAdvanceDate.setValue(mVequSpoInfo.getAdvanceDate().substring(0, 10));
            }
            if (!TextUtils.isEmpty(mVequSpoInfo.getEventProcedure())) {
                mTvEventProcedure.setValue(mVequSpoInfo.getEventProcedure());
            }
            if (!TextUtils.isEmpty(mVequSpoInfo.getIssueObject())) {
                mTvIssueObject.setValue(mVequSpoInfo.getIssueObject());
            }
            // Price and share ratio are always set, even when 0, after rounding by number2Round
            // into their format strings. Volume and proceeds are set only when greater than 0.
            mTvIssuePrice.setValue(String.format(getString(R.string.yuan_), NumberFormatUtils.number2Round(mVequSpoInfo.getIssuePrice())));
            if (mVequSpoInfo.getIssueVol() > 0) {
                mTvIssueVol.setValue(String.format(getString(R.string.unit_of_wan_stock), NumberFormatUtils.number2Round(mVequSpoInfo.getIssueVol())));
            }
            mTvChangePercent.setValue(String.format(getString(R.string.percent_str_ofs), NumberFormatUtils.number2Round(mVequSpoInfo.getChangePercent())));
            if (mVequSpoInfo.getsNIProceeds() > 0) {
                mTvSNIProceeds.setValue(String.format(getString(R.string.million_yuan), NumberFormatUtils.number2Round(mVequSpoInfo.getsNIProceeds())));
            }
            if (!TextUtils.isEmpty(mVequSpoInfo.getsMDeciPublDate())) {
                mTvSMDeciPublDate.setValue(mVequSpoInfo.getsMDeciPublDate().substring(0, 10));
            }
            if (!TextUtils.isEmpty(mVequSpoInfo.getsASACApprovalDate())) {
                mTvSASACApprovalDate.setValue(mVequSpoInfo.getsASACApprovalDate().substring(0, 10));
            }
            if (!TextUtils.isEmpty(mVequSpoInfo.getcSRCApprovalDate())) {
                mTvCSRCApprovalDate.setValue(mVequSpoInfo.getcSRCApprovalDate().substring(0, 10));
            }
        }
    }
}
