/*
 * Shows a paged list of reports through ViewPageWrapper, with a status view for the no-data state.
 * setData and noDataFail switch between the two views. setData forwards the current mModuleType,
 * so setModuleType must be called before setData for the type to apply.
 */
package com.calnetor.irr.home.homev2.main.cardV3.content.report;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.calnetor.iia.module_common.view.statusview.SimpleStatusView;
import com.calnetor.irr.home.R;
import com.calnetor.iia.report.common.bean.ReportNetBean;

import java.util.List;

/**
 * 研报列表内容
 */
public class ReportListContent extends FrameLayout implements IReportListContent {
    private ViewPageWrapper mVpWrapper;
    private SimpleStatusView mStatusView;
    private Integer mModuleType;
    private View mRootView;

    public ReportListContent(Context context) {
        this(context, null);
    }

    public ReportListContent(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReportListContent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        mRootView = LayoutInflater.from(getContext())
                .inflate(R.layout.home_card_v3_content_report, this);
        mVpWrapper = mRootView.findViewById(R.id.vp_page);
        mStatusView = mRootView.findViewById(R.id.common_status_view);
    }

    @Override
    public View getContentView() {
        return mRootView;
    }

    @Override
    public void setData(List<ReportNetBean.DataBean> list) {
        List<ReportNetBean.DataBean> dataBeans = mVpWrapper.getList();
        mStatusView.setVisibility(GONE);
        mVpWrapper.setVisibility(VISIBLE);
        mVpWrapper.setModuleType(mModuleType);
        // The first bind always sets the list. Later binds replace it only when the new list is
        // non-empty and either the old list is empty or the first report ids differ. Old first id
        // 7 and new first id 7 keep the old list even if later entries differ. Once the wrapper
        // holds a list, the incoming list must be non-null.
        if (dataBeans == null) {
            mVpWrapper.setList(list);
        } else {
            if (!list.isEmpty() && (dataBeans.isEmpty() || list.get(0).getReportId() != dataBeans.get(0).getReportId())) {
                mVpWrapper.setList(list);
            }
        }
    }

    public void noDataFail() {
        mStatusView.setVisibility(VISIBLE);
        mStatusView.onNoDataFail();
        // INVISIBLE keeps the pager's layout space while the status view is shown.
        mVpWrapper.setVisibility(INVISIBLE);
    }

    public void setModuleType(Integer moduleType) {
        mModuleType = moduleType;
    }
}
