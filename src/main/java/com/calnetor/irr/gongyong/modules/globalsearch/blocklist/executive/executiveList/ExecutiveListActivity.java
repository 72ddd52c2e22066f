/*
 * Paged list screen of listed companies for an executive name. The name comes from the launching
 * intent under "bundle_executive_name_info" and is handed to ExecutiveListPresenter. Each row
 * inflates the four-string layout with an arrow and is wrapped by StringListHolder, inside a page
 * layout that has four column titles.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.executive.executiveList;

import android.os.Bundle;
import android.view.View;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.BaseStringBeanListActivity;
import com.calnetor.irr.gongyong.comm.view.holder.StringListHolder;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.beans.newbean.StringTagClickBeans;

public class ExecutiveListActivity extends BaseStringBeanListActivity<StringTagClickBeans, StringListHolder>
        implements Icontract.IExecutiveListView{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Icontract.IExecutiveListPresenter createPagePresenter() {
        // The activity acts as both context and view. The intent extra may be null, and the
        // presenter turns that into an empty name.
        return new ExecutiveListPresenter(this,this ,getIntent().getStringExtra("bundle_executive_name_info"));
    }

    @Override
    protected View createHolderView() {
        return View.inflate(this, R.layout.item_four_str_arrow, null);
    }

    @Override
    protected StringListHolder createHolder(View view) {
        return new StringListHolder(this, view);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_four_title_list;
    }

    @Override
    public void setTitleStr(String titleStr) {
        // A null title is ignored, so the current title stays.
        if (titleStr != null)
            setTitle(titleStr);
    }
}
