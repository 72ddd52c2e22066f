/*
 * Brief-info tab for one project. newInstance stores the bean in the fragment arguments, and
 * onCreate reads it back. onViewCreated binds the views and fills them from the bean. Each field
 * falls back to the no-data text when it is empty or not positive.
 */
package com.calnetor.iia.search.main.typecast.blocklist.estate.project.detail.brief;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnetor.iia.module_common.base.BaseFragment;
import com.calnetor.iia.module_common.utils.NumberFormatUtils;
import com.calnetor.iia.module_common.view.ExpandableTextView;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.R2;
import com.calnetor.iia.search.main.typecast.blocklist.estate.project.EstateProjectBean;

public class EstateInfoFragment extends BaseFragment {

    /**
     * Read from the arguments in onCreate, and null when they hold no bean, in which case no view
     * is filled.
     */
    private EstateProjectBean mEstateProjectInfo;

    @BindView(R2.id.tv_project_name)
    TextView mTvProjectName;
    @BindView(R2.id.tv_floor_area)
    TextView mTvFloorArea;
    @BindView(R2.id.tv_building_area)
    TextView mTvBuildingArea;
    @BindView(R2.id.tv_ownership_period)
    TextView mTvOwnershipPeriod;
    @BindView(R2.id.tv_green_rate)
    TextView mTvGreeningRate;
    @BindView(R2.id.tv_plot_ratio)
    TextView mTvPlotRatio;
    @BindView(R2.id.tv_peripheral_matching)
    ExpandableTextView mTvPeripheralMatching;


    /**
     * Keeping the bean in the arguments Bundle lets it be restored when the framework recreates
     * the fragment, instead of living only in a field.
     */
    public static EstateInfoFragment newInstance(EstateProjectBean bean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("estateInfo", bean);
        EstateInfoFragment fragment = new EstateInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.global_search_fragment_estate_info;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mEstateProjectInfo = arguments.getParcelable("estateInfo");
        }
    }

    @Override
    protected void onViewCreated(View view) {
        // Binding must come before initPagerView, which sets text on the bound views.
        ButterKnife.bind(this, view);
        initPagerView();
    }

    private void initPagerView() {
        if (mEstateProjectInfo != null) {
            if (!TextUtils.isEmpty(mEstateProjectInfo.getName())) {
                mTvProjectName.setText(mEstateProjectInfo.getName());
            } else {
                mTvProjectName.setText(getString(R.string.no_data));
            }
            // Only values above zero count as data, so 0 or a negative area shows the no-data
            // text. For example, floorArea 5000 with unit u displays as 5000 followed by u.
            if (mEstateProjectInfo.getFloorArea() > 0) {
                mTvFloorArea.setText(mEstateProjectInfo.getFloorArea() + mEstateProjectInfo.getAreaUnit() + "");
            } else {
                mTvFloorArea.setText(getString(R.string.no_data));
            }
            if (mEstateProjectInfo.getBuildingArea() > 0) {
                mTvBuildingArea.setText(mEstateProjectInfo.getBuildingArea() + mEstateProjectInfo.getAreaUnit() + "");
            } else {
                mTvBuildingArea.setText(getString(R.string.no_data));
            }
            // An empty string can still arrive when the source field was present but empty, and
            // this branch covers that case.
            if (!TextUtils.isEmpty(mEstateProjectInfo.getOwnershipPeriod())) {
                mTvOwnershipPeriod.setText(mEstateProjectInfo.getOwnershipPeriod());
            } else {
                mTvOwnershipPeriod.setText(getString(R.string.no_data));
            }
            if (mEstateProjectInfo.getGreeningRate() > 0) {
                // Formatting is left to NumberFormatUtils.number2Round, and the same above-zero
                // rule as the areas applies.
                mTvGreeningRate.setText(NumberFormatUtils.number2Round(mEstateProjectInfo.getGreeningRate()));
            } else {
                mTvGreeningRate.setText(getString(R.string.no_data));
            }
            if (mEstateProjectInfo.getPlotRatio() > 0) {
                mTvPlotRatio.setText(NumberFormatUtils.number2Round(mEstateProjectInfo.getPlotRatio()));
            } else {
                mTvPlotRatio.setText(getString(R.string.no_data));
            }
            if (!TextUtils.isEmpty(mEstateProjectInfo.getPeripheralMatching())) {
                // This view is an ExpandableTextView, so it takes setValue rather than setText.
                mTvPeripheralMatching.setValue(mEstateProjectInfo.getPeripheralMatching());
            } else {
                mTvPeripheralMatching.setValue(getString(R.string.no_data));
            }

        }
    }
}
