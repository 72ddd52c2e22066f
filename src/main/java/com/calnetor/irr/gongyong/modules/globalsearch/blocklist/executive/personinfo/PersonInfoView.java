/*
 * Shows an executive's profile card: a header layout with name, company, personal fields, a
 * toggleable biography, top-10 holding figures and an event link. The presenter fills it through
 * setPersonInfo, setPersonDetail, setHoldSharesInfo and setHideEvetSail. Each setter skips values
 * that GlobalUtil.checkStringEmpty flags, so a widget keeps whatever it showed before.
 * createHeadView must run before any setter, because it is the only place the widget fields are
 * bound. Clicks on the show button, the company name and the event link all go through onClick,
 * which toggles the biography or hands off to the presenter.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.executive.personinfo;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calnetor.common_utils.Utils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.ExpandableTextView;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.base.BaseSimpleTitleView;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class PersonInfoView extends BaseSimpleTitleView implements IContract.IPersonInfoView {

    TextView mPersonName;               //姓名
    ExpandableTextView mTvCompanyName;//公司名称
    ExpandableTextView mTvSex;        //性别
    ExpandableTextView mTvBirthday;   //出生日期
    ExpandableTextView mTvEducation;  //学历
    ExpandableTextView mTvPosition;   //职务
    ExpandableTextView mTvTerm;       //任期
    TextView mPersonInfo;               //详细介绍
    TextView mBtnShow;                  //显示更多、隐藏更多
    ExpandableTextView mTvRank;       //股票在前十
    ExpandableTextView mTvShareCount; //持股数量
    ExpandableTextView mTvShareRate;  //占流通A股比例
    ExpandableTextView mTvShareValue; //持股市值
    ExpandableTextView mTvReportDate; //公告日期
    ExpandableTextView mTvShareEvent; //高管增持减持

    public PersonInfoView(Context context) {
        super(context);
    }

    @Override
    protected View createHeadView() {
        // The layout is inflated without a parent; the returned view is the header the base class
        // places.
        View inflate = View.inflate(mContext, R.layout.item_executive_person_info, null);
        mPersonName = inflate.findViewById(R.id.person_name);
        mTvCompanyName = inflate.findViewById(R.id.tv_company_name);
        mTvSex = inflate.findViewById(R.id.tv_sex);
        mTvBirthday = inflate.findViewById(R.id.tv_birthday);
        mTvEducation = inflate.findViewById(R.id.tv_education);
        mTvPosition = inflate.findViewById(R.id.tv_organization);
        mTvTerm = inflate.findViewById(R.id.tv_term);
        mPersonInfo = inflate.findViewById(R.id.person_info);
        mBtnShow =  inflate.findViewById(R.id.btn_show);
        mTvRank = inflate.findViewById(R.id.tv_rank);
        mTvShareCount = inflate.findViewById(R.id.tv_share_count);
        mTvShareRate = inflate.findViewById(R.id.tv_share_rate);
        mTvShareValue = inflate.findViewById(R.id.tv_share_value);
        mTvReportDate = inflate.findViewById(R.id.tv_report_date);
        mTvShareEvent = inflate.findViewById(R.id.tv_share_event);
        // All three clickable views share one handler that branches on view id, so a new clickable
        // view needs both a listener here and a branch in onClick.
        mBtnShow.setOnClickListener(this::onClick);
        mTvCompanyName.setOnClickListener(this::onClick);
        mTvShareEvent.setOnClickListener(this::onClick);
        return inflate;
    }

    @Override
    public void setPersonInfo(String personName,
                              String stockName,
                              String sex,
                              String birthday,
                              String education,
                              String shareDesc,
                              String term) {
        // Skipping empty input means a later call cannot clear a field; to blank a field, set the
        // widget directly.
        if (!GlobalUtil.checkStringEmpty(personName)) {
            mPersonName.setText(personName);
        }
        if (!GlobalUtil.checkStringEmpty(stockName)) {
            mTvCompanyName.setValue(stockName);
        }
        if (!GlobalUtil.checkStringEmpty(sex)) {
            mTvSex.setValue(sex);
        }
        if (!GlobalUtil.checkStringEmpty(birthday)) {
            mTvBirthday.setValue(birthday);
        }
        if (!GlobalUtil.checkStringEmpty(education)) {
            mTvEducation.setValue(education);
        }
        if (!GlobalUtil.checkStringEmpty(shareDesc)) {
            // The position widget receives the value passed as shareDesc, which the presenter
            // fills from the manager's positions.
            mTvPosition.setValue(shareDesc);
        }
        if (!GlobalUtil.checkStringEmpty(term)) {
            mTvTerm.setValue(term);
        }
    }

    @Override
    public void setPersonDetail(String desc) {
        if (!GlobalUtil.checkStringEmpty(desc)) {
            mPersonInfo.setText(desc);
        }
    }

    @Override
    public void setHoldSharesInfo(String rank,
                                  String count,
                                  String rate,
                                  String value,
                                  String date,
                                  String shareEvent) {
        // The presenter sends empty strings for rank, count, rate and value when the person is
        // outside the top ten or holds nothing, so those widgets keep their layout defaults.
        if (!GlobalUtil.checkStringEmpty(rank)) {
            mTvRank.setValue(rank);
        }
        if (!GlobalUtil.checkStringEmpty(count)) {
            mTvShareCount.setValue(count);
        }
        if (!GlobalUtil.checkStringEmpty(rate)) {
            mTvShareRate.setValue(rate);
        }
        if (!GlobalUtil.checkStringEmpty(value)) {
            mTvShareValue.setValue(value);
        }
        if (!GlobalUtil.checkStringEmpty(date)) {
            mTvReportDate.setValue(date);
        }
        if (!GlobalUtil.checkStringEmpty(shareEvent)) {
            mTvShareEvent.setValue(shareEvent);
        }

    }

    @Override
    public void setHideEvetSail(boolean hide){
        // GONE is used rather than INVISIBLE, so a hidden event link frees its space in the
        // layout.
        int visibility = hide ? View.GONE : View.VISIBLE;
        mTvShareEvent.setVisibility(visibility);
        // The visibility change is also reported to VdsAgent, matching the other visibility
        // changes in this class.
        VdsAgent.onSetViewVisibility((View) mTvShareEvent, visibility);
    }

    public void onClick(View v) {
        // Both VdsAgent hooks run before the id branch, so every click is reported, even on ids
        // not handled below.
        VdsAgent.onClick(this, v);
        VdsAgent.lambdaOnClick(v);
        int i = v.getId();
        if (i == R.id.btn_show) {
            // The button label always describes the next action: while the biography is visible it
            // offers show_info after hiding, and hide_info after showing.
            if (mPersonInfo.getVisibility() == View.VISIBLE) {
                mPersonInfo.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility((View) mPersonInfo, View.GONE);
                mBtnShow.setText(Utils.getContext().getString(R.string.show_info));
            } else {
                mPersonInfo.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility((View) mPersonInfo, View.VISIBLE);
                mBtnShow.setText(Utils.getContext().getString(R.string.hide_info));
            }

        } else if (i == R.id.tv_company_name) {
            // The instanceof test already rejects null, so a missing or different presenter simply
            // ignores the click.
            if (getPresenter() != null && getPresenter() instanceof PersonInfoPersenter) {
                ((PersonInfoPersenter) getPresenter()).companyButtonClick(mTvCompanyName.getValue());
            }
        } else if (i == R.id.tv_share_event) {
            if (getPresenter() != null && getPresenter() instanceof PersonInfoPersenter) {
                ((PersonInfoPersenter) getPresenter()).handEventButtonClick();
            }
        }
    }
}
