/*
 * Connects PersonInfoDetailActivity's annotated fields and its onViewClicked handler to the views
 * in the layout, and undoes that connection on unbind. The constructor looks up each required view
 * by id and stores it in the target's field. For three of them it also keeps a reference and
 * attaches a click listener, so that unbind can detach those listeners and null every field.
 */
package com.calnetor.iia.search.main.typecast.blocklist.executive.personinfo;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnetor.iia.module_common.view.ExpandableTextView;
import com.calnetor.iia.search.R;

public class PersonInfoDetailActivity_ViewBinding implements Unbinder {
  private PersonInfoDetailActivity target;

  /**
   * Kept only so that unbind can remove the listeners attached to these three views.
   */
  private View viewTvCompanyName;
  private View viewBtnShow;
  private View viewTvShareEvent;

  public PersonInfoDetailActivity_ViewBinding(PersonInfoDetailActivity target) {
    // With no explicit root, the window's decor view is searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public PersonInfoDetailActivity_ViewBinding(final PersonInfoDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException that includes the quoted description
    // when the id is missing or the view has the wrong type, so a layout change fails here and not
    // later.
    target.mPersonName = Utils.findRequiredViewAsType(source, R.id.person_name, "field 'mPersonName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_company_name, "field 'mTvCompanyName' and method 'onViewClicked'");
    target.mTvCompanyName = Utils.castView(view, R.id.tv_company_name, "field 'mTvCompanyName'", ExpandableTextView.class);
    viewTvCompanyName = view;
    // A DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
    // main-loop pass, then forwards the clicked view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSex'", ExpandableTextView.class);
    target.mTvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'mTvBirthday'", ExpandableTextView.class);
    target.mTvEducation = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'mTvEducation'", ExpandableTextView.class);
    target.mTvPosition = Utils.findRequiredViewAsType(source, R.id.tv_organization, "field 'mTvPosition'", ExpandableTextView.class);
    target.mTvTerm = Utils.findRequiredViewAsType(source, R.id.tv_term, "field 'mTvTerm'", ExpandableTextView.class);
    target.mPersonInfo = Utils.findRequiredViewAsType(source, R.id.person_info, "field 'mPersonInfo'", TextView.class);
    // The button is looked up untyped first, so the same view object can receive both the field
    // assignment and the listener.
    view = Utils.findRequiredView(source, R.id.btn_show, "field 'mBtnShow' and method 'onViewClicked'");
    target.mBtnShow = Utils.castView(view, R.id.btn_show, "field 'mBtnShow'", TextView.class);
    viewBtnShow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'mTvRank'", ExpandableTextView.class);
    target.mTvShareCount = Utils.findRequiredViewAsType(source, R.id.tv_share_count, "field 'mTvShareCount'", ExpandableTextView.class);
    target.mTvShareRate = Utils.findRequiredViewAsType(source, R.id.tv_share_rate, "field 'mTvShareRate'", ExpandableTextView.class);
    target.mTvShareValue = Utils.findRequiredViewAsType(source, R.id.tv_share_value, "field 'mTvShareValue'", ExpandableTextView.class);
    target.mTvReportDate = Utils.findRequiredViewAsType(source, R.id.tv_report_date, "field 'mTvReportDate'", ExpandableTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_share_event, "field 'mTvShareEvent' and method 'onViewClicked'");
    target.mTvShareEvent = Utils.castView(view, R.id.tv_share_event, "field 'mTvShareEvent'", ExpandableTextView.class);
    viewTvShareEvent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PersonInfoDetailActivity target = this.target;
    // Unbinding twice fails fast, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so that the activity no longer holds references to its views.
    target.mPersonName = null;
    target.mTvCompanyName = null;
    target.mTvSex = null;
    target.mTvBirthday = null;
    target.mTvEducation = null;
    target.mTvPosition = null;
    target.mTvTerm = null;
    target.mPersonInfo = null;
    target.mBtnShow = null;
    target.mTvRank = null;
    target.mTvShareCount = null;
    target.mTvShareRate = null;
    target.mTvShareValue = null;
    target.mTvReportDate = null;
    target.mTvShareEvent = null;

    // Clears the listeners before dropping the stored views, so the views no longer call back into
    // the released target.
    viewTvCompanyName.setOnClickListener(null);
    viewTvCompanyName = null;
    viewBtnShow.setOnClickListener(null);
    viewBtnShow = null;
    viewTvShareEvent.setOnClickListener(null);
    viewTvShareEvent = null;
  }
}
