/*
 * Shows an executive's personal details and top-ten shareholding for the data carried in the
 * launching intent. onCreate binds the widgets and sets click listeners, then creates the
 * presenter and hands it the intent; the presenter parses the intent and calls back into the set
 * methods. Each setter skips empty strings, so those fields keep whatever the layout shows. Clicks
 * either toggle the background description here or go to the presenter for navigation.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.executive.personinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calnetor.common_utils.Utils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.BaseNetStateActivity;
import com.calnetor.irr.gongyong.comm.view.ExpandableTextView;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class PersonInfoDetailActivity extends BaseNetStateActivity implements IContract.IPersonInfoView {
    TextView mPersonName;
    ExpandableTextView mTvCompanyName;
    ExpandableTextView mTvSex;
    ExpandableTextView mTvBirthday;
    ExpandableTextView mTvEducation;
    ExpandableTextView mTvPosition;
    ExpandableTextView mTvTerm;
    TextView mPersonInfo;
    TextView mBtnShow;
    ExpandableTextView mTvRank;
    ExpandableTextView mTvShareCount;
    ExpandableTextView mTvShareRate;
    ExpandableTextView mTvShareValue;
    ExpandableTextView mTvReportDate;
    ExpandableTextView mTvShareEvent;
    PersonInfoDetailPersenter mPersenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lookups come after super.onCreate, and the layout they search is the one named by
        // getContentLayoutRes.
        mPersonName = (TextView) findViewById(R.id.person_name);
        mTvCompanyName = (ExpandableTextView) findViewById(R.id.tv_company_name);
        mTvSex = (ExpandableTextView) findViewById(R.id.tv_sex);
        mTvBirthday = (ExpandableTextView) findViewById(R.id.tv_birthday);
        mTvEducation = (ExpandableTextView) findViewById(R.id.tv_education);
        // The position row uses the tv_organization id.
        mTvPosition = (ExpandableTextView) findViewById(R.id.tv_organization);
        mTvTerm = (ExpandableTextView) findViewById(R.id.tv_term);
        mPersonInfo = (TextView) findViewById(R.id.person_info);
        mBtnShow = (TextView) findViewById(R.id.btn_show);

        mTvRank = (ExpandableTextView) findViewById(R.id.tv_rank);
        mTvShareCount = (ExpandableTextView) findViewById(R.id.tv_share_count);
        mTvShareRate = (ExpandableTextView) findViewById(R.id.tv_share_rate);
        mTvShareValue = (ExpandableTextView) findViewById(R.id.tv_share_value);
        mTvReportDate = (ExpandableTextView) findViewById(R.id.tv_report_date);
        mTvShareEvent = (ExpandableTextView) findViewById(R.id.tv_share_event);

        // All three listeners share onClick, which branches on the view id.
        mBtnShow.setOnClickListener(this::onClick);
        mTvCompanyName.setOnClickListener(this::onClick);
        mTvShareEvent.setOnClickListener(this::onClick);
        // The presenter is created last because onStart calls the setters at once, and those use
        // the widgets bound above.
        mPersenter = new PersonInfoDetailPersenter(this);
        mPersenter.onStart(this, getIntent());
        setTitle(getString(R.string.detail_person));

    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_executive_person_info;
    }

    @Override
    public void setPersonInfo(String name, String compayName, String sex, String year, String education, String positionName, String hireDate) {
        // Values that GlobalUtil.checkStringEmpty reports as empty leave the widget untouched
        // instead of clearing it, so a later call cannot blank a field set earlier.
        if (!GlobalUtil.checkStringEmpty(name)) {
            mPersonName.setText(name);
        }
        if (!GlobalUtil.checkStringEmpty(compayName)) {
            mTvCompanyName.setValue(compayName);
        }
        if (!GlobalUtil.checkStringEmpty(sex)) {
            mTvSex.setValue(sex);
        }
        if (!GlobalUtil.checkStringEmpty(year)) {
            mTvBirthday.setValue(year);
        }
        if (!GlobalUtil.checkStringEmpty(education)) {
            mTvEducation.setValue(education);
        }
        if (!GlobalUtil.checkStringEmpty(positionName)) {
            mTvPosition.setValue(positionName);
        }
        if (!GlobalUtil.checkStringEmpty(hireDate)) {
            mTvTerm.setValue(hireDate);
        }

    }

    @Override
    public void setPersonDetail(String backgroundDesc) {
        if (!GlobalUtil.checkStringEmpty(backgroundDesc)) {
            mPersonInfo.setText(backgroundDesc);
        }

    }

    @Override
    public void setHoldSharesInfo(String rank, String shNum, String holdVol, String holdVal, String endDate, String eventInfo) {
        // Same skip rule as setPersonInfo. When the holder has no shares, the presenter passes
        // empty strings for rank, count, rate and value, so those rows keep their layout text.
        if (!GlobalUtil.checkStringEmpty(rank)) {
            mTvRank.setValue(rank);
        }
        if (!GlobalUtil.checkStringEmpty(shNum)) {
            mTvShareCount.setValue(shNum);
        }
        if (!GlobalUtil.checkStringEmpty(holdVol)) {
            mTvShareRate.setValue(holdVol);
        }
        if (!GlobalUtil.checkStringEmpty(holdVal)) {
            mTvShareValue.setValue(holdVal);
        }
        if (!GlobalUtil.checkStringEmpty(endDate)) {
            mTvReportDate.setValue(endDate);
        }
        if (!GlobalUtil.checkStringEmpty(eventInfo)) {
            mTvShareEvent.setValue(eventInfo);
        }
    }

    @Override
    public void setHideEvetSail(boolean hide) {
        // True maps to GONE, which frees the row's space, and false maps to VISIBLE; the change is
        // also passed to VdsAgent.
        int visibility = hide ? View.GONE : View.VISIBLE;
        mTvShareEvent.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(mTvShareEvent, visibility);
    }

    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        VdsAgent.lambdaOnClick(v);
        if (v.getId() == R.id.btn_show) {
            // VISIBLE becomes GONE with the show_info label; any other state, GONE or INVISIBLE,
            // becomes VISIBLE with the hide_info label.
            if (mPersonInfo.getVisibility() == View.VISIBLE) {
                mPersonInfo.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mPersonInfo, View.GONE);
                mBtnShow.setText(Utils.getContext().getString(R.string.show_info));
            } else {
                mPersonInfo.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mPersonInfo, View.VISIBLE);
                mBtnShow.setText(Utils.getContext().getString(R.string.hide_info));
            }
        } else if (v.getId() == R.id.tv_company_name) {
            // Passes the displayed company text, but the presenter navigates by the stock id of
            // its parsed item.
            mPersenter.companyButtonClick(mTvCompanyName.getValue());
        } else if (v.getId() == R.id.tv_share_event) {
            mPersenter.handEventButtonClick();
        }
    }
}
