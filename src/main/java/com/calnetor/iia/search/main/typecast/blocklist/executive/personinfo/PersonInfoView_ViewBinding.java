/*
 * Looks up fifteen views of the executive detail head in source and stores each in its
 * PersonInfoView field. These are the name and background text views, the show toggle, and twelve
 * expandable text views for rank, holding, report, company and personal details. unbind nulls
 * every field and refuses a second call.
 */
package com.calnetor.iia.search.main.typecast.blocklist.executive.personinfo;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnetor.iia.module_common.view.ExpandableTextView;
import com.calnetor.iia.search.R;

/**
 * Binds the executive box's head: name, profile, top-10 holding, background and its toggle.
 */
public class PersonInfoView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as the sign that the bindings
   * are already cleared.
   */
  private PersonInfoView target;

  public PersonInfoView_ViewBinding(PersonInfoView target, View source) {
    this.target = target;

    target.mPersonName = Utils.findRequiredViewAsType(source, R.id.tv_person_name, "field 'mPersonName'", TextView.class);
    // The twelve fields from here to mTvPosition must be ExpandableTextView in the layout; a plain
    // TextView under one of these ids makes the lookup throw.
    target.mTvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'mTvRank'", ExpandableTextView.class);
    target.mTvShareCount = Utils.findRequiredViewAsType(source, R.id.tv_share_count, "field 'mTvShareCount'", ExpandableTextView.class);
    target.mTvShareRate = Utils.findRequiredViewAsType(source, R.id.tv_share_rate, "field 'mTvShareRate'", ExpandableTextView.class);
    target.mTvShareValue = Utils.findRequiredViewAsType(source, R.id.tv_share_value, "field 'mTvShareValue'", ExpandableTextView.class);
    target.mTvReportDate = Utils.findRequiredViewAsType(source, R.id.tv_report_date, "field 'mTvReportDate'", ExpandableTextView.class);
    target.mTvShareEvent = Utils.findRequiredViewAsType(source, R.id.tv_share_event, "field 'mTvShareEvent'", ExpandableTextView.class);
    target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mTvCompanyName'", ExpandableTextView.class);
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSex'", ExpandableTextView.class);
    target.mTvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'mTvBirthday'", ExpandableTextView.class);
    target.mTvEducation = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'mTvEducation'", ExpandableTextView.class);
    target.mTvTerm = Utils.findRequiredViewAsType(source, R.id.tv_term, "field 'mTvTerm'", ExpandableTextView.class);
    target.mTvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'mTvPosition'", ExpandableTextView.class);
    // The background text and the toggle are looked up as TextView, so any TextView subclass, such
    // as a Button, satisfies these lookups.
    target.mPersonInfo = Utils.findRequiredViewAsType(source, R.id.tv_person_info, "field 'mPersonInfo'", TextView.class);
    target.mBtnShow = Utils.findRequiredViewAsType(source, R.id.btn_show, "field 'mBtnShow'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonInfoView target = this.target;
    // A second unbind throws rather than passing silently, which surfaces double cleanup in the
    // caller.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops PersonInfoView's references to the view tree, so it no longer holds
    // the views after unbind.
    target.mPersonName = null;
    target.mTvRank = null;
    target.mTvShareCount = null;
    target.mTvShareRate = null;
    target.mTvShareValue = null;
    target.mTvReportDate = null;
    target.mTvShareEvent = null;
    target.mTvCompanyName = null;
    target.mTvSex = null;
    target.mTvBirthday = null;
    target.mTvEducation = null;
    target.mTvTerm = null;
    target.mTvPosition = null;
    target.mPersonInfo = null;
    target.mBtnShow = null;
  }
}
