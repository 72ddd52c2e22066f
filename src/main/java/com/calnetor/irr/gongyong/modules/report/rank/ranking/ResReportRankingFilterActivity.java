/*
 * Filter screen for the research-report ranking lists. onCreate reads the EFilterType extra and
 * builds a presenter for it. The presenter drives the screen through the IView callbacks: initView
 * sets stepper defaults and asks it to apply the filter, and the other callbacks fill the industry
 * grid, the count and the increase choice. On OK, the stepper number, the selected industry and
 * the increase level (1 to 4) go to the presenter, followed by notifyFilterChanged. The screen
 * then finishes with RESULT_OK and a commit flag. The loading, empty and error hooks do nothing.
 */
package com.calnetor.irr.gongyong.modules.report.rank.ranking;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.base.BaseActivity;
import com.calnetor.irr.gongyong.comm.model.bean.CheckBoxBean;
import com.calnetor.irr.gongyong.comm.view.DYNumberStepper;
import com.calnetor.irr.gongyong.modules.report.view.ButtonCheckBoxAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

public class ResReportRankingFilterActivity extends BaseActivity
        implements IContract.IView {
    private IContract.IPresenter mPresenter;
    private ButtonCheckBoxAdapter mAdapter;
    DYNumberStepper mVStepper;
    RadioGroup mRgIncrease;
    RecyclerView mRvIndustry;
    EFilterType mFilterType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setInnerContentView(R.layout.activity_research_report_ranking_filter);
        mVStepper = findViewById(R.id.v_stepper);
        mRgIncrease = findViewById(R.id.rg_increase);
        mRvIndustry = findViewById(R.id.rv_industry);
        // All four clickable views share onViewClick, which branches on the view id.
        findViewById(R.id.iv_close).setOnClickListener((this::onViewClick));
        findViewById(R.id.tv_reset).setOnClickListener((this::onViewClick));
        findViewById(R.id.tv_ok).setOnClickListener((this::onViewClick));
        findViewById(R.id.ll_container).setOnClickListener(this::onViewClick);

        // If the extra is missing, mFilterType stays null and is still passed to the presenter.
        if (getIntent() != null) {
            mFilterType = (EFilterType) getIntent().getSerializableExtra("bundle_filter_type");
        }
        // bindToLifecycle ties the presenter's work to this activity's lifecycle.
        mPresenter = new ResReportRankingFilterPresenter(this, bindToLifecycle(), mFilterType);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter once the activity is destroyed.
        mPresenter.clear();
    }

    public void onViewClick(
            View v) {
        VdsAgent.lambdaOnClick(v);
        int id = v.getId();
        if (id == R.id.iv_close) {
            finish();
        } else if (id == R.id.tv_reset) {
            resetView();
        } else if (id == R.id.tv_ok) {
            commitFilter();
        } else if (id == R.id.ll_container) {
            // Tapping the background container dismisses the soft keyboard.
            hideInputMethod();
        }
    }

    public void resetView() {
        // Reset does nothing until setIndustryAdapter has created the adapter. Its defaults match
        // initView: a count of 3, and the second increase option checked.
        if (mAdapter != null) {
            mVStepper.setNumber(3);
            mRgIncrease.check(R.id.rb_increase_2);
            mAdapter.reset();
        }
    }

    private void commitFilter() {
        // With no adapter, nothing is saved, yet the screen still returns RESULT_OK with the
        // commit flag set.
        if (mAdapter != null) {
            mPresenter.saveRatingStockCount(mVStepper.getNumber());
            String industry = mAdapter.getCheckedRadio();
            mPresenter.saveIndustryList(industry);

            // Maps the checked button to levels 1 to 4. If no button is checked,
            // getCheckedRadioButtonId returns -1 and no increase is saved.
            int id = mRgIncrease.getCheckedRadioButtonId();

            if (id == R.id.rb_increase_1) {
                mPresenter.savePredictIncrease(1);
            } else if (id == R.id.rb_increase_2) {
                mPresenter.savePredictIncrease(2);
            } else if (id == R.id.rb_increase_3) {
                mPresenter.savePredictIncrease(3);
            } else if (id == R.id.rb_increase_4) {
                mPresenter.savePredictIncrease(4);
            }

            mPresenter.notifyFilterChanged();
        }
        Intent intent = new Intent();
        intent.putExtra("bundle_filter_commit", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void hideLoadingView() {

    }

    @Override
    public void showErrorToast() {

    }

    @Override
    public void initView() {
        // The default is set before the 0 to 100 range, then setFilter lets the presenter apply
        // its stored values over it.
        mVStepper.setNumber(3);
        mVStepper.setRange(0, 100);
        mPresenter.setFilter();
    }

    @Override
    public void setIndustryAdapter(List<CheckBoxBean> industryList) {
        // The adapter is built only on the first call. Later calls reattach it and ignore the new
        // list.
        if (mAdapter == null) {
            mAdapter = new ButtonCheckBoxAdapter(this, industryList);
            mAdapter.setRadio(true);
        }
        mRvIndustry.setAdapter(mAdapter);
        // Industries are laid out as a four-column grid.
        mRvIndustry.setLayoutManager(new GridLayoutManager(this, 4));
    }

    @Override
    public void setCountView(int count) {
        mVStepper.setNumber(count);
    }

    @Override
    public void setIncreaseView(int value) {
        // A value outside 1 to 4 leaves the current selection unchanged.
        switch (value) {
            case 1:
                mRgIncrease.check(R.id.rb_increase_1);
                break;
            case 2:
                mRgIncrease.check(R.id.rb_increase_2);
                break;
            case 3:
                mRgIncrease.check(R.id.rb_increase_3);
                break;
            case 4:
                mRgIncrease.check(R.id.rb_increase_4);
                break;
            default:
                break;
        }
    }

    @Override
    public void setIndustryView(String inds) {
        // Before setIndustryAdapter has run, the selection is silently dropped, so this must come
        // after the adapter is created.
        if (mAdapter != null) {
            mAdapter.setCheckedRadio(inds);
        }
    }
}
