/*
 * Filter screen where the user picks companies, industries and a page-count range for an analyst's
 * report list. onCreate reads the author id from the intent and hands it to the presenter. The
 * presenter then calls showCompanyView and showIndustryView, and for a returning author also the
 * setSelect methods that restore earlier choices. Reset clears both adapters and selects the first
 * page range. Confirm pushes the checked items and range back into the presenter, then finishes
 * with RESULT_OK and a "bundle_filter_commit" extra of true.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.connection.timeline.filter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.base.BaseActivity;
import com.calnetor.irr.gongyong.comm.model.bean.CheckBoxBean;
import com.calnetor.irr.gongyong.modules.report.view.ButtonCheckBoxAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 研报列表 筛选页
 */
public class AnalystResearchFilterActivity extends BaseActivity implements IContract.IView {
    RecyclerView mRvCompany;
    RecyclerView mRvIndustry;
    RadioGroup mRgPage;
    private ButtonCheckBoxAdapter mCompanyAdapter;
    private ButtonCheckBoxAdapter mIndustryAdapter;
    private IContract.IPresenter mPresenter;
    private String mAuthorId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setStatusBarStyle(2);
        super.onCreate(savedInstanceState);
        setInnerContentView(R.layout.activity_research_filter);
        mRvCompany = findViewById(R.id.rv_company);
        mRvIndustry = findViewById(R.id.rv_industry);
        mRgPage = findViewById(R.id.rg_page);
        findViewById(R.id.iv_close).setOnClickListener(this::onViewClicked);
        findViewById(R.id.tv_reset).setOnClickListener(this::onViewClicked);
        findViewById(R.id.tv_ok).setOnClickListener(this::onViewClicked);
        if (getIntent() != null) {
            // Author id whose reports are filtered; it stays null when the extra is absent, and
            // the presenter then treats it as a new author.
            mAuthorId = getIntent().getStringExtra("bundle_filter_str");
        }
        // The activity serves both as the view and as the lifecycle provider that the presenter
        // passes on with its request.
        mPresenter = new AnalystResearchFilterPresenter(this, this);
        mPresenter.start(mAuthorId);
    }

    @Override
    public void showLoading(String... msg) {
        showWaitDialog("");
    }

    @Override
    public void hideLoading() {
        hideWaitDialog();
    }

    @Override
    public void showCompanyView(List<CheckBoxBean> beans) {
        // The adapter is built once; a later call reuses it and keeps the list it was first built
        // with.
        if (mCompanyAdapter == null) {
            mCompanyAdapter = new ButtonCheckBoxAdapter(this, beans);
        }
        mRvCompany.setAdapter(mCompanyAdapter);
        // Four checkbox buttons per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        mRvCompany.setLayoutManager(layoutManager);
    }

    @Override
    public void showIndustryView(List<CheckBoxBean> beans) {
        if (mIndustryAdapter == null) {
            mIndustryAdapter = new ButtonCheckBoxAdapter(this, beans);
        }
        mRvIndustry.setAdapter(mIndustryAdapter);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        mRvIndustry.setLayoutManager(layoutManager);
    }

    @Override
    public void setSelectCompanyView(List<String> items) {
        // Needs the adapter from showCompanyView; the presenter renders the lists before it
        // restores selections.
        mCompanyAdapter.setCheckedList(items);
    }

    @Override
    public void setSelectIndustryView(List<String> items) {
        mIndustryAdapter.setCheckedList(items);
    }

    @Override
    public void setSelectPageTypeView(int pageType) {
        // Type values map one-to-one onto the four radio buttons; any other value leaves the
        // current check unchanged.
        switch (pageType) {
            case 1:
                mRgPage.check(R.id.rb_page_1);
                break;
            case 2:
                mRgPage.check(R.id.rb_page_2);
                break;
            case 3:
                mRgPage.check(R.id.rb_page_3);
                break;
            case 4:
                mRgPage.check(R.id.rb_page_4);
                break;
        }
    }

    public void onViewClicked(View view) {
        VdsAgent.lambdaOnClick(view);
        int id = view.getId();
        if (id == R.id.iv_close) {
            finish();
        } else if (id == R.id.tv_reset) {
            resetView();
        } else if (id == R.id.tv_ok) {
            commitFilter();

        }
    }

    /**
     * Adapters are still null if the presenter has not shown any data yet, hence the checks. Page
     * type 1 is the unrestricted range.
     */
    private void resetView() {
        if (mCompanyAdapter != null) {
            mCompanyAdapter.reset();
        }
        if (mIndustryAdapter != null) {
            mIndustryAdapter.reset();
        }
        mRgPage.check(R.id.rb_page_1);
    }

    private void commitFilter() {
        // A missing adapter yields an empty list. The presenter stores that as no company filter,
        // while for industries an empty list keeps the earlier selection.
        List<String> companyList = mCompanyAdapter != null ? mCompanyAdapter.getCheckedList() : new ArrayList<>();
        mPresenter.setCompanyList(companyList);
        List<String> industryList = mIndustryAdapter != null ? mIndustryAdapter.getCheckedList() : new ArrayList<>();
        mPresenter.setIndustryList(industryList);

        // With no button checked, none of the branches runs and the saved page type stays as it
        // was.
        int checkedId = mRgPage.getCheckedRadioButtonId();
        if (checkedId == R.id.rb_page_1) {
            mPresenter.saveFilterPageData(1);
        } else if (checkedId == R.id.rb_page_2) {
            mPresenter.saveFilterPageData(2);
        } else if (checkedId == R.id.rb_page_3) {
            mPresenter.saveFilterPageData(3);
        } else if (checkedId == R.id.rb_page_4) {
            mPresenter.saveFilterPageData(4);
        }
        // The caller learns of a committed filter only through this extra; the choices themselves
        // live in the shared model held by the manager.
        Intent intent = new Intent();
        intent.putExtra("bundle_filter_commit", true);
        setResult(RESULT_OK, intent);
        finish();
    }
}
